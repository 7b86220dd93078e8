/*
 * Re-invokes a text composable with the captured title, modifier, colour and style:
 * ButtonText_cf5BqRc when classId is 0 and PlaceAnnotatedText_cf5BqRc for any other id. Both calls
 * take the same argument list, the composer from the first argument of invoke and the full
 * changedBits value with its lowest bit set.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKt

class CoreComponentsLambda6(
    val title: String,
    val modifier: Modifier,
    val textcolor: Long,
    val textStyle: TextStyle,
    i: Int,
    i1: Int,
    val classId: Byte,
) : Function2<Any?, Any?, Any?> {
    val changed: Byte = i.toByte()
    /**
     * Only the low eight bits of i1 are kept, and invoke widens them with toInt() for the defaults
     * argument.
     */
    val default: Byte = i1.toByte()
    /**
     * Keeps the whole Int i, and invoke reads this field, so bits above the low eight still reach
     * updateChangedFlags.
     */
    private val changedBits: Int = i

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // classId selects which composable is re-invoked
        when (classId.toInt()) {
            0 -> {
                val composer = obj as GapComposer
                val changedFlags = Updater.updateChangedFlags(changedBits or 1)
                HtmlTextKt.ButtonText_cf5BqRc(title, modifier, textcolor, textStyle, composer, changedFlags, default.toInt())
                return Unit
            }
            else -> {
                val composer = obj as GapComposer
                val changedFlags = Updater.updateChangedFlags(changedBits or 1)
                PlannerChatSheetKt.PlaceAnnotatedText_cf5BqRc(title, modifier, textcolor, textStyle, composer, changedFlags, default.toInt())
                return Unit
            }
        }
    }
}
