/*
 * Shows the intro slide for a user who arrived through an invite, inside a parent fragment that
 * owns the shared IntroViewModel. onAttach pulls the factory, preferences and API client from the
 * application component; onCreateView inflates and validates the layout; onViewCreated then wires
 * insets, the next button and the title. If an inviter is stored, it also starts the inviter info
 * request and loads that inviter's avatar. The request handle is kept so it can be cancelled when
 * the view goes away or a new request replaces it.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import coil.util.loadAvatar
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.databinding.RowRideItemBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.intro.IntroViewModel
import dev.chrisbanes.insetter.applyInsetter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class InvitedSlide : Fragment() {

    /**
     * Scoped to the parent fragment, so every slide shares one IntroViewModel; the factory lambda
     * runs on first access and needs onAttach to have set factory by then.
     */
    private val viewModel: IntroViewModel by viewModels(ownerProducer = { requireParentFragment() }) { factory }

    lateinit var factory: ViewModelFactory
    lateinit var userPreferences: UserPreferences
    lateinit var cycleNowApi: CycleNowApi

    /**
     * Holds the in-flight inviter request so it can be cancelled later; stays null when no inviter
     * is stored.
     */
    var inviteInfoCall: Call<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as BikeApp).component.let {
            factory = it.viewModelFactory()
            userPreferences = it.provideUserPreferencesProvider.get()
            cycleNowApi = it.provideCycleNowApiProvider.get()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.slide_invited, container, false)
        val avatar: ImageView? = ViewBindings.findChildViewById(view, R.id.avatar)
        val avatarBox: FrameLayout? = ViewBindings.findChildViewById(view, R.id.avatar_box)
        val inviterIsHappy: TextView? = ViewBindings.findChildViewById(view, R.id.inviter_is_happy)
        val next: MaterialButton? = ViewBindings.findChildViewById(view, R.id.next)
        val welcomeToApp: TextView? = ViewBindings.findChildViewById(view, R.id.welcome_to_app)
        // Checks the required children in order and records the first one that is missing; for
        // example, if avatar is found but avatar_box is not, missingId becomes R.id.avatar_box.
        val missingId = when {
            avatar == null -> R.id.avatar
            avatarBox == null -> R.id.avatar_box
            inviterIsHappy == null -> R.id.inviter_is_happy
            next == null -> R.id.next
            welcomeToApp == null -> R.id.welcome_to_app
            else -> {
                // The layout root must be a ConstraintLayout, otherwise this cast throws.
                val layout = view as ConstraintLayout
                _binding = RowRideItemBinding(layout, avatar, layout, inviterIsHappy, next, welcomeToApp)
                return layout
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later binding access fail fast, and cancelling the call stops
        // the request once the view is gone.
        _binding = null
        inviteInfoCall?.cancel()
    }

    var _binding: RowRideItemBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; it throws a
     * NullPointerException outside that window.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.twoLineSecondaryText as ConstraintLayout).applyInsetter {
            type(navigationBars = true) {
                padding(vertical = true)
            }
        }

        (binding.trackLabelIcon as MaterialButton).setOnClickListener { viewModel.next() }

        (binding.twoLinePrimaryText as TextView).text =
            getString(R.string.intro_invited_title, getString(R.string.app_name))

        // Runs only when an inviter id is stored; any earlier call is cancelled first, so at most
        // one request from this fragment is pending.
        userPreferences.userInvitedBy?.let {
            inviteInfoCall?.cancel()
            inviteInfoCall = cycleNowApi.getInviterInfo(it).also { call ->
                call.enqueue(inviterInfoCallback())
            }
        }

        (binding.statusIcons as ImageView).loadAvatar(userPreferences.userInvitedBy)
    }

    // Handles the result of the inviter info request
    private fun <T> inviterInfoCallback(): Callback<T> = object : Callback<T> {
        // Only non-2xx responses are logged; a successful body is not read.
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (!response.isSuccessful) {
                Timber.w("Inviter info request failed: %d", response.code())
            }
        }

        // Network or conversion failures are logged, and the slide stays usable.
        override fun onFailure(call: Call<T>, t: Throwable) {
            Timber.w(t)
        }
    }
}
