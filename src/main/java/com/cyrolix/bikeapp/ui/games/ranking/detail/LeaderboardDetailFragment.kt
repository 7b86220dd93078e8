/*
 * Shows one leaderboard, either individual or team, with a header for the current user's or team's
 * standing, a paged ranking list, filter chips and an info dialog. onAttach gets the ViewModel
 * factory, onCreateView binds every view by hand, and onViewCreated wires listeners, picks the
 * adapter from args.isIndividual and then starts observeViewModel. The collectors push the
 * leaderboard into setData and paging data into rankingAdapter, and a change to either filter
 * label triggers reload. rankingAdapter and networkStateReceiver are shared between the lifecycle
 * callbacks and the collectors, and both are created in onViewCreated before onStart registers the
 * receiver.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.Leaderboard
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.ResourceThrowable
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.databinding.ChipTeamBinding
import com.cyrolix.bikeapp.databinding.FragmentFeedbackReportBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.games.BadgeAdapterCallback
import com.cyrolix.bikeapp.ui.games.ranking.toStringRes
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import dev.chrisbanes.insetter.applyInsetter
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LeaderboardDetailFragment : Fragment(), AnalyticsScreen {
  override val screenId: String = "Leaderboard"

  val args: LeaderboardDetailFragmentArgs by navArgs()
  /**
   * The lazy delegate reads factory only on first access, so onAttach must have assigned it before
   * anything touches viewModel.
   */
  val viewModel: LeaderboardViewModel by viewModels { factory }

  /**
   * Built by hand in onCreateView. Its field names do not match the views it holds, so callers
   * cast each field to the widget type they need.
   */
  lateinit var binding: FragmentFeedbackReportBinding

  lateinit var factory: ViewModelFactory

  /**
   * Created in onViewCreated, registered in onStart and unregistered in onStop, so its
   * availability actions only run while the fragment is started.
   */
  lateinit var networkStateReceiver: NetworkStateReceiver
  /**
   * The concrete type is RankingUserAdapter for individual leaderboards and RankingTeamAdapter
   * otherwise. The casts in setData and observeViewModel depend on this matching
   * args.isIndividual.
   */
  lateinit var rankingAdapter: RankingAdapter<*>

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast requires the application object to be BikeApp.
    factory = (requireActivity().application as BikeApp).component.viewModelFactory()
    enabledStatusBarAppearanceForDarkBackground()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The layout is inflated without attaching it, and its root is returned below as the fragment
    // view.
    val view = inflater.inflate(R.layout.fragment_leaderboard_detail, container, false)
    // Bind every child view; the first one that is missing is reported below
    var missingId = R.id.appbar
    // Each return@bind leaves only this run block and skips the return of mainLayout, so control
    // falls through to the throw with missingId still holding the ID that was not found.
    run bind@{
      val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@bind
      missingId = R.id.iv_avatar
      val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
      missingId = R.id.iv_heroRibbon
      val ivHeroRibbon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
      missingId = R.id.iv_scrollToTop
      val ivScrollToTop = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
      missingId = R.id.leaderboard_my_content
      val myContent = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
      // The root itself is cast to CoordinatorLayout and goes to the binding constructor twice,
      // once as the root and once as a layout argument.
      val mainLayout = view as CoordinatorLayout
      missingId = R.id.pb_loading
      val pbLoading = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, missingId) ?: return@bind
      missingId = R.id.recycler_users
      val recyclerUsers = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
      missingId = R.id.team_chip
      val teamChip = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
      // The team chip must be a TextView, or this cast throws.
      val chipTeamBinding = ChipTeamBinding(teamChip as TextView)
      missingId = R.id.toolbar
      val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@bind
      missingId = R.id.tv_nickname
      val tvNickname = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
      missingId = R.id.tv_offlineView
      val tvOfflineView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
      missingId = R.id.tv_people
      val tvPeople = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
      missingId = R.id.tv_period
      val tvPeriod = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
      missingId = R.id.tv_position
      val tvPosition = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
      missingId = R.id.tv_unit
      val tvUnit = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
      missingId = R.id.tv_userLevel
      val tvUserLevel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
      missingId = R.id.tv_value
      val tvValue = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
      binding = FragmentFeedbackReportBinding(
        mainLayout, appbar, ivAvatar, ivHeroRibbon, ivScrollToTop, myContent,
        mainLayout, pbLoading, recyclerUsers, chipTeamBinding, toolbar,
        tvNickname, tvOfflineView, tvPeople, tvPeriod, tvPosition,
        tvUnit, tvUserLevel, tvValue
      )
      return mainLayout
    }
    // getResourceName gives the full resource name of the missing ID, which makes the failure
    // message readable.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onResume() {
    super.onResume()
    AnswersUtils.logScreenView(this)
  }

  /**
   * The receiver is registered with NetworkStateReceiver's own filter, and onStop undoes this
   * registration.
   */
  override fun onStart() {
    super.onStart()
    activity?.registerReceiver(networkStateReceiver, NetworkStateReceiver.INTENT_FILTER)
  }

  override fun onStop() {
    super.onStop()
    // Listeners are cleared on every stop, so a retry action added after a network error lasts at
    // most until the fragment stops.
    networkStateReceiver.clearListeners()
    activity?.unregisterReceiver(networkStateReceiver)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    (binding.buttonSubmit as AppBarLayout).applyInsetter {
      type(statusBars = true) {
        padding()
      }
    }
    binding.recyclerCategories.applyInsetter {
      type(navigationBars = true) {
        padding()
      }
    }

    (binding.groupPayment as Toolbar).setOnMenuItemClickListener(::onMenuClickInfo)
    (binding.groupPayment as Toolbar).setNavigationOnClickListener {
      findNavController().navigateUp()
    }
    (binding.groupPayment as Toolbar).menu.findItem(R.id.action_filter)?.apply {
      isVisible = false
    }

    networkStateReceiver = NetworkStateReceiver()
    // The adapter type has to match the paging stream collected in observeViewModel and the
    // leaderboard subtype handled in setData.
    rankingAdapter = if (args.isIndividual) {
      // Tapping a user opens the public profile and passes user.uid under the key publicUserId.
      RankingUserAdapter { _, user ->
        findNavController().navigate(R.id.openPublicProfile, bundleOf("publicUserId" to user.uid))
      }
    } else {
      @Suppress("UNCHECKED_CAST")
      RankingTeamAdapter(BadgeAdapterCallback(7) as DiffUtil.ItemCallback<TeamLb>)
    }
    binding.recyclerCategories.adapter = rankingAdapter

    (binding.etValidity as ConstraintLayout).setOnClickListener {
      binding.recyclerCategories.stopScroll()
      viewModel.competitorPosition.value?.let {
        (binding.recyclerCategories.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
          (it - 1).coerceAtLeast(0),
          resources.getDimensionPixelSize(R.dimen.games_ranking_list_user_offset)
        )
      }
    }

    val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
      // Scroll-to-top button is only useful once the list has been scrolled
      (binding.etName as ImageView).isVisible = binding.recyclerCategories.canScrollVertically(-1)
    }
    // The scroll listener is added only while the list is attached to a window and removed when it
    // detaches, so it is never left on a view tree observer the list no longer belongs to.
    binding.recyclerCategories.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        v.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
      }

      override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
      }
    })

    (binding.etName as ImageView).setOnClickListener {
      binding.recyclerCategories.stopScroll()
      // The stop before scrolling halts any fling, so the jump is not overridden by ongoing
      // motion.
      binding.recyclerCategories.layoutManager?.scrollToPosition(0)
    }

    // Shared by both filter labels. The device counts as connected when the active network reports
    // a validated or internet capability; otherwise a snackbar is shown instead of the filter
    // dialog.
    val onPeriodOrPeopleClick = View.OnClickListener {
      val cm = it.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val capabilities = cm.activeNetwork?.let { network -> cm.getNetworkCapabilities(network) }
      val isConnected = capabilities != null &&
        (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
          capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
      if (isConnected) {
        findNavController().navigate(
          R.id.action_leaderboardFilterDialog,
          Bundle().apply {
            // The filter dialog receives the leaderboard type so it can offer matching choices.
            putBoolean("isIndividual", args.isIndividual)
          }
        )
      } else {
        Snackbar.make(binding.mainLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show()
      }
    }
    binding.tvAcceptsCardNegative.setOnClickListener(onPeriodOrPeopleClick)
    binding.tvAcceptsCardPositive.setOnClickListener(onPeriodOrPeopleClick)

    observeViewModel()
  }

  /**
   * A tap on info is consumed and returns true even when there is no discipline description to
   * show. Every other item returns false.
   */
  private fun onMenuClickInfo(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_info -> {
        val description =
          viewModel.leaderboard.value.data?.discipline?.disciplineDescription ?: return true
        MaterialAlertDialogBuilder(requireContext())
          .setMessage(description)
          .show()

        return true
      }
    }
    return false
  }

  private fun reload() {
    // Loads again with the same leaderboard ID and type; the collectors on the label flows call
    // this.
    viewModel.load(args.leaderboardId, args.isIndividual)
  }

  /**
   * Each launch below is a separate coroutine inside the block given to repeatOnViewStarted, so
   * the five streams are collected independently.
   */
  private fun observeViewModel() {
    repeatOnViewStarted {
      launch {
        // All three states pass their data to setData, so data already held stays on screen during
        // loading and after an error. The progress bar is visible only while the state is Loading.
        viewModel.leaderboard.collect {
          when (it) {
            is Success -> {
              setData(it.data)
              binding.pbLoading.isVisible = false
            }
            is Loading -> {
              setData(it.data)
              binding.pbLoading.isVisible = true
            }
            is Error -> {
              setData(it.data)
              binding.pbLoading.isVisible = false
              // A NO_NETWORK error maps to the no-connection message; every other error code shows
              // the general error text.
              val text = when (it.errorCode) {
                Resource.ErrorCode.NO_NETWORK -> R.string.no_connection
                else -> R.string.error_general
              }
              Snackbar.make(binding.mainLayout, text, Snackbar.LENGTH_LONG).show()
            }
          }
        }
      }
      launch {
        // Every period emission updates the label and reloads, so changing the filter fetches the
        // leaderboard again.
        viewModel.periodLabel.collect { period ->
          binding.tvAcceptsCardPositive.setText(period!!.toStringRes())
          reload()
        }
      }
      launch {
        // Team leaderboards always show the all-teams label whatever people value is emitted, but
        // each emission still reloads.
        viewModel.peopleLabel.collect { people ->
          binding.tvAcceptsCardNegative.setText(
            if (args.isIndividual) people!!.toStringRes() else R.string.filter_all_teams
          )
          reload()
        }
      }
      // Only the paging stream matching the adapter is collected. collectLatest cancels the
      // previous submitData when new PagingData arrives, and the safe cast makes a mismatched
      // adapter a no-op.
      launch {
        if (args.isIndividual) {
          viewModel.userRanking.collectLatest { pagingData ->
            (rankingAdapter as? RankingUserAdapter)?.submitData(pagingData)
          }
        } else {
          viewModel.teamRanking.collectLatest { pagingData ->
            (rankingAdapter as? RankingTeamAdapter)?.submitData(pagingData)
          }
        }
      }
      launch {
        // Only the refresh state is inspected, so errors from append or prepend loads raise no
        // message here.
        rankingAdapter.loadStateFlow.collectLatest { loadStates ->
          val refresh = loadStates.refresh
          if (refresh is LoadState.Error) {
            val error = refresh.error
            // For a no-network failure while the device is still offline, one retry action is
            // registered on the receiver. Clearing the listeners first keeps repeated errors from
            // stacking several retries.
            if (error is ResourceThrowable && error.errorCode == Resource.ErrorCode.NO_NETWORK) {
              Snackbar.make(binding.mainLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show()
              val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
              val capabilities = cm.activeNetwork?.let { network -> cm.getNetworkCapabilities(network) }
              val isConnected = capabilities != null &&
                (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                  capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
              if (!isConnected) {
                // Retry as soon as a network becomes available again
                networkStateReceiver.clearListeners()
                networkStateReceiver.addOnAvailableAction { rankingAdapter.retry() }
              }
            } else {
              // Any other refresh error, including a ResourceThrowable with a different code,
              // shows the general error message.
              Snackbar.make(binding.mainLayout, R.string.error_general, Snackbar.LENGTH_LONG).show()
            }
          }
        }
      }
    }
  }

  /**
   * A null leaderboard leaves the header and adapter untouched, but the connectivity check at the
   * end still runs on every call.
   */
  fun setData(leaderboard: Leaderboard?) {
    leaderboard?.let {
      (binding.groupPayment as Toolbar).title = it.name

      when (it) {
        is IndividualLeaderboard -> {
          // Header fields are filled only when the leaderboard has a user; otherwise the previous
          // values stay. The team chip is hidden either way.
          it.user?.let { user ->
            binding.placeSubtitle.text = user.nickname.orEmpty()
            (binding.groupSubcategory as TextView).text = user.formattedPosition
            (binding.tilValidity as TextView).text =
              NumberFormat.getNumberInstance(Locale.getDefault()).format(user.value).toString()
            (binding.recyclerSubcategories as TextView).text = user.unit

            (binding.etComment as ImageView).isVisible = user.hero
            binding.closeButton.loadAvatar(user.uid)
            val userLevel = user.level
            (binding.tilName as TextView).text = (userLevel ?: 0).coerceAtMost(99).toString()
          }
          (binding.groupCategory as ChipTeamBinding).rootView.isVisible = false
          // This cast relies on an individual leaderboard only arriving when args.isIndividual
          // created a RankingUserAdapter. notifyDataSetChanged rebinds every row against the new
          // leaderboard.
          val adapter = rankingAdapter as RankingUserAdapter
          adapter.leaderboard = it
          adapter.notifyDataSetChanged()
        }
        is TeamLeaderboard -> {
          val team = it.team
          binding.placeSubtitle.text = team.teamName
          (binding.groupSubcategory as TextView).text = team.formattedPosition
          (binding.tilValidity as TextView).text =
            NumberFormat.getNumberInstance(Locale.getDefault()).format(team.value).toString()
          (binding.recyclerSubcategories as TextView).text = team.unit

          (binding.etComment as ImageView).isVisible = false
          // Coil loads the team avatar circle-cropped and shows the placeholder while loading and
          // on failure. A null URL sets the placeholder directly without a request.
          val avatarPhotoUrl = team.avatarPhotoUrl
          if (avatarPhotoUrl != null) {
            SingletonImageLoader.get(binding.closeButton.context).enqueue(
              ImageRequest.Builder(binding.closeButton.context).apply {
                data(avatarPhotoUrl)
                target(binding.closeButton)
                placeholder(R.drawable.team_placeholder)
                error(R.drawable.team_placeholder)
                transformations(CircleCropTransformation())
              }.build()
            )
          } else {
            binding.closeButton.setImageResource(R.drawable.team_placeholder)
          }
          (binding.groupCategory as ChipTeamBinding).rootView.isVisible = true
          (binding.tilName as TextView).isVisible = false
          val adapter = rankingAdapter as RankingTeamAdapter
          adapter.leaderboard = it
          adapter.notifyDataSetChanged()
        }
      }
    }

    val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = cm.activeNetwork?.let { network -> cm.getNetworkCapabilities(network) }
    val isConnected = capabilities != null &&
      (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
    // The list is shown only when connected, and placeTitle takes its place when offline. This
    // check runs on every call, whatever the leaderboard state.
    binding.recyclerCategories.isVisible = isConnected
    binding.placeTitle.isVisible = !isConnected
  }

  /** A tap on a ranked user. */
  fun interface OnUserClickListener {
    /**
     * As the only abstract method of a fun interface, it can be supplied as a lambda that receives
     * both the tapped holder and its user.
     */
    fun onItemClick(holder: RecyclerView.ViewHolder, user: UserLB)
  }

  companion object
}
