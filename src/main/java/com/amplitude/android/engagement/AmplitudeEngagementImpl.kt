/*
 * Connects native Android UI events to a JavaScript engagement runtime owned by ContextManager.
 * Nudge actions, link taps, deep links, screen changes and lifecycle commands are serialized to
 * JSON and sent as JS expression strings through evaluateAsync. The foreground activity's window
 * callback is also wrapped so touch events feed rage-tap, inactivity and element-tap detectors,
 * whose callbacks publish messages on the JS message bus. Wrapping is redone after layout passes
 * and on process resume, and undone on pause and shutdown. Two stored undo lambdas make this
 * possible: one holds the layout listener and one holds the original window callback.
 */
package com.amplitude.android.engagement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewTreeObserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.amplitude.android.engagement.bridge.ContextManager
import com.amplitude.android.engagement.plugin.AmplitudeEngagementPlugin
import com.amplitude.android.engagement.plugin.ElementTapDetector
import com.amplitude.android.engagement.plugin.InactiveUserDetector
import com.amplitude.android.engagement.plugin.RageTapDetector
import com.amplitude.android.engagement.plugin.SmartInteractionsWindowCallback
import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.ui.DebugOverlayManager
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.utils.json
import com.amplitude.core.platform.Plugin

import java.lang.ref.WeakReference
import java.util.Objects

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString

import org.json.JSONObject

/**
 * Instance state is touched from main-thread posts and from the detector callbacks, so the maps
 * and undo lambdas are expected to be used on the main thread.
 */
internal class AmplitudeEngagementImpl
    @JvmOverloads
    constructor(
        context: Context,
        private val apiKey: String,
        private val options: AmplitudeInitOptions,
    ) : AmplitudeEngagement {
        // Holds the nudge currently being simulated, exposed read-only through simulationContext;
        // shutdown resets it to null.
        private val _simulationContext = MutableStateFlow<Nudge?>(null)
        internal val simulationContext: StateFlow<Nudge?> = _simulationContext.asStateFlow()

        // Both detectors are created on first access, which happens in init through
        // setupSmartInteractionCallbacks, before any touch can reach them.
        private val rageTapDetector by lazy { RageTapDetector() }
        private val inactiveUserDetector by lazy { InactiveUserDetector() }
        private val contextManager: ContextManager
        private val debugOverlayManager by lazy {
            DebugOverlayManager(this)
        }
        // Undo action for the global layout listener this instance attached. It is non-null only
        // while a listener is attached and is invoked before a new one is added, so at most one
        // listener from this instance is registered.
        private var removeGlobalLayoutListener: (() -> Unit)? = null
        // Undo action for the current window-callback wrap. It nulls itself when run, so invoking
        // it twice restores only once.
        private var restoreOriginalWindowCallback: (() -> Unit)? = null
        // Disposed and emptied on the main thread during shutdown.
        private val activeNudgeViewManagers = mutableMapOf<Int, NudgeViewManager>()

        // Storage for active carousel controllers
        private val carouselNavigationControllers = mutableMapOf<String, CarouselNavigationController>()
        private val localStorage: LocalStorage
        private val applicationContext: WeakReference<Context>

        // Order matters here: the log level is set before the first log, and contextManager exists
        // before any callback can call evaluateAsync. setupSmartInteractionCallbacks also runs
        // before any window is wrapped, so detectors never fire without a callback.
        init {
            applicationContext = WeakReference(context.applicationContext)
            // requireNonNull throws a NullPointerException when there is no application context,
            // which aborts construction.
            val nonNullContext = Objects.requireNonNull<Context>(context.applicationContext)
            logger.setLevel(options.logLevel)
            localStorage = LocalStorage(nonNullContext)
            logger.debug { "AmplitudeEngagement.sdk#init()" }
            contextManager = ContextManager(Objects.requireNonNull(context.applicationContext), this)

            // Set up callbacks for smart interactions
            setupSmartInteractionCallbacks()

            // Register activity monitor listener
            val activityListener =
                ActivityMonitorListener { activity, _ ->
                    registerViewHierarchyMutationListener(activity)
                }
            // Every later activity change re-attaches the layout listener to that activity's decor
            // view.
            AmplitudeEngagementActivityMonitor.activityMonitorListener.add(activityListener)

            // Register view hierarchy mutation listener
            registerViewHierarchyMutationListener(AmplitudeEngagementActivityMonitor.getActivity())

            // Inject smart interactions window callback for current activity
            Handler(Looper.getMainLooper()).postDelayed({
                // With ssInjectWithGlobalListener false, injectSmartInteractionsCallbackIfNeeded
                // waits another 1000 ms. The first wrap therefore lands about 1.1 s after
                // construction, 100 ms here plus 1000 ms there.
                injectSmartInteractionsCallbackIfNeeded(AmplitudeEngagementActivityMonitor.getActivity(), false)
            }, 100)

            // Register process lifecycle observer
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                PassiveLifecycleObserver(WeakReference(this)),
            )
        }

        // Sends the nudge as a JSON object literal to the JS dismissNudge. If serialization
        // throws, the failure is logged and no JS is evaluated.
        internal fun dismissNudge(nudge: Nudge) {
            logger.debug { "CloseNudge($nudge)" }

            val nudgeJson =
                try {
                    json.encodeToString(nudge)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: $e")
                    return
                }

            val javascriptCode = "globalThis.nudgeActions.dismissNudge($nudgeJson)"
            contextManager.evaluateAsync(javascriptCode)
        }

        // Both meta and action must serialize, or nothing is sent. A null action encodes as the
        // JSON text null, so variantId 7 with no action gives execNudgeAction(7, null, {...meta}).
        internal fun execNudgeAction(
            variantId: Int,
            action: Action?,
            meta: ButtonMeta,
        ) {
            logger.debug { "ExecNudgeAction($variantId, $action, $meta)" }

            val metaJson =
                try {
                    json.encodeToString(meta)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: $e")
                    null
                }

            if (metaJson != null) {
                // Serialize the action to JSON string
                val actionJson =
                    try {
                        json.encodeToString(action)
                    } catch (e: Exception) {
                        logger.warn("Failed to serialize to JSON string: $e")
                        null
                    }

                if (actionJson != null) {
                    val js =
                        """
                        globalThis.nudgeActions.execNudgeAction($variantId, $actionJson, $metaJson)
                        """.trimIndent()

                    // The result of the evaluation is ignored.
                    contextManager.evaluateAsync(js) { }
                }
            }
        }

        // A new plugin wrapping this instance is created on each call.
        override fun getPlugin(): Plugin = AmplitudeEngagementPlugin(this)

        // The url is encoded as a JSON string literal so quotes and backslashes are escaped inside
        // the JS. A null url, or one that fails to encode, becomes the JS literal undefined; for
        // example, indices 2 and 0 with no url give handleLinkTap(2, 0, undefined).
        internal fun handleLinkTap(
            componentIndex: Int,
            textIndex: Int,
            url: String?,
        ) {
            logger.debug { "HandleLinkTap($componentIndex, $textIndex, $url)" }

            val jsonArg =
                url?.let {
                    try {
                        json.encodeToString<String>(it)
                    } catch (e: Exception) {
                        logger.warn("Failed to serialize to JSON string: $e")
                        null
                    }
                } ?: "undefined"

            val callFunction =
                buildString {
                    append("globalThis.nudgeActions.handleLinkTap(")
                    append(componentIndex)
                    append(", ")
                    append(textIndex)
                    append(", ")
                    append(jsonArg)
                    append(")")
                }

            contextManager.evaluateAsync(callFunction)
        }

        fun refresh() {
            logger.debug { "AmplitudeEngagement.sdk#refresh()" }
            contextManager.evaluateAsync("window.engagement.refresh()") { }
        }

        // The JS side is told to shut down first. Native teardown is posted to the main thread
        // because it touches views and the window callback.
        override fun shutdown() {
            logger.debug { "AmplitudeEngagement.sdk#shutdown()" }

            contextManager.evaluateAsync("window.engagement.shutdown()")

            Handler(Looper.getMainLooper()).post {
                // Dispose all active nudge view managers
                activeNudgeViewManagers.toMap().values.forEach { nudgeViewManager ->
                    try {
                        nudgeViewManager.dispose()
                    } catch (e: Exception) {
                        logger.error("Error cleaning up nudge view manager during cleanup: $e")
                    }
                }
                activeNudgeViewManagers.clear()

                // Clean up debug overlay
                debugOverlayManager.dispose()
                _simulationContext.value = null

                // Clean up smart interaction detectors
                resetSmartInteractions()
            }
        }

        // The screen name becomes href, with empty pathname and search, mimicking a browser
        // location. The JSON text is then quoted again, so JS receives a string rather than an
        // object. For example, "Home" yields
        // screen("{\"href\":\"Home\",\"pathname\":\"\",\"search\":\"\"}"), sent 1000 ms later.
        override fun screen(name: String) {
          logger.debug { "AmplitudeEngagement.sdk#screen($name)" }
          val location =
            JSONObject().apply {
              put("href", name)
              put("pathname", "")
              put("search", "")
            }
          val trackingJsonString = location.toString()
          Handler(Looper.getMainLooper()).postDelayed(
            {
              val message = "window.engagement.screen(${JSONObject.quote(trackingJsonString)})"
              contextManager.evaluateAsync(message)
            },
            1000,
          )
        }

        // Rage-tap and inactivity callbacks repost to the main looper before evaluating. The
        // element-tap callback evaluates on whatever thread the detector calls it from. Because
        // elementTapDetector lives in the companion, the most recently set-up instance owns its
        // callback.
        private fun setupSmartInteractionCallbacks() {
            rageTapDetector.rageTapCallback = { _ ->
                Handler(Looper.getMainLooper()).post {
                    contextManager.evaluateAsync("window.engagement._.messageBus.publish('rage_click')")
                }
            }
            inactiveUserDetector.inactiveUserCallback = {
                Handler(Looper.getMainLooper()).post {
                    contextManager.evaluateAsync("window.engagement._.messageBus.publish('user_inactive')")
                }
            }
            elementTapDetector.elementTapCallback = { context ->
                contextManager.evaluateAsync(
                    "window.engagement._.messageBus.publish('element_tap', ${context.toJsonElement()})",
                )
            }
        }

        // A null activity, window or decor view leaves any existing listener untouched. Otherwise
        // the old listener is removed and a new one is attached, so each layout pass calls
        // refreshSmartInteractions.
        private fun registerViewHierarchyMutationListener(activity: Activity?) {
            logger.debug { "AmplitudeEngagement.sdk#registerViewHierarchyMutationListener()" }

            val observer = activity?.window?.decorView?.viewTreeObserver
            if (observer != null) {
                logger.debug { "-- activity has view tree observer, re-registering" }
                removeGlobalLayoutListener?.invoke()
                removeGlobalLayoutListener = null

                val listener = ViewTreeObserver.OnGlobalLayoutListener { refreshSmartInteractions() }
                observer.addOnGlobalLayoutListener(listener)
                removeGlobalLayoutListener = { observer.removeOnGlobalLayoutListener(listener) }
            }
        }

        // The debug JS is evaluated and its result discarded. With the default true, re-wrapping
        // happens immediately, which is the path used on layout passes and process resume.
        private fun refreshSmartInteractions(ssInjectWithGlobalListener: Boolean = true) {
            contextManager.evaluateAsync("globalThis.smartInteractionsDebug ? globalThis.smartInteractionsDebug() : {}") { }
            val activity = AmplitudeEngagementActivityMonitor.getActivity()
            injectSmartInteractionsCallbackIfNeeded(activity, ssInjectWithGlobalListener)
        }

        // A null activity falls back to the monitor's current activity; if there is still none, a
        // warning is logged and nothing is wrapped.
        private fun injectSmartInteractionsCallbackIfNeeded(
            activity: Activity? = null,
            ssInjectWithGlobalListener: Boolean = true,
        ) {
            val targetActivity = activity ?: AmplitudeEngagementActivityMonitor.getActivity()
            if (targetActivity == null) {
                logger.warn("No activity available for smart interactions injection")
                return
            }

            if (ssInjectWithGlobalListener) {
                // Wrap the window callback right away
                handleActivityWindow(targetActivity)
            } else {
                // Wrap the window callback after a delay
                Handler(Looper.getMainLooper()).postDelayed({
                    handleActivityWindow(targetActivity)
                }, 1000)
            }
        }

        /**
         * Wraps the activity window's callback with the smart interactions callback
         */
        private fun handleActivityWindow(targetActivity: Activity) {
            // logger.warn returns Unit, so a missing window logs and returns in one expression.
            val window = targetActivity.window ?: return logger.warn("Failed to find window for smart interactions injection")
            val callback = window.callback
            // This check stops wrappers from stacking, since layout passes call this method
            // repeatedly.
            if (callback is SmartInteractionsWindowCallback) {
                // already wrapped
                return
            }

            // Any earlier wrap, possibly on another activity's window, is restored first, so only
            // one window stays wrapped at a time.
            restoreOriginalWindowCallback?.invoke()
            // If the window has no callback, nothing is wrapped.
            val originalCallback = WeakReference(window.callback).get() ?: return
            // Each touch goes to the rage-tap detector, then resets inactivity, then goes to
            // element-tap detection, in that order.
            val smartInteractionsCallback: (MotionEvent) -> Unit = { event ->
                rageTapDetector.onTouchEvent(event)
                inactiveUserDetector.onUserInteraction()
                elementTapDetector.onTouchEvent(event)
            }
            val smartWindowCallback = SmartInteractionsWindowCallback(originalCallback, smartInteractionsCallback)
            window.callback = smartWindowCallback
            // The closure captures this window and its original callback, so restoring works even
            // after another activity becomes current.
            restoreOriginalWindowCallback = {
                // Restore the original callback
                window.callback = originalCallback
                restoreOriginalWindowCallback = null
            }

            logger.debug("Injected smart interactions window callback successfully")
        }

        // This unwraps the window, clears detector state and timers, and resets the grace-period
        // flag. The element-tap callback is dropped and then all three callbacks are reassigned,
        // so the detectors work again if wrapping resumes.
        private fun resetSmartInteractions() {
            logger.debug { "AmplitudeEngagement.sdk[internal]#resetSmartInteractions()" }

            // Clear smart interactions callback
            restoreOriginalWindowCallback?.invoke()

            rageTapDetector.resetState()

            // Stop the inactivity and grace period timers
            inactiveUserDetector.cleanup()
            inactiveUserDetector.isPastGracePeriod = false

            elementTapDetector.elementTapCallback = null

            // Re-setup callbacks
            setupSmartInteractionCallbacks()
        }

        // Uses a weak reference so the process-wide lifecycle does not keep this instance alive;
        // once it is collected, resume and pause are ignored. Process resume and pause correspond
        // to the app entering and leaving the foreground.
        private class PassiveLifecycleObserver(
            private val contextManagerRef: WeakReference<AmplitudeEngagementImpl>,
        ) : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                contextManagerRef.get()?.refreshSmartInteractions()
            }

            override fun onPause(owner: LifecycleOwner) {
                contextManagerRef.get()?.antiRefreshSmartInteractions()
            }
        }

        // Removes the layout listener and unwraps the window. After this, wrapping returns only
        // through onResume or an activity-change event.
        private fun antiRefreshSmartInteractions() {
            contextManager.evaluateAsync("globalThis.smartInteractionsDebug ? globalThis.smartInteractionsDebug() : {}") { result ->
                logger.debug { "window.smartInteractionsDebug(): $result" }
            }
            removeGlobalLayoutListener?.invoke()
            removeGlobalLayoutListener = null
            restoreOriginalWindowCallback?.invoke()
        }

        override fun handleLinkIntent(intent: Intent): Boolean {
            logger.debug { "HandleLinkIntent($intent)" }
            val data = intent.data
            if (data != null) {
                val scheme = data.scheme
                val host = data.host

                if (scheme == null || !scheme.startsWith("amp-") || host != "gs") {
                    return false
                }

                fun qp(k: String) = data.getQueryParameter(k)
                // A preview path whose second segment is not an integer yields null and falls
                // through to the share-link check. That check fails because the first segment is
                // "preview", so the method returns false.
                val debugVariantId =
                    if (data.pathSegments?.getOrNull(0) == "preview") {
                        data.pathSegments?.getOrNull(1)?.toIntOrNull()
                    } else {
                        null
                    }

                if (debugVariantId != null) {
                    // handle debugging - let the JS SDK handle this by invoking the debug function with the variant ID
                    logger.debug { "StartNudgeDebugSession($debugVariantId)" }

                    val JavaScriptStartNudgeDebug =
                        "window.engagement._startNudgeDebug({ nudge: { variantId: $debugVariantId } })"
                    contextManager.evaluateAsync(JavaScriptStartNudgeDebug) { }
                    return true
                } else if (data.pathSegments?.getOrNull(0) == "share-link") {
                    // A missing or blank gs-key returns false. Otherwise the first character is
                    // dropped, so "x123" is sent as the JSON string "123".
                    val gsQueryValue = qp("gs-key")
                    if (!gsQueryValue.isNullOrBlank()) {
                        val dropFirstCharacter = gsQueryValue.drop(1)

                        val gsQueryJson =
                            try {
                                json.encodeToString<String>(dropFirstCharacter)
                            } catch (e: Exception) {
                                logger.warn("Failed to serialize to JSON string: $e")
                                null
                            }
                        val javascriptString = "globalThis.shareLinkActions.handleShareLink($gsQueryJson)"
                        contextManager.evaluateAsync(javascriptString) { }
                        return true
                    }
                }
            }
            return false
        }

        // These are shared by every instance in the process, including the element-tap detector
        // and its single callback slot.
        companion object {
            private val logger = AmplitudeEngagementLogger()
            private val elementTapDetector by lazy { ElementTapDetector() }
        }
    }
