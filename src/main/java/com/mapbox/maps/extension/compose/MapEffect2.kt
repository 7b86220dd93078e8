package com.mapbox.maps.extension.compose

import androidx.compose.runtime.GapComposer
import androidx.room.util.StringUtil

/** Recomposes the map effect with the captured key and block. */
class `MapEffectKt$MapEffect$2`(
    changed: Int,
    private val key1: Any?,
    private val block: Function3<*, *, *, *>,
) : (GapComposer, Int) -> Unit {
    private val changed: Byte = changed.toByte()

    override fun invoke(composer: GapComposer, unused: Int) {
        // The Int argument is ignored, and the stored flags are passed with bit 0 set, so 4
        // becomes 5.
        StringUtil.MapEffect(key1, block, composer, changed.toInt() or 0b1)
    }
}
