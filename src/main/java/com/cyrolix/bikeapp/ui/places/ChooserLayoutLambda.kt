/*
 * Provides layout callbacks that write measured sizes into a shared `MutableState` and build
 * magnifier modifiers, with `classId` picking the behaviour. Branch 0 stores a laid-out node's
 * height as Dp. Branch 2 and the default branch convert a DpSize into a pixel IntSize. Branches 1
 * and 3 build a magnifier whose size listener is a new instance over the same `density` and
 * `state` (branch 2 or the default), so the magnifier's size lands in that same state.
 */
package com.cyrolix.bikeapp.ui.places

import android.os.Build

import androidx.compose.foundation.Magnifier_androidKt
import androidx.compose.foundation.PlatformMagnifierFactoryApi28Impl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda3`

import com.mapbox.maps.`MapboxMap$$ExternalSyntheticLambda1`

class ChooserLayoutLambda(
    val density: Density,
    val state: MutableState<Any?>,
    val classId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        var modifier: Modifier? = null
        val unit = Unit
        return when (classId) {
            0 -> {
                val coordinates = obj as LayoutCoordinates
                // Height is kept in the lower 32 bits of the packed size
                val height = density.toDp_u2uoSUM((coordinates.getSize_YbymL2g() and 0xffffffffL).toInt())
                state.value = Dp(height)
                unit
            }
            1 -> {
                val sourceCenter = obj as Function0<*>
                val centerProvider = `RoomDatabase$$ExternalSyntheticLambda3`(2, sourceCenter)
                // With branch 2, the listener overwrites `state` with an IntSize, replacing
                // whatever value it held before.
                val sizeListener = ChooserLayoutLambda(density, state, 2)
                if (Magnifier_androidKt.`isPlatformMagnifierSupported$default`()) {
                    modifier = Magnifier_androidKt.`magnifier_jPUL71Q$default`(centerProvider, sizeListener,
                            if (Build.VERSION.SDK_INT == 28) PlatformMagnifierFactoryApi28Impl.INSTANCE
                            else PlatformMagnifierFactoryApi28Impl.`INSTANCE$1`)
                } else {
                    `MapboxMap$$ExternalSyntheticLambda1`.`m$1`("Magnifier is only supported on API level 28 and higher.")
                }
                modifier
            }
            2 -> {
                val size = obj as DpSize
                val widthPx = density.roundToPx_0680j_4(DpSize.getWidth_D9Ej5fM(size.packedValue))
                // Width goes into the upper 32 bits and height is masked into the lower 32, so a
                // negative height cannot spill into the width bits; for example, 100×50 dp at
                // density 2 gives 200 and 100 px, packed as (200 shl 32) or 100.
                val packedSize = (density.roundToPx_0680j_4(DpSize.getHeight_D9Ej5fM(size.packedValue)).toLong()
                        and 0xffffffffL) or (widthPx.toLong() shl 32)
                state.value = IntSize(packedSize)
                unit
            }
            3 -> {
                val sourceCenter = obj as Function0<*>
                val centerProvider = `RoomDatabase$$ExternalSyntheticLambda3`(3, sourceCenter)
                // Same as branch 1, but with the centre provider built from variant 3 and the size
                // listener using the default branch.
                val sizeListener = ChooserLayoutLambda(density, state, 4)
                if (Magnifier_androidKt.`isPlatformMagnifierSupported$default`()) {
                    modifier = Magnifier_androidKt.`magnifier_jPUL71Q$default`(centerProvider, sizeListener,
                            if (Build.VERSION.SDK_INT == 28) PlatformMagnifierFactoryApi28Impl.INSTANCE
                            else PlatformMagnifierFactoryApi28Impl.`INSTANCE$1`)
                } else {
                    `MapboxMap$$ExternalSyntheticLambda1`.`m$1`("Magnifier is only supported on API level 28 and higher.")
                }
                modifier
            }
            else -> {
                val size = obj as DpSize
                val widthPx = density.roundToPx_0680j_4(DpSize.getWidth_D9Ej5fM(size.packedValue))
                val packedSize = (density.roundToPx_0680j_4(DpSize.getHeight_D9Ej5fM(size.packedValue)).toLong()
                        and 0xffffffffL) or (widthPx.toLong() shl 32)
                state.value = IntSize(packedSize)
                unit
            }
        }
    }
}
