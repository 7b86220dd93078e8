/*
 * Shows a frameless, translucent dialog after the paywall, with close and stay buttons.
 * onCreateView inflates the layout, checks every required view and keeps five of them in a
 * binding. onViewCreated then logs an analytics event and wires the click listeners through that
 * binding, so it depends on onCreateView having succeeded. The close icon and one button share a
 * single close action, and the third button has its own handler.
 */
package com.cyrolix.bikeapp.ui.plus.feature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.room.TransactorKt;

import com.google.android.material.button.MaterialButton;
import com.mapbox.maps.MapboxMapExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent;
import com.cyrolix.bikeapp.ui.main.MainActivityExternalSyntheticLambda1;
import com.cyrolix.bikeapp.ui.ride.WarningsFragmentExternalSyntheticLambda0;

public final class NotInterestedByPlusDialog extends DialogFragment {
    /**
     * Set only in onCreateView, and only when all required views exist; onViewCreated reads it, so
     * it is null before then.
     */
    public ViewRadioRowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a translucent, title-less theme mean the dialog window draws nothing of its
        // own around the inflated layout.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_not_interested_by_plus, container, false);
        // Checks the required views in order; the first missing one is reported
        int missingId = R.id.art;
        // missingId is set to each view's ID just before that view is looked up, so a null result
        // leaves it naming that view; for example, if button_stay is absent, the checks stop with
        // missingId = button_stay and the later views are never looked up.
        if ((ImageView) TransactorKt.findChildViewById(view, R.id.art) != null) {
            missingId = R.id.button_close;
            MaterialButton buttonClose = (MaterialButton) TransactorKt.findChildViewById(view, R.id.button_close);
            if (buttonClose != null) {
                missingId = R.id.button_flow;
                if ((Flow) TransactorKt.findChildViewById(view, R.id.button_flow) != null) {
                    missingId = R.id.button_stay;
                    MaterialButton buttonStay = (MaterialButton) TransactorKt.findChildViewById(view, R.id.button_stay);
                    if (buttonStay != null) {
                        missingId = R.id.ib_close;
                        ImageButton closeIcon = (ImageButton) TransactorKt.findChildViewById(view, R.id.ib_close);
                        if (closeIcon != null) {
                            missingId = R.id.space_bottom;
                            if ((Space) TransactorKt.findChildViewById(view, R.id.space_bottom) != null) {
                                missingId = R.id.space_top;
                                if ((Space) TransactorKt.findChildViewById(view, R.id.space_top) != null) {
                                    missingId = R.id.tv_description;
                                    if ((TextView) TransactorKt.findChildViewById(view, R.id.tv_description) != null) {
                                        missingId = R.id.tv_title;
                                        if ((TextView) TransactorKt.findChildViewById(view, R.id.tv_title) != null) {
                                            missingId = R.id.view_background;
                                            View background = TransactorKt.findChildViewById(view, R.id.view_background);
                                            if (background != null) {
                                                // The layout's root must be a NestedScrollView, or
                                                // this cast throws.
                                                NestedScrollView root = (NestedScrollView) view;
                                                // Art, flow, spaces and texts are only checked for
                                                // presence; the binding keeps just the root, the two
                                                // buttons, the close icon and the background.
                                                binding = new ViewRadioRowBinding(root, buttonClose, buttonStay,
                                                        closeIcon, background);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; the message carries the resource name of the first
        // missing view.
        MapboxMapExternalSyntheticLambda0.m$1("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Logged on every view creation, so recreating the view logs the event again.
        AnswersUtils.INSTANCE.logEvent(new GeneratedAnalyticsEvent("PostPaywallView"));
        // One close action instance is shared by the two listeners below, which differ only in
        // their kind byte.
        MainActivityExternalSyntheticLambda1 closeAction = new MainActivityExternalSyntheticLambda1(this, (byte) 18);
        ((ImageButton) binding.title)
                .setOnClickListener(new NotInterestedByPlusDialogExternalSyntheticLambda1(closeAction, (byte) 0));
        ((MaterialButton) binding.rootView)
                .setOnClickListener(new NotInterestedByPlusDialogExternalSyntheticLambda1(closeAction, (byte) 1));
        ((MaterialButton) binding.description)
                .setOnClickListener(new WarningsFragmentExternalSyntheticLambda0(this, (byte) 2));
    }
}
