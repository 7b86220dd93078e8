/*
 * Wraps an ElementClickedTriggerConfig as the ElementClicked case of TriggerConfig, passing
 * equality, hashing and the text form on to the wrapped config.
 */
package com.amplitude.android.engagement.types;

public final class TriggerConfig$ElementClicked extends TriggerConfig {
    public final ElementClickedTriggerConfig config;

    public TriggerConfig$ElementClicked(ElementClickedTriggerConfig config) {
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TriggerConfig$ElementClicked)) {
            return false;
        }
        TriggerConfig$ElementClicked triggerConfig$ElementClicked = (TriggerConfig$ElementClicked) obj;
        return this.config.equals(triggerConfig$ElementClicked.config);
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }

    @Override
    public final String toString() {
        // The text form names the case before the config, so logs show ElementClicked(config=...)
        // rather than only the config's own text.
        return "ElementClicked(config=" + this.config + ")";
    }
}
