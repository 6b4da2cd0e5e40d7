/*
 * Bundles parameters, key bytes and an optional id requirement into one object with final fields;
 * they are stored as given, with no check that they agree.
 */
package aead;

import events.EventsComponent;

import secret.ByteHolder;

/** A parsed AES-EAX key. */
public final class AesEaxKey extends EventsComponent {
    public final AesEaxParameters parameters;
    public final ByteHolder keyBytes;
    public final Integer idRequirement;

    public AesEaxKey(AesEaxParameters parameters, ByteHolder keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }
}
