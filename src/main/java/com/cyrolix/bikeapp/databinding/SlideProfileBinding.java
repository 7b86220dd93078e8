/*
 * Binds the profile slide: a CoordinatorLayout root holding six option rows, each a LinearLayout
 * paired with an AppCompatImageView icon and a TextView label under a shared name prefix. It also
 * holds a nickname TextInputEditText, a finish MaterialButton, a LoadingErrorView and a
 * ConstraintLayout Group. Unlike the other slide bindings it has a single constructor and no
 * classId, so every field always has its declared type and getRoot needs no switch.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.cyrolix.bikeapp.views.LoadingErrorView;

/**
 * Every field is public and final, assigned once in the constructor, so callers read views
 * straight from the fields without casting.
 */
public final class SlideProfileBinding implements ViewBinding {
   public final CoordinatorLayout rootView;
   public final LinearLayout advanced;
   public final AppCompatImageView advancedIcon;
   public final TextView advancedLabel;
   public final LinearLayout beginner;
   public final AppCompatImageView beginnerIcon;
   public final TextView beginnerLabel;
   public final LinearLayout both;
   public final AppCompatImageView bothIcon;
   public final TextView bothLabel;
   public final LinearLayout commute;
   public final AppCompatImageView commuteIcon;
   public final TextView commuteLabel;
   public final MaterialButton finish;
   public final LinearLayout intermediate;
   public final AppCompatImageView intermediateIcon;
   public final TextView intermediateLabel;
   public final LinearLayout leisure;
   public final AppCompatImageView leisureIcon;
   public final TextView leisureLabel;
   public final LoadingErrorView loadingErrorView;
   public final TextInputEditText nicknameInput;
   /**
    * A ConstraintLayout Group, so changing its visibility applies at once to all the views it
    * references in the layout.
    */
   public final Group profileViews;

   /**
    * Stores each argument in the field of the same name without looking anything up or checking
    * it, so a null argument leaves that field null.
    */
   public SlideProfileBinding(
           CoordinatorLayout rootView,
           LinearLayout advanced,
           AppCompatImageView advancedIcon,
           TextView advancedLabel,
           LinearLayout beginner,
           AppCompatImageView beginnerIcon,
           TextView beginnerLabel,
           LinearLayout both,
           AppCompatImageView bothIcon,
           TextView bothLabel,
           LinearLayout commute,
           AppCompatImageView commuteIcon,
           TextView commuteLabel,
           MaterialButton finish,
           LinearLayout intermediate,
           AppCompatImageView intermediateIcon,
           TextView intermediateLabel,
           LinearLayout leisure,
           AppCompatImageView leisureIcon,
           TextView leisureLabel,
           LoadingErrorView loadingErrorView,
           TextInputEditText nicknameInput,
           Group profileViews
   ) {
      this.rootView = rootView;
      this.advanced = advanced;
      this.advancedIcon = advancedIcon;
      this.advancedLabel = advancedLabel;
      this.beginner = beginner;
      this.beginnerIcon = beginnerIcon;
      this.beginnerLabel = beginnerLabel;
      this.both = both;
      this.bothIcon = bothIcon;
      this.bothLabel = bothLabel;
      this.commute = commute;
      this.commuteIcon = commuteIcon;
      this.commuteLabel = commuteLabel;
      this.finish = finish;
      this.intermediate = intermediate;
      this.intermediateIcon = intermediateIcon;
      this.intermediateLabel = intermediateLabel;
      this.leisure = leisure;
      this.leisureIcon = leisureIcon;
      this.leisureLabel = leisureLabel;
      this.loadingErrorView = loadingErrorView;
      this.nicknameInput = nicknameInput;
      this.profileViews = profileViews;
   }

   /**
    * Returns the CoordinatorLayout that was passed to the constructor as rootView.
    */
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
