/*
 * Picks report files by kind using a fixed name pattern; any kind other than 2 or 3 selects
 * error_log_ files.
 */
package internal;

import java.io.File;
import java.io.FilenameFilter;

/** Kind 2 accepts crash reports, kind 3 ANR reports and kind 4 error reports. */
public final class ReportFileFilter implements FilenameFilter {
    public final int kind;

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        String prefix = kind == 2 ? "crash_log_" : kind == 3 ? "anr_log_" : "error_log_";
        // Example: crash_log_42.json matches kind 2, while crash_log_.json and
        // crash_log_1.json.tmp don't.
        return name.matches("^" + prefix + "[0-9]+\\.json$");
    }
}
