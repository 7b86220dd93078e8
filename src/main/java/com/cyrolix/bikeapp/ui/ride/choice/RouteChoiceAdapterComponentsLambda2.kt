/*
 * Restarts the route plan card: when Compose invokes this stored lambda, it calls RoutePlanCard
 * again with the arguments captured from the earlier call.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

/**
 * Keeps a copy of every argument and flag word, so the card can be rebuilt without going back
 * through its caller.
 */
class RouteChoiceAdapterComponentsLambda2(
    val planName: String,
    val value1: LabeledValue,
    val value2: LabeledValue,
    val value3: LabeledValue,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val onThird: () -> Unit,
    val modifier: Modifier,
    val isLocked: Boolean,
    val isFlagged: Boolean,
    val slot1: Function2<Composer, Int, Unit>,
    val slot2: Function3<ColumnScope, Composer?, Int, Unit>,
    val slot3: Function3<ColumnScope, Composer, Int, Unit>,
    val slot4: Function3<ColumnScope, Composer, Int, Unit>,
    val i: Int,
    val i2: Int,
    val i3: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument from Compose is ignored. i gets its lowest bit set before
     * updateChangedFlags, i2 goes through updateChangedFlags as it is, and i3 is handed over
     * untouched.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val m = Updater.updateChangedFlags(i or 0x1)
        val m2 = Updater.updateChangedFlags(i2)
        RoutePlanCard(
            planName = planName,
            value1 = value1,
            value2 = value2,
            value3 = value3,
            onFirst = onFirst,
            onSecond = onSecond,
            onThird = onThird,
            modifier = modifier,
            isLocked = isLocked,
            isFlagged = isFlagged,
            slot1 = slot1,
            slot2 = slot2,
            slot3 = slot3,
            slot4 = slot4,
            composer = composer,
            rootFlags = m,
            changedFlags1 = m2,
            changedFlags2 = i3,
        )
    }

}
