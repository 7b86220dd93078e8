/*
 * Serves as one Function1 class for two GpxImportFragment callbacks, chosen by variant. Variant 0
 * takes a String id, leaves the import screen and starts RideActivity with that id. Any other
 * variant takes a Long header id and navigates the fullscreen nav controller to the ride detail
 * destination.
 */
package com.cyrolix.bikeapp.ui.ingress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavHostController;

import com.facebook.login.PKCEUtil;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.RideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GpxImportFragmentLambda3 implements Function1 {
    public final int variant;
    public final GpxImportFragment fragment;

    public GpxImportFragmentLambda3(GpxImportFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Leaves the import screen and opens the imported response in the ride screen.
                String responseId = (String) obj;
                Fragment fragment = this.fragment;
                // The activity is captured before the back stack is popped. After the pop the
                // fragment may be detached or its activity finishing, and requireActivity() would
                // then throw.
                Context context = fragment.requireActivity();
                PKCEUtil.popBackStackOrFinish(fragment);
                Intent intent = new Intent(context, RideActivity.class);
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 5);
                intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", responseId);
                context.startActivity(intent);
                return Unit.INSTANCE;
            default:
                // Unboxing throws if the argument is null or not a Long. The value becomes the
                // headerId argument of the openRideDetail action, and postTrip is set to true.
                long headerId = ((Long) obj).longValue();
                NavHostController controller = PKCEUtil.findFullscreenNavController(this.fragment);
                Bundle bundle = new Bundle();
                bundle.putLong("headerId", headerId);
                bundle.putBoolean("postTrip", true);
                controller.navigate(R.id.openRideDetail, bundle, null);
                return Unit.INSTANCE;
        }
    }
}
