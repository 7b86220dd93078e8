/*
 * Holds every argument of one PlusBanner call and replays that call when invoked. It passes the
 * stored changed flags, with the lowest bit set, through Updater.updateChangedFlags, and widens
 * the defaults mask back from a byte.
 */
package com.cyrolix.bikeapp.ui.premium

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import org.slf4j.helpers.Util

class PlusPromotionComponentsLambda5(
    @JvmField val title: String,
    @JvmField val padding: Modifier?,
    @JvmField val onClick: Function0<Unit>?,
    @JvmField val backgroundColor: Long,
    @JvmField val elevation: Float,
    @JvmField val maxLines: Int,
    @JvmField val changed: Int,
    defaults: Int,
) : Function2<GapComposer, Int, Unit> {
    @JvmField val defaults: Byte = defaults.toByte()

    override fun invoke(composer: GapComposer, flags: Int) {
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        Util.PlusBanner_zSi9XkE(
            title, padding, onClick, backgroundColor, elevation, maxLines, composer, updateChangedFlags,
            defaults.toInt()
        )
    }
}
