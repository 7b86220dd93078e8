/*
 * Recomposition callback that calls BeaconPointerPositioned again with its captured position,
 * size, modifier and onClick. The force argument is unused, and the changed flags get bit 0x1 set
 * before updateChangedFlags.
 */
package com.amplitude.android.engagement.ui.anchoring

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.amplitude.android.engagement.ui.formfactors.PinNudgePosition

class PointerViewBeaconPointerPositionedClosure(
    private val pinNudgePosition: PinNudgePosition,
    private val nudgeSize: Long,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        BeaconPointerPositioned(pinNudgePosition, nudgeSize, modifier, onClick, composer, updateChangedFlags(changed or 0x1))
    }
}
