/*
 * Stores the arguments of one UserLevel call so that call can be replayed later as a (Composer,
 * Int) function.
 */
package com.cyrolix.bikeapp.ui.utils

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class ProfileExtensionsKtLambda1(
    val level: Int,
    val modifier: Modifier,
    val amount: Long,
    val size: Float,
    val changed: Int,
    val mask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignore: Int) {
        // Sets the lowest bit of the stored flags before forwarding them; the Int passed to invoke
        // is ignored.
        val changed = Updater.updateChangedFlags(changed or 0b1)
        UserLevel(level, modifier, amount, size, composer, changed, mask)
    }
}
