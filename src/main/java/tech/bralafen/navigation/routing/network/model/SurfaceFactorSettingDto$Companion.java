/*
 * Supplies the kotlinx.serialization serializer for SurfaceFactorSettingDto from a cached
 * delegate.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class SurfaceFactorSettingDto$Companion {
    public final KSerializer serializer() {
        // This reads the delegate's stored value, not a singleton INSTANCE, and casts it.
        return (KSerializer) SurfaceFactorSettingDto.$cachedSerializer$delegate.getValue();
    }
}
