/*
 * Preview playback phases, passed through unchanged by stateAt into NavigationPreviewState.
 */
package tech.bralafen.navigation.base.navigation.preview;

public enum NavigationPreviewLifecycle {
    Idle,
    Preparing,
    Playing,
    Finished,
    Error
}
