/*
 * Two ways a navigation preview can end: timing out or a button click.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum NavigationPreviewFinishReason {
    Timeout,
    ButtonClick
}
