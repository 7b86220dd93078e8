/*
 * Restart lambdas that call FeedUtilsKt.ProfileAvatar (variant 0) or L.LegacyIntercomPrimaryButton
 * (variant 1) again with the captured fields. The constructor's parameter list decides the
 * variant.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.airbnb.lottie.L

/** Restart lambdas of the profile avatar (variant 0) and of the legacy Intercom primary button (variant 1). */
class ProfileComponentsLambda5 private constructor(
    @JvmField val variant: Byte,
    @JvmField val text: String?,
    @JvmField val number: Int,
    @JvmField val icon: Int?,
    @JvmField val modifier: Modifier?,
    @JvmField val onClick: (() -> Any?)?,
) : (Any?, Any?) -> Any? {

    /**
     * For variant 0, number is the avatar id and text the avatar URL, the same positions
     * ProfileAvatar takes them in the profile card. The changed argument is dropped.
     */
    constructor(number: Int, changed: Int, modifier: Modifier?, icon: Int?, text: String?, onClick: (() -> Any?)?) :
        this(0, text, number, icon, modifier, onClick)

    /**
     * Variant 1 keeps the caller's changed bits in number instead of discarding them.
     */
    constructor(text: String?, modifier: Modifier?, icon: Int?, onClick: (() -> Any?)?, number: Int) :
        this(1, text, number, icon, modifier, onClick)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        when (variant.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // Constant bits 1 are used, whatever the caller's changed value was.
                FeedUtilsKt.ProfileAvatar(number, updateChangedFlags, composer, modifier, icon, text, onClick)
                return unit
            }
            else -> {
                val composer = composerArg as GapComposer
                // here number carries the caller's changed flags
                val updateChangedFlags = Updater.updateChangedFlags(number or 1)
                L.LegacyIntercomPrimaryButton(text, modifier, icon, onClick, composer, updateChangedFlags)
                return unit
            }
        }
    }
}
