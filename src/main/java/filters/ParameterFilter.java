/*
 * Holds a shared switch and a JSON rule array, both volatile for reads from other threads.
 */
package filters;

import org.json.JSONArray;

public final class ParameterFilter {
    public static final ParameterFilter INSTANCE = new ParameterFilter();
    public static volatile boolean enabled;
    public static volatile JSONArray rules;
}
