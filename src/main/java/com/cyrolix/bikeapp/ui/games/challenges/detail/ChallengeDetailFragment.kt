/*
 * Shows the details of one challenge, chosen by navigation arguments. onCreateView inflates the
 * layout, looks up each required child and packs them into a view binding. onViewCreated sets up
 * insets and the toolbar, asks the view model to load the challenge, and redraws the screen
 * through submitChallenge each time the view model's challenge flow emits a non-null value. A
 * Compose member list reads the same flow. The factory must be set in onAttach before the view
 * model is first read, and the binding must exist before onViewCreated touches it.
 */
package com.cyrolix.bikeapp.ui.games.challenges.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.data.model.Challenge
import com.cyrolix.bikeapp.core.data.model.IndividualChallenge
import com.cyrolix.bikeapp.core.data.model.TeamChallenge
import com.cyrolix.bikeapp.databinding.ViewPublicProfileBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesViewModel
import com.cyrolix.bikeapp.ui.games.challenges.getDaysText
import com.cyrolix.bikeapp.ui.utils.IntentUtils.openCustomTabs
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import com.cyrolix.bikeapp.ui.user.badges.BadgeProgressView

import dev.chrisbanes.insetter.applyInsetter

import java.util.Locale

/**
 * Reports itself to analytics under a fixed screen id and takes the challenge id and kind from its
 * navigation arguments.
 */
class ChallengeDetailFragment : Fragment(), AnalyticsScreen {
    override val screenId: String
        get() = "ChallengeDetail"
    /**
     * Created lazily on first access and scoped to this fragment, not the activity; its factory
     * comes from the field set in onAttach.
     */
    private val viewModel: ChallengesViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { factory },
    )
    /**
     * Holds the looked-up views; assigned in onCreateView and read by onViewCreated and
     * submitChallenge, so reading it earlier throws.
     */
    lateinit var binding: ViewPublicProfileBinding
    /**
     * Filled from the application's dependency component in onAttach, which runs before the lazy
     * view model above is first read.
     */
    lateinit var factory: ViewModelFactory
    private val args: ChallengeDetailFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must happen here, before onViewCreated reads viewModel, because the factoryProducer
        // lambda dereferences this lateinit field.
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the container
        // itself.
        val view = inflater.inflate(
            R.layout.fragment_challenge_detail,
            container,
            false,
        )
        // Each lookup throws a NullPointerException naming the missing id, so a layout without any
        // of these views fails here at once instead of later. Lookups whose result is dropped
        // serve only as this presence check.
        val appbar = view.requireChild<AppBarLayout>(R.id.appbar)
        view.requireChild<ScrollView>(R.id.challenge_content)
        val challengeDays = view.requireChild<TextView>(R.id.challenge_days)
        // The layout's root must be a CoordinatorLayout or this cast throws; the same root is
        // passed twice to the binding constructor below.
        val root = view as CoordinatorLayout
        val challengeFriends = view.requireChild<FrameLayout>(R.id.challenge_friends)
        val challengeInfo = view.requireChild<TextView>(R.id.challenge_info)
        val challengeMaxValue = view.requireChild<TextView>(R.id.challenge_max_value)
        val challengePriceLogo = view.requireChild<ShapeableImageView>(R.id.challenge_price_logo)
        val challengeProgressBar = view.requireChild<BadgeProgressView>(R.id.challenge_progress_bar)
        val challengeYourValue = view.requireChild<TextView>(R.id.challenge_your_value)
        val disciplineLogo = view.requireChild<AppCompatImageView>(R.id.discipline_logo)
        val groupSponsoredBy = view.requireChild<Group>(R.id.group_sponsoredBy)
        val groupTeam = view.requireChild<Group>(R.id.group_team)
        view.requireChild<Guideline>(R.id.guidelineEnd)
        view.requireChild<Guideline>(R.id.guidelineStart)
        val linearLayout5 = view.requireChild<ConstraintLayout>(R.id.linearLayout5)
        val memberList = view.requireChild<ComposeView>(R.id.member_list)
        val pbLoading = view.requireChild<ContentLoadingProgressBar>(R.id.pb_loading)
        val priceName = view.requireChild<TextView>(R.id.price_name)
        val progressBg = view.requireChild<View>(R.id.progress_bg)
        view.requireChild<Space>(R.id.space_progress)
        view.requireChild<TextView>(R.id.sponsor_label)
        val sponsorLogo = view.requireChild<ShapeableImageView>(R.id.sponsor_logo)
        val toolbar = view.requireChild<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.requireChild<TextView>(R.id.toolbar_title)
        view.requireChild<TextView>(R.id.tv_teamLabel)
        view.requireChild<TextView>(R.id.tv_totalLabel)
        view.requireChild<TextView>(R.id.tv_yourTeamLabel)
        // Arguments are positional, and the casts on binding fields in the later methods rely on
        // each position holding the widget type they cast to.
        this.binding = ViewPublicProfileBinding(
            root,
            appbar,
            challengeDays,
            root,
            challengeFriends,
            challengeInfo,
            challengeMaxValue,
            challengePriceLogo,
            challengeProgressBar,
            challengeYourValue,
            disciplineLogo,
            groupSponsoredBy,
            groupTeam,
            linearLayout5,
            memberList,
            pbLoading,
            priceName,
            progressBg,
            sponsorLogo,
            toolbar,
            toolbarTitle,
        )
        return root
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, not only the first, so returning from another screen counts as a
        // new view.
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // Status bar insets pad the root on the left, top and right so the toolbar stays clear
            // of the status bar.
            rootView.applyInsetter {
                type(statusBars = true) {
                    padding(
                        left = true,
                        top = true,
                        right = true,
                    )
                }
            }

            // Navigation bar insets pad this view on the sides and bottom so its last content is
            // not hidden behind the navigation bar.
            badgesRecycler.applyInsetter {
                type(navigationBars = true) {
                    padding(
                        left = true,
                        right = true,
                        bottom = true,
                    )
                }
            }

            (heroRibbon as Toolbar).run {
                inflateMenu(
                    R.menu.menu_rules,
                )
                // No challenge of this version carries a rules link, so the rules item stays
                // hidden, as on the challenges list.
                menu.findItem(R.id.action_rules)?.isVisible = false

                // The back arrow goes up the navigation graph instead of finishing the activity.
                setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
            }

            // Runs on every view creation, including when the view is recreated, using the id and
            // kind from the navigation arguments.
            viewModel.loadChallenge(args.isIndividual, args.challengeId)
            // A null challenge is skipped, so the screen keeps whatever was last drawn rather than
            // being cleared.
            this@ChallengeDetailFragment.repeatOnViewStarted {
                viewModel.challenge.collect {
                    if (it != null) {
                        submitChallenge(it)
                    }
                }
            }

            (regionName as ComposeView).run {
                // The composition is disposed when the view tree's lifecycle is destroyed, so it
                // follows this fragment's view rather than the fragment itself.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Reads the same flow as the collector above, so the member list matches the
                    // rest of the screen; unlike submitChallenge, it also receives null.
                    val challenge = viewModel.challenge.collectAsState()
                    ChallengeMembers(
                        challenge = challenge.value,
                    )
                }
            }
        }
    }

    /**
     * Redraws every field from one challenge and may run many times on the same views. For that
     * reason most steps set a value in one case and clear it in the other, so nothing is left over
     * from an earlier challenge.
     */
    fun submitChallenge(challenge: Challenge) {
        val disciplineLogo = binding.feedErrorIcon as AppCompatImageView
        // The discipline icon is fetched by discipline id through Coil's shared loader, which
        // loads asynchronously into the target view.
        SingletonImageLoader.get(disciplineLogo.context).enqueue(
            ImageRequest.Builder(disciplineLogo.context)
                .data(Uri.parse("https://bikes.example/img/disciplines/${challenge.disciplineId}.png"))
                .target(disciplineLogo)
                .build(),
        )
        // The progress bar after the title gets progressValue divided by maxValue, clamped to
        // 0..1. A value of 30 of 120 gives 0.25, while 150 of 120 gives 1.25 and is clamped to 1.
        binding.nickname.text = challenge.title
        (binding.headerActivity as BadgeProgressView).setProgress((challenge.progressValue.toFloat() / challenge.maxValue).coerceIn(0f, 1f))
        // Value and unit are joined with one space using the device locale, so a display value
        // "12.5" with unit "km" shows "12.5 km".
        binding.feedErrorText.text = String.format(Locale.getDefault(), "%s %s", challenge.displayValue, challenge.unit)
        binding.editProfileButton.text = challenge.maxValue.toString()
        // Info is parsed as compact HTML; a null info sets null text because let yields null.
        binding.distanceValue.text = challenge.info?.let {
            Html.fromHtml(
                it,
                Html.FROM_HTML_MODE_COMPACT,
            )
        }

        // Needed so links inside the parsed HTML open on tap; without it they render but do
        // nothing.
        binding.distanceValue.movementMethod = LinkMovementMethod.getInstance()
        binding.distanceUnit.text = getDaysText(requireContext(), challenge)

        // Without a logo the image is cleared, so a logo from an earlier challenge does not stay
        // visible.
        if (!challenge.priceLogoURL.isNullOrEmpty()) {
            val priceLogo = binding.followersBox as ShapeableImageView
            SingletonImageLoader.get(priceLogo.context).enqueue(
                ImageRequest.Builder(priceLogo.context)
                    .data(challenge.priceLogoURL)
                    .target(priceLogo)
                    .build(),
            )
        } else {
            (binding.followersBox as ShapeableImageView).setImageDrawable(null)
        }
        // The prize line is hidden when there is no name; otherwise the win string and the prize
        // name fill the format resource.
        if (challenge.priceName.isNullOrEmpty()) {
            binding.motto.visibility = View.GONE
        } else {
            binding.motto.text = getString(
                R.string.challenges_price_name,
                getString(R.string.win),
                challenge.priceName,
            )
            binding.motto.visibility = View.VISIBLE
        }

        // Both the prize text and its logo open the prize link in a custom tab. Without a link,
        // both listeners are removed so a link from an earlier challenge cannot be opened.
        if (!challenge.priceLinkURL.isNullOrEmpty()) {
            binding.motto.setOnClickListener {
                openCustomTabs(requireContext(), challenge.priceLinkURL!!)
            }
            binding.followersBox.setOnClickListener {
                openCustomTabs(requireContext(), challenge.priceLinkURL!!)
            }
        } else {
            binding.motto.setOnClickListener(null)
            binding.followersBox.setOnClickListener(null)
        }

        // The sponsor group is shown only when there is a sponsor logo, and the sponsor link is
        // checked only in that case.
        if (!challenge.sponsorLogoURL.isNullOrEmpty()) {
            val sponsorLogo = binding.editProfileButtonSpace as ShapeableImageView
            SingletonImageLoader.get(sponsorLogo.context).enqueue(
                ImageRequest.Builder(sponsorLogo.context)
                    .data(challenge.sponsorLogoURL)
                    .target(sponsorLogo)
                    .build(),
            )
            binding.regionBox.visibility = View.VISIBLE

            if (!challenge.sponsorLinkURL.isNullOrEmpty()) {
                binding.editProfileButtonSpace.setOnClickListener {
                    openCustomTabs(requireContext(), challenge.sponsorLinkURL!!)
                }
            } else {
                binding.editProfileButtonSpace.setOnClickListener(null)
            }
        } else {
            binding.regionBox.visibility = View.GONE
        }

        // Individual challenges hide the team views and show friends' avatars; team challenges do
        // the reverse.
        when (challenge) {
            is IndividualChallenge -> {
                (binding.avatarLayout as View).visibility = View.GONE
                (binding.feedErrorLayout as FrameLayout).removeAllViews()
                (binding.feedErrorLayout as View).visibility = View.VISIBLE

                // Friends are added in ascending value order into the container emptied just
                // above, so repeated emissions do not pile up avatars. In the FrameLayout, friends
                // with higher values are drawn on top. A null friends list adds none.
                challenge.friends?.sortedBy { it.value }?.forEach { user ->
                    val view = LayoutInflater.from(requireContext()).inflate(R.layout.view_user_avatar, null, false)
                    val avatar = view.requireChild<AppCompatImageView>(R.id.avatar)
                    val avatarButton = view.requireChild<FrameLayout>(R.id.avatar_button)
                    val spaceLeft = view.requireChild<Space>(R.id.space_left)
                    val spaceRight = view.requireChild<Space>(R.id.space_right)
                    avatarButton.setOnClickListener {
                        // Tapping an avatar opens that friend's public profile, passing their uid
                        // under publicUserId.
                        findNavController().navigate(R.id.openPublicProfile, Bundle().apply { putString("publicUserId", user.uid) })
                    }
                    avatar.loadAvatar(user.uid)
                    // The friend's share of the maximum, clamped to 0..1, splits the row between
                    // the two spaces. A value of 30 with maximum 120 gives weights 0.25 and 0.75,
                    // placing the avatar a quarter of the way along.
                    val value = (user.value.toFloat() / challenge.maxValue).coerceIn(0f, 1f)
                    val leftParams = spaceLeft.layoutParams as LinearLayout.LayoutParams
                    leftParams.weight = value
                    // The params are reassigned so that the weight change triggers a new layout
                    // pass.
                    spaceLeft.layoutParams = leftParams

                    val rightParams = spaceRight.layoutParams as LinearLayout.LayoutParams
                    rightParams.weight = 1 - value
                    spaceRight.layoutParams = rightParams

                    (binding.feedErrorLayout as FrameLayout).addView(view)
                }
            }
            is TeamChallenge -> {
                (binding.avatarLayout as View).visibility = View.VISIBLE
                (binding.feedErrorLayout as View).visibility = View.GONE
            }
        }
    }

    // Finds a required child view or fails the same way generated view bindings do.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<View>(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
