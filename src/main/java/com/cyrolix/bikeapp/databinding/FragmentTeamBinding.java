/*
 * Holds references to the views of the team screen in fields typed as broadly as View, ViewGroup
 * or LinearLayout, which lets its two constructors store views of different classes in the same
 * field. Each constructor only assigns the arguments it receives to fields and does no lookup of
 * its own. The caller therefore finds every view and picks the overload whose parameter classes
 * match them, and getRoot then returns whatever came in as mainLayout.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.cyrolix.bikeapp.views.ProfileMenuView;
import com.cyrolix.bikeapp.views.StackedItemsView;

public final class FragmentTeamBinding implements ViewBinding {
    public final LinearLayout appbar;
    /**
     * Holds a ProfileMenuView from the first constructor or a MaterialButton from the second, so
     * cast it before calling class-specific methods.
     */
    public final View buttonChallenges;
    /**
     * A LinearLayout from the first constructor, a MaterialButton from the second.
     */
    public final View buttonLeaveTeam;
    public final View buttonMyTeamLeaderboard;
    public final View buttonTeamsLeaderboard;
    /**
     * A ProfileMenuView or a ConstraintLayout, depending on the constructor, so only ViewGroup
     * methods apply without a cast.
     */
    public final ViewGroup contentLayout;
    /**
     * A ProfileMenuView from the first constructor, a ConstraintLayout Group from the second.
     */
    public final View groupStats;
    public final View ivTeam;
    public final CoordinatorLayout mainLayout;
    public final View pbLeaveTeam;
    public final ViewGroup recyclerMembers;
    public final SwipeRefreshLayout swipeRefresh;
    public final ViewGroup toolbar;
    public final TextView tvContact;
    public final TextView tvMembersCount;
    public final TextView tvStatsLabel;
    public final TextView tvTeamDescription;
    public final TextView tvTeamTitle;
    /**
     * A ComposeView from the first constructor and a TextView from the second, which is why this
     * field is a plain View and not a TextView.
     */
    public final View tvTotalDistance;
    public final View tvTotalRides;
    public final View viewAchievementsBg;
    public final View viewInfoBg;
    public final View viewMembers;
    public final View viewStatsBg;

    /**
     * Its parameter order differs from the field order: tvContact comes second and swipeRefresh
     * near the end. It has the same count as the other constructor, 25. At position two, TextView
     * and AppBarLayout are unrelated, so a call with untyped nulls matches both overloads and does
     * not compile.
     */
    public FragmentTeamBinding(CoordinatorLayout mainLayout, TextView tvContact, AppBarLayout appBarLayout, ProfileMenuView appbar, TextView tvMembersCount, ProfileMenuView buttonChallenges, LinearLayout buttonLeaveTeam, ProfileMenuView buttonMyTeamLeaderboard, ProfileMenuView buttonTeamsLeaderboard, ProfileMenuView contentLayout, ProfileMenuView groupStats, ProfileMenuView ivTeam, ProfileMenuView pbLeaveTeam, ProfileMenuView recyclerMembers, ProfileMenuView toolbar, TextView tvStatsLabel, TextView tvTeamDescription, ComposeView tvTotalDistance, ProfileMenuView tvTotalRides, ProfileMenuView viewAchievementsBg, ComposeView viewInfoBg, SwipeRefreshLayout swipeRefresh, TextView tvTeamTitle, Toolbar viewMembers, ProfileMenuView viewStatsBg) {
        this.tvContact = tvContact;
        this.appbar = appbar;
        this.tvMembersCount = tvMembersCount;
        this.buttonChallenges = buttonChallenges;
        this.buttonLeaveTeam = buttonLeaveTeam;
        this.buttonMyTeamLeaderboard = buttonMyTeamLeaderboard;
        this.buttonTeamsLeaderboard = buttonTeamsLeaderboard;
        this.contentLayout = contentLayout;
        this.groupStats = groupStats;
        this.ivTeam = ivTeam;
        this.mainLayout = mainLayout;
        this.pbLeaveTeam = pbLeaveTeam;
        this.recyclerMembers = recyclerMembers;
        this.toolbar = toolbar;
        this.tvStatsLabel = tvStatsLabel;
        this.tvTeamDescription = tvTeamDescription;
        this.tvTotalDistance = tvTotalDistance;
        this.tvTotalRides = tvTotalRides;
        this.viewAchievementsBg = viewAchievementsBg;
        this.viewInfoBg = viewInfoBg;
        this.swipeRefresh = swipeRefresh;
        this.tvTeamTitle = tvTeamTitle;
        this.viewMembers = viewMembers;
        this.viewStatsBg = viewStatsBg;
    }

    /**
     * Parameters here follow alphabetical order, unlike the first overload, so arguments copied
     * between the two calls land in the wrong fields or fail to compile.
     */
    public FragmentTeamBinding(CoordinatorLayout rootLayout, AppBarLayout appbar, MaterialButton buttonChallenges, MaterialButton buttonLeaveTeam, MaterialButton buttonMyTeamLeaderboard, MaterialButton buttonTeamsLeaderboard, ConstraintLayout contentLayout, Group groupStats, ImageView ivTeam, CoordinatorLayout mainLayout, ProgressBar pbLeaveTeam, StackedItemsView recyclerMembers, SwipeRefreshLayout swipeRefresh, MaterialToolbar toolbar, TextView tvContact, TextView tvMembersCount, TextView tvStatsLabel, TextView tvTeamDescription, TextView tvTeamTitle, TextView tvTotalDistance, TextView tvTotalRides, View viewAchievementsBg, View viewInfoBg, View viewMembers, View viewStatsBg) {
        this.appbar = appbar;
        this.buttonChallenges = buttonChallenges;
        this.buttonLeaveTeam = buttonLeaveTeam;
        this.buttonMyTeamLeaderboard = buttonMyTeamLeaderboard;
        this.buttonTeamsLeaderboard = buttonTeamsLeaderboard;
        this.contentLayout = contentLayout;
        this.groupStats = groupStats;
        this.ivTeam = ivTeam;
        this.mainLayout = mainLayout;
        this.pbLeaveTeam = pbLeaveTeam;
        this.recyclerMembers = recyclerMembers;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvContact = tvContact;
        this.tvMembersCount = tvMembersCount;
        this.tvStatsLabel = tvStatsLabel;
        this.tvTeamDescription = tvTeamDescription;
        this.tvTeamTitle = tvTeamTitle;
        this.tvTotalDistance = tvTotalDistance;
        this.tvTotalRides = tvTotalRides;
        this.viewAchievementsBg = viewAchievementsBg;
        this.viewInfoBg = viewInfoBg;
        this.viewMembers = viewMembers;
        this.viewStatsBg = viewStatsBg;
    }

    /**
     * Returns the mainLayout argument; with the second constructor that is the tenth argument, not
     * the first.
     */
    public CoordinatorLayout getRoot() {
        return this.mainLayout;
    }
}
