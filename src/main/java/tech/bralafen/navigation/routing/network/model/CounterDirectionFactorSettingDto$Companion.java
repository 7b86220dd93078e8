/*
 * Returns CounterDirectionFactorSettingDto's cached serializer, creating it on first access.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class CounterDirectionFactorSettingDto$Companion {
    public final KSerializer serializer() {
        return (KSerializer) CounterDirectionFactorSettingDto.$cachedSerializer$delegate.getValue();
    }
}
