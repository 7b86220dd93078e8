/*
 * Renders parts of the debug panel's throttle and simulation controls with Jetpack Compose,
 * choosing what to draw from an integer class id. Callers pass loosely typed values through the
 * constructor, and each branch of Content casts them to the types it expects, so one slot carries
 * a different kind of value for each id. Branch 0 draws the throttle section: an optional
 * throttled notice, the active limit for the nudge's kind, and a switch that forwards to the
 * engagement object, with a tooltip toggled through a shared MutableState. Branch 1 stacks the
 * limit, trigger and throttle views and re-reads the simulation context from a State on each
 * recomposition.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.R
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.ui.theme.DebugTheme
import com.amplitude.android.engagement.ui.theme.FormControlTheme

/**
 * Each constructor slot is typed Any? because its meaning depends on classId; for example status
 * is a DebugStatus for id 0, a (Boolean) -> Unit callback for id 1 and a String otherwise. Only
 * bypassCustomThrottles has a fixed type, with default false.
 */
@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal class ThrottleViewLambda(
    private val classId: Int,
    private val status: Any? = null,
    private val nudge: Any? = null,
    private val simulationContext: Any? = null,
    private val showTooltipState: Any? = null,
    private val bypassCustomThrottles: Boolean = false,
    private val engagement: Any? = null,
) {
    /**
     * Draws one of three layouts; nothing is cached between calls, so every recomposition casts
     * the constructor slots again and re-reads any State they hold.
     */
    @Composable
    fun Content() {
        // A value other than 0 or 1 falls through to a Checkbox call built entirely from casts; as
        // in the numbered branches, a slot holding the wrong type fails with ClassCastException at
        // runtime.
        when (classId) {
            0 -> {
                // The tooltip flag is owned by the caller; toggling it here writes into that same
                // MutableState object, so anyone else holding it sees the change.
                val showTooltip = (showTooltipState as MutableState<Boolean>)
                // status must be non-null here, while nudge and simulationContext may be null; a
                // null status makes this cast throw.
                val status = (this.status as DebugStatus)
                val nudge = (this.nudge as Nudge?)
                val simulationContext = (this.simulationContext as SimulationContext?)
                // The engagement slot must be the AmplitudeEngagementImpl instance, because the
                // switch below calls it directly.
                val nudgeManager = engagement as AmplitudeEngagementImpl

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Status message - only shown when the throttle limit was reached
                    if (status != DebugStatus.SUCCESS) {
                        // Of the non-success statuses only THROTTLED maps to text; any other value
                        // yields null, so neither the message nor its spacer is drawn.
                        val message =
                            when (status) {
                                DebugStatus.THROTTLED -> "Throttle limit reached"
                                else -> null
                            }
                        if (message != null) {
                            StatusMessageView(status, message)
                            Spacer(modifier = androidx.compose.ui.Modifier.Companion.height(8.dp))
                        }
                    }

                    // Section header
                    Text(
                        text = "Throttle",
                        color = DebugTheme.monochromePlus05,
                        fontSize = DebugTheme.fontSizeMedium,
                    )

                    Spacer(modifier = androidx.compose.ui.Modifier.Companion.height(4.dp))

                    // The kind is decided by comparing the enum name as a string; a null nudge or
                    // null type gives false, so the guide limit and the Guide label are used.
                    val isSurvey = nudge?.type?.name == "SURVEY"
                    val throttleLimit =
                        if (isSurvey) {
                            simulationContext?.surveyThrottleLimit
                        } else {
                            simulationContext?.guideThrottleLimit
                        }
                    val limitLabel = if (isSurvey) "Survey" else "Guide"

                    // A null limit, a null context or enabled false all lead to "No limit".
                    // Example: for a survey with enabled true, max 3 and a period that prints as
                    // day, the text is "3 Surveys per day"; a null max prints as 1 and a null
                    // period as unknown.
                    if (throttleLimit?.enabled == true) {
                        StyledLimitText(
                            text =
                                "${throttleLimit?.max ?: 1} $limitLabel" +
                                    "s per ${throttleLimit?.period ?: "unknown"}",
                        )
                    } else {
                        StyledLimitText(text = "No limit")
                    }

                    Spacer(modifier = androidx.compose.ui.Modifier.Companion.height(12.dp))

                    // remember keeps one interaction source across recompositions; with indication
                    // null, taps anywhere on the full-width box toggle the tooltip without a
                    // ripple.
                    val interactionSource = remember { MutableInteractionSource() }

                    // Parent container that's full width
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = { showTooltip.value = !showTooltip.value },
                                ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Label row with toggle
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = androidx.compose.ui.Modifier.Companion.fillMaxWidth(),
                        ) {
                            // Label with info button
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                                modifier = androidx.compose.ui.Modifier.Companion.weight(1f),
                            ) {
                                // Label row
                                Text(
                                    text = "Ignore Throttle limits",
                                    color = DebugTheme.monochromePlus05,
                                    fontSize = DebugTheme.fontSizeMedium,
                                    fontWeight = FontWeight.Medium,
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.Companion.width(8.dp))
                                // The info button flips the same flag as the surrounding box, so
                                // either target opens and closes the tooltip.
                                IconButton(
                                    onClick = { showTooltip.value = !showTooltip.value },
                                    modifier = Modifier.size(24.dp),
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_info),
                                        contentDescription = "Throttle limits won't be enforced while testing",
                                        tint = DebugTheme.monochromeMinus03,
                                        modifier = Modifier.size(16.dp),
                                    )
                                }
                            }

                            // checked comes from the constructor, not from local state, so the
                            // switch only changes position when the caller builds this object
                            // again with a new bypassCustomThrottles value.
                            Switch(
                                checked = bypassCustomThrottles,
                                onCheckedChange = { nudgeManager.setBypassCustomThrottles(it) },
                            )
                        }

                        // Show floating tooltip if expanded
                        if (showTooltip.value) {
                            // The negative y offset moves the bubble 50dp up without changing its
                            // measured size, and because the Box aligns children TopStart and
                            // draws this after the row, the tooltip lies over the content above
                            // instead of pushing it down. The arrow below the bubble is a 16 by 8
                            // dp downward triangle from ThrottleArrowPath, shifted 40 dp, plus the
                            // 16 dp padding, so 56 dp from the column's start.
                            Column(
                                modifier =
                                    Modifier
                                        .offset(y = (-50).dp)
                                        .padding(horizontal = 16.dp),
                            ) {
                                // Tooltip bubble
                                Box(
                                    modifier =
                                        Modifier
                                            .background(
                                                color = DebugTheme.analyticsCorePlus05,
                                                shape = RoundedCornerShape(8.dp),
                                            ).padding(12.dp),
                                ) {
                                    Text(
                                        text = "Throttle limits won't be enforced while testing",
                                        color = DebugTheme.monochromeMinus05,
                                        fontSize = DebugTheme.fontSizeSmall,
                                    )
                                }

                                // Arrow
                                Box(
                                    modifier =
                                        Modifier
                                            .size(16.dp, 8.dp)
                                            .offset(x = 40.dp, y = (0).dp)
                                            .background(
                                                DebugTheme.analyticsCorePlus05,
                                                shape = GenericShape(ThrottleArrowPath),
                                            ),
                                )
                            }
                        }
                    }
                }
            }

            // Composes the simulation panel body: limit, triggers and throttle sections separated
            // by dividers, all reading the same simulation context snapshot.
            1 -> {
                val nudgeManager = engagement as AmplitudeEngagementImpl
                // In this branch showTooltipState carries the simulation context as a State;
                // reading value during composition subscribes this branch, so it recomposes when
                // the context changes.
                val simulationContextState = showTooltipState as State<SimulationContext?>
                val nudge = (this.nudge as Nudge?)
                // status and simulationContext hold callbacks in this branch: one is called with
                // true to expand the limit editor, the other tells the caller the simulation
                // context changed.
                val setLimitExpanded = status as (Boolean) -> Unit
                val onSimulationContextChange = simulationContext as () -> Unit

                // Keyed on the callback, so the zero-argument click handler passed to LimitView is
                // created again only when setLimitExpanded changes and otherwise keeps its
                // identity across recompositions.
                val onLimitClick = remember(setLimitExpanded) { { setLimitExpanded(true) } }
                LimitView(nudge, simulationContextState.value, bypassCustomThrottles, onLimitClick)
                HorizontalDivider()

                // Both actions change simulation state on the engagement object first and then
                // invoke onSimulationContextChange, so the caller is signalled only after the
                // change is made and can refresh the State read above.
                TriggerView(
                    nudge = nudge,
                    simulationContext = simulationContextState.value,
                    onCheckedChange = { enabled: Boolean ->
                        nudgeManager.setBypassTriggers(enabled)
                        onSimulationContextChange()
                    },
                    onDismiss = {
                        nudgeManager.resetSimulation()
                        onSimulationContextChange()
                    },
                )
                // ThrottleView receives the same context snapshot and bypass flag as LimitView,
                // along with the engagement object itself.
                HorizontalDivider()

                // Throttle Section
                ThrottleView(
                    nudge,
                    simulationContextState.value,
                    nudgeManager,
                    bypassCustomThrottles,
                )
            }

            else ->
                Checkbox(
                    bypassCustomThrottles,
                    status as String,
                    nudge as String,
                    simulationContext as (Boolean) -> Unit,
                    showTooltipState as FormControlTheme,
                    engagement as Modifier,
                )
        }
    }
}
