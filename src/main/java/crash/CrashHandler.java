/*
 * Chains into the uncaught-exception path: each throwable is saved to a crash_log_ report file,
 * then passed on unchanged.
 */
package crash;

import instrument.InstrumentReport;

/** Records each uncaught throwable as a crash report, then hands it to the handler it replaced. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final Object LOCK = new Object();
    public static CrashHandler installed;

    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The report is written first so it reaches disk before the previous handler runs, since
        // that handler may end the process.
        InstrumentReport.write("crash_log_", throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
