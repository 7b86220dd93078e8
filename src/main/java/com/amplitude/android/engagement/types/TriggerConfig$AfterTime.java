/*
 * Wraps an AfterTimeTriggerConfig as the AfterTime case of TriggerConfig, giving it value
 * semantics: equality, hash and text form all come from the wrapped config.
 */
package com.amplitude.android.engagement.types;

public final class TriggerConfig$AfterTime extends TriggerConfig {
    public final AfterTimeTriggerConfig config;

    public TriggerConfig$AfterTime(AfterTimeTriggerConfig config) {
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test keeps every other TriggerConfig case unequal to this one, even if
        // their configs happen to compare equal.
        if (!(obj instanceof TriggerConfig$AfterTime)) {
            return false;
        }
        TriggerConfig$AfterTime triggerConfig$AfterTime = (TriggerConfig$AfterTime) obj;
        return this.config.equals(triggerConfig$AfterTime.config);
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }

    @Override
    public final String toString() {
        return "AfterTime(config=" + this.config + ")";
    }
}
