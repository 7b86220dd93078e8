/*
 * Shows challenge rows in a RecyclerView; each new list passed to submitList is diffed against the
 * current one with BadgeAdapterCallback, and only changed rows are rebound through the holder.
 */
package com.cyrolix.bikeapp.ui.games.challenges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Challenge
import com.cyrolix.bikeapp.ui.games.BadgeAdapterCallback

/**
 * Plain challenge rows (the games tab's current challenges), the list the merged BadgeAdapter
 * served as its challenge branch; rows are matched by challenge id.
 */
class ChallengeAdapter(private val clickListener: `ChallengeSectionAdapter$ChallengeClickListener`) :
    ListAdapter<Challenge, `ChallengeSectionAdapter$ChallengeViewHolder`>(
        @Suppress("UNCHECKED_CAST") (BadgeAdapterCallback(4) as DiffUtil.ItemCallback<Challenge>)
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): `ChallengeSectionAdapter$ChallengeViewHolder` {
        // Not attached to the parent here; RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_challenge, parent, false)
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        return `ChallengeSectionAdapter$ChallengeViewHolder`(view as ConstraintLayout, clickListener)
    }

    override fun onBindViewHolder(holder: `ChallengeSectionAdapter$ChallengeViewHolder`, position: Int) {
        // All row content and clicks are set by the holder's bind.
        holder.bind(getItem(position))
    }
}
