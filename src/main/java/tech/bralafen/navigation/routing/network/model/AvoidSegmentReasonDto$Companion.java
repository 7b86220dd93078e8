/*
 * Gives callers the lazily built serializer stored in AvoidSegmentReasonDto.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class AvoidSegmentReasonDto$Companion {
    public final KSerializer serializer() {
        return (KSerializer) AvoidSegmentReasonDto.$cachedSerializer$delegate.getValue();
    }
}
