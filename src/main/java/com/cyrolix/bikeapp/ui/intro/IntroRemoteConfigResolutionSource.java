/*
 * Where resolved intro settings came from: remote config or built-in defaults.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum IntroRemoteConfigResolutionSource {
    REMOTE_CONFIG,
    DEFAULTS,
}
