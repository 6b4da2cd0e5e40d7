/*
 * Store helpers: a continuation that maps a failed task to a StoreException, and a conversion of
 * an error code into one.
 */
package storeutil;

import app.core.Dispatcher;

import common.ErrorCode;

import store.StoreException;

public final class StoreUtil {
    public static final Dispatcher voidContinuation = new Dispatcher(5);

    public static StoreException exceptionFromStatus(ErrorCode errorCode) {
        return new StoreException(errorCode.description, errorCode.code);
    }
}
