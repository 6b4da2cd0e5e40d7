// Stand-in for Firebase's installations service: a random installation id, made here, with no server.
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {
    /**
     * A fresh random id per instance and never stored, unlike Firebase's persisted installation
     * id.
     */
    public final String id = UUID.randomUUID().toString();
}
