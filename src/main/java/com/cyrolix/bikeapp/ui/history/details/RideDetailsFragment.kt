/*
 * Shows one recorded ride as a full-screen dialog with a stats page and a social page, switched by
 * tabs over a ViewPager. onAttach pulls the view model factory, auth provider, formatters and
 * preferences from the application component; onCreateView then builds the binding by hand and
 * wires the toolbar menu, photo list, comment and upvote adapters and the comment input. It also
 * points dataViewModel.headerId at the ride from the navigation arguments and starts collecting.
 * onRecordView fills the stats page from a RecordView and passes the elevation tracks to
 * setupElevationGraph. _binding is non-null only between onCreateView and onDestroyView, and the
 * pager position lives in the activity-scoped statsViewModel.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.databinding.PublicTrackUpvotesBinding
import com.cyrolix.bikeapp.databinding.ViewFeedBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter
import com.cyrolix.bikeapp.ui.history.model.RideDetailsViewModel
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import com.cyrolix.bikeapp.ui.map.view.UserListStackedAdapter
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel
import com.cyrolix.bikeapp.views.LoadingErrorView
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import com.cyrolix.bikeapp.core.data.repository.common.Success
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.EnergyFormatter
import kotlin.math.roundToInt

class RideDetailsFragment : DialogFragment(), AnalyticsScreen {
    override val screenId = "RideDetails"

    /**
     * Three view models are activity-scoped, so every fragment of the same activity shares them;
     * blockUserViewModel belongs to this fragment alone. All but statsViewModel build through
     * factory, which is lateinit, so none of them may be touched before onAttach has run.
     */
    internal val statsViewModel: RideDetailsViewModel by activityViewModels()
    internal val socialViewModel: RideSocialViewModel by activityViewModels { factory }
    internal val dataViewModel: RideDetailsDataViewModel by activityViewModels { factory }
    internal val blockUserViewModel: BlockUserViewModel by viewModels { factory }

    lateinit var distanceFormatter: DistanceFormatter
    private lateinit var energyFormatter: EnergyFormatter
    private lateinit var durationFormatter: DurationFormatter

    internal lateinit var authProvider: AuthProvider
    private lateinit var userPreferences: UserPreferences
    lateinit var factory: ViewModelFactory
    lateinit var commentAdapter: CommentAdapter
    lateinit var upvotesAdapter: UserListStackedAdapter

    internal lateinit var rideDetailsAdapter: RideDetailsAdapter
    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run after the view is gone
     * must check it for null first.
     */
    internal var _binding: ViewFeedBinding? = null
    internal val args: RideDetailsFragmentArgs by navArgs()

    /**
     * Fails with a ClassCastException if the application is not a BikeApp or if a provider returns
     * another type. It must complete before the factory-backed view models or the formatters are
     * first used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.also {
            val provider = (it as BikeApp).component
            factory = provider.viewModelFactory()
            authProvider = provider.provideAuthProvider.get() as AuthProvider
            distanceFormatter = provider.provideDistanceFormatterProvider.get() as DistanceFormatter
            energyFormatter = provider.provideEnergyFormatterProvider.get() as EnergyFormatter
            durationFormatter = provider.provideDurationFormatterProvider.get() as DurationFormatter
            userPreferences = provider.provideUserPreferencesProvider.get() as UserPreferences
            val rideServices: RideServices = provider.rideServicesProvider.get() as RideServices
        }
    }

    /**
     * With the window title suppressed, the layout's own toolbar is the only header of the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the layout's root does not take layout params from
        // container.
        val view = inflater.inflate(R.layout.fragment_ride_details, null, false)

        // Looks up a required child of the inflated layout, failing with the view binding message
        fun <T : View> bindChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup throws a NullPointerException that names the missing id, so a layout change
        // that drops one of these views fails here instead of later.
        val appbar = bindChild<AppBarLayout>(R.id.appbar)
        // The root is used twice in the binding below, both as its root view and as its first
        // layout view.
        val rootLayout = view as CoordinatorLayout
        val date = bindChild<TextView>(R.id.date)
        val loadingView = bindChild<LoadingErrorView>(R.id.loading_view)
        val slidingTabs = bindChild<TabLayout>(R.id.sliding_tabs)
        val timeFinish = bindChild<TextView>(R.id.time_finish)
        val timeStart = bindChild<TextView>(R.id.time_start)
        val toolbar = bindChild<Toolbar>(R.id.toolbar)
        val viewPager = bindChild<ViewPager>(R.id.view_pager)
        // Later code reads views through this binding's fields with casts: loading as the
        // LoadingErrorView, list as the TabLayout, swipeLayout as the ViewPager and
        // fragmentProfileToolbar as the Toolbar. The argument order must keep those pairings, or
        // the casts fail at run time.
        val binding = ViewFeedBinding(
            rootLayout, appbar, rootLayout, date, loadingView, slidingTabs, timeFinish, timeStart, toolbar, viewPager
        ).also { _binding = it }

        // Feeds status bar insets into the app bar's padding.
        appbar.applyInsetter {
            type(statusBars = true) { padding(vertical = false) }
        }
        (binding.fragmentProfileToolbar as Toolbar).setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The sheet's own actions on the ride (nothing else calls replayRecord, shareGpx or planAgain).
        (binding.fragmentProfileToolbar as Toolbar).inflateMenu(R.menu.menu_ride_details)
        (binding.fragmentProfileToolbar as Toolbar).setOnMenuItemClickListener { item ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs inside the view lifecycle scope, so an action still in progress is
                // cancelled when the view is destroyed. Ids not listed are ignored, but the
                // listener still reports the click as handled.
                when (item.itemId) {
                    R.id.action_replay -> replayRecord()
                    R.id.action_export_gpx -> shareGpx()
                    R.id.action_plan_by_tracked_ride -> planAgain()
                }
            }
            true
        }

        // Both pages of the adapter take padding from the navigation bar insets, so their content
        // stays clear of the bottom bar.
        rideDetailsAdapter = RideDetailsAdapter(requireActivity()).also {
            it.statsViewHolder.binding.content.applyInsetter {
                type(navigationBars = true) { padding(vertical = false) }
            }
            (it.socialViewHolder.binding.rootView as ConstraintLayout).applyInsetter {
                type(navigationBars = true) { padding(vertical = false) }
            }
        }
        // The ride's photos on the stats page; a tap shows the photo large.
        rideDetailsAdapter.statsViewHolder.binding.recyclerPhotos.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Only the image URL of the tapped item is used. The dialog is shown through
            // childFragmentManager, so it belongs to this fragment.
            adapter = ImageLibraryAdapter { _, imageUrl, _ ->
                ImageDetailDialog.newInstance(imageUrl).show(childFragmentManager, ImageDetailDialog::class.simpleName)
            }
        }
        (binding.swipeLayout as ViewPager).adapter = rideDetailsAdapter
        (binding.list as TabLayout).setupWithViewPager(binding.swipeLayout as ViewPager)

        (binding.swipeLayout as ViewPager).currentItem = statsViewModel.currentItem
        (binding.swipeLayout as ViewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Each page change is written back to statsViewModel. The position is restored from
            // there before this listener is added, so the restore itself is not written back, and
            // a rebuilt view reopens on the last page shown.
            override fun onPageSelected(position: Int) {
                statsViewModel.currentItem = position
            }
        })

        // Delete and report run as coroutines in the view lifecycle scope, and blocking goes
        // through blockUserViewModel. The last argument is the signed-in user's uid, which is null
        // when nobody is signed in.
        commentAdapter = CommentAdapter(
            object : CommentAdapter.CommentOptionsListener {
                override fun onDeleteComment(comment: Comment) {
                    viewLifecycleOwner.lifecycleScope.launch { removeComment(comment.id) }
                }

                override fun onReportComment(comment: Comment) {
                    viewLifecycleOwner.lifecycleScope.launch { reportComment(comment.id) }
                }
            },
            ProfileClickListener(this),
            { userId -> blockUserViewModel.blockUser(userId, this) },
            (authProvider as FirebaseAuthProvider).uid
        )
        upvotesAdapter = UserListStackedAdapter(8)

        (rideDetailsAdapter.socialViewHolder.binding.placeTypeRecyclerView as RecyclerView).apply {
            adapter = commentAdapter
        }

        (rideDetailsAdapter.socialViewHolder.binding.placeTitle as PublicTrackUpvotesBinding).upvotesView.apply {
            adapter = upvotesAdapter
        }

        ((rideDetailsAdapter.socialViewHolder.binding.placeNameText as ItemImageBinding).rootView as ImageButton).isEnabled = false
        (authProvider as FirebaseAuthProvider).uid?.let {
            ((rideDetailsAdapter.socialViewHolder.binding.placeNameText as ItemImageBinding).rootView as ImageButton)
                .setOnClickListener(RideDetailsFragmentLambda3(this, 1))
        } ?: run {
            ((rideDetailsAdapter.socialViewHolder.binding.placeNameText as ItemImageBinding).ivImage as EditText).isEnabled = false
            ((rideDetailsAdapter.socialViewHolder.binding.placeNameText as ItemImageBinding).ivImage as EditText).setHint(R.string.report_comment_login_required)
        }
        ((rideDetailsAdapter.socialViewHolder.binding.placeNameText as ItemImageBinding).ivImage as EditText).doOnTextChanged { text, _, _, _ ->
            ((rideDetailsAdapter.socialViewHolder.binding.placeNameText as ItemImageBinding).rootView as ImageButton).isEnabled = !text.isNullOrBlank()
        }
        ((rideDetailsAdapter.socialViewHolder.binding.placeNameText as ItemImageBinding).ivDelete as ImageView).loadAvatar((authProvider as FirebaseAuthProvider).uid)

        // Both LiveData are observed with viewLifecycleOwner, so the observers are dropped when
        // the view is destroyed and added again on the next onCreateView.
        val commentsObserver = RideDetailsFragmentLambda6(this, 0)
        socialViewModel.comments.observe(viewLifecycleOwner) { commentsObserver(it) }
        val reactionsObserver = RideDetailsFragmentLambda6(this, 1)
        socialViewModel.reactions.observe(viewLifecycleOwner) { reactionsObserver(it) }

        // isInvisible keeps the stats content's space in the layout while it is hidden. The
        // content stays hidden and the spinner stays up until onRecordView receives a Success.
        rideDetailsAdapter.statsViewHolder.binding.content.isInvisible = true
        (binding.loading as LoadingErrorView).showLoading()

        val dataViewModel = dataViewModel
        // dataViewModel is activity-scoped, so setting headerId changes the selected ride for
        // every observer in the activity, not only this fragment.
        dataViewModel.headerId.value = args.headerId
        repeatOnViewStarted {
            // launch starts a child coroutine and returns at once, so collectRecordView begins
            // without waiting for the similar-rides button update.
            launch { updateSimilarRidesButton() }
            collectRecordView()
        }
        rideDetailsAdapter.statsViewHolder.binding.tvSimilarRidesTitle.setText(R.string.similar_rides_title)
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {

            }
        }
        return binding.rootView as CoordinatorLayout
    }

    /** Binds the stats page to the shown ride (the record of dataViewModel.headerId). */
    fun onRecordView(recordView: RecordView) {
        // Returns when the view has been destroyed, so results that arrive late are dropped
        // instead of touching views that no longer exist.
        val loading = (_binding ?: return).loading as LoadingErrorView
        val stats = rideDetailsAdapter.statsViewHolder.binding
        // A Success fills the page, an Error replaces the spinner with the sad face and the
        // general error text, and any other state shows the spinner again.
        when (val resource = recordView.record) {
            is Success -> {
                val record = resource.data
                loading.hide()
                stats.content.isInvisible = false
                stats.distance.setValueAndUnit(distanceFormatter.distance(record.distance, DistanceRounding.BEST_UNIT))
                // The duration is cut to whole seconds before formatting, so 1 h 5 min 30.9 s is
                // passed as 3930.
                stats.time.setValueAndUnit(durationFormatter.formatRideDuration(record.duration.inWholeSeconds.toInt()))
                stats.avgSpeed.setValueAndUnit(com.cyrolix.bikeapp.ui.history.averageSpeed(distanceFormatter, record, recordView.viewType))
                // Max speed and elevation gain are only written when present; when either is null,
                // its view keeps whatever it showed before.
                record.maxSpeed?.let { stats.maxSpeed.setValueAndUnit(distanceFormatter.speed(it)) }
                record.elevationGain?.let { stats.elevationGain.setValueAndUnit(distanceFormatter.elevation(it.toDouble())) }
                stats.bikeTypeText.text = record.bikeType?.name
                rideDetailsAdapter.socialViewHolder.binding.placeSubtitle.let { (it as TextView).text = record.description }
                // A null list is treated as empty, which hides both the photo row and its
                // separator.
                val photos = record.imageUrls.orEmpty()
                (stats.recyclerPhotos.adapter as ImageLibraryAdapter).apply {
                    dataset = photos
                    notifyDataSetChanged()
                }
                stats.recyclerPhotos.isVisible = photos.isNotEmpty()
                stats.separatorPhotos.isVisible = photos.isNotEmpty()
                // Takes the first entry whose fact is non-null; when there is none, the fun fact
                // block is hidden and its text is cleared.
                val funFact = record.funFacts?.firstNotNullOfOrNull { it.fact }
                stats.funFactLayout.isVisible = funFact != null
                stats.funFactText.text = funFact
                // Each track of the profile holds [distance, elevation] pairs.
                setupElevationGraph(stats.chart, record.elevationProfile.orEmpty().map { track ->
                    track.map { Entry(it[0].toFloat(), it[1].toFloat()) }
                })
            }
            is com.cyrolix.bikeapp.core.data.repository.common.Error -> loading.showError(R.drawable.emoticon_sad_64, R.string.error_general)
            else -> loading.showLoading()
        }
    }

    /**
     * Clearing the binding makes onRecordView return early from here on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Logs the screen view each time the fragment resumes, not only the first time it is
        // shown.
        AnswersUtils.logScreenView(
            "RideDetailsFragment",
            "RideDetailDetails"
        )
    }


    /**
     * Draws each non-empty track as its own filled curve in the same color, and bounds the left
     * axis to the data range rounded and padded. Every Entry takes x from the first number of a
     * pair and y from the second, so each pair must hold at least two numbers.
     */
    fun setupElevationGraph(chart: LineChart, tracks: List<List<Entry>>) {
        val unitFormat = distanceFormatter
        val color = requireContext().getColor(R.color.violet_recorded)
        val font = ResourcesCompat.getFont(chart.context, R.font.barlow_condensed)

        // MpAndroidChart preparation
        with(chart) {
            setTouchEnabled(false)
            isDragEnabled = false
            setScaleXEnabled(true)
            setScaleYEnabled(true)
            legend.isEnabled = false
            setDrawGridBackground(false)
            description = null
        }

        // Empty tracks are dropped before the datasets are built. Labels come from the track's
        // hashCode, so equal tracks share a label; the legend is off, so labels are never shown.
        val sets = tracks.filterNot { it.isEmpty() }.map { track ->
            LineDataSet(track, track.hashCode().toString())
                .apply {
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    cubicIntensity = 0.2f
                    setDrawFilled(true)
                    setDrawCircles(false)
                    lineWidth = 1.8f
                    highLightColor = Color.rgb(244, 117, 117)
                    setColor(color)
                    fillColor = color
                    fillAlpha = 85
                    setDrawHorizontalHighlightIndicator(false)
                    // The fill runs down to the chart's lowest y value, which is the axis minimum
                    // set below, so the shaded area always reaches the bottom of the plot.
                    fillFormatter = IFillFormatter { _, dataProvider -> dataProvider.yChartMin }
                }
        }


        val data = LineData(sets)
        data.setValueTextSize(9f)
        // Point values are never drawn, so the text size set above has no visible effect.
        for (set in data.dataSets) {
            set.setDrawValues(false)
        }
        val roundTo = 50
        val axisRoundTo = 10
        // Both bounds are rounded to the nearest 10 and then padded by 50. For example, yMax 237
        // gives 24 × 10 + 50 = 290; yMin 183 gives 18 × 10 − 50 = 130, while yMin 12 gives −40,
        // which is clamped to 0.
        val maxY = (data.yMax / axisRoundTo).roundToInt() * axisRoundTo + roundTo
        val minY = ((data.yMin / axisRoundTo).roundToInt() * axisRoundTo - roundTo).coerceAtLeast(0)
        // android.util.Pair exposes first and second as fields, which the left axis reads below.
        val leftAxisBoundaries = Pair(minY, maxY)

        with(chart.xAxis) {
            // xAxis
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            // Both axes format their labels through the distance formatter; the x axis passes 1
            // and the y axis passes 2.
            valueFormatter = DefaultValueFormatter(unitFormat, 1)
            typeface = font
        }

        with(chart.axisLeft) {
            // yAxis remove axis.
            chart.axisRight.isEnabled = false
            // Forcing five labels spreads them evenly from the minimum to the maximum: for 130 to
            // 290 the labels fall every 40, at 130, 170, 210, 250 and 290.
            setLabelCount(5, true)
            setDrawGridLines(false)

            axisMinimum = leftAxisBoundaries.first.toFloat()
            axisMaximum = leftAxisBoundaries.second.toFloat()
            position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            valueFormatter = DefaultValueFormatter(unitFormat, 2)
            typeface = font
            for (dataSet in data.dataSets) {
                dataSet.valueTypeface = font
            }
        }

        // With no tracks left, clear removes the previous ride's curves, so an older profile is
        // not shown with this ride.
        if (data.dataSets.isEmpty()) {
            chart.clear()
        } else {
            chart.data = data
        }

        with(chart) {
            // Redraws the chart after the data has been set or cleared.
            invalidate()
        }
    }
}
