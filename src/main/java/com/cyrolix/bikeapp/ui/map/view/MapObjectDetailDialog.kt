/*
 * Shows a frameless, edge-to-edge dialog for one map object, with a Compose UI driven by
 * MapObjectDetailViewModel. The view model factory is taken from the app component in onAttach,
 * before onCreateView first reads the lazy viewModel delegate. The Compose content gets callbacks
 * that either open the planner and then dismiss the dialog, or open a public profile while leaving
 * it open.
 */
package com.cyrolix.bikeapp.ui.map.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.di.module.router.AppSavedStateViewModelFactory
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.ui.map.MapObjectDetailViewModel
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController

class MapObjectDetailDialog : DialogFragment() {

    /**
     * Set in onAttach; any read of viewModel before attach would hit this lateinit unset and
     * throw.
     */
    lateinit var savedStateViewModelFactory: AppSavedStateViewModelFactory

    private val viewModel by viewModels<MapObjectDetailViewModel> { savedStateViewModelFactory }

    private val args by navArgs<MapObjectDetailDialogArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        savedStateViewModelFactory = requireBikeAppComponent().appSavedStateViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // STYLE_NO_FRAME drops the default dialog frame, so only the transparent theme and the
        // Compose content decide what is drawn.
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // With decorFitsSystemWindows false the window lays out behind the system bars, so the
        // content has to handle those insets itself.
        dialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            MapObjectDetailDialogContent(
                viewModel = viewModel,
                allowAddToPlanner = args.allowAddToPlanner,
                onAddToPlanner = ::addToPlanner,
                onUserClick = ::openPublicProfile,
                onDismiss = { dismiss() },
            )
        }
    }

    /**
     * The dialog's own destination id is passed to safeNavigateFrom as the origin, along with the
     * plan specification and false.
     */
    private fun addToPlanner(specification: PlanSpecification) {
        // add location to planner
        findFullscreenNavController().safeNavigateFrom(
            R.id.mapObjectDetailDialog,
            MainGraphDirections.actionPlanner(specification, false))

        // The dialog is dismissed only after the planner navigation call has been made.
        dismiss()
    }

    private fun openPublicProfile(user: ReadableUser) {
        val bundle = Bundle()
        // The key string must match the argument name expected by the openPublicProfile
        // destination.
        bundle.putString("publicUserId", user.uid)
        // Unlike addToPlanner, this calls navigate directly and does not dismiss the dialog.
        findFullscreenNavController().navigate(R.id.openPublicProfile, bundle, null)
    }
}
