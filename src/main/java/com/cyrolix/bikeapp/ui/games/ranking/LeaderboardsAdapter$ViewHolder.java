/*
 * Holds one leaderboard row. It binds the row layout once, keeps the row's context for colors and
 * strings, and stores the listener the row reports taps to. Its static helper maps a rank to a
 * trophy color.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ViewFeedBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public static final int $r8$clinit = 0;
    public final ViewFeedBinding binding;
    public final Context context;
    public final LeaderboardsAdapter$LeaderboardClickListener leaderboardClickListener;

    public LeaderboardsAdapter$ViewHolder(ConstraintLayout layout, LeaderboardsAdapter$LeaderboardClickListener leaderboardClickListener) {
        super(layout);
        Intrinsics.checkNotNullParameter(leaderboardClickListener, "leaderboardClickListener");
        this.leaderboardClickListener = leaderboardClickListener;
        // Bound once per holder, so each later bind reuses the same view references.
        this.binding = ViewFeedBinding.bind(layout);
        this.context = layout.getContext();
    }

    /**
     * Maps a rank to a color resource: 1 gives gold, 2 silver and 3 bronze, while null or any
     * other rank (such as 0 or 4) gives primaryIcon. For position 3, the first two tests fail and
     * the third test is false, so the last branch returns bronze.
     */
    public static int getTrophyColor(Integer position) {
        int colorRes;
        if (position != null && position.intValue() == 1) {
            colorRes = R.color.gold;
        } else if (position != null && position.intValue() == 2) {
            colorRes = R.color.silver;
        } else if (position == null || position.intValue() != 3) {
            colorRes = R.color.primaryIcon;
        } else {
            colorRes = R.color.bronze;
        }
        return colorRes;
    }
}
