/*
 * Contract for plan requests, exposing the origin that every implementation must supply.
 */
package com.cyrolix.bikeapp.ui.intro;

import tech.bralafen.navigation.base.SimpleLocation;

public interface IntroFirstRidePlanRequest {

    SimpleLocation getOrigin();
}
