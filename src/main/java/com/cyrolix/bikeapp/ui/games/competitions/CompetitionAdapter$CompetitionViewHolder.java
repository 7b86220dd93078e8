/*
 * Holds one competition row for a RecyclerView, together with the listener, the item's view
 * binding and the layout's context. The click listeners read all three later through this holder.
 */
package com.cyrolix.bikeapp.ui.games.competitions;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.ItemChallengeBinding;

public final class CompetitionAdapter$CompetitionViewHolder extends RecyclerView.ViewHolder {
   public final CompetitionAdapter$CompetitionListener competitionListener;
   public final ItemChallengeBinding binding;
   public final Context context;

   public CompetitionAdapter$CompetitionViewHolder(ConstraintLayout layout, CompetitionAdapter$CompetitionListener competitionListener) {
      super(layout);
      // getClass() throws a NullPointerException here if no listener is passed, so a holder never
      // keeps a null listener.
      competitionListener.getClass();
      this.competitionListener = competitionListener;
      // Binds the item views once from the root layout, so clicks can reach them without looking
      // them up again.
      ItemChallengeBinding binding = ItemChallengeBinding.bind$1(layout);
      this.binding = binding;
      Context context = layout.getContext();
      this.context = context;
   }
}
