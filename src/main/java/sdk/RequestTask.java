/*
 * Runs a batch's requests in order on one background thread, with each callback running there too.
 */
package sdk;

import android.os.AsyncTask;

/** Executes each request of a batch in the background and hands each answer to its callback. */
public final class RequestTask extends AsyncTask<Void, Void, Void> {
    private final RequestBatch batch;

    public RequestTask(RequestBatch batch) {
        this.batch = batch;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (Request request : batch.requests) {
            // A failing request yields null for its callback and doesn't stop the rest of the
            // batch.
            request.executeAndNotify();
        }
        return null;
    }
}
