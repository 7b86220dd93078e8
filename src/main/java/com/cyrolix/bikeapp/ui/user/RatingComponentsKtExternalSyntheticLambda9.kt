/*
 * Re-runs RatingAnimation (id 0) or SpecialNotice (id 1) with the arguments captured at
 * construction. number holds the animation resource in case 0 but the caller's changed mask in
 * case 1.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import java.io.Serializable
import kotlin.collections.SetsKt

class RatingComponentsKtExternalSyntheticLambda9 : Function2<Any?, Any?, Any?> {
    @JvmField val lambdaId: Byte
    @JvmField val payload: Serializable?
    @JvmField val modifier: Modifier?
    @JvmField val number: Int
    /**
     * Stored as a Byte: defaults.toByte() keeps the low 8 bits, so 0x102 becomes 2, and toInt()
     * sign-extends on read, so 0x80 reads back as -128.
     */
    @JvmField val defaultsMask: Byte

    constructor(changed: Int, defaults: Int, modifier: Modifier?, text: String?) {
        lambdaId = 1
        payload = text
        this.modifier = modifier
        number = changed
        defaultsMask = defaults.toByte()
    }

    constructor(animationRes: Int, modifier: Modifier?, keyPath: Array<String>?, changed: Int, defaults: Int) {
        lambdaId = 0
        number = animationRes
        this.modifier = modifier
        payload = keyPath
        defaultsMask = defaults.toByte()
    }

    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        when (lambdaId.toInt()) {
            0 -> {
                val keyPath = payload as Array<String>?
                val composer = composerObject as GapComposer?
                val changedFlags = Updater.updateChangedFlags(1)
                FeedUtilsKt.RatingAnimation(number, modifier, keyPath, composer, changedFlags, defaultsMask.toInt())
                return Unit
            }
            else -> {
                val text = payload as String?
                val composer = composerObject as GapComposer?
                SetsKt.SpecialNotice(Updater.updateChangedFlags(number or 1), defaultsMask.toInt(), composer, modifier, text)
                return Unit
            }
        }
    }
}
