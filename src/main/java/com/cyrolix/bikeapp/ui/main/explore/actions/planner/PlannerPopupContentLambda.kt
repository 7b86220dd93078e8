/*
 * onViewCreated hands a classId 0 instance to the ComposeView. That instance creates a classId 1
 * instance as FlavorTheme's content, so both stages read the same fragment. The badge depends on
 * fragment fields that are set in onCreateView.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.room.Room
import androidx.work.Operation
import com.cyrolix.bikeapp.ui.FlavorTheme
import kotlin.jvm.internal.Lambda

// classId 0 wraps the content in the theme, any other value draws the plus badge
class PlannerPopupContentLambda(
    val fragment: PlannerPopupFragment<*>,
    val classId: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // Masking with 11 keeps bits 0, 1 and 3. Only the value 2, together with a
                // skipping composer, reuses the whole themed subtree. Any other value recomposes
                // it.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Each run builds a fresh classId 1 instance over the same fragment as the theme's
                // content.
                FlavorTheme(
                    Room.composableLambda(composer, 1724150215, PlannerPopupContentLambda(fragment, 1)),
                    composer,
                    6
                )
            }
            else -> {
                if ((changed and 11) != 2 || !composer.skipping) {
                    // The badge appears only when the fragment is not alwaysEnabled and enabled is
                    // true, meaning hasTailoredRoutesFeature returned true in onCreateView. An
                    // alwaysEnabled fragment never shows it.
                    if (!fragment.alwaysEnabled && fragment.enabled) {
                        Operation.State.PlusFeatureBadge(
                            Modifier.height(18.dp).padding(start = 8.dp),
                            composer,
                            6,
                            0
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
