/*
 * Binds the app bar and toolbar of the settings layout, whose root is a LinearLayout. inflate
 * builds the tree unattached, adds it to parent when asked and passes it to bind, which requires
 * both children.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrolix.bikeapp.R;

/** View binding of layout/fragment_settings.xml. */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, so getRoot is the way to reach it.
     */
    private final LinearLayout rootView;
    public final AppBarLayout appbar;
    public final Toolbar toolbar;

    private FragmentSettingsBinding(LinearLayout rootView, AppBarLayout appbar, Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingsBinding bind(View view) {
        // Set before each lookup, id names the missing view: appbar if it is absent, otherwise
        // toolbar.
        int id = R.id.appbar;
        AppBarLayout appbar = ViewBindings.findChildViewById(view, id);
        if (appbar != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                // Casting the root throws ClassCastException when the layout's root is not a
                // LinearLayout.
                return new FragmentSettingsBinding((LinearLayout) view, appbar, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
