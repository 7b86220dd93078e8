/*
 * Fills an InspectorInfo with a modifier name and two Dp properties built from x and y, using
 * offset names when classId is 0 and padding names for any other id.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp

// classId 0 describes an offset modifier, any other value a padding modifier.
class OffsetLambda0(
    val x: Float,
    val y: Float,
    val classId: Int,
) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        when (classId) {
            0 -> {
                info.name = "offset"
                val properties = info.properties
                // The raw floats are wrapped as Dp values, so x of 4f is recorded as 4.dp.
                properties.set("x", Dp(x))
                properties.set("y", Dp(y))
            }
            else -> {
                info.name = "padding"
                val properties = info.properties
                // The same x and y fields feed horizontal and vertical here.
                properties.set("horizontal", Dp(x))
                properties.set("vertical", Dp(y))
            }
        }
    }
}
