/*
 * Holds the arguments for one of two composables and re-runs it when invoked with a composer. With
 * classId 0 it calls SectionTitle with a text string, and with classId 1 it calls
 * PlannerChatUsageLimitBanner with a click callback stored in the same text field. Each
 * constructor fixes classId, so the cast in invoke matches what was stored. The changed argument
 * given to invoke is ignored, and flags come only from the captured values.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKt

class CoreComponentsLambda0 : (GapComposer, Int) -> Unit {
    // Selects which composable this lambda re-invokes.
    val classId: Byte
    val color: Long
    val text: Any
    val modifier: Modifier
    val flags: Byte
    private val changedFlags: Int

    constructor(color: Long, onClick: () -> Unit, modifier: Modifier, changed: Int) {
        classId = 1
        this.color = color
        this.text = onClick
        this.modifier = modifier
        // flags keeps only the low 8 bits of changed; changedFlags keeps all of them. For classId 1
        // flags holds changed flags, not defaults.
        this.flags = changed.toByte()
        this.changedFlags = changed
    }

    constructor(text: String, modifier: Modifier, color: Long, changed: Int, default: Int) {
        classId = 0
        this.text = text
        this.modifier = modifier
        this.color = color
        // Only the low 8 bits of default survive, and Byte is signed. A default of 0x104 reaches
        // SectionTitle as 4, and 0x80 comes back from toInt as -128.
        this.flags = default.toByte()
        this.changedFlags = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: GapComposer, changed: Int) {
        when (classId.toInt()) {
            0 -> {
                // This constructor does not keep its changed parameter, so this branch always
                // passes 1 to updateChangedFlags.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                HtmlTextKt.SectionTitle_FNF3uiM(text as String, modifier, color, composer, updateChangedFlags, flags.toInt())
            }
            else -> {
                // Bit 0 is set on top of the full stored value, so a changed of 4 is passed on as
                // 5.
                val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
                PlannerChatSheetKt.PlannerChatUsageLimitBanner(color, text as () -> Unit, modifier, composer, updateChangedFlags)
            }
        }
    }
}
