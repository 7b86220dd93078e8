/*
 * Holds a tooltip's pointer style as one immutable enum field, and uses only that field for
 * equality, hashing and text. The no-argument constructor picks NONE. The two-argument constructor
 * takes the decode mask and the decoded value from the serializer.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public final class TooltipPointer
{
    public static final TooltipPointer$Companion Companion = new TooltipPointer$Companion();
    /**
     * Element 0, "type", in the serializer's descriptor maps to this index, and both serializer
     * directions read it.
     */
    public static final KSerializer[] $childSerializers = {
        TooltipPointerType.Companion_2.serializer()
    };
    public final TooltipPointerType type;

    public TooltipPointer() {
        this.type = TooltipPointerType.NONE;
    }

    // Bit 0 of "seen" marks that the required "type" field was decoded.
    public TooltipPointer(final int seen, final TooltipPointerType type) {
        // For example, seen = 1 gives 1 & 1 = 1, so the decoded value is stored. seen = 0 gives 0,
        // so throwMissingFieldException is called with mask 1 and the descriptor.
        if ((seen & 0x1) == 0x1) {
            this.type = type;
            return;
        }
        EnumsKt.throwMissingFieldException(seen, 1, TooltipPointer$$serializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TooltipPointer)) {
            return false;
        }
        final TooltipPointer tooltipPointer = (TooltipPointer)o;
        // Identity comparison is enough because enum constants are singletons.
        return this.type == tooltipPointer.type;
    }

    @Override
    public final int hashCode() {
        // Derived from type alone, as equals is, so equal tooltip pointers share a hash.
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "TooltipPointer(type=" + this.type + ')';
    }
}
