/*
 * Supplies the kotlinx.serialization serializer for StairsFactorSettingDto from a cached delegate.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class StairsFactorSettingDto$Companion {
    public final KSerializer serializer() {
        // Each call reads the delegate's value and casts it to KSerializer.
        return (KSerializer) StairsFactorSettingDto.$cachedSerializer$delegate.getValue();
    }
}
