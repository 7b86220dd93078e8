/*
 * Gives callers direct references to the views of a row layout through four fixed slots: title,
 * description, icon and rootView. The static bind and inflate methods look up the required
 * children by ID and stop at the first one that is absent. They then pass the views they found to
 * one of several constructors, and each constructor maps its own argument set onto the same four
 * slots. getRoot returns whatever view that constructor stored as rootView.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyrolix.bikeapp.R;

public final class ViewRadioRowBinding implements ViewBinding {
    /**
     * The slots are typed as plain View, so callers cast to the widget they expect; which widget a
     * slot holds depends on the constructor, e.g. bind puts the root ConstraintLayout in title and
     * a TextView in description.
     */
    public final View title;
    public final View description;
    public final View icon;
    public final View rootView;

    /**
     * Maps nextBtn to description, tabs to title, viewpager to icon and contentContainer to
     * rootView, so getRoot returns contentContainer.
     */
    public ViewRadioRowBinding(@NonNull final ConstraintLayout layout,
            @NonNull final ImageButton nextBtn, @NonNull final ConstraintLayout contentContainer,
            @NonNull final TabLayout tabs, @NonNull final ViewPager2 viewpager) {
        this.description = nextBtn;
        this.rootView = contentContainer;
        this.title = tabs;
        this.icon = viewpager;
    }

    public ViewRadioRowBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final View selectedIndicator, @NonNull final ImageView image, @NonNull final View root) {
        this.rootView = rootView;
        this.description = selectedIndicator;
        this.icon = image;
        this.title = root;
    }

    public ViewRadioRowBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView icon,
            @NonNull final ConstraintLayout title, @NonNull final TextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public ViewRadioRowBinding(final ViewGroup parent, final View rootView, final View description,
            final View title, final View icon) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
        this.icon = icon;
    }

    public ViewRadioRowBinding(final ViewGroup rootView, final ImageView icon, final TextView description,
            final TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.description = description;
        this.title = title;
    }

    public ViewRadioRowBinding(final ViewGroup rootView, final ImageView title, final AppCompatImageView icon,
            final TextView description) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
        this.description = description;
    }

    @NonNull
    public static ViewRadioRowBinding bind(@NonNull final View rootView) {
        // id names the lookup in progress, so the exception reports iv_icon if that lookup fails,
        // or tv_title if only the second one does.
        int id = R.id.iv_icon;
        final ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (ivIcon != null) {
            // The root is cast only after the icon is found; a root that is not a ConstraintLayout
            // raises ClassCastException here.
            final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            final TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle != null) {
                // Only the (ConstraintLayout, ImageView, ConstraintLayout, TextView) constructor
                // fits these types, so the root also fills title and the tv_title view fills
                // description.
                return new ViewRadioRowBinding(constraintLayout, ivIcon, constraintLayout, tvTitle);
            }
            id = R.id.tv_title;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewRadioRowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // With a parent and false, the parent supplies layout params but the returned view is not
        // attached to it.
        final View inflate = layoutInflater.inflate(R.layout.item_vehicle_selector, viewGroup, false);
        // id is updated before each lookup, so with icon present and label missing the message
        // names label.
        int id = R.id.icon;
        final AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
        if (icon != null) {
            id = R.id.label;
            final TextView label = (TextView) ViewBindings.findChildViewById(inflate, R.id.label);
            if (label != null) {
                id = R.id.tv_name;
                final TextView tvName = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                if (tvName != null) {
                    // Only the (ViewGroup, ImageView, TextView, TextView) constructor accepts
                    // these types: icon fills icon, label fills description and tv_name fills
                    // title.
                    return new ViewRadioRowBinding((ConstraintLayout) inflate, icon, label, tvName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
