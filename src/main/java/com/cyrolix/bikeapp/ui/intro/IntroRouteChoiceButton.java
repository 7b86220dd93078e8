/*
 * Two kinds of route-choice button: continue or preview.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum IntroRouteChoiceButton {
    Continue,
    Preview,
}
