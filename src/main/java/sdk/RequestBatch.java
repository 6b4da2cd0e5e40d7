/*
 * Holds a list of requests as given, without copying it.
 */
package sdk;

import java.util.List;

public final class RequestBatch {
    public final List<Request> requests;

    public RequestBatch(List<Request> requests) {
        this.requests = requests;
    }
}
