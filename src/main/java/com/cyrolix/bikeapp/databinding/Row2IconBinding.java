/*
 * Gives typed access to a row's icon and two text views, built either by wrapping a view that is
 * already inflated or by inflating a layout first. Each bind or inflate method looks up its
 * required children by id, keeps in missingId the id it is about to look for, and on the first
 * null result throws a NullPointerException naming that id; otherwise it passes the found views to
 * a constructor. The same four fields serve several layouts, so what icon or twoLinePrimaryText
 * points to depends on which factory built the instance.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyrolix.bikeapp.R;

import androidx.viewbinding.ViewBindings;

public final class Row2IconBinding implements ViewBinding {
    /**
     * Every field is a plain View so any factory can store whatever widget its layout provides;
     * callers cast to the concrete type.
     */
    public final View icon;
    public final View rootView;
    public final View twoLinePrimaryText;
    public final View twoLineSecondaryText;

    public Row2IconBinding(ViewGroup parent, View rootView, View icon, ViewGroup twoLinePrimaryText, ViewGroup twoLineSecondaryText) {
        this.rootView = rootView;
        this.icon = icon;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.twoLineSecondaryText = twoLineSecondaryText;
    }

    /**
     * Overload resolution selects this constructor from bind and bind$1, whose third argument is
     * not a TextView; its parameter order puts twoLineSecondaryText before twoLinePrimaryText.
     */
    public Row2IconBinding(ViewGroup rootView, ImageView icon, View twoLineSecondaryText, TextView twoLinePrimaryText) {
        this.rootView = rootView;
        this.icon = icon;
        this.twoLineSecondaryText = twoLineSecondaryText;
        this.twoLinePrimaryText = twoLinePrimaryText;
    }

    /**
     * Overload resolution selects this constructor from inflate and inflate$1, whose arguments
     * also fit the previous overload, because TextView is more specific than View.
     */
    public Row2IconBinding(ViewGroup rootView, ImageView icon, TextView twoLinePrimaryText, TextView twoLineSecondaryText) {
        this.rootView = rootView;
        this.icon = icon;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.twoLineSecondaryText = twoLineSecondaryText;
    }

    public Row2IconBinding(ImageButton imageButton, ImageView icon, CoordinatorLayout rootView, ViewPager2 twoLinePrimaryText, TabLayout twoLineSecondaryText) {
        this.icon = icon;
        this.rootView = rootView;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.twoLineSecondaryText = twoLineSecondaryText;
    }

    public Row2IconBinding(LinearLayout linearLayout, ImageButton rootView, ConstraintLayout icon, RecyclerView twoLineSecondaryText, TextView twoLinePrimaryText) {
        this.rootView = rootView;
        this.icon = icon;
        this.twoLineSecondaryText = twoLineSecondaryText;
        this.twoLinePrimaryText = twoLinePrimaryText;
    }

    public Row2IconBinding(ConstraintLayout rootView, TextView twoLinePrimaryText, ImageView icon, TextView twoLineSecondaryText) {
        this.rootView = rootView;
        this.twoLinePrimaryText = twoLinePrimaryText;
        this.icon = icon;
        this.twoLineSecondaryText = twoLineSecondaryText;
    }

    /**
     * Wraps an existing view whose root must be a ConstraintLayout, or the cast throws
     * ClassCastException. The matching constructor stores its third argument as
     * twoLineSecondaryText, so a row with iv_icon and tv_title yields icon = that image,
     * twoLinePrimaryText = the title and twoLineSecondaryText = the root itself.
     */
    public static Row2IconBinding bind(View view) {
        int missingId = R.id.iv_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (iconView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (titleView != null) {
                return new Row2IconBinding(constraintLayout, iconView, constraintLayout, titleView);
            }
            // Reached only when the title lookup failed, so the exception names tv_title; if
            // iv_icon was missing, missingId still holds its initial value.
            missingId = R.id.tv_title;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Follows the same pattern for a FrameLayout root: avatar becomes icon, user_level becomes
     * twoLinePrimaryText, and bike_type_icon, although an image, lands in twoLineSecondaryText.
     */
    public static Row2IconBinding bind$1(View view) {
        int missingId = R.id.avatar;
        AppCompatImageView avatarView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatarView != null) {
            // missingId is updated before each lookup so that whichever lookup returns null leaves
            // its own id for the exception.
            missingId = R.id.bike_type_icon;
            AppCompatImageView bikeTypeIconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bike_type_icon);
            if (bikeTypeIconView != null) {
                missingId = R.id.user_level;
                TextView userLevelView = (TextView) ViewBindings.findChildViewById(view, R.id.user_level);
                if (userLevelView != null) {
                    return new Row2IconBinding((FrameLayout) view, avatarView, bikeTypeIconView, userLevelView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static Row2IconBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false lets the inflater use the parent's layout
        // params while returning the row unattached.
        View root = layoutInflater.inflate(R.layout.row_2_icon, viewGroup, false);
        // This cast comes before any lookup, so a layout whose root is not a FrameLayout fails
        // with ClassCastException rather than the missing-view error.
        FrameLayout frameLayout = (FrameLayout) root;
        int missingId = R.id.icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, R.id.icon);
        if (iconView != null) {
            missingId = R.id.two_line_primary_text;
            TextView primaryTextView = (TextView) ViewBindings.findChildViewById(root, R.id.two_line_primary_text);
            if (primaryTextView != null) {
                missingId = R.id.two_line_secondary_text;
                TextView secondaryTextView = (TextView) ViewBindings.findChildViewById(root, R.id.two_line_secondary_text);
                if (secondaryTextView != null) {
                    return new Row2IconBinding(frameLayout, iconView, primaryTextView, secondaryTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public static Row2IconBinding inflate$1(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates item_vehicle_selector into the same binding type: label becomes
        // twoLinePrimaryText and tv_name becomes twoLineSecondaryText, and the root's
        // ConstraintLayout cast waits until all three lookups have succeeded.
        View root = layoutInflater.inflate(R.layout.item_vehicle_selector, viewGroup, false);
        int missingId = R.id.icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.icon);
        if (iconView != null) {
            missingId = R.id.label;
            TextView labelView = (TextView) ViewBindings.findChildViewById(root, R.id.label);
            if (labelView != null) {
                missingId = R.id.tv_name;
                TextView nameView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_name);
                if (nameView != null) {
                    return new Row2IconBinding((ConstraintLayout) root, iconView, labelView, nameView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Returns whichever view the chosen constructor stored as rootView; for every factory here
        // that is the inflated or passed-in root.
        return this.rootView;
    }
}
