// Stand-in for Firebase's Firestore registrar: builds this project's own store client.
package com.google.firebase.firestore;

import container.ComponentContainer;

import store.StoreSettings;

import storecore.StoreClient;

public class FirestoreRegistrar {
    public static StoreClient createClient(ComponentContainer container) {
        // Firebase's registrar only registers components; this stub builds the client itself.
        return new StoreClient(container.get(StoreSettings.class));
    }
}
