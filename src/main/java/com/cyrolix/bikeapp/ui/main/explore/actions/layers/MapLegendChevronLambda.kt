/*
 * Renders the map legend's chevron inside a row, passing the expanded flag on to Chevron and
 * leaving the call out when the composer has nothing to redo.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.cyrolix.bikeapp.ui.common.Chevron

internal object MapLegendChevronLambda : Function4<RowScope, Boolean, Composer?, Int, Unit> {
    override fun invoke(rowScope: RowScope, expanded: Boolean, composer: Composer?, changed: Int) {
        val expanded2: Boolean = expanded
        val composer2: Composer? = composer
        var dirty: Int = changed
        // If bits 4 and 5 are both clear, the composer is asked whether expanded changed and sets
        // 32 if it did or 16 if not. A null composer throws here.
        if (dirty and 48 == 0) {
            dirty = dirty or (if (composer2!!.changed(expanded2)) 32 else 16)
        }
        // Skips only with bits 4 and 7 set, bit 0 clear and the composer skipping. For example,
        // dirty 144 skips while dirty 160 renders.
        if (dirty and 145 == 144 && composer2!!.skipping) {
            composer2.skipToGroupEnd()
            return
        }
        // dirty shr 3 and 14 moves expanded's bits into Chevron's first slot, so dirty 32 gives 4
        // and dirty 16 gives 2.
        Chevron(
            expanded2,
            null,
            composer2,
            dirty shr 3 and 14,
        )
    }
}
