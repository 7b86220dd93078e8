/*
 * Returns the enum's cached serializer, building it on the first call.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class AvoidSegmentDurationTypeDto$Companion {
    public final KSerializer serializer() {
        return (KSerializer) AvoidSegmentDurationTypeDto.$cachedSerializer$delegate.getValue();
    }
}
