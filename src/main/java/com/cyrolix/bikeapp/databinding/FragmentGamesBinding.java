/*
 * Gathers the widgets of a games screen into one object built by a single constructor: labels,
 * four lists, a loading indicator, a streak widget and a swipe-to-refresh container. Every field
 * is final and typed with the exact class passed in, so callers can use widget methods directly
 * without casts. The constructor only copies each argument into its matching field. It does no
 * lookup, inflation or checking, so an instance mirrors whatever views the caller hands over.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import com.cyrolix.bikeapp.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyrolix.bikeapp.ui.games.streak.StreakView;

public final class FragmentGamesBinding implements ViewBinding {
    @NonNull
    public final ImageButton addUser;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final ConstraintLayout competitionsEmptyView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ConstraintLayout currentChallenges;
    /**
     * Both groups are ConstraintLayout Group objects, so setting visibility on one applies it to
     * every view the group references rather than to a single widget.
     */
    @NonNull
    public final Group groupCompetitions;
    @NonNull
    public final Group groupStreak;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final TextView noChallengesShowAll;
    @NonNull
    public final ConstraintLayout noCurrentChallenges;
    /**
     * Here this is a LinearProgressIndicator, while the feedback binding uses a
     * ContentLoadingProgressBar under the same name, so code shared across screens cannot assume
     * one class for pbLoading.
     */
    @NonNull
    public final LinearProgressIndicator pbLoading;
    /**
     * The four RecyclerView fields have the same type, so only their names tell them apart.
     */
    @NonNull
    public final RecyclerView recyclerBadges;
    @NonNull
    public final RecyclerView recyclerChallenges;
    @NonNull
    public final RecyclerView recyclerCompetitions;
    @NonNull
    public final RecyclerView recyclerRankings;
    @NonNull
    public final StreakView streakView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvBadgesLabel;
    @NonNull
    public final TextView tvChallengesLabel;
    @NonNull
    public final TextView tvChallengesShowAll;
    @NonNull
    public final TextView tvCompetitionsLabel;
    @NonNull
    public final TextView tvCompetitionsShowAll;
    @NonNull
    public final TextView tvRankingsLabel;
    @NonNull
    public final TextView tvRankingsShowAll;
    @NonNull
    public final TextView tvStreak;
    @NonNull
    public final TextView tvStreakLabel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUserLevel;

    /**
     * Takes twenty-nine views in alphabetical order of their names. Twelve are TextView, four are
     * RecyclerView and four are ConstraintLayout, so the compiler cannot catch two swapped
     * arguments of the same type. For example, passing the competitions label in the challenges
     * label slot compiles and yields a binding that updates the wrong text.
     */
    public FragmentGamesBinding(@NonNull ImageButton addUser, @NonNull AppBarLayout appbar, @NonNull ConstraintLayout competitionsEmptyView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout currentChallenges, @NonNull Group groupCompetitions, @NonNull Group groupStreak, @NonNull ImageView ivAvatar, @NonNull ConstraintLayout mainLayout, @NonNull TextView noChallengesShowAll, @NonNull ConstraintLayout noCurrentChallenges, @NonNull LinearProgressIndicator pbLoading, @NonNull RecyclerView recyclerBadges, @NonNull RecyclerView recyclerChallenges, @NonNull RecyclerView recyclerCompetitions, @NonNull RecyclerView recyclerRankings, @NonNull StreakView streakView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvBadgesLabel, @NonNull TextView tvChallengesLabel, @NonNull TextView tvChallengesShowAll, @NonNull TextView tvCompetitionsLabel, @NonNull TextView tvCompetitionsShowAll, @NonNull TextView tvRankingsLabel, @NonNull TextView tvRankingsShowAll, @NonNull TextView tvStreak, @NonNull TextView tvStreakLabel, @NonNull TextView tvTitle, @NonNull TextView tvUserLevel) {
        this.addUser = addUser;
        this.appbar = appbar;
        this.competitionsEmptyView = competitionsEmptyView;
        this.coordinatorLayout = coordinatorLayout;
        this.currentChallenges = currentChallenges;
        this.groupCompetitions = groupCompetitions;
        this.groupStreak = groupStreak;
        this.ivAvatar = ivAvatar;
        this.mainLayout = mainLayout;
        this.noChallengesShowAll = noChallengesShowAll;
        this.noCurrentChallenges = noCurrentChallenges;
        this.pbLoading = pbLoading;
        this.recyclerBadges = recyclerBadges;
        this.recyclerChallenges = recyclerChallenges;
        this.recyclerCompetitions = recyclerCompetitions;
        this.recyclerRankings = recyclerRankings;
        this.streakView = streakView;
        this.swipeRefresh = swipeRefresh;
        this.tvBadgesLabel = tvBadgesLabel;
        this.tvChallengesLabel = tvChallengesLabel;
        this.tvChallengesShowAll = tvChallengesShowAll;
        this.tvCompetitionsLabel = tvCompetitionsLabel;
        this.tvCompetitionsShowAll = tvCompetitionsShowAll;
        this.tvRankingsLabel = tvRankingsLabel;
        this.tvRankingsShowAll = tvRankingsShowAll;
        this.tvStreak = tvStreak;
        this.tvStreakLabel = tvStreakLabel;
        this.tvTitle = tvTitle;
        this.tvUserLevel = tvUserLevel;
    }

    /** Binds fragment_games: the root is the coordinator layout, the other views are looked up by id. */
    public static FragmentGamesBinding bind(View view) {
        return new FragmentGamesBinding(find(view, R.id.add_user), find(view, R.id.appbar), find(view, R.id.competitionsEmptyView), (CoordinatorLayout) view, find(view, R.id.current_challenges), find(view, R.id.group_competitions), find(view, R.id.group_streak), find(view, R.id.iv_avatar), find(view, R.id.mainLayout), find(view, R.id.noChallengesShowAll), find(view, R.id.no_current_challenges), find(view, R.id.pb_loading), find(view, R.id.recycler_badges), find(view, R.id.recycler_challenges), find(view, R.id.recycler_competitions), find(view, R.id.recycler_rankings), find(view, R.id.streakView), find(view, R.id.swipeRefresh), find(view, R.id.tv_badgesLabel), find(view, R.id.tv_challengesLabel), find(view, R.id.tv_challengesShowAll), find(view, R.id.tv_competitionsLabel), find(view, R.id.tv_competitionsShowAll), find(view, R.id.tv_rankingsLabel), find(view, R.id.tv_rankingsShowAll), find(view, R.id.tv_streak), find(view, R.id.tv_streakLabel), find(view, R.id.tv_title), find(view, R.id.tv_userLevel));
    }

    private static <T extends View> T find(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.coordinatorLayout;
    }
}
