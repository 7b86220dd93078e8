/*
 * Runs one of several fixed behaviours on a single argument, chosen by the immutable classId. Ids
 * 1 to 4 only check the argument's runtime type and return true or Unit. Ids 5 to 13, and every id
 * outside 0 to 13, treat the argument as a Fragment and build a generated view binding from its
 * inflated view. Each bind method takes the fragment's root view, looks up child views by resource
 * id in a fixed order, and passes the views it keeps to the binding's constructor. The first id
 * that is not found ends the call through missingView, which throws. No state is kept between
 * calls, so binding the same fragment twice repeats every lookup.
 */
package com.amplitude.android.plugins

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.input.pointer.HoverIconModifierNode
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.style.SlotsContent
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.databinding.FragmentAchievementsBinding
import com.cyrolix.bikeapp.databinding.FragmentGamesBinding
import com.cyrolix.bikeapp.databinding.FragmentMessagesBinding
import com.cyrolix.bikeapp.databinding.FragmentOldGuideBinding
import com.cyrolix.bikeapp.databinding.FragmentRidesBinding
import com.cyrolix.bikeapp.databinding.FragmentRoutePlannerBinding
import com.cyrolix.bikeapp.databinding.FragmentSavedPlansBinding
import com.cyrolix.bikeapp.databinding.FragmentStatsBinding
import com.cyrolix.bikeapp.databinding.FragmentTipDetailBinding
import com.cyrolix.bikeapp.databinding.FragmentTripDetailBinding
import com.cyrolix.bikeapp.ui.games.streak.StreakView
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView
import com.cyrolix.bikeapp.views.LoadingErrorView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shared one-argument function object; [classId] selects which body runs,
 * most of them binding a fragment's view to its generated view binding.
 */
class SetupViewBinder(
    arity: Int,
    val classId: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Sets arity to 1 and classId to 1. An instance built this way always runs the
     * HoverIconModifierNode branch and returns true for a matching argument.
     */
    constructor(ref: Ref.ObjectRef<*>) : this(1, 1)

    /**
     * Dispatches on classId and returns that branch's value, which can be a Boolean, Unit or a
     * binding object, so the declared type is Any?. The cast in each branch runs before any other
     * work. An argument of the wrong type makes it throw ClassCastException, and a null argument
     * makes it throw NullPointerException.
     */
    override fun invoke(p1: Any?): Any? {
        // classId is a val, so one instance takes the same branch on every call. Changing which id
        // maps to which branch changes behaviour for every caller that built an instance with that
        // id.
        when (classId) {
            0 -> {
                throw ClassCastException()
            }
            1 -> {
                // The cast is the only check here. Any HoverIconModifierNode yields true, and
                // nothing on the node is read or changed.
                p1 as HoverIconModifierNode
                return true
            }
            2 -> {
                // Accepts only a SlotsContent and returns Unit without touching it. The cast alone
                // decides between returning normally and throwing.
                p1 as SlotsContent
                return Unit
            }
            3 -> {
                // Branches 3 and 4 have the same body. Both require a GeoJsonSource.Builder and
                // return Unit without setting anything on it, so the two ids cannot be told apart
                // by their result.
                p1 as GeoJsonSource.Builder
                return Unit
            }
            4 -> {
                p1 as GeoJsonSource.Builder
                return Unit
            }
            5 -> {
                // Ids 5 to 13 each map to one fragment layout. The argument must be a Fragment
                // whose view already exists, because every bind method starts with requireView.
                return bindAchievements(p1 as Fragment)
            }
            6 -> {
                return bindStats(p1 as Fragment)
            }
            7 -> {
                return bindGames(p1 as Fragment)
            }
            8 -> {
                return bindRides(p1 as Fragment)
            }
            9 -> {
                return bindRoutePlanner(p1 as Fragment)
            }
            10 -> {
                return bindTipDetail(p1 as Fragment)
            }
            11 -> {
                return bindOldGuide(p1 as Fragment)
            }
            12 -> {
                return bindSavedPlans(p1 as Fragment)
            }
            13 -> {
                return bindMessages(p1 as Fragment)
            }
            else -> {
                // Every classId not matched above lands here, for example 14 or -1. Those ids
                // therefore also build a trip-detail binding instead of failing at dispatch.
                return bindTripDetail(p1 as Fragment)
            }
        }
    }
    
    /**
     * Builds the achievements binding from a CoordinatorLayout root and three of its children: the
     * app bar, the tab layout and the pager. The constructor takes them in lookup order, with the
     * root first.
     */
    private fun bindAchievements(
        fragment: Fragment
    ): Any {
        // requireView throws IllegalStateException when the fragment has no view, for example
        // before onCreateView returns or after onDestroyView. This bind, like every other one
        // here, must run while the view exists.
        val rootView = fragment.requireView()
        // findViewById searches this view and all its descendants and returns null when no view
        // has the id. The elvis then returns missingView. Because missingView's type is Nothing,
        // that return never completes, and the exception names R.id.appbar.
        val appbar = rootView.findViewById<AppBarLayout>(R.id.appbar) ?: return missingView(
            rootView,
            R.id.appbar,
        )
        // The root is cast only after the app bar is found. A missing app bar is therefore
        // reported as a missing view before a wrong root type could throw ClassCastException.
        // Later lookups still call rootView, which is the same object as rootView2.
        val rootView2 = rootView as CoordinatorLayout
        val tabLayout = rootView.findViewById<TabLayout>(R.id.tabLayout) ?: return missingView(
            rootView,
            R.id.tabLayout,
        )
        // When this lookup is reached, appbar and tabLayout are already non-null. A layout without
        // the pager fails here and names R.id.viewPager.
        val viewPager = rootView.findViewById<ViewPager2>(R.id.viewPager) ?: return missingView(
            rootView,
            R.id.viewPager,
        )
        // All three children are non-null at this point, because each lookup either returned a
        // view or threw.
        return FragmentAchievementsBinding(
            rootView2,
            appbar,
            tabLayout,
            viewPager,
        )
    }
    
    /**
     * Builds the stats binding, the largest in this file. It checks 49 ids in a fixed order and
     * keeps 31 of those views plus the root. A layout that lacks any of the 49 ids fails the whole
     * bind, including ids whose views the binding never stores.
     */
    private fun bindStats(fragment: Fragment): Any {
        // Every lookup below depends on this view existing. Calling before the view is created
        // throws here, before any id is checked.
        val rootView = fragment.requireView()
        // app_bar_layout and appbar are two different ids, both looked up as AppBarLayout and both
        // kept. They become the second and third constructor arguments, after the root.
        val appbarLayout = rootView.findViewById<AppBarLayout>(R.id.app_bar_layout) ?: return missingView(
            rootView,
            R.id.app_bar_layout,
        )
        val appbar = rootView.findViewById<AppBarLayout>(R.id.appbar) ?: return missingView(
            rootView,
            R.id.appbar,
        )
        // avgSpeed is the first of eight PlanMetricView lookups in this method. All of them are
        // kept: avgSpeed, distance, elevationSum, energy, longestRide, maxElevation, maxSpeed,
        // rideTime and ridesCount.
        val avgSpeed = rootView.findViewById<PlanMetricView>(R.id.avgSpeed) ?: return missingView(
            rootView,
            R.id.avgSpeed,
        )
        // The three barrier lookups keep no result. They only make the bind fail when a barrier is
        // absent, so removing one of these views from the layout breaks binding even though the
        // binding never holds it.
        rootView.findViewById<Barrier>(R.id.barrier_firstRow) ?: return missingView(
            rootView,
            R.id.barrier_firstRow,
        )
        rootView.findViewById<Barrier>(R.id.barrier_secondRow) ?: return missingView(
            rootView,
            R.id.barrier_secondRow,
        )
        rootView.findViewById<Barrier>(R.id.barrier_thirdRow) ?: return missingView(
            rootView,
            R.id.barrier_thirdRow,
        )
        val chart = rootView.findViewById<BarChart>(R.id.chart) ?: return missingView(
            rootView,
            R.id.chart,
        )
        val collapseButton = rootView.findViewById<AppCompatImageButton>(R.id.collapse_button) ?: return missingView(
            rootView,
            R.id.collapse_button,
        )
        // The collapsing toolbar and content_layout are required here but not stored. Other binds
        // look up content_layout under different view types. Each bind searches only the tree of
        // the fragment it receives, so reusing an id name across layouts does not clash.
        rootView.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar) ?: return missingView(
            rootView,
            R.id.collapsing_toolbar,
        )
        rootView.findViewById<CoordinatorLayout>(R.id.content_layout) ?: return missingView(
            rootView,
            R.id.content_layout,
        )
        val distance = rootView.findViewById<PlanMetricView>(R.id.distance) ?: return missingView(
            rootView,
            R.id.distance,
        )
        val elevationSum = rootView.findViewById<PlanMetricView>(R.id.elevationSum) ?: return missingView(
            rootView,
            R.id.elevationSum,
        )
        val energy = rootView.findViewById<PlanMetricView>(R.id.energy) ?: return missingView(
            rootView,
            R.id.energy,
        )
        // collapse_button and expand_button are both AppCompatImageButton and both kept. They
        // reach the constructor in the order collapse, then expand, separated by the metric views
        // that were looked up between them.
        val expandButton = rootView.findViewById<AppCompatImageButton>(R.id.expand_button) ?: return missingView(
            rootView,
            R.id.expand_button,
        )
        val filter = rootView.findViewById<ConstraintLayout>(R.id.filter) ?: return missingView(
            rootView,
            R.id.filter,
        )
        // group_sponsorBanner is a ConstraintLayout Group, a helper whose visibility applies to
        // the views it references. It is kept, while the guidelines checked next are only required
        // to exist.
        val groupSponsorBanner = rootView.findViewById<Group>(R.id.group_sponsorBanner) ?: return missingView(
            rootView,
            R.id.group_sponsorBanner,
        )
        rootView.findViewById<Guideline>(R.id.guideline_first) ?: return missingView(
            rootView,
            R.id.guideline_first,
        )
        rootView.findViewById<Guideline>(R.id.guideline_second) ?: return missingView(
            rootView,
            R.id.guideline_second,
        )
        rootView.findViewById<ImageView>(R.id.iv_filter) ?: return missingView(
            rootView,
            R.id.iv_filter,
        )
        val ivSponsor = rootView.findViewById<ImageView>(R.id.iv_sponsor) ?: return missingView(
            rootView,
            R.id.iv_sponsor,
        )
        rootView.findViewById<ConstraintLayout>(R.id.layout_content) ?: return missingView(
            rootView,
            R.id.layout_content,
        )
        val longestRide = rootView.findViewById<PlanMetricView>(R.id.longestRide) ?: return missingView(
            rootView,
            R.id.longestRide,
        )
        val mapLayout = rootView.findViewById<ConstraintLayout>(R.id.map_layout) ?: return missingView(
            rootView,
            R.id.map_layout,
        )
        val mapPreview = rootView.findViewById<ImageView>(R.id.map_preview) ?: return missingView(
            rootView,
            R.id.map_preview,
        )
        // map_view is also looked up by bindTripDetail. Because each search is limited to one
        // fragment's view tree, the same id can appear in both layouts.
        val mapView = rootView.findViewById<MapView>(R.id.map_view) ?: return missingView(
            rootView,
            R.id.map_view,
        )
        val maxElevation = rootView.findViewById<PlanMetricView>(R.id.maxElevation) ?: return missingView(
            rootView,
            R.id.maxElevation,
        )
        val maxSpeed = rootView.findViewById<PlanMetricView>(R.id.maxSpeed) ?: return missingView(
            rootView,
            R.id.maxSpeed,
        )
        // plus_ad is kept, but its text and icon children, checked a few lookups later, are only
        // required to exist.
        val plusAd = rootView.findViewById<ConstraintLayout>(R.id.plus_ad) ?: return missingView(
            rootView,
            R.id.plus_ad,
        )
        rootView.findViewById<TextView>(R.id.plus_ad_text) ?: return missingView(
            rootView,
            R.id.plus_ad_text,
        )
        // A ComposeView hosts Compose content inside this view-based layout. It is kept so that
        // content can be set on it through the binding.
        val plusBadgeComposeView = rootView.findViewById<ComposeView>(R.id.plus_badge_compose_view) ?: return missingView(
            rootView,
            R.id.plus_badge_compose_view,
        )
        rootView.findViewById<ImageView>(R.id.plus_icon) ?: return missingView(
            rootView,
            R.id.plus_icon,
        )
        // progress_layout and progress_status are also required by bindRides. Here, as there, they
        // are checked but not stored.
        rootView.findViewById<LinearLayout>(R.id.progress_layout) ?: return missingView(
            rootView,
            R.id.progress_layout,
        )
        rootView.findViewById<TextView>(R.id.progress_status) ?: return missingView(
            rootView,
            R.id.progress_status,
        )
        val rideTime = rootView.findViewById<PlanMetricView>(R.id.rideTime) ?: return missingView(
            rootView,
            R.id.rideTime,
        )
        val ridesCount = rootView.findViewById<PlanMetricView>(R.id.ridesCount) ?: return missingView(
            rootView,
            R.id.ridesCount,
        )
        rootView.findViewById<NestedScrollView>(R.id.scrollView) ?: return missingView(
            rootView,
            R.id.scrollView,
        )
        rootView.findViewById<Space>(R.id.space_filterOverlap) ?: return missingView(
            rootView,
            R.id.space_filterOverlap,
        )
        rootView.findViewById<Space>(R.id.space_title) ?: return missingView(
            rootView,
            R.id.space_title,
        )
        // stats_title_header and toolbar are both kept as Toolbar. They appear in the constructor
        // in that order, with swipeRefresh between them.
        val statsTitleHeader = rootView.findViewById<Toolbar>(R.id.stats_title_header) ?: return missingView(
            rootView,
            R.id.stats_title_header,
        )
        val swipeRefresh = rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) ?: return missingView(
            rootView,
            R.id.swipeRefresh,
        )
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar) ?: return missingView(
            rootView,
            R.id.toolbar,
        )
        val tvBikeType = rootView.findViewById<TextView>(R.id.tv_bikeType) ?: return missingView(
            rootView,
            R.id.tv_bikeType,
        )
        val tvChartLabel = rootView.findViewById<TextView>(R.id.tv_chartLabel) ?: return missingView(
            rootView,
            R.id.tv_chartLabel,
        )
        val tvInterval = rootView.findViewById<TextView>(R.id.tv_interval) ?: return missingView(
            rootView,
            R.id.tv_interval,
        )
        // tv_maxLabel and tv_statsLabel are only required to exist. The other TextView lookups in
        // this method are kept.
        rootView.findViewById<TextView>(R.id.tv_maxLabel) ?: return missingView(
            rootView,
            R.id.tv_maxLabel,
        )
        val tvRanking = rootView.findViewById<TextView>(R.id.tv_ranking) ?: return missingView(
            rootView,
            R.id.tv_ranking,
        )
        val tvSponsorComparison = rootView.findViewById<TextView>(R.id.tv_sponsorComparison) ?: return missingView(
            rootView,
            R.id.tv_sponsorComparison,
        )
        val tvSponsorSlogan = rootView.findViewById<TextView>(R.id.tv_sponsorSlogan) ?: return missingView(
            rootView,
            R.id.tv_sponsorSlogan,
        )
        rootView.findViewById<TextView>(R.id.tv_statsLabel) ?: return missingView(
            rootView,
            R.id.tv_statsLabel,
        )
        // The root is cast to CoordinatorLayout only here, after all 49 lookups succeeded. A root
        // of another type therefore throws ClassCastException only once every child was found. The
        // arguments follow lookup order, with the views that were only checked left out.
        return FragmentStatsBinding(
            rootView as CoordinatorLayout,
            appbarLayout,
            appbar,
            avgSpeed,
            chart,
            collapseButton,
            distance,
            elevationSum,
            energy,
            expandButton,
            filter,
            groupSponsorBanner,
            ivSponsor,
            longestRide,
            mapLayout,
            mapPreview,
            mapView,
            maxElevation,
            maxSpeed,
            plusAd,
            plusBadgeComposeView,
            rideTime,
            ridesCount,
            statsTitleHeader,
            swipeRefresh,
            toolbar,
            tvBikeType,
            tvChartLabel,
            tvInterval,
            tvRanking,
            tvSponsorComparison,
            tvSponsorSlogan,
        )
    }
    
    /**
     * Builds the games binding. Lookups start with add_user and appbar, so those are the first ids
     * that can fail. The binding keeps 29 found views and gets the root in two argument positions.
     */
    private fun bindGames(fragment: Fragment): Any {
        val rootView = fragment.requireView()
        // add_user is an ImageButton and is kept as the first child argument of
        // FragmentGamesBinding.
        val addUser = rootView.findViewById<ImageButton>(R.id.add_user) ?: return missingView(
            rootView,
            R.id.add_user,
        )
        val appbar = rootView.findViewById<AppBarLayout>(R.id.appbar) ?: return missingView(
            rootView,
            R.id.appbar,
        )
        // The challenges empty view is required but not stored, while competitionsEmptyView on the
        // next lookup is stored. A layout missing either one still fails the bind.
        rootView.findViewById<ConstraintLayout>(R.id.challengesEmptyView) ?: return missingView(
            rootView,
            R.id.challengesEmptyView,
        )
        val competitionsEmptyView = rootView.findViewById<ConstraintLayout>(R.id.competitionsEmptyView) ?: return missingView(
            rootView,
            R.id.competitionsEmptyView,
        )
        // The root is cast between two lookups. A non-Coordinator root throws ClassCastException
        // here, after the four earlier ids were found and before current_challenges is checked.
        // The result is passed twice: as the first argument and again between
        // competitionsEmptyView and currentChallenges.
        val rootView2 = rootView as CoordinatorLayout
        val currentChallenges = rootView.findViewById<ConstraintLayout>(R.id.current_challenges) ?: return missingView(
            rootView,
            R.id.current_challenges,
        )
        // Two Group helpers are kept, one for competitions and one for the streak. Each lets
        // callers change the visibility of its referenced views through one object.
        val groupCompetitions = rootView.findViewById<Group>(R.id.group_competitions) ?: return missingView(
            rootView,
            R.id.group_competitions,
        )
        val groupStreak = rootView.findViewById<Group>(R.id.group_streak) ?: return missingView(
            rootView,
            R.id.group_streak,
        )
        // The two guidelines and the two empty-state images checked after them are only required
        // to exist. None of them reaches the binding.
        rootView.findViewById<Guideline>(R.id.guideline_end) ?: return missingView(
            rootView,
            R.id.guideline_end,
        )
        rootView.findViewById<Guideline>(R.id.guideline_start) ?: return missingView(
            rootView,
            R.id.guideline_start,
        )
        val ivAvatar = rootView.findViewById<ImageView>(R.id.iv_avatar) ?: return missingView(
            rootView,
            R.id.iv_avatar,
        )
        rootView.findViewById<ImageView>(R.id.iv_challengesEmpty) ?: return missingView(
            rootView,
            R.id.iv_challengesEmpty,
        )
        rootView.findViewById<ImageView>(R.id.iv_competitionsEmpty) ?: return missingView(
            rootView,
            R.id.iv_competitionsEmpty,
        )
        val mainLayout = rootView.findViewById<ConstraintLayout>(R.id.mainLayout) ?: return missingView(
            rootView,
            R.id.mainLayout,
        )
        rootView.findViewById<TextView>(R.id.noChallengesLabel) ?: return missingView(
            rootView,
            R.id.noChallengesLabel,
        )
        val noChallengesShowAll = rootView.findViewById<TextView>(R.id.noChallengesShowAll) ?: return missingView(
            rootView,
            R.id.noChallengesShowAll,
        )
        val noCurrentChallenges = rootView.findViewById<ConstraintLayout>(R.id.no_current_challenges) ?: return missingView(
            rootView,
            R.id.no_current_challenges,
        )
        // pb_loading is looked up as a material LinearProgressIndicator. bindSavedPlans uses the
        // same id and type, and each bind searches its own fragment's tree.
        val pbLoading = rootView.findViewById<LinearProgressIndicator>(R.id.pb_loading) ?: return missingView(
            rootView,
            R.id.pb_loading,
        )
        // The four RecyclerView lookups only fetch the views. No adapter or layout manager is set
        // here, so the binding holds plain references.
        val recyclerBadges = rootView.findViewById<RecyclerView>(R.id.recycler_badges) ?: return missingView(
            rootView,
            R.id.recycler_badges,
        )
        val recyclerChallenges = rootView.findViewById<RecyclerView>(R.id.recycler_challenges) ?: return missingView(
            rootView,
            R.id.recycler_challenges,
        )
        val recyclerCompetitions = rootView.findViewById<RecyclerView>(R.id.recycler_competitions) ?: return missingView(
            rootView,
            R.id.recycler_competitions,
        )
        val recyclerRankings = rootView.findViewById<RecyclerView>(R.id.recycler_rankings) ?: return missingView(
            rootView,
            R.id.recycler_rankings,
        )
        rootView.findViewById<NestedScrollView>(R.id.scrollView) ?: return missingView(
            rootView,
            R.id.scrollView,
        )
        // StreakView is a custom view type. It is found and kept like any other view, and nothing
        // is called on it here.
        val streakView = rootView.findViewById<StreakView>(R.id.streakView) ?: return missingView(
            rootView,
            R.id.streakView,
        )
        val swipeRefresh = rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) ?: return missingView(
            rootView,
            R.id.swipeRefresh,
        )
        // toolbar must exist in this layout, but unlike the stats binding the games binding does
        // not store it.
        rootView.findViewById<Toolbar>(R.id.toolbar) ?: return missingView(
            rootView,
            R.id.toolbar,
        )
        val tvBadgesLabel = rootView.findViewById<TextView>(R.id.tv_badgesLabel) ?: return missingView(
            rootView,
            R.id.tv_badgesLabel,
        )
        // The empty-state texts for challenges and competitions are required but not stored, while
        // the label and show-all texts around them are kept.
        rootView.findViewById<TextView>(R.id.tv_challengesEmpty) ?: return missingView(
            rootView,
            R.id.tv_challengesEmpty,
        )
        rootView.findViewById<TextView>(R.id.tv_challengesEmptyDescription) ?: return missingView(
            rootView,
            R.id.tv_challengesEmptyDescription,
        )
        val tvChallengesLabel = rootView.findViewById<TextView>(R.id.tv_challengesLabel) ?: return missingView(
            rootView,
            R.id.tv_challengesLabel,
        )
        val tvChallengesShowAll = rootView.findViewById<TextView>(R.id.tv_challengesShowAll) ?: return missingView(
            rootView,
            R.id.tv_challengesShowAll,
        )
        rootView.findViewById<TextView>(R.id.tv_competitionsEmpty) ?: return missingView(
            rootView,
            R.id.tv_competitionsEmpty,
        )
        rootView.findViewById<TextView>(R.id.tv_competitionsEmptyDescription) ?: return missingView(
            rootView,
            R.id.tv_competitionsEmptyDescription,
        )
        val tvCompetitionsLabel = rootView.findViewById<TextView>(R.id.tv_competitionsLabel) ?: return missingView(
            rootView,
            R.id.tv_competitionsLabel,
        )
        val tvCompetitionsShowAll = rootView.findViewById<TextView>(R.id.tv_competitionsShowAll) ?: return missingView(
            rootView,
            R.id.tv_competitionsShowAll,
        )
        val tvRankingsLabel = rootView.findViewById<TextView>(R.id.tv_rankingsLabel) ?: return missingView(
            rootView,
            R.id.tv_rankingsLabel,
        )
        val tvRankingsShowAll = rootView.findViewById<TextView>(R.id.tv_rankingsShowAll) ?: return missingView(
            rootView,
            R.id.tv_rankingsShowAll,
        )
        val tvStreak = rootView.findViewById<TextView>(R.id.tv_streak) ?: return missingView(
            rootView,
            R.id.tv_streak,
        )
        val tvStreakLabel = rootView.findViewById<TextView>(R.id.tv_streakLabel) ?: return missingView(
            rootView,
            R.id.tv_streakLabel,
        )
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title) ?: return missingView(
            rootView,
            R.id.tv_title,
        )
        val tvUserLevel = rootView.findViewById<TextView>(R.id.tv_userLevel) ?: return missingView(
            rootView,
            R.id.tv_userLevel,
        )
        // Argument order matches the order of the kept lookups, with the root repeated in the
        // fifth position. Reordering lookups above does not change this call, but reordering these
        // arguments would pass views into the wrong constructor parameters.
        return FragmentGamesBinding(
            rootView2,
            addUser,
            appbar,
            competitionsEmptyView,
            rootView2,
            currentChallenges,
            groupCompetitions,
            groupStreak,
            ivAvatar,
            mainLayout,
            noChallengesShowAll,
            noCurrentChallenges,
            pbLoading,
            recyclerBadges,
            recyclerChallenges,
            recyclerCompetitions,
            recyclerRankings,
            streakView,
            swipeRefresh,
            tvBadgesLabel,
            tvChallengesLabel,
            tvChallengesShowAll,
            tvCompetitionsLabel,
            tvCompetitionsShowAll,
            tvRankingsLabel,
            tvRankingsShowAll,
            tvStreak,
            tvStreakLabel,
            tvTitle,
            tvUserLevel,
        )
    }
    
    /**
     * Builds the rides binding from a CoordinatorLayout root. It checks eleven ids and keeps eight
     * of them, with the root passed twice.
     */
    private fun bindRides(fragment: Fragment): Any {
        val rootView = fragment.requireView()
        // pb_login is a plain ProgressBar, unlike the material LinearProgressIndicator used for
        // pb_loading in the games and saved-plans binds.
        val pbLogin = rootView.findViewById<ProgressBar>(R.id.pb_login) ?: return missingView(
            rootView,
            R.id.pb_login,
        )
        // progress_layout and progress_status must be present but are not kept. A layout that
        // drops them fails here before rides_list is checked.
        rootView.findViewById<LinearLayout>(R.id.progress_layout) ?: return missingView(
            rootView,
            R.id.progress_layout,
        )
        rootView.findViewById<TextView>(R.id.progress_status) ?: return missingView(
            rootView,
            R.id.progress_status,
        )
        val ridesList = rootView.findViewById<RecyclerView>(R.id.rides_list) ?: return missingView(
            rootView,
            R.id.rides_list,
        )
        // The cast runs after rides_list is found. The root reaches the constructor twice: as the
        // first argument and again after ridesList.
        val rootView2 = rootView as CoordinatorLayout
        val swipeRefresh = rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) ?: return missingView(
            rootView,
            R.id.swipeRefresh,
        )
        // top_buttons is required but not stored. transfer_box and its close button and text,
        // checked next, are all kept.
        rootView.findViewById<LinearLayout>(R.id.top_buttons) ?: return missingView(
            rootView,
            R.id.top_buttons,
        )
        val transferBox = rootView.findViewById<LinearLayout>(R.id.transfer_box) ?: return missingView(
            rootView,
            R.id.transfer_box,
        )
        val transferClose = rootView.findViewById<ImageButton>(R.id.transfer_close) ?: return missingView(
            rootView,
            R.id.transfer_close,
        )
        val transferText = rootView.findViewById<TextView>(R.id.transfer_text) ?: return missingView(
            rootView,
            R.id.transfer_text,
        )
        val tvEmptyRides = rootView.findViewById<TextView>(R.id.tv_emptyRides) ?: return missingView(
            rootView,
            R.id.tv_emptyRides,
        )
        val tvGuestWarning = rootView.findViewById<TextView>(R.id.tv_guestWarning) ?: return missingView(
            rootView,
            R.id.tv_guestWarning,
        )
        // The ten arguments follow the order of the kept lookups, with rootView2 first and fourth.
        return FragmentRidesBinding(
            rootView2,
            pbLogin,
            ridesList,
            rootView2,
            swipeRefresh,
            transferBox,
            transferClose,
            transferText,
            tvEmptyRides,
            tvGuestWarning,
        )
    }
    
    /**
     * Builds the route planner binding. Its root must be a FrameLayout, while seven of the ten
     * binds in this file expect a CoordinatorLayout. The method checks 34 ids and keeps 30 views
     * plus the root.
     */
    private fun bindRoutePlanner(fragment: Fragment): Any {
        val rootView = fragment.requireView()
        // activity_layout is the first of five ComposeView lookups in this method. The others are
        // compose_progress_overlay, distance_layout, status_bar_background and waypoints_compose,
        // and all five are kept.
        val activityLayout = rootView.findViewById<ComposeView>(R.id.activity_layout) ?: return missingView(
            rootView,
            R.id.activity_layout,
        )
        // The tools-panel barrier only needs to exist. Like the barriers in bindStats, removing it
        // from the layout makes this bind throw.
        rootView.findViewById<Barrier>(R.id.barrier_toolsPanel) ?: return missingView(
            rootView,
            R.id.barrier_toolsPanel,
        )
        val buttonAssistant = rootView.findViewById<ImageButton>(R.id.button_assistant) ?: return missingView(
            rootView,
            R.id.button_assistant,
        )
        // The round-trip and route buttons are MaterialButtons. typeToggle, looked up later, is
        // the MaterialButtonToggleGroup type; whether these two buttons sit inside it is not
        // checked here.
        val buttonRoundTrip = rootView.findViewById<MaterialButton>(R.id.button_roundTrip) ?: return missingView(
            rootView,
            R.id.button_roundTrip,
        )
        val buttonRoute = rootView.findViewById<MaterialButton>(R.id.button_route) ?: return missingView(
            rootView,
            R.id.button_route,
        )
        val buttonUp = rootView.findViewById<ImageButton>(R.id.button_up) ?: return missingView(
            rootView,
            R.id.button_up,
        )
        val composeProgressOverlay = rootView.findViewById<ComposeView>(R.id.compose_progress_overlay) ?: return missingView(
            rootView,
            R.id.compose_progress_overlay,
        )
        // content_layout is looked up here as a ConstraintLayout and kept. The same id name is
        // used with other types in the stats and trip-detail binds.
        val contentLayout = rootView.findViewById<ConstraintLayout>(R.id.content_layout) ?: return missingView(
            rootView,
            R.id.content_layout,
        )
        val distanceLayout = rootView.findViewById<ComposeView>(R.id.distance_layout) ?: return missingView(
            rootView,
            R.id.distance_layout,
        )
        val groupRoundTripHint = rootView.findViewById<Group>(R.id.group_roundTripHint) ?: return missingView(
            rootView,
            R.id.group_roundTripHint,
        )
        val groupWaypointsDetails = rootView.findViewById<Group>(R.id.group_waypointsDetails) ?: return missingView(
            rootView,
            R.id.group_waypointsDetails,
        )
        val ivAddWaypoint = rootView.findViewById<ImageView>(R.id.iv_addWaypoint) ?: return missingView(
            rootView,
            R.id.iv_addWaypoint,
        )
        val ivExchangeDestinations = rootView.findViewById<ImageView>(R.id.iv_exchangeDestinations) ?: return missingView(
            rootView,
            R.id.iv_exchangeDestinations,
        )
        val ivMapSelection = rootView.findViewById<ImageView>(R.id.iv_mapSelection) ?: return missingView(
            rootView,
            R.id.iv_mapSelection,
        )
        // iv_roundTripHint is required but not stored. The round-trip hint group and the hint line
        // view are stored.
        rootView.findViewById<ImageView>(R.id.iv_roundTripHint) ?: return missingView(
            rootView,
            R.id.iv_roundTripHint,
        )
        val ivWaypointsAdd = rootView.findViewById<ImageView>(R.id.iv_waypointsAdd) ?: return missingView(
            rootView,
            R.id.iv_waypointsAdd,
        )
        val ivWaypointsMap = rootView.findViewById<ImageView>(R.id.iv_waypointsMap) ?: return missingView(
            rootView,
            R.id.iv_waypointsMap,
        )
        val layoutWaypoints = rootView.findViewById<ConstraintLayout>(R.id.layout_waypoints) ?: return missingView(
            rootView,
            R.id.layout_waypoints,
        )
        val recyclerRoundTripOrigin = rootView.findViewById<RecyclerView>(R.id.recycler_round_trip_origin) ?: return missingView(
            rootView,
            R.id.recycler_round_trip_origin,
        )
        val recyclerSeparateWaypoints = rootView.findViewById<RecyclerView>(R.id.recycler_separateWaypoints) ?: return missingView(
            rootView,
            R.id.recycler_separateWaypoints,
        )
        val recyclerWaypoints = rootView.findViewById<RecyclerView>(R.id.recycler_waypoints) ?: return missingView(
            rootView,
            R.id.recycler_waypoints,
        )
        // The root is cast after the three recycler lookups. It is passed twice, as the first
        // argument and again right after recyclerWaypoints.
        val rootView2 = rootView as FrameLayout
        rootView.findViewById<NestedScrollView>(R.id.scrollView) ?: return missingView(
            rootView,
            R.id.scrollView,
        )
        val searchButton = rootView.findViewById<MaterialButton>(R.id.search_button) ?: return missingView(
            rootView,
            R.id.search_button,
        )
        // The inset and search-button spaces are kept, while space_originBottom is only required.
        // All three are Space views and draw nothing.
        val spaceButtonInset = rootView.findViewById<Space>(R.id.space_button_inset) ?: return missingView(
            rootView,
            R.id.space_button_inset,
        )
        rootView.findViewById<Space>(R.id.space_originBottom) ?: return missingView(
            rootView,
            R.id.space_originBottom,
        )
        val spaceSearchButton = rootView.findViewById<Space>(R.id.space_searchButton) ?: return missingView(
            rootView,
            R.id.space_searchButton,
        )
        val statusBarBackground = rootView.findViewById<ComposeView>(R.id.status_bar_background) ?: return missingView(
            rootView,
            R.id.status_bar_background,
        )
        val tvDestinationError = rootView.findViewById<TextView>(R.id.tv_destinationError) ?: return missingView(
            rootView,
            R.id.tv_destinationError,
        )
        val tvOriginLabel = rootView.findViewById<TextView>(R.id.tv_originLabel) ?: return missingView(
            rootView,
            R.id.tv_originLabel,
        )
        rootView.findViewById<TextView>(R.id.tv_roundTripHint) ?: return missingView(
            rootView,
            R.id.tv_roundTripHint,
        )
        val typeToggle = rootView.findViewById<MaterialButtonToggleGroup>(R.id.typeToggle) ?: return missingView(
            rootView,
            R.id.typeToggle,
        )
        // view_originBg and view_roundTripHintLine are looked up as plain View, so the binding
        // exposes them only through the base View API.
        val viewOriginBg = rootView.findViewById<View>(R.id.view_originBg) ?: return missingView(
            rootView,
            R.id.view_originBg,
        )
        val viewRoundTripHintLine = rootView.findViewById<View>(R.id.view_roundTripHintLine) ?: return missingView(
            rootView,
            R.id.view_roundTripHintLine,
        )
        val waypointsCompose = rootView.findViewById<ComposeView>(R.id.waypoints_compose) ?: return missingView(
            rootView,
            R.id.waypoints_compose,
        )
        // The constructor receives 31 arguments in lookup order, with the four views that were
        // only checked left out.
        return FragmentRoutePlannerBinding(
            rootView2,
            activityLayout,
            buttonAssistant,
            buttonRoundTrip,
            buttonRoute,
            buttonUp,
            composeProgressOverlay,
            contentLayout,
            distanceLayout,
            groupRoundTripHint,
            groupWaypointsDetails,
            ivAddWaypoint,
            ivExchangeDestinations,
            ivMapSelection,
            ivWaypointsAdd,
            ivWaypointsMap,
            layoutWaypoints,
            recyclerRoundTripOrigin,
            recyclerSeparateWaypoints,
            recyclerWaypoints,
            rootView2,
            searchButton,
            spaceButtonInset,
            spaceSearchButton,
            statusBarBackground,
            tvDestinationError,
            tvOriginLabel,
            typeToggle,
            viewOriginBg,
            viewRoundTripHintLine,
            waypointsCompose,
        )
    }
    
    /**
     * Builds the tip detail binding from a CoordinatorLayout root. The app bar and content
     * container must exist, but only the description, photo, title and toolbar are kept.
     */
    private fun bindTipDetail(fragment: Fragment): Any {
        val rootView = fragment.requireView()
        rootView.findViewById<AppBarLayout>(R.id.appbar) ?: return missingView(
            rootView,
            R.id.appbar,
        )
        val tipDescription = rootView.findViewById<TextView>(R.id.tip_description) ?: return missingView(
            rootView,
            R.id.tip_description,
        )
        rootView.findViewById<LinearLayout>(R.id.tip_detail_content) ?: return missingView(
            rootView,
            R.id.tip_detail_content,
        )
        // tip_photo is an AppCompatImageView. bindTripDetail uses the same type for trip_photo.
        val tipPhoto = rootView.findViewById<AppCompatImageView>(R.id.tip_photo) ?: return missingView(
            rootView,
            R.id.tip_photo,
        )
        val tipTitle = rootView.findViewById<TextView>(R.id.tip_title) ?: return missingView(
            rootView,
            R.id.tip_title,
        )
        // toolbar is a MaterialToolbar here, while the other binds look up their toolbar id as
        // androidx Toolbar.
        val toolbar = rootView.findViewById<MaterialToolbar>(R.id.toolbar) ?: return missingView(
            rootView,
            R.id.toolbar,
        )
        // The root cast runs last, after all six ids were found.
        return FragmentTipDetailBinding(
            rootView as CoordinatorLayout,
            tipDescription,
            tipPhoto,
            tipTitle,
            toolbar,
        )
    }
    
    /**
     * Builds the old guide binding. Its app bar is not kept as a view: it is wrapped in a nested
     * AppbarBinding. Of the twelve Button lookups, only four are kept.
     */
    private fun bindOldGuide(fragment: Fragment): Any {
        val rootView = fragment.requireView()
        rootView.findViewById<LinearLayout>(R.id.additional_tips) ?: return missingView(
            rootView,
            R.id.additional_tips,
        )
        // appbar is fetched as a plain View because it is only handed to AppbarBinding.bind. The
        // outer binding stores the nested binding, not this view.
        val appbarContainer = rootView.findViewById<View>(R.id.appbar) ?: return missingView(
            rootView,
            R.id.appbar,
        )
        // Any exception thrown from AppbarBinding.bind stops this method before bags_handlebars
        // and the lookups after it run.
        val appbar = AppbarBinding.bind(appbarContainer)
        // Eight of the Button lookups, starting with this one, only check that the button exists.
        // be_visible, bike_check, keep_distance and smartphone_mount are kept.
        rootView.findViewById<Button>(R.id.bags_handlebars) ?: return missingView(
            rootView,
            R.id.bags_handlebars,
        )
        val beVisible = rootView.findViewById<Button>(R.id.be_visible) ?: return missingView(
            rootView,
            R.id.be_visible,
        )
        val bikeCheck = rootView.findViewById<Button>(R.id.bike_check) ?: return missingView(
            rootView,
            R.id.bike_check,
        )
        rootView.findViewById<Button>(R.id.bike_stands) ?: return missingView(
            rootView,
            R.id.bike_stands,
        )
        rootView.findViewById<Button>(R.id.blind_spot) ?: return missingView(
            rootView,
            R.id.blind_spot,
        )
        rootView.findViewById<LinearLayout>(R.id.feed_link) ?: return missingView(
            rootView,
            R.id.feed_link,
        )
        // The friends, games, map and ttf link containers are kept. feed_link, checked just
        // before, is only required.
        val friendsLink = rootView.findViewById<LinearLayout>(R.id.friends_link) ?: return missingView(
            rootView,
            R.id.friends_link,
        )
        val gamesLink = rootView.findViewById<LinearLayout>(R.id.games_link) ?: return missingView(
            rootView,
            R.id.games_link,
        )
        val guideContents = rootView.findViewById<LinearLayout>(R.id.guide_contents) ?: return missingView(
            rootView,
            R.id.guide_contents,
        )
        rootView.findViewById<Button>(R.id.helmet) ?: return missingView(
            rootView,
            R.id.helmet,
        )
        val keepDistance = rootView.findViewById<Button>(R.id.keep_distance) ?: return missingView(
            rootView,
            R.id.keep_distance,
        )
        rootView.findViewById<Button>(R.id.legal_fittings) ?: return missingView(
            rootView,
            R.id.legal_fittings,
        )
        rootView.findViewById<Button>(R.id.locking_bike) ?: return missingView(
            rootView,
            R.id.locking_bike,
        )
        // The cast runs after locking_bike is found. The root is passed twice, as the first
        // argument and again after keepDistance.
        val rootView2 = rootView as CoordinatorLayout
        val mapLink = rootView.findViewById<LinearLayout>(R.id.map_link) ?: return missingView(
            rootView,
            R.id.map_link,
        )
        rootView.findViewById<Button>(R.id.respect_rules) ?: return missingView(
            rootView,
            R.id.respect_rules,
        )
        val smartphoneMount = rootView.findViewById<Button>(R.id.smartphone_mount) ?: return missingView(
            rootView,
            R.id.smartphone_mount,
        )
        // The three tips_list containers and the two tips_ucapp containers are required but not
        // stored.
        rootView.findViewById<LinearLayout>(R.id.tips_list_advanced) ?: return missingView(
            rootView,
            R.id.tips_list_advanced,
        )
        rootView.findViewById<LinearLayout>(R.id.tips_list_beginner) ?: return missingView(
            rootView,
            R.id.tips_list_beginner,
        )
        rootView.findViewById<LinearLayout>(R.id.tips_list_expert) ?: return missingView(
            rootView,
            R.id.tips_list_expert,
        )
        rootView.findViewById<LinearLayout>(R.id.tips_ucapp_how_safe) ?: return missingView(
            rootView,
            R.id.tips_ucapp_how_safe,
        )
        rootView.findViewById<LinearLayout>(R.id.tips_ucapp_which_bike) ?: return missingView(
            rootView,
            R.id.tips_ucapp_which_bike,
        )
        // The four tips_ucpraha containers are stored under the tipsUcprague names used in this
        // method.
        val tipsUcpragueHowSafe1 = rootView.findViewById<LinearLayout>(R.id.tips_ucpraha_how_safe_1) ?: return missingView(
            rootView,
            R.id.tips_ucpraha_how_safe_1,
        )
        val tipsUcpragueHowSafe2 = rootView.findViewById<LinearLayout>(R.id.tips_ucpraha_how_safe_2) ?: return missingView(
            rootView,
            R.id.tips_ucpraha_how_safe_2,
        )
        val tipsUcpragueWhichBike = rootView.findViewById<LinearLayout>(R.id.tips_ucpraha_which_bike) ?: return missingView(
            rootView,
            R.id.tips_ucpraha_which_bike,
        )
        val tipsUcpragueWhichRoute = rootView.findViewById<LinearLayout>(R.id.tips_ucpraha_which_route) ?: return missingView(
            rootView,
            R.id.tips_ucpraha_which_route,
        )
        val ttfLink = rootView.findViewById<LinearLayout>(R.id.ttf_link) ?: return missingView(
            rootView,
            R.id.ttf_link,
        )
        rootView.findViewById<Button>(R.id.wet_cobblestones) ?: return missingView(
            rootView,
            R.id.wet_cobblestones,
        )
        // The constructor gets the nested appbar binding as its second argument, then the kept
        // views in lookup order.
        return FragmentOldGuideBinding(
            rootView2,
            appbar,
            beVisible,
            bikeCheck,
            friendsLink,
            gamesLink,
            guideContents,
            keepDistance,
            rootView2,
            mapLink,
            smartphoneMount,
            tipsUcpragueHowSafe1,
            tipsUcpragueHowSafe2,
            tipsUcpragueWhichBike,
            tipsUcpragueWhichRoute,
            ttfLink,
        )
    }
    
    /**
     * Builds the saved plans binding from a ConstraintLayout root. It checks six ids and keeps
     * five of them.
     */
    private fun bindSavedPlans(fragment: Fragment): Any {
        val rootView = fragment.requireView()
        val emptyHint = rootView.findViewById<TextView>(R.id.empty_hint) ?: return missingView(
            rootView,
            R.id.empty_hint,
        )
        val emptyView = rootView.findViewById<ConstraintLayout>(R.id.empty_view) ?: return missingView(
            rootView,
            R.id.empty_view,
        )
        // The cast runs after empty_view is found. Unlike several other binds, the root is passed
        // only once.
        val rootView2 = rootView as ConstraintLayout
        val pbLoading = rootView.findViewById<LinearProgressIndicator>(R.id.pb_loading) ?: return missingView(
            rootView,
            R.id.pb_loading,
        )
        // plans_refresh_layout is a SwipeRefreshLayout under its own id, not the swipeRefresh id
        // used by the stats, games and rides binds.
        val plansRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.plans_refresh_layout) ?: return missingView(
            rootView,
            R.id.plans_refresh_layout,
        )
        val recyclerPlans = rootView.findViewById<RecyclerView>(R.id.recycler_plans) ?: return missingView(
            rootView,
            R.id.recycler_plans,
        )
        // tv_emptyView must exist, but only empty_hint and empty_view are kept for the empty
        // state.
        rootView.findViewById<TextView>(R.id.tv_emptyView) ?: return missingView(
            rootView,
            R.id.tv_emptyView,
        )
        return FragmentSavedPlansBinding(
            rootView2,
            emptyHint,
            emptyView,
            pbLoading,
            plansRefreshLayout,
            recyclerPlans,
        )
    }
    
    /**
     * Builds the messages binding from a CoordinatorLayout root. It has four lookups, and all four
     * are kept.
     */
    private fun bindMessages(fragment: Fragment): Any {
        val rootView = fragment.requireView()
        val appbar = rootView.findViewById<AppBarLayout>(R.id.appbar) ?: return missingView(
            rootView,
            R.id.appbar,
        )
        // LoadingErrorView is a custom view type, also looked up under the same id by
        // bindTripDetail. Nothing is called on it here.
        val loadingView = rootView.findViewById<LoadingErrorView>(R.id.loading_view) ?: return missingView(
            rootView,
            R.id.loading_view,
        )
        val messageList = rootView.findViewById<RecyclerView>(R.id.message_list) ?: return missingView(
            rootView,
            R.id.message_list,
        )
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar) ?: return missingView(
            rootView,
            R.id.toolbar,
        )
        // The cast comes last, so a missing child is reported before a wrong root type.
        return FragmentMessagesBinding(
            rootView as CoordinatorLayout,
            appbar,
            loadingView,
            messageList,
            toolbar,
        )
    }
    
    /**
     * Builds the trip detail binding, which is also what every unmatched classId produces. Its
     * root must be a LinearLayout. All 17 ids looked up here are kept, so each lookup line maps to
     * one constructor argument.
     */
    private fun bindTripDetail(fragment: Fragment): Any {
        val rootView = fragment.requireView()
        val appbar = rootView.findViewById<AppBarLayout>(R.id.appbar) ?: return missingView(
            rootView,
            R.id.appbar,
        )
        // bike_chip_group is a material ChipGroup. No chips are added here; the binding only holds
        // the group.
        val bikeChipGroup = rootView.findViewById<ChipGroup>(R.id.bike_chip_group) ?: return missingView(
            rootView,
            R.id.bike_chip_group,
        )
        val contentLayout = rootView.findViewById<LinearLayout>(R.id.content_layout) ?: return missingView(
            rootView,
            R.id.content_layout,
        )
        // directions_button is a FloatingActionButton and plan_details_default, checked later, is
        // a MaterialButton. Both are kept without listeners attached.
        val directionsButton = rootView.findViewById<FloatingActionButton>(R.id.directions_button) ?: return missingView(
            rootView,
            R.id.directions_button,
        )
        val elevationRow = rootView.findViewById<LinearLayout>(R.id.elevation_row) ?: return missingView(
            rootView,
            R.id.elevation_row,
        )
        val elevationUnitAndValue = rootView.findViewById<TextView>(R.id.elevation_unit_and_value) ?: return missingView(
            rootView,
            R.id.elevation_unit_and_value,
        )
        val loadingView = rootView.findViewById<LoadingErrorView>(R.id.loading_view) ?: return missingView(
            rootView,
            R.id.loading_view,
        )
        // As in bindStats, the map view is only looked up. No lifecycle or style calls are made on
        // it here.
        val mapView = rootView.findViewById<MapView>(R.id.map_view) ?: return missingView(
            rootView,
            R.id.map_view,
        )
        val planDetailsDefault = rootView.findViewById<MaterialButton>(R.id.plan_details_default) ?: return missingView(
            rootView,
            R.id.plan_details_default,
        )
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar) ?: return missingView(
            rootView,
            R.id.toolbar,
        )
        val tripCharacteristic = rootView.findViewById<TextView>(R.id.trip_characteristic) ?: return missingView(
            rootView,
            R.id.trip_characteristic,
        )
        val tripDescription = rootView.findViewById<TextView>(R.id.trip_description) ?: return missingView(
            rootView,
            R.id.trip_description,
        )
        val tripDetailContent = rootView.findViewById<LinearLayout>(R.id.trip_detail_content) ?: return missingView(
            rootView,
            R.id.trip_detail_content,
        )
        val tripName = rootView.findViewById<TextView>(R.id.trip_name) ?: return missingView(
            rootView,
            R.id.trip_name,
        )
        val tripPhoto = rootView.findViewById<AppCompatImageView>(R.id.trip_photo) ?: return missingView(
            rootView,
            R.id.trip_photo,
        )
        val tripPois = rootView.findViewById<TextView>(R.id.trip_pois) ?: return missingView(
            rootView,
            R.id.trip_pois,
        )
        val tripToStart = rootView.findViewById<TextView>(R.id.trip_to_start) ?: return missingView(
            rootView,
            R.id.trip_to_start,
        )
        // The root is cast to LinearLayout only after all 17 lookups succeed. The arguments follow
        // the lookup order exactly.
        return FragmentTripDetailBinding(
            rootView as LinearLayout,
            appbar,
            bikeChipGroup,
            contentLayout,
            directionsButton,
            elevationRow,
            elevationUnitAndValue,
            loadingView,
            mapView,
            planDetailsDefault,
            toolbar,
            tripCharacteristic,
            tripDescription,
            tripDetailContent,
            tripName,
            tripPhoto,
            tripPois,
            tripToStart,
        )
    }
    
    /** Fails the binding, naming the first required view that was not found. */
    private fun missingView(view: View, id: Int): Nothing {
        // Builds the message from the resource name of the id, which has the package:type/entry
        // form, for example ending in id/rides_list when the rides layout lacks that view.
        // getResourceName throws Resources.NotFoundException when the id is unknown to the
        // resources, so that exception replaces this one.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(id)),
        )
    }
}
