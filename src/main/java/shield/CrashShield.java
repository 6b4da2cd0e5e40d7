/*
 * Keeps one process-wide set of marked objects. handleThrowable adds the failing object and passes
 * the throwable to InstrumentReport.write with the crash_log_ prefix. isCrashing lets a caller
 * check that set before it makes a guarded call.
 */
package shield;

import instrument.InstrumentReport;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Marks the classes and objects whose guarded calls failed, so later guarded calls skip them. */
public final class CrashShield {
    public static volatile boolean enabled;
    public static final Set<Object> marked = ConcurrentHashMap.newKeySet();

    public static boolean isCrashing(Object object) {
        return marked.contains(object);
    }

    public static void handleThrowable(Object object, Throwable throwable) {
        // While disabled, failures are neither marked nor reported, so isCrashing stays false for
        // them.
        if (enabled) {
            marked.add(object);
            InstrumentReport.write("crash_log_", throwable);
        }
    }
}
