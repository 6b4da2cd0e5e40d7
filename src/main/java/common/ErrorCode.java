/*
 * Pairs a store code with a readable description, which the exceptions here use as their message.
 */
package common;

import store.StoreCode;

public final class ErrorCode {
    public final StoreCode code;
    public final String description;

    public ErrorCode(StoreCode code, String description) {
        this.code = code;
        this.description = description;
    }
}
