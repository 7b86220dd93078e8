/*
 * Shows the notification step of the intro flow as a fragment whose layout is checked view by view
 * before a binding is built. It reaches its IntroViewModel through a factory fetched in onAttach,
 * so that lookup must happen before the view model is first read. The view model is scoped to the
 * parent fragment, so this slide advances the same intro state as the other slides. onViewCreated
 * adjusts insets and wires two buttons. Each button logs an analytics event and then moves the
 * flow forward, directly or after the permission launcher returns.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForLightBackground
import com.cyrolix.bikeapp.databinding.SlideLocationBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils.logEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils.logScreenView
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ui.intro.IntroViewModel
import dev.chrisbanes.insetter.applyInsetter

class NotificationSlide : Fragment(), AnalyticsScreen {
    /**
     * Set in onAttach; the factory lambda of the viewModels delegate below reads it lazily, so
     * touching viewModel before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelFactory
    /**
     * Owned by the parent fragment, so every slide hosted by the same parent gets one shared
     * IntroViewModel instance.
     */
    private val viewModel: IntroViewModel by viewModels(
        { requireParentFragment() },
        { factory },
    )
    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, before it is started; the callback ignores the result and always advances.
     */
    private val notificationLauncher =
        registerForActivityResult(FirebaseAuthUIActivityResultContract(4)) {
            viewModel.next()
        }

    /**
     * Assigned only in onCreateView, which onViewCreated relies on.
     */
    private lateinit var binding: SlideLocationBinding

    /**
     * Fixed identifier this slide exposes through AnalyticsScreen.
     */
    override val screenId: String
        get() = "IntroNotification"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the application object is not a BikeApp.
        factory = ((requireActivity().application) as BikeApp).component.viewModelFactory()

        enabledStatusBarAppearanceForLightBackground(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Not attached here; the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.slide_notification, container, false)
        // Holds the ID being checked, so a failed lookup names that exact view; if art is absent,
        // i is R.id.art when the throw runs.
        var i = R.id.allow
        val allow = ViewBindings.findChildViewById<MaterialButton>(root, R.id.allow)
        if (allow != null) {
            i = R.id.art
            val art = ViewBindings.findChildViewById<ImageView>(root, R.id.art)
            if (art != null) {
                i = R.id.description
                // Description, guideline, sheet background and title are only checked for presence
                // and are not kept in the binding.
                if (ViewBindings.findChildViewById<TextView>(root, R.id.description) != null) {
                    i = R.id.half_height_guideline
                    if (ViewBindings.findChildViewById<Guideline>(root, R.id.half_height_guideline) != null) {
                        i = R.id.sheet_background
                        if (ViewBindings.findChildViewById<FrameLayout>(root, R.id.sheet_background) != null) {
                            i = R.id.skip
                            val skip = ViewBindings.findChildViewById<MaterialButton>(root, R.id.skip)
                            if (skip != null) {
                                i = R.id.title
                                if (ViewBindings.findChildViewById<TextView>(root, R.id.title) != null) {
                                    // The layout root must be a ConstraintLayout or this cast
                                    // throws.
                                    binding = SlideLocationBinding(
                                        root as ConstraintLayout,
                                        allow,
                                        art,
                                        skip,
                                        1,
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(i))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this slide logs another screen view.
        logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Top margin follows the status bar height so the art is not drawn under it.
        binding.art.applyInsetter {
            type(statusBars = true) {
                margin(top = true)
            }
        }

        // Bottom padding keeps the allow button clear of the navigation bar.
        binding.allow.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }

        binding.allow.setOnClickListener {
            logEvent(
                GeneratedAnalyticsEvent(
                    "IntroFollow",
                    bundleOf("step_id" to "notification"),
                ),
            )
            // The notification permission only exists from Android 13 on
            if (Build.VERSION.SDK_INT >= 33) {
                // The launcher callback calls next once this request returns.
                notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Below API 33 there is nothing to request, so the flow advances at once.
                viewModel.next()
            }
        }
        binding.skip.setOnClickListener {
            logEvent(
                GeneratedAnalyticsEvent(
                    "IntroSkip",
                    bundleOf("step_id" to "notification"),
                ),
            )
            // Skip advances exactly as allow does; only the logged event name differs.
            viewModel.next()
        }
    }
}
