/*
 * Binds each of four constants to a fixed lowercase string, read through propertyValue rather than
 * name().
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum PlusPaywallPopupPopupTrigger {
    AfterIntro("after_intro"),
    Periodic("periodic"),
    Promotion("promotion"),
    AfterFirstPlan("after_first_plan");

    public final String propertyValue;

    PlusPaywallPopupPopupTrigger(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
