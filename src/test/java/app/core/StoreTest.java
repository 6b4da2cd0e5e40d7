/*
 * Covers the store side of Dispatcher. By kind, apply picks providers, queues client operations,
 * clears persistence and reads cursor columns, while then maps finished tasks to results or to
 * StoreException. onSuccess and onEvent are covered as well. await uses a latch so that a task can
 * be waited for off the held main looper.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import common.ApiException;
import common.Completion;
import common.ErrorCode;

import fetch.FetchException;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import results.ResultHolder;

import store.CacheSettings;
import store.PersistentCacheSettings;
import store.StoreCode;
import store.StoreException;
import store.StoreSettings;

import storecore.MemoryComponentProvider;
import storecore.SqliteComponentProvider;
import storecore.StoreClient;

import storeevents.StoreEvent;

import storemodel.MutableDocument;

import storeutil.StoreUtil;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private static Object apply(int kind, Object obj) {
        return new Dispatcher(kind).apply(obj);
    }

    private static Object then(int kind, Task<?> task) throws Exception {
        return new Dispatcher(kind).then(task);
    }

    /** Waits off the main looper, which Robolectric holds. */
    private static void await(Object task) throws InterruptedException {
        // The listener runs on the thread that completes the task, so the latch is released
        // without the main looper, and the wait is bounded at five seconds.
        CountDownLatch done = new CountDownLatch(1);
        ((Task<?>) task).addOnCompleteListener(Runnable::run, finished -> done.countDown());
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void providerFollowsTheCacheSettingsBeforeTheFlag() {
        StoreSettings settings = new StoreSettings();
        settings.persistenceEnabled = true;
        assertTrue(apply(0, settings) instanceof SqliteComponentProvider);
        // A plain CacheSettings overrides a persistence flag that is true and gives the memory
        // provider.
        settings.cacheSettings = new CacheSettings();
        assertTrue(apply(0, settings) instanceof MemoryComponentProvider);
        settings.persistenceEnabled = false;
        // A PersistentCacheSettings overrides a persistence flag that is false; once the cache
        // settings are cleared, the flag decides again.
        settings.cacheSettings = new PersistentCacheSettings();
        assertTrue(apply(0, settings) instanceof SqliteComponentProvider);
        settings.cacheSettings = null;
        assertTrue(apply(0, settings) instanceof MemoryComponentProvider);
    }

    @Test
    public void clientOperationsRunInQueueOrderUntilTerminated() throws Exception {
        StoreClient client = new StoreClient(new StoreSettings());
        // apply kind 2 turns the network off and kind 3 turns it back on; awaiting each task means
        // the flag is read only after the queue has run the change.
        await(apply(2, client));
        assertFalse(client.networkEnabled);
        await(apply(3, client));
        assertTrue(client.networkEnabled);
        Semaphore write = new Semaphore(0);
        // This runnable blocks the single queue thread until it is released, so anything queued
        // after it must wait.
        client.queue.enqueueAndForget(write::acquireUninterruptibly);
        // Kind 1 queues a wait for pending writes, which cannot complete while the blocking write
        // holds the queue.
        Task<?> pending = (Task<?>) apply(1, client);
        assertFalse(pending.isComplete());
        write.release();
        await(pending);
        client.terminate();
        // After terminate, kind 1 checks the client and throws before queueing anything.
        assertThrows(IllegalStateException.class, () -> apply(1, client));
    }

    @Test
    public void clearingPersistenceAlwaysFails() {
        // Even with a null argument, kind 4 returns a task that has already failed with
        // FAILED_PRECONDITION.
        Task<?> cleared = (Task<?>) apply(4, null);
        assertEquals(StoreCode.FAILED_PRECONDITION, ((StoreException) cleared.getException()).code);
    }

    @Test
    public void cursorColumnsAreRead() {
        // The cursor's only column holds 42; kind 5 reads it as a long and kind 6 reads it as an
        // int.
        MatrixCursor cursor = new MatrixCursor(new String[]{"n"});
        cursor.addRow(new Object[]{42L});
        cursor.moveToFirst();
        assertEquals(42L, apply(5, cursor));
        assertEquals(42, apply(6, cursor));
    }

    @Test
    public void cachedDocumentIsFoundMissingOrUnavailable() throws Exception {
        MutableDocument found = new MutableDocument(MutableDocument.State.FOUND);
        // A found document passes through as the same object, a missing one becomes null, and an
        // INVALID one fails with UNAVAILABLE.
        assertSame(found, then(2, Tasks.forResult(found)));
        assertNull(then(2, Tasks.forResult(new MutableDocument(MutableDocument.State.NO_DOCUMENT))));
        StoreException e = assertThrows(StoreException.class,
                () -> then(2, Tasks.forResult(new MutableDocument(MutableDocument.State.INVALID))));
        assertEquals(StoreCode.UNAVAILABLE, e.code);
    }

    @Test
    public void finishedTransactionKeepsItsFailure() throws Exception {
        // A successful transaction's result is dropped, so the returned task succeeds with null.
        Task<?> succeeded = (Task<?>) then(3, Tasks.forResult("done"));
        assertTrue(succeeded.isSuccessful());
        assertNull(succeeded.getResult());
        Exception failure = new Exception("failed");
        // A failed transaction keeps the very same exception object.
        assertSame(failure, ((Task<?>) then(3, Tasks.forException(failure))).getException());
    }

    @Test
    public void voidContinuationMapsFailuresToStoreExceptions() throws Exception {
        // A successful task maps to null.
        assertNull(StoreUtil.voidContinuation.then(Tasks.forResult(null)));
        // The ErrorCode in an ApiException becomes both the code and the message of the
        // StoreException.
        StoreException mapped = assertThrows(StoreException.class, () -> StoreUtil.voidContinuation.then(
                Tasks.forException(new ApiException(new ErrorCode(StoreCode.UNAVAILABLE, "down")))));
        assertEquals(StoreCode.UNAVAILABLE, mapped.code);
        assertEquals("down", mapped.getMessage());
        Exception plain = new Exception("plain");
        // Any other exception becomes UNKNOWN, with the original kept as the cause.
        StoreException wrapped = assertThrows(StoreException.class, () -> StoreUtil.voidContinuation.then(Tasks.forException(plain)));
        assertEquals(StoreCode.UNKNOWN, wrapped.code);
        assertSame(plain, wrapped.getCause());
    }

    @Test
    public void fetchResultUnwrapsOrSwallowsOnlyFetchFailures() throws Exception {
        // Kind 0 unwraps a ResultHolder, turns a FetchException into null and rethrows any other
        // exception unchanged.
        assertEquals("value", then(0, Tasks.forResult(new ResultHolder("value"))));
        assertNull(then(0, Tasks.forException(new FetchException("none"))));
        IOException other = new IOException("other");
        assertSame(other, assertThrows(IOException.class, () -> then(0, Tasks.forException(other))));
    }

    @Test
    public void successCompletesTheCompletion() {
        Completion completion = new Completion();
        // onSuccess marks the completion as completed.
        new Dispatcher(0).onSuccess(completion);
        assertTrue(completion.completed);
    }

    @Test
    public void storeEventReachesTheListenerWithoutFailing() {
        // The test passes as long as the listener throws nothing; there is no other assertion.
        new Dispatcher(0).onEvent(new StoreEvent());
    }
}
