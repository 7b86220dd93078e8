/*
 * Wraps an EventTriggerConfig as the Event case of TriggerConfig; equality, hash and text form all
 * follow the wrapped config.
 */
package com.amplitude.android.engagement.types;

public final class TriggerConfig$Event extends TriggerConfig {
    public final EventTriggerConfig config;

    public TriggerConfig$Event(EventTriggerConfig config) {
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A wrapper of any other TriggerConfig case, or any unrelated object, compares unequal
        // here before the configs are checked.
        if (!(obj instanceof TriggerConfig$Event)) {
            return false;
        }
        TriggerConfig$Event triggerConfig$Event = (TriggerConfig$Event) obj;
        return this.config.equals(triggerConfig$Event.config);
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }

    @Override
    public final String toString() {
        return "Event(config=" + this.config + ")";
    }
}
