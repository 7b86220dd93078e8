/*
 * Holds the views of three unrelated layouts in one class, and the constructor that builds an
 * instance decides which layout it describes by writing 0, 1 or 2 into classId. Fields are typed
 * as View or ViewGroup so that each constructor can store a different widget type under the same
 * field name. For example, checkboxConsents is a CheckBox for classId 0, an AppBarLayout for 1 and
 * a RecyclerView for 2. A caller that casts a field to a concrete type must therefore know which
 * constructor produced the binding. getRoot returns the shared CoordinatorLayout root.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerDropdownView;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;

/**
 * Implements ViewBinding only through getRoot. Every field is final and set once by one of the
 * three constructors, so a binding never changes variant after creation.
 */
public final class SlideDynamicWelcomeBinding implements ViewBinding {
   // Tells which of the merged layouts this binding holds
   public final int classId;
   /**
    * Declared as CoordinatorLayout by all three constructors, so this is the one field whose
    * concrete type does not depend on classId.
    */
   public final CoordinatorLayout rootView;
   public final View checkboxConsents;
   public final TextView description;
   public final ViewGroup dynamicWelcomeCoordinator;
   public final View groupConsentsCheckbox;
   public final ViewGroup layoutActions;
   public final View login;
   public final View pbLogin;
   public final ViewGroup sheetBackground;
   public final ViewGroup splitLayout;
   public final View title;
   public final View tvConsentsCheckbox;
   public final View tvConsentsCheckboxRequired;
   public final View tvConsentsImplicit;

   /**
    * Builds the classId 0 variant, where the views passed match the field names: a consent
    * CheckBox and Group, a login MaterialButton, a ProgressBar, a FrameLayout sheet and several
    * TextViews.
    */
   public SlideDynamicWelcomeBinding(
           CoordinatorLayout rootView,
           CheckBox checkboxConsents,
           TextView description,
           CoordinatorLayout dynamicWelcomeCoordinator,
           Group groupConsentsCheckbox,
           ConstraintLayout layoutActions,
           MaterialButton login,
           ProgressBar pbLogin,
           FrameLayout sheetBackground,
           ConstraintLayout splitLayout,
           TextView title,
           TextView tvConsentsCheckbox,
           TextView tvConsentsCheckboxRequired,
           TextView tvConsentsImplicit
   ) {
      this.classId = 0;
      this.rootView = rootView;
      this.checkboxConsents = checkboxConsents;
      this.description = description;
      this.dynamicWelcomeCoordinator = dynamicWelcomeCoordinator;
      this.groupConsentsCheckbox = groupConsentsCheckbox;
      this.layoutActions = layoutActions;
      this.login = login;
      this.pbLogin = pbLogin;
      this.sheetBackground = sheetBackground;
      this.splitLayout = splitLayout;
      this.title = title;
      this.tvConsentsCheckbox = tvConsentsCheckbox;
      this.tvConsentsCheckboxRequired = tvConsentsCheckboxRequired;
      this.tvConsentsImplicit = tvConsentsImplicit;
   }

   /**
    * Builds the classId 1 variant, where the fields carry other widgets. description and
    * tvConsentsCheckbox hold TextInputEditText inputs, four fields hold PlannerDropdownView
    * instances, pbLogin holds a SwitchMaterial and sheetBackground holds a Toolbar.
    */
   public SlideDynamicWelcomeBinding(
           CoordinatorLayout rootView,
           AppBarLayout checkboxConsents,
           MaterialButton login,
           TextInputEditText description,
           Group groupConsentsCheckbox,
           LinearLayout title,
           TextInputEditText tvConsentsCheckbox,
           CoordinatorLayout dynamicWelcomeCoordinator,
           PlannerDropdownView tvConsentsCheckboxRequired,
           PlannerDropdownView tvConsentsImplicit,
           PlannerDropdownView layoutActions,
           PlannerDropdownView splitLayout,
           SwitchMaterial pbLogin,
           Toolbar sheetBackground
   ) {
      this.classId = 1;
      this.rootView = rootView;
      this.checkboxConsents = checkboxConsents;
      this.login = login;
      this.description = description;
      this.groupConsentsCheckbox = groupConsentsCheckbox;
      this.title = title;
      this.tvConsentsCheckbox = tvConsentsCheckbox;
      this.dynamicWelcomeCoordinator = dynamicWelcomeCoordinator;
      this.tvConsentsCheckboxRequired = tvConsentsCheckboxRequired;
      this.tvConsentsImplicit = tvConsentsImplicit;
      this.layoutActions = layoutActions;
      this.splitLayout = splitLayout;
      this.pbLogin = pbLogin;
      this.sheetBackground = sheetBackground;
   }

   /**
    * Builds the classId 2 variant. Six fields hold PlanMetricView instances, checkboxConsents
    * holds a RecyclerView and pbLogin holds a Toolbar, while description and title remain
    * TextView.
    */
   public SlideDynamicWelcomeBinding(
           CoordinatorLayout rootView,
           AppBarLayout layout,
           PlanMetricView dynamicWelcomeCoordinator,
           ConstraintLayout layoutActions,
           ConstraintLayout splitLayout,
           RecyclerView checkboxConsents,
           PlanMetricView tvConsentsCheckbox,
           View tvConsentsCheckboxRequired,
           PlanMetricView tvConsentsImplicit,
           PlanMetricView groupConsentsCheckbox,
           PlanMetricView login,
           Toolbar pbLogin,
           PlanMetricView sheetBackground,
           TextView description,
           TextView title
   ) {
      this.classId = 2;
      this.rootView = rootView;
      this.dynamicWelcomeCoordinator = dynamicWelcomeCoordinator;
      this.layoutActions = layoutActions;
      this.splitLayout = splitLayout;
      this.checkboxConsents = checkboxConsents;
      this.tvConsentsCheckbox = tvConsentsCheckbox;
      this.tvConsentsCheckboxRequired = tvConsentsCheckboxRequired;
      this.tvConsentsImplicit = tvConsentsImplicit;
      this.groupConsentsCheckbox = groupConsentsCheckbox;
      this.login = login;
      this.pbLogin = pbLogin;
      this.sheetBackground = sheetBackground;
      this.description = description;
      this.title = title;
   }

   @Override
   public final View getRoot() {
      // Every branch returns rootView, so the result is the same for any classId, including values
      // outside 0 to 2 that reach default.
      switch (this.classId) {
         case 0:
            return this.rootView;
         case 1:
            return this.rootView;
         default:
            return this.rootView;
      }
   }
}
