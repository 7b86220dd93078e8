/*
 * Adapts a FragmentHomeBinding into a RecyclerView item, using its root cast to LinearLayout as
 * the item view.
 */
package com.cyrolix.bikeapp.ui.ride

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.cyrolix.bikeapp.databinding.FragmentHomeBinding

class WarningViewHolder(val binding: FragmentHomeBinding) :
  RecyclerView.ViewHolder(binding.rootView as LinearLayout)
