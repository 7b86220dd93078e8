/*
 * Shows a dialog where the user picks a leaderboard period and a people scope. Both picks are held
 * in two LiveData fields seeded from UserPreferences and written back only when the dialog's root
 * view is clicked. onCreateView inflates the layout, checks that each required child exists and
 * wraps the children in a binding. onViewCreated then takes the preferences, DAO and view model
 * factory from the application component, which must happen before either LiveData is first read.
 * Click listeners set the LiveData, observers check the matching button in a CheckableGroup, and
 * the isIndividual navigation argument decides which people buttons are visible.
 */
package com.cyrolix.bikeapp.ui.games.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod
import com.cyrolix.bikeapp.data.local.AreaDao_Impl
import com.cyrolix.bikeapp.databinding.ItemFeedTrackBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.team.TeamViewModel
import com.cyrolix.bikeapp.views.CheckableBigButton
import com.cyrolix.bikeapp.views.CheckableGroup
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted

class LeaderboardFilterDialog : DialogFragment() {

    /**
     * Assigned in onViewCreated from the application component; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userPreferences: UserPreferences
    lateinit var areaDao: AreaDao_Impl
    lateinit var factory: ViewModelFactory


    private val args: LeaderboardFilterDialogArgs by navArgs()

    private lateinit var binding: ItemFeedTrackBinding

    private val selectedPeriod: MutableLiveData<LeaderboardPeriod> by lazy {
        MutableLiveData(userPreferences.leaderboardPeriod.value)
    }

    private val selectedPeople: MutableLiveData<LeaderboardPeople> by lazy {
        MutableLiveData(userPreferences.leaderboardPeople.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the DialogFragment builds its dialog.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogCustom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the DialogFragment attaches the returned view
        // itself.
        val root = inflater.inflate(R.layout.dialog_leaderboards_filter, container, false)

        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        val okButton = findRequiredView<Button>(R.id.ok_button)
        val peopleAllTeams = findRequiredView<CheckableBigButton>(R.id.people_all_teams)
        val peopleEveryone = findRequiredView<CheckableBigButton>(R.id.people_everyone)
        val peopleFriends = findRequiredView<CheckableBigButton>(R.id.people_friends)
        val peopleRegion = findRequiredView<CheckableBigButton>(R.id.people_region)
        val peopleTeam = findRequiredView<CheckableBigButton>(R.id.people_team)
        // The Flow and tv_period lookups discard their results and only make inflation fail early
        // if those views are missing.
        findRequiredView<Flow>(R.id.peoples)
        val periodAllTime = findRequiredView<CheckableBigButton>(R.id.period_all_time)
        val periodMonth = findRequiredView<CheckableBigButton>(R.id.period_month)
        val periodThisYear = findRequiredView<CheckableBigButton>(R.id.period_this_year)
        val periodWeek = findRequiredView<CheckableBigButton>(R.id.period_week)
        findRequiredView<Flow>(R.id.periods)
        val tvPeople = findRequiredView<TextView>(R.id.tv_people)
        findRequiredView<TextView>(R.id.tv_period)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = ItemFeedTrackBinding(
            root as ConstraintLayout,
            okButton,
            peopleAllTeams,
            peopleEveryone,
            peopleFriends,
            peopleRegion,
            peopleTeam,
            periodAllTime,
            periodMonth,
            periodThisYear,
            periodWeek,
            tvPeople,
        )

        return root
    }

    /**
     * The factory lambda is only run when teamViewModel is first accessed, so that access must
     * come after onViewCreated assigns factory.
     */
    private val teamViewModel: TeamViewModel by activityViewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The casts assume the application is BikeApp and that the provider yields
        // UserPreferences; otherwise ClassCastException is thrown.
        val app = requireActivity().application as BikeApp
        userPreferences = app.component.provideUserPreferencesProvider.get() as UserPreferences
        areaDao = app.component.areaDao()
        factory = app.component.viewModelFactory()

        // Each of the four views is cast to CheckableBigButton, so any of them that is another
        // type makes this line throw.
        val periodFlow =
            listOf<Checkable>(
                binding.tvTitle as CheckableBigButton,
                binding.tvLikeCount as CheckableBigButton,
                binding.tvTime as CheckableBigButton,
                binding.recyclerImages as CheckableBigButton
            )

        val buttonFlow = periodFlow

        val fl = CheckableGroup(*buttonFlow.toTypedArray())

        binding.tvTitle.setOnClickListener {
            selectedPeriod.value = LeaderboardPeriod.WEEK
        }
        binding.tvLikeCount.setOnClickListener {
            selectedPeriod.value = LeaderboardPeriod.MONTH
        }
        binding.tvTime.setOnClickListener {
            selectedPeriod.value = LeaderboardPeriod.THIS_YEAR
        }
        binding.recyclerImages.setOnClickListener {
            selectedPeriod.value = LeaderboardPeriod.ALL_TIME
        }

        // Fires once with the seeded value and again on each click. For example, a stored MONTH
        // checks tvLikeCount when the view is created.
        selectedPeriod.observe(viewLifecycleOwner) { selected ->
            when (selected) {
                LeaderboardPeriod.WEEK -> fl.check(binding.tvTitle as CheckableBigButton)
                LeaderboardPeriod.MONTH -> fl.check(binding.tvLikeCount as CheckableBigButton)
                LeaderboardPeriod.THIS_YEAR -> fl.check(binding.tvTime as CheckableBigButton)
                LeaderboardPeriod.ALL_TIME -> fl.check(binding.recyclerImages as CheckableBigButton)
            }
        }

        // In individual mode avgSpeed is hidden and distance stands for EVERYONE. In team mode
        // avgSpeed takes that role and is checked at once, before the observer runs.
        if (args.isIndividual) {
            binding.avgSpeed.visibility = View.GONE
            binding.ivAvatar.visibility = View.VISIBLE

            binding.distance.visibility = View.VISIBLE
            // The -1 fallback means that with no stored count the friends button stays hidden, the
            // same as with a count of zero.
            binding.rideTime.visibility =
                if (userPreferences.preferences.getInt(
                        "com.cyrolix.bikeapp.preferences.UserPreferences.NUMBER_OF_FRIENDS",
                        -1
                    ) > 0
                ) View.VISIBLE else View.GONE
        } else {
            // Team mode shows only avgSpeed among the people buttons; the team, region and friends
            // choices are hidden.
            binding.avgSpeed.visibility = View.VISIBLE
            binding.ivAvatar.visibility = View.GONE

            binding.distance.visibility = View.GONE
            binding.rideTime.visibility = View.GONE
            binding.ivLike.visibility = View.GONE
            (binding.avgSpeed as CheckableBigButton).isChecked = true
        }

        repeatOnViewStarted {
            // The people group and its listeners are built inside the repeatOnViewStarted block,
            // unlike the period group, which is built once directly in onViewCreated.
            val peopleFlow =
                listOf<Checkable>(
                    binding.distance as CheckableBigButton,
                    binding.ivLike as CheckableBigButton,
                    binding.ivAvatar as CheckableBigButton,
                    binding.rideTime as CheckableBigButton,
                    binding.avgSpeed as CheckableBigButton
                )

            val peopleEvents = CheckableGroup(*peopleFlow.toTypedArray())

            binding.distance.setOnClickListener {
                selectedPeople.value = LeaderboardPeople.EVERYONE
            }
            binding.ivLike.setOnClickListener {
                selectedPeople.value = LeaderboardPeople.IN_MY_TEAM
            }
            binding.ivAvatar.setOnClickListener {
                selectedPeople.value = LeaderboardPeople.IN_MY_REGION
            }
            binding.rideTime.setOnClickListener {
                selectedPeople.value = LeaderboardPeople.FRIENDS
            }
            // Both avgSpeed and distance map to EVERYONE, so the observer below uses isIndividual
            // to decide which of them to check.
            binding.avgSpeed.setOnClickListener {
                selectedPeople.value = LeaderboardPeople.EVERYONE
            }

            selectedPeople.observe(viewLifecycleOwner) { selected ->
                when (selected) {
                    // For example, with EVERYONE stored and isIndividual false, avgSpeed is
                    // checked rather than distance.
                    LeaderboardPeople.EVERYONE -> peopleEvents.check(
                        (if (args.isIndividual) binding.distance else binding.avgSpeed) as CheckableBigButton
                    )
                    LeaderboardPeople.IN_MY_TEAM -> peopleEvents.check(binding.ivLike as CheckableBigButton)
                    LeaderboardPeople.IN_MY_REGION -> peopleEvents.check(binding.ivAvatar as CheckableBigButton)
                    LeaderboardPeople.FRIENDS -> peopleEvents.check(binding.rideTime as CheckableBigButton)
                }
            }
        }

        binding.tvCommentCount.setText(R.string.people)

        // Clicking the root view is what commits the choices; closing the dialog any other way
        // leaves the preferences unchanged.
        binding.rootView.setOnClickListener {
            // Captured before dismiss() so the alert builders and startActivity below still have a
            // context after the fragment is removed.
            val context = requireContext()

            dismiss()
            // Only a changed value is written, and a null selection falls back to DEFAULT_PEOPLE.
            // The prompts below run only when the people value has changed.
            if (selectedPeople.value != userPreferences.leaderboardPeople.value) {
                userPreferences.leaderboardPeople.value =
                    selectedPeople.value ?: UserPreferences.DEFAULT_PEOPLE

                // The region choice is saved even without an areaId; the alert then offers to open
                // the profile, launched through MainActivity.buildProfileIntent, to set one.
                if (selectedPeople.value == LeaderboardPeople.IN_MY_REGION && userPreferences.areaId == null) {
                    MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.no_region)
                        .setNegativeButton(R.string.not_now) { _, _ -> }
                        .setPositiveButton(R.string.set_region) { dialog, _ ->
                            dialog.dismiss()
                            context.startActivity(
                                MainActivity.buildProfileIntent(
                                    context,
                                    true
                                )
                            )
                        }
                        .show()
                }

                // The same check as the visibility rule above. For example, a stored count of 0
                // with FRIENDS picked saves FRIENDS and offers the user search screen.
                if (selectedPeople.value == LeaderboardPeople.FRIENDS && userPreferences.preferences.getInt(
                        "com.cyrolix.bikeapp.preferences.UserPreferences.NUMBER_OF_FRIENDS",
                        -1
                    ) <= 0
                ) {
                    MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.no_friends)
                        .setNegativeButton(R.string.not_now) { _, _ -> }
                        .setPositiveButton(R.string.find_friends) { dialog, _ ->
                            dialog.dismiss()
                            context.startActivity(
                                MainActivity.buildOpenMainDirections(
                                    context,
                                    MainGraphDirections.openUserSearch(),
                                    false
                                )
                            )
                        }
                        .show()
                }
            }

            // The period is compared and saved on its own, so it is written even when the people
            // choice is unchanged.
            if (selectedPeriod.value != userPreferences.leaderboardPeriod.value) {
                userPreferences.leaderboardPeriod.value =
                    selectedPeriod.value ?: UserPreferences.DEFAULT_PERIOD
            }
        }
    }

}
