/*
 * Holds a root view and four child views for one item layout, typed as plain View so one class can
 * carry widgets of different kinds. bind() finds four children of an existing ConstraintLayout by
 * ID, throws if any is missing, and hands them to the Space-based constructor. The other
 * constructors take widgets that were already found and store them in their own field order, so
 * which widget sits in which field depends on the constructor used.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.choice.FeedbackItemView;

/**
 * Every field is final, so each constructor has to assign all five exactly once or the class will
 * not compile, and a new constructor must do the same.
 */
public final class TripItemBinding implements ViewBinding {
    public final View rootView;
    public final View tripCharacteristic;
    public final View tripName;
    public final View tripPhoto;
    public final View tripToStart;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the four children in a fixed order and stops at the first one that is null. missingId
     * always holds the ID being looked up, so the message names the first missing view: if
     * value_number is absent, missingId is R.id.value_number and value_unit is never searched.
     */
    public static TripItemBinding bind(View view) {
        int missingId = R.id.space_label;
        Space space = (Space) ViewBindings.findChildViewById(view, R.id.space_label);
        if (space != null) {
            missingId = R.id.value_label;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.value_label);
            if (textView != null) {
                missingId = R.id.value_number;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.value_number);
                if (textView2 != null) {
                    missingId = R.id.value_unit;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.value_unit);
                    if (textView3 != null) {
                        // The root is cast to ConstraintLayout, so a root of another type throws
                        // ClassCastException here even when all four children were found.
                        return new TripItemBinding((ConstraintLayout) view, space, textView, textView2, textView3);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns missingId into the full
        // resource name for the message and throws Resources.NotFoundException if the ID is not
        // among the app's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * For a LinearLayout root with an image: the AppCompatImageView goes into tripPhoto and the
     * three TextViews fill tripCharacteristic, tripName and tripToStart in argument order.
     */
    public TripItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2, AppCompatImageView appCompatImageView, TextView textView3) {
        this.rootView = linearLayout;
        this.tripCharacteristic = textView;
        this.tripName = textView2;
        this.tripPhoto = appCompatImageView;
        this.tripToStart = textView3;
    }

    /**
     * Used by bind(): the Space lands in tripPhoto, and value_label, value_number and value_unit
     * land in tripCharacteristic, tripName and tripToStart.
     */
    public TripItemBinding(ConstraintLayout constraintLayout, Space space, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.tripPhoto = space;
        this.tripCharacteristic = textView;
        this.tripName = textView2;
        this.tripToStart = textView3;
    }

    /**
     * Field order differs from argument order: the ImageButton goes to tripToStart, the ImageView
     * to tripPhoto, the first TextView to tripCharacteristic and the last to tripName.
     */
    public TripItemBinding(ConstraintLayout constraintLayout, TextView textView, ImageButton imageButton, ImageView imageView, TextView textView2) {
        this.rootView = constraintLayout;
        this.tripCharacteristic = textView;
        this.tripToStart = imageButton;
        this.tripPhoto = imageView;
        this.tripName = textView2;
    }

    /**
     * Only tripCharacteristic holds a TextView here; the two ImageButtons fill tripName and
     * tripToStart, and the Slider fills tripPhoto.
     */
    public TripItemBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ImageButton imageButton2, Slider slider, TextView textView) {
        this.rootView = constraintLayout;
        this.tripName = imageButton;
        this.tripToStart = imageButton2;
        this.tripPhoto = slider;
        this.tripCharacteristic = textView;
    }

    /**
     * Both ImageViews are stored, the first in tripToStart and the second in tripPhoto; the
     * TextViews go to tripCharacteristic and then tripName.
     */
    public TripItemBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tripToStart = imageView;
        this.tripPhoto = imageView2;
        this.tripCharacteristic = textView;
        this.tripName = textView2;
    }

    public TripItemBinding(LinearLayout linearLayout, FeedbackItemView feedbackItemView, FeedbackItemView feedbackItemView2, FeedbackItemView feedbackItemView3, FeedbackItemView feedbackItemView4, EditText editText) {
        this.rootView = feedbackItemView;
        this.tripCharacteristic = feedbackItemView2;
        this.tripName = feedbackItemView3;
        this.tripToStart = feedbackItemView4;
        this.tripPhoto = editText;
    }

    public TripItemBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, FrameLayout frameLayout, ImageButton imageButton, CircularProgressIndicator circularProgressIndicator, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.tripCharacteristic = materialButton;
        this.tripName = frameLayout;
        this.tripToStart = imageButton;
        this.tripPhoto = circularProgressIndicator;
    }

    public TripItemBinding(LinearLayout linearLayout, TextView textView, Button button, Button button2, TextView textView2, ConstraintLayout constraintLayout) {
        this.tripCharacteristic = textView;
        this.rootView = button;
        this.tripToStart = button2;
        this.tripName = textView2;
        this.tripPhoto = constraintLayout;
    }
}
