/*
 * Holds the arguments of a CircularIconButton_ZfqMctQ call so it can be run again later with the
 * composer passed at that time. Each run uses flags from Updater.updateChangedFlags(196657) and
 * the stored defaults value.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class RouteEditToolbarComponentsLambda6(
    val iconRes: Int,
    val onClick: () -> Unit,
    val modifier: Modifier?,
    val color: Long,
    val padding: Float,
    val enabled: Boolean,
    changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val updateChangedFlags = Updater.updateChangedFlags(196657)
        CircularIconButton_ZfqMctQ(iconRes, onClick, modifier, color, padding, enabled, composer, updateChangedFlags, defaults)
    }
}
