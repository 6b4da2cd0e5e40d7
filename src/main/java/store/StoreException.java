/*
 * A checked exception for store failures that carries a StoreCode, with an optional cause for
 * wrapped failures.
 */
package store;

public class StoreException extends Exception {
    public final StoreCode code;

    public StoreException(String message, StoreCode code) {
        super(message);
        this.code = code;
    }

    public StoreException(String message, StoreCode code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
