/*
 * Function1 callback bound to a GPX import fragment, where the variant byte chosen at construction
 * selects the behaviour. Variant 0 takes a String id, leaves the import screen and starts
 * RideActivity with that id. Any other variant takes a Long header id and navigates the fullscreen
 * nav controller to the ride detail destination.
 */
package com.cyrolix.bikeapp.ui.ingress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavHostController;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.RideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.cyrolix.bikeapp.core.utils.ViewUtils;

public final /* synthetic */ class GpxImportFragment$$ExternalSyntheticLambda3 implements Function1 {
    public final /* synthetic */ byte variant;
    public final /* synthetic */ GpxImportFragment fragment;

    public GpxImportFragment$$ExternalSyntheticLambda3(GpxImportFragment fragment, byte variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // Variant 0 opens the imported plan in the ride screen, any other opens the imported ride's details.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Fragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                // The argument's type must match the variant; a non-String here throws
                // ClassCastException.
                String tourId = (String) obj;
                // The activity is obtained before the back stack is popped, so the intent is
                // started from a context captured while the fragment was still attached.
                Context activity = fragment.requireActivity();
                ViewUtils.popBackStackOrFinish(fragment);
                RideActivity.Companion.getClass();
                Intent intent = new Intent(activity, (Class<?>) RideActivity.class);
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 5);
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", tourId);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                long headerId = ((Long) obj).longValue();
                NavHostController controller = ViewUtils.findFullscreenNavController(fragment);
                GpxImportFragmentDirections.Companion.getClass();
                Bundle bundle = new Bundle();
                bundle.putLong("headerId", headerId);
                // Every call through this branch sets postTrip to true alongside the header id.
                bundle.putBoolean("postTrip", true);
                controller.navigate(R.id.openRideDetail, bundle, null);
                return Unit.INSTANCE;
            }
        }
    }
}
