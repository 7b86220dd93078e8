/*
 * Shows a list of competitions and lets the user sign up to one or sign out of one. The ViewModel
 * is built from the app component's factory, which onAttach fetches before the ViewModel is first
 * read. It streams the list as Resource values, and observeResource turns them into adapter data,
 * the progress bar, the empty view or a snackbar. A sign-up, whether started from a row or from
 * the competitionToSignIn argument, emits SignUpResult values that handleResult turns into a
 * dialog or a snackbar. binding is replaced on each onCreateView, while the adapter lives as long
 * as the fragment.
 */
package com.cyrolix.bikeapp.ui.games.competitions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.repeatOnViewCreated
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.databinding.FragmentCompetitionsBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.core.data.model.Competition
import androidx.lifecycle.lifecycleScope
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch

class CompetitionsFragment : Fragment(), AnalyticsScreen {

    override val screenId = "Competitions"

    /**
     * Assigned in onAttach, so it must be set before viewModel is first touched, because the
     * viewModels lambda reads it at that moment.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Reassigned by every onCreateView; it is only meaningful while a view exists.
     */
    lateinit var binding: FragmentCompetitionsBinding
    lateinit var competitionAdapter: CompetitionAdapter

    /**
     * Created lazily on first access (in a listener or in onViewCreated), which comes after
     * onAttach has set factory.
     */
    private val viewModel: CompetitionsViewModel by viewModels { factory }
    private val args: CompetitionsFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast assumes the Application is BikeApp; any other Application class makes this
        // throw ClassCastException.
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, not per view, so the adapter and its submitted list
        // outlive view recreation; it is reattached to each new RecyclerView below.
        // A row signs up (then ends its progress) or signs out; there is no competition detail
        // screen in this version.
        competitionAdapter = CompetitionAdapter(object : `CompetitionAdapter$CompetitionListener` {
            override fun signIn(competition: Competition) {
                // This is the fragment's lifecycleScope, not the view's, so the sign-up keeps
                // collecting across view recreation until the fragment is destroyed.
                lifecycleScope.launch {
                    viewModel.signUp(competition.id, args.competitionUserId).collect { handleResult(it) }
                    // Runs only after the sign-up flow completes, so the row's progress stops once
                    // every result has gone through handleResult.
                    competitionAdapter.finishProgress(competition.id)
                }
            }

            override fun signOut(competitionId: String) {
                lifecycleScope.launch { viewModel.signOutCompetition(competitionId) }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompetitionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Signs up to the competition passed in the arguments, if any
        repeatOnViewCreated {
            // navArgs reads the fragment's argument bundle; a null competitionToSignIn means no
            // automatic sign-up.
            args.competitionToSignIn?.let { competitionId ->
                viewModel.signUp(competitionId, args.competitionUserId).collect { handleResult(it) }
            }
        }

        binding.apply {
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            // Reattaches the fragment-lived adapter, so a recreated view shows the last submitted
            // list at once.
            recyclerCompetitions.adapter = competitionAdapter
            // Pads the app bar by the status-bar inset and the list by the navigation-bar inset,
            // so neither sits under the system bars.
            appbar.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
            recyclerCompetitions.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
        }
        repeatOnViewStarted {
            launch {
                // Every emission of the competitions stream goes through observeResource while the
                // view is started.
                viewModel.competitions.collect { observeResource(it) }
            }
        }
    }

    private fun observeResource(result: Resource<out List<Competition>>) {
        when (result) {
            is Loading -> {
                // Loading may carry earlier data: with data, the list is shown under the spinner;
                // with null, the previously submitted list stays.
                result.data?.let { setData(it) }
                binding.pbLoading.isVisible = true
            }
            is Success -> {
                setData(result.data)
                binding.pbLoading.isVisible = false
            }
            is Error -> {
                // Only NO_NETWORK gets its own message; every other code falls back to the general
                // error, and the list is left as it was.
                val msgId = when (result.errorCode) {
                    Resource.ErrorCode.NO_NETWORK -> R.string.no_connection
                    else -> R.string.error_general
                }
                setSnackbar(msgId)
                binding.pbLoading.isVisible = false
            }
        }
    }

    fun setData(data: List<Competition>) {
        competitionAdapter.submitList(data)
        // Exactly one of the list and the empty view is visible; an empty list shows tvEmptyView.
        binding.recyclerCompetitions.isVisible = data.isNotEmpty()
        binding.tvEmptyView.isVisible = data.isEmpty()
    }

    fun setSnackbar(msgId: Int) {
        Snackbar.make(
            binding.root,
            msgId,
            Snackbar.LENGTH_LONG
        ).show()
    }

    fun handleResult(result: CompetitionsViewModel.SignUpResult) {
        when (result) {
            is CompetitionsViewModel.SignUpResult.SigningUp -> {
                // A null button listener means OK just dismisses the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(getString(R.string.competition_signedup_dialog, ""))
                    .setPositiveButton(getString(R.string.ok), null)
                    .show()
            }
            is CompetitionsViewModel.SignUpResult.NoConnection -> {
                setSnackbar(R.string.competition_no_connection)
            }
            is CompetitionsViewModel.SignUpResult.Error -> {
                setSnackbar(R.string.competition_error_general)
            }
            is CompetitionsViewModel.SignUpResult.AlreadySigned -> {
            }
        }
    }
}
