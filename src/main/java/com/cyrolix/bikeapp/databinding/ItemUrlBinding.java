/*
 * Pairs a root view with an Object-typed tvLink for a link item. bind and inflate each require two
 * child views and throw NullPointerException naming the first absent ID. bind stores the icon as
 * rootView and level as tvLink. inflate reads dialog_competition_code and stores its
 * ConstraintLayout root and the confirmation code field.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrolix.bikeapp.R;

public final class ItemUrlBinding implements ViewBinding {
    public final View rootView;
    /**
     * Object because the constructors pass an AppCompatImageView, a TextInputEditText, a TextView
     * or a View.
     */
    public final Object tvLink;

    public ItemUrlBinding(View rootView, Object tvLink) {
        this.rootView = rootView;
        this.tvLink = tvLink;
    }

    public static ItemUrlBinding bind(View view) {
        // missingId always holds the ID of the lookup in progress, so the error message names the first
        // missing view. If icon is found but level is not, it names R.id.level.
        int missingId = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            missingId = R.id.level;
            AppCompatImageView level = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.level);
            if (level != null) {
                // The root view must be a ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout) view;
                // The two-argument constructor puts icon in rootView, so getRoot after bind
                // returns icon, not view.
                return new ItemUrlBinding(icon, level);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public ItemUrlBinding(ViewGroup parent, View rootView, View tvLink) {
        this.rootView = rootView;
        this.tvLink = tvLink;
    }

    public static ItemUrlBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root gets no LayoutParams from its XML attributes until it is
        // added to a container.
        View view = layoutInflater.inflate(R.layout.dialog_competition_code, null, false);
        int missingId = R.id.confirmation_code;
        TextInputEditText confirmationCode = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.confirmation_code);
        if (confirmationCode != null) {
            missingId = R.id.confirmation_code_layout;
            // The layout is checked for presence only; its reference is not kept.
            if (((TextInputLayout) ViewBindings.findChildViewById(view, R.id.confirmation_code_layout)) != null) {
                // Throws ClassCastException if the inflated root is not a ConstraintLayout.
                return new ItemUrlBinding((ConstraintLayout) view, confirmationCode);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * getRoot returns the ImageButton passed as rootView.
     */
    public ItemUrlBinding(LinearLayout layout, ImageButton rootView, RecyclerView list, TextView tvLink) {
        this.rootView = rootView;
        this.tvLink = tvLink;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
