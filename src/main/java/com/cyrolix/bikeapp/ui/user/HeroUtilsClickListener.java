/*
 * Serves many unrelated click targets with one listener class: kind picks the action, and target
 * and payload are cast to the types that action expects. Callers must build it with a matching
 * pair, because a mismatched pair fails with a ClassCastException only when the view is clicked.
 * The actions include closing the banner popup, forwarding items to adapters and callbacks,
 * setting a planned time, starting a ride, opening a public profile or a subscription page, and
 * returning a vehicle type result.
 */
package com.cyrolix.bikeapp.ui.user;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.navigation.NavHostController;

import coil.util._Collections;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.cyrolix.bikeapp.MainGraphDirections;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;
import com.cyrolix.bikeapp.core.data.model.ReadableUser;
import com.cyrolix.bikeapp.data.model.PlannedRide;
import com.cyrolix.bikeapp.data.model.SavedPlan;
import com.cyrolix.bikeapp.data.model.TripOverview;
import com.cyrolix.bikeapp.data.model.Vehicle;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent;
import com.cyrolix.bikeapp.ui.common.ItemClickListener;
import com.cyrolix.bikeapp.ui.ride.RideActivity;
import com.cyrolix.bikeapp.ui.ride.RideActivity$Companion;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideAdapter$PlannedRideViewHolder;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideEditFragment;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.SelectorPopupFragment;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.SelectorPopupItem;
import com.cyrolix.bikeapp.ui.ride.choice.plans.HistoryPlansFragment;
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlanAdapter$SavedPlanViewHolder;
import com.cyrolix.bikeapp.ui.user.trips.ListSheetDialog;
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorFragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.slf4j.helpers.Util;

import timber.log.Timber;

public final class HeroUtilsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 12 have their own cases, and any other value
     * falls to the vehicle type branch.
     */
    public final byte kind;
    /**
     * The receiver of the action in most branches; in the default branch it holds the chosen mode
     * instead.
     */
    public final Object target;
    /**
     * The data handed to the target, or the object acted on after it; in the default branch it
     * holds the fragment.
     */
    public final Object payload;

    public HeroUtilsClickListener(final Object target, final Object payload, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Runs the wrapped listener before dismissing, so that listener is called while the
            // popup is still open.
            case 0: {
                ((View.OnClickListener)this.target).onClick(view);
                ((PopupWindow)this.payload).dismiss();
                break;
            }
            case 1: {
                ((PlannedRideAdapter$PlannedRideViewHolder)this.target).onClickListener.onItemClick(view, (PlannedRide)this.payload);
                break;
            }
            case 2: {
                final PlannedRideEditFragment plannedRideEditFragment = (PlannedRideEditFragment)this.target;
                final MaterialTimePicker materialTimePicker = (MaterialTimePicker)this.payload;
                // hour % 24 keeps the hour in 0 to 23, so an hour of 24 becomes 0; minutes pass
                // through unchanged.
                plannedRideEditFragment.getViewModel().setPlannedTime(materialTimePicker.time.hour % 24, materialTimePicker.time.minute);
                break;
            }
            case 3: {
                final SelectorPopupFragment selectorPopupFragment = (SelectorPopupFragment)this.target;
                final SelectorPopupItem item = (SelectorPopupItem)this.payload;
                final var listener = selectorPopupFragment.listener;
                // A missing listener is skipped, but the popup is dismissed below either way.
                if (listener != null) {
                    listener.invoke(item.type);
                }
                selectorPopupFragment.dismissInternal(false, false);
                break;
            }
            case 4: {
                final SavedPlanAdapter$SavedPlanViewHolder savedPlanViewHolder = (SavedPlanAdapter$SavedPlanViewHolder)this.target;
                final SavedPlan savedPlan = (SavedPlan)this.payload;
                // The saved-plan listener's zza field must be the HistoryPlansFragment that owns
                // the list; its context and startActivity are used.
                final HistoryPlansFragment historyPlansFragment = (HistoryPlansFragment)savedPlanViewHolder.savedPlanListener.zza;
                final RideActivity$Companion companion = RideActivity.Companion_3;
                final Context context = historyPlansFragment.requireContext();
                final String responseId = savedPlan.getResponseId();
                final String planId = savedPlan.getPlanId();
                companion.getClass();
                // These getClass calls throw a NullPointerException if either id is null, before
                // any intent is built.
                responseId.getClass();
                planId.getClass();
                final Intent intent = new Intent(context, RideActivity.class);
                // The extra keys are prefixed with RideActivity's class name, so the receiving
                // screen must read exactly these keys.
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1);
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", responseId);
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SELECTED_PLAN", planId);
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING", true);
                historyPlansFragment.startActivity(intent);
                break;
            }
            case 5: {
                final ProfileFragment profileFragment = (ProfileFragment)this.target;
                final String publicUserId = (String)this.payload;
                // Navigates through the fullscreen nav controller found from the profile fragment,
                // with only publicUserId in the arguments and no nav options.
                final NavHostController navController = Util.findFullscreenNavController(profileFragment);
                MainGraphDirections.Companion.getClass();
                navController.getClass();
                final Bundle bundle = new Bundle();
                bundle.putString("publicUserId", publicUserId);
                navController.navigate(R.id.openPublicProfile, bundle, null);
                break;
            }
            case 6: {
                final ProfileFragment profileFragment = (ProfileFragment)this.target;
                final Uri browserSubsUri = (Uri)this.payload;
                final AnswersUtils answersUtils = AnswersUtils.INSTANCE;
                final String screenId = profileFragment.screenId;
                screenId.getClass();
                // The analytics event is logged before the launch attempt, so it is recorded even
                // when no app can open the link.
                answersUtils.logEvent(new GeneratedAnalyticsEvent("ManageSubscriptionClick", MapsKt.mapOf(new Pair("screen_id", screenId))));
                final Context context = view.getContext();
                context.getClass();
                browserSubsUri.getClass();
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", browserSubsUri));
                }
                catch (ActivityNotFoundException ex) {
                    Timber.Forest.w(ex, "Error when trying to invoke Google Play to manage subscription.", new Object[0]);
                }
                break;
            }
            case 7: {
                ((Function1)this.target).invoke(((ReadableUser)this.payload).uid);
                break;
            }
            case 8: {
                final ListSheetDialog listSheetDialog = (ListSheetDialog)this.target;
                ((Function2)listSheetDialog.binder.block).invoke(listSheetDialog, this.payload);
                break;
            }
            case 9: {
                ((Function1)this.target).invoke(((TripOverview)this.payload).getId());
                break;
            }
            case 10: {
                ((ItemClickListener)this.target).onItemClick(view, (ModeOfTransport)this.payload);
                break;
            }
            case 11: {
                ((Function1)this.target).invoke((ModeOfTransport)this.payload);
                break;
            }
            case 12: {
                ((ItemClickListener)this.target).onItemClick(view, (Vehicle)this.payload);
                break;
            }
            default: {
                // The roles are swapped here: target holds the chosen mode, which may be null, and
                // payload holds the selector fragment.
                final ModeOfTransport modeOfTransport = (ModeOfTransport)this.target;
                final VehicleTypeSelectorFragment vehicleTypeSelectorFragment = (VehicleTypeSelectorFragment)this.payload;
                if (modeOfTransport != null) {
                    Timber.Forest.v("setVehicleTypeSuccess");
                    final Bundle bundle = new Bundle(1);
                    // Success sends the mode under PLANNED_RIDE_SAVE_MESSAGE, while failure sends
                    // an empty bundle under the same VEHICLE_TYPE_EVENT key, so a listener tells
                    // them apart by whether that entry is present.
                    bundle.putSerializable("PLANNED_RIDE_SAVE_MESSAGE", modeOfTransport);
                    _Collections.setFragmentResult(vehicleTypeSelectorFragment, "VEHICLE_TYPE_EVENT", bundle);
                }
                else {
                    Timber.Forest.v("setVehicleTypeFailure");
                    _Collections.setFragmentResult(vehicleTypeSelectorFragment, "VEHICLE_TYPE_EVENT", new Bundle());
                }
                // The fragment is dismissed after either result is set.
                vehicleTypeSelectorFragment.dismissInternal(false, false);
                break;
            }
        }
    }
}
