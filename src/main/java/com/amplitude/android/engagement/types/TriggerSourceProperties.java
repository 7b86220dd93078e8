/*
 * Holds a single TriggerType value, defaulting to ANALYTICS_EVENT, as a serializable value type.
 * The no-argument constructor serves direct creation, while the mask constructor serves the
 * generated serializer.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class TriggerSourceProperties {
    public static final TriggerSourceProperties$Companion Companion = new TriggerSourceProperties$Companion();
    /**
     * Index 0 lines up with the triggerType element of the serializer's descriptor; the serializer
     * wraps it to accept null.
     */
    public static final KSerializer[] $childSerializers = {TriggerType.Companion_2.serializer()};
    public final TriggerType triggerType;

    public TriggerSourceProperties() {
        this.triggerType = TriggerType.ANALYTICS_EVENT;
    }

    /**
     * Used by deserialization; bit 0 of seenMask says triggerType was present. When it is absent
     * the field takes the ANALYTICS_EVENT default, so a decoded empty object matches
     * new TriggerSourceProperties().
     */
    public TriggerSourceProperties(int seenMask, TriggerType triggerType) {
        if ((seenMask & 1) == 0) {
            this.triggerType = TriggerType.ANALYTICS_EVENT;
        } else {
            this.triggerType = triggerType;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TriggerSourceProperties)) {
            return false;
        }
        TriggerSourceProperties triggerSourceProperties = (TriggerSourceProperties) obj;
        // Enum constants are singletons, so reference comparison is enough; two null fields also
        // compare equal.
        return this.triggerType == triggerSourceProperties.triggerType;
    }

    @Override
    public final int hashCode() {
        TriggerType triggerType = this.triggerType;
        // The field can be null after decoding an explicit null, so null hashes to 0 instead of
        // being dereferenced.
        if (triggerType == null) {
            return 0;
        }
        return triggerType.hashCode();
    }

    @Override
    public final String toString() {
        return "TriggerSourceProperties(triggerType=" + this.triggerType + ")";
    }
}
