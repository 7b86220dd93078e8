/*
 * Binds the add-image item, either from views passed in or by inflating its layout, with an
 * optional label view that stays null when absent.
 */
package com.cyrolix.bikeapp.databinding;

import com.cyrolix.bikeapp.R;
import android.widget.TextView;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemAddImageBinding implements ViewBinding {
    public final ImageView ivAddImage;
    public final CircularProgressIndicator pbAddImage;
    public final ConstraintLayout rootView;
    public final View viewBackground;
    public final TextView tvAddPhoto;

    public ItemAddImageBinding(ConstraintLayout constraintLayout, ImageView imageView, CircularProgressIndicator circularProgressIndicator, View view) {
        // Delegates with a null label, so callers must null-check tvAddPhoto.
        this(constraintLayout, imageView, circularProgressIndicator, view, null);
    }

    /** The same with the label under the icon (the bike type rows show their name there). */
    public ItemAddImageBinding(ConstraintLayout constraintLayout, ImageView imageView, CircularProgressIndicator circularProgressIndicator, View view, TextView tvAddPhoto) {
        this.tvAddPhoto = tvAddPhoto;
        this.rootView = constraintLayout;
        this.ivAddImage = imageView;
        this.pbAddImage = circularProgressIndicator;
        this.viewBackground = view;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /** Inflates R.layout.item_add_image into [parent] (attached when [attachToParent]) and binds its views. */
    public static ItemAddImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_add_image, parent, attachToParent);
        if (attachToParent) {
            // When attaching, LayoutInflater.inflate returns parent instead of the new view, so
            // the new view is taken as the last child. For example, a parent with 3 children
            // before holds 4 after, and index 3 is picked. parent must be non-null here.
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        // The root is cast to ConstraintLayout and each child to its field's class; a missing id
        // yields a null field rather than an error.
        return new ItemAddImageBinding((ConstraintLayout) root, (ImageView) root.findViewById(R.id.iv_addImage),
            (CircularProgressIndicator) root.findViewById(R.id.pb_AddImage), root.findViewById(R.id.view_background),
            (TextView) root.findViewById(R.id.tv_addPhoto));
    }
}
