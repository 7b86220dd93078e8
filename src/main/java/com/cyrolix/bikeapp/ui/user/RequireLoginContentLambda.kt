/*
 * Replays a stored call to RequireLoginScreen_3GLzNTs as a Function2 of composer and an ignored
 * second argument. Bit 0 is forced on in the changed flags before the call.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType

class RequireLoginContentLambda(
    private val list: List<*>,
    private val consentsType: IntroSignupConsentsType,
    private val function: Function1<*, *>,
    private val modifier: Modifier,
    private val firstDp: Float,
    private val secondDp: Float,
    private val changedFlags: Int,
    defaultFlags: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Narrowed to a byte, so only the low 8 bits survive. For example, 0x1FF is stored as -1 and
     * then passed on as -1, with all bits set.
     */
    private val defaultFlags: Byte = defaultFlags.toByte()

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val empty = Unit
        val composer = p0 as GapComposer
        // For example, a stored changedFlags of 6 becomes 7 before updateChangedFlags.
        val changed = updateChangedFlags(this.changedFlags or 1)
        val defaults = this.defaultFlags.toInt()
        FeedUtilsKt.RequireLoginScreen_3GLzNTs(
            list,
            consentsType,
            function,
            modifier,
            firstDp,
            secondDp,
            composer,
            changed,
            defaults,
        )
        return empty
    }
}
