/*
 * Re-invokes one of three button composables with captured arguments, and classId makes the
 * choice: OutlineButton_uDo3WH8 for 0, MainButton_uDo3WH8 for 1, and the content-slot
 * OutlineButton_T042LqI for any other id. The constructor used fixes the type stored in content,
 * and invoke casts content to match the branch, so the constructor and classId must agree. Each
 * branch reads the composer from the first argument and ORs the lowest bit into changed before
 * updateChangedFlags.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class CoreComponentsLambda4 : Function2<Any?, Any?, Any?> {
    val classId: Byte
    val onClick: Function0<*>
    val modifier: Modifier
    val textColor: Long
    val enabled: Boolean

    // the button text for classId 0 and 1, the button content for classId 2
    val content: Any
    val changed: Int
    val default: Byte

    /**
     * Content-slot form, where classId is always 2, which reaches the else branch and its
     * ComposableLambdaImpl cast.
     */
    constructor(onClick: Function0<*>, modifier: Modifier, textColor: Long, enabled: Boolean, content: ComposableLambdaImpl, changed: Int, default: Int) {
        this.classId = 2
        this.onClick = onClick
        this.modifier = modifier
        this.textColor = textColor
        this.enabled = enabled
        this.content = content
        this.changed = changed
        // Only the low eight bits of default are kept, and each branch widens them back with
        // toInt().
        this.default = default.toByte()
    }

    /**
     * Text form, where classId must be 0 or 1, because any other value reaches the else branch,
     * which casts the String content to ComposableLambdaImpl and throws ClassCastException.
     */
    constructor(onClick: Function0<*>, text: String, modifier: Modifier, textColor: Long, enabled: Boolean, changed: Int, default: Int, classId: Byte) {
        this.classId = classId
        this.onClick = onClick
        this.content = text
        this.modifier = modifier
        this.textColor = textColor
        this.enabled = enabled
        this.changed = changed
        this.default = default.toByte()
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // classId selects which composable is re-invoked
        when (classId.toInt()) {
            0 -> {
                val composer = obj as GapComposer
                val changedFlags = Updater.updateChangedFlags(changed or 1)
                HtmlTextKt.OutlineButton_uDo3WH8(onClick, content as String, modifier, textColor, enabled, composer, changedFlags, default.toInt())
                return Unit
            }
            1 -> {
                val composer = obj as GapComposer
                val changedFlags = Updater.updateChangedFlags(changed or 1)
                HtmlTextKt.MainButton_uDo3WH8(onClick, content as String, modifier, textColor, enabled, composer, changedFlags, default.toInt())
                return Unit
            }
            else -> {
                val composer = obj as GapComposer
                val changedFlags = Updater.updateChangedFlags(changed or 1)
                HtmlTextKt.OutlineButton_T042LqI(onClick, modifier, textColor, enabled, content as ComposableLambdaImpl, composer, changedFlags, default.toInt())
                return Unit
            }
        }
    }
}
