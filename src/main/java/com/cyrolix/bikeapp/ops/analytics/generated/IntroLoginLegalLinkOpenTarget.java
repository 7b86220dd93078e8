/*
 * Maps each legal link target to the lowercase string sent as its analytics property value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroLoginLegalLinkOpenTarget {
    Terms("terms"),
    Privacy("privacy");

    public final String propertyValue;

    private IntroLoginLegalLinkOpenTarget(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
