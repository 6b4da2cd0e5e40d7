/*
 * A callback interface that receives store events one at a time.
 */
package listeners;

import storeevents.StoreEvent;

public interface EventListener {
    void onEvent(StoreEvent event);
}
