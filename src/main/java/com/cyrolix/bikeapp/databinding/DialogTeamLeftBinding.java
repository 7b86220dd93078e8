package com.cyrolix.bikeapp.databinding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogTeamLeftBinding implements ViewBinding {
    public final MaterialButton buttonOk;
    public final TextView tvSuccessTitle;

    /**
     * The CoordinatorLayout root is accepted but not stored. Only the button and the title are
     * kept.
     */
    public DialogTeamLeftBinding(CoordinatorLayout coordinatorLayout, MaterialButton materialButton, TextView textView) {
        this.buttonOk = materialButton;
        this.tvSuccessTitle = textView;
    }
}
