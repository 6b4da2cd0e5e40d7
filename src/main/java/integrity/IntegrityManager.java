package integrity;

public final class IntegrityManager {
    public static final IntegrityManager INSTANCE = new IntegrityManager();
    public static volatile boolean enabled;
}
