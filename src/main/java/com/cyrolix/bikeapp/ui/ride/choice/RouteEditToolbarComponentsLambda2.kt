/*
 * Fills a button group with two nested icon buttons, one for moving the map and one for editing.
 * Each is tinted with the theme's primary colour when its selection flag is set and with the
 * interactive icon colour otherwise. Both use the theme's large shape and are disabled while
 * isEditing is true.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import coil3.util.NestedButton_hsb5A9U
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.ui.main.explore.views.ButtonRowScopeWrapper

class RouteEditToolbarComponentsLambda2(
    val moveMapSelected: Boolean,
    val isEditing: Boolean,
    val onMoveMapClick: () -> Unit,
    val editSelected: Boolean,
    val onEditClick: () -> Unit,
) : Function3<ButtonRowScopeWrapper, Composer, Int, Unit> {

    override fun invoke(buttonRowScopeWrapper: ButtonRowScopeWrapper, composer: Composer, changed: Int) {
        var flags = changed
        // If the caller has not already settled the scope's change bits, they are taken from
        // whether the scope object changed: 4 if it did, 2 if not.
        if ((flags and 6) == 0) {
            flags = flags or if ((composer as ComposerImpl).changed(buttonRowScopeWrapper)) 4 else 2
        }
        // For example, changed = 16 with an unchanged scope gives flags 18; since 18 and 0x13 =
        // 18, the buttons are emitted only if shouldExecute still asks for it.
        val shouldCompose = (flags and 0x13) != 18
        val forceCompose = flags and 1
        val impl = composer as ComposerImpl
        if (impl.shouldExecute(shouldCompose, forceCompose)) {
            val shape = impl.consume(LocalBikeAppShapes).large
            val moveMapColor: Long
            if (moveMapSelected) {
                impl.startReplaceGroup(1683537860)
                moveMapColor = impl.consume(LocalBikeAppColors).primary
            } else {
                impl.startReplaceGroup(1683538924)
                moveMapColor = impl.consume(LocalBikeAppColors).interactiveIcon
            }
            impl.end(false)
            val enabled = !isEditing
            // The helper is told whether this button is selected and its position: 0 here and 1
            // for the edit button.
            val modifier = routePlanEditToolbarButtonModifier(buttonRowScopeWrapper, shape, moveMapSelected, 0, impl)
            // Keeps only the scope bits and adds fixed bits; with flags = 18 this becomes 2 or
            // 0x6180 = 0x6182, and both buttons share that value.
            val buttonFlags = (flags and 0xe) or 0x6180
            NestedButton_hsb5A9U(buttonRowScopeWrapper, R.drawable.ic_move_map, modifier, 10.0f, moveMapColor, enabled, onMoveMapClick, impl, buttonFlags)
            val editColor: Long
            if (editSelected) {
                impl.startReplaceGroup(1683552868)
                editColor = impl.consume(LocalBikeAppColors).primary
            } else {
                impl.startReplaceGroup(1683553932)
                editColor = impl.consume(LocalBikeAppColors).interactiveIcon
            }
            impl.end(false)
            NestedButton_hsb5A9U(buttonRowScopeWrapper, R.drawable.ic_edit_24, routePlanEditToolbarButtonModifier(buttonRowScopeWrapper, shape, editSelected, 1, impl), 10.0f, editColor, enabled, onEditClick, impl, buttonFlags)
        } else {
            impl.skipToGroupEnd()
        }
    }
}
