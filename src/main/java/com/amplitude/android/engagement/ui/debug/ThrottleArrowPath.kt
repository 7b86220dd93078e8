package com.amplitude.android.engagement.ui.debug

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Arrow under the throttle tooltip: tip at the bottom centre, base along the top edge
internal val ThrottleArrowPath: Path.(Size, LayoutDirection) -> Unit = { size, _ ->
    moveTo(size.width / 2f, size.height)
    lineTo(0f, 0f)
    lineTo(size.width, 0f)
    close()
}
