/*
 * Binds the location slide, which has allow and skip MaterialButtons and an ImageView under a
 * ConstraintLayout root. Here classId is supplied by the caller instead of being fixed by the
 * constructor.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class SlideLocationBinding implements ViewBinding {
   // Tells which of the merged layouts this binding holds
   public final int classId;
   public final ConstraintLayout rootView;
   public final MaterialButton allow;
   public final ImageView art;
   public final MaterialButton skip;

   public SlideLocationBinding(ConstraintLayout rootView, MaterialButton allow, ImageView art, MaterialButton skip, int classId) {
      this.classId = classId;
      this.rootView = rootView;
      this.allow = allow;
      this.art = art;
      this.skip = skip;
   }

   @Override
   public final View getRoot() {
      // Both branches return rootView, so the classId passed in never changes which view is the
      // root.
      switch (this.classId) {
         case 0:
            return this.rootView;
         default:
            return this.rootView;
      }
   }
}
