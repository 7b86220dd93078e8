package com.amplitude.android.engagement.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.amplitude.android.engagement.types.DebugStatus

/**
 * Recomposes the floating debug button with the captured arguments.
 */
internal fun DebugOverlayManagerFloatingDebugButtonClosure3(
    backgroundColor: Color,
    status: DebugStatus,
    modifier: Modifier,
    onTap: () -> Unit,
): @Composable () -> Unit = {
    FloatingDebugButton(backgroundColor, status, modifier, onTap)
}
