/*
 * One dialog click handler serves three screens. Each constructor records a receiver and a
 * matching classId, and onClick casts the receiver back according to that id. For the route
 * details screen it opens the GPX download dialog when plan export is available and shows a popup
 * otherwise. For a dialog builder it dismisses the dialog and starts the feedback activity. For
 * the profile editor it refreshes the chosen cycling reasons text and then dismisses.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.cyrolix.bikeapp.databinding.FragmentEditProfileBinding;
import com.cyrolix.bikeapp.ui.ride.choice.gpx.GpxDownloadFragment;
import com.cyrolix.bikeapp.ui.user.ProfileActivity;
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment;

import kotlin.jvm.internal.Intrinsics;

// Dialog click listener shared by several screens; classId selects the action for the receiver.
public final class RouteDetailsFragmentLambda0 implements DialogInterface.OnClickListener {

    /**
     * classId and receiver are always set together by a constructor. The switch relies on them
     * matching; a mismatch would throw ClassCastException at the cast.
     */
    public final int classId;
    public final Object receiver;

    public RouteDetailsFragmentLambda0(MaterialAlertDialogBuilder builder) {
        this.classId = 1;
        this.receiver = builder;
    }

    public RouteDetailsFragmentLambda0(RouteDetailsFragment fragment) {
        this.classId = 0;
        this.receiver = fragment;
    }

    public RouteDetailsFragmentLambda0(EditProfileFragment fragment) {
        this.classId = 2;
        this.receiver = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.classId) {
            case 0: {
                RouteDetailsFragment fragment = (RouteDetailsFragment) this.receiver;
                // The download dialog receives openIntent set to false. Without the export
                // feature, showGpxExportPopup is called instead.
                if (fragment.persistentFeaturesRepository.hasPlanExportFeature()) {
                    GpxDownloadFragment gpxDialog = new GpxDownloadFragment();
                    Bundle b = new Bundle();
                    b.putBoolean("openIntent", false);
                    gpxDialog.setArguments(b);
                    gpxDialog.show(fragment.getParentFragmentManager(), (String) null);
                    return;
                }
                fragment.showGpxExportPopup();
                return;
            }
            case 1: {
                MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) this.receiver;
                dialog.dismiss();
                // The builder only supplies the Context for the intent. The dialog being dismissed
                // comes from the callback argument.
                Context context = builder.getContext();
                context.startActivity(ProfileActivity.Companion.buildFeedbackIntent(context, "SmartFeedbackContactUs"));
                return;
            }
            // The default branch covers classId 2, the only other value any constructor sets.
            default: {
                EditProfileFragment fragment = (EditProfileFragment) this.receiver;
                FragmentEditProfileBinding fragmentEditProfileBinding = fragment._binding;
                // Throws if _binding is null, before any view is touched.
                Intrinsics.checkNotNull(fragmentEditProfileBinding);
                TextView textView = fragmentEditProfileBinding.reasonsChosen;
                textView.setText(fragment.cyclingReasonsText(fragment.getProfileData().getReasonsToCycle()));
                dialog.dismiss();
                return;
            }
        }
    }
}
