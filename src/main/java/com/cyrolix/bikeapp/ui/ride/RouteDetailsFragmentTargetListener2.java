/*
 * Behaves the same as RouteDetailsFragmentTargetListener1: a tap on the target dismisses the
 * TapTargetView, then calls openGpxDownload on the stored fragment.
 */
package com.cyrolix.bikeapp.ui.ride;

import com.getkeepsafe.taptargetview.TapTargetView;

public class RouteDetailsFragmentTargetListener2 extends TapTargetView.Listener {

    public final RouteDetailsFragment fragment;

    public RouteDetailsFragmentTargetListener2(RouteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        this.fragment.openGpxDownload();
    }
}
