/*
 * Holds every argument of one ColoringMenu call so the composer can run that call again on its own
 * during recomposition. invoke passes the stored arguments unchanged, with changedFlags routed
 * through Updater.updateChangedFlags after bit 0 is set, plus the stored mask.
 */
package com.cyrolix.bikeapp.ui.ride.coloring

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil.util._FileSystems
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.ui.mapadapter.ColoringMode

class ColoringMenuComponentsLambda1(
    val modes: ImmutableList<ColoringMode>,
    val mode: ColoringMode?,
    val expanded: Boolean,
    val onSelect: Function1<ColoringMode, Unit>,
    val onClick: Function0<Unit>,
    val modifier: Modifier,
    val fallbackMode: ColoringMode?,
    val showLegend: Boolean,
    val iconSize: Float,
    val changedFlags: Int,
    mask: Int
): Function2<GapComposer, Int, Unit> {

    /**
     * Only the low 16 bits of the given mask survive, and toInt sign-extends them; for example,
     * 0x1FFFF becomes -1.
     */
    val mask: Short = mask.toShort()

    override fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // Setting bit 0 before the conversion applies whatever the stored flags said.
        val `$changed` = Updater.updateChangedFlags(changedFlags or 1)
        _FileSystems.ColoringMenu_eKw1uXw(
            modes,
            mode,
            expanded,
            onSelect,
            onClick,
            modifier,
            fallbackMode,
            showLegend,
            iconSize,
            composer,
            `$changed`,
            mask.toInt(),
        )
    }

}
