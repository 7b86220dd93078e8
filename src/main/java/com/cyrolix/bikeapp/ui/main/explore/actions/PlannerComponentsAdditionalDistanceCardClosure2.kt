/*
 * Calls AdditionalDistanceCard again with its fourteen captured values and two flag words, so the
 * card can be composed from a plain (Composer, Int) callback.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import kotlin.jvm.internal.Lambda
import tech.bralafen.navigation.android.utils.DistanceUnits

/**
 * Field order follows AdditionalDistanceCard's parameter list, not the card closure's constructor.
 * changed and changed1 hold the two flag words handed on to that call.
 */
class PlannerComponentsAdditionalDistanceCardClosure2(
    val distanceUnits: DistanceUnits,
    val additionalDistanceEnabled: Boolean,
    val isRoundTrip: Boolean,
    val hasAdditionalDistanceSlider: Boolean,
    val isDistanceHintVisible: Boolean,
    val onDismissDistanceHint: () -> Unit,
    val additionalDistance: Float,
    val distanceTicks: Float,
    val valueFrom: Float,
    val maxValue: Float,
    val fixedValues: List<Float>,
    val onCardEnabled: (Boolean) -> Unit,
    val onAdditionalDistanceSelected: (Float) -> Unit,
    val onPlusBannerClick: () -> Unit,
    val changed: Int,
    val changed1: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * changed is ORed with 1 before Updater.updateChangedFlags, so 6 becomes 7. changed1 goes
     * through updateChangedFlags without that extra bit.
     */
    override fun invoke(composer: Composer, flags: Int) {
        AdditionalDistanceCard(
            distanceUnits,
            additionalDistanceEnabled,
            isRoundTrip,
            hasAdditionalDistanceSlider,
            isDistanceHintVisible,
            onDismissDistanceHint,
            additionalDistance,
            distanceTicks,
            valueFrom,
            maxValue,
            fixedValues,
            onCardEnabled,
            onAdditionalDistanceSelected,
            onPlusBannerClick,
            composer,
            Updater.updateChangedFlags(changed or 1),
            Updater.updateChangedFlags(changed1)
        )
    }
}
