/*
 * Draws the body of a route plan card inside a column. First comes a full-width constraint layout
 * holding the title, the content slot and three labeled values, then a 12 dp gap, then either the
 * action buttons or a locked button. The layout's measurer, scope, boolean state, constraint set
 * and Unit state are remembered once. The measure policy, the helpers callback, the semantics
 * block and the content lambda all share them. Only isLocked decides which button row appears.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.cyrolix.bikeapp.core.`ChoiceRowsKt$MultiChoiceRow$$inlined$ConstraintLayout$2`
import com.cyrolix.bikeapp.core.`ChoiceRowsKt$MultiChoiceRow$$inlined$ConstraintLayout$3`
import com.cyrolix.bikeapp.core.`ChoiceRowsKt$MultiChoiceRow$$inlined$ConstraintLayout$4`
import com.cyrolix.bikeapp.ui.ingress.`GpxImportFragmentKt$Success$$inlined$ConstraintLayout$5`

/**
 * Holds every argument the card body needs so that Compose can call invoke as a ColumnScope
 * content lambda; the fields are read-only and are used only inside invoke.
 */
class RouteChoiceAdapterComponentsLambda1(
    val isLocked: Boolean,
    val isFlagged: Boolean,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val onThird: () -> Unit,
    val actionsContent: Function3<ColumnScope, Composer, Int, Unit>,
    val title: String,
    val titleContent: Function2<Composer, Int, Unit>,
    val contentSlot: Function3<ColumnScope, Composer, Int, Unit>,
    val value1: LabeledValue,
    val value2: LabeledValue,
    val value3: LabeledValue,
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: ColumnScope, composer: Composer, i: Int) {
        // The cast assumes Compose passes its own ComposerImpl; any other Composer would throw
        // ClassCastException here.
        val impl = composer as ComposerImpl
        // When shouldExecute finds from the flags in i that nothing forces this body to run, the
        // whole group is skipped and the previous output is kept.
        if (impl.shouldExecute(
                i and 17 != 16,
                i and 1
            )
        ) {
            val modifier = Modifier.fillMaxWidth(1.0f)
            // Constraint layout with remembered measurer, scope, constraint set and states
            impl.startReplaceGroup(-1003410150)
            impl.startReplaceGroup(212064437)
            impl.endReplaceGroup()
            val density: Density = impl.consume(LocalDensity)
            // Each rememberedValue call reads the next slot of this group, so the remember blocks
            // below must keep this order on every composition; reordering them or making one
            // conditional would hand each caller another caller's object.
            var measurerValue = impl.rememberedValue()
            if (measurerValue === Composer.Empty) {
                measurerValue = Measurer2(density)
                impl.updateRememberedValue(measurerValue)
            }
            val measurer = measurerValue as Measurer2
            var scopeValue = impl.rememberedValue()
            if (scopeValue === Composer.Empty) {
                scopeValue = ConstraintLayoutScope()
                impl.updateRememberedValue(scopeValue)
            }
            val scope = scopeValue as ConstraintLayoutScope
            var booleanStateValue = impl.rememberedValue()
            if (booleanStateValue === Composer.Empty) {
                // Starts as false and is shared by the measure policy and the helpers callback.
                booleanStateValue = mutableStateOf(false)
                impl.updateRememberedValue(booleanStateValue)
            }
            val booleanState = booleanStateValue as MutableState<Boolean>
            var constraintSetValue = impl.rememberedValue()
            if (constraintSetValue === Composer.Empty) {
                constraintSetValue = ConstraintSetForInlineDsl(scope)
                impl.updateRememberedValue(constraintSetValue)
            }
            val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
            var contentTrackerValue = impl.rememberedValue()
            if (contentTrackerValue === Composer.Empty) {
                // NeverEqualPolicy makes every write count as a change even though the value is
                // always Unit, so a write invalidates everything that reads this state.
                val state = ParcelableSnapshotMutableState(Unit, NeverEqualPolicy)
                impl.updateRememberedValue(state)
                contentTrackerValue = state
            }
            val contentTracker = contentTrackerValue as MutableState<Unit>
            // 257 is the optimization level the measure policy depends on
            val policyChanged = impl.changedInstance(measurer) or impl.changed(257)
            var measurePolicyValue = impl.rememberedValue()
            // Rebuilt when the measurer instance or the 257 level changes, so the policy never
            // measures with a stale measurer; otherwise the first policy is reused.
            if (policyChanged || measurePolicyValue === Composer.Empty) {
                measurePolicyValue = `ChoiceRowsKt$MultiChoiceRow$$inlined$ConstraintLayout$2`(
                    contentTracker, measurer, constraintSet, booleanState, 5
                )
                impl.updateRememberedValue(measurePolicyValue)
            }
            val measurePolicy = measurePolicyValue as MeasurePolicy
            var onHelpersChangedValue = impl.rememberedValue()
            // Created once and never refreshed, because it captures only the remembered boolean
            // state and constraint set, which keep their identity for the life of this slot.
            if (onHelpersChangedValue === Composer.Empty) {
                onHelpersChangedValue = `ChoiceRowsKt$MultiChoiceRow$$inlined$ConstraintLayout$3`(
                    booleanState, constraintSet, 5
                )
                impl.updateRememberedValue(onHelpersChangedValue)
            }
            val onHelpersChanged = onHelpersChangedValue as () -> Unit
            val measurerChanged = impl.changedInstance(measurer)
            var semanticsValue = impl.rememberedValue()
            // Rebuilt only when the measurer changes, so the semantics block reads from the
            // measurer that lays out the children.
            if (measurerChanged || semanticsValue === Composer.Empty) {
                semanticsValue = `ChoiceRowsKt$MultiChoiceRow$$inlined$ConstraintLayout$4`(measurer, 5)
                impl.updateRememberedValue(semanticsValue)
            }
            // The child content is wrapped in rememberComposableLambda under a fixed key, so the
            // same lambda instance survives recompositions while it places the title, slots and
            // values through the shared scope and content tracker.
            MultiMeasureLayout(
                modifier.semantics(false, semanticsValue as (SemanticsPropertyReceiver) -> Unit),
                rememberComposableLambda(
                    1200550679,
                    impl,
                    `GpxImportFragmentKt$Success$$inlined$ConstraintLayout$5`(
                        contentTracker,
                        scope,
                        onHelpersChanged,
                        title,
                        titleContent,
                        contentSlot,
                        value1,
                        value2,
                        value3,
                    ),
                ),
                measurePolicy,
                impl,
                48,
            )
            impl.endReplaceGroup()
            Spacer(impl, Modifier.height(12.0f.dp))
            // The two branches open groups with different keys, so flipping isLocked swaps one
            // subtree for the other instead of reusing slots across them.
            if (!isLocked) {
                impl.startReplaceGroup(1245276467)
                RouteActionButtons(
                    isFlagged,
                    onFirst,
                    onSecond,
                    onThird,
                    actionsContent,
                    impl,
                    0,
                )
                impl.endReplaceGroup()
            } else {
                impl.startReplaceGroup(1245556676)
                RouteLockedButton(impl, 0)
                impl.endReplaceGroup()
            }
        } else {
            impl.skipToGroupEnd()
        }
    }

}
