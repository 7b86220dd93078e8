/*
 * Builds a route choice column: a full-width card laid out by constraints, then a 12 dp spacer,
 * then the caller's content slot. On each run the composer either skips the whole group or reads
 * remembered slots for a measurer, a layout scope, a Boolean flag, a constraint DSL and a Unit
 * state, creating each only on first use. The measure policy, the constraint-set builder and the
 * semantics lambda share those objects, so a change made through one is seen by the others. The
 * card's children come from PlannerIntroConstraintContent, built from the captured title, color,
 * trailing and details slots and values.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintMeasurePolicy
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintSetBuilder
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintSemanticsLambda
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerIntroConstraintContent

/**
 * Fields are captured once and read again on every run; content is drawn after the card, while the
 * other fields go into the constrained card.
 */
internal class RouteChoiceColumnContent(
    private val content: ComposableLambdaImpl,
    private val title: String,
    private val color: Long,
    private val trailing: Function2<*, *, *>,
    private val details: Function3<*, *, *, *>,
    private val value1: LabeledValue,
    private val value2: LabeledValue,
    private val value3: LabeledValue
) : (ColumnScope, GapComposer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: GapComposer, flags: Int) {
        // When the composer reports that this group need not run, the else branch skips to the
        // group end so the earlier output is kept.
        val shouldExecute = composer.shouldExecute((flags and 0x11) != 16, flags and 1)
        if (shouldExecute) {
            val modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
            composer.startReplaceGroup(-1003410150)
            composer.startReplaceGroup(212064437)
            composer.end(false)
            // Density is read on every run but used only when the measurer is first created, so a
            // later density change does not rebuild the measurer.
            val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
            val emptyComposer = Composer.Empty
            // Remembered slots are handed back in call order, so the steps below must keep their
            // order and count, or a slot comes back as the wrong type and its cast fails.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue == emptyComposer) {
                rememberedValue = Measurer2(density)
                composer.updateRememberedValue(rememberedValue)
            }
            val measurer = rememberedValue as Measurer2
            var rememberedValue2 = composer.rememberedValue()
            if (rememberedValue2 == emptyComposer) {
                rememberedValue2 = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedValue2)
            }
            val constraintLayoutScope = rememberedValue2 as ConstraintLayoutScope
            var rememberedValue3 = composer.rememberedValue()
            if (rememberedValue3 == emptyComposer) {
                // This Boolean flag is shared by the measure policy and the constraint-set
                // builder.
                rememberedValue3 = mutableStateOf(false)
                composer.updateRememberedValue(rememberedValue3)
            }
            val mutableState = rememberedValue3 as MutableState<Boolean>
            var rememberedValue4 = composer.rememberedValue()
            if (rememberedValue4 == emptyComposer) {
                rememberedValue4 = ConstraintSetForInlineDsl(constraintLayoutScope)
                composer.updateRememberedValue(rememberedValue4)
            }
            val dsl = rememberedValue4 as ConstraintSetForInlineDsl
            var rememberedValue5 = composer.rememberedValue()
            if (rememberedValue5 == emptyComposer) {
                // With a never-equal policy, every write counts as a change even though the value
                // is always Unit; the measure policy and the card content both hold this state.
                val parcelableMutableState = ParcelableSnapshotMutableState(Unit, NeverEqualPolicy)
                composer.updateRememberedValue(parcelableMutableState)
                rememberedValue5 = parcelableMutableState
            }
            val mutableState2 = rememberedValue5 as MutableState<Unit>
            // The measure policy is rebuilt when the measurer instance changes or the slot is
            // empty; otherwise the remembered one is reused.
            val changedEquality = composer.changedInstance(measurer) or composer.changed(257)
            var rememberedValue6 = composer.rememberedValue()
            if (changedEquality || rememberedValue6 == emptyComposer) {
                rememberedValue6 = ChoiceRowsConstraintMeasurePolicy(mutableState2, measurer, dsl, mutableState, 5.toByte())
                composer.updateRememberedValue(rememberedValue6)
            }
            val measurePolicy = rememberedValue6 as MeasurePolicy
            var rememberedValue7 = composer.rememberedValue()
            if (rememberedValue7 == emptyComposer) {
                // Created once and not rebuilt, since the flag state and DSL it holds are
                // themselves remembered for the group's lifetime.
                rememberedValue7 = ChoiceRowsConstraintSetBuilder(mutableState, dsl, 6.toByte())
                composer.updateRememberedValue(rememberedValue7)
            }
            val function0 = rememberedValue7 as () -> Unit
            // The semantics lambda depends only on the measurer and is recreated when the measurer
            // instance differs.
            val changedInstance = composer.changedInstance(measurer)
            var rememberedValue8 = composer.rememberedValue()
            if (changedInstance || rememberedValue8 == emptyComposer) {
                rememberedValue8 = ChoiceRowsConstraintSemanticsLambda(measurer, 5.toByte())
                composer.updateRememberedValue(rememberedValue8)
            }
            // The children lambda is remembered under a fixed key and receives the shared Unit
            // state, scope and builder along with the card fields.
            RulerKt.MultiMeasureLayout(
                SemanticsModifierKt.semantics(modifier, false, rememberedValue8 as SemanticsPropertyReceiver.() -> Unit),
                Expect_jvmKt.rememberComposableLambda(
                    1200550679, composer,
                    PlannerIntroConstraintContent(mutableState2, constraintLayoutScope, function0, title, color, trailing, details, value1, value2, value3)
                ),
                measurePolicy, composer, 48
            )
            // Closes the outer replace group; the inner one was opened and closed empty above, so
            // the spacer and content sit outside both.
            composer.end(false)
            // The content slot is invoked with no changed flags after a 12 dp gap.
            OffsetKt.Spacer(composer, SizeKt.height(Modifier.Companion, 12.0f))
            content.invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
