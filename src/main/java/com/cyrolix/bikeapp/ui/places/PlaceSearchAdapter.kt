/*
 * Shows search results as two-line rows built from two lists held apart: local places and
 * suggested places. Each setter replaces only its own list and then submits a fresh merged list
 * with local places first. Updates from the two sources can therefore arrive in any order without
 * losing the other list. ListAdapter diffs each submission against the shown list with
 * BadgeAdapterCallback's place branch, and tapping a row passes its place to the listener.
 */
package com.cyrolix.bikeapp.ui.places

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.databinding.Row2IconBinding
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.ui.games.BadgeAdapterCallback

class PlaceSearchAdapter(private val listener: OnPlaceSelectedListener) :
    ListAdapter<Place, RecyclerView.ViewHolder>(BadgeAdapterCallback(14) as DiffUtil.ItemCallback<Place>) {

    /**
     * The last list given to setLocalPlaces. It always sits ahead of the suggestions in the merged
     * list.
     */
    private val localPlaces = mutableListOf<Place>()
    private val suggestedPlaces = mutableListOf<Place>()

    class ViewHolder(val binding: Row2IconBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnPlaceSelectedListener {
        fun selectPlace(place: Place)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = Row2IconBinding.inflate(inflater, parent)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        holder as ViewHolder
        val place = getItem(position)
        (holder.binding.twoLinePrimaryText as TextView).text = place.firstLabel
        (holder.binding.twoLineSecondaryText as TextView).text = place.secondLabel
        (holder.binding.icon as ImageView).setImageResource(PlaceStyle.getBorderlessIcon(place))
        // The click listener is reset on every bind, so a recycled row reports the place it now
        // shows.
        holder.itemView.setOnClickListener {
            listener.selectPlace(place)
        }
    }

    fun setLocalPlaces(localPlaces: List<Place>) {
        this.localPlaces.clear()
        this.localPlaces.addAll(localPlaces)

        // A new list instance is needed because ListAdapter ignores a submission of the list it
        // already holds. For example, local [A, B] and suggestions [C] submit [A, B, C].
        val mergedList = mutableListOf<Place>()
        mergedList.addAll(this.localPlaces)
        mergedList.addAll(suggestedPlaces)
        submitList(mergedList)
    }

    fun setSuggestedPlaces(suggestedPlaces: List<Place>) {
        this.suggestedPlaces.clear()
        this.suggestedPlaces.addAll(suggestedPlaces)

        val mergedList = mutableListOf<Place>()
        mergedList.addAll(localPlaces)
        mergedList.addAll(this.suggestedPlaces)
        submitList(mergedList)
    }
}
