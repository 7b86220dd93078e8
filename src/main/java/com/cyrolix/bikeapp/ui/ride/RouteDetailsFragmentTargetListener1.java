/*
 * Tap-target listener for the route details screen. A tap on the highlighted target dismisses the
 * prompt, then opens the fragment's GPX download flow.
 */
package com.cyrolix.bikeapp.ui.ride;

import com.getkeepsafe.taptargetview.TapTargetView;

public class RouteDetailsFragmentTargetListener1 extends TapTargetView.Listener {

    public final RouteDetailsFragment fragment;

    public RouteDetailsFragmentTargetListener1(RouteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        this.fragment.openGpxDownload();
    }
}
