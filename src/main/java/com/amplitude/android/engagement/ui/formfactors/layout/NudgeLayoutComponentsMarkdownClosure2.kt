/*
 * Calls components.Markdown again with the stored text alignment and default mask, passing the
 * given composer and flags from Updater.updateChangedFlags(65).
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

internal class NudgeLayoutComponentsMarkdownClosure2(
    private val components: NudgeLayoutComponents,
    private val textAlign: Int,
    changed: Int,
    private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, force: Int) {
        components.Markdown(
            textAlign,
            composer,
            Updater.updateChangedFlags(65),
            defaultMask
        )
    }
}
