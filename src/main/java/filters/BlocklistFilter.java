/*
 * Holds a shared on/off switch and a blocklist, both volatile so other threads see updates.
 */
package filters;

import java.util.HashSet;

public final class BlocklistFilter {
    public static final BlocklistFilter INSTANCE = new BlocklistFilter();
    public static volatile boolean enabled;
    public static volatile HashSet<String> blocklist;
}
