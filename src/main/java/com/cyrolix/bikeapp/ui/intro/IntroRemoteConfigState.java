/*
 * Intro remote config status: loading, resolved, or fallen back.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum IntroRemoteConfigState {
    Loading,
    Resolved,
    Fallback,
}
