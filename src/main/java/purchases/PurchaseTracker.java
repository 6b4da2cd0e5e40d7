package purchases;

public final class PurchaseTracker {
    public static final String TAG = "PurchaseTracker";
}
