/*
 * Provides two section bodies for a column of route plan statistics, chosen by classId: 0 shows
 * the surface section and any other value shows the traffic section. Each writes a section title
 * from a string resource, then a RouteChart over the matching entry list of stats. The per-entry
 * labels come from RouteChartLabelContent wrapping the same formatter function. When shouldExecute
 * is false, the group is skipped and nothing is drawn.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.media3.common.FileTypes
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.HtmlTextKt
import org.slf4j.helpers.Util

class RoutePlanStatsChartContent(
    val stats: DisplayableRoutePlanStats,
    val function: Function1<Double, CharSequence>,
    val classId: Byte,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (classId.toInt()) {
            0 -> {
                val column = p1 as ColumnScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                val dirty = changed

                // No changed() check runs here, so the mask is used as given. The body runs unless
                // the bits under 0b0010001 equal exactly 0b10000: changed = 16 skips, while 0 or
                // 17 executes.
                if (composer.shouldExecute(
                        (dirty and 0b0010001).equals(0b10000).not(),
                        dirty and
                            0b0001
                    )
                ) {
                    HtmlTextKt.SectionTitle_FNF3uiM(
                        Util.stringResource(R.string.surface_label, composer),
                        null,
                        0L,
                        composer,
                        0,
                        6
                    )
                    // The surface entries are charted with labels from the shared formatter. Each
                    // branch passes its own key number to rememberComposableLambda.
                    FileTypes.RouteChart(
                        stats.surfaceEntries,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1168483689,
                            composer,
                            RouteChartLabelContent(
                                function,
                                0.toByte()
                            )
                        ),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val column = p1 as ColumnScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // The same skip rule applies as in the surface branch, read straight from the
                // incoming mask.
                if (composer.shouldExecute(
                        ((changed) and 0b0010001).equals(0b10000).not(),
                        changed and 0b1
                    )
                ) {
                    HtmlTextKt.SectionTitle_FNF3uiM(
                        Util.stringResource(R.string.traffic_label, composer),
                        null,
                        0L,
                        composer,
                        0,
                        6
                    )
                    // The traffic entries use the same formatter as the surface chart, so values
                    // in both charts are written the same way.
                    FileTypes.RouteChart(
                        stats.trafficEntries,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1472341224,
                            composer,
                            RouteChartLabelContent(
                                function,
                                1.toByte()
                            )
                        ),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
