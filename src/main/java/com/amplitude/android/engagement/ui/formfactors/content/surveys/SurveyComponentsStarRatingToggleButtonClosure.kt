/*
 * Draws the icon inside a star rating toggle button. A selected star is filled and an unselected
 * star is outlined. Both are drawn at 24dp with the label "Star rating". The colour comes from the
 * theme and falls back to SurveyStarColor.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.ui.theme.FormControlTheme
import com.amplitude.android.engagement.ui.theme.SurveyStarColor
import kotlin.jvm.internal.Lambda

class SurveyComponentsStarRatingToggleButtonClosure constructor(
    private val selected: Boolean,
    private val theme: FormControlTheme
    ) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Drawing is skipped only when the masked flags equal 2, which marks no change, and the
        // composer allows skipping.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var _star1: ImageVector
            if (selected) {
                _star1 = Icons.Filled.Star
            } else {
                _star1 = Icons.Filled.StarBorder
            }
            // The two colours fall back on their own. For example, a theme that sets only the
            // selected colour draws selected stars in that colour and unselected stars in
            // SurveyStarColor.
            var color: Color = if (selected) {
                theme.nudgeRatingStarColorSelected ?: SurveyStarColor
            } else {
                theme.nudgeRatingStarColor ?: SurveyStarColor
            }
            Icon(_star1, "Star rating", Modifier.size(24.dp), color, composer, 432, 0)
        }
    }
}
