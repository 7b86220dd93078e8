/*
 * Turns a nudge's trigger configuration and a simulation context into values for debug display.
 * getReadableTrigger maps each trigger kind to a Triple of title, optional detail such as an event
 * name or selector, and optional waiting message. getStatus ranks a context into a DebugStatus
 * severity. Both are static companion functions with no shared state, and matchTypeLabels is a
 * separate lookup from match-type keys to screen-matching phrases.
 */
package com.amplitude.android.engagement.ui.debug

import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimpleTriggerType
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.types.TriggerConfig

abstract class TriggerView {
    companion object {
        @JvmField
        val matchTypeLabels: Map<String, String> = mapOf(
            "CONTAINS" to "Screen contains",
            "ENDS_WITH" to "Screen ends with",
            "EXACT" to "Screen matches exactly",
            "PATTERN" to "Screen matches pattern",
            "REGEX" to "Screen matches regex",
            "SIMPLE" to "Screen matches",
            "STARTS_WITH" to "Screen starts with"
        )

        @JvmStatic
        fun getReadableTrigger(nudge: Nudge?): Triple<String, String?, String?> {
            // A null nudge, or a nudge with no trigger config, gets the same result as an
            // IMMEDIATE trigger.
            val trigger = nudge?.triggerConfig ?: return Triple("Immediately", null, null)

            return when (trigger) {
                is TriggerConfig.Simple -> when (trigger.config.type) {
                    SimpleTriggerType.IMMEDIATE -> Triple("Immediately", null, null)
                    SimpleTriggerType.INACTIVITY_DELAY -> Triple("Smart delay", null, "Waiting for user activity...")
                    SimpleTriggerType.MANUAL -> Triple("None", null, "No proactive trigger specified.")
                    SimpleTriggerType.RAGE_CLICK -> Triple("On rage click", null, "Waiting for user rage click...")
                    SimpleTriggerType.CONFUSION_DETECTED -> Triple("On user confusion", null, "Waiting for user confusion...")
                }
                is TriggerConfig.Event -> Triple("On event tracked", trigger.config.data.event, "Waiting for event...")
                is TriggerConfig.ElementAppeared -> Triple("When element is visible", trigger.config.data.selector, "Waiting for element to become visible...")
                is TriggerConfig.ElementClicked -> Triple("When element is tapped", trigger.config.data.selector, "Waiting for element to be tapped...")
                is TriggerConfig.AfterTime -> {
                    val data = trigger.config.data
                    val value = data.value
                    val unit = data.unit
                    // Example: value 5 with unit "minute" gives detail "after 5 minutes" and
                    // message "Triggering after 5m on screen"; any other unit, such as "second",
                    // gets the "s" suffix in the message instead.
                    Triple(
                        "Time on screen",
                        "after $value ${unit}s",
                        "Triggering after $value${if (unit == "minute") "m" else "s"} on screen"
                    )
                }
            }
        }

        @JvmStatic
        fun getStatus(context: SimulationContext?): DebugStatus {
            // A missing context is reported as ERROR rather than treated as passing.
            if (context == null) {
                return DebugStatus.ERROR
            }

            // Failing either targeting check or being temporarily hidden counts as blocked;
            // blocking is checked first, so a context that is blocked and also fails the trigger
            // match reports WARNING, not INFO.
            val isBlocked = !context.passesPageTargeting ||
                !context.passesPinnedElement ||
                context.shouldTemporarilyHide

            return when {
                isBlocked -> DebugStatus.WARNING
                !context.passesTriggerMatch -> DebugStatus.INFO
                else -> DebugStatus.SUCCESS
            }
        }
    }
}
