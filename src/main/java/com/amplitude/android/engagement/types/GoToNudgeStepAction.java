/*
 * Serializable Action carrying one int, value, with equality, hashing and text all based on it.
 * Code can build it directly, or the serializer builds it through a constructor that checks the
 * field was decoded.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public final class GoToNudgeStepAction extends Action {
    public static final GoToNudgeStepAction$Companion Companion = new GoToNudgeStepAction$Companion();
    public final int value;

    public GoToNudgeStepAction(int value) {
        this.value = value;
    }

    // Used by the serializer; bit 0 of seenMask tells whether "value" was decoded.
    public GoToNudgeStepAction(int seenMask, int value) {
        super();
        // Example: decoding {"value": 3} gives seenMask 1, 1 & 1 equals 1, so value is 3; without
        // "value" seenMask stays 0, 0 & 1 is 0, and a missing-field exception names the
        // descriptor.
        if (1 != (seenMask & 1)) {
            EnumsKt.throwMissingFieldException(seenMask, 1, GoToNudgeStepAction$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null too, so equals(null) returns false.
        if (!(o instanceof GoToNudgeStepAction)) {
            return false;
        }
        GoToNudgeStepAction action = (GoToNudgeStepAction) o;
        return this.value == action.value;
    }

    @Override
    public int hashCode() {
        // Hashes the same int that equals compares, so equal actions share a hash.
        return Integer.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "GoToNudgeStepAction(value=" + this.value + ')';
    }
}
