/*
 * Feeds a RecyclerView exactly two ride cards: a tracking card plus either a navigation card or a
 * start-navigation card, chosen by the navigating flag. The caller writes the public speed,
 * remaining and elapsed value and unit strings and the tracking and navigating flags; each holder
 * keeps a reference to the adapter and reads those fields in onBindViewHolder, so new values reach
 * the screen only when a card is rebound. Click handling comes from the fragment's listeners
 * passed to the constructor, and the action button on every card switches between the pause and
 * resume listeners according to tracking.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.NativeObserver$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.FragmentExploreBinding;
import com.cyrolix.bikeapp.databinding.LegDetailsRowBinding;
import com.cyrolix.bikeapp.databinding.ViewFeedBinding;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent$PlusAd$ContentId;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent$PlusAd$Show;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ui.ride.NavigationFragment$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.ui.ride.NavigationFragment$$ExternalSyntheticLambda1;

import kotlin.TuplesKt;

import okio.internal._ByteString;

public final class TrackingNavigationAdapter extends RecyclerView.Adapter {
    public static final TrackingNavigationAdapter$Companion Companion = new TrackingNavigationAdapter$Companion();
    /**
     * When false, the navigation card hides its remaining distance and time group and shows a
     * clickable plus ad instead, and creating that card logs an ad impression.
     */
    public final boolean fullNavigation;
    public final View.OnClickListener onCancelNavigation;
    /**
     * Kept with its concrete type because listener variant 0 reaches into its f$0 fragment to open
     * the finish-ride dialog.
     */
    public final NavigationFragment$$ExternalSyntheticLambda1 onFinish;
    public final View.OnClickListener onHide;
    public final View.OnClickListener onPause;
    public final View.OnClickListener onResume;
    public final View.OnClickListener onStartNavigation;
    /**
     * Tags both plus-ad analytics events, the impression in onCreateViewHolder and the click in
     * listener variant 1; checked non-null in the constructor.
     */
    public final String screenId;
    /**
     * Shown on both the navigation and tracking cards; set to "-" in the constructor so a card
     * bound before any update shows a dash.
     */
    public String speedValue;
    /**
     * True means the ride is recording: the action button gets onPause and the pause icon and a
     * task is posted for the animation view; false gives onResume, the start icon and a GONE
     * animation view. Starts true.
     */
    public boolean tracking;
    /**
     * The unit fields have no initializer and stay null until the caller assigns them.
     */
    public String speedUnit;
    /**
     * Decides which card sits at each position in getItemViewType; it starts false, so a new
     * adapter shows the tracking card first and the start-navigation card second.
     */
    public boolean navigating;
    /**
     * The remaining values reach only the navigation card, and only when fullNavigation is true.
     */
    public String remainingTimeValue = "-";
    public String remainingTimeUnit;
    public String remainingDistanceValue = "-";
    public String remainingDistanceUnit;
    /**
     * The elapsed values reach only the tracking card.
     */
    public String elapsedTimeValue = "-";
    public String elapsedTimeUnit;
    public String elapsedDistanceValue = "-";
    public String elapsedDistanceUnit;

    /**
     * Each listener but onFinish is stored as a plain View.OnClickListener and attached directly
     * to a view during binding.
     */
    public TrackingNavigationAdapter(NavigationFragment$$ExternalSyntheticLambda0 onPause, NavigationFragment$$ExternalSyntheticLambda0 onResume, NavigationFragment$$ExternalSyntheticLambda1 onFinish, NavigationFragment$$ExternalSyntheticLambda0 onCancelNavigation, NavigationFragment$$ExternalSyntheticLambda0 onStartNavigation, NavigationFragment$$ExternalSyntheticLambda0 onHide, boolean fullNavigation, String screenId) {
        TuplesKt.checkNotNullParameter(screenId, "screenId");
        this.onPause = onPause;
        this.onResume = onResume;
        this.onFinish = onFinish;
        this.onCancelNavigation = onCancelNavigation;
        this.onStartNavigation = onStartNavigation;
        this.onHide = onHide;
        this.fullNavigation = fullNavigation;
        this.screenId = screenId;
        this.speedValue = "-";
        this.tracking = true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Fixed at two: the tracking card and one of the navigation or start-navigation cards.
        return 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // While navigating the navigation card comes first; otherwise the start-navigation card comes second.
        // The remaining slot is the tracking card.
        boolean navigating = this.navigating;
        // Example: with navigating false, position 0 gives type 1 (tracking) and position 1 gives
        // type 2 (start); with navigating true, position 0 gives type 0 (navigation) and position
        // 1 gives type 1, so flipping the flag changes the type at both positions.
        if (position == (navigating ? 0 : 1)) {
            return navigating ? 0 : 2;
        }
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is on the holder's class rather than the position, so a card binds the same way
        // wherever it sits.
        if (viewHolder instanceof TrackingNavigationAdapter$NavigationViewHolder) {
            TrackingNavigationAdapter$NavigationViewHolder navigationViewHolder = (TrackingNavigationAdapter$NavigationViewHolder) viewHolder;
            LegDetailsRowBinding legDetailsRowBinding = navigationViewHolder.binding;
            // legPhone holds the ad container that receives the premium-purchase click below, and
            // ptFrom the group holding the remaining distance and time views.
            ConstraintLayout plusAd = (ConstraintLayout) legDetailsRowBinding.legPhone;
            Object groupFullNavigation = legDetailsRowBinding.ptFrom;
            TrackingNavigationAdapter trackingNavigationAdapter = navigationViewHolder.adapter;
            // Full navigation shows the remaining group and hides the ad; otherwise the group
            // becomes INVISIBLE (4), which keeps its space in the layout, and the ad is shown.
            if (trackingNavigationAdapter.fullNavigation) {
                ((Group) groupFullNavigation).setVisibility(0);
                _ByteString.setGone(plusAd);
                legDetailsRowBinding.bsFromLabel.setText(trackingNavigationAdapter.remainingDistanceValue);
                legDetailsRowBinding.bsFromFreeBikes.setText(trackingNavigationAdapter.remainingDistanceUnit);
                ((TextSwitcher) legDetailsRowBinding.legWeb).setText(trackingNavigationAdapter.remainingTimeValue);
                ((TextView) legDetailsRowBinding.ptFare).setText(trackingNavigationAdapter.remainingTimeUnit);
            } else {
                ((Group) groupFullNavigation).setVisibility(4);
                plusAd.setVisibility(0);
                // A new variant-1 listener is created on every bind; it logs an ad click and opens
                // premium purchase.
                plusAd.setOnClickListener(new TrackingNavigationAdapter$TrackingViewHolder$$ExternalSyntheticLambda0(trackingNavigationAdapter, 1));
            }
            ((TextView) legDetailsRowBinding.durationStops).setText(trackingNavigationAdapter.speedValue);
            ((TextView) legDetailsRowBinding.bsToLabel).setText(trackingNavigationAdapter.speedUnit);
            ((ImageView) legDetailsRowBinding.bsProviderLogo).setOnClickListener(trackingNavigationAdapter.onCancelNavigation);
            // Speed and the cancel listener are set above in both modes; these two fields are the
            // action button and the Lottie view it drives.
            Object actionFab = legDetailsRowBinding.bsDetailsPanel;
            Object actionFabAnimation = legDetailsRowBinding.bsFromFreeBikesPanel;
            // The task is posted to the main looper instead of run inline, so it runs only after
            // this bind has returned; it receives the holder.
            if (trackingNavigationAdapter.tracking) {
                FloatingActionButton floatingActionButton = (FloatingActionButton) actionFab;
                floatingActionButton.setOnClickListener(trackingNavigationAdapter.onPause);
                floatingActionButton.setImageResource(R.drawable.ic_pause);
                new Handler(((LottieAnimationView) actionFabAnimation).getContext().getMainLooper()).post(new NativeObserver$$ExternalSyntheticLambda0(navigationViewHolder, 15));
                return;
            }
            // Paused: the button resumes tracking and the animation view is set GONE (8), so it
            // takes no layout space.
            FloatingActionButton floatingActionButton2 = (FloatingActionButton) actionFab;
            floatingActionButton2.setOnClickListener(trackingNavigationAdapter.onResume);
            floatingActionButton2.setImageResource(R.drawable.ic_start_tracking);
            LottieAnimationView animationView = (LottieAnimationView) actionFabAnimation;
            TuplesKt.checkNotNullExpressionValue(animationView, "actionFabAnimation");
            animationView.setVisibility(8);
            return;
        }
        // Fills the tracking card from speed and the elapsed distance and time pairs; none of the
        // remaining values are used here.
        if (viewHolder instanceof TrackingNavigationAdapter$TrackingViewHolder) {
            TrackingNavigationAdapter$TrackingViewHolder trackingViewHolder = (TrackingNavigationAdapter$TrackingViewHolder) viewHolder;
            FragmentExploreBinding fragmentExploreBinding = trackingViewHolder.binding;
            ((TextView) fragmentExploreBinding.ivPlusBadge).setText(trackingViewHolder.adapter.speedValue);
            ((TextView) fragmentExploreBinding.ivCloseChallenge).setText(trackingViewHolder.adapter.speedUnit);
            ((TextView) fragmentExploreBinding.layerButton).setText(trackingViewHolder.adapter.elapsedDistanceValue);
            fragmentExploreBinding.tvChallengeMessage.setText(trackingViewHolder.adapter.elapsedDistanceUnit);
            ((TextSwitcher) fragmentExploreBinding.progressOverlay).setText(trackingViewHolder.adapter.elapsedTimeValue);
            ((TextView) fragmentExploreBinding.plusAd).setText(trackingViewHolder.adapter.elapsedTimeUnit);
            // Variant 0 opens the finish-ride dialog, and buttonPlanner below gets onHide.
            fragmentExploreBinding.ivAvatar.setOnClickListener(new TrackingNavigationAdapter$TrackingViewHolder$$ExternalSyntheticLambda0(trackingViewHolder.adapter, 0));
            ((ImageButton) fragmentExploreBinding.buttonPlanner).setOnClickListener(trackingViewHolder.adapter.onHide);
            // Same action-button logic as the navigation card, using this binding's
            // currentLocationButton as the button and rootView as the animation view.
            Object actionFab = fragmentExploreBinding.currentLocationButton;
            Object actionFabAnimation = fragmentExploreBinding.rootView;
            // The posted task runs after this bind returns, on the main looper, with this holder.
            if (trackingViewHolder.adapter.tracking) {
                FloatingActionButton floatingActionButton3 = (FloatingActionButton) actionFab;
                floatingActionButton3.setOnClickListener(trackingViewHolder.adapter.onPause);
                floatingActionButton3.setImageResource(R.drawable.ic_pause);
                new Handler(((LottieAnimationView) actionFabAnimation).getContext().getMainLooper()).post(new NativeObserver$$ExternalSyntheticLambda0(trackingViewHolder, 16));
                return;
            }
            // Paused: resume listener, start icon, and the animation view set GONE.
            FloatingActionButton floatingActionButton4 = (FloatingActionButton) actionFab;
            floatingActionButton4.setOnClickListener(trackingViewHolder.adapter.onResume);
            floatingActionButton4.setImageResource(R.drawable.ic_start_tracking);
            LottieAnimationView animationView = (LottieAnimationView) actionFabAnimation;
            TuplesKt.checkNotNullExpressionValue(animationView, "actionFabAnimation");
            animationView.setVisibility(8);
            return;
        }
        // This card shows no ride values; it binds only the start-navigation listener and the
        // action button.
        if (viewHolder instanceof TrackingNavigationAdapter$NavigationStartViewHolder) {
            TrackingNavigationAdapter$NavigationStartViewHolder navigationStartViewHolder = (TrackingNavigationAdapter$NavigationStartViewHolder) viewHolder;
            ViewFeedBinding viewFeedBinding = navigationStartViewHolder.binding;
            ((ImageView) viewFeedBinding.list).setOnClickListener(navigationStartViewHolder.adapter.onStartNavigation);
            // coordinator is the action button and fragmentProfileToolbar the animation view in
            // this binding.
            Object actionFab = viewFeedBinding.coordinator;
            Object actionFabAnimation = viewFeedBinding.fragmentProfileToolbar;
            // Tracking: pause listener and icon, and a task posted to the main looper that
            // receives this holder.
            if (navigationStartViewHolder.adapter.tracking) {
                FloatingActionButton floatingActionButton5 = (FloatingActionButton) actionFab;
                floatingActionButton5.setOnClickListener(navigationStartViewHolder.adapter.onPause);
                floatingActionButton5.setImageResource(R.drawable.ic_pause);
                new Handler(((LottieAnimationView) actionFabAnimation).getContext().getMainLooper()).post(new NativeObserver$$ExternalSyntheticLambda0(navigationStartViewHolder, 14));
                return;
            }
            // Paused: resume listener, start icon, and the animation view set GONE.
            FloatingActionButton floatingActionButton6 = (FloatingActionButton) actionFab;
            floatingActionButton6.setOnClickListener(navigationStartViewHolder.adapter.onResume);
            floatingActionButton6.setImageResource(R.drawable.ic_start_tracking);
            LottieAnimationView animationView = (LottieAnimationView) actionFabAnimation;
            TuplesKt.checkNotNullExpressionValue(animationView, "actionFabAnimation");
            animationView.setVisibility(8);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TuplesKt.checkNotNullParameter(viewGroup, "parent");
        // Type 0 inflates the navigation card, 1 the tracking card, and any other value, such as 2
        // from getItemViewType, the start-navigation card.
        if (viewType != 0) {
            if (viewType != 1) {
                // The inflated view is bound here only to reach its root ConstraintLayout; the
                // holder constructor binds it again to keep the binding.
                ConstraintLayout root = ViewFeedBinding.bind$4(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_card_start_navigation, viewGroup, false)).getRoot();
                return new TrackingNavigationAdapter$NavigationStartViewHolder(this, root);
            }
            // activeChallenge is the root layout that this binding gives for the tracking card.
            ConstraintLayout root = FragmentExploreBinding.bind$2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_card_tracking, viewGroup, false)).activeChallenge;
            return new TrackingNavigationAdapter$TrackingViewHolder(this, root);
        }
        // The impression is logged when a navigation holder is created, not when it is bound, so a
        // recycled holder that is bound again logs nothing.
        if (!this.fullNavigation) {
            AnswersUtils.INSTANCE.logEvent(new AnalyticsEvent$PlusAd$Show(AnalyticsEvent$PlusAd$ContentId.StartNavigation, this.screenId));
        }
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Inflating with attachToRoot false lets the RecyclerView add the card itself, with the
        // parent's layout params still applied.
        return new TrackingNavigationAdapter$NavigationViewHolder(this, (ConstraintLayout) LegDetailsRowBinding.bind$2(from.inflate(R.layout.view_card_navigation, viewGroup, false)).rootView);
    }
}
