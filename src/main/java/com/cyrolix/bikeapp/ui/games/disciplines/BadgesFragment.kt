/*
 * Shows a list of badges. onAttach takes dependencies from the application component, and
 * onCreateView builds the view binding by hand. onViewCreated then sets up the toolbar and
 * adapter, collects the GamesViewModel badge flow, and asks for a reload for the signed-in user.
 * Each flow value toggles the progress bar and replaces the adapter list. A network state receiver
 * is registered only while the fragment is started.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.games.BadgeAdapter
import com.cyrolix.bikeapp.ui.games.GamesViewModel
import kotlinx.coroutines.launch

class BadgesFragment : Fragment() {
    /**
     * The delegate is lazy and reads factory on first access, so factory must be set in onAttach
     * before onViewCreated touches viewModel.
     */
    private val viewModel: GamesViewModel by viewModels { factory }

    private lateinit var binding: ViewRadioRowBinding
    private lateinit var badgeAdapter: BadgeAdapter
    private lateinit var mainNavController: NavHostController
    private lateinit var networkStateReceiver: NetworkStateReceiver
    private lateinit var factory: ViewModelFactory
    private lateinit var authProvider: AuthProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as BikeApp).component
        factory = component.viewModelFactory()
        authProvider = component.authProvider()

        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_badges, container, false)
        // Tracks the view that is looked up, for the error message when it is missing
        var missingId = R.id.appbar
        // Each lookup first sets missingId to the view it is about to find, so the exception names
        // the first absent one. For example, if appbar and pb_loading exist but recycler_badges
        // does not, the message carries recycler_badges.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) != null) {
            // The inflated root is used as the CoordinatorLayout and fills two of the binding's
            // constructor arguments.
            val layout = view as CoordinatorLayout
            missingId = R.id.pb_loading
            val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.pb_loading)
            if (progressBar != null) {
                missingId = R.id.recycler_badges
                val recyclerBadges = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_badges)
                if (recyclerBadges != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        binding = ViewRadioRowBinding(layout, layout, progressBar, recyclerBadges, toolbar)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUi()
        initNavigation()
        networkStateReceiver = NetworkStateReceiver()
        // Tapping a badge opens the dialog with its long description, which may be null.
        badgeAdapter = BadgeAdapter(
            object : BadgeAdapter.BadgeClickListener {
                override fun onBadgeSelected(badgeId: String, longDescription: String?) {
                    showBadgeDialog(longDescription, badgeId)
                }
            }
        )
        (binding.title as RecyclerView).adapter = badgeAdapter

        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels on
        // stop, so no list updates are applied while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val progressBar = binding.root.findViewById<ContentLoadingProgressBar>(R.id.pb_loading)
                viewModel.badges.collect { resource ->
                    if (resource is Loading) {
                        // Loading only shows the spinner and leaves the current list in place; any
                        // other resource hides it.
                        progressBar.isVisible = true
                    } else {
                        progressBar.isVisible = false

                        // An error clears the list rather than keeping old badges, and a success
                        // replaces it with the loaded badges.
                        resource.handle(
                            doOnError = {
                                badgeAdapter.submitList(listOf())
                            },
                            doOnSuccess = { list ->
                                badgeAdapter.submitList(list.badges)
                            }
                        )
                    }
                }
            }
        }

        // The cast requires the component to supply a FirebaseAuthProvider; when uid is null, no
        // reload is requested.
        val userId = (authProvider as FirebaseAuthProvider).uid
        userId?.let { viewModel.reloadData(userId, false) }
    }

    private fun initUi() {
        (binding.icon as Toolbar).apply {
            setTitle(R.string.disciplines)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    /**
     * Looks up the activity-level controller of main_nav_host_fragment; the cast requires it to be
     * a NavHostController.
     */
    private fun initNavigation() {
        mainNavController =
            Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment) as NavHostController
    }

    override fun onStart() {
        super.onStart()
        // The receiver is created in onViewCreated, which runs before onStart, and is removed
        // again in onStop.
        activity?.registerReceiver(
            networkStateReceiver,
            NetworkStateReceiver.INTENT_FILTER
        )
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(
            networkStateReceiver
        )
    }
}
