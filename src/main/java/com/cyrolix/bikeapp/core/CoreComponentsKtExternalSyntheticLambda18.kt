/*
 * Holds an icon id, modifier and color and renders them with HtmlTextKt.ButtonIcon_ww6aTOc
 * whenever it is invoked with a composer.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class CoreComponentsKtExternalSyntheticLambda18(
    @JvmField val icon: Int,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Ignores the incoming changed value, so the flags always come from the constant 1.
        val updateChangedFlags = Updater.updateChangedFlags(1)
        HtmlTextKt.ButtonIcon_ww6aTOc(icon, modifier, color, composer, updateChangedFlags)
    }
}
