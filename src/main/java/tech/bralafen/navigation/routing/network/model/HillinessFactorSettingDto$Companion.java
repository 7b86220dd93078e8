/*
 * Returns HillinessFactorSettingDto's cached serializer, creating it on first access.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class HillinessFactorSettingDto$Companion {
    public final KSerializer serializer() {
        return (KSerializer) HillinessFactorSettingDto.$cachedSerializer$delegate.getValue();
    }
}
