package com.mapbox.maps.extension.compose

import com.mapbox.maps.MapView
import kotlinx.coroutines.CoroutineScope

class `MapEffectKt$MapEffect$1`(
    private val block: suspend CoroutineScope.(MapView) -> Unit,
    private val map: MapView,
    private val classId: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs [block] on [map] within [scope].
     *
     * @param scope [CoroutineScope] the block is run in
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Every classId value, including any besides 0 and 1, runs the same block with scope as
        // receiver and map as argument.
        when (classId.toInt()) {
            0 -> block.invoke(scope, map)
            1 -> block.invoke(scope, map)
            else -> block.invoke(scope, map)
        }
    }
}
