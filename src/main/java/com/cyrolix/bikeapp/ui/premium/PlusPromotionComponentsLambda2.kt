/*
 * Stores the arguments of one PlusBanner_q9LK7_k call and repeats that call, with the supplied
 * composer, each time this function is invoked.
 */
package com.cyrolix.bikeapp.ui.premium

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.room.Room

class PlusPromotionComponentsLambda2(
    private val title: String,
    private val modifier: Modifier,
    private val onClick: Function0<Unit>,
    private val color: Long,
    private val alpha: Float,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Sets bit 0 of changed before handing it to updateChangedFlags.
        val changedFlags = Updater.updateChangedFlags(changed or 1)
        // Passes the stored arguments in order, with the composer just before the flags, and
        // passes defaults unchanged.
        Room.PlusBanner_q9LK7_k(
            title,
            modifier,
            onClick,
            color,
            alpha,
            composer,
            changedFlags,
            defaults
        )
    }
}
