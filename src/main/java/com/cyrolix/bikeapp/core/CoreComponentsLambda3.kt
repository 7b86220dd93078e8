/*
 * Packs the arguments of one of two composable calls into one Function2 that takes a Composer as
 * its first argument: OutlineButton_ww6aTOc with a String label, or PlusAdCountdown_ABIMYHs with a
 * PromotionType. Each constructor fills the shared fields and fixes classId, and invoke reads
 * classId to pick the call. The payload field holds the label or the PromotionType, so its cast
 * succeeds only under the classId set by the same constructor.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil3.util.IntPair
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType

class CoreComponentsLambda3 : Function2<Any?, Any?, Unit> {

    constructor(
        onClick: Function0<Unit>,
        text: String,
        modifier: Modifier,
        color: Long,
        dummy: Int,
        defaultCount: Int
    ) {
        this.onClick = onClick
        this.payload = text
        this.modifier = modifier
        this.color = color
        this.flags = defaultCount
        this.classId = 0
    }

    constructor(
        color: Long,
        type: PromotionType,
        modifier: Modifier,
        countDown: () -> Unit,
        defaultCount: Int
    ) {
        this.color = color
        this.payload = type
        this.modifier = modifier
        this.onClick = countDown
        this.flags = defaultCount
        this.classId = 1
    }

    val classId: Int
    val color: Long
    val flags: Int
    val modifier: Modifier
    val onClick: Function0<Unit>
    val payload: Any?

    // classId selects which of the two merged lambdas runs
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (classId) {
            0 -> {
                val text = payload as String
                val composer = composerArg as Composer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                HtmlTextKt.OutlineButton_ww6aTOc(onClick, text, modifier, color, composer, updateChangedFlags, flags)
            }
            else -> {
                val type = payload as PromotionType
                val composer = composerArg as Composer
                // Unlike branch 0, flags is ORed with 1 into the value given to
                // Updater.updateChangedFlags instead of being passed as its own argument; for
                // example, defaultCount 4 becomes 4 or 1 = 5.
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                IntPair.PlusAdCountdown_ABIMYHs(color, type, modifier, onClick, composer, updateChangedFlags)
            }
        }
    }
}
