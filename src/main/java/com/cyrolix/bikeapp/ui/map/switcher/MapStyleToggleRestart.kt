/*
 * Stores one MapStyleToggle call so it can be rerun with the same arguments when its scope is
 * invalidated.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Re-runs [MapStyleToggle] when its recompose scope is invalidated. */
class MapStyleToggleRestart(
    private val styleNameRes: Int,
    private val iconRes: Int,
    private val selected: Boolean,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * defaults is passed through untouched, while changed or 1 forces the body to run.
     */
    override fun invoke(composer: Composer, ignored: Int) = MapStyleToggle(
        styleNameRes, iconRes, selected, modifier,
        enabled, composer, updateChangedFlags(changed or 1), defaults,
    )
}
