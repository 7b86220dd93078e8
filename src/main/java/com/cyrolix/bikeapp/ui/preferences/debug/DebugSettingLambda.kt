/*
 * Composable body for one debug setting row. classId picks the kind of row to draw, and invoke
 * forwards text, flow and function together with the composer and fresh change flags.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import kotlinx.coroutines.flow.Flow

class DebugSettingLambda(
    @JvmField val text: String,
    @JvmField val flow: Flow<*>,
    @JvmField val function: Function2<*, *, *>,
    changed: Int,
    @JvmField val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p0: Composer,
        p1: Int,
    ): Unit =
        when (classId) {
            0 -> {
                DebugInstantSetting(
                    text,
                    flow,
                    function,
                    p0,
                    AnchoredGroupPath.updateChangedFlags(7),
                )
            }
            1 -> {
                DebugBooleanSetting(
                    text,
                    flow,
                    function,
                    p0,
                    AnchoredGroupPath.updateChangedFlags(7),
                )
            }
            else -> {
                DebugIntSetting(
                    text,
                    flow,
                    function,
                    p0,
                    AnchoredGroupPath.updateChangedFlags(7),
                )
            }
        }
}
