/*
 * Wraps one call to MapMatchedRouteCardKt.CircularIconButton_ZfqMctQ as a composable function
 * object: the constructor captures each argument, and invoke replays them with whatever composer
 * it is handed.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class RouteEditCircularIconButton(
    private val `$iconRes`: Int,
    private val `$onClick`: () -> Unit,
    private val `$modifier`: Modifier,
    private val `$background`: Long,
    private val `$size`: Float,
    private val `$enabled`: Boolean,
    i1: Int,
    defaultMask: Int,
) : Function2<GapComposer, Int, Unit> {
	/**
	 * Narrowed to a Byte when constructed and widened with toInt on each invoke, so only the low
	 * eight bits of defaultMask are passed on, sign-extended.
	 */
	private val `$defaultMask`: Byte = defaultMask.toByte()

	override fun invoke(composer: GapComposer, changed: Int) {
		val updateChangedFlags = Updater.updateChangedFlags(196657)
		MapMatchedRouteCardKt.CircularIconButton_ZfqMctQ(
			`$iconRes`,
			`$onClick`,
			`$modifier`,
			`$background`,
			`$size`,
			`$enabled`,
			composer,
			updateChangedFlags,
			`$defaultMask`.toInt()
		)
	}

}
