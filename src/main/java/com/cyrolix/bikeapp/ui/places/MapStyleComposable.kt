/*
 * Wraps a map style uri as a composable lambda that emits the style when the composer requires
 * this group to run, and skips the group otherwise.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.runtime.GapComposer
import androidx.tracing.Trace

import com.cyrolix.bikeapp.ui.map.MapStyleUri

private class MapStyleComposable(private val uri: MapStyleUri): Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            Trace.MapStyle(uri.uri, null, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
