/*
 * Shows the list of game disciplines: onCreateView inflates the layout and packs its views into a
 * Row1AvatarBinding, then onActivityCreated gets the dependencies, sets up toolbar, adapter and
 * navigation, observes the GamesViewModel data and calls reload. Results reach the adapter through
 * applyData, and failures show as a snackbar. The binding and every lateinit field are set by
 * these two callbacks, so the other methods rely on both having run first. The network receiver is
 * registered only between onStart and onStop.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.DaggerBikeAppComponent
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.databinding.Row1AvatarBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.games.GamesViewModel
import com.cyrolix.bikeapp.views.ColoredSnackbar

class DisciplinesFragment : Fragment() {

    lateinit var factory: ViewModelFactory
    lateinit var authProvider: AuthProvider
    lateinit var viewModel: GamesViewModel

    lateinit var binding: Row1AvatarBinding
    lateinit var disciplineAdapter: DisciplineAdapter
    lateinit var networkStateReceiver: NetworkStateReceiver

    lateinit var mainNavController: NavController

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The application must implement BikeAppComponentHost and its component must be a
        // DaggerBikeAppComponent, otherwise these casts throw ClassCastException.
        val component = (requireActivity().application as BikeAppComponentHost).component as DaggerBikeAppComponent
        factory = component.viewModelFactory()
        authProvider = component.provideAuthProvider.get()

        // Scoped to this fragment, so the same GamesViewModel and its data survive configuration
        // changes.
        viewModel = ViewModelProvider(this, factory).get(GamesViewModel::class.java)

        (binding.userLevel as Toolbar).apply {
            setTitle(R.string.disciplines)
            // Going through the activity's back dispatcher means any registered back callbacks
            // still run before the default back action.
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        // Uses the activity's main nav host rather than this fragment's own controller, so the
        // discipline detail opens in the main graph.
        mainNavController = Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment)
        networkStateReceiver = NetworkStateReceiver()

        disciplineAdapter = DisciplineAdapter(object : DisciplineAdapter.DisciplineClickListener {
            override fun onDisciplineClick(badgeId: String, leaderboardId: String, disciplineName: String?, disciplineLevelCount: Int) {
                // Without a uid the tap is ignored and nothing is navigated.
                val uid = authProvider.getUid() ?: return

                mainNavController.navigate(MainGraphDirections.actionDisciplineDetail(uid, badgeId, leaderboardId, disciplineName, disciplineLevelCount))
            }
        })
        (binding.text as RecyclerView).adapter = disciplineAdapter

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.dataResource.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Value -> {
                    // A Value with null data leaves the list untouched; otherwise freshResults is
                    // the inverse of softReload, e.g. (data, true) becomes applyData(data, false).
                    val (data, softReload) = resource.data ?: return@observe
                    applyData(data, !softReload)
                }
                is Resource.Failure -> setSnackbar(R.string.failed_to_refresh)
                else -> Unit
            }
        }

        // Runs after the observer is attached, so the outcome of this request reaches applyData or
        // setSnackbar.
        reload()
    }

    /**
     * Replaces the whole list and redraws every row; one freshResults flag applies to all rows
     * alike.
     */
    fun applyData(data: GameRepository.GamesData, freshResults: Boolean) {
        disciplineAdapter.disciplines = data.disciplines
        disciplineAdapter.freshResults = freshResults
        disciplineAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_disciplines, container, false)
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
        val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.pb_loading)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_disciplines)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
        // The first missing view, checked in layout order
        val missingId = when {
            appbar == null -> R.id.appbar
            progressBar == null -> R.id.pb_loading
            recycler == null -> R.id.recycler_disciplines
            toolbar == null -> R.id.toolbar
            else -> {
                // The layout root must be a CoordinatorLayout; it is passed twice to the binding
                // constructor.
                val root = view as CoordinatorLayout
                binding = Row1AvatarBinding(root, appbar, root, progressBar, recycler, toolbar)
                return root
            }
        }
        // Only the first missing view is reported: if both pb_loading and toolbar are absent, the
        // message names pb_loading, because the when stops at the first null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // The receiver already exists here because onActivityCreated precedes onStart; this must
        // stay paired with onStop, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        activity?.registerReceiver(networkStateReceiver, NetworkStateReceiver.INTENT_FILTER)
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(networkStateReceiver)
    }

    /**
     * Also called from ReloadNetworkListener when the network returns; without a uid nothing is
     * requested and the list keeps its current content.
     */
    fun reload() {
        val uid = authProvider.getUid() ?: return
        viewModel.reloadData(uid, false)
    }

    /**
     * Needs the binding set and binding.heroRibbon to be a CoordinatorLayout, so it works only
     * after onCreateView.
     */
    fun setSnackbar(@StringRes stringRes: Int) =
        ColoredSnackbar.make(binding.heroRibbon as CoordinatorLayout, stringRes, Snackbar.LENGTH_LONG).show()
}
