/*
 * The error categories that a StoreException carries in its code field.
 */
package store;

public enum StoreCode {
    UNKNOWN,
    FAILED_PRECONDITION,
    UNAVAILABLE
}
