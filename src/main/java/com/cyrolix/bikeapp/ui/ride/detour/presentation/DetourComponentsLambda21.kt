/*
 * Lets the composer re-run DetourBaseScreen by itself when that call is invalidated, replaying
 * every argument captured here.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

/** Recomposition entry that calls the detour base screen again with the captured arguments. */
class DetourComponentsLambda21(
    val state: DetourState,
    val onClose: Function0<Unit>,
    val onAction1: Function1<Any?, Unit>,
    val onAction2: Function1<Any?, Unit>,
    val onAction3: Function1<Any?, Unit>,
    val onAction4: Function1<Any?, Unit>,
    val onAction5: Function0<Unit>,
    val onAction6: Function1<Any?, Unit>,
    val onAction7: Function1<Any?, Unit>,
    val onSearch: Function0<Unit>,
    val modifier: Modifier,
    val values: PaddingValues,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The first changed mask gets bit 1 set before updateChangedFlags normalizes it, which
        // makes the replayed call run rather than skip. The second mask is only normalized,
        // defaults pass through as they are, and the force argument is unused.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = Updater.updateChangedFlags(changed1)
        DetourComponentsKt.DetourBaseScreen(
            state, onClose, onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onAction7, onSearch,
            modifier, values, composer, updateChangedFlags, updateChangedFlags1, defaults,
        )
    }
}
