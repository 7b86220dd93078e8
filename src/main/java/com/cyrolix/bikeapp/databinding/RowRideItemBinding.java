/*
 * Binds a rides list row: primary and secondary text lines, a timestamp, a label icon and a status
 * icons view. inflate parses row_ride_item and hands it to bind. bind looks up five children in a
 * fixed order and builds the binding through the first constructor, throwing NullPointerException
 * with the resource name of the first missing ID. Fields are typed View or Object so five more
 * constructors can take other widget combinations, and getRoot returns whatever each stored as
 * rootView.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mapbox.maps.MapView;

public final class RowRideItemBinding implements ViewBinding {
    public final View rootView;
    public final View timestamp;
    public final View twoLinePrimaryText;
    public final View twoLineSecondaryText;
    /**
     * Object because one constructor stores an ItemUrlBinding, which is not a View. Others store a
     * View, a MaterialButton, a TextView, a RangeSlider or a ComposeView.
     */
    public final Object statusIcons;
    public final View trackLabelIcon;

    /**
     * The constructor bind uses; statusIcons takes any View because bind does not narrow its type.
     */
    public RowRideItemBinding(ConstraintLayout rootView, View statusIcons, TextView timestamp, ImageView trackLabelIcon, TextView twoLinePrimaryText, TextView twoLineSecondaryText) {
        this.rootView = rootView;
        this.statusIcons = statusIcons;
        this.timestamp = timestamp;
        this.trackLabelIcon = trackLabelIcon;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.twoLineSecondaryText = twoLineSecondaryText;
    }

    /**
     * trackLabelIcon comes second and timestamp last, unlike the field order.
     */
    public RowRideItemBinding(ConstraintLayout rootView, AppCompatImageView trackLabelIcon, MaterialButton statusIcons, MaterialButton twoLinePrimaryText, MaterialButton twoLineSecondaryText, TextView timestamp) {
        this.rootView = rootView;
        this.trackLabelIcon = trackLabelIcon;
        this.statusIcons = statusIcons;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.twoLineSecondaryText = twoLineSecondaryText;
        this.timestamp = timestamp;
    }

    public RowRideItemBinding(LinearLayout rootView, TextView timestamp, TextView twoLinePrimaryText, TextView twoLineSecondaryText, TextView statusIcons, TextView trackLabelIcon) {
        this.rootView = rootView;
        this.timestamp = timestamp;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.twoLineSecondaryText = twoLineSecondaryText;
        this.statusIcons = statusIcons;
        this.trackLabelIcon = trackLabelIcon;
    }

    /**
     * getRoot returns the AppCompatTextView argument, and trackLabelIcon holds a SwitchMaterial.
     */
    public RowRideItemBinding(LinearLayout layout, AppCompatTextView rootView, TextView timestamp, RangeSlider statusIcons, TextView twoLinePrimaryText, TextView twoLineSecondaryText, SwitchMaterial trackLabelIcon) {
        this.rootView = rootView;
        this.timestamp = timestamp;
        this.statusIcons = statusIcons;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.twoLineSecondaryText = twoLineSecondaryText;
        this.trackLabelIcon = trackLabelIcon;
    }

    /**
     * statusIcons holds an ItemUrlBinding here, so code that casts it to View throws
     * ClassCastException for these instances.
     */
    public RowRideItemBinding(ConstraintLayout rootView, ItemUrlBinding statusIcons, ProgressBar trackLabelIcon, TextView timestamp, TextView twoLinePrimaryText, TextView twoLineSecondaryText) {
        this.rootView = rootView;
        this.statusIcons = statusIcons;
        this.trackLabelIcon = trackLabelIcon;
        this.timestamp = timestamp;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.twoLineSecondaryText = twoLineSecondaryText;
    }

    /**
     * twoLinePrimaryText holds a MapView and timestamp a ConstraintLayout.
     */
    public RowRideItemBinding(ConstraintLayout rootView, ComposeView statusIcons, ConstraintLayout timestamp, MapView twoLinePrimaryText, RelativeLayout twoLineSecondaryText, View trackLabelIcon) {
        this.rootView = rootView;
        this.statusIcons = statusIcons;
        this.timestamp = timestamp;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.twoLineSecondaryText = twoLineSecondaryText;
        this.trackLabelIcon = trackLabelIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns rootView as stored; after bind or inflate that is the ConstraintLayout row root.
        return this.rootView;
    }

    /** Inflates row_ride_item (the rides list row) and binds it. */
    public static RowRideItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_ride_item, parent, false);
        // addView runs before bind, so if bind throws, the root stays attached to parent. With
        // attachToParent true and a null parent, addView throws NullPointerException first.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds row_ride_item through the first constructor; fails naming the first missing view. */
    public static RowRideItemBinding bind(View view) {
        // id is reassigned before each lookup so the error names the first missing view. If
        // status_icons and timestamp exist but track_label_icon does not, the message names
        // track_label_icon.
        int id = R.id.status_icons;
        View statusIcons = ViewBindings.findChildViewById(view, id);
        if (statusIcons != null) {
            id = R.id.timestamp;
            // findChildViewById is generic, so no cast is written; a child of the wrong type fails
            // with ClassCastException at this assignment.
            TextView timestamp = ViewBindings.findChildViewById(view, id);
            if (timestamp != null) {
                id = R.id.track_label_icon;
                ImageView trackLabelIcon = ViewBindings.findChildViewById(view, id);
                if (trackLabelIcon != null) {
                    id = R.id.two_line_primary_text;
                    TextView twoLinePrimaryText = ViewBindings.findChildViewById(view, id);
                    if (twoLinePrimaryText != null) {
                        id = R.id.two_line_secondary_text;
                        TextView twoLineSecondaryText = ViewBindings.findChildViewById(view, id);
                        if (twoLineSecondaryText != null) {
                            // Only reached when all five children are found. The cast throws
                            // ClassCastException if the row's root is not a ConstraintLayout.
                            return new RowRideItemBinding((ConstraintLayout) view, statusIcons, timestamp, trackLabelIcon, twoLinePrimaryText, twoLineSecondaryText);
                        }
                    }
                }
            }
        }
        // getResourceName gives the name in package:type/entry form, so the message ends in
        // id/timestamp when timestamp is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
