/*
 * Builds a binding for a layer chooser item. bind looks up the icon and title children of a
 * ConstraintLayout root and throws, naming the first one that is absent. getRoot hands back that
 * root.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.cyrolix.bikeapp.R;

public final class ItemLayerChooserBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivIcon;
    public final ConstraintLayout mainLayout;
    public final TextView tvTitle;

    public ItemLayerChooserBinding(ConstraintLayout rootView, ImageView ivIcon,
            ConstraintLayout mainLayout, TextView tvTitle, int variant) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.mainLayout = mainLayout;
        this.tvTitle = tvTitle;
    }

    /**
     * When built here, rootView and mainLayout are the same object.
     */
    public static ItemLayerChooserBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception below names the view that was not
        // found.
        int id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (ivIcon != null) {
            // The cast throws ClassCastException if the root is not a ConstraintLayout, before the
            // title is looked up.
            ConstraintLayout asConstraintLayout = (ConstraintLayout) rootView;
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle != null) {
                return new ItemLayerChooserBinding(asConstraintLayout,
                        ivIcon, asConstraintLayout,
                        tvTitle, 1);
            }
        }
        // Reached when either child is null; getResourceName turns the id into a name of the form
        // package:type/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(
                (rootView.getResources()).getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
