/*
 * Calls BottomSheetHandle when classId is 0 and PlusFeatureBadge otherwise, passing the stored
 * modifier. Both paths compute their flags the same way.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ui.common.MainComponentsKt

class CoreComponentsLambda15(
    val modifier: Modifier,
    changed: Int,
    // Selects BottomSheetHandle (0) or PlusFeatureBadge (otherwise).
    val classId: Byte,
) : (GapComposer, Int) -> Unit {
    /**
     * This property shadows the constructor parameter and keeps only its low 8 bits. For example,
     * 0x105 becomes 5, and 5 or 1 stays 5.
     */
    val changed: Byte = changed.toByte()

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        when (classId.toInt()) {
            0 -> HtmlTextKt.BottomSheetHandle(modifier, composer, Updater.updateChangedFlags(changed.toInt() or 1))
            else -> MainComponentsKt.PlusFeatureBadge(modifier, composer, Updater.updateChangedFlags(changed.toInt() or 1))
        }
    }
}
