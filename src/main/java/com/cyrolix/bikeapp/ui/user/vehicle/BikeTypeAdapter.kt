/*
 * Lists modes of transport as selectable tiles, each item a pair of the mode and whether it is
 * selected. The diff callback keys rows by mode and rebinds a row when its selected flag changes,
 * so submitting a list with a different selection redraws only the affected tiles. The
 * unknownAsAll flag is handed to every holder at creation and decides at bind time which naming
 * overload of BikeUtils is used.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.databinding.ItemAddImageBinding
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils

class BikeTypeAdapter(
    val unknownAsAll: Boolean = false,
    val onClickListener: (ModeOfTransport) -> Unit
) : ListAdapter<Pair<ModeOfTransport, Boolean>, BikeTypeAdapter.BikeTypeViewHolder>(object : DiffUtil.ItemCallback<Pair<ModeOfTransport, Boolean>>() {
    override fun areItemsTheSame(
        oldItem: Pair<ModeOfTransport, Boolean>,
        newItem: Pair<ModeOfTransport, Boolean>
    ): Boolean {
        // Compared by reference, so the same ModeOfTransport instance marks the same row even when
        // its selected flag differs.
        return oldItem.first === newItem.first
    }

    override fun areContentsTheSame(
        oldItem: Pair<ModeOfTransport, Boolean>,
        newItem: Pair<ModeOfTransport, Boolean>
    ): Boolean {
        return oldItem == newItem
    }

}) {

    class BikeTypeViewHolder(
        val binding: ItemAddImageBinding,
        val unknownAsAll: Boolean
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BikeTypeViewHolder {
        return BikeTypeViewHolder(
            ItemAddImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            unknownAsAll
        )
    }

    override fun onBindViewHolder(holder: BikeTypeViewHolder, position: Int) {
        val onClickListener = onClickListener
        val (item, selected) = getItem(position)
        (holder.binding.ivAddImage as AppCompatImageView).setImageResource(BikeUtils.getModeOfTransportIcon(item))
        (holder.binding.tvAddPhoto as TextView).setText(if (holder.unknownAsAll) BikeUtils.getModeOfTransportName(item, R.string.all_bikes) else BikeUtils.getModeOfTransportName(item))
        // The selected flag from the pair drives the view's selected state; clicks report only the
        // mode, and the listener is left to submit a new selection.
        holder.binding.root.isSelected = selected
        holder.binding.root.setOnClickListener { onClickListener(item) }
    }
}
