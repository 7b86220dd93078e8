/*
 * Shows a bottom sheet after a team join and closes it when the user taps continue or when the
 * team state changes again. The layout is bound by hand: three child views must exist, and a
 * missing one throws with its resource name. onAttach fetches the factory from the application
 * component, so it has to run before teamViewModel is first read. The view model is scoped to the
 * activity, so a team update made from another screen also closes this sheet.
 */
package com.cyrolix.bikeapp.ui.user.team

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.DialogTeamLeftBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.activities.AppBottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class TeamJoinedDialog : AppBottomSheetDialogFragment() {

    private lateinit var binding: DialogTeamLeftBinding

    /**
     * Set in onAttach; reading teamViewModel before that throws, because the delegate reads this
     * lateinit field.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Scoped to the host activity, so this sheet shares one team flow with the other screens of
     * that activity.
     */
    private val teamViewModel: TeamViewModel by activityViewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_team_joined, container, false)
        // Bind the views of the layout; the title is required but not kept
        var id = R.id.button_continue
        val buttonContinue = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (buttonContinue != null) {
            // The cast assumes the layout root is a CoordinatorLayout; any other root throws
            // ClassCastException.
            val root = view as CoordinatorLayout
            id = R.id.tv_successDescription
            val tvSuccessDescription = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvSuccessDescription != null) {
                id = R.id.tv_successTitle
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    binding = DialogTeamLeftBinding(root, buttonContinue, tvSuccessDescription)
                    return root
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dismissAllowingStateLoss does not throw when a click arrives after the host has saved
        // its state.
        binding.buttonOk.setOnClickListener { dismissAllowingStateLoss() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it starts over each
            // time the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // drop(1) skips the value that a StateFlow replays to each new collector, so only
                // a later, different team value closes the sheet. The value current at each
                // restart is skipped too.
                teamViewModel.team.drop(1).collectLatest {
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
