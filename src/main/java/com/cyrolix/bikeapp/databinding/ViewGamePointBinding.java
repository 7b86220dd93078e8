/*
 * Holds the root, discipline icon and points text of one game-point view, all supplied by the
 * caller, and getRoot returns the stored root.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewGamePointBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView disciplineIcon;
    public final TextView gamePointsValue;

    /**
     * The views arrive already looked up, and nothing here checks them for null.
     */
    public ViewGamePointBinding(ConstraintLayout rootView, ImageView disciplineIcon, TextView gamePointsValue, int classId) {
        this.rootView = rootView;
        this.disciplineIcon = disciplineIcon;
        this.gamePointsValue = gamePointsValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
