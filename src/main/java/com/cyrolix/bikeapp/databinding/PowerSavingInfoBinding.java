/*
 * Pairs a LinearLayout root with one AppCompatImageButton so callers can reach both through a
 * single object.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

public final class PowerSavingInfoBinding {
   public final AppCompatImageButton powerSavingHide;
   public final LinearLayout rootView;

   public PowerSavingInfoBinding(LinearLayout rootView, AppCompatImageButton powerSavingHide) {
      this.rootView = rootView;
      this.powerSavingHide = powerSavingHide;
   }
}
