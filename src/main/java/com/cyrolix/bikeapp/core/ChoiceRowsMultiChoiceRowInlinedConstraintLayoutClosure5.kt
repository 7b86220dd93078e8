/*
 * Composable content of a constraint-layout row showing an optional icon, a label, a value and a
 * drop-down arrow. Each is placed by a constraint object from the sibling classes. Each run marks
 * the content tracker, resets the scope, rebuilds references and children, then compares the
 * scope's helpers hash with its value from before the reset. A difference schedules
 * onHelpersChanged as a side effect. The label and value split their shared width by
 * labelToValueRatio and 1 - labelToValueRatio.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil3.compose.AsyncImage
import com.cyrolix.bikeapp.R

class ChoiceRowsMultiChoiceRowInlinedConstraintLayoutClosure5(
    private val contentTracker: MutableState<Unit?>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val icon: CoilModel?,
    private val labelToValueRatio: Float,
    private val labelText: String,
    private val valueText: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every composition so readers of this state see each content pass.
        contentTracker.value = Unit
        // Captured before the reset so any helper change made while rebuilding can be detected
        // below.
        val oldHash = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // References must come from the reset scope, because the label and value constraints
            // link to each other through them.
            val (iconRef, labelRef, valueRef, arrowRef) = createRefs()
            if (icon != null) {
                // The shared START instance never changes, so remember needs no keys.
                val iconModifier = Modifier.size(24.dp).constrainAs(iconRef, remember { MultiChoiceRowAnchorConstraints.START })
                AsyncImage(
                    model = icon.model,
                    contentDescription = null,
                    modifier = iconModifier,
                    colorFilter = BlendModeColorFilter(buttonTextColorForSurface(), BlendMode.SrcIn),
                )
            }
            run {
                val primaryTextColor = primaryTextColorForSurface()
                val labelTextStyle = LocalBikeAppTextStyles.current.body
                // Keyed on every captured input, so a new constraint object, and with it new
                // constraints, appears only when one of those inputs changes.
                val labelConstraints = remember(icon, iconRef, valueRef, labelToValueRatio, labelText) {
                    MultiChoiceRowLabelConstraints(icon, iconRef, valueRef, labelToValueRatio, labelText)
                }
                Text(
                    text = labelText,
                    modifier = Modifier.constrainAs(labelRef, labelConstraints),
                    color = primaryTextColor,
                    style = labelTextStyle,
                )
            }
            run {
                val buttonTextColor = buttonTextColorForSurface()
                val valueTextStyle = LocalBikeAppTextStyles.current.body
                val valueConstraints = remember(labelRef, arrowRef, labelToValueRatio) {
                    MultiChoiceRowValueConstraints(labelRef, arrowRef, labelToValueRatio)
                }
                // End-aligned so the text sits against the arrow when its filled column is wider
                // than the text.
                Text(
                    text = valueText,
                    modifier = Modifier.constrainAs(valueRef, valueConstraints),
                    color = buttonTextColor,
                    textAlign = TextAlign.End,
                    style = valueTextStyle,
                )
            }
            Image(
                painter = painterResource(R.drawable.drop_down_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp).constrainAs(arrowRef, remember { MultiChoiceRowAnchorConstraints.END }),
                colorFilter = BlendModeColorFilter(buttonTextColorForSurface(), BlendMode.SrcIn),
            )
        }
        // Helpers changed while composing; report it once the composition is applied.
        if (scope.helpersHashCode != oldHash) {
            SideEffect(onHelpersChanged)
        }
    }
}
