/*
 * Packs three unrelated click handlers into one View.OnClickListener. Each secondary constructor
 * stores its three arguments in first, second and third and sets classId, and onClick casts them
 * back according to classId. Case 0 gates the planner toggle on the tailored routes feature, case
 * 1 starts a competition signup, and any other value selects a feedback category.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.View
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvents
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionAdapter
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackCategoryAdapter
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackItem
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerToggleView
import com.cyrolix.bikeapp.ui.user.HeroUtils
import com.cyrolix.bikeapp.ui.utils.IntentUtils

/**
 * The no-argument constructor leaves classId at 0 and the lateinit fields unset, so onClick on
 * such an instance throws when it reads first. Only the secondary constructors fill these fields.
 */
class PlannerFragmentLambda7() : View.OnClickListener {
    var classId = 0
    lateinit var first: Any
    lateinit var second: Any
    lateinit var third: Any

    constructor(first: PlannerFragment, second: PlannerToggleView, third: (Boolean) -> Unit) : this() {
        this.classId = 0
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(first: Competition, second: CompetitionAdapter, third: CompetitionAdapter.CompetitionViewHolder) : this() {
        this.classId = 1
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(first: FeedbackCategoryAdapter, second: FeedbackItem, third: FeedbackCategoryAdapter.GuideCategoryViewHolder) : this() {
        this.classId = 2
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Each cast relies on classId matching the constructor that stored the fields. A mismatch
     * would throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun onClick(view: View) {
        when (this.classId) {
            0 -> {
                val fragment = this.first as PlannerFragment
                val view = this.second as PlannerToggleView
                val function = this.third as (Boolean) -> Unit
                // With the feature, the toggle flips and the callback gets the new checked state.
                // Without it, the view stays as it is, a dropdown banner anchored to it is shown,
                // and an ad view event is logged with the current source screen.
                if (fragment.persistentFeaturesRepository.hasTailoredRoutesFeature()) {
                    view.toggle()
                    function.invoke(view.isChecked)
                } else {
                    val requireContext = fragment.requireContext()
                    HeroUtils.createPlusDropdownBanner(
                        requireContext,
                        R.string.bralafen_plus_banner_advanced_planner,
                        PlannerFragmentLambda5(fragment, 2)
                    ).showAsDropDown(view)
                    AnswersUtils.logEvent(
                        AnalyticsEvents.PlusAdView,
                        Pair("screen_id", fragment.plannerViewModel.sourceScreenId),
                        Pair("content_id", AnalyticsProperties.PlusContentId.AdvanceRouteSettings)
                    )
                }
            }
            1 -> {
                val competition = this.first as Competition
                val competitionAdapter = this.second as CompetitionAdapter
                val competitionViewHolder = this.third as CompetitionAdapter.CompetitionViewHolder
                val signupPageURL = competition.signupPageURL
                // With no signup URL, signup happens inside the app: the competition id is added
                // to loadingItems, the import button becomes INVISIBLE (4) and the rides list
                // VISIBLE (0), and then the listener's signIn runs. Otherwise the URL opens in a
                // custom tab.
                if (signupPageURL == null) {
                    competitionAdapter.loadingItems.add(competition.id)
                    val binding = competitionViewHolder.binding
                    binding.buttonGpxImport.visibility = 4
                    binding.ridesList.visibility = 0
                    competitionViewHolder.competitionListener.signIn(competition)
                } else {
                    val context = competitionViewHolder.context
                    IntentUtils.openCustomTabs(context, signupPageURL)
                }
            }
            else -> {
                val feedbackCategoryAdapter = this.first as FeedbackCategoryAdapter
                val feedbackItem = this.second as FeedbackItem
                val guideCategoryViewHolder = this.third as FeedbackCategoryAdapter.GuideCategoryViewHolder
                // selectedItemId is set before notifyDataSetChanged, so every row rebinds against
                // the new selection. The item listener then receives the clicked item.
                feedbackCategoryAdapter.selectedItemId = feedbackItem.id
                feedbackCategoryAdapter.notifyDataSetChanged()
                guideCategoryViewHolder.itemListener.onItemClick(feedbackItem)
            }
        }
    }
}
