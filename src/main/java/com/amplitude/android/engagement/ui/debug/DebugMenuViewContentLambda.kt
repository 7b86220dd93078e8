/*
 * Builds the debug menu body by wrapping a ThrottleViewLambda, made from all seven stored values,
 * in a composable lambda and placing it inside InfoCard. This class only passes the stored state
 * along and reads none of it itself. The content is drawn unless the masked flags equal 2 while
 * the composer is skipping; in that case skipToGroupEnd keeps the previous output.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Thread_jvmKt
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimulationContext
import kotlin.jvm.internal.Lambda

internal class DebugMenuViewContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    private val simulatedNudge: Nudge?

    private val isNudgeRendering: Boolean

    private val onClose: (Boolean) -> Unit

    private val dirty: Int

    private val engagement: AmplitudeEngagementImpl

    /**
     * The MutableState object itself is handed on, not its current value, so the content reads
     * whatever value it holds when it runs.
     */
    private val simulationContext: MutableState<SimulationContext?>

    private val onDismiss: () -> Unit

    constructor(
        simulatedNudge: Nudge?,
        isNudgeRendering: Boolean,
        onClose: (Boolean) -> Unit,
        dirty: Int,
        engagement: AmplitudeEngagementImpl,
        simulationContext: MutableState<SimulationContext?>,
        onDismiss: () -> Unit,
    ) : super(2) {
        this.simulatedNudge = simulatedNudge
        this.isNudgeRendering = isNudgeRendering
        this.onClose = onClose
        this.dirty = dirty
        this.engagement = engagement
        this.simulationContext = simulationContext
        this.onDismiss = onDismiss
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if ((((p2 as Number).toInt() and 0x0b) != 2 || !composer.skipping)) {
            // The 6 passed as InfoCard's flags is a fixed value and is not derived from p2.
            InfoCard(Thread_jvmKt.composableLambda(1698681216, composer, ThrottleViewLambda(
                simulatedNudge = simulatedNudge,
                isNudgeRendering = isNudgeRendering,
                onClose = onClose,
                dirty = dirty,
                engagement = engagement,
                simulationContext = simulationContext,
                onDismiss = onDismiss,
            )), composer, 6); return Unit
        }; composer.skipToGroupEnd(); return Unit
    }
}
