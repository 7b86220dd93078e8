/*
 * Maps each tap-target reaction to the lowercase string sent as its analytics property value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum DiscoveryTapTargetReactionReaction {
    Target("target"),
    Dismiss("dismiss");

    public final String propertyValue;

    private DiscoveryTapTargetReactionReaction(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
