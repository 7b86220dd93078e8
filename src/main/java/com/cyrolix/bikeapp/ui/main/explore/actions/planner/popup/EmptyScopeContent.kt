/*
 * Column-scoped composable body that draws nothing; its only work is to let a skipping composer
 * jump past its group.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

object EmptyScopeContent : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        var flags = flags
        // Only when the masked flags equal exactly 16 and the composer is skipping does it jump to
        // the group end; otherwise it returns having emitted nothing.
        if ((flags and 0x11) == 16) {
            val composer = composer as ComposerImpl
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
    }
}
