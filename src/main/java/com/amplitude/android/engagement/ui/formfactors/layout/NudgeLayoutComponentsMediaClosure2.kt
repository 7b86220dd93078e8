/*
 * Calls either Media or Header on components again, using the stored modifier and default mask and
 * the given composer.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

internal class NudgeLayoutComponentsMediaClosure2(
    private val components: NudgeLayoutComponents,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultMask: Int,
    private val classId: Int,
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        force: Int
    ) {
        when (classId) {
            // Both branches pass the stored changed flags with the lowest bit set through
            // updateChangedFlags. classId 0 picks Media and any other value picks Header.
            0 -> components.Media(modifier, composer, Updater.updateChangedFlags(changed or 1), defaultMask)
            else -> components.Header(modifier, composer, Updater.updateChangedFlags(changed or 1), defaultMask)
        }
    }
}
