/*
 * Holds references to the views of a layout in one object so callers can reach them without
 * looking each one up again. Every reference field is typed Object because each constructor stores
 * different view types in the same fields, and $r8$classId records which constructor ran. Callers
 * must check $r8$classId before casting a field. bind() is the only factory here: it looks up a
 * fixed set of children under a ConstraintLayout root and builds an instance with $r8$classId 0.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.protobuf.OneofInfo;
import com.mapbox.mapboxsdk.maps.MapView;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.choice.FeedbackItemView;
import com.cyrolix.bikeapp.views.GamesCardView;
import com.cyrolix.bikeapp.views.ZoomControlsSquare;

public final class ItemWaypointBinding {
   /**
    * Typed Object because the same field holds an ImageButton, TextView, ScrollView,
    * FeedbackItemView, RangeSlider, TextInputLayout, GamesCardView or ImageButton depending on the
    * constructor.
    */
   public final Object ivClose;
   public final Object ivDrag;
   public final Object ivPlaceIcon;
   public final Object mainLayout;
   public final Object rootView;
   public final Object tvTitle;
   public final Object viewItem;
   // Tells which of the merged layouts this instance was built for.
   public final int $r8$classId;

   /**
    * Looks up each required child in a fixed order and stops at the first one that comes back
    * null. All five must exist, or no binding is returned. The root itself is cast to
    * ConstraintLayout, so a root of any other type throws ClassCastException instead of the
    * missing-view error.
    */
   public static ItemWaypointBinding bind(View rootView) {
      int id = R.id.iv_close;
      ImageButton ivClose = (ImageButton)OneofInfo.findChildViewById(rootView, id);
      if (ivClose != null) {
         id = R.id.iv_drag;
         ImageButton ivDrag = (ImageButton)OneofInfo.findChildViewById(rootView, id);
         if (ivDrag != null) {
            id = R.id.iv_placeIcon;
            ImageView ivPlaceIcon = (ImageView)OneofInfo.findChildViewById(rootView, id);
            if (ivPlaceIcon != null) {
               // The root serves as both rootView and mainLayout, so the constructor below
               // receives the same object twice.
               ConstraintLayout mainLayout = (ConstraintLayout)rootView;
               id = R.id.tv_title;
               TextView tvTitle = (TextView)OneofInfo.findChildViewById(rootView, id);
               if (tvTitle != null) {
                  id = R.id.view_item;
                  View viewItem = OneofInfo.findChildViewById(rootView, id);
                  if (viewItem != null) {
                     return new ItemWaypointBinding(mainLayout, ivClose, ivDrag, ivPlaceIcon, mainLayout, tvTitle, viewItem);
                  }
               }
            }
         }
      }

      // At this point id still holds the last ID that was looked up, which is the view found
      // missing. For example, if iv_drag is absent, the loop stops there and its resource name
      // goes into the message. The error is thrown as NullPointerException, not as a dedicated
      // exception type.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Every branch returns the same field as a View, so $r8$classId does not change the result,
    * and the ConstraintLayout, CoordinatorLayout and RelativeLayout roots are returned as well as
    * the LinearLayout ones.
    */
   public View getRoot() {
      switch ($r8$classId) {
         case 1:
            return (View)this.rootView;
         case 2:
            return (View)this.rootView;
         case 3:
            return (View)this.rootView;
         case 4:
            return (View)this.rootView;
         default:
            return (View)this.rootView;
      }
   }

   /**
    * Used by bind(). Sets $r8$classId to 0, and the same ConstraintLayout is passed in as both
    * rootView and mainLayout.
    */
   public ItemWaypointBinding(ConstraintLayout rootView, ImageButton ivClose, ImageButton ivDrag, ImageView ivPlaceIcon, ConstraintLayout mainLayout, TextView tvTitle, View viewItem) {
      this.$r8$classId = 0;
      this.rootView = rootView;
      this.ivClose = ivClose;
      this.ivDrag = ivDrag;
      this.ivPlaceIcon = ivPlaceIcon;
      this.mainLayout = mainLayout;
      this.tvTitle = tvTitle;
      this.viewItem = viewItem;
   }

   /**
    * Sets $r8$classId to 1. Here ivDrag holds a ProgressBar and viewItem holds a TextView.
    */
   public ItemWaypointBinding(LinearLayout rootView, TextView tvTitle, LinearLayout mainLayout, TextView ivClose, ProgressBar ivDrag, AppCompatImageView ivPlaceIcon, TextView viewItem) {
      this.$r8$classId = 1;
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.mainLayout = mainLayout;
      this.ivClose = ivClose;
      this.ivDrag = ivDrag;
      this.ivPlaceIcon = ivPlaceIcon;
      this.viewItem = viewItem;
   }

   /**
    * Sets $r8$classId to 2. The arguments are in a different order from the other constructors,
    * with tvTitle last.
    */
   public ItemWaypointBinding(LinearLayout rootView, LinearLayout mainLayout, ScrollView ivClose, LinearLayout ivDrag, LinearLayout ivPlaceIcon, ScrollView viewItem, TextView tvTitle) {
      this.$r8$classId = 2;
      this.rootView = rootView;
      this.mainLayout = mainLayout;
      this.ivClose = ivClose;
      this.ivDrag = ivDrag;
      this.ivPlaceIcon = ivPlaceIcon;
      this.viewItem = viewItem;
      this.tvTitle = tvTitle;
   }

   /**
    * Sets $r8$classId to 4; no constructor in this class uses 3. Five of the fields hold
    * FeedbackItemView instances and viewItem holds an EditText.
    */
   public ItemWaypointBinding(LinearLayout rootView, FeedbackItemView mainLayout, FeedbackItemView ivClose, FeedbackItemView ivDrag, FeedbackItemView ivPlaceIcon, FeedbackItemView tvTitle, EditText viewItem) {
      this.$r8$classId = 4;
      this.rootView = rootView;
      this.mainLayout = mainLayout;
      this.ivClose = ivClose;
      this.ivDrag = ivDrag;
      this.ivPlaceIcon = ivPlaceIcon;
      this.tvTitle = tvTitle;
      this.viewItem = viewItem;
   }

   public ItemWaypointBinding(LinearLayout rootView, AppCompatTextView mainLayout, TextView tvTitle, RangeSlider ivClose, TextView ivDrag, TextView ivPlaceIcon, SwitchMaterial viewItem) {
      this.$r8$classId = 5;
      this.rootView = rootView;
      this.mainLayout = mainLayout;
      this.tvTitle = tvTitle;
      this.ivClose = ivClose;
      this.ivDrag = ivDrag;
      this.ivPlaceIcon = ivPlaceIcon;
      this.viewItem = viewItem;
   }

   /**
    * Sets $r8$classId to 6. The root is a CoordinatorLayout.
    */
   public ItemWaypointBinding(CoordinatorLayout rootView, TextInputEditText mainLayout, TextInputLayout ivClose, TextInputEditText ivDrag, TextInputLayout ivPlaceIcon, Toolbar viewItem, TextView tvTitle) {
      this.$r8$classId = 6;
      this.rootView = rootView;
      this.mainLayout = mainLayout;
      this.ivClose = ivClose;
      this.ivDrag = ivDrag;
      this.ivPlaceIcon = ivPlaceIcon;
      this.viewItem = viewItem;
      this.tvTitle = tvTitle;
   }

   /**
    * Sets $r8$classId to 7. mainLayout holds another binding object, AppbarBinding, not a View.
    */
   public ItemWaypointBinding(CoordinatorLayout rootView, AppbarBinding mainLayout, GamesCardView ivClose, GamesCardView ivDrag, GamesCardView ivPlaceIcon, GamesCardView tvTitle, CoordinatorLayout viewItem) {
      this.$r8$classId = 7;
      this.rootView = rootView;
      this.mainLayout = mainLayout;
      this.ivClose = ivClose;
      this.ivDrag = ivDrag;
      this.ivPlaceIcon = ivPlaceIcon;
      this.tvTitle = tvTitle;
      this.viewItem = viewItem;
   }

   /**
    * Sets $r8$classId to 8. The root is a RelativeLayout and tvTitle holds a MapView.
    */
   public ItemWaypointBinding(RelativeLayout rootView, ImageButton ivClose, FloatingActionButton mainLayout, Button ivDrag, MapView tvTitle, ImageView ivPlaceIcon, ZoomControlsSquare viewItem) {
      this.$r8$classId = 8;
      this.rootView = rootView;
      this.ivClose = ivClose;
      this.mainLayout = mainLayout;
      this.ivDrag = ivDrag;
      this.tvTitle = tvTitle;
      this.ivPlaceIcon = ivPlaceIcon;
      this.viewItem = viewItem;
   }
}
