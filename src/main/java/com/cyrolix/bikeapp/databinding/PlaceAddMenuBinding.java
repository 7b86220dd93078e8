/*
 * Holds the views of an add-place form: a title and subtitle, a name input with its layout, a
 * place-type list, and action and close buttons. inflate parses place_add_menu, optionally adds it
 * to parent, and passes each child found by ID to the first constructor. Fields are typed loosely
 * as View, ViewGroup or Object, so the other four constructors can store different widgets or
 * whole binding objects. getRoot returns whatever ViewGroup ended up in rootView.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class PlaceAddMenuBinding implements ViewBinding {
    public final View actionButton;
    /**
     * Object because one constructor stores an AppbarBinding here. Others store an ImageButton, an
     * AppBarLayout, an ImageView or a View.
     */
    public final Object closeButton;
    /**
     * Holds a RecyclerView, a MaterialToolbar or a LinearLayout, depending on the constructor.
     */
    public final ViewGroup placeTypeRecyclerView;
    public final ViewGroup rootView;
    public final View placeNameLayout;
    /**
     * Object for the same reason as closeButton: one constructor passes an ItemImageBinding, so
     * check the type before casting to View.
     */
    public final Object placeNameText;
    public final View placeSubtitle;
    /**
     * May hold a PublicTrackUpvotesBinding, which implements ViewBinding but is not a View, so
     * check the type before casting.
     */
    public final Object placeTitle;

    public PlaceAddMenuBinding(ConstraintLayout rootView, MaterialButton actionButton, ImageButton closeButton, TextInputLayout placeNameLayout, TextInputEditText placeNameText, TextView placeSubtitle, TextView placeTitle, RecyclerView placeTypeRecyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.placeNameLayout = placeNameLayout;
        this.placeNameText = placeNameText;
        this.placeSubtitle = placeSubtitle;
        this.placeTitle = placeTitle;
        this.placeTypeRecyclerView = placeTypeRecyclerView;
    }

    /**
     * rootView is the fourth argument, the ConstraintLayout, so getRoot returns that.
     */
    public PlaceAddMenuBinding(CoordinatorLayout layout, AppBarLayout closeButton, MaterialButton actionButton, ConstraintLayout rootView, TextInputEditText placeNameText, CoordinatorLayout placeSubtitle, Group placeTitle, TextInputLayout placeNameLayout, MaterialToolbar placeTypeRecyclerView) {
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.rootView = rootView;
        this.placeNameText = placeNameText;
        this.placeSubtitle = placeSubtitle;
        this.placeTitle = placeTitle;
        this.placeNameLayout = placeNameLayout;
        this.placeTypeRecyclerView = placeTypeRecyclerView;
    }

    /**
     * actionButton receives a FrameLayout, and rootView is again the fourth argument.
     */
    public PlaceAddMenuBinding(FrameLayout actionButton, View closeButton, RecyclerView placeTypeRecyclerView, ConstraintLayout rootView, LoadingErrorView placeNameLayout, ItemImageBinding placeNameText, TextView placeSubtitle, PublicTrackUpvotesBinding placeTitle) {
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.placeTypeRecyclerView = placeTypeRecyclerView;
        this.rootView = rootView;
        this.placeNameLayout = placeNameLayout;
        this.placeNameText = placeNameText;
        this.placeSubtitle = placeSubtitle;
        this.placeTitle = placeTitle;
    }

    /**
     * closeButton receives an AppbarBinding, and four LinearLayouts fill placeNameLayout,
     * placeNameText, placeTitle and placeTypeRecyclerView.
     */
    public PlaceAddMenuBinding(CoordinatorLayout rootView, Button actionButton, AppbarBinding closeButton, TextView placeSubtitle, LinearLayout placeNameLayout, LinearLayout placeNameText, LinearLayout placeTitle, LinearLayout placeTypeRecyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.placeSubtitle = placeSubtitle;
        this.placeNameLayout = placeNameLayout;
        this.placeNameText = placeNameText;
        this.placeTitle = placeTitle;
        this.placeTypeRecyclerView = placeTypeRecyclerView;
    }

    public PlaceAddMenuBinding(ConstraintLayout rootView, ImageView actionButton, ImageView closeButton, RecyclerView placeTypeRecyclerView, TextView placeSubtitle, TextView placeTitle, TextView placeNameLayout, TextView placeNameText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.placeTypeRecyclerView = placeTypeRecyclerView;
        this.placeSubtitle = placeSubtitle;
        this.placeTitle = placeTitle;
        this.placeNameLayout = placeNameLayout;
        this.placeNameText = placeNameText;
    }

    /** Inflates place_add_menu (the save-place form) and binds its views. */
    public static PlaceAddMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the root by hand when asked; passing parent
        // still lets the root's XML layout params be built for it. If attachToParent is true and
        // parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.place_add_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an absent ID and nothing checks it, so a missing child
        // leaves a null field instead of throwing. A child of another type, or a root that is not
        // a ConstraintLayout, throws ClassCastException here.
        return new PlaceAddMenuBinding((ConstraintLayout) root, (MaterialButton) root.findViewById(R.id.action_button),
                (ImageButton) root.findViewById(R.id.close_button), (TextInputLayout) root.findViewById(R.id.place_name_layout),
                (TextInputEditText) root.findViewById(R.id.place_name_text), (TextView) root.findViewById(R.id.place_subtitle),
                (TextView) root.findViewById(R.id.place_title), (RecyclerView) root.findViewById(R.id.place_type_recycler_view));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ViewGroup getRoot() {
        // Typed ViewGroup because rootView holds a ConstraintLayout or a CoordinatorLayout.
        return this.rootView;
    }
}
