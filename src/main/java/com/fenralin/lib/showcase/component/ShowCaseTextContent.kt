/*
 * Composable pass-through that forwards the targets, target bounds, target radius and
 * content-position callback unchanged to ShowCaseText, which reports layout coordinates back
 * through that callback.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

@Composable
internal fun ShowCaseTextContent(
    targets: IntroShowcaseTargets,
    boundsInParent: Rect,
    targetRadius: Float,
    getContentPosition: (LayoutCoordinates) -> Unit
) {
    ShowCaseText(
        targets,
        boundsInParent,
        targetRadius,
        getContentPosition
    )
}
