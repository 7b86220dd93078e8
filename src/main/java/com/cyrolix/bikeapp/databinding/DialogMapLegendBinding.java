package com.cyrolix.bikeapp.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogMapLegendBinding implements ViewBinding {
    public final Group groupAdvancedMap;
    public final Toolbar toolbar;
    public final TextView tvSimpleMapTitle;

    /**
     * rootView is accepted but not kept; this binding holds no root field.
     */
    public DialogMapLegendBinding(CoordinatorLayout rootView, Group groupAdvancedMap,
            Toolbar toolbar, TextView tvSimpleMapTitle) {
        this.groupAdvancedMap = groupAdvancedMap;
        this.toolbar = toolbar;
        this.tvSimpleMapTitle = tvSimpleMapTitle;
    }
}
