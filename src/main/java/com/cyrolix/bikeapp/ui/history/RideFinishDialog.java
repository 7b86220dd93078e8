/*
 * Shows a two-button confirmation dialog whose text and result come from its argument bundle: a
 * required finish reason, a title string id, and optional string ids for each button. onCreateView
 * inflates the layout and checks that each required child exists before building the binding, and
 * onViewCreated then fills in the text and wires the buttons. Confirming posts a result under
 * REQUEST_KEY to the parent fragment manager, carrying the confirm flag and the same finish
 * reason, and then dismisses; cancelling only dismisses. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.cyrolix.bikeapp.ui.history;

import androidx.viewbinding.ViewBindings;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import androidx.core.os.BundleCompat;

import com.cyrolix.bikeapp.BikeApp;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.TripItemBinding;
import com.cyrolix.bikeapp.preferences.UserPreferences;


public final class RideFinishDialog extends DialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; reading a member through it outside that
     * window throws.
     */
    public TripItemBinding _binding;

    public static final RideFinishDialog$Companion Companion = new RideFinishDialog$Companion();

    /** The result the ride screen listens for (its request key) and its confirm flag. */
    public static final String REQUEST_KEY = "finish-dialog-request-key";
    public static final String CONFIRM_KEY = "com.cyrolix.bikeapp.ui.history.RideFinishDialog.CONFIRM";


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getInt gives 0 when the key is absent.
        int titleId = requireArguments().getInt("com.cyrolix.bikeapp.ui.history.RideFinishDialog.TEXT_ID");
        // A missing entry yields null and is rejected below, so the dialog cannot be shown without
        // a reason.
        RideFinishDialog$FinishReason finishReason = BundleCompat.getSerializable(this.requireArguments(), "com.cyrolix.bikeapp.ui.history.RideFinishDialog.FINISH_REASON", RideFinishDialog$FinishReason.class);
        if (finishReason == null) {
            throw new IllegalArgumentException("Missing com.cyrolix.bikeapp.ui.history.RideFinishDialog.FINISH_REASON");

        } else {
            ((TextView) this._binding.tripName).setVisibility(View.GONE);
            ((ConstraintLayout) this._binding.tripPhoto).setVisibility(View.GONE);
            Button positiveButton = (Button) this._binding.tripToStart;
            // The reason goes back with the flag so whoever listens on REQUEST_KEY knows which
            // finish was confirmed; the dialog closes only after the result is set.
            positiveButton.setOnClickListener(v -> {
                Bundle result = new Bundle();
                result.putBoolean(CONFIRM_KEY, true);
                result.putSerializable("com.cyrolix.bikeapp.ui.history.RideFinishDialog.FINISH_REASON", finishReason);
                getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
                dismiss();
            });
            ((TextView) this._binding.tripCharacteristic).setText(titleId);
            // Button labels keep the layout's text unless the matching optional argument is
            // present.
            if (this.requireArguments().containsKey("com.cyrolix.bikeapp.ui.history.RideFinishDialog.POSITIVE_BUTTON_TEXT_ID")) {
                positiveButton = (Button) this._binding.tripToStart;
                positiveButton.setText(this.requireArguments().getInt("com.cyrolix.bikeapp.ui.history.RideFinishDialog.POSITIVE_BUTTON_TEXT_ID"));
            }

            if (this.requireArguments().containsKey("com.cyrolix.bikeapp.ui.history.RideFinishDialog.NEGATIVE_BUTTON_TEXT_ID")) {
                Button negativeButton = (Button) this._binding.rootView;
                negativeButton.setText(this.requireArguments().getInt("com.cyrolix.bikeapp.ui.history.RideFinishDialog.NEGATIVE_BUTTON_TEXT_ID"));
            }

            // Cancel only dismisses, so the parent receives no result for REQUEST_KEY.
            Button negativeButton = (Button) this._binding.rootView;
            negativeButton.setOnClickListener(v -> dismiss());

        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding along with the view, so the fragment does not keep destroyed views
        // alive.
        this._binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_finish_ride, container, false);
        // id always holds the view being checked, so the exception reports the first missing one;
        // if by_bike exists but by_bike_pt does not, the message names by_bike_pt.
        int id = R.id.by_bike;
        // Several of these views only have to exist and are not kept in the binding.
        if (ViewBindings.findChildViewById(view, R.id.by_bike) != null) {
            id = R.id.by_bike_pt;
            if (ViewBindings.findChildViewById(view, R.id.by_bike_pt) != null) {
                id = R.id.by_row_1;
                if (ViewBindings.findChildViewById(view, R.id.by_row_1) != null) {
                    id = R.id.by_shared_bike;
                    if (ViewBindings.findChildViewById(view, R.id.by_shared_bike) != null) {
                        id = R.id.by_walk_pt;
                        if (ViewBindings.findChildViewById(view, R.id.by_walk_pt) != null) {
                            id = R.id.dialog_text;
                            TextView dialogText = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_text);
                            if (dialogText != null) {
                                id = R.id.negative_button;
                                Button negativeButton = (Button) ViewBindings.findChildViewById(view, R.id.negative_button);
                                if (negativeButton != null) {
                                    id = R.id.on_foot;
                                    if (ViewBindings.findChildViewById(view, R.id.on_foot) != null) {
                                        id = R.id.other;
                                        if (ViewBindings.findChildViewById(view, R.id.other) != null) {
                                            id = R.id.positive_button;
                                            Button positiveButton = (Button) ViewBindings.findChildViewById(view,
                                                    R.id.positive_button);
                                            if (positiveButton != null) {
                                                id = R.id.track_label_caption;
                                                TextView trackLabelCaption = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.track_label_caption);
                                                if (trackLabelCaption != null) {
                                                    id = R.id.track_label_icons;
                                                    ConstraintLayout trackLabelIcons = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                            R.id.track_label_icons);
                                                    if (trackLabelIcons != null) {
                                                        // The root must be a LinearLayout; the cast fails
                                                        // otherwise.
                                                        LinearLayout root = (LinearLayout) view;
                                                        this._binding = new TripItemBinding(root, dialogText,
                                                                negativeButton, positiveButton, trackLabelCaption,
                                                                trackLabelIcons);
                                                        // Returning the root lets the fragment attach it;
                                                        // onViewCreated then fills it in.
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
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the dialog has no title bar, and the theme
        // gives it the custom alert look.
        this.setStyle(1, R.style.AlertDialogCustom);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Application application = requireActivity().getApplication();
        // The cast requires the host application to be BikeApp; the preferences come from its
        // component's provider.
        UserPreferences userPreferences = (UserPreferences) ((BikeApp) application).getComponent().provideUserPreferencesProvider
                .get();
    }
}
