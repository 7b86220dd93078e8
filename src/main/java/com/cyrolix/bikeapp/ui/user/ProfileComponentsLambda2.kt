/*
 * Restart lambdas that call FeedUtilsKt.ProfileMenuRow (variant 0) or
 * PlannerChatSheetKt.ErrorMessage (variant 1) again with the captured text, onClick, modifier and
 * flag.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKt

/** Restart lambdas of a profile menu row (variant 0) and of the planner chat error message (variant 1). */
class ProfileComponentsLambda2 private constructor(
    @JvmField val variant: Byte,
    @JvmField val text: String?,
    @JvmField val onClick: (() -> Any?)?,
    @JvmField val modifier: Modifier?,
    @JvmField val flag: Boolean,
) : (Any?, Any?) -> Any? {

    /**
     * The two public constructors differ only in whether modifier or flag comes third, and that
     * order picks the variant. The changed argument is not stored.
     */
    constructor(text: String?, onClick: (() -> Any?)?, modifier: Modifier?, flag: Boolean, changed: Int) :
        this(0, text, onClick, modifier, flag)

    constructor(text: String?, onClick: (() -> Any?)?, flag: Boolean, modifier: Modifier?, changed: Int) :
        this(1, text, onClick, modifier, flag)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        when (variant.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                // Fixed bits 24577 go through updateChangedFlags in place of the caller's own
                // changed value.
                FeedUtilsKt.ProfileMenuRow(Updater.updateChangedFlags(24577), composer, modifier, text, onClick, flag)
                return unit
            }
            else -> {
                val composer = composerArg as GapComposer
                PlannerChatSheetKt.ErrorMessage(Updater.updateChangedFlags(1), composer, modifier, text, onClick, flag)
                return unit
            }
        }
    }
}
