/*
 * Wraps an ElementAppearedTriggerConfig as the ElementAppeared case of TriggerConfig; two
 * instances are equal exactly when their wrapped configs are equal, and the hash follows that
 * rule.
 */
package com.amplitude.android.engagement.types;

public final class TriggerConfig$ElementAppeared extends TriggerConfig {
    public final ElementAppearedTriggerConfig config;

    public TriggerConfig$ElementAppeared(ElementAppearedTriggerConfig config) {
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TriggerConfig$ElementAppeared)) {
            return false;
        }
        TriggerConfig$ElementAppeared triggerConfig$ElementAppeared = (TriggerConfig$ElementAppeared) obj;
        return this.config.equals(triggerConfig$ElementAppeared.config);
    }

    @Override
    public final int hashCode() {
        // Reusing the config's hash keeps equal wrappers hashing alike, as hash-based sets and
        // maps require.
        return this.config.hashCode();
    }

    @Override
    public final String toString() {
        return "ElementAppeared(config=" + this.config + ")";
    }
}
