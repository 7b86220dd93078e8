/*
 * Shows one planned ride, loads it through the view model by local or remote id, and lets the
 * viewer share, join, leave or delete it. Dependencies come from the app component in onAttach,
 * before onViewCreated binds the layout, starts the load and collects two view-model flows:
 * uiState renders the ride and picks the action button's role, and refreshErrors reports failed
 * refreshes. The loading bar also works as a flag: while it is visible no ride has been rendered
 * yet, and that decides how errors are shown. Join, leave and delete call the repository straight
 * from the view's lifecycle scope. Two activity-result launchers chain a permission request, a
 * location settings check and its resolution before running the stored navigation starter.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.isNoNetworkError
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.utils.createGPSSettingsRequest
import com.cyrolix.bikeapp.core.utils.showPermissionDeniedSnackbar
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.data.model.PlannedRideSyncState
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView
import tech.bralafen.navigation.android.utils.DistanceRounding
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.repository.PlannedRideMutationResult
import com.cyrolix.bikeapp.data.repository.UserAvatarAdapter
import com.cyrolix.bikeapp.databinding.FragmentPlannedRideBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import timber.log.Timber

class PlannedRideFragment : Fragment(R.layout.fragment_planned_ride), AnalyticsScreen {

    private lateinit var binding: FragmentPlannedRideBinding
    private lateinit var factory: ViewModelFactory
    private val args by navArgs<PlannedRideFragmentArgs>()
    /**
     * The factory is only assigned in onAttach, so the view model must not be touched before the
     * fragment is attached; its first use is in onViewCreated.
     */
    val viewModel: PlannedRideViewModel by viewModels { factory }

    private lateinit var distanceFormatter: DistanceFormatter
    private lateinit var authProvider: AuthProvider
    private lateinit var getMapStyle: GetMapStyleUseCase

    /**
     * Run only after location permission and GPS settings pass; each call is null-safe, so nothing
     * happens while no starter is stored.
     */
    private var navigationStarter: (() -> Unit)? = null
    private lateinit var settingsClient: SettingsClient

    override val screenId = "PlannedRide"

    /**
     * Every dependency used by onViewCreated and the launchers is pulled from the app component
     * here, because attach always comes before view creation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bikeApp = requireActivity().application as BikeApp
        val component = bikeApp.component
        factory = component.viewModelFactory()
        distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
        authProvider = component.provideAuthProvider.get() as AuthProvider
        getMapStyle = component.getMapStyleUseCase()
        enabledStatusBarAppearanceForDarkBackground()

        settingsClient = LocationServices.getSettingsClient(context)
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = FragmentPlannedRideBinding.bind(view)

        // The first load passes false as its last flag, and the swipe refresh below passes true;
        // the result arrives through uiState, not as a return value.
        viewModel.loadPlannedRide(args.plannedRideLocalId?.value, args.plannedRideRemoteId, false)

        (binding.toolbar as Toolbar).setNavigationOnClickListener { navigateUp() }
        // Stays disabled until the first ride is rendered, so no join, leave or delete can run
        // against a ride that has not loaded yet.
        binding.buttonAction.setEnabled(false)
        (binding.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener {
            viewModel.loadPlannedRide(args.plannedRideLocalId?.value, args.plannedRideRemoteId, true)
        }

        // The app bar's own inset handling is replaced by a listener that changes nothing on it
        // and passes the insets on as they came.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appbar) { _, windowInsets -> windowInsets }
        // The bottom inset of system bars and display cutout goes to both the button margin and
        // the content padding, e.g. a 48 px navigation bar gives a 48 px margin and 48 px padding.
        // The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.plannedRideScaffold) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            val bottom = insets.bottom
            binding.buttonAction.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = bottom
            }
            binding.plannedRideContent.updatePadding(bottom = bottom)
            windowInsets
        }

        // Both collectors run only while the view is started and run side by side, so a refresh
        // error can arrive between two state renders.
        repeatOnViewStarted {
            launch {
                viewModel.uiState.collect { state ->
                    (binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = state.isRefreshing

                    // A first load that ends without a ride (gone, private, unreachable) opens the
                    // error screen in its place; once a ride has been shown, its actions decide.
                    val errorCode = state.errorCode
                    // A visible loading bar means no ride has been rendered yet, which is what
                    // makes this a first load.
                    if (errorCode != null && !binding.pbLoading.isGone) {
                        (findNavController() as NavHostController).safeNavigate(`PlannedRideFragmentDirections$ShowError`(errorCode))
                        return@collect
                    }

                    // A state without a ride and without an error, as during a refresh, leaves the
                    // screen as it was.
                    val plannedRide = state.plannedRide ?: return@collect

                    val userUid = authProvider.uid
                    // Authorship is decided by comparing the signed-in uid with the creator's uid,
                    // and it gates privacy info, the local warning, the invite path and the delete
                    // action.
                    val isAuthor = userUid == plannedRide.createdBy.uid

                    (binding.tvName as TextView).text = plannedRide.name
                    (binding.tvDescription as TextView).text = plannedRide.description
                    (binding.tvExpectedSpeed as TextView).text = plannedRide.plannedAvgSpeedMps?.let { distanceFormatter.speed(it.toFloat()).toSimpleString() }
                    (binding.tvPrivacy as TextView).text = getString(if (plannedRide.isPublic) R.string.scheduled_trip_privacy_public else R.string.scheduled_trip_privacy_private)

                    binding.groupDescription.isVisible = !plannedRide.description.isNullOrBlank()
                    binding.groupExpectedSpeed.isVisible = plannedRide.plannedAvgSpeedMps != null
                    binding.groupPrivacy.isVisible = isAuthor

                    // The unsynced warning appears only for the author, and only while the ride is
                    // in any sync state other than SYNCED.
                    binding.tvLocalWarning.isVisible = plannedRide.syncState != PlannedRideSyncState.SYNCED && isAuthor

                    (binding.parameterDistance as PlanMetricView).setValueAndUnit(distanceFormatter.distance(plannedRide.distanceMeters, DistanceRounding.BEST_UNIT))
                    (binding.parameterElevationGain as PlanMetricView).setValueAndUnit(distanceFormatter.elevation(plannedRide.elevationGainMeters ?: 0.0))
                    (binding.parameterMatch as PlanMetricView).setValue(plannedRide.userSettingsMatch?.let { "${it.roundToInt()} %" } ?: "-")

                    // The listener is rebuilt on every state, so the preview always opens with the
                    // latest ride and author flag.
                    binding.mapViewOverlay.setOnClickListener(RoutePreviewClickListener(this@PlannedRideFragment, plannedRide, isAuthor))

                    (binding.recyclerMembers as RecyclerView).adapter = UserAvatarAdapter(plannedRide.members) { avatar ->
                        val context = requireContext()
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("main-navigation-graph-action-id", R.id.openPublicProfile)
                        val arguments = Bundle()
                        arguments.putString("publicUserId", avatar.uid)
                        intent.putExtra("main-navigation-graph-arguments", arguments)
                        intent.putExtra("main-navigation-graph-keep-default-page", false)
                        startActivity(intent)
                    }

                    // A private ride of the author has to be made public before it can be shared
                    binding.buttonInvite.isVisible = plannedRide.syncState == PlannedRideSyncState.SYNCED
                    // Non-authors share through the chooser whatever the privacy. A ride without a
                    // remote id only gets a snackbar in sharePlannedRide.
                    if (isAuthor && !plannedRide.isPublic) {
                        binding.buttonInvite.setOnClickListener(PlannedRideActionClickListener(this@PlannedRideFragment, plannedRide))
                    } else {
                        binding.buttonInvite.setOnClickListener { sharePlannedRide(plannedRide.remoteId, isAuthor) }
                    }

                    // The author check comes first, so an author who is also listed among the
                    // members still gets delete rather than leave.
                    if (isAuthor) {
                        (binding.buttonAction as MaterialButton).text = getString(R.string.scheduled_trip_delete_action)
                        binding.buttonAction.setOnClickListener { deleteTrip(plannedRide) }
                    } else if (plannedRide.members.any { it.uid == userUid }) {
                        (binding.buttonAction as MaterialButton).text = getString(R.string.scheduled_trip_leave_action)
                        binding.buttonAction.setOnClickListener { leaveTrip(plannedRide) }
                    } else {
                        (binding.buttonAction as MaterialButton).text = getString(R.string.schedule_trip_join_action)
                        binding.buttonAction.setOnClickListener { joinTrip(plannedRide) }
                    }

                    // Hiding the loading bar marks the ride as shown. After this, errors no longer
                    // open the error screen, and refresh errors are reported as snackbars.
                    binding.buttonAction.isEnabled = true
                    binding.pbLoading.isGone = true
                }
            }
            launch {
                viewModel.refreshErrors.collect { exception ->
                    // The state carries no ride while any refresh runs, also while the screen still
                    // shows the ride; the loading bar goes once a ride has been shown.
                    if (!binding.pbLoading.isGone) {
                        return@collect
                    }

                    // Only an auth failure gets its own message. Every other error code falls back
                    // to the generic one.
                    val message = when (exception) {
                        Resource.ErrorCode.AUTH_FAILED -> R.string.error_scheduled_trip_forbidden
                        else -> R.string.user_error_generic
                    }

                    Snackbar.make(binding.rootView, message, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * When the back stack has nothing to pop, the hosting activity is finished instead.
     */
    private fun navigateUp() {
        val navController = findNavController()
        if (!navController.navigateUp()) {
            activity?.finish()
        }
    }

    /**
     * Shows the small spinner and locks the action button during a call, switching its text colour
     * to accent. The false branch undoes all three and is called after each join or leave result.
     */
    fun setActionButtonProgress(progress: Boolean) = if (progress) {
        binding.pbActionLoading.isVisible = true
        binding.buttonAction.isEnabled = false
        (binding.buttonAction as MaterialButton).setTextColor(binding.buttonAction.context.getColor(R.color.accent))
    } else {
        binding.pbActionLoading.isVisible = false
        binding.buttonAction.isEnabled = true
        (binding.buttonAction as MaterialButton).setTextColor(binding.buttonAction.context.getColor(R.color.button_text_color_inverse))
    }

    /**
     * A null id means the ride has no remote copy yet, so only a snackbar is shown. Otherwise a
     * plain-text ACTION_SEND is built, with the app name and a link ending in the remote id
     * formatted into the share text. It is sent through a chooser and then logged with whether the
     * author shared it.
     */
    fun sharePlannedRide(plannedRideUid: String?, isActionByAuthor: Boolean) {
        if (plannedRideUid == null) {
            Snackbar.make(
                binding.plannedRideScaffold,
                binding.plannedRideScaffold.context.resources.getText(R.string.schedule_trip_no_synced_error),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            // The strings for the share intent come from the view model's Application context.
            val application: Context = viewModel.getApplication<Application>()
            val plannedRideSharingUrl = "https://app.example/letsride/$plannedRideUid"

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_SUBJECT, application.getText(R.string.scheduled_trips_share_subject))
                putExtra(
                    Intent.EXTRA_TEXT, application.getString(
                        R.string.scheduled_trips_share_text,
                        application.getString(R.string.app_name),
                        plannedRideSharingUrl
                    )
                )
                type = "text/plain"
            }

            startActivity(Intent.createChooser(shareIntent, application.getText(R.string.schedule_trip_invite_action)))
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "PlannedRideShared",
                    mapOf("is_action_by_author" to BooleanValue(isActionByAuthor))
                )
            )
        }
    }

    /**
     * Private rides of the author are routed here by PlannedRideActionClickListener. The positive
     * button opens the edit screen for the given local id, and the neutral button only closes the
     * dialog.
     */
    fun shareTripPrivateAlert(plannedRideLocalId: Long) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.scheduled_trips_share_private)
            .setPositiveButton(R.string.menu_edit) { _, _ ->
                val action = `PlannedRideFragmentDirections$OpenPlannedRideEdit`(plannedRideLocalId)
                (findNavController() as NavHostController).safeNavigate(action)
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    fun joinTrip(plannedRide: PlannedRide) {
        // Launched in the view's lifecycle scope, so the call is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            setActionButtonProgress(true)
            when (val result =
                viewModel.plannedRideRepository.joinPlannedRide(plannedRide.id, plannedRide.remoteId)) {
                is ApiSuccess -> {
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideJoined"))
                    Snackbar.make(
                        binding.plannedRideScaffold,
                        binding.plannedRideScaffold.context.resources.getText(R.string.scheduled_trip_join_success),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
                is ApiFailure -> {
                    // A failure caused by a missing network gets the no-connection text, and any
                    // other failure gets the general error.
                    Snackbar.make(
                        binding.plannedRideScaffold,
                        binding.plannedRideScaffold.context.resources.getText(if (result.isNoNetworkError()) R.string.no_connection else R.string.error_general),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            setActionButtonProgress(false)
        }
    }

    /**
     * Unlike join and leave, this shows no progress state. Each of the three listed results logs
     * the event and leaves the screen, finishing the activity when there is nothing to navigate up
     * to. Any other result does nothing here.
     */
    private fun deleteTrip(plannedRide: PlannedRide) {
        viewLifecycleOwner.lifecycleScope.launch {
            val response = viewModel.plannedRideRepository.deletePlannedRide(plannedRide.id)

            when (response) {
                is PlannedRideMutationResult.Synced, is PlannedRideMutationResult.PendingSync, is PlannedRideMutationResult.LocalOnly -> {
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideDeleted"))
                    if (!findNavController().navigateUp()) {
                        activity?.finish()
                    }
                }
            }
        }
    }

    private fun leaveTrip(plannedRide: PlannedRide) {
        viewLifecycleOwner.lifecycleScope.launch {
            setActionButtonProgress(true)

            when (val response =
                viewModel.plannedRideRepository.leavePlannedRide(plannedRide.id, plannedRide.remoteId)) {
                is ApiSuccess -> {
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideLeaved"))
                    Snackbar.make(
                        binding.plannedRideScaffold,
                        binding.plannedRideScaffold.context.resources.getText(R.string.scheduled_trip_leave_success),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
                is ApiFailure -> {
                    val messageResourceId =
                        if (response.isNoNetworkError()) R.string.no_connection else R.string.error_general

                    Snackbar.make(
                        binding.plannedRideScaffold,
                        binding.plannedRideScaffold.context.resources.getText(messageResourceId),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            setActionButtonProgress(false)
        }
    }

    /**
     * Registered at construction because activity-result launchers must be registered before the
     * fragment is started. When permission is granted, the GPS settings request is checked first.
     * Success runs the navigation starter, and failure goes to onLocationSettingsFailure.
     */
    val startNavLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { startGranted ->
        if (startGranted) {
            activity?.let { activity ->
                settingsClient.checkLocationSettings(createGPSSettingsRequest())
                    .addOnSuccessListener(activity) { navigationStarter?.invoke() }
                    .addOnFailureListener(activity, ::onLocationSettingsFailure)
            }
        } else {
            showPermissionDeniedSnackbar(binding.rootView, R.string.location_permission_soft_denied_for_navigation)
        }
    }

    /**
     * Handles the system dialog that tries to fix location settings. RESULT_OK starts navigation
     * right away. Any other result logs a send-intent exception if the contract put one in the
     * extras, then checks the settings again with a passive request at a 2000 ms interval.
     * Navigation starts only if GPS is reported usable, and otherwise a no-GPS snackbar is shown.
     */
    private val settingsResolveLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            navigationStarter?.invoke()
        } else {
            val sendIntentException = result.data?.extras?.let { extras ->
                BundleCompat.getSerializable(
                    extras,
                    "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                    IntentSender.SendIntentException::class.java
                )
            }
            if (sendIntentException != null) {
                Timber.w(sendIntentException)
            }
            activity?.let { activity ->
                val settingsRequest = LocationSettingsRequest.Builder()
                    .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_PASSIVE, 2000L).build())
                    .build()
                settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(activity) { response ->
                        val state = response.locationSettingsStates
                        if (state?.isGpsUsable == true) {
                            navigationStarter?.invoke()
                        } else {
                            Snackbar.make(
                                binding.plannedRideScaffold,
                                binding.plannedRideScaffold.resources.getText(R.string.warn_no_gps_navigation),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                    .addOnFailureListener(activity) {
                        // A failed re-check is only logged and shows the same no-GPS warning as an
                        // unusable GPS.
                        Timber.d(it)
                        Snackbar.make(
                            binding.plannedRideScaffold,
                            binding.plannedRideScaffold.resources.getText(R.string.warn_no_gps_navigation),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
            }
        }
    }

    /**
     * Only a resolvable failure with RESOLUTION_REQUIRED opens the resolution dialog, and its
     * result lands in settingsResolveLauncher. Every other failure ends the attempt without a
     * message.
     */
    private fun onLocationSettingsFailure(e: Exception) {
        if (e is ResolvableApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                settingsResolveLauncher.launch(IntentSenderRequest.Builder(e.status.resolution!!).build())
            } catch (e: ActivityNotFoundException) {
                Timber.w(e)
            }
        }
    }
}
