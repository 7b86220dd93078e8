/*
 * Returns the shared NudgeAction$$serializer instance directly, without any lazy wrapper.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class NudgeAction$Companion {
    public final KSerializer serializer() {
        return NudgeAction$$serializer.INSTANCE;
    }
}
