/*
 * Common base for the trigger cases; its serialization is routed to TriggerConfigSerializer by the
 * annotation.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.Serializable;

@Serializable(with = TriggerConfigSerializer.class)
public abstract class TriggerConfig {
    public static final TriggerConfig$Companion Companion = new TriggerConfig$Companion();
}
