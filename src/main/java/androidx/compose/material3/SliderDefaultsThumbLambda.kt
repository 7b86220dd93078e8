/*
 * Composable lambda that forwards its captured interaction source, modifier, colors, enabled flag
 * and color, together with the given composer, to the defaults' Thumb function.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class SliderDefaultsThumbLambda(
    private val defaults: SliderDefaults,
    private val interactionSource: MutableInteractionSourceImpl,
    private val modifier: Modifier,
    private val colors: SliderColors,
    private val enabled: Boolean,
    private val color: Long,
    changed: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The second argument is ignored; the changed flags passed on come from a fixed constant, not
     * from o2.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        val composer = o as GapComposer
        defaults.Thumb_9LiSoMs(
            interactionSource,
            modifier,
            colors,
            enabled,
            color,
            composer,
            Updater.updateChangedFlags(196609)
        )
        return Unit
    }
}
