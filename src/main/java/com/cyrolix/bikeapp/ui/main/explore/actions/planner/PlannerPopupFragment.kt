/*
 * Base for planner popups that gate their controls on a feature check. onCreateView inflates the
 * binding, attaches the adapter, makes the dialog window background transparent, wires both click
 * listeners and decides enabled. onViewCreated then logs a plus-ad view when disabled and installs
 * Compose content that reads enabled and alwaysEnabled. enabled must therefore be settled in
 * onCreateView before onViewCreated runs.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.AndroidFontResourceLoader
import androidx.compose.ui.platform.ComposeView
import androidx.core.util.DebugUtils
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.databinding.ItemSavedPlanBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import kotlinx.coroutines.CoroutineScope

/**
 * screenId tags both analytics events. When alwaysEnabled is true, the feature check is skipped,
 * so the popup stays enabled and neither the badge nor the upgrade label appears.
 */
abstract class PlannerPopupFragment<T>(
    val screenId: String,
    val alwaysEnabled: Boolean
) : SelectorPopupFragment<T>() {

    lateinit var coroutineScope: CoroutineScope
    var isRoundTrip: Boolean? = null
    /**
     * Must be assigned before onCreateView when alwaysEnabled is false, because it is read there,
     * and reading an unset lateinit throws. With alwaysEnabled true, this class never reads it.
     */
    lateinit var persistentFeaturesRepository: PersistentConfigRepository

    constructor() : this("", false)

    /**
     * Starts true, and only onCreateView changes it. onViewCreated and PlannerPopupContentLambda
     * read the value decided there.
     */
    final override var enabled: Boolean = true
        private set

    final override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View {
        val binding = ItemSavedPlanBinding.inflate(inflater, container)
        // Stored so the getBinding() calls below and in onViewCreated reach this inflation.
        this.binding = binding
        (binding.tvSuitability as RecyclerView).adapter = adapter

        mDialog?.let { dialog ->
            dialog.window?.setBackgroundDrawable(
                DebugUtils.getDrawable(requireContext(), R.drawable.transparent)
            )
        }

        // Tapping challengeRowContent dismisses the popup through listener classId 0.
        getBinding().challengeRowContent.setOnClickListener(PlannerPopupClickListener(this, 0))

        // Set enabled based on feature flags
        this.enabled = if (!alwaysEnabled) persistentFeaturesRepository.hasTailoredRoutesFeature() else true

        // The label is visible only while the popup is disabled. Its listener below logs the
        // SignIn event and opens premium purchase, and tvSuitability is disabled in the same case.
        getBinding().tvDurationLabel.visibility = if (enabled) View.GONE else View.VISIBLE

        getBinding().tvSuitability.isEnabled = enabled
        getBinding().tvDurationLabel.setOnClickListener(PlannerPopupClickListener(this, 1))

        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logged on each view creation of a disabled popup, using the content id and screenId that
        // the label's SignIn event also sends.
        if (!enabled) {
            AnswersUtils.logEvent(
                AnalyticsEvent.PlusAd.View(
                    AnalyticsEvent.PlusAd.ContentId.AdvanceRouteSettings,
                    screenId
                )
            )
        }

        (getBinding().tvSuitabilityUnit as ComposeView).setViewCompositionStrategy(
            AndroidFontResourceLoader
        )
        // The root content uses classId 0, so the theme wraps the badge stage built from this same
        // fragment.
        val composeView = getBinding().tvSuitabilityUnit as ComposeView
        val compositeLifecycle = PlannerPopupContentLambda(this, 0)
        composeView.setContent(
            ComposableLambdaImpl(-1537210777, compositeLifecycle, true)
        )
    }
}
