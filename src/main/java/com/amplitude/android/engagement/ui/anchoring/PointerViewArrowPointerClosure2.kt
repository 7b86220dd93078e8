/*
 * Recomposition callback that calls ArrowPointer again with its captured arguments. The force
 * argument is ignored. The stored changed flags are ORed with 0x1 and passed through
 * updateChangedFlags.
 */
package com.amplitude.android.engagement.ui.anchoring

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.amplitude.android.engagement.ui.formfactors.PinNudgePosition

class PointerViewArrowPointerClosure2(
    private val pinNudgePosition: PinNudgePosition,
    private val nudgeSize: Long,
    private val modifier: Modifier,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ArrowPointer(pinNudgePosition, nudgeSize, modifier, composer, updateChangedFlags(changed or 0x1))
    }
}
