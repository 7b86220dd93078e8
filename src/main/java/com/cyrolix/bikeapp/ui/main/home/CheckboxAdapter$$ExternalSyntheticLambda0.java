/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor stores up
 * to three captured objects and an integer selector, and onClick casts the captured objects to the
 * types that selector's branch expects before acting. Branches cover poll checkbox selection,
 * sign-in provider buttons, a bike-sharing logo, bike-sharing provider toggles, feedback and
 * activity-type rows, and purchase buttons for four product kinds. The fields are final, so one
 * instance can stay attached and be reused. A mismatch between the selector and the captured types
 * only shows up at click time, as a ClassCastException.
 */
package com.cyrolix.bikeapp.ui.main.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.L;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.AuthUI$IdpConfig;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.firebase.ui.auth.viewmodel.ProviderSignInBase;
import com.google.android.material.snackbar.Snackbar;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.api.backend.DirectionsZone;
import com.cyrolix.bikeapp.api.backend.routing.BikeSharingOperator;
import com.cyrolix.bikeapp.data.model.ActivityType;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.persistence.model.PollOption;
import com.cyrolix.bikeapp.preferences.RidePreferences;
import com.cyrolix.bikeapp.preferences.SelectedBikeSharingProviders;
import com.cyrolix.bikeapp.ui.common.ItemClickListener;
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment;
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment$Companion;
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment;
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment$Companion;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackCategoryAdapter;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackCategoryAdapter$GuideCategoryViewHolder;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackItem;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.ActivityTypeAdapter$ViewHolder;
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerToggleView;
import com.cyrolix.bikeapp.ui.plus.LifetimeProduct;
import com.cyrolix.bikeapp.ui.plus.MonthProduct;
import com.cyrolix.bikeapp.ui.plus.OneDayProduct;
import com.cyrolix.bikeapp.ui.plus.OneTimePurchaseProductDetail;
import com.cyrolix.bikeapp.ui.plus.SubscriptionProductDetail;
import com.cyrolix.bikeapp.ui.plus.UcappSubscriptionManager;
import com.cyrolix.bikeapp.ui.plus.YearProduct;
import com.cyrolix.bikeapp.ui.plus.detail.OtherPurchaseFragment;
import com.cyrolix.bikeapp.ui.plus.detail.OtherPurchaseFragment$Companion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.SetsKt;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;

import okio._JvmPlatformKt;

// Shared click listener; $r8$classId selects which captured action runs.
public final /* synthetic */ class CheckboxAdapter$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Chooses the branch that onClick runs. It must match the types passed as f$0 to f$2, because
     * each branch casts them without checking.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * First captured value. For most branches it is the owning adapter, activity or fragment, but
     * in branch 2 it is the label logged for analytics.
     */
    public final /* synthetic */ Object f$0;
    /**
     * Second captured value, usually the item or product the click acts on; in branch 2 it is the
     * ExploreFragment.
     */
    public final /* synthetic */ Object f$1;
    /**
     * Third captured value, usually a view holder, config, zone or product detail; in branch 2 it
     * is the address opened in a custom tab.
     */
    public final /* synthetic */ Object f$2;

    /**
     * Argument order is f$0, f$1, f$2, then the selector. CheckboxAdapter passes itself, the
     * option and its holder with selector 0.
     */
    public /* synthetic */ CheckboxAdapter$$ExternalSyntheticLambda0(Object obj, Object obj2, Object obj3, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Serves as the connected flag in branch 1; the other branches ignore it.
        int i2 = 0;
        Object obj = this.f$2;
        Object obj2 = this.f$1;
        Object obj3 = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                CheckboxAdapter checkboxAdapter = (CheckboxAdapter) obj3;
                PollOption pollOption = (PollOption) obj2;
                CheckboxAdapter$ViewHolder checkboxAdapter$ViewHolder = (CheckboxAdapter$ViewHolder) obj;
                TuplesKt.checkNotNullParameter(checkboxAdapter, "this$0");
                TuplesKt.checkNotNullParameter(pollOption, "$item");
                TuplesKt.checkNotNullParameter(checkboxAdapter$ViewHolder, "$holder");
                // Snapshots every (option, wasChecked) pair in the adapter's current list, for
                // indices 0 to itemCount-1. The flags come from the last submitted list, not from
                // this click.
                IntProgression until = L.until(0, checkboxAdapter.getItemCount());
                ArrayList arrayList = new ArrayList(MathKt.collectionSizeOrDefault(until, 10));
                IntProgressionIterator it = until.iterator();
                while (it.hasNext) {
                    arrayList.add(checkboxAdapter.getItem(it.nextInt()));
                }
                // Keep the other options that were already selected plus the clicked one if it is now checked
                ArrayList arrayList2 = new ArrayList();
                for (Object obj4 : arrayList) {
                    Pair pair = (Pair) obj4;
                    // Example: A checked, B unchecked, C checked. Clicking B so it becomes checked
                    // keeps A, B and C, while clicking A so it becomes unchecked keeps only C. The
                    // clicked option's new state is read from the CheckBox, because the list still
                    // holds its old flag.
                    if ((TuplesKt.areEqual(pair.first, pollOption) || !((Boolean) pair.second).booleanValue()) ? !TuplesKt.areEqual(pair.first, pollOption) || !checkboxAdapter$ViewHolder.checkBox.isChecked() ? false : true : true) {
                        arrayList2.add(obj4);
                    }
                }
                // A LinkedHashSet keeps adapter order and drops duplicate options, so the callback
                // gets each selected option once, in display order. An empty set means nothing is
                // selected.
                Collection linkedHashSet = new LinkedHashSet();
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    linkedHashSet.add(((Pair) it2.next()).first);
                }
                // Nothing here updates the adapter's list, so the flags read on the next click
                // stay as they are unless the onSelectItem handler submits a new list.
                checkboxAdapter.onSelectItem.invoke(linkedHashSet);
                return;
            case 1:
                AuthMethodPickerActivity authMethodPickerActivity = (AuthMethodPickerActivity) obj3;
                ProviderSignInBase providerSignInBase = (ProviderSignInBase) obj2;
                AuthUI$IdpConfig idpConfig = (AuthUI$IdpConfig) obj;
                int i3 = AuthMethodPickerActivity.$r8$clinit;
                // Counts as online only when the service exists and there is an active network
                // that is connected or connecting. A null at any step means offline.
                ConnectivityManager connectivityManager = (ConnectivityManager) authMethodPickerActivity.getApplicationContext().getSystemService("connectivity");
                if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                    i2 = 1;
                }
                if (i2 != 0) {
                    AuthUI authUI = authMethodPickerActivity.getAuthUI();
                    // Starts the provider's sign-in with the activity's auth instance and this
                    // config's provider id.
                    providerSignInBase.startSignIn(authUI.mAuth, authMethodPickerActivity, idpConfig.mProviderId);
                    return;
                }
                // When offline, no sign-in is attempted; only a Snackbar with the no-internet
                // string is shown.
                Snackbar.make(authMethodPickerActivity.findViewById(16908290), authMethodPickerActivity.getString(R.string.fui_no_internet), -1).show();
                return;
            case 2:
                Object obj5 = obj3;
                ExploreFragment exploreFragment = (ExploreFragment) obj2;
                String str = (String) obj;
                ExploreFragment$Companion companion = ExploreFragment.Companion_2;
                TuplesKt.checkNotNullParameter(exploreFragment, "this$0");
                // Logs the logo click with f$0 as the label, then opens f$2 in a custom tab using
                // the fragment's context. requireContext throws if the fragment is detached.
                AnswersUtils.logEvent("BikeSharing", "logoClick", (String) obj5);
                Context requireContext = exploreFragment.requireContext();
                TuplesKt.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                _JvmPlatformKt.openCustomTabs(requireContext, str);
                return;
            case 3:
                PlannerFragment plannerFragment = (PlannerFragment) obj3;
                BikeSharingOperator bikeSharingOperator = (BikeSharingOperator) obj2;
                DirectionsZone directionsZone = (DirectionsZone) obj;
                PlannerFragment$Companion companion2 = PlannerFragment.Companion;
                TuplesKt.checkNotNullParameter(plannerFragment, "this$0");
                TuplesKt.checkNotNullParameter(bikeSharingOperator, "$provider");
                TuplesKt.checkNotNullParameter(directionsZone, "$zone");
                // Clicks from any other view type are ignored.
                if (view instanceof PlannerToggleView) {
                    PlannerToggleView plannerToggleView = (PlannerToggleView) view;
                    // Toggles first so that checked reflects the state after this click, which
                    // decides below whether the id is added or removed.
                    plannerToggleView.toggle();
                    RidePreferences ridePreferences = plannerFragment.ridePreferences;
                    // ridePreferences is assigned after construction; a click before that throws
                    // instead of saving.
                    if (ridePreferences == null) {
                        TuplesKt.throwUninitializedPropertyAccessException("ridePreferences");
                        throw null;
                    }
                    boolean z = plannerToggleView.checked;
                    String operatorId = bikeSharingOperator.getOperatorId();
                    TuplesKt.checkNotNullParameter(operatorId, "providerId");
                    SelectedBikeSharingProviders selectedBikeSharingProviders = ridePreferences.getSelectedBikeSharingProviders(directionsZone);
                    Set set = selectedBikeSharingProviders.selectedProviderIds;
                    // Example: the zone's set is {a, b}. Turning c on saves {a, b, c}, and turning
                    // b off saves {a}. Adding an id already present, or removing one that is
                    // absent, leaves the set unchanged.
                    LinkedHashSet newSet = z ? SetsKt.plus(set, operatorId) : SetsKt.minus(set, operatorId);
                    String str2 = selectedBikeSharingProviders.zoneId;
                    TuplesKt.checkNotNullParameter(str2, "zoneId");
                    // A new SelectedBikeSharingProviders with the stored zone id replaces the old
                    // value rather than changing it in place.
                    ridePreferences.setSelectedBikeSharingProviders(new SelectedBikeSharingProviders(str2, newSet));
                    return;
                }
                return;
            case 4:
                FeedbackCategoryAdapter feedbackCategoryAdapter = (FeedbackCategoryAdapter) obj3;
                FeedbackItem feedbackItem = (FeedbackItem) obj2;
                FeedbackCategoryAdapter$GuideCategoryViewHolder guideCategoryViewHolder = (FeedbackCategoryAdapter$GuideCategoryViewHolder) obj;
                int i4 = FeedbackCategoryAdapter$GuideCategoryViewHolder.$r8$clinit;
                TuplesKt.checkNotNullParameter(feedbackCategoryAdapter, "this$0");
                TuplesKt.checkNotNullParameter(feedbackItem, "$item");
                TuplesKt.checkNotNullParameter(guideCategoryViewHolder, "this$1");
                // The selection is stored before notifyDataSetChanged so that every rebound row
                // can compare its id against it; only after that does the holder's listener
                // receive the item.
                feedbackCategoryAdapter.selectedItemId = feedbackItem.getId();
                feedbackCategoryAdapter.notifyDataSetChanged();
                guideCategoryViewHolder.itemListener.invoke(feedbackItem);
                return;
            case 5:
                ItemClickListener itemClickListener = (ItemClickListener) obj3;
                ActivityType activityType = (ActivityType) obj2;
                ActivityTypeAdapter$ViewHolder activityTypeAdapter$ViewHolder = (ActivityTypeAdapter$ViewHolder) obj;
                int i5 = ActivityTypeAdapter$ViewHolder.$r8$clinit;
                TuplesKt.checkNotNullParameter(itemClickListener, "$onClickListener");
                TuplesKt.checkNotNullParameter(activityType, "$activityType");
                TuplesKt.checkNotNullParameter(activityTypeAdapter$ViewHolder, "this$0");
                TuplesKt.checkNotNull(view);
                // Reports the click with the activity type's type value, then shows the holder's
                // binding view.
                itemClickListener.onItemClick(view, activityType.getType());
                View view2 = activityTypeAdapter$ViewHolder.binding.twoLineSecondaryText;
                TuplesKt.checkNotNullExpressionValue(view2, "viewSelectedBackground");
                // Visibility 0 makes the view shown.
                view2.setVisibility(0);
                return;
            // Branches 7, 8, 9 and default differ only in product kind: a year subscription, a
            // one-day purchase, a lifetime purchase and, for any other selector, a month
            // subscription. Each hands the activity, the product and the detail's store product to
            // the fragment's subscription manager.
            case 7:
                OtherPurchaseFragment otherPurchaseFragment = (OtherPurchaseFragment) obj3;
                YearProduct yearProduct = (YearProduct) obj2;
                SubscriptionProductDetail subscriptionProductDetail = (SubscriptionProductDetail) obj;
                OtherPurchaseFragment$Companion companion3 = OtherPurchaseFragment.Companion;
                TuplesKt.checkNotNullParameter(otherPurchaseFragment, "this$0");
                UcappSubscriptionManager subscriptionManager = otherPurchaseFragment.getSubscriptionManager();
                // requireActivity throws if the fragment is no longer attached, in which case no
                // billing flow starts.
                FragmentActivity requireActivity = otherPurchaseFragment.requireActivity();
                TuplesKt.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                subscriptionManager.launchBillingFlow(requireActivity, yearProduct, subscriptionProductDetail.playStoreProduct);
                return;
            case 8:
                OtherPurchaseFragment otherPurchaseFragment2 = (OtherPurchaseFragment) obj3;
                OneDayProduct oneDayProduct = (OneDayProduct) obj2;
                OneTimePurchaseProductDetail oneTimePurchaseProductDetail = (OneTimePurchaseProductDetail) obj;
                OtherPurchaseFragment$Companion companion4 = OtherPurchaseFragment.Companion;
                TuplesKt.checkNotNullParameter(otherPurchaseFragment2, "this$0");
                UcappSubscriptionManager subscriptionManager2 = otherPurchaseFragment2.getSubscriptionManager();
                FragmentActivity requireActivity2 = otherPurchaseFragment2.requireActivity();
                TuplesKt.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                subscriptionManager2.launchBillingFlow(requireActivity2, oneDayProduct, oneTimePurchaseProductDetail.playStoreProduct);
                return;
            case 9:
                OtherPurchaseFragment otherPurchaseFragment3 = (OtherPurchaseFragment) obj3;
                LifetimeProduct lifetimeProduct = (LifetimeProduct) obj2;
                OneTimePurchaseProductDetail oneTimePurchaseProductDetail2 = (OneTimePurchaseProductDetail) obj;
                OtherPurchaseFragment$Companion companion5 = OtherPurchaseFragment.Companion;
                TuplesKt.checkNotNullParameter(otherPurchaseFragment3, "this$0");
                UcappSubscriptionManager subscriptionManager3 = otherPurchaseFragment3.getSubscriptionManager();
                FragmentActivity requireActivity3 = otherPurchaseFragment3.requireActivity();
                TuplesKt.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
                subscriptionManager3.launchBillingFlow(requireActivity3, lifetimeProduct, oneTimePurchaseProductDetail2.playStoreProduct);
                return;
            default:
                OtherPurchaseFragment otherPurchaseFragment4 = (OtherPurchaseFragment) obj3;
                MonthProduct monthProduct = (MonthProduct) obj2;
                SubscriptionProductDetail subscriptionProductDetail2 = (SubscriptionProductDetail) obj;
                OtherPurchaseFragment$Companion companion6 = OtherPurchaseFragment.Companion;
                TuplesKt.checkNotNullParameter(otherPurchaseFragment4, "this$0");
                UcappSubscriptionManager subscriptionManager4 = otherPurchaseFragment4.getSubscriptionManager();
                FragmentActivity requireActivity4 = otherPurchaseFragment4.requireActivity();
                TuplesKt.checkNotNullExpressionValue(requireActivity4, "requireActivity(...)");
                subscriptionManager4.launchBillingFlow(requireActivity4, monthProduct, subscriptionProductDetail2.playStoreProduct);
                return;
        }
    }
}
