package com.cyrolix.bikeapp.ui.user

import com.cyrolix.bikeapp.ui.base.AboutAppDialogFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.surfaceCardDefaults
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils
import kotlinx.coroutines.flow.map
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.profile.UploadAvatarWorker
import com.cyrolix.bikeapp.cyclenow.profile.UploadProfileWorker
import com.cyrolix.bikeapp.ui.user.profile.DeleteProfileFragmentDialog
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.databinding.FragmentProfileBinding
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.launch

/**
 * The user's own profile (main_graph's profileFragment, opened by actionProfile): the profile card
 * and the guest sign-up row, then the menu rows (settings, vehicles, GPX import, notifications,
 * help, Plus status, clear data, delete profile, logout). The rows' clicks are
 * ProfileFragmentLambda3, the dialogs' buttons ProfileFragmentLambda27.
 */
class ProfileFragment : Fragment() {

    lateinit var binding: FragmentProfileBinding
    lateinit var authProvider: AuthProvider
    lateinit var userPreferences: UserPreferences
    lateinit var vehicleRepository: com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
    lateinit var plusRepository: com.cyrolix.bikeapp.data.repository.PlusRepository
    private lateinit var accountRequiredNavigator: AccountRequiredNavigator
    private lateinit var loginFlow: LoginFlow
    private lateinit var cycleNowWork: CycleNowWork

    val notificationLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { checkNotificationCategory() }
    val gpxOpenLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            // A null Uri: the picker was cancelled. The import screen reads "gpxFileUri".
            if (uri != null) findFullscreenNavController().navigate(R.id.openGpxImport, bundleOf("gpxFileUri" to uri), null)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as BikeApp).component
        authProvider = component.provideAuthProvider.get() as AuthProvider
        userPreferences = component.provideUserPreferencesProvider.get() as UserPreferences
        vehicleRepository = component.vehicleRepositoryProvider.get() as com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
        plusRepository = component.plusRepositoryProvider.get() as com.cyrolix.bikeapp.data.repository.PlusRepository
        accountRequiredNavigator = component.accountRequiredNavigator()
        loginFlow = component.loginFlow()
        cycleNowWork = component.cycleNowWorkProvider.get() as CycleNowWork
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginFlow.registerActivity(this, "profile")
        setFragmentResultListener("profile-edit-request-key") { _, result -> onEditResult(result) }
        // The delete dialog confirmed with the check phrase (also one re-created after a rotation):
        // the account is deleted with the logout.
        setFragmentResultListener(DeleteProfileFragmentDialog.REQUEST_KEY) { _, _ ->
            (parentFragmentManager.findFragmentByTag(DeleteProfileFragmentDialog::class.java.name) as? DeleteProfileFragmentDialog)?.dismiss()
            startActivity(LogoutActivity.buildIntent(requireContext(), true))
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.profileHeaderComposeView.setContent { FlavorTheme { ProfileCard() } }
        binding.signInComposeView.setContent { FlavorTheme { GuestSignUpRow() } }
        binding.notifications.setOnClickListener(ProfileFragmentLambda3(this, 0))
        binding.settings.setOnClickListener(ProfileFragmentLambda3(this, 2))
        binding.messages.setOnClickListener(ProfileFragmentLambda3(this, 3))
        binding.appFeedback.setOnClickListener(ProfileFragmentLambda3(this, 4))
        binding.deleteProfile.setOnClickListener(ProfileFragmentLambda3(this, 5))
        binding.clearData.setOnClickListener(ProfileFragmentLambda3(this, 6))
        binding.logout.setOnClickListener(ProfileFragmentLambda3(this, 7))
        binding.vehicles.setOnClickListener(ProfileFragmentLambda3(this, 10))
        binding.gpxImport.setOnClickListener(ProfileFragmentLambda3(this, 11))
        binding.openSource.setOnClickListener(ProfileFragmentLambda3(this, 9))
        binding.aboutApp.setOnClickListener { AboutAppDialogFragment().show(childFragmentManager, null) }
        binding.howToCancelSubscription.setOnClickListener(ProfileFragmentObserveSubscriptionLambda(this, 0))
        // editOnStart (the profile setup's hand-over) opens the editor once, not again on the way back.
        if (arguments?.getBoolean("editOnStart") == true) {
            arguments?.remove("editOnStart")
            openEdit(false)
        }
    }

    /** The profile card: avatar, default bike type, level (with the flavour's levels), nickname, Plus badge, provider and e-mail. */
    @Composable
    private fun ProfileCard() {
        val auth = authProvider as FirebaseAuthProvider
        val user by auth.currentUserId.collectAsStateWithLifecycle(null)
        val modeOfTransport by remember { vehicleRepository.flowDefault() }.collectAsStateWithLifecycle(null)
        val isPlus by remember { plusRepository.unlockedFeatures.map { it.hasPlusProfileMarker } }.collectAsStateWithLifecycle(false)
        val level = userPreferences.preferences.getInt("com.cyrolix.bikeapp.USER_LEVEL", 0)
        ProfileComposableCard(
            user?.let { "https://avatars.example/avatars/${it.uid}.jpg" }.orEmpty(),
            BikeUtils.getModeOfTransportIcon(modeOfTransport ?: ModeOfTransport.UNKNOWN),
            if (UcFlavorConfig.USER_LEVEL) level else null,
            { openEdit(true) },
            userPreferences.nickname,
            isPlus,
            auth.providerId,
            user?.email?.takeIf { it.isNotBlank() },
            Modifier.surfaceCardDefaults(),
        )
    }

    /** Shown while the user has no non-anonymous account: opens the sign-in. */
    @Composable
    private fun GuestSignUpRow() {
        if (!(authProvider as FirebaseAuthProvider).isNonAnonymous) {
            ProfileMenuRow(stringResource(R.string.guest_sign_up_cta), { openSignIn() }, Modifier, true)
        }
    }

    /** A non-anonymous (hero) account: the clear-data and logout dialogs tell it its data stays on the server. */
    suspend fun isLoggedIn(): Boolean = (authProvider as FirebaseAuthProvider).isNonAnonymous

    /** Called when the notification permission answer comes back: the row shows whether notifications are on. */
    fun checkNotificationCategory() {
        val enabled = androidx.core.app.NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        binding.notifications.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /** Opens the account upgrade (anonymous) or the sign-in (signed out). */
    fun openAccountRequired() {
        accountRequiredNavigator.open(this)
    }

    /** The guest sign-up row: the sign-in screen, then the profile again with the new account. */
    fun openSignIn() {
        viewLifecycleOwner.lifecycleScope.launch { loginFlow.openLoginFlow(requireContext()) }
    }

    /** Opens the profile editor on the kept profile; the cancel button only when the rider chose to edit. */
    fun openEdit(showCancelButton: Boolean) {
        val args = bundleOf("profileData" to userPreferences.editableProfileData(), "showCancelButton" to showCancelButton)
        findFullscreenNavController().navigate(R.id.action_editProfile, args, null)
    }

    /** The editor's save: the profile is kept and uploaded (cancel hands back no data). */
    private fun onEditResult(result: Bundle) {
        val edit = BundleCompat.getParcelable(result, EditProfileFragment.EditResult.KEY_PROFILE_EDIT_RESULT, EditProfileFragment.EditResult::class.java)
        val data = edit?.data ?: return
        userPreferences.saveUserInfo(data)
        // A new avatar (the crop screen's myAvatar.jpg) is uploaded too, as the kept-out ProfileFragmentLambda9 does.
        if (edit.avatar != null) {
            val avatarRequest = OneTimeWorkRequest.Builder(UploadAvatarWorker::class.java).setConstraints(cycleNowWork.requireConnected).build()
            cycleNowWork.workManager.enqueueUniqueWork("upload-avatar-worker", ExistingWorkPolicy.REPLACE, avatarRequest)
        }
        val request = OneTimeWorkRequest.Builder(UploadProfileWorker::class.java).setConstraints(cycleNowWork.requireConnected).build()
        cycleNowWork.workManager.enqueueUniqueWork("upload-profile-worker", ExistingWorkPolicy.REPLACE, request)
    }
}
