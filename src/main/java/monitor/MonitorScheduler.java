/*
 * Each run of task either posts a fresh marker or, when the last marker is still pending, writes a
 * single anr_log_ report. waiting is set before the marker is posted so the main thread's clear
 * can't be lost, and reported resets only once a check finds the marker has run.
 */
package monitor;

import android.os.Handler;
import android.os.Looper;

import instrument.InstrumentReport;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/** The ANR check: posts a marker to the main looper and reports the main thread when a marker waits too long. */
public final class MonitorScheduler {
    public static final int interval = 500;
    /**
     * The executor uses a single daemon thread, so the checker never keeps the process alive.
     */
    public static final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "anr-monitor");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicBoolean waiting = new AtomicBoolean();
    private static boolean reported;

    public static final Runnable task = () -> {
        if (waiting.get()) {
            // The main thread has not run the previous marker: one report for each stall.
            if (!reported) {
                reported = true;
                Throwable stall = new Throwable("Application Not Responding");
                // The stall throwable borrows the main thread's stack, so the report shows where
                // the main thread was stuck rather than this checker's own stack.
                stall.setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
                InstrumentReport.write("anr_log_", stall);
            }
            return;
        }
        reported = false;
        waiting.set(true);
        new Handler(Looper.getMainLooper()).post(() -> waiting.set(false));
    };
}
