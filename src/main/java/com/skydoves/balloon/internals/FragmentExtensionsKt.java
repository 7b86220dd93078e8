/*
 * Returns the Fragment that contains a view, passing the view into a message when none is found.
 */
package com.skydoves.balloon.internals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm$$ExternalSyntheticLambda0;

public final class FragmentExtensionsKt {
    public static final Fragment findFragment(View findFragment) {
        Fragment containingFragment = FragmentManager.findViewFragment(findFragment);
        if (containingFragment != null) {
            return containingFragment;
        }
        FrameworkMediaDrm$$ExternalSyntheticLambda0.m$1("View ", findFragment, " does not have a Fragment set");
        // Reached when no containing Fragment exists and the message call returns, so callers must
        // handle null.
        return null;
    }
}
