/*
 * Why a preview stopped; stateAt copies it unchanged into NavigationPreviewState.
 */
package tech.bralafen.navigation.base.navigation.preview;

public enum NavigationPreviewFinishReason {
    Manual,
    Timeout,
    RouteEnded,
    Error
}
