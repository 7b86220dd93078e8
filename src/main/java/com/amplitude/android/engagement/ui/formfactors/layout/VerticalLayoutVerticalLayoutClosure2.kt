/*
 * Calls the top-level VerticalLayout or HorizontalLayout function again, chosen by the stored
 * classId. It passes the stored step, components and modifier, the given composer, and flags from
 * Updater.updateChangedFlags(73).
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.amplitude.android.engagement.types.NudgeStep

internal class VerticalLayoutVerticalLayoutClosure2(
    private val step: NudgeStep,
    private val components: NudgeLayoutComponents,
    private val modifier: Modifier,
    changed: Int,
    private val classId: Int,
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        force: Int
    ) {
        // classId 0 selects VerticalLayout and every other value selects HorizontalLayout. The
        // argument list is the same in both branches, so only the called function differs.
        when (classId) {
            0 -> VerticalLayout(
                step,
                components,
                modifier,
                composer,
                Updater.updateChangedFlags(73)
            )

            else -> HorizontalLayout(
                step,
                components,
                modifier,
                composer,
                Updater.updateChangedFlags(73)
            )
        }

    }
}
