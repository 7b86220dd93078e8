/*
 * Re-invokes one of three composables with a captured modifier, string and change flags. invoke
 * casts its first argument to the composer, derives new flags, then dispatches on classId.
 */
package com.cyrolix.bikeapp.ui.utils

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.media3.common.FileTypes
import coil3.util.FileSystemsKt
import com.cyrolix.bikeapp.ui.ride.choice.ProgressiveRouteChoiceScreenKt

class ProfileExtensionsLambda0 : Function2<Any?, Any?, Any?> {
    // Selects which composable is invoked: 0 = avatar, 1 = route choice hint, otherwise unread badge
    val classId: Byte
    val changed: Int
    val modifier: Modifier
    val name: String

    /**
     * Always fixes classId at 2, so invoke takes the else branch and calls UnreadBadge.
     */
    constructor(modifier: Modifier, name: String, changed: Int) {
        this.classId = 2
        this.modifier = modifier
        this.name = name
        this.changed = changed
    }

    /**
     * Any classId other than 0 or 1 behaves like the first constructor.
     */
    constructor(name: String, modifier: Modifier, changed: Int, classId: Byte) {
        this.classId = classId
        this.name = name
        this.modifier = modifier
        this.changed = changed
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val gapComposer = obj as GapComposer
        obj2 as Int
        // Sets the lowest bit before updating the flags; for example, changed = 6 gives 7, while
        // an odd value stays the same.
        val m = Updater.updateChangedFlags(this.changed or 1)
        when (this.classId.toInt()) {
            0 -> {
                FileSystemsKt.AsyncAvatar(m, gapComposer, this.modifier, this.name)
            }
            1 -> {
                val modifier = this.modifier
                ProgressiveRouteChoiceScreenKt.ProgressiveRouteChoiceHintBalloonText(m, gapComposer, modifier, this.name)
            }
            else -> {
                val modifier2 = this.modifier
                FileTypes.UnreadBadge(m, gapComposer, modifier2, this.name)
            }
        }
        return Unit
    }
}
