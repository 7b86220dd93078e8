/*
 * Keeps the engagement instance passed at construction in a final field, plus a mutable
 * ComposeView reference that starts out null.
 */
package com.amplitude.android.engagement.ui;

import androidx.compose.ui.platform.ComposeView;

import com.amplitude.android.engagement.AmplitudeEngagementImpl;

public final class DebugOverlayManager {
    public final AmplitudeEngagementImpl engagement;
    public ComposeView composeView;

    public DebugOverlayManager(AmplitudeEngagementImpl amplitudeEngagementImpl) {
        this.engagement = amplitudeEngagementImpl;
    }
}
