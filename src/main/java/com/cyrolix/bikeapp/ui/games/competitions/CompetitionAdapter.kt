/*
 * Fills competition rows from the list given to submitList, diffed with BadgeAdapterCallback.
 * onBindViewHolder writes every field of the recycled holder's binding, including the joined or
 * not-joined controls, and wires clicks to lambdas built from the competition and the holder.
 * finishProgress looks a competition up by id and asks for its row to be bound again.
 */
package com.cyrolix.bikeapp.ui.games.competitions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil3.load
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.utils.toShortDateString
import com.cyrolix.bikeapp.ui.games.BadgeAdapterCallback

/**
 * Competition rows of the games tab: joined rows offer sign-out, others sign-up (through the
 * listener, or the competition's own sign-up page when it has one).
 */
class CompetitionAdapter(private val listener: `CompetitionAdapter$CompetitionListener`) :
    ListAdapter<Competition, `CompetitionAdapter$CompetitionViewHolder`>(
        @Suppress("UNCHECKED_CAST") (BadgeAdapterCallback(5) as DiffUtil.ItemCallback<Competition>)
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): `CompetitionAdapter$CompetitionViewHolder` {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_competition, parent, false)
        // Throws ClassCastException unless the inflated root is a ConstraintLayout.
        return `CompetitionAdapter$CompetitionViewHolder`(view as ConstraintLayout, listener)
    }

    override fun onBindViewHolder(holder: `CompetitionAdapter$CompetitionViewHolder`, position: Int) {
        val competition = getItem(position)
        val binding = holder.binding
        // The row's challengeTitle view acts as the sign-out control and viewBackground as the
        // sign-up button.
        val signOut = binding.challengeTitle as TextView
        val signUp = binding.viewBackground as MaterialButton
        (binding.challengeLogo as AppCompatImageView).load(competition.logoURL)
        (binding.disciplineLogo as TextView).text = competition.title
        val start = competition.competitionStart
        val end = competition.competitionEnd
        // A date range is shown only with both ends known; the else clears the text so a recycled
        // holder doesn't keep another competition's dates.
        if (start != null && end != null) {
            (binding.challengeYourValue as TextView).text = start.toShortDateString() + " - " + end.toShortDateString()
        } else {
            (binding.challengeYourValue as TextView).text = null
        }
        (binding.challengeProgressBar as TextView).setOnClickListener(`CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0`(competition, holder, 0))
        (binding.challengeDays as TextView).text = competition.info
        // Set for both states, since a recycled row may have been joined before.
        binding.challengeMaxValue.visibility = if (competition.joined) View.VISIBLE else View.GONE
        (binding.groupTeam as ContentLoadingProgressBar).visibility = View.GONE
        if (competition.joined) {
            // INVISIBLE keeps the button's space in the layout, while GONE on the other control
            // drops it.
            signUp.visibility = View.INVISIBLE
            signOut.visibility = View.VISIBLE
            signOut.setOnClickListener(`CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0`(holder, competition))
        } else {
            // Each branch sets both controls and a new click listener, so a reused holder never
            // keeps the previous row's action.
            signOut.visibility = View.GONE
            signUp.visibility = View.VISIBLE
            signUp.setOnClickListener(`CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0`(competition, holder, 2))
        }
    }

    /** Rebinds the competition's row, which ends the sign-up progress shown since the click. */
    fun finishProgress(competitionId: String) {
        // Gives -1 when no competition in the current list has that id, for example after the list
        // was replaced.
        val index = currentList.indexOfFirst { it.id == competitionId }
        // Only a found row is rebound; onBindViewHolder then runs again for it.
        if (index >= 0) notifyItemChanged(index)
    }
}
