/*
 * Stores one PlusFeatureToggle call, including its callbacks, so the toggle can be rerun with
 * identical arguments after invalidation.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Re-runs [PlusFeatureToggle] when its recompose scope is invalidated. */
class PlusFeatureToggleRestart(
    private val titleRes: Int,
    private val subtitleRes: Int,
    private val iconRes: Int,
    private val labelRes: Int,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The runtime's Int is ignored, and changed or 1 sets the force bit. The argument order must
     * follow PlusFeatureToggle's parameters.
     */
    override fun invoke(composer: Composer, ignored: Int) = PlusFeatureToggle(
        titleRes, subtitleRes, iconRes, labelRes,
        checked, onCheckedChange, modifier, enabled,
        onClick, composer, updateChangedFlags(changed or 1),
    )
}
