/*
 * A frameless, translucent DialogFragment that shows a promotion through Compose. onCreateView
 * turns the navigation args into an expiry Instant and a promotion type, and registers a
 * repeatOnViewStarted job bound to that expiry. It then either navigates straight back or logs an
 * analytics view and composes PromotionContent.
 */
package com.cyrolix.bikeapp.ui.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.BoundsHelperApi24Impl
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import coil3.util.toAnalytics
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import io.ktor.util.findNavController
import kotlin.time.Clock
import kotlin.time.Instant
import kotlin.uuid.repeatOnViewStarted
import kotlinx.coroutines.flow.FlowKt_DelaySampleClosure2x1x1

class PromotionDialog : DialogFragment() {
    /**
     * The args are read lazily from navigation arguments, and PromotionContent reads the prices
     * from them as well.
     */
    val args: PromotionDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val validUntilTime = Instant.fromEpochMilliseconds(args.validUntilEpochMillis)
        val promotionType = args.promotionType
        this.repeatOnViewStarted(FlowKt_DelaySampleClosure2x1x1(validUntilTime, this, 1))
        val view = ComposeView(requireContext())
        // The promotion counts as expired when the clock reaches validUntilTime exactly, for
        // example when now equals validUntilEpochMillis. In that case an empty ComposeView is
        // still returned.
        if (promotionType == NoPromotion || Clock.System.now() >= validUntilTime) {
            findNavController().navigateUp()
        } else {
            view.setViewCompositionStrategy(BoundsHelperApi24Impl.`INSTANCE$3`)
            val promotion = promotionType.toAnalytics()
            // The event is logged each time the view is created, so recreating the view logs a
            // second PromotionPopupViewed.
            AnswersUtils.logEvent(
                AnalyticsEvent.PlusAd.View(
                    mapOf("promotion" to StringValue(promotion.propertyValue)),
                    "PromotionPopupViewed"
                )
            )
            // Variant 0 is the root that applies the theme before the screen is drawn.
            view.setContent(ComposableLambdaImpl(PromotionContent(promotionType, validUntilTime, this, 0), true, -261821564))
        }
        return view
    }
}
