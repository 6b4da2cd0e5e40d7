/*
 * Holds a fixed list of components and finds them by type, subclasses included.
 */
package container;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The components a factory may draw on. */
public final class ComponentContainer {
    private final List<Object> components;

    public ComponentContainer(Object... components) {
        // Arrays.asList views the argument array, so the list has a fixed size.
        this.components = Arrays.asList(components);
    }

    public <T> Set<T> setOf(Class<T> type) {
        Set<T> set = new HashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                set.add(type.cast(component));
            }
        }
        return set;
    }

    /** The one component of the type, or null when there is none. */
    public <T> T get(Class<T> type) {
        Set<T> set = setOf(type);
        // When several components match, the one returned depends on HashSet order, not on the
        // order they were given in.
        return set.isEmpty() ? null : set.iterator().next();
    }
}
