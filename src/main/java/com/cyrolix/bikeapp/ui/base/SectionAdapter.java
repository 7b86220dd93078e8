/*
 * Flattens a list of titled sections into one RecyclerView row sequence, with a header row
 * followed by data rows for each non-empty section. getItemCount sums those lengths, and
 * getSectionPosition maps a flat position back to a section index and inner offset.
 * getItemViewType uses that mapping to tell headers (type 0) from data rows (type 1), and
 * onCreateViewHolder inflates a view for each type. The sections list must be set before the
 * RecyclerView asks for counts or positions.
 */
package com.cyrolix.bikeapp.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ItemChallengeBinding;
import com.cyrolix.bikeapp.databinding.ItemImageBinding;
import com.cyrolix.bikeapp.ui.games.challenges.ChallengeSectionAdapter;
import com.cyrolix.bikeapp.ui.games.challenges.ChallengeSectionAdapter$ChallengeViewHolder;
import com.cyrolix.bikeapp.ui.games.challenges.ChallengeSectionAdapter$HeaderViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public abstract class SectionAdapter extends RecyclerView.Adapter {
    public static final SectionAdapter$Companion Companion = new SectionAdapter$Companion();
    /**
     * Walked from the start on every count and position lookup, so each lookup takes time linear
     * in the number of sections.
     */
    public List sections;

    // Each non-empty section contributes one header row plus its items.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        Iterator it = this.sections.iterator();
        int i = 0;
        while (it.hasNext()) {
            List list = ((SectionAdapter$Section) it.next()).data;
            i += list.isEmpty() ? 0 : list.size() + 1;
        }
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Inner offset 0 is the section's header row, so it gets view type 0; every other row gets
        // type 1.
        return getSectionPosition(i).innerPosition == 0 ? 0 : 1;
    }

    public final SectionAdapter$SectionPosition getSectionPosition(int i) {
        Iterator it = this.sections.iterator();
        int sectionIndex = 0;
        int offset = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = sectionIndex + 1;
            // Guards the section counter against int overflow before it is used as an index.
            if (sectionIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            SectionAdapter$Section section = (SectionAdapter$Section) next;
            // size is the exclusive end of this section's rows. For data sizes [2, 0, 3] the ends
            // are 3, 3 and 7, so position 4 lands in section 2 at inner offset 4 - 3 = 1. An empty
            // section adds no rows and can never match, but it still uses up a section index.
            int size = (section.data.isEmpty() ? 0 : section.data.size() + 1) + offset;
            if (size > i) {
                return new SectionAdapter$SectionPosition(sectionIndex, i - offset);
            }
            offset += section.data.isEmpty() ? 0 : section.data.size() + 1;
            sectionIndex = nextIndex;
        }
        // Reached when the position is at or past getItemCount, which includes every position when
        // all sections are empty.
        throw new IndexOutOfBoundsException("Position out of bounds (items: " + getItemCount() + ", position: " + i + ")");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            ConstraintLayout rootView = (ConstraintLayout) ItemImageBinding.bind(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.challenge_separator, viewGroup, false)).rootView;
            ChallengeSectionAdapter$HeaderViewHolder holder = new ChallengeSectionAdapter$HeaderViewHolder(Objects.requireNonNull(rootView));
            holder.binding = ItemImageBinding.bind(rootView);
            return holder;
        }
        // Data rows need the subclass's click listener, so this path requires the adapter to be a
        // ChallengeSectionAdapter; any other subclass makes the cast throw ClassCastException.
        ChallengeSectionAdapter adapter = (ChallengeSectionAdapter) this;
        return new ChallengeSectionAdapter$ChallengeViewHolder(Objects.requireNonNull(ItemChallengeBinding.bind(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_challenge, viewGroup, false)).rootView), adapter.clickListener);
    }
}
