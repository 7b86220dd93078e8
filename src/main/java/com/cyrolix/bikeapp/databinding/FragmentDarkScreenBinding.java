/*
 * Keeps one screen's views under fixed names for two different layouts, and the constructor that
 * runs decides which. One form has a CoordinatorLayout root and a ComposeView; the other has a
 * ConstraintLayout root with Groups, Guidelines and an ImageView. The fields are typed as broad
 * View or ViewGroup so both sets of views fit, and getRoot returns whichever root was passed.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FragmentDarkScreenBinding implements ViewBinding {
    public final ViewGroup rootView;
    /**
     * These View fields hold different classes in each form; for example, groupOledNavigation is a
     * MaterialButton in the first constructor and a Group in the second. Check the runtime type
     * before casting.
     */
    public final View groupOledNavigation;
    public final View groupOledTracking;
    public final View guidelineBottom;
    public final View guidelineEnd;
    public final View ivInstruction;
    public final ViewGroup mainLayout;
    public final Space spaceArrowBottom;
    public final TextView tvInstructionDistance;
    public final TextView tvInstructionDistanceUnit;
    public final TextView tvInstructionName;
    public final TextView tvSpeed;
    public final View tvSpeedLabel;
    public final View viewBlack;

    /**
     * The parameter order differs from the other constructor, with mainLayout second and viewBlack
     * before tvSpeedLabel. Arguments bind by position to these names, not to their roles in a
     * layout. In this form ivInstruction holds a Space and guidelineEnd an ImageButton.
     */
    public FragmentDarkScreenBinding(CoordinatorLayout layout, ComposeView mainLayout, MaterialButton groupOledNavigation, MaterialButton groupOledTracking, MaterialButton guidelineBottom, ImageButton guidelineEnd, Space spaceArrowBottom, Space ivInstruction, TextView tvInstructionDistance, TextView tvInstructionDistanceUnit, TextView tvInstructionName, TextView tvSpeed, View viewBlack, View tvSpeedLabel) {
        this.rootView = layout;
        this.mainLayout = mainLayout;
        this.groupOledNavigation = groupOledNavigation;
        this.groupOledTracking = groupOledTracking;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.spaceArrowBottom = spaceArrowBottom;
        this.ivInstruction = ivInstruction;
        this.tvInstructionDistance = tvInstructionDistance;
        this.tvInstructionDistanceUnit = tvInstructionDistanceUnit;
        this.tvInstructionName = tvInstructionName;
        this.tvSpeed = tvSpeed;
        this.viewBlack = viewBlack;
        this.tvSpeedLabel = tvSpeedLabel;
    }

    /**
     * Java picks this overload from the argument types, starting with a ConstraintLayout root. In
     * this form the field classes match their names, such as a Guideline in guidelineBottom.
     */
    public FragmentDarkScreenBinding(ConstraintLayout layout, Group groupOledNavigation, Group groupOledTracking, Guideline guidelineBottom, Guideline guidelineEnd, ImageView ivInstruction, ConstraintLayout mainLayout, Space spaceArrowBottom, TextView tvInstructionDistance, TextView tvInstructionDistanceUnit, TextView tvInstructionName, TextView tvSpeed, TextView tvSpeedLabel, View viewBlack) {
        this.rootView = layout;
        this.groupOledNavigation = groupOledNavigation;
        this.groupOledTracking = groupOledTracking;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.ivInstruction = ivInstruction;
        this.mainLayout = mainLayout;
        this.spaceArrowBottom = spaceArrowBottom;
        this.tvInstructionDistance = tvInstructionDistance;
        this.tvInstructionDistanceUnit = tvInstructionDistanceUnit;
        this.tvInstructionName = tvInstructionName;
        this.tvSpeed = tvSpeed;
        this.tvSpeedLabel = tvSpeedLabel;
        this.viewBlack = viewBlack;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ViewGroup getRoot() {
        return this.rootView;
    }
}
