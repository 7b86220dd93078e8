/*
 * Holds a pin's pointer style as one immutable enum field, and bases equality, hashing and text on
 * that field alone. The no-argument constructor defaults to ARROW. The two-argument constructor is
 * the one the serializer calls after decoding.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public final class PinPointer
{
    public static final PinPointer$Companion Companion = new PinPointer$Companion();
    /**
     * Index 0 matches element 0, "type", in the serializer's descriptor, and both serializer
     * directions read it from here.
     */
    public static final KSerializer[] $childSerializers = {
        PinPointerType.Companion_2.serializer()
    };
    public final PinPointerType type;

    public PinPointer() {
        this.type = PinPointerType.ARROW;
    }

    // Bit 0 of "seen" marks that the required "type" field was decoded.
    public PinPointer(final int seen, final PinPointerType type) {
        // For example, seen = 1 gives 1 & 1 = 1, so the decoded type is kept. seen = 0 gives 0, so
        // throwMissingFieldException is called with mask 1 and the descriptor.
        if ((seen & 0x1) == 0x1) {
            this.type = type;
            return;
        }
        EnumsKt.throwMissingFieldException(seen, 1, PinPointer$$serializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PinPointer)) {
            return false;
        }
        final PinPointer pinPointer = (PinPointer)o;
        // Enum constants are singletons, so identity comparison is enough.
        return this.type == pinPointer.type;
    }

    @Override
    public final int hashCode() {
        // Uses only type, matching equals, so equal pointers hash alike.
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "PinPointer(type=" + this.type + ')';
    }
}
