/*
 * Wraps an inflated trip row binding for the adapter to fill.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.recyclerview.widget.RecyclerView

import com.cyrolix.bikeapp.databinding.TripItemBinding

class TripViewHolder(val binding: TripItemBinding) : RecyclerView.ViewHolder(binding.root)
