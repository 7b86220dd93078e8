/*
 * Composes a circular settings button inside a Box slot, labelled by
 * R.string.navigation_display_settings with the settings_24 icon. Its click handler is a
 * NavigationFragmentLambda52 that holds fragment, isSettingsVisible and id 27. The handler is
 * cached in the composer so recomposition reuses it. bottomBarHeight becomes the button's end
 * padding, and the top padding is fixed at 10.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.room.MapButton
import com.cyrolix.bikeapp.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import org.slf4j.helpers.Util

class NavigationFragmentLambda43(
    private val bottomBarHeight: Float,
    private val fragment: NavigationFragment,
    private val isSettingsVisible: MutableState<Boolean>,
) : Function3<BoxScope, Composer, Int, Unit> {
    override operator fun invoke(boxScope: BoxScope, composer: Composer, i: Int) {
        val composer = composer as GapComposer
        if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            val string = Util.stringResource(R.string.navigation_display_settings, composer)
            val asDrawableResourceId = R.drawable.settings_24
            val circleShape = CircleShape
            // changedInstance checks the fragment by identity and changed checks the state holder;
            // if either reports a change, a new handler replaces the cached one.
            val changed = composer.changedInstance(fragment) or composer.changed(isSettingsVisible)
            var remembered = composer.rememberedValue()
            // Empty means nothing is stored at this slot yet, as on the first composition.
            if (changed || remembered === Composer.Companion.Empty) {
                remembered = NavigationFragmentLambda52(fragment, isSettingsVisible, 27.toByte())
                composer.updateRememberedValue(remembered)
            }
            // The cast holds because this slot only ever stores the NavigationFragmentLambda52
            // created above.
            MapButton(
                icon = asDrawableResourceId,
                contentDescription = string,
                shape = circleShape,
                paddingEnd = bottomBarHeight,
                paddingTop = 10.0f,
                onClick = remembered as Function0<Unit>,
                composer = composer,
                changed = 196608,
                default = 4
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
