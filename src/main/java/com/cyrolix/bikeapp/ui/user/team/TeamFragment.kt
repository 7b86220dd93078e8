/*
 * Shows one team's details in a dialog fragment. The ViewModel supplies the team as a flow, and
 * showTeam renders each emission: it fills the text and image views, hands members to a stacked
 * list adapter and wires navigation to the leave, share, edit, leaderboard and challenge screens.
 * Dependencies come from the application component in onAttach, before the ViewModel is first
 * read, because the viewModels delegate builds it with that factory. A one-time
 * joined-confirmation flag moves from the navigation arguments into the ViewModel and is consumed
 * by the first non-null team shown.
 */
package com.cyrolix.bikeapp.ui.user.team

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import coil3.load
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.databinding.FragmentTeamBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.map.view.UserListStackedAdapter
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding

class TeamFragment : DialogFragment(), AnalyticsScreen {

    /**
     * Must be set before teamViewModel is first read; onAttach sets it, and the lazy delegate
     * reads it only on first access.
     */
    lateinit var factory: ViewModelFactory
    private val teamViewModel: TeamViewModel by viewModels { factory }

    private val args: TeamFragmentArgs by navArgs()
    lateinit var binding: FragmentTeamBinding
    lateinit var membersAdapter: UserListStackedAdapter
    lateinit var distanceFormatter: DistanceFormatter
    /**
     * Collector of teamLoadingForLeave started by the latest showTeam call; it is kept so the next
     * call can cancel it instead of stacking one collector per emission.
     */
    private var leaveLoadingJob: Job? = null

    override val screenId = "Team"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as BikeApp).component.apply {
            factory = viewModelFactory()
            // The cast throws if the provider returns any other type.
            distanceFormatter = provideDistanceFormatterProvider.get() as DistanceFormatter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called here
        // and not later.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        // On first creation copies the navigation argument into the ViewModel, which showTeam reads
        // and clears after showing the dialog.
        if (savedInstanceState == null) teamViewModel.isConfirmationToShow = args.showConfirmation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentTeamBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, including when the view is rebuilt after returning from the
        // back stack.
        teamViewModel.start()

        // Only left and right insets are applied: the status bar inset to the app bar and the
        // navigation bar inset to the content.
        binding.appbar.applyInsetter { type(statusBars = true) { padding(horizontal = true) } }
        binding.contentLayout.applyInsetter { type(navigationBars = true) { padding(horizontal = true) } }

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        membersAdapter = UserListStackedAdapter(20)
        binding.recyclerMembers.adapter = membersAdapter

        binding.swipeRefresh.setOnRefreshListener {
            teamViewModel.refresh()
        }
        binding.toolbar.inflateMenu(R.menu.menu_team_detail)

        binding.tvStatsLabel.setOnClickListener {
            findNavController().navigate(TeamFragmentDirections.actionTeamFragmentToLeaderboardFragment())
        }

        // Each emission of team re-runs showTeam, which rebinds every view and replaces every
        // click listener with ones capturing the latest team; each emission ends a pull-to-refresh.
        repeatOnViewStarted {
            // A null team returns early from showTeam, but the second onEach still runs, so a
            // refresh spinner is cleared even then.
            teamViewModel.team.onEach(::showTeam).onEach { binding.swipeRefresh.isRefreshing = false }.launchIn(this)
        }
    }

    fun showTeam(team: Team?) {
        // A null team leaves whatever the previous emission rendered.
        team ?: return

        // With no URL the image is hidden; otherwise a placeholder shows while loading and the
        // error drawable replaces it on failure.
        team.coverPhotoUrl?.let {
            binding.ivTeam.visibility = View.VISIBLE
            binding.ivTeam.load(it) {
                placeholder(R.drawable.image_placeholder)
                fallback(R.drawable.image_error_with_padding)
                error(R.drawable.image_error_with_padding)
            }
        } ?: run {
            binding.ivTeam.visibility = View.GONE
        }
        binding.tvTeamTitle.text = team.name
        team.description.let {
            if (it != null) {
                binding.tvTeamDescription.visibility = View.VISIBLE
                binding.tvTeamDescription.text = it
            } else {
                binding.tvTeamDescription.visibility = View.GONE
            }
        }
        team.contactEmail.let {
            if (it != null) {
                binding.tvContact.visibility = View.VISIBLE
                binding.tvContact.text = it
                // Linkify turns the text into a Spannable and wraps each detected email address in
                // a URLSpan.
                Linkify.addLinks(binding.tvContact, Linkify.EMAIL_ADDRESSES)
                // Replace the linkified spans with ones drawn without underline
                val tvContact = binding.tvContact
                // The text is copied so spans can be swapped, and each span's bounds are read
                // before removeSpan, after which getSpanStart and getSpanEnd would return -1.
                val spannable = SpannableString(tvContact.text)
                for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
                    val spanStart = spannable.getSpanStart(span)
                    val spanEnd = spannable.getSpanEnd(span)
                    spannable.removeSpan(span)
                    spannable.setSpan(
                        object : URLSpan(span.url) {
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        },
                        spanStart,
                        spanEnd,
                        0,
                    )
                }
                // Reassigning the text keeps the link movement method that Linkify set, so tapping
                // still fires URLSpan's click.
                tvContact.text = spannable
            } else {
                binding.tvContact.visibility = View.GONE
            }
        }

        // The count comes from the list size, so an empty member list shows "0".
        binding.tvMembersCount.text = team.members.size.toString()
        membersAdapter.submitList(team.members)

        // A missing total shows the placeholder string instead of a formatted distance.
        binding.tvTotalDistance.text =
            team.totalDistanceInM?.let { distanceFormatter.distance(it.toInt(), DistanceRounding.BEST_UNIT).toSimpleString() }
                ?: getString(R.string.no_value_placeholder)
        binding.tvTotalRides.text = team.totalRidesThisMonth?.toString() ?: getString(R.string.no_value_placeholder)

        // Every emission restores the button and hides the progress bar; only a later true from
        // teamLoadingForLeave hides the button again.
        binding.buttonLeaveTeam.visibility = View.VISIBLE
        binding.pbLeaveTeam.visibility = View.GONE
        binding.buttonLeaveTeam.setOnClickListener {
            // The listener captures this emission's team, which is why listeners are replaced on
            // each emission.
            findNavController().navigate(TeamFragmentDirections.actionTeamFragmentToTeamLeaveFragment(team.name))
        }
        leaveLoadingJob?.cancel()
        // The collector lives in the view lifecycle scope and ends with the view. Only a true
        // value changes the UI; false or null leave the button as it is.
        leaveLoadingJob = viewLifecycleOwner.lifecycleScope.launch {
            teamViewModel.teamLoadingForLeave.collect { isTeamLoadingForLeave ->
                if (isTeamLoadingForLeave == true) {
                    binding.buttonLeaveTeam.visibility = View.GONE
                    binding.pbLeaveTeam.visibility = View.VISIBLE
                    binding.buttonLeaveTeam.setOnClickListener(null)
                }
            }
        }
        binding.buttonChallenges.setOnClickListener {
            findNavController().navigate(TeamFragmentDirections.actionTeamFragmentToTeamChallengeList(null))
        }
        binding.buttonMyTeamLeaderboard.setOnClickListener {
            findNavController().navigate(TeamFragmentDirections.actionTeamFragmentToLeaderboardFragmentDetail(team.name))
        }
        binding.buttonTeamsLeaderboard.setOnClickListener {
            findNavController().navigate(TeamFragmentDirections.actionTeamFragmentToLeaderboardFragment())
        }
        // Returning true marks the menu item as handled; any other item returns false.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.share_team -> {
                    AnswersUtils.logShareTeam(team.name, "TeamFragment")
                    findNavController().navigate(TeamFragmentDirections.actionTeamFragmentToShareTeamFragment(team))
                    true
                }
                R.id.edit_team -> {
                    findNavController().navigate(TeamFragmentDirections.actionTeamFragmentToEditTeamFragment(team))
                    true
                }
                else -> false
            }
        }

        binding.viewMembers.setOnClickListener {
            findNavController().navigate(TeamFragmentDirections.actionTeamFragmentToTeamMembersFragment(team))
        }

        // Checked only after a team has been rendered, so the dialog waits for data. Clearing the
        // flag stops later emissions and recreated views from showing it again, and because
        // onCreate copies the argument only when savedInstanceState is null, a configuration
        // change does not re-arm it.
        if (teamViewModel.isConfirmationToShow) {
            TeamJoinedDialog().show(parentFragmentManager, "TeamJoinedDialog")
            teamViewModel.isConfirmationToShow = false
        }
    }
}
