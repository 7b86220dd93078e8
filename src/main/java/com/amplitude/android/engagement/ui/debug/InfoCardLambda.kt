/*
 * Adapts stored content to a three-argument ColumnScope slot. It calls content with the stored
 * dirty flags masked to 0x0e, unless the changed flags masked with 0x51 equal 16 while the
 * composer is skipping.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlin.jvm.internal.Lambda

internal class InfoCardLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    private val content: ComposableLambdaImpl

    private val dirty: Int

    constructor(content: ComposableLambdaImpl, dirty: Int) : super(3) {
        this.content = content
        this.dirty = dirty
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ColumnScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Example: changed 16 gives 16 and 0x51 = 16, so a skipping composer ends the group; 17
        // gives 17, so the content is drawn.
        if ((changed and 0x51) != 16 || !composer.skipping) {
        content(
            composer,
           this.dirty and 0x0e,
        )
        } else {
             composer.skipToGroupEnd()
        }
        return Unit
    }
}
