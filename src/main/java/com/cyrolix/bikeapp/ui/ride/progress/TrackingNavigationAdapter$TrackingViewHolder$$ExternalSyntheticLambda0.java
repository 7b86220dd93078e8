/*
 * Click listener shared by two of the adapter's cards, choosing its action from the int given at
 * construction. The tracking card attaches it with 0, which reaches the NavigationFragment held in
 * the adapter's onFinish callback and opens the finish-ride dialog. The navigation card's plus ad
 * attaches it with 1, which logs an ad click tagged with the adapter's screen id and then starts
 * MainActivity with directions to the premium purchase screen. Both paths read the adapter only
 * when clicked, so they see its state at that moment, not at bind time.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

import android.content.Context;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.cyrolix.bikeapp.MainGraphDirections$Companion;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent$PlusAd$Click;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent$PlusAd$ContentId;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ui.main.MainActivity;
import com.cyrolix.bikeapp.ui.main.MainActivity$Companion;
import com.cyrolix.bikeapp.ui.ride.NavigationFragment;

import kotlin.TuplesKt;

public final class TrackingNavigationAdapter$TrackingViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    // 0 finishes the ride, any other value opens the premium purchase from the plus ad
    public final int classId;
    public final TrackingNavigationAdapter adapter;

    public TrackingNavigationAdapter$TrackingViewHolder$$ExternalSyntheticLambda0(TrackingNavigationAdapter trackingNavigationAdapter, int classId) {
        this.classId = classId;
        this.adapter = trackingNavigationAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        TrackingNavigationAdapter trackingNavigationAdapter = this.adapter;
        switch (i) {
            case 0:
                TuplesKt.checkNotNullParameter(trackingNavigationAdapter, "this$0");
                TuplesKt.checkNotNullParameter(view, "v");
                // onFinish keeps its NavigationFragment in f$0, which is why the adapter stores
                // that callback with its concrete type rather than as a plain listener.
                NavigationFragment fragment = trackingNavigationAdapter.onFinish.f$0;
                TuplesKt.checkNotNullParameter(fragment, "this$0");
                // The view model's current isNavigating value is read at click time and passed on
                // as a Boolean.
                fragment.openFinishRideDialog((Boolean) fragment.getNavigationViewModel().isNavigating.getValue());
                return;
            default:
                TuplesKt.checkNotNullParameter(trackingNavigationAdapter, "this$0");
                // The click is logged before the activity starts, so the event is recorded even if
                // starting it throws.
                AnswersUtils.INSTANCE.logEvent(new AnalyticsEvent$PlusAd$Click(AnalyticsEvent$PlusAd$ContentId.StartNavigation, trackingNavigationAdapter.screenId));
                Context context = view.getContext();
                MainActivity$Companion mainActivity$Companion = MainActivity.Companion_3;
                Context context2 = view.getContext();
                TuplesKt.checkNotNullExpressionValue(context2, "getContext(...)");
                // Action-only directions to premium purchase are wrapped by
                // buildOpenMainDirections into the intent that startActivity launches from the
                // clicked view's context.
                ActionOnlyNavDirections openPremiumPurchase = MainGraphDirections$Companion.openPremiumPurchase();
                mainActivity$Companion.getClass();
                context.startActivity(MainActivity$Companion.buildOpenMainDirections(context2, openPremiumPurchase));
                return;
        }
    }
}
