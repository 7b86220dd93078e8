/*
 * Composes one of two button rows from the two click callbacks: classId 0 renders
 * GroupRideFragmentKt.JoinedButtons, and any other value renders PKCEUtil.Content. In both,
 * function0 is the left click and function is the leave action.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

import com.facebook.login.PKCEUtil

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class GroupRideButtonsLambda(
    val function0: Function0<Unit>,
    val function: Function0<Unit>,
    i: Int,
    // Selects which of the two button rows is composed.
    val classId: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val onLeave = function
        val onLeftClick: Function0<Unit> = function0
        // p1 must be the Composer. p2 is ignored, and the changed flags are always built from 1
        // rather than taken from the caller.
        val composer = p1 as Composer
        val changed = Updater.updateChangedFlags(1)
        when (classId) {
            0 -> GroupRideFragmentKt.JoinedButtons(onLeftClick, onLeave, composer, changed)
            else -> PKCEUtil.Content(onLeftClick, onLeave, composer, changed)
        }
    }
}
