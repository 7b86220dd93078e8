/*
 * One click handler serves two route detail buttons, chosen by the classId passed in. The save
 * branch disables the save button before calling savePlan(true), so further taps cannot start
 * another save. It then hands the first value of the returned LiveData to HomeFragmentLambda2
 * through observeOnce.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.view.View;

import com.cyrolix.bikeapp.core.utils.livedata.LiveDataExtensionsKt;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvents;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ui.main.HomeFragmentLambda2;

import kotlin.Pair;

// Click listener for the route detail screen; classId 0 saves the plan, otherwise logs the Plus ad click.
public final class RouteDetailsFragmentLambda1 implements View.OnClickListener {

    public final int classId;
    public final RouteDetailsFragment fragment;

    public RouteDetailsFragmentLambda1(RouteDetailsFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.classId == 0) {
            RouteDetailsFragment fragment = this.fragment;
            fragment.getBinding().planSave.setEnabled(false);
            LiveDataExtensionsKt.observeOnce(fragment.getPlanViewModel().savePlan(true), new HomeFragmentLambda2(fragment));
            return;
        }
        // Every classId other than 0 reaches this line. The pairs tag the event with the
        // RouteDetail screen and the RouteExport content.
        AnswersUtils.logEvent(AnalyticsEvents.PlusAdClick, new Pair("screen_id", "RouteDetail"), new Pair("content_id", AnalyticsProperties.PlusContentId.RouteExport));
    }
}
