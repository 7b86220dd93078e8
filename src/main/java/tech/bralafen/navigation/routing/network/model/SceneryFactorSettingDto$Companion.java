/*
 * Returns the enum's serializer, building it through the lazy delegate on the first call and
 * reusing it afterwards.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class SceneryFactorSettingDto$Companion {
    public final KSerializer serializer() {
        return (KSerializer) SceneryFactorSettingDto.$cachedSerializer$delegate.getValue();
    }
}
