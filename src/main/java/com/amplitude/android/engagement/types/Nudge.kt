/*
 * Holds one nudge's definition as an immutable, serializable record: its title, ordered steps,
 * flag key and variant, display and dismissal options, and optional lifecycle, trigger and
 * page-targeting settings.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, fields that have defaults may be omitted from input, while decoding
 * fails if any field without a default is absent. An explicit null for archived stays null rather
 * than becoming false.
 */
@Serializable
public data class Nudge(
    public val title: String,
    public val variantId: Int,
    public val steps: List<NudgeStep>,
    public val flagKey: String,
    public val archived: Boolean? = false,
    public val position: NudgePosition? = null,
    public val priority: Int? = null,
    public val showStepCounter: Boolean,
    public val stepCounterFormat: StepCounterFormat = StepCounterFormat.NUMERIC,
    public val isCarousel: Boolean = false,
    public val isDismissible: Boolean,
    public val isSnoozable: Boolean,
    public val snoozeLabel: String,
    public val type: NudgeType,
    public val customThemeId: Int? = null,
    public val variant: String,
    public val lifecycleConfig: NudgeLifecycleConfig? = null,
    public val triggerConfig: TriggerConfig? = null,
    public val pageTargeting: PageTargetingConfig? = null,
    public val temporarilyHideTargeting: PageTargetingConfig? = null,
)
