/*
 * Holds four views of a map legend dialog in public final fields and reports the CoordinatorLayout
 * as its root through ViewBinding.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogMapLegendBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final Group groupAdvancedMap;
    public final Toolbar toolbar;
    public final TextView tvSimpleMapTitle;

    /**
     * rootView is kept as the binding's root.
     */
    public DialogMapLegendBinding(CoordinatorLayout rootView, Group groupAdvancedMap,
            Toolbar toolbar, TextView tvSimpleMapTitle) {
        this.rootView = rootView;
        this.groupAdvancedMap = groupAdvancedMap;
        this.toolbar = toolbar;
        this.tvSimpleMapTitle = tvSimpleMapTitle;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the field
     * without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
