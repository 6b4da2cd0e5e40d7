/*
 * Holds a concurrent set of library versions that any thread can add to while publishers read it.
 */
package useragent;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The library versions registered for the whole process. */
public final class VersionRegistry {
    public static volatile VersionRegistry instance;

    public final Set<LibraryVersion> versions = ConcurrentHashMap.newKeySet();
}
