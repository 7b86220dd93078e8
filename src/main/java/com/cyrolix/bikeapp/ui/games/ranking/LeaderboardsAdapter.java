/*
 * Shows leaderboards as list rows, each wrapped with a lock flag that submitList works out from
 * the caller's hero status. onCreateViewHolder inflates a leaderboard_item row into a holder that
 * shares the adapter's click listener. onBindViewHolder loads the icon, sets the name, then fills
 * value, unit, position and trophy in different ways for individual and team leaderboards.
 * Individual rows report taps with their lock flag; team rows are always reported as unlocked.
 * Binding casts each item to a wrapper, so lists given to the plain submitList must already hold
 * wrappers.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

import android.view.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard;
import com.cyrolix.bikeapp.core.data.model.Leaderboard;
import com.cyrolix.bikeapp.core.data.model.TeamLb;
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard;
import com.cyrolix.bikeapp.core.data.model.UserLB;
import com.cyrolix.bikeapp.databinding.ViewFeedBinding;
import com.cyrolix.bikeapp.ui.games.BadgeAdapterCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardsAdapter extends ListAdapter {
    /**
     * Handed to every holder this adapter creates, so all rows report to the same listener.
     */
    public final LeaderboardsAdapter$LeaderboardClickListener leaderboardClickListener;

    public LeaderboardsAdapter(LeaderboardsAdapter$LeaderboardClickListener leaderboardClickListener) {
        // Deciding whether two items are the same for list diffs is left to BadgeAdapterCallback.
        super(new BadgeAdapterCallback((byte) 6));
        this.leaderboardClickListener = leaderboardClickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LeaderboardsAdapter$ViewHolder holder = (LeaderboardsAdapter$ViewHolder) viewHolder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        // An item that is not a wrapper fails this cast.
        LeaderboardsAdapter$LeaderboardWrapper wrapper = (LeaderboardsAdapter$LeaderboardWrapper) item;
        ViewFeedBinding binding = holder.binding;
        AppCompatImageView iconView = (AppCompatImageView) binding.appbar;
        Intrinsics.checkNotNullExpressionValue(iconView, "ivIcon");
        Leaderboard leaderboard = wrapper.leaderboard;
        String iconUrl = leaderboard.getIconUrl();
        // The icon is loaded asynchronously by the app-wide Coil image loader, with the icon view
        // as the request target.
        ImageLoader imageLoader = SingletonImageLoader.get(iconView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(iconView.getContext());
        requestBuilder.data(iconUrl);
        ImageRequests_androidKt.target(requestBuilder, iconView);
        imageLoader.enqueue(requestBuilder.build());
        TextView nameView = (TextView) binding.list;
        nameView.setText(leaderboard.getName());
        // Only IndividualLeaderboard and TeamLeaderboard set value, position, trophy and click
        // listener; for any other subtype those views keep whatever they were last bound with.
        boolean isIndividual = leaderboard instanceof IndividualLeaderboard;
        TextView unitView = (TextView) binding.swipeLayout;
        TextView valueView = (TextView) binding.spaceSnackbar;
        AppCompatImageView trophyView = (AppCompatImageView) binding.fragmentProfileToolbar;
        TextView positionView = (TextView) binding.loading;
        Context context = holder.context;
        if (isIndividual) {
            IndividualLeaderboard individualLeaderboard = (IndividualLeaderboard) leaderboard;
            boolean locked = wrapper.locked;
            UserLB user = individualLeaderboard.getUser();
            // With no user, the value, unit and position are cleared and the trophy takes the
            // plain icon color.
            if (user != null) {
                valueView.setText(String.valueOf(user.getValue()));
                unitView.setText(user.getUnit());
                // A locked row still shows its value and unit, but hides the rank behind "?." and
                // a grey badge, with the same grey used for the text and the badge tint.
                if (locked) {
                    int color = ContextCompat.getColor(context, R.color.light_grey);
                    positionView.setText("?.");
                    positionView.setTextColor(color);
                    trophyView.setImageResource(R.drawable.bralafen_plus_badge);
                    trophyView.setColorFilter(color);
                } else {
                    // An unlocked row fills position_template with the user's rank and tints the
                    // trophy by that rank, so rank 2 shows silver.
                    positionView.setText(context.getString(R.string.position_template, Integer.valueOf(user.getPosition())));
                    positionView.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
                    trophyView.setImageResource(R.drawable.leaderboard_ranking_icon_32);
                    trophyView.setColorFilter(ContextCompat.getColor(context, LeaderboardsAdapter$ViewHolder.getTrophyColor(Integer.valueOf(user.getPosition()))));
                }
            } else {
                valueView.setText("");
                unitView.setText("");
                positionView.setText("");
                trophyView.setImageResource(R.drawable.leaderboard_ranking_icon_32);
                trophyView.setColorFilter(ContextCompat.getColor(context, LeaderboardsAdapter$ViewHolder.getTrophyColor(null)));
            }
            Group group = (Group) binding.coordinator;
            Intrinsics.checkNotNullExpressionValue(group, "groupTeam");
            // Team-only views are hidden here and shown in the team branch, because a recycled
            // holder can be bound to either kind.
            group.setVisibility(View.GONE);
            // The lambda captures this bind's locked value, so each rebind installs a new listener
            // that reports individual true with the current lock state.
            binding.rootView.setOnClickListener(v -> holder.leaderboardClickListener.onLeaderboardClick(leaderboard.getId(), true, locked, v));
            return;
        }
        if (leaderboard instanceof TeamLeaderboard) {
            TeamLb team = ((TeamLeaderboard) leaderboard).getTeam();
            valueView.setText(String.valueOf(team.getValue()));
            unitView.setText(team.getUnit());
            Integer teamPosition = team.getPosition();
            String string;
            // Team position may be null; the position text is then empty and getTrophyColor(null)
            // gives primaryIcon.
            if (teamPosition != null) {
                string = context.getString(R.string.position_template, teamPosition);
            } else {
                string = "";
            }
            positionView.setText(string);
            positionView.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
            // A recycled holder may still show the locked badge of an individual leaderboard
            trophyView.setImageResource(R.drawable.leaderboard_ranking_icon_32);
            trophyView.setColorFilter(ContextCompat.getColor(context, LeaderboardsAdapter$ViewHolder.getTrophyColor(teamPosition)));
            Group teamGroup = (Group) binding.coordinator;
            Intrinsics.checkNotNullExpressionValue(teamGroup, "groupTeam");
            teamGroup.setVisibility(View.VISIBLE);
            // Team rows always report individual false and locked false.
            binding.rootView.setOnClickListener(v -> holder.leaderboardClickListener.onLeaderboardClick(leaderboard.getId(), false, false, v));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        ConstraintLayout root = (ConstraintLayout) ViewFeedBinding.bind(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leaderboard_item, parent, false)).rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return new LeaderboardsAdapter$ViewHolder(root, this.leaderboardClickListener);
    }

    public final void submitList(List<? extends Leaderboard> dataset, boolean isHero) {
        Intrinsics.checkNotNullParameter(dataset, "dataset");
        // Users who are not heroes get individual leaderboards marked heroOnly locked; team
        // leaderboards are never locked, and nothing is locked for a hero. For example, with
        // isHero false, a heroOnly individual board gets locked true and a team board gets false.
        boolean lockHeroOnly = !isHero;
        Iterable<? extends Leaderboard> iterable = dataset;
        // Pre-sizes the list to the dataset's size when it is a collection, and to 10 otherwise.
        ArrayList wrappers = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Leaderboard leaderboard : iterable) {
            wrappers.add(new LeaderboardsAdapter$LeaderboardWrapper(leaderboard, lockHeroOnly && (leaderboard instanceof IndividualLeaderboard) && ((IndividualLeaderboard) leaderboard).getHeroOnly()));
        }
        // Passes the wrappers to ListAdapter's own submitList, which diffs them against the
        // current list.
        submitList(wrappers);
    }
}
