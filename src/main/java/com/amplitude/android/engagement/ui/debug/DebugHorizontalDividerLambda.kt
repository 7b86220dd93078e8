/*
 * Wraps three composable calls as two-argument function objects that take a Composer and a
 * changed-flags number. One calls DebugHorizontalDivider again with stored flags, and the other
 * two show a string resource as bold or plain text. The text wrappers draw unless the masked flags
 * equal 2 while the composer is skipping; in that case they call skipToGroupEnd.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.text.font.FontWeight
import coil.util._Collections
import kotlin.jvm.internal.Lambda

/**
 * The second argument must cast to Number or invoke throws, but only the stored changed value
 * reaches the divider call.
 */
internal class DebugHorizontalDividerLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    private val changed: Int

    constructor(changed: Int) : super(2) {
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // OR with 1 sets the lowest bit before Updater.updateChangedFlags runs, so a stored
        // changed of 0 becomes 1 and 4 becomes 5.
        DebugHorizontalDivider(composer, Updater.updateChangedFlags(this.changed or 1)); return Unit
    }
}

// Shows a string resource as bold text.
internal class DebugHorizontalDividerLambda_1 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    private val textRes: Int

    constructor(textRes: Int, changed: Int) : super(2) {
        this.textRes = textRes
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // For p2 = 2, 2 and 0x0b is 2, so a skipping composer jumps to the group end; p2 = 3 gives
        // 3, which is not 2, so the text is drawn.
        if ((((p2 as Number).toInt() and 0x0b) != 2 || !composer.skipping)) {
            TextKt.Text_fLXpl1I(_Collections.stringResource(composer, textRes), null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, null, null, composer, 196608, 65502); return Unit
        }; composer.skipToGroupEnd(); return Unit
    }
}

// Shows a string resource as plain text.
internal class DebugHorizontalDividerLambda_2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    private val textRes: Int

    constructor(textRes: Int, changed: Int) : super(2) {
        this.textRes = textRes
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if ((((p2 as Number).toInt() and 0x0b) != 2 || !composer.skipping)) {
            TextKt.Text_fLXpl1I(_Collections.stringResource(composer, textRes), null, 0L, 0L, null, 0L, 0L, 0, false, 0, null, null, composer, 0, 65534); return Unit
        }; composer.skipToGroupEnd(); return Unit
    }
}
