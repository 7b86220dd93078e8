/*
 * Fills an InfoCard with a summary of the simulated nudge and the simulation context: nudge kind
 * and title, step position, user id and screen, with DebugHorizontalDivider calls between them.
 * The outer class only wraps the inner one in a composable lambda inside InfoCard. The inner class
 * builds the rows and puts fixed placeholder text in place of any null value. Both skip to the
 * group end when the masked flags equal 2 and the composer is skipping.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Thread_jvmKt
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimulationContext
import kotlin.jvm.internal.Lambda

internal class DebugMenuViewInfoLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    private val simulatedNudge: Nudge?
    private val simulationContext: MutableState<SimulationContext?>

    constructor(simulatedNudge: Nudge?, simulationContext: MutableState<SimulationContext?>) : super(2) {
        this.simulatedNudge = simulatedNudge
        this.simulationContext = simulationContext
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if ((((p2 as Number).toInt() and 0x0b) != 2 || !composer.skipping)) {
            InfoCard(Thread_jvmKt.composableLambda(-507983145, composer, DebugMenuViewInfoLambda_1(simulatedNudge, simulationContext)), composer, 6); return Unit
        }; composer.skipToGroupEnd(); return Unit
    }
}

internal class DebugMenuViewInfoLambda_1 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    private val simulatedNudge: Nudge?
    private val simulationContext: MutableState<SimulationContext?>

    constructor(simulatedNudge: Nudge?, simulationContext: MutableState<SimulationContext?>) : super(2) {
        this.simulatedNudge = simulatedNudge
        this.simulationContext = simulationContext
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if ((((p2 as Number).toInt() and 0x0b) != 2 || !composer.skipping)) {
            // Any type name other than SURVEY is labelled Guide, and so is a null nudge.
            val nudgeType: String = if ((simulatedNudge?.type?.name == "SURVEY")) {
                "Survey"
            } else {
                "Guide"
            }; InfoRow(nudgeType, simulatedNudge?.title ?: "No nudge available", composer, 0); DebugHorizontalDivider(composer, 0); InfoRow("Step", (buildString {
                // The step is shown one-based, with the step count after the slash. For example,
                // currentStepIndex 0 of 3 steps gives 1/3, and with no context and no nudge the
                // row reads 1/1.
                append(((simulationContext.value?.currentStepIndex ?: 0) + 1))
                append('/')
                append((simulatedNudge?.steps?.size
                    ?: 1))
            }), composer, 6); DebugHorizontalDivider(composer, 0); InfoRow("User", simulationContext.value?.endUser?.userId
                ?: "No user", composer, 6); DebugHorizontalDivider(composer, 0); InfoRow("Screen", simulationContext.value?.screen
                ?: "No screen detected", composer, 6); return Unit
        }; composer.skipToGroupEnd(); return Unit
    }
}
