/*
 * Three two-argument wrappers that call LimitView, ThrottleView and StarRatingToggleButton with
 * the values stored at construction and the Composer passed as p1. Each calls its target every
 * time once p2 casts to a Number, with no skipping check. The flags each passes are computed
 * through Updater.updateChangedFlags from a fixed constant, not from the caller's flags.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.ExecNudgeActionLambda
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.ui.theme.FormControlTheme
import kotlin.jvm.internal.Lambda

/**
 * The context here is a plain SimulationContext value, not a MutableState, so LimitView sees the
 * value stored when this wrapper was built.
 */
internal class LimitViewLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    private val nudge: Nudge?

    private val context: SimulationContext?

    private val isNudgeRendering: Boolean

    private val restartAction: () -> Unit

    constructor(
        nudge: Nudge?,
        context: SimulationContext?,
        isNudgeRendering: Boolean,
        restartAction: () -> Unit,
        changed: Int,
    ) : super(2) {
        this.nudge = nudge
        this.context = context
        this.isNudgeRendering = isNudgeRendering
        this.restartAction = restartAction
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The flags come from the constant 73, not from p2 or the constructor's changed argument,
        // so every call passes the same value.
        val changed = Updater.updateChangedFlags(73)
        LimitView(this.nudge, this.context, this.isNudgeRendering, this.restartAction, composer,
        changed); return Unit
    }
}

/**
 * Passes its values to ThrottleView in constructor order, with engagement between the context and
 * the rendering flag.
 */
internal class LimitViewLambda_1 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    private val nudge: Nudge?

    private val context: SimulationContext?

    private val engagement: AmplitudeEngagementImpl

    private val isNudgeRendering: Boolean

    constructor(
        nudge: Nudge?,
        context: SimulationContext?,
        engagement: AmplitudeEngagementImpl,
        isNudgeRendering: Boolean,
        changed: Int,
    ) : super(2) {
        this.nudge = nudge
        this.context = context
        this.engagement = engagement
        this.isNudgeRendering = isNudgeRendering
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The constant 585 supplies the flags here, independent of the caller's.
        val changed = Updater.updateChangedFlags(585)
        ThrottleView(this.nudge, this.context, this.engagement, this.isNudgeRendering, composer,
        changed); return Unit
    }
}

internal class LimitViewLambda_2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    private val isNudgeRendering: Boolean

    /**
     * It is handed straight to StarRatingToggleButton, and this class never calls it.
     */
    private val ratingAction: ExecNudgeActionLambda

    private val appearance: FormControlTheme

    private val modifier: Modifier

    constructor(
        isNudgeRendering: Boolean,
        ratingAction: ExecNudgeActionLambda,
        appearance: FormControlTheme,
        modifier: Modifier,
        changed: Int,
    ) : super(2) {
        this.isNudgeRendering = isNudgeRendering
        this.ratingAction = ratingAction
        this.appearance = appearance
        this.modifier = modifier
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The constant 3073 supplies the flags, again independent of the caller's.
        val changed = Updater.updateChangedFlags(3073)
        StarRatingToggleButton(this.isNudgeRendering, this.ratingAction, this.appearance, this.modifier, composer, changed)
        return Unit
    }
}
