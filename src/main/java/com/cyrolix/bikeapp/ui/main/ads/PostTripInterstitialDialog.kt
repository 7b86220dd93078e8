/*
 * Full-screen dialog shown after a trip that loads a banner ad, or leaves at once for ride detail
 * when no ad is returned. When an ad arrives, a progress indicator counts down to zero while the
 * close control is hidden. The dialog is then made non-cancelable, and the banner frame is sized
 * to the ad's aspect ratio. Every exit goes through close(), which forwards this dialog's
 * navigation arguments to ride detail unchanged. The countdown animation is kept in a field so
 * that onStop can cancel it.
 */
package com.cyrolix.bikeapp.ui.main.ads

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.repeatOnViewStarted
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ads.UcAds
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.main.MainActivity
import dev.chrisbanes.insetter.applyInsetter

class PostTripInterstitialDialog : DialogFragment(), AnalyticsScreen {

    override val screenId = "InterstitialPostTrip"

    private lateinit var ads: UcAds
    private lateinit var binding: TripItemBinding
    private var animation: ValueAnimator? = null

    private val args: PostTripInterstitialDialogArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context is cast to BikeApp, so this dialog only attaches where the
        // application is a BikeApp.
        ads = (context.applicationContext as BikeApp).component.provideAdsProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame, combined with the app theme, lets the layout fill the screen rather than sit
        // in a framed dialog window.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_post_trip_interstitial, container, false)
        // Every child view is required; the first one missing from the layout fails the binding
        val bannerButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.banner_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner_button))
        val bannerFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner_frame)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner_frame))
        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close))
        val progressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_bar))
        val root = view as ConstraintLayout
        // The binding is built by hand from the views looked up above, with root passed both as
        // the root and as its last argument.
        binding = TripItemBinding(root, bannerButton, bannerFrame, closeButton, progressBar, root)

        // Only vertical margins follow the navigation bar insets, which keeps the bottom content
        // clear of the bar.
        view.applyInsetter {
            type(navigationBars = true) {
                margin(vertical = true, horizontal = false)
            }
        }

        // The binding's tripToStart field closes the dialog, while tripName and tripCharacteristic
        // both open the paywall.
        binding.tripToStart.setOnClickListener { close() }
        binding.tripName.setOnClickListener { onPlusClick() }
        binding.tripCharacteristic.setOnClickListener { onPlusClick() }
        repeatOnViewStarted {
            // A null ad means none is available, and the dialog skips straight to ride detail.
            val ad = ads.loadFullscreenBannerAd(inflater)
            if (ad != null) {
                // The countdown runs only while the indicator is visible. It animates from the
                // current progress down to 0, so 100 falls to 0 over ValueAnimator's default 300
                // ms.
                if (!progressBar.isGone) {
                    animation = ValueAnimator.ofInt(progressBar.progress, 0).apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener {
                            progressBar.progress = it.animatedValue as Int
                        }
                        addListener(
                            onStart = {
                                progressBar.show()
                                binding.tripToStart.visibility = View.INVISIBLE
                            },
                            onEnd = {
                                progressBar.hide()
                                binding.tripToStart.visibility = View.VISIBLE
                            },
                        )
                        start()
                    }
                }
                // Once an ad is showing, back and outside touches no longer dismiss the dialog.
                // Before that point, it is still cancelable.
                isCancelable = false

                val layoutParams = bannerFrame.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = ad.getAspectRatio()
                // Setting the params again makes the frame re-lay out with the ad's ratio.
                bannerFrame.layoutParams = layoutParams
                // The ad's own close control leads to the same ride-detail navigation as the
                // dialog's close.
                ad.setCloseOnClickListener { close() }
                ad.attachToFrame(bannerFrame)
            } else {
                close()
            }
        }
        return binding.rootView
    }

    /**
     * Starts MainActivity on the premium purchase screen and then logs the click. The dialog
     * itself stays in place.
     */
    private fun onPlusClick() {
        val context = requireContext()
        val openPremiumPurchase = MainGraphDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature)
        startActivity(MainActivity.buildOpenMainDirections(context, openPremiumPurchase, false))

        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "PlusAdClick",
                mapOf(
                    "content_id" to StringValue("interstitial_post_trip"),
                    "screen_id" to StringValue(screenId),
                ),
            )
        )
    }

    /**
     * Logs an ad view each time the view is created, which is separate from the screen view that
     * onResume logs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "PlusAdView",
                mapOf(
                    "content_id" to StringValue("interstitial_post_trip"),
                    "screen_id" to StringValue(screenId),
                ),
            )
        )
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    private fun close() {
        // Passes headerId, postTrip and rideJustFinished through under those keys, which the
        // ride-detail destination reads.
        findNavController().navigate(R.id.action_postTripInterstitial_to_rideDetailFragment, bundleOf("headerId" to args.headerId, "postTrip" to args.postTrip, "rideJustFinished" to args.rideJustFinished))
    }

    override fun onStop() {
        super.onStop()
        // Cancelling the animation also fires its end listener, which hides the indicator and
        // makes the close control visible again.
        animation?.cancel()
    }
}
