/*
 * A modifier lambda that adds a CSS-style shadow, built from the theme's shadow and the container
 * shape, to the modifier it receives. The shadow call is wrapped in a replaceable group keyed by
 * classId. The receiver is extended, not replaced, and the changed argument is not read.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.amplitude.android.engagement.ui.theme.FormControlTheme
import com.amplitude.android.engagement.ui.theme.cssShadow
import kotlin.jvm.internal.Lambda

class SurveyComponentsCheckboxClosure constructor(
    private val theme: FormControlTheme,
    private val containerShape: RoundedCornerShape,
    private val classId: Int
    ) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(receiver: Modifier, composer: Composer, changed: Int): Modifier {
        var modifier: Modifier
        // each classId uses its own group key for the same shadow modifier
        when (classId) {
            0 -> {
                // Each start must be matched by endReplaceableGroup before returning, so the
                // composer's group structure stays balanced. All three branches follow this
                // pattern.
                composer.startReplaceableGroup(2091944298)
                modifier = receiver.cssShadow(theme.shadow, containerShape)
                composer.endReplaceableGroup()
            }
            1 -> {
                composer.startReplaceableGroup(553591448)
                modifier = receiver.cssShadow(theme.shadow, containerShape)
                composer.endReplaceableGroup()
            }
            else -> {
                composer.startReplaceableGroup(-839654045)
                modifier = receiver.cssShadow(theme.shadow, containerShape)
                composer.endReplaceableGroup()
            }
        }
        return modifier
    }
}
