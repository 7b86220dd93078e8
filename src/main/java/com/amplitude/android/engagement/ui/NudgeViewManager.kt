/*
 * Shows a nudge as a Compose overlay on the topmost view of the current activity's window, and
 * removes it again. The activity is held weakly and replaced on each resume by a listener
 * registered at construction. mount() builds a fresh ComposeView, drops any earlier one, and posts
 * the actual addView to the main looper once the root is attached. addComposeView() commits only
 * the most recent pending view. Text-input focus survives a remount through a flag plus Compose
 * state, and after dispose() mount() only logs a warning.
 */
package com.amplitude.android.engagement.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.ui.anchoring.findAnchorViews
import com.amplitude.android.engagement.ui.formfactors.AnimationCoordinator
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.Theme
import com.amplitude.android.engagement.util.AmplitudeLifecycleOwner
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NudgeViewManager(
    private val engagement: AmplitudeEngagementImpl,
    val nudge: Nudge,
    var stepIndex: Int,
    private val nudgeTheme: Theme,
    val carouselNavigationController: CarouselNavigationController,
    surveyResponses: Map<String, Any> = emptyMap()
) {
    /**
     * Set only once addComposeView has really added the view, so unmount removes nothing while an
     * add is still pending.
     */
    private var nudgeView: ComposeView? = null
    private var rootView: ViewGroup? = null
    /**
     * Non-null only while mount waits for the root to attach; invoking it detaches that listener.
     */
    private var removeOnAttachStateChangeListener: (() -> Unit)? = null
    /**
     * Identity token for the latest mount: a posted add whose view is no longer this one is
     * dropped, so a stale post never adds a second overlay.
     */
    private var pendingComposeView: ComposeView? = null
    /**
     * Copied into a mutable map so the caller's map is never changed.
     */
    private val surveyResponses = surveyResponses.toMutableMap()
    /**
     * Weak, so the manager does not keep a finished activity reachable; mount returns early once
     * it is cleared.
     */
    private var activityWeakReference: WeakReference<Activity>?
    private var disposed = false

    private val activityMonitorListener =
        object : AmplitudeEngagementActivityMonitor.ActivityMonitorListener() {
            override fun onActivityResumed(activity: Activity) {
                // Each resume replaces the target, so the next mount uses the most recently
                // resumed activity.
                activityWeakReference = WeakReference(activity)
            }
        }

    val repositionSubscribers = mutableListOf<(List<Rect>) -> Unit>()
    /**
     * Consumed by mount, which turns it into a bump of restoreKeyboardTrigger and then resets it.
     */
    var textInputHadFocusBeforeRecreate = false

    // Compose state trigger for keyboard restore during recomposition
    private val restoreKeyboardTrigger = mutableStateOf(0)

    // Track which text block should receive keyboard focus
    private val focusedTextBlockId = mutableStateOf<String?>(null)

    init {
        val activity = AmplitudeEngagementActivityMonitor.getActivity()
        this.activityWeakReference = activity?.let { WeakReference(it) }
        // Paired with the removal in dispose; until dispose runs, this manager stays reachable
        // from the monitor's listener list.
        AmplitudeEngagementActivityMonitor.activityMonitorListener.add(activityMonitorListener)
    }

    fun dispose() {
        // A second call only warns, so the listener removal and unmount are not repeated.
        if (disposed) {
            AmplitudeEngagementImpl.logger.warn("NudgeViewManager#dispose -- already disposed! variantId=${nudge.variantId}")
            return
        }
        AmplitudeEngagementImpl.logger.debug { "NudgeViewManager#dispose -- cleaning up nudge resources for variantId=${nudge.variantId}" }

        // Runs before the references are nulled, because unmount needs rootView and nudgeView to
        // remove the view.
        unmount()

        activityWeakReference?.clear()
        activityWeakReference = null
        rootView = null
        nudgeView = null
        repositionSubscribers.clear()
        textInputHadFocusBeforeRecreate = false // Reset keyboard restoration flag on cleanup
        focusedTextBlockId.value = null // Clear saved focus block ID
        AmplitudeEngagementActivityMonitor.activityMonitorListener.remove(activityMonitorListener)
        removeOnAttachStateChangeListener?.invoke()
        removeOnAttachStateChangeListener = null
        disposed = true
    }

    internal suspend fun findViewsWithSelector(selector: String): List<View> {
        // With no activity, returns at once without switching to the main dispatcher.
        val activity = this.activityWeakReference?.get() ?: return emptyList()
        // The view lookup runs on the main thread, and a null result becomes an empty list.
        return withContext(Dispatchers.Main) {
            findAnchorViews(activity, selector)
        } ?: emptyList()
    }

    fun mount() {
        // Guard against using a disposed manager
        if (disposed) {
            AmplitudeEngagementImpl.logger.warn("NudgeViewManager used after being disposed")
            return
        }

        // With no live activity, nothing is mounted and no error is raised.
        val activity = activityWeakReference?.get() ?: return

        // Composition local for engagement
        val localEngagement = LocalEngagement

        // Find the root view for mounting the compose view
        var currentRootView = activity.findViewById<ViewGroup>(android.R.id.content)

        // Go up the view hierarchy until we reach the actual root
        while (currentRootView.parent is ViewGroup) {
            val parent = currentRootView.parent as ViewGroup
            currentRootView = parent
        }

        // Example: focus was in a text block, so the flag is true; the trigger goes from 0 to 1,
        // the new composition sees the change and refocuses focusedTextBlockId, and clearing the
        // flag keeps a later mount from doing it again.
        if (textInputHadFocusBeforeRecreate) {
            restoreKeyboardTrigger.value += 1
            textInputHadFocusBeforeRecreate = false
        }
        val composeContent: @Composable () -> Unit = {
            CompositionLocalProvider(localEngagement provides engagement) {
                CompositionLocalProvider(LocalNudgeViewManager provides this) {
                    CompositionLocalProvider(
                        LocalKeyboardRestoreHost provides KeyboardRestoreHost(
                            onFocusGained = ::onTextInputFocusGained,
                            focusResetTrigger = restoreKeyboardTrigger,
                            focusedTextBlockId = focusedTextBlockId,
                            onFocusCleared = ::clearRestoreTrigger
                        )
                    ) {
                        NudgeTheme(this.nudgeTheme, false) {
                            // Carousel and single nudges both close through dismissNudge; only the
                            // carousel gets the navigation controller.
                            if (this.nudge.isCarousel) {
                                CarouselNudgeView(
                                    this.nudge,
                                    this.stepIndex,
                                    this.carouselNavigationController,
                                    onClose = { engagement.dismissNudge(this.nudge) }
                                )
                            } else {
                                NudgeView(
                                    this.nudge,
                                    this.stepIndex,
                                    onClose = { engagement.dismissNudge(this.nudge) }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Create compose view
        val currentCompose = ComposeView(activity).apply {
            setContent(composeContent)
        }
        // Must come after the new view is built but before pendingComposeView is set: it cancels
        // the previous pending add and removes the old view, whereas a later call would null the
        // new token.
        unmount()

        // Create lifecycle owner and assign it to the view
        val currentRoot = currentRootView
        val composeView = currentCompose
        pendingComposeView = composeView
        // Set up on the root before the compose view is added, since a ComposeView needs a
        // lifecycle owner in its tree to compose.
        val lifecycleOwner = AmplitudeLifecycleOwner(currentRoot, activity).apply {
            initRegistry()
            attachToViewHierarchy()
        }

        // Add view
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                AmplitudeEngagementImpl.logger.debug { "NudgeViewManager#mount() Root View attached to window $view" }
                // Schedule addView to run after the current layout pass completes.
                Handler(Looper.getMainLooper()).post {
                    addComposeView(currentRoot, composeView)
                }
            }

            override fun onViewDetachedFromWindow(view: View) {
                // View detached
                AmplitudeEngagementImpl.logger.debug { "NudgeViewManager#mount() Root View detached from window $view" }
            }
        }

        // Both branches post the add; only the unattached branch registers a listener that unmount
        // can remove.
        if (currentRoot.isAttachedToWindow) {
            // View already attached, add after current layout pass completes
            Handler(Looper.getMainLooper()).post {
                addComposeView(currentRoot, composeView)
            }
        } else {
            // View not attached, add listener and wait
            removeOnAttachStateChangeListener = {
                currentRoot.removeOnAttachStateChangeListener(attachListener)
            }
            AmplitudeEngagementImpl.logger.debug { "NudgeViewManager#mount() Root view not attached to window, registering listener" }
            currentRoot.addOnAttachStateChangeListener(attachListener)
        }
    }

    // Attaches the compose view to the root and remembers both for unmounting
    private fun addComposeView(root: ViewGroup, composeView: ComposeView) {
        // Drops adds left over from an earlier mount, or that arrive after unmount or dispose.
        if (disposed || pendingComposeView !== composeView) return
        pendingComposeView = null
        root.addView(composeView)
        rootView = root
        nudgeView = composeView
    }

    /**
     * Safe to call repeatedly; with nothing mounted it only clears the pending listener and pending
     * add, and resets the shared animation state.
     */
    internal fun unmount() {
        // Remove from root view
        removeOnAttachStateChangeListener?.invoke()
        removeOnAttachStateChangeListener = null
        pendingComposeView = null
        // Runs only when the view was actually added; a still-pending add was already cancelled
        // above.
        nudgeView?.let { view ->
            AmplitudeEngagementImpl.logger.debug { "NudgeViewManager#unmount -- removing nudge view $view" }
            rootView?.removeView(view)
            nudgeView = null
            rootView = null
        }
        // Resets the shared animation state even when nothing was mounted.
        AnimationCoordinator.shared.resetAllState()
    }

    /**
     * Called by the keyboard host when a text block gains focus, so the next mount knows to
     * restore focus there.
     */
    internal fun onTextInputFocusGained(blockId: String) {
        textInputHadFocusBeforeRecreate = true
        // Save focused block ID in Compose state for recreation
        focusedTextBlockId.value = blockId
    }

    /**
     * Called after focus was restored, so later remounts do not force the keyboard back.
     */
    internal fun clearRestoreTrigger() {
        // Clear flag after focus succeeded
        textInputHadFocusBeforeRecreate = false
        // Clear saved focus block ID
        focusedTextBlockId.value = null
    }
}
