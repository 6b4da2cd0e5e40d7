/*
 * Rejects a request batch that is empty or holds a null entry by throwing
 * IllegalArgumentException; a null batch or list fails with NullPointerException instead.
 */
package checks;

import sdk.Request;
import sdk.RequestBatch;

public final class Checks {
    public static void verify(RequestBatch batch) {
        if (batch.requests.isEmpty()) {
            throw new IllegalArgumentException("The batch holds no request");
        }
        for (Request request : batch.requests) {
            if (request == null) {
                throw new IllegalArgumentException("The batch holds a null request");
            }
        }
    }
}
