/*
 * Composes a metrics preview for navigation settings. It draws a 20 dp tall constraint-based row
 * whose content receives trackingTitle, then one of three metric layouts chosen by showVoice and
 * showTrackingOnly. With showVoice, showTrackingOnly selects a titled NavigationPrimaryMetrics
 * computed from the current InstructionEvent; otherwise a HorizontalPager of PageContent pages is
 * driven by state. Without showVoice, TrackingOnlyMetrics is drawn, with subtitle above it only
 * when showTrackingOnly is set. The constraint row keeps a measurer, a scope, a constraint set and
 * two state holders in remembered slots, and its measure policy, helper builder, semantics lambda
 * and content lambda all share those objects.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.animation.`CrossfadeKt$Crossfade$5$1`
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.pager.HorizontalPager__8jOkeI
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintMeasurePolicy
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintSemanticsLambda
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintSetBuilder
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.SectionTitle_FNF3uiM
import com.cyrolix.bikeapp.ui.intro.PageContent
import com.cyrolix.bikeapp.ui.ride.inride.NavigationPrimaryMetrics
import com.cyrolix.bikeapp.ui.ride.inride.TrackingOnlyMetrics
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.navigation.InstructionEvent

/**
 * All inputs are fixed per instance. event may be null, which the primary-metrics branch turns
 * into fallback values instead of failing.
 */
@OptIn(ExperimentalTime::class)
class NavigationMetricsSettings(
    private val showVoice: Boolean,
    private val showTrackingOnly: Boolean,
    private val title: String,
    private val unit: ValueAndUnit,
    private val formatter: DurationFormatter,
    private val event: InstructionEvent?,
    private val state: DefaultPagerState,
    private val subtitle: String,
    private val unit1: ValueAndUnit,
    private val unit2: ValueAndUnit,
    private val trackingTitle: String,
    private val clock: Clock,
    private val formatter1: DistanceFormatter
) : Function3<ColumnScope, GapComposer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: GapComposer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The row fills the available width and is held at exactly 20 dp tall, whatever height
            // its parent offers.
            val height = Modifier.fillMaxWidth(1.0f).requiredHeight(20.dp);
            // This outer group encloses all remembered slots of the constraint row and is closed
            // right after MultiMeasureLayout.
            composer.startReplaceGroup(-1003410150);
            composer.startReplaceGroup(212064437);
            composer.end(false);
            // Density is read on every pass but used only when the measurer is first created. A
            // later density change keeps the remembered measurer.
            val density = composer.consume(LocalDensity);
            val empty = Composer.Empty;
            // rememberedValue hands back slots in call order, so the reads from here to the
            // semantics lambda must keep this exact sequence. Reordering them would cast one
            // slot's object to another type.
            var measurerValue = composer.rememberedValue();
            if ((measurerValue === empty)) {
                measurerValue = Measurer2(density);
                composer.updateRememberedValue(measurerValue);
            }
            val measurer2 = measurerValue as Measurer2;
            var scopeValue = composer.rememberedValue();
            if ((scopeValue === empty)) {
                scopeValue = ConstraintLayoutScope();
                composer.updateRememberedValue(scopeValue);
            }
            val constraintLayoutScope = scopeValue as ConstraintLayoutScope;
            var remeasureValue = composer.rememberedValue();
            if ((remeasureValue === empty)) {
                // Starts as false and is shared by the measure policy and the helper builder.
                remeasureValue = mutableStateOf(false);
                composer.updateRememberedValue(remeasureValue);
            }
            val mutableState = remeasureValue as MutableState<Boolean>;
            var constraintSetValue = composer.rememberedValue();
            if ((constraintSetValue === empty)) {
                constraintSetValue = ConstraintSetForInlineDsl(constraintLayoutScope);
                composer.updateRememberedValue(constraintSetValue);
            }
            val constraintSetForInlineDsl = constraintSetValue as ConstraintSetForInlineDsl;
            var contentTrackerValue = composer.rememberedValue();
            if ((contentTrackerValue === empty)) {
                // neverEqualPolicy makes every write count as a change even though the value is
                // always Unit, so writing it can trigger observers.
                val tracker = mutableStateOf(Unit, neverEqualPolicy());
                composer.updateRememberedValue(tracker);
                contentTrackerValue = tracker;
            }
            val contentTracker = contentTrackerValue as MutableState<Unit>;
            // The measure policy is rebuilt when either changed check returns true or on first
            // composition; otherwise the remembered policy is reused.
            val measurerChanged = composer.changedInstance(measurer2) or composer.changed(257);
            var measurePolicyValue = composer.rememberedValue();
            if (measurerChanged || measurePolicyValue === empty) {
                // The policy receives the content tracker, measurer, constraint set and remeasure
                // flag, the same objects the content lambda and helper builder hold.
                measurePolicyValue = ChoiceRowsConstraintMeasurePolicy(contentTracker, measurer2, constraintSetForInlineDsl, mutableState, 6.toByte());
                composer.updateRememberedValue(measurePolicyValue);
            }
            val measurePolicy = measurePolicyValue as MeasurePolicy;
            var helpersValue = composer.rememberedValue();
            if ((helpersValue === empty)) {
                // Created once with no key, this builder keeps the remeasure flag and constraint
                // set from the slots above for as long as this slot lives.
                helpersValue = ChoiceRowsConstraintSetBuilder(mutableState, constraintSetForInlineDsl, 7.toByte());
                composer.updateRememberedValue(helpersValue);
            }
            val onHelpersChanged = helpersValue as () -> Unit;
            val measurerInstanceChanged = composer.changedInstance(measurer2);
            var semanticsValue = composer.rememberedValue();
            // The semantics lambda is keyed only on the measurer instance.
            if (measurerInstanceChanged || semanticsValue === empty) {
                semanticsValue = ChoiceRowsConstraintSemanticsLambda(measurer2, 6.toByte());
                composer.updateRememberedValue(semanticsValue);
            }
            // semantics(false, …) adds properties without merging descendants. The keyed
            // rememberComposableLambda keeps one content lambda identity across recompositions
            // while receiving the tracker, scope, helper callback and trackingTitle.
            MultiMeasureLayout(height.semantics(false, semanticsValue as (SemanticsPropertyReceiver) -> Unit), rememberComposableLambda(1200550679, composer, `CrossfadeKt$Crossfade$5$1`(contentTracker, constraintLayoutScope, onHelpersChanged, trackingTitle, 13.toByte())), measurePolicy, composer, 48);
            composer.end(false);
            if (showVoice) {
                // Groups under showVoice use different keys from the tracking branch, so toggling
                // showVoice swaps whole subtrees.
                composer.startReplaceGroup(1732240061);
                if (showTrackingOnly) {
                    composer.startReplaceGroup(1732238170);
                    composer.consume(LocalBikeAppDimensions);
                    SectionTitle_FNF3uiM(title, Modifier.padding(horizontal = 16.dp), 0L, composer, 0, 4);
                    // With no event, -1 is formatted in COMPOUND style; the text it produces
                    // depends on DurationFormatter.
                    val spannedDuration = formatter.formatDurationSingleValue(event?.duration ?: -1, DurationFormat.COMPOUND);
                    // Arrival is now plus event.duration seconds; for example, a 600-second event
                    // read at 12:00:00 gives 12:10:00. A null event gives a null instant.
                    val instant: Instant? = if ((event == null)) null else clock.now().plus(event.duration, DateTimeUnit.SECOND);
                    // Distance is formatted in the best unit for event.distance. Without an event,
                    // a dash placeholder is shown instead.
                    val distance = event?.let { formatter1.distance(it.distance, DistanceRounding.BEST_UNIT) } ?: ValueAndUnit("-", "");
                    NavigationPrimaryMetrics(unit, spannedDuration, instant, distance, null, composer, 0);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1733056601);
                    // PageContent gets the raw event, clock and formatters rather than the values
                    // computed in the branch above. Paging position comes from the caller's state.
                    HorizontalPager__8jOkeI(state, null, null, null, 0, 0.0f, null, null, false, null, null, null, null, rememberComposableLambda(-332064257, composer, PageContent(unit, formatter, event, unit1, unit2, clock, formatter1)), composer, 0, 24576, 16382);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                // Tracking metrics
                composer.startReplaceGroup(1734171888);
                // The subtitle appears only in this case; the other case opens an empty group with
                // its own key.
                if (showTrackingOnly) {
                    composer.startReplaceGroup(1734199261);
                    composer.consume(LocalBikeAppDimensions);
                    SectionTitle_FNF3uiM(subtitle, Modifier.padding(horizontal = 16.dp), 0L, composer, 0, 4);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1734389539);
                    composer.end(false);
                }
                // Tracking metrics are drawn in both cases, below the subtitle when one is shown.
                TrackingOnlyMetrics(unit, unit1, unit2, null, composer, 0);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
