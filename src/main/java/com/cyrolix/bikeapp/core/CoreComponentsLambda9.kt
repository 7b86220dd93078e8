/*
 * Holds the arguments of a button call and makes that call when invoked with a Composer. classId 0
 * calls ColorButton_zSi9XkE with contentOrLabel cast to ComposableLambdaImpl, and any other
 * classId calls MainButton_uDo3WH8 with it cast to String. Both branches share the other fields
 * and set the lowest bit of changedFlags before Updater.updateChangedFlags; for example,
 * changedFlags 6 gives 7.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class CoreComponentsLambda9(
    val onClick: Function0<Unit>,
    val contentOrLabel: Any?,
    val modifier: Modifier,
    val color: Long,
    val enabled: Boolean,
    val changedFlags: Int,
    val flags: Int,
    val classId: Int
) : Function2<Any?, Any?, Unit> {

    // classId selects which of the two merged lambdas runs
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (classId) {
            0 -> {
                val content = contentOrLabel as ComposableLambdaImpl
                val composer = composerArg as Composer
                val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
                HtmlTextKt.ColorButton_zSi9XkE(onClick, content, modifier, color, enabled, composer, updateChangedFlags, flags)
            }
            else -> {
                val label = contentOrLabel as String
                val composer = composerArg as Composer
                val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
                HtmlTextKt.MainButton_uDo3WH8(onClick, label, modifier, color, enabled, composer, updateChangedFlags, flags)
            }
        }
    }
}
