/*
 * Checks the user's profile when the app starts and sends the user on to MainActivity. onAttach
 * takes dependencies from the application component, and onCreateView binds the layout by hand.
 * onViewCreated starts an area download and a profile fetch; the fetch's Loading, Error or result
 * states reach onProfile through LiveData. onProfile either toggles the progress bar and error
 * text, or starts MainActivity and finishes the host activity.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForLightBackground
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository
import com.cyrolix.bikeapp.data.repository.AreaDownloader
import com.cyrolix.bikeapp.core.utils.findResultListenerFragment
import com.cyrolix.bikeapp.databinding.FragmentProfileSetupBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ProfileSetupFragment : Fragment(), AnalyticsScreen {

    override val screenId: String = "ProfileSetup"
    /**
     * Guards onViewCreated so the area download and profile fetch start only once per fragment
     * instance, even if the view is recreated.
     */
    var launched = false

    /**
     * These are filled from the application component in onAttach; reading one before attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userPreferences: UserPreferences

    lateinit var userInfoRepository: UserInfoRepository

    lateinit var cycleNowWork: CycleNowWork

    lateinit var areaDownloader: AreaDownloader

    /**
     * Set in onCreateView; onProfile reads the progress bar and error text through it.
     */
    lateinit var binding: FragmentProfileSetupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_setup, container, false)
        // Bind the layout's views, failing on the first one that is missing.
        var missingId = R.id.activity_profile_setup
        // Each successful lookup moves missingId to the next view, so the exception names the
        // first absent one. For example, if profile_progress is missing, missingId is
        // profile_progress when the throw runs.
        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.activity_profile_setup) != null) {
            missingId = R.id.profile_error
            val profileError = ViewBindings.findChildViewById<TextView>(view, R.id.profile_error)
            if (profileError != null) {
                missingId = R.id.profile_progress
                val profileProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.profile_progress)
                if (profileProgress != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        // The inflated root itself is cast, so the layout's top element must be a
                        // CoordinatorLayout or this throws ClassCastException.
                        val root = view as CoordinatorLayout
                        binding = FragmentProfileSetupBinding(root, profileError, profileProgress, title)
                        return root
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only when the fragment is first created.
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any result under this key pops this destination. The listener is registered on every
        // view creation, before the launched check.
        findResultListenerFragment().setFragmentResultListener("profile-edit-request-key") { _, _ ->
            findNavController().navigateUp()
        }

        if (!launched) {
            // The fetch runs on the downloader's own coroutine scope on the IO dispatcher, so it
            // is not tied to this fragment's view lifecycle.
            val downloader = areaDownloader
            downloader.coroutineScope.launch(Dispatchers.IO) {
                downloader.fetch()
            }
            // The flow emits Loading with no data first, then the repository result converted by
            // toResource. Collection begins once the observer bound to viewLifecycleOwner becomes
            // active.
            val repository = userInfoRepository
            // The signed-in user's profile from the backend. Wrapping it in a flow lets catch
            // handle any error; the screen then shows its error state.
            flow { emit(Loading(null)); emit(repository.registerAndFetchUserInfo().toResource()) }
                .catch { emit(Error(it)) }
                .asLiveData()
                .observe(viewLifecycleOwner, ::onProfile)
            // Set right after starting, not when the profile arrives, so a failed fetch is not
            // retried by this instance.
            launched = true
        }
    }

    /**
     * Cases are checked in order. Loading and Error win even if they carry data. A non-error
     * resource with null data is shown as an error. Only a profile with a non-empty nickname
     * reaches else.
     */
    private fun onProfile(resource: Resource<UserInfo?>) {
        val profile = resource.data
        when {
            resource is Loading -> {
                binding.profileProgress.isVisible = true
                binding.profileError.isVisible = false
            }
            resource is Error -> {
                binding.profileProgress.isVisible = false
                binding.profileError.isVisible = true
            }
            profile == null -> {
                binding.profileProgress.isVisible = false
                binding.profileError.isVisible = true
            }
            // A missing nickname sends the user to the profile, opened for editing. This activity is
            // finished so Back does not return here.
            profile.nickname.isNullOrEmpty() -> {
                startActivity(MainActivity.buildProfileIntent(requireContext(), true))
                requireActivity().finish()
            }
            else -> {
                // Starts MainActivity with no extras, then finishes the current activity.
                requireActivity().startActivity(Intent(requireContext(), MainActivity::class.java))
                requireActivity().finish()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as BikeApp).component.run {
            this@ProfileSetupFragment.userPreferences = provideUserPreferencesProvider.get() as UserPreferences
            this@ProfileSetupFragment.userInfoRepository = userInfoRepositoryProvider.get() as UserInfoRepository
            this@ProfileSetupFragment.cycleNowWork = cycleNowWorkProvider.get() as CycleNowWork
            // Unlike the other three, areaDownloader comes from a component method rather than a
            // provider.
            this@ProfileSetupFragment.areaDownloader = areaDownloader()
        }
        // Applied on every attach, before any view exists.
        enabledStatusBarAppearanceForLightBackground()
    }
}
