/*
 * Returns the enum's serializer, built on the first call and reused for later calls.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class TrackFactorSettingDto$Companion {
    public KSerializer serializer() {
        return (KSerializer) TrackFactorSettingDto.$cachedSerializer$delegate.getValue();
    }
}
