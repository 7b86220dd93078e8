/*
 * Wraps a SimpleTriggerConfig as the Simple case of TriggerConfig, so a simple trigger can travel
 * wherever a TriggerConfig is expected.
 */
package com.amplitude.android.engagement.types;

public final class TriggerConfig$Simple extends TriggerConfig {
    public final SimpleTriggerConfig config;

    public TriggerConfig$Simple(SimpleTriggerConfig config) {
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TriggerConfig$Simple)) {
            return false;
        }
        TriggerConfig$Simple triggerConfig$Simple = (TriggerConfig$Simple) obj;
        // Equality rests only on the wrapped config, so two separately built Simple wrappers
        // around equal configs are interchangeable.
        return this.config.equals(triggerConfig$Simple.config);
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }

    @Override
    public final String toString() {
        return "Simple(config=" + this.config + ")";
    }
}
