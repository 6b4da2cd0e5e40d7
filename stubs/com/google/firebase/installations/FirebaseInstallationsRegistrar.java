// Stand-in for Firebase's installations registrar: the server-backed id service is not rebuilt.
package com.google.firebase.installations;

import container.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public static FirebaseInstallations createInstallations(ComponentContainer container) {
        // The container is ignored, unlike Firebase, which pulls the app's dependencies from it.
        return new FirebaseInstallations();
    }
}
