package storelocal;

public final class SqlitePersistence {
    /** The schema version. */
    public static final int version = 1;
}
