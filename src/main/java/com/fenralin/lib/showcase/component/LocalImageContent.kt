/*
 * Composable pass-through that forwards the modifier, content scale, Coil mask transformation and
 * alpha to LocalImage in the same order, with no state or logic of its own.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.transform.Transformation
import com.revenuecat.purchases.ui.revenuecatui.composables.LocalImage

@Composable
internal fun LocalImageContent(
    modifier: Modifier,
    contentScale: ContentScale,
    mask: Transformation,
    alpha: Float
) {
    LocalImage(
        modifier,
        contentScale,
        mask,
        alpha
    )
}
