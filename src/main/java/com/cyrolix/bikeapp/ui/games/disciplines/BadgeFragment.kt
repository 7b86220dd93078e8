/*
 * Renders the detail screen for one badge: it builds the view binding by hand from the inflated
 * layout, then loads the badge through a view model and shows its name, description, two images
 * and progress toward the next level. onAttach must run first because it sets the factory that the
 * view model delegate reads, and onCreateView fills the binding that onViewCreated and showBadge
 * use. onViewCreated collects viewModel.badge inside repeatOnViewStarted and starts fetchBadge
 * with the navigation arguments. Each emitted non-null Badge goes to showBadge, which also shows
 * the share item, hidden at first, once the badge level is above zero.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings

import coil3.load

import com.google.android.material.appbar.AppBarLayout
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.databinding.FragmentBadgeBinding
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils

import dev.chrisbanes.insetter.applyInsetter

import kotlinx.coroutines.launch

class BadgeFragment : Fragment(), AnalyticsScreen {
  /**
   * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException
   * because it is lateinit.
   */
  lateinit var binding: FragmentBadgeBinding

  /**
   * Identifier reported through AnalyticsScreen; AnswersUtils.logScreenView receives this fragment
   * on every resume.
   */
  override val screenId: String = "BadgeDetail"

  lateinit var factory: ViewModelFactory
  /**
   * Created lazily on first access, which happens in onViewCreated, after onAttach has assigned
   * factory.
   */
  private val viewModel: BadgeViewModel by viewModels { factory }
  /**
   * Supplies badgeId, userId and priority, which onViewCreated passes on to fetchBadge.
   */
  private val args: BadgeFragmentArgs by navArgs()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast needs the Application to be BikeApp, otherwise it throws ClassCastException.
    factory = (requireActivity().application as BikeApp).component.viewModelFactory()
    enabledStatusBarAppearanceForDarkBackground()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_badge, container, false)
    // Each lookup throws the exception built by missingId if the layout lacks that id, so a
    // renamed or removed view fails here, at inflation, rather than later at use.
    val appbar: AppBarLayout =
      ViewBindings.findChildViewById(view, R.id.appbar) ?: throw missingId(view, R.id.appbar)
    val badgeBackground: View =
      ViewBindings.findChildViewById(view, R.id.badgeBackground)
        ?: throw missingId(view, R.id.badgeBackground)
    val badgeBottomPadding: Space =
      ViewBindings.findChildViewById(view, R.id.badgeBottomPadding)
        ?: throw missingId(view, R.id.badgeBottomPadding)
    val badgeLayoutView: View =
      ViewBindings.findChildViewById(view, R.id.badge_layout)
        ?: throw missingId(view, R.id.badge_layout)
    // Wraps the included badge layout; showBadge loads the logo into its rootView and the gear
    // image into tvLink.
    val badgeLayout = ItemUrlBinding.bind(badgeLayoutView)
    val guidelineProgressEnd: Guideline =
      ViewBindings.findChildViewById(view, R.id.guideline_progressEnd)
        ?: throw missingId(view, R.id.guideline_progressEnd)
    val guidelineProgressStart: Guideline =
      ViewBindings.findChildViewById(view, R.id.guideline_progressStart)
        ?: throw missingId(view, R.id.guideline_progressStart)
    val mainLayout: ConstraintLayout =
      ViewBindings.findChildViewById(view, R.id.main_layout)
        ?: throw missingId(view, R.id.main_layout)
    val pbLoading: ContentLoadingProgressBar =
      ViewBindings.findChildViewById(view, R.id.pb_loading)
        ?: throw missingId(view, R.id.pb_loading)
    val progressBadge: ProgressBar =
      ViewBindings.findChildViewById(view, R.id.progress_badge)
        ?: throw missingId(view, R.id.progress_badge)
    val progressBarBadge: ProgressBar =
      ViewBindings.findChildViewById(view, R.id.progressBar_badge)
        ?: throw missingId(view, R.id.progressBar_badge)
    val scrollView: NestedScrollView =
      ViewBindings.findChildViewById(view, R.id.scrollView)
        ?: throw missingId(view, R.id.scrollView)
    val spaceBottomPadding: Space =
      ViewBindings.findChildViewById(view, R.id.space_bottomPadding)
        ?: throw missingId(view, R.id.space_bottomPadding)
    val toolbar: Toolbar =
      ViewBindings.findChildViewById(view, R.id.toolbar) ?: throw missingId(view, R.id.toolbar)
    val tvBadgeDescription: TextView =
      ViewBindings.findChildViewById(view, R.id.tv_badgeDescription)
        ?: throw missingId(view, R.id.tv_badgeDescription)
    val tvBadgeTitle: TextView =
      ViewBindings.findChildViewById(view, R.id.tv_badgeTitle)
        ?: throw missingId(view, R.id.tv_badgeTitle)
    val tvCurrentValue: TextView =
      ViewBindings.findChildViewById(view, R.id.tv_currentValue)
        ?: throw missingId(view, R.id.tv_currentValue)
    val tvMaxValue: TextView =
      ViewBindings.findChildViewById(view, R.id.tv_maxValue)
        ?: throw missingId(view, R.id.tv_maxValue)
    // The root must be a CoordinatorLayout or the cast throws; the arguments follow the binding
    // constructor's parameter order.
    binding =
      FragmentBadgeBinding(
        view as CoordinatorLayout,
        appbar,
        badgeBackground,
        badgeLayout,
        mainLayout,
        pbLoading,
        progressBadge,
        progressBarBadge,
        toolbar,
        tvBadgeDescription,
        tvBadgeTitle,
        tvCurrentValue,
        tvMaxValue,
      )
    return view
  }

  /**
   * Builds the exception with the full resource name of the id, which makes the layout mismatch
   * readable in the stack trace.
   */
  private fun missingId(view: View, id: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

  override fun onResume() {
    super.onResume()
    // Runs on each resume, so coming back to this screen from the background logs the view again.
    AnswersUtils.logScreenView(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Status bar height becomes top padding on the app bar, and navigation bar height becomes
    // bottom padding on the main layout, so neither is drawn under system bars.
    binding.appbar.applyInsetter {
      type(statusBars = true) { padding(top = true) }
    }
    binding.mainLayout.applyInsetter {
      type(navigationBars = true) { padding(bottom = true) }
    }

    (binding.toolbar as Toolbar).apply {
      inflateMenu(R.menu.menu_badge_details)
      // Stays hidden until showBadge receives a badge whose badgeLevel is above zero.
      menu.findItem(R.id.action_share).isVisible = false
      setOnMenuItemClickListener { menu ->
        when (menu.itemId) {
          // Returning true marks the share click as handled; any other item returns false and
          // falls through.
          R.id.action_share -> true
          else -> false
        }
      }
      repeatOnViewStarted {
        launch {
          // Resources whose data is null are skipped, so the last badge shown stays on screen
          // while a new load runs.
          viewModel.badge.collect { resource -> ((resource as Resource<*>).data as Badge?)?.let { showBadge(it) } }
        }
      }

      setNavigationOnClickListener { findNavController().navigateUp() }

      // badgeId is passed as the progress type and priority as the category, in fetchBadge's
      // order: userId, progressType, category.
      val progressType = args.badgeId
      val userId = args.userId
      val category = args.priority

      // Restart loading, dropping any load still in flight
      viewModel.loadBadgeJob?.cancel()
      // Launched in viewModelScope, so it outlives this view; keeping the job lets the next
      // onViewCreated cancel it before starting again.
      viewModel.loadBadgeJob =
        viewModel.viewModelScope.launch {
          viewModel.fetchBadge(userId, progressType, category)
        }
    }
  }

  fun showBadge(badge: Badge) {
    val badgeLevel = badge.badgeLevel
    val currentValue = badge.currentValue
    val maxValue = badge.nextLevelValue
    // Flag 0 is the legacy HTML mode; a null name leaves the toolbar and title text empty.
    val title = badge.name?.let { Html.fromHtml(it, 0) }

    (binding.toolbar as Toolbar).menu.findItem(R.id.action_share).isVisible = badgeLevel > 0
    (binding.toolbar as Toolbar).title = title

    ((binding.badgeLayout as ItemUrlBinding).rootView as AppCompatImageView).load(badge.logoURL)
    ((binding.badgeLayout as ItemUrlBinding).tvLink as AppCompatImageView).load(badge.gearURL)

    binding.tvBadgeTitle.text = title
    binding.tvBadgeDescription.text = badge.description?.let { Html.fromHtml(it, 0) }

    // Example: currentValue 30 and nextLevelValue 120 give 0.25, shown as 25. A zero max with a
    // positive current gives Infinity, clamped to 1 and shown as 100; zero over zero gives NaN,
    // which the clamp keeps and toInt turns into 0.
    var progress = currentValue.toFloat() / maxValue.toFloat()
    progress = progress.coerceIn(0.0f, 1.0f)
    (binding.progressBarBadge as ProgressBar).progress = (progress * 100).toInt()

    // Shows the raw values, not the percentage used for the bar.
    binding.tvCurrentValue.text = "$currentValue"
    binding.tvMaxValue.text = "$maxValue"
  }
}
