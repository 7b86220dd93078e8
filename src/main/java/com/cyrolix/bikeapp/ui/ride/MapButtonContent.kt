/*
 * Builds the composable body of a map button. Depending on mode, it shows either the layers icon
 * or the restore-removed-routes icon, each with a localized label and a click action tied to the
 * fragment. The action object is stored in the composer's remembered slot, so recompositions reuse
 * it instead of building a new one.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.room.MapButton_3GLzNTs

import com.cyrolix.bikeapp.R

import org.slf4j.helpers.Util

class MapButtonContent(
    val fragment: RouteChoiceFragment,
    val mode: Byte,
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        val composer = p2 as GapComposer
        val i = p3

        when (mode.toInt()) {
            // Mode 0 is the layers button, other modes the restore-removed-routes button.
            0 -> {
                // When shouldExecute returns false, the group is skipped and the button output
                // from the previous composition stays unchanged.
                if (composer.shouldExecute(i and 0x11 != 16, i and 1)) {
                    val label = Util.stringResource(R.string.layers, composer)
                    val changed = composer.changedInstance(this.fragment)
                    var onClick = composer.rememberedValue()
                    // The action is rebuilt only when the fragment instance has changed or nothing
                    // has been remembered yet. Otherwise the stored action is reused, so the
                    // button does not receive a new callback on each recomposition.
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteChoiceFragmentAction(this.fragment, 4.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    MapButton_3GLzNTs(R.drawable.layers_24, label, null, null, 0.0f, 0.0f, onClick as () -> Unit, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch repeats the remember-then-render steps of the layers branch with a
                // different label, icon and action code.
                if (composer.shouldExecute(i and 0x11 != 16, i and 1)) {
                    val label = Util.stringResource(R.string.route_choice_restore_removed_routes, composer)
                    val changed = composer.changedInstance(this.fragment)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteChoiceFragmentAction(this.fragment, 1.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    MapButton_3GLzNTs(R.drawable.restore_from_trash_24, label, null, null, 0.0f, 0.0f, onClick as () -> Unit, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
