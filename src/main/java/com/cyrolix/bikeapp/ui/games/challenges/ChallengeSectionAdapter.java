/*
 * Shows challenges in three titled sections: current, future and past. submitData splits one
 * challenge list into these sections, sorts each, replaces the section list and triggers a full
 * rebind. onBindViewHolder asks the base SectionAdapter to turn a flat position into a section and
 * an inner position. It then fills either a header with the section title or a challenge row
 * through ChallengeViewHolder.bind.
 */
package com.cyrolix.bikeapp.ui.games.challenges;

import android.view.View;

import android.content.Context;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.Challenge;
import com.cyrolix.bikeapp.databinding.ItemImageBinding;
import com.cyrolix.bikeapp.ui.base.SectionAdapter;
import com.cyrolix.bikeapp.ui.base.SectionAdapter$Section;
import com.cyrolix.bikeapp.ui.base.SectionAdapter$SectionPosition;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.time.Instant;
import kotlin.time.Clock;

public final class ChallengeSectionAdapter extends SectionAdapter {
    public final ChallengeSectionAdapter$ChallengeClickListener clickListener;

    public ChallengeSectionAdapter(ChallengeSectionAdapter$ChallengeClickListener clickListener) {
        clickListener.getClass();
        // The adapter starts with an empty section list until submitData supplies one.
        sections = EmptyList.INSTANCE;
        this.clickListener = clickListener;
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SectionAdapter$SectionPosition sectionPosition;
        if (viewHolder instanceof ChallengeSectionAdapter$HeaderViewHolder) {
            ChallengeSectionAdapter$HeaderViewHolder headerHolder = (ChallengeSectionAdapter$HeaderViewHolder) viewHolder;
            // Converts the flat adapter position into a section index and a position inside that
            // section.
            sectionPosition = getSectionPosition(i);
            ItemImageBinding binding = headerHolder.binding;
            ((TextView) binding.ivImage).setText(((SectionAdapter$Section) this.sections.get(sectionPosition.section)).title);
            ((Space) binding.ivDelete).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        } else if (viewHolder instanceof ChallengeSectionAdapter$ChallengeViewHolder) {
            ChallengeSectionAdapter$ChallengeViewHolder challengeHolder = (ChallengeSectionAdapter$ChallengeViewHolder) viewHolder;
            sectionPosition = getSectionPosition(i);
            // Inner position 0 counts as the header, so inner position 3 reads data index 2.
            // Math.max keeps the index at zero or above.
            challengeHolder.bind((Challenge) ((SectionAdapter$Section) this.sections.get(sectionPosition.section)).data.get(Math.max(0, sectionPosition.innerPosition - 1)));
        }
    }

    /**
     * The three filters are independent, so the sections come out in a fixed order: current,
     * future, past. A challenge whose start equals now is not future, and one whose end equals now
     * is not past. Current membership depends only on isActive.
     */
    public final void submitData(Context context, List list) {
        list.getClass();
        // The time is read once, so the future and past filters compare against the same instant.
        Instant now = Clock.System.INSTANCE.now();
        String currentTitle = context.getString(R.string.challenges_current);
        currentTitle.getClass();
        ArrayList currentChallenges = new ArrayList();
        for (Object item : list) {
            if (((Challenge) item).isActive()) {
                currentChallenges.add(item);
            }
        }
        // Current challenges sort by end date, soonest ending first.
        ChallengeSectionAdapter$submitData$$inlined$compareBy$1 currentComparator = new ChallengeSectionAdapter$submitData$$inlined$compareBy$1((byte) 0);
        SectionAdapter$Section currentSection = new SectionAdapter$Section(currentTitle, CollectionsKt.sortedWith(currentChallenges, currentComparator));
        String futureTitle = context.getString(R.string.challenges_future);
        futureTitle.getClass();
        ArrayList futureChallenges = new ArrayList();
        for (Object item : list) {
            if (((Challenge) item).getStart().compareTo(now) > 0) {
                futureChallenges.add(item);
            }
        }
        // Future challenges sort by start date, earliest first.
        ChallengeSectionAdapter$submitData$$inlined$compareBy$1 futureComparator = new ChallengeSectionAdapter$submitData$$inlined$compareBy$1((byte) 1);
        SectionAdapter$Section futureSection = new SectionAdapter$Section(futureTitle, CollectionsKt.sortedWith(futureChallenges, futureComparator));
        String pastTitle = context.getString(R.string.challenges_past);
        pastTitle.getClass();
        ArrayList pastChallenges = new ArrayList();
        for (Object item : list) {
            if (((Challenge) item).getEnd().compareTo(now) < 0) {
                pastChallenges.add(item);
            }
        }
        // Past challenges sort by end date, most recently ended first.
        ChallengeSectionAdapter$submitData$$inlined$compareBy$1 pastComparator = new ChallengeSectionAdapter$submitData$$inlined$compareBy$1((byte) 2);
        this.sections = CollectionsKt.listOf(new SectionAdapter$Section[] {currentSection, futureSection, new SectionAdapter$Section(pastTitle, CollectionsKt.sortedWith(pastChallenges, pastComparator)) });
        // A full data-set change is signalled because every section may have changed size.
        notifyDataSetChanged();
    }
}
