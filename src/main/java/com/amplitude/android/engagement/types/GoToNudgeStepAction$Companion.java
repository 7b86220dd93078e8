/*
 * Returns the shared serializer singleton directly, without any lazy wrapper.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class GoToNudgeStepAction$Companion {
    public final KSerializer serializer() {
        return GoToNudgeStepAction$$serializer.INSTANCE;
    }
}
