/*
 * Sorts error reports by their time field, in descending order.
 */
package sorting;

import errors.ErrorReport;

import java.util.Comparator;

/** Kind 3 orders error reports newest first. */
public final class ReportComparator implements Comparator<ErrorReport> {
    public final int kind;

    public ReportComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ErrorReport first, ErrorReport second) {
        // Swapping the operands reverses compareTo, so a report with time 2 sorts before one with
        // time 1.
        return second.time.compareTo(first.time);
    }
}
