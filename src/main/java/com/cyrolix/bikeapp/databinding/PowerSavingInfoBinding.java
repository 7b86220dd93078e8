/*
 * Pairs a LinearLayout root with one AppCompatImageButton so callers can reach both through a
 * single object.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.cyrolix.bikeapp.R;

public final class PowerSavingInfoBinding implements ViewBinding {
   public final AppCompatImageButton powerSavingHide;
   public final LinearLayout rootView;
   /** Set by bind (the ride screen's power saving panel); null on the two-view form. */
   public TextView powerSavingText;
   public ImageView powerSavingIcon;

   public PowerSavingInfoBinding(LinearLayout rootView, AppCompatImageButton powerSavingHide) {
      this.rootView = rootView;
      this.powerSavingHide = powerSavingHide;
   }

   /** Binds power_saving_info: its text, icon and hide button. */
   public static PowerSavingInfoBinding bind(View view) {
      PowerSavingInfoBinding binding = new PowerSavingInfoBinding((LinearLayout) view, view.findViewById(R.id.power_saving_hide));
      binding.powerSavingText = view.findViewById(R.id.power_saving_text);
      binding.powerSavingIcon = view.findViewById(R.id.power_saving_icon);
      return binding;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }
}
