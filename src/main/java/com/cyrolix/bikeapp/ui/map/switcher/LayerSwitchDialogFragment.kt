package com.cyrolix.bikeapp.ui.map.switcher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import coil.util._Calls
import coil.util._FileSystems
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.databinding.FragmentTeamBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.preferences.SharedPreferenceLiveData
import com.cyrolix.bikeapp.preferences.UiPreferences
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.ui.main.HomeFragmentSamAndroidxLifecycleObserverClosure0
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.MainActivityLambda3
import com.cyrolix.bikeapp.ui.main.home.PopupDialogSpecialInlinedNavArgsClosure
import com.cyrolix.bikeapp.ui.map.MapboxTheme
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentObserveOnceClosure
import com.cyrolix.bikeapp.ui.ride.WarningsFragmentSpecialInlinedActivityViewModelsDefaultClosure2
import com.cyrolix.bikeapp.ui.user.team.TeamLeftDialogLambda0
import com.cyrolix.bikeapp.ui.user.trips.TripFilterLambda0
import com.cyrolix.bikeapp.ui.user.trips.TripFilterLambda1
import `j$`.time.LocalDate
import `j$`.time.format.DateTimeFormatter
import `j$`.time.format.FormatStyle
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okio.internal.ResourceFileSystemRootsClosure2
import tech.bralafen.navigation.android.utils.DurationFormatter

class LayerSwitchDialogFragment : BottomSheetDialogFragment(), AnalyticsScreen {
    override val screenId = "LayerSwitch"

    val viewModel: LayerSwitchViewModel by createViewModelLazy(
        LayerSwitchViewModel::class,
        PopupDialogSpecialInlinedNavArgsClosure(this, 12),
        WarningsFragmentSpecialInlinedActivityViewModelsDefaultClosure2(this, 2),
        ResourceFileSystemRootsClosure2(this, 3),
    )

    lateinit var factory: ViewModelFactory
    lateinit var durationFormatter: DurationFormatter

    var groupAdapter: LayerGroupChooserAdapter? = null
    var hiddenLayersObserver: RouteChoiceFragmentObserveOnceClosure? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    lateinit var binding: FragmentTeamBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (context.applicationContext as BikeAppComponentHost).component
        factory = component.viewModelFactory()
        durationFormatter = component.provideDurationFormatterProvider.get()
        component.persistentConfigRepositoryProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_layer_switch, container, false)

        // Every child is required; the first missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T {
            val child: View? = _FileSystems.findChildViewById(view, id)
            @Suppress("UNCHECKED_CAST")
            return child as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val airPollutionSponsors = requireChild<ConstraintLayout>(R.id.air_pollution_sponsors)
        val buttonLegend = requireChild<MaterialButton>(R.id.button_legend)
        val groupAirPollution = requireChild<Group>(R.id.group_airPollution)
        requireChild<Guideline>(R.id.guideline_logos)
        val isochroneDescription = requireChild<TextView>(R.id.isochrone_description)
        val isochroneGroup = requireChild<Group>(R.id.isochrone_group)
        val isochroneLong = requireChild<CheckBox>(R.id.isochrone_long)
        val isochroneMedium = requireChild<CheckBox>(R.id.isochrone_medium)
        val isochroneShort = requireChild<CheckBox>(R.id.isochrone_short)
        val isochroneTitle = requireChild<TextView>(R.id.isochrone_title)
        val ivMapAdvanced = requireChild<ImageView>(R.id.iv_map_advanced)
        val ivMapDark = requireChild<ImageView>(R.id.iv_map_dark)
        val ivMapLight = requireChild<ImageView>(R.id.iv_map_light)
        val ivPollutionLogoFirst = requireChild<ImageView>(R.id.iv_pollutionLogoFirst)
        val ivPollutionLogoSecond = requireChild<ImageView>(R.id.iv_pollutionLogoSecond)
        val ivPollutionLogoThird = requireChild<ImageView>(R.id.iv_pollutionLogoThird)
        val layersAirPollutionCheckbox = requireChild<SwitchMaterial>(R.id.layers_airPollution_checkbox)
        val layersBsCheckbox = requireChild<CheckBox>(R.id.layers_bs_checkbox)
        val layersPtCheckbox = requireChild<CheckBox>(R.id.layers_pt_checkbox)
        val progressBar = requireChild<ContentLoadingProgressBar>(R.id.progress_bar)
        val recyclerLayers = requireChild<RecyclerView>(R.id.recycler_layers)
        val sliderAirPollution = requireChild<Slider>(R.id.slider_airPollution)
        val spaceSliderAirPollutionLabels = requireChild<Space>(R.id.space_sliderAirPollutionLabels)
        val switchMapAdvanced = requireChild<LinearLayout>(R.id.switch_map_advanced)
        val switchMapDark = requireChild<LinearLayout>(R.id.switch_map_dark)
        val switchMapLight = requireChild<LinearLayout>(R.id.switch_map_light)
        val tvMapAdvanced = requireChild<TextView>(R.id.tv_map_advanced)
        val tvMapDark = requireChild<TextView>(R.id.tv_map_dark)
        val tvMapLight = requireChild<TextView>(R.id.tv_map_light)
        val tvSliderEnd = requireChild<TextView>(R.id.tv_sliderEnd)
        val tvSliderMiddle = requireChild<TextView>(R.id.tv_sliderMiddle)
        val tvSliderStart = requireChild<TextView>(R.id.tv_sliderStart)

        val root = view as ConstraintLayout
        binding = FragmentTeamBinding(
            root,
            airPollutionSponsors, buttonLegend, groupAirPollution, isochroneDescription, isochroneGroup,
            isochroneLong, isochroneMedium, isochroneShort, isochroneTitle, ivMapAdvanced, ivMapDark,
            ivMapLight, ivPollutionLogoFirst, ivPollutionLogoSecond, ivPollutionLogoThird, layersAirPollutionCheckbox,
            layersBsCheckbox, layersPtCheckbox, progressBar, recyclerLayers, sliderAirPollution, spaceSliderAirPollutionLabels,
            switchMapAdvanced, switchMapDark, switchMapLight, tvMapAdvanced,
            tvMapDark, tvMapLight, tvSliderEnd, tvSliderMiddle, tvSliderStart,
        )
        return root
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setOnShowListener(TeamLeftDialogLambda0(this, 1))

        groupAdapter = LayerGroupChooserAdapter(LayerSwitchDialogFragmentOnViewCreatedClosure2(this))
        (binding.tvTotalRidesLabel as RecyclerView).adapter = groupAdapter

        selectTheme(viewModel.uiPreferences.themeId, true)

        (binding.viewInfoBg as LinearLayout).isVisible = true
        (binding.viewStatsBg as LinearLayout).setOnClickListener(LayerSwitchDialogFragmentLambda0(this, 0))
        (binding.viewMembers as LinearLayout).setOnClickListener(LayerSwitchDialogFragmentLambda0(this, 1))
        (binding.viewInfoBg as LinearLayout).setOnClickListener(LayerSwitchDialogFragmentLambda0(this, 2))

        (binding.tvTotalDistance as CheckBox).isVisible = false
        (binding.tvTotalDistance as CheckBox).isChecked = false
        (binding.tvTotalDistance as CheckBox).setOnCheckedChangeListener(
            TripFilterLambda0(LayerSwitchDialogFragmentInitViewsClosure4(this, 0), 5)
        )

        (binding.tvTotalDistanceLabel as CheckBox).isChecked =
            SharedPreferenceLiveData.BooleanPreferenceLiveData(
                viewModel.uiPreferences.preferences,
                "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_PT",
            ).value == true
        (binding.tvTotalDistanceLabel as CheckBox).setOnCheckedChangeListener(
            TripFilterLambda0(LayerSwitchDialogFragmentInitViewsClosure4(this, 3), 5)
        )

        // The air pollution layer needs both feature flags and the remote config switch
        val isAirPollution = UcFeatureFlags.airPollution && UcFeatureFlags.airPollutionInput &&
            RemoteConfigManager.remoteConfig.getBoolean("air_quality_routing")
        if (isAirPollution) {
            (binding.groupStats as Group).isVisible = true
            (binding.toolbar as SwitchMaterial).isChecked =
                SharedPreferenceLiveData.BooleanPreferenceLiveData(
                    viewModel.uiPreferences.preferences,
                    "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_AIR_POLLUTION",
                ).value == true
            (binding.toolbar as SwitchMaterial).setOnCheckedChangeListener(TripFilterLambda0(this, 4))

            val slider = binding.viewAchievementsBg as Slider
            slider.trackActiveTintList = slider.trackInactiveTintList
            slider.tickActiveTintList = slider.tickInactiveTintList
            slider.value = (SharedPreferenceLiveData.EnumPreferenceLiveData(
                viewModel.uiPreferences.preferences,
                "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_AIR_POLLUTION_HOUR",
                UiPreferences.HourInDay.HOUR_12,
            ).value as UiPreferences.HourInDay).value
            slider.addOnChangeListener(TripFilterLambda1(this, 2))

            slider.setLabelFormatter(MainActivityLambda3(this, 17))

            //provide sponsors section with data source
            binding.tvTeamTitle.text = formatHours(0)
            binding.tvTeamDescription.text = formatHours(12)
            binding.tvStatsLabel.text = formatHours(24)
            (binding.spaceStatsBottom as ImageView).setImageResource(R.drawable.logo_irceline)
            (binding.spaceTopRounding as ImageView).setImageResource(R.drawable.logo_interreg)
            (binding.swipeRefresh as ImageView).setImageResource(R.drawable.logo_vmm)

        } else {
            _Calls.setGone(binding.groupStats as Group)
        }

        (binding.buttonLeaveTeam as Group).isVisible = false

        // Isochrone choices: 5, 10 and 15 minutes
        (binding.pbLeaveTeam as CheckBox).text = minuteLabel(5)
        (binding.pbLeaveTeam as CheckBox).isChecked = false
        (binding.pbLeaveTeam as CheckBox).setOnCheckedChangeListener(
            TripFilterLambda0(LayerSwitchDialogFragmentInitViewsClosure4(this, 4), 5)
        )

        (binding.buttonTeamsLeaderboard as CheckBox).text = minuteLabel(10)
        (binding.buttonTeamsLeaderboard as CheckBox).isChecked = false
        (binding.buttonTeamsLeaderboard as CheckBox).setOnCheckedChangeListener(
            TripFilterLambda0(LayerSwitchDialogFragmentInitViewsClosure4(this, 1), 5)
        )

        (binding.buttonMyTeamLeaderboard as CheckBox).text = minuteLabel(15)
        (binding.buttonMyTeamLeaderboard as CheckBox).isChecked = false
        (binding.buttonMyTeamLeaderboard as CheckBox).setOnCheckedChangeListener(
            TripFilterLambda0(LayerSwitchDialogFragmentInitViewsClosure4(this, 2), 5)
        )

        (binding.buttonChallenges as MaterialButton).isVisible = true
        (binding.buttonChallenges as MaterialButton).setOnClickListener(LayerSwitchDialogFragmentLambda0(this, 3))

        viewModel.layers.observe(
            viewLifecycleOwner,
            HomeFragmentSamAndroidxLifecycleObserverClosure0(26, LayerSwitchDialogFragmentInitViewsClosure4(this, 5)),
        )

        viewModel.viewModelScope.launch(block = LayerSwitchViewModelReloadClosure(viewModel))
    }

    internal fun applyData(list: List<*>) {
        hiddenLayersObserver?.let { viewModel.hiddenLayers.removeObserver(it) }
        val observer = RouteChoiceFragmentObserveOnceClosure(2, list, this)
        viewModel.hiddenLayers.observe(viewLifecycleOwner, observer)
        hiddenLayersObserver = observer
    }

    internal fun updateIsochrone(minutes: Int, checked: Boolean) {
        val uiPreferences = viewModel.uiPreferences
        val isochrones = emptySet<Int>()
        uiPreferences.isochrones = if (checked) isochrones + minutes else isochrones - minutes
    }

    fun selectTheme(id: MapboxTheme.ID, saveID: Boolean) {
        when (id) {
            MapboxTheme.ID.LIGHT -> {
                binding.tvMembersLabel.isSelected = true
                binding.tvMembersCount.isSelected = false
                binding.tvContactLabel.isSelected = false

                (binding.spaceInfoBottom as ImageView).setImageResource(R.drawable.ic_light_active)
                (binding.recyclerMembers as ImageView).setImageResource(R.drawable.ic_dark_inactive)
                binding.ivTeam.setImageResource(R.drawable.ic_advanced_inactive)
            }

            MapboxTheme.ID.ADVANCED -> {
                binding.tvMembersLabel.isSelected = false
                binding.tvMembersCount.isSelected = false
                binding.tvContactLabel.isSelected = true

                (binding.spaceInfoBottom as ImageView).setImageResource(R.drawable.ic_light_inactive)
                (binding.recyclerMembers as ImageView).setImageResource(R.drawable.ic_dark_inactive)
                binding.ivTeam.setImageResource(R.drawable.ic_advanced_active)
            }

            MapboxTheme.ID.DARK -> {
                binding.tvMembersLabel.isSelected = false
                binding.tvMembersCount.isSelected = true
                binding.tvContactLabel.isSelected = false

                (binding.spaceInfoBottom as ImageView).setImageResource(R.drawable.ic_light_inactive)
                (binding.recyclerMembers as ImageView).setImageResource(R.drawable.ic_dark_active)
                binding.ivTeam.setImageResource(R.drawable.ic_advanced_inactive)

            }
        }

        //Save the theme and restart mainActivity
        if (!saveID) {
            viewModel.uiPreferences.themeId = id
            val activity = activity as? MainActivity
            activity?.apply {
                intent.removeExtra("com.cyrolix.bikeapp.ui.main.MainActivity.SHOW_PAYWALL")
                recreate()
            }
        }
    }

    fun formatHours(hour: Int): String {
        // Hour 24 wraps to midnight; negative hours wrap backwards
        val time = LocalDate.now().atStartOfDay().withHour(hour.mod(24))
        val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        return time.format(formatter)
    }

    fun minuteLabel(minutes: Int): String {
        val formatted = durationFormatter.formatRideDuration(minutes.toDuration(DurationUnit.MINUTES).inWholeSeconds.toInt()).first().toSimpleString()
        return formatted
    }
}
