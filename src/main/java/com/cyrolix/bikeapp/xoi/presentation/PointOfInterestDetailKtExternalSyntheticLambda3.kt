/*
 * Forwards a composable call to one of three leaf composables, chosen by classId. Each call
 * receives the captured modifier, action and flag, plus a composer taken from the first invoke
 * argument. The first constructor fixes classId at 1, while the second lets the caller pick the
 * branch. The second invoke argument is never read.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

// Shared composable lambda: 0 = down-vote button, 1 = selection handle icon, otherwise up-vote button.
class PointOfInterestDetailKtExternalSyntheticLambda3 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch once per invoke; any value other than 0 or 1 falls through to the up-vote
     * button.
     */
    val classId: Int
    val modifier: Modifier?
    val action: Function0<Unit>?
    val flag: Boolean
    /**
     * Every branch sets the lowest bit of this bitmask before passing it on, so changed = 4
     * becomes 5, while 1 stays 1.
     */
    val changed: Int

    /**
     * An instance built here always renders the selection handle icon, whatever the other
     * arguments are.
     */
    constructor(changed: Int, modifier: Modifier?, action: Function0<Unit>?, flag: Boolean) {
        this.classId = 1
        this.modifier = modifier
        this.action = action
        this.flag = flag
        this.changed = changed
    }

    constructor(flag: Boolean, modifier: Modifier?, action: Function0<Unit>?, changed: Int, classId: Int) {
        this.classId = classId
        this.flag = flag
        this.modifier = modifier
        this.action = action
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = classId
        val unit = Unit
        val changedFlags = changed
        val function = action
        val currentModifier = modifier
        val currentFlag = flag
        val composer = p1 as Composer?
        when (id) {
            0 -> {
                // Each branch passes the bitmask first and the composer second, followed by the
                // modifier, action and flag.
                PlaceChooserChipsKt.DownVoteButton(Updater.updateChangedFlags(changedFlags or 1), composer,
                    currentModifier, function, currentFlag)
                return unit
            }
            1 -> {
                SimpleLayoutKt.SelectionHandleIcon(Updater.updateChangedFlags(changedFlags or 1), composer,
                    currentModifier, function, currentFlag)
                return unit
            }
            else -> {
                PlaceChooserChipsKt.UpVoteButton(Updater.updateChangedFlags(changedFlags or 1), composer,
                    currentModifier, function, currentFlag)
                return unit
            }
        }
    }
}
