/*
 * Builds a user agent string from a fixed set of libraries plus the registry's live set. Because
 * it reads the registry on every call, a library registered later shows up on the next call.
 */
package useragent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class UserAgentPublisher {
    private final Set<LibraryVersion> libraries;
    private final VersionRegistry registry;

    public UserAgentPublisher(Set<LibraryVersion> libraries, VersionRegistry registry) {
        this.libraries = libraries;
        this.registry = registry;
    }

    /** Each library as name/version, sorted and joined by spaces. */
    public String getUserAgent() {
        // The constructor's set and the registry's set are copied into one list so that both can
        // be walked together.
        List<LibraryVersion> all = new ArrayList<>(libraries);
        all.addAll(registry.versions);
        // The TreeSet sorts the strings and drops duplicates, so b/2 and a/1 come out as a/1 b/2,
        // and a library in both sets appears once.
        TreeSet<String> agents = new TreeSet<>();
        for (LibraryVersion library : all) {
            agents.add(library.name + "/" + library.version);
        }
        return String.join(" ", agents);
    }
}
