/*
 * Holds the arguments of an itemized surface card and renders it through
 * HtmlTextKt.ItemizedSurfaceCard_zSi9XkE whenever it is invoked with a composer.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

class CoreComponentsKtExternalSyntheticLambda21(
    @JvmField val items: ImmutableList<*>,
    @JvmField val modifier: Modifier,
    @JvmField val slot: Function2<*, *, *>,
    @JvmField val color: Long,
    @JvmField val elevation: Float,
    @JvmField val content: ComposableLambdaImpl,
    changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The flags are always computed from the constant 196993, and the changed value passed to
        // invoke is not used.
        val updateChangedFlags = Updater.updateChangedFlags(196993)
        HtmlTextKt.ItemizedSurfaceCard_zSi9XkE(
            items, modifier, slot, color, elevation, content, composer, updateChangedFlags
        )
    }
}
