/*
 * Renders one of two screens from stored arguments when the Compose runtime calls it with a
 * Composer and a change mask. classId picks the target: 0 draws PlaceChooserScreenContent, and any
 * other value draws LayerSwitchScreen. The shared constructor slots are cast to a different type
 * in each branch.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import kotlin.jvm.functions.Function2

internal class PlaceChooserScreenContentLambda(
    private val classId: Int,
    private val flag: Boolean,
    private val arg1: Any?,
    private val arg2: Any?,
    private val action0: (() -> Unit)?,
    private val callback: ((Any?) -> Unit)?,
    private val arg5: Any?,
    private val action1: (() -> Unit)?,
    private val action2: (() -> Unit)?,
    private val action3: (() -> Unit)?,
    private val action4: (() -> Unit)?,
    private val action5: (() -> Unit)?,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is not forwarded; both branches pass updateChangedFlags(1). Slots
     * change meaning per branch: arg2 is a PlaceChooserViewModel for 0 but a () -> Unit otherwise,
     * and arg5 is a callback versus a Modifier. A mismatched non-function value, or a null in
     * arg1, arg2 or arg5, makes its cast throw.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> PlaceChooserScreenContent(
                flag,
                arg1 as PlanInputLocationType,
                arg2 as PlaceChooserViewModel,
                action0,
                callback,
                arg5 as (Any?) -> Unit,
                action1,
                action2,
                action3,
                action4,
                action5,
                composer,
                updateChangedFlags(1)
            )
            else -> com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreen(
                arg1 as LayerSwitchViewModel,
                action0,
                action1,
                callback,
                action2,
                action3,
                action4,
                action5,
                arg2 as (() -> Unit),
                arg5 as Modifier,
                flag,
                composer,
                updateChangedFlags(1)
            )
        }
    }
}
