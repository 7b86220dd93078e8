/*
 * Implements a single View.OnClickListener whose behavior is picked by an integer kind fixed at
 * construction. Two untyped slots, first and second, hold the objects that action uses. onClick
 * switches on kind and casts both slots to the types that case expects, so objects of other types
 * throw ClassCastException at click time. The cases cover the banner popup, place selection
 * results, ride and plan navigation, profile actions, list callbacks and vehicle type results. Any
 * kind outside 0 to 15 runs the default branch.
 */
package com.cyrolix.bikeapp.ui.user;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavHostController;
import androidx.navigation.fragment.NavHostFragment;
import coil3.util.FileSystemsKt;
import com.facebook.login.PKCEUtil;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;
import com.cyrolix.bikeapp.core.data.model.ReadableUser;
import com.cyrolix.bikeapp.core.utils.ParcelableInt;
import com.cyrolix.bikeapp.data.model.PlannedRide;
import com.cyrolix.bikeapp.data.model.SavedPlan;
import com.cyrolix.bikeapp.data.model.TripOverview;
import com.cyrolix.bikeapp.data.model.Vehicle;
import com.cyrolix.bikeapp.databinding.RowRideItemBinding;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent;
import com.cyrolix.bikeapp.persistence.model.Place;
import com.cyrolix.bikeapp.pojos.RouteTarget;
import com.cyrolix.bikeapp.ui.common.ItemClickListener;
import com.cyrolix.bikeapp.ui.places.AllPlacesFragment;
import com.cyrolix.bikeapp.ui.places.AllPlacesFragmentArgs;
import com.cyrolix.bikeapp.ui.places.PlaceChooserResultKt;
import com.cyrolix.bikeapp.ui.places.PlacePagedAdapter;
import com.cyrolix.bikeapp.ui.ride.RideActivity;
import com.cyrolix.bikeapp.ui.ride.RideActivity$onCreate$1;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideAdapter;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideEditFragment;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.SelectorPopupFragment;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.SelectorPopupItem;
import com.cyrolix.bikeapp.ui.ride.choice.plans.HistoryPlansFragment;
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlanAdapter;
import com.cyrolix.bikeapp.ui.user.transfer.TransferCodeFragment;
import com.cyrolix.bikeapp.ui.user.trips.ListSheetDialog;
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorFragment;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import org.slf4j.event.Level$EnumUnboxingLocalUtility;
import timber.log.Timber;

/** Click listener shared by several screens; {@code kind} selects the action. */
public final class HeroUtilsExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Values 0 to 15 each have their own case; every other value runs the default branch.
     */
    public final int kind;
    /**
     * Types differ per case and are checked only by the casts in onClick.
     */
    public final Object first;
    public final Object second;

    public HeroUtilsExternalSyntheticLambda0(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Does what the banner click in HeroUtils does: the caller's listener runs first, then
            // the popup is dismissed.
            case 0: {
                View.OnClickListener onClickListener = (View.OnClickListener) this.first;
                PopupWindow popupWindow = (PopupWindow) this.second;
                onClickListener.onClick(view);
                popupWindow.dismiss();
                break;
            }
            case 1: {
                PlacePagedAdapter placePagedAdapter = (PlacePagedAdapter) this.first;
                Place place = (Place) this.second;
                // The cast assumes the adapter's listener keeps the hosting AllPlacesFragment in
                // f$0.
                AllPlacesFragment fragment = (AllPlacesFragment) placePagedAdapter.listener.f$0;
                GeneratedAnalyticsEvent event = FileSystemsKt.toAnalyticsPlaceTypeClickEvent(place.placeType);
                // Place types with no matching analytics event give null, and then nothing is
                // logged.
                if (event != null) {
                    AnswersUtils.logEvent(event);
                }
                RouteTarget target = PlaceChooserResultKt.toRouteTarget(place);
                ParcelableInt plannerSlotId = ((AllPlacesFragmentArgs) fragment.args$delegate.getValue()).plannerSlotId;
                Timber.v("setPlaceChooserResult");
                Fragment resultFragment = PKCEUtil.findResultListenerFragment(fragment);
                // Sends the route target and the planner slot id from the fragment arguments under
                // place-chooser-event. The result goes to the fragment found as the result
                // listener, not to this fragment.
                FragmentKt.setFragmentResult(resultFragment, "place-chooser-event", BundleKt.bundleOf(
                        new Pair("place-chooser-route-target", target),
                        new Pair("place-chooser-planner-slot-id", plannerSlotId)));
                // Pops the place subgraph inclusively, leaving the destination below it on top.
                NavHostFragment.findNavController(fragment).popBackStack(R.id.place_subgraph, true);
                break;
            }
            case 2:
                // Starts a coroutine in the captured scope that runs the RideActivity onCreate
                // block for the captured activity.
                JobKt.launch$default((CoroutineScope) this.first, null, null,
                        new RideActivity$onCreate$1((RideActivity) this.second, null, 2), 3);
                break;
            case 3: {
                PlannedRideAdapter.PlannedRideViewHolder holder = (PlannedRideAdapter.PlannedRideViewHolder) this.first;
                // Forwards the click, with the bound PlannedRide, to the holder's listener.
                holder.onClickListener.onItemClick(view, (PlannedRide) this.second);
                break;
            }
            case 4: {
                MaterialTimePicker picker = (MaterialTimePicker) this.second;
                ((PlannedRideEditFragment) this.first).getViewModel().setPlannedTime(picker.getHour(), picker.getMinute());
                break;
            }
            case 5: {
                SelectorPopupFragment fragment = (SelectorPopupFragment) this.first;
                SelectorPopupItem item = (SelectorPopupItem) this.second;
                // A null listener is skipped, yet the popup still closes.
                if (fragment.listener != null) {
                    fragment.listener.invoke(item.type);
                }
                fragment.dismiss();
                break;
            }
            case 6: {
                SavedPlanAdapter.SavedPlanViewHolder holder = (SavedPlanAdapter.SavedPlanViewHolder) this.first;
                SavedPlan plan = (SavedPlan) this.second;
                // The holder's listener keeps the HistoryPlansFragment in handlers, which supplies
                // the context and starts the activity.
                HistoryPlansFragment fragment = (HistoryPlansFragment) holder.savedPlanListener.handlers;
                Context context = fragment.requireContext();
                Intent intent = new Intent(context, RideActivity.class);
                // Opens RideActivity with VIEW set to 1, the plan's response id and plan id, and
                // START_TRACKING set to true.
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1);
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", plan.getResponseId());
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SELECTED_PLAN", plan.getPlanId());
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING", true);
                fragment.startActivity(intent);
                break;
            }
            case 7: {
                // Uses the fullscreen nav controller and passes the captured string as
                // publicUserId.
                NavHostController controller = PKCEUtil.findFullscreenNavController((ProfileFragment) this.first);
                Bundle bundle = new Bundle();
                bundle.putString("publicUserId", (String) this.second);
                controller.navigate(R.id.openPublicProfile, bundle, null);
                break;
            }
            case 8: {
                ProfileFragment profileFragment = (ProfileFragment) this.first;
                // Logs the click under screen_id with the fragment's screen id before opening the
                // captured Uri.
                AnswersUtils.logEvent(new GeneratedAnalyticsEvent("ManageSubscriptionClick",
                        Level$EnumUnboxingLocalUtility.m(profileFragment.screenId, "screen_id")));
                try {
                    // If no app handles the Uri, ActivityNotFoundException is caught and only
                    // logged, so the click has no visible effect.
                    view.getContext().startActivity(new Intent("android.intent.action.VIEW", (Uri) this.second));
                } catch (ActivityNotFoundException e) {
                    Timber.w(e, "Error when trying to invoke Google Play to manage subscription.");
                }
                break;
            }
            case 9:
                ((Function1) this.first).invoke(((ReadableUser) this.second).getUid());
                break;
            case 10:
                ((TransferCodeFragment) this.first).onSubmitClick((RowRideItemBinding) this.second);
                break;
            case 11: {
                ListSheetDialog dialog = (ListSheetDialog) this.first;
                ((Function2) dialog.binder.block).invoke(dialog, this.second);
                break;
            }
            case 12:
                ((Function1) this.first).invoke(((TripOverview) this.second).getId());
                break;
            case 13:
                ((ItemClickListener) this.first).onItemClick(view, (ModeOfTransport) this.second);
                break;
            case 14:
                ((Function1) this.first).invoke((ModeOfTransport) this.second);
                break;
            case 15:
                ((ItemClickListener) this.first).onItemClick(view, (Vehicle) this.second);
                break;
            default: {
                ModeOfTransport transport = (ModeOfTransport) this.first;
                VehicleTypeSelectorFragment vehicleTypeSelectorFragment = (VehicleTypeSelectorFragment) this.second;
                // A null transport still sets a VEHICLE_TYPE_EVENT result, with an empty bundle,
                // so the listener receives an event either way.
                if (transport != null) {
                    Timber.v("setVehicleTypeSuccess");
                    FragmentKt.setFragmentResult(vehicleTypeSelectorFragment, "VEHICLE_TYPE_EVENT",
                            BundleKt.bundleOf(new Pair("PLANNED_RIDE_SAVE_MESSAGE", transport)));
                } else {
                    Timber.v("setVehicleTypeFailure");
                    FragmentKt.setFragmentResult(vehicleTypeSelectorFragment, "VEHICLE_TYPE_EVENT", new Bundle(0));
                }
                // Runs in both branches, after the result is set.
                vehicleTypeSelectorFragment.dismiss();
                break;
            }
        }
    }
}
