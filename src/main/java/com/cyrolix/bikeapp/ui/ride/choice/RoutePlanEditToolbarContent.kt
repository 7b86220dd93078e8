/*
 * Captures every RoutePlanEditToolbar argument so the toolbar can be called again later with a new
 * composer. invoke forwards the arguments unchanged and in the same order, and passes a
 * changed-flag value built from Updater.updateChangedFlags(1).
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class RoutePlanEditToolbarContent(
    private val `$canGoBack`: Boolean,
    private val `$onPrevious`: () -> Unit,
    private val `$editing`: Boolean,
    private val `$onNext`: () -> Unit,
    private val `$canGoForward`: Boolean,
    private val `$onConfirm`: () -> Unit,
    private val `$moveMapSelected`: Boolean,
    private val `$onCancel`: () -> Unit,
    private val `$onMoveMap`: () -> Unit,
    private val `$onEdit`: () -> Unit,
    private val `$onBadgeClick`: () -> Unit,
    private val `$badgeVisible`: Boolean,
    private val `$modifier`: Modifier,
    private val `$visible`: Boolean,
    i: Int,
) : Function2<GapComposer, Int, Unit> {

	/**
	 * The field order must match RoutePlanEditToolbar's parameter order. Several fields are () ->
	 * Unit and several are Boolean, so reordering one side alone would still compile while
	 * swapping callbacks or flags.
	 */
	override fun invoke(
		composer: GapComposer,
		changed: Int
	) {
		// The forwarded flags come only from this fixed argument, not from the changed value
		// passed to invoke.
		val updateChangedFlags = Updater.updateChangedFlags(1)
		MapMatchedRouteCardKt.RoutePlanEditToolbar(
			`$canGoBack`,
			`$onPrevious`,
			`$editing`,
			`$onNext`,
			`$canGoForward`,
			`$onConfirm`,
			`$moveMapSelected`,
			`$onCancel`,
			`$onMoveMap`,
			`$onEdit`,
			`$onBadgeClick`,
			`$badgeVisible`,
			`$modifier`,
			`$visible`,
			composer,
			updateChangedFlags
		)
	}

}
