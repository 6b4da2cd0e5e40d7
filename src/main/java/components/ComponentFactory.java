/*
 * Builds one component, typed as Object, from those a container supplies.
 */
package components;

import container.ComponentContainer;

public interface ComponentFactory {
    Object createComponent(ComponentContainer container);
}
