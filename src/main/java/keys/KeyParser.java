/*
 * Turns a serialized key into a parsed key, failing with GeneralSecurityException.
 */
package keys;

import events.EventsComponent;

import java.security.GeneralSecurityException;

public interface KeyParser {
    EventsComponent parseKey(Serialization serialization) throws GeneralSecurityException;
}
