/*
 * Holds seven view references for a saved-plan item and returns one of them through getRoot. Every
 * field is declared as plain View, so six constructors can accept different widget combinations.
 * Each constructor only assigns its arguments, with no lookups or null checks. What getRoot
 * returns, and what each field really holds, depends on which constructor built the instance, so
 * callers must know that before casting a field.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mapbox.maps.MapView;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

public final class ItemSavedPlanBinding implements ViewBinding {
    /**
     * Typed View because the constructors supply a FrameLayout, an ImageButton, a MaterialButton
     * or a LinearLayout here.
     */
    public final View rootView;
    public final View tvDistance;
    public final View ivDelete;
    public final View tvDistanceUnit;
    public final View tvDuration;
    public final View tvPlanTitle;
    public final View tvSuitability;

    /**
     * getRoot returns the FrameLayout passed first. Cast fields to the types given here before
     * use: tvPlanTitle holds a VectorTextView and tvDistanceUnit a RadiusLayout.
     */
    public ItemSavedPlanBinding(FrameLayout rootView, FrameLayout tvDistance, ImageView ivDelete, RadiusLayout tvDistanceUnit, FrameLayout tvDuration, VectorTextView tvPlanTitle, FrameLayout tvSuitability) {
        this.rootView = rootView;
        this.tvDistance = tvDistance;
        this.ivDelete = ivDelete;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDuration = tvDuration;
        this.tvPlanTitle = tvPlanTitle;
        this.tvSuitability = tvSuitability;
    }

    /**
     * getRoot on an instance built here returns the ImageButton argument, not the leading
     * ConstraintLayout.
     */
    public ItemSavedPlanBinding(ConstraintLayout layout, ImageButton rootView, Button ivDelete, TextView tvDistance, ConstraintLayout tvDistanceUnit, ComposeView tvDuration, MapView tvPlanTitle, FrameLayout tvSuitability) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvDistance = tvDistance;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDuration = tvDuration;
        this.tvPlanTitle = tvPlanTitle;
        this.tvSuitability = tvSuitability;
    }

    /**
     * The two trailing TextViews become tvDistance and tvDistanceUnit, so argument order differs
     * from field order. tvPlanTitle holds a Group.
     */
    public ItemSavedPlanBinding(RelativeLayout layout, MaterialButton rootView, MaterialButton ivDelete, EditText tvDuration, Group tvPlanTitle, ProgressBar tvSuitability, TextView tvDistance, TextView tvDistanceUnit) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvDuration = tvDuration;
        this.tvPlanTitle = tvPlanTitle;
        this.tvSuitability = tvSuitability;
        this.tvDistance = tvDistance;
        this.tvDistanceUnit = tvDistanceUnit;
    }

    /**
     * tvDuration and tvPlanTitle hold NumberPickers, and tvSuitability holds a RecyclerView.
     * getRoot returns the first MaterialButton.
     */
    public ItemSavedPlanBinding(ConstraintLayout layout, MaterialButton rootView, MaterialButton ivDelete, MaterialButton tvDistance, MaterialButton tvDistanceUnit, NumberPicker tvDuration, NumberPicker tvPlanTitle, RecyclerView tvSuitability, TextView view) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvDistance = tvDistance;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDuration = tvDuration;
        this.tvPlanTitle = tvPlanTitle;
        this.tvSuitability = tvSuitability;
    }

    /**
     * The only constructor here where every field besides rootView and ivDelete holds a TextView.
     */
    public ItemSavedPlanBinding(LinearLayout rootView, ImageView ivDelete, TextView tvDistance, TextView tvDistanceUnit, TextView tvDuration, TextView tvPlanTitle, TextView tvSuitability) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvDistance = tvDistance;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDuration = tvDuration;
        this.tvPlanTitle = tvPlanTitle;
        this.tvSuitability = tvSuitability;
    }

    /**
     * tvDistance is passed after tvPlanTitle, and tvSuitability accepts any View.
     */
    public ItemSavedPlanBinding(ConstraintLayout layout, MaterialButton rootView, MaterialButton ivDelete, MaterialButton tvDistanceUnit, Group tvDuration, ImageButton tvPlanTitle, TextView tvDistance, View tvSuitability) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDuration = tvDuration;
        this.tvPlanTitle = tvPlanTitle;
        this.tvDistance = tvDistance;
        this.tvSuitability = tvSuitability;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the final rootView field unchanged, so every call gives the same object.
        return this.rootView;
    }
}
