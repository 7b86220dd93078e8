/*
 * Returns Location$$serializer's shared instance.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class Location$Companion {
    public final KSerializer serializer() {
        return Location$$serializer.INSTANCE;
    }
}
