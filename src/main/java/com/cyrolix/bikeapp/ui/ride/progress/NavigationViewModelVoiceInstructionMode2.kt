/*
 * Turns two Boolean flags into a VoiceInstructionMode, exposed as a three-argument function whose
 * last argument must be a continuation.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.work.Data

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.AdaptedFunctionReference

object NavigationViewModelVoiceInstructionMode2 : AdaptedFunctionReference(
    3,
    Data.Companion::class.java,
    "voiceInstructionMode",
    "voiceInstructionMode(ZZ)Lcom/cyrolix/bikeapp/ui/ride/progress/VoiceInstructionMode;",
    5
), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // A null or non-Boolean argument makes these casts throw.
        val booleanValue = o as Boolean
        val booleanValue1 = o1 as Boolean
        val continuation = o2 as Continuation<*>
        // The second flag wins: when it is false the result is Locked whatever the first flag is,
        // so (true, false) gives Locked.
        if (!booleanValue1) {
            return VoiceInstructionMode.Locked
        }
        // (true, true) gives Enabled and (false, true) gives Disabled.
        return if (booleanValue) VoiceInstructionMode.Enabled else VoiceInstructionMode.Disabled
    }
}
