/*
 * Shows the challenges screen, made of a toolbar, a list of grouped challenges, an empty view and
 * a loading indicator. The view model factory comes from the application's component in onAttach,
 * the binding is inflated in onCreateView, and onViewCreated wires up the toolbar, the adapter,
 * the window insets and two flow collectors. Each value of the view model's challenges flow passes
 * through setData to the adapter, which also switches between the list and the empty view. One
 * click handler instance serves both the adapter and the toolbar menu.
 */
package com.cyrolix.bikeapp.ui.games.challenges

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.databinding.FragmentChallengesBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils

import dev.chrisbanes.insetter.applyInsetter

import kotlinx.coroutines.launch

class ChallengesFragment : Fragment(), AnalyticsScreen {

    override val screenId = "Challenges"

    /**
     * Assigned in onAttach and read lazily by the viewModel delegate below, so the view model must
     * not be accessed before the fragment is attached.
     */
    lateinit var factory: ViewModelFactory

    val viewModel: ChallengesViewModel by viewModels { factory }

    /**
     * Assigned in onCreateView and also read by the click handler for its snackbar, so any toolbar
     * click relies on it already being set.
     */
    lateinit var binding: FragmentChallengesBinding
    private lateinit var challengeSectionAdapter: ChallengeSectionAdapter
    /**
     * Built when the fragment is constructed, but it only reaches into the fragment when a click
     * arrives, after the view exists.
     */
    private val challengeClickListener = ChallengesClickHandler(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()

        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChallengesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.toolbar) {
            inflateMenu(R.menu.menu_rules)
            menu.findItem(R.id.action_rules)?.let {
                // The view model is created here; the rules item stays hidden.
                viewModel
                it.isVisible = false
            }

            setOnMenuItemClickListener(challengeClickListener)
            // The navigation icon goes through the activity's back handling, while the click
            // handler covers a home menu item separately with navigateUp.
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        challengeSectionAdapter = ChallengeSectionAdapter(challengeClickListener)

        // The status bar inset becomes top and horizontal padding on the app bar, and the list
        // below takes the navigation bar inset as bottom padding, so neither content area sits
        // under the system bars.
        binding.appbar.applyInsetter {
            type(statusBars = true) {
                padding(horizontal = true, top = true)
            }
        }

        with(binding.recyclerChallenges) {
            applyInsetter {
                type(navigationBars = true) {
                    padding(bottom = true)
                }
            }

            adapter = challengeSectionAdapter
        }

        repeatOnViewStarted {
            launch {
                viewModel.challenges.collect { groupedChallenges ->
                    setData(groupedChallenges)
                }
            }
            launch {
                viewModel.loading.collect { binding.pbLoading.isVisible = it }
            }
        }
    }

    /**
     * The adapter needs a context to build its items, so this must run while the fragment is
     * attached. For example, an empty list hides the recycler (GONE) and shows tvEmptyView, while
     * three items do the opposite.
     */
    fun setData(newItems: List<Any>) {
        challengeSectionAdapter.submitData(requireContext(), newItems)
        val listEmpty = newItems.isEmpty()

        binding.recyclerChallenges.isVisible = !listEmpty
        binding.tvEmptyView.isVisible = listEmpty
    }
}
