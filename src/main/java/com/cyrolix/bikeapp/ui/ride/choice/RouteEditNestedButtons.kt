/*
 * Renders the move-map and edit buttons inside a ButtonRowScopeWrapper scope. Each button is
 * coloured primary when its selected flag is set and interactiveIcon otherwise. Both buttons are
 * disabled while editing is true. Both take their modifier from the shared toolbar helper, using
 * the theme's large shape and an index of 0 or 1.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.room.TransactorKt

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.ui.main.explore.views.ButtonRowScopeWrapper

class RouteEditNestedButtons(
    private val moveMapSelected: Boolean,
    private val editing: Boolean,
    private val onMoveMap: () -> Unit,
    private val editSelected: Boolean,
    private val onEdit: () -> Unit,
) : Function3<ButtonRowScopeWrapper, GapComposer, Int, Unit> {
    override fun invoke(
        buttonRowScopeWrapper: ButtonRowScopeWrapper,
        composer: GapComposer,
        changedFlags: Int,
    ) {
        var changedFlags: Int = changedFlags
        // If the caller left the scope's change bits unset, they are filled in by asking the
        // composer whether buttonRowScopeWrapper changed, so the skip check below takes the scope
        // into account.
        if (changedFlags and 6 == 0) {
            changedFlags = changedFlags or if (composer.changed(buttonRowScopeWrapper)) 4 else 2
        }
        if (composer.shouldExecute(
                changedFlags and 0x13 != 18,
                changedFlags and 1
            )
        ) {
            val large: RoundedCornerShape =
                (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).large
            // local is assigned in both branches and reused further down for the edit button's
            // colour.
            val local: StaticProvidableCompositionLocal<*>
            val moveMapColor: Long
            if (moveMapSelected) {
                composer.startReplaceGroup(1761658949)
                local = CoreThemeKt.LocalBikeAppColors
                moveMapColor = (composer.consume(local) as BikeAppColors).primary
            } else {
                composer.startReplaceGroup(1761660013)
                local = CoreThemeKt.LocalBikeAppColors
                moveMapColor = (composer.consume(local) as BikeAppColors).interactiveIcon
            }
            composer.end(false)
            // Editing disables both buttons, whichever of them is selected.
            val enabled = !editing
            // The move-map button passes index 0 and the edit button index 1, each with its own
            // selected flag, so the helper can shape and style the two positions differently.
            val buttonModifier: Modifier = MapMatchedRouteCardKt.`RoutePlanEditToolbar$lambda$0$0$0$buttonModifier`(
                buttonRowScopeWrapper,
                large,
                moveMapSelected,
                0,
                composer
            )
            // Computed once and shared by both NestedButton calls. Masking with 0xe keeps the
            // 4-or-2 value set above, so the buttons see whether the scope changed; the remaining
            // bits are fixed.
            val buttonFlags = changedFlags and 0xe or 0x6180
            TransactorKt.NestedButton_hsb5A9U(
                buttonRowScopeWrapper,
                R.drawable.ic_move_map,
                buttonModifier,
                10.0f,
                moveMapColor,
                enabled,
                onMoveMap,
                composer,
                buttonFlags
            )
            // editSelected is read independently of moveMapSelected, so both buttons can show the
            // primary colour at the same time.
            val editColor: Long
            if (editSelected) {
                composer.startReplaceGroup(1761673957)
                editColor = (composer.consume(local) as BikeAppColors).primary
            } else {
                composer.startReplaceGroup(1761675021)
                editColor = (composer.consume(local) as BikeAppColors).interactiveIcon
            }
            composer.end(false)
            TransactorKt.NestedButton_hsb5A9U(
                buttonRowScopeWrapper,
                R.drawable.ic_edit_24,
                MapMatchedRouteCardKt.`RoutePlanEditToolbar$lambda$0$0$0$buttonModifier`(
                    buttonRowScopeWrapper, large, editSelected, 1,
                    composer
                ),
                10.0f,
                editColor,
                enabled,
                onEdit,
                composer,
                buttonFlags
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
