/*
 * Renders one chart entry as a body-styled text line inside a column: the entry's value passed
 * through the supplied formatter, a space, then the entry's label. The untyped Function4 arguments
 * are cast to the column scope, the entry, the composer and the change mask. Change tracking then
 * decides whether the text is emitted or the group is skipped.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.ui.ride.stats.RouteChartEntry
import java.util.Arrays

class RouteChartLabelContent(
    val function: Function1<Double, CharSequence>,
    val classId: Byte,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val column = p1 as ColumnScope
        val routeChartEntry = p2 as RouteChartEntry
        val composer = p3 as GapComposer
        val changed = p4 as Int
        var dirty = changed
        // Record whether the entry differs from the last composition
        if (((dirty) and 0b00110000).equals(0)) {
            val dirty1 =
                if ((dirty and 64).equals(0)) {
                    if (composer.changed(routeChartEntry)) {
                        32
                    } else {
                        0b00010000
                    }
                } else {
                    if (composer.changedInstance(routeChartEntry)) {
                        32
                    } else {
                        0b00010000
                    }
                }
            dirty = dirty1 or dirty
        }
        if (composer.shouldExecute(
                ((dirty) and 0b10010001).equals(0b10010000).not(),
                ((dirty) and 1)
            )
        ) {
            // The "%s %s" pattern joins formatter output and label, so "1.2 km" with the label
            // "Asphalt" gives "1.2 km Asphalt". The body style comes from LocalBikeAppTextStyles
            // at composition time.
            TextKt.Text_Nvy7gAk(
                String.format(
                    "%s %s",
                    *Arrays.copyOf(arrayOf<Any?>(function.invoke(routeChartEntry.value), routeChartEntry.label), 2)
                ),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body,
                composer,
                0,
                0,
                131070
            )
        } else {
            // When shouldExecute is false nothing is drawn and the composer jumps past this group.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
