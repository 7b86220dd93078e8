/*
 * Calls one of three sections of NudgeLayoutComponents again with the given composer. The section
 * is chosen by the stored classId, and each branch passes flags from
 * Updater.updateChangedFlags(9).
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

internal class NudgeLayoutComponentsFooterClosure2(
    private val components: NudgeLayoutComponents,
    changed: Int,
    private val classId: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        force: Int
    ) {
        // classId 0 draws Footer and 1 draws Actions. Any other value, including negatives, falls
        // through to Survey.
        when (classId) {
            0 -> {
                components.Footer(composer, Updater.updateChangedFlags(9))
            }
            1 -> {
                components.Actions(composer, Updater.updateChangedFlags(9))
            }
            else -> {
                components.Survey(composer, Updater.updateChangedFlags(9))
            }
        }
    }
}
