/*
 * Serializable Action holding one int, value, with a single constructor that needs bit 0 of
 * seenMask set. Equality, hashing and text depend on value alone.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public final class NudgeAction extends Action {
    public static final NudgeAction$Companion Companion = new NudgeAction$Companion();
    public final int value;

    // Used by the serializer; bit 0 of seenMask tells whether "value" was decoded.
    public NudgeAction(int seenMask, int value) {
        super();
        // Example: seenMask 1 gives 1 & 1 = 1 and value is stored; seenMask 0 gives 0, so a
        // missing-field exception is thrown and nothing is built.
        if (1 != (seenMask & 1)) {
            EnumsKt.throwMissingFieldException(seenMask, 1, NudgeAction$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NudgeAction)) {
            return false;
        }
        NudgeAction action = (NudgeAction) o;
        return this.value == action.value;
    }

    public int hashCode() {
        // Uses the same int that equals compares, so equal actions share a hash.
        return Integer.hashCode(this.value);
    }

    public String toString() {
        return "NudgeAction(value=" + this.value + ')';
    }
}
