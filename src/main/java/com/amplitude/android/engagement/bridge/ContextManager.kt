/*
 * Owns one QuickJS context and the dedicated handler thread on which it is created and evaluated.
 * The constructor blocks until that thread has created the context, registered the global bridges
 * and console, evaluated the engagement.js asset, called window.engagement.init and registered the
 * nudge service functions. If that setup throws, the thread is stopped and the Throwable is
 * rethrown to the constructing caller. Afterwards evaluateAsync queues scripts on the same thread,
 * so they run one at a time in the order they were posted; AsyncNativeBridge uses it to deliver
 * its replies.
 */
package com.amplitude.android.engagement.bridge

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.handlers.FetchHandler
import com.amplitude.android.engagement.bridge.handlers.HideDebugToolbarHandler
import com.amplitude.android.engagement.bridge.handlers.IsElementVisibleHandler
import com.amplitude.android.engagement.bridge.handlers.ShowDebugToolbarHandler
import com.amplitude.android.engagement.utils.jsonOrNull
import com.amplitude.quickjs.wrapper.QuickJSContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class ContextManager(private val context: Context, val engagement: AmplitudeEngagementImpl) {
    /**
     * The context is created on this thread's looper, and evaluateAsync posts every later
     * evaluation to it.
     */
    private val jsThread = HandlerThread("JSThread")
    private val jsHandler: Handler
    private val consoleBridge = ConsoleBridge()
    val simulationBridge = SimulationBridge(this, engagement)
    private var _jsContext: QuickJSContext? = null

    init {
        jsThread.start()
        jsHandler = Handler(jsThread.looper)
        // Wait for bundle initialization on the JS thread
        val latch = CountDownLatch(1)
        // Carries a setup failure from the JS thread back to the constructing thread.
        val initError = AtomicReference<Throwable?>()
        jsHandler.post {
            try {
                // Create the JS context on this thread, where all later QuickJS access runs
                _jsContext = QuickJSContext.create()
                // First register the native bridges
                registerGlobalBridge()
                // Then load and evaluate the JS bundle
                loadJSBundle()
                // Register the Nudge Services bridges
                registerNudgeServicesBridge()
            } catch (e: Throwable) {
                initError.set(e)
            } finally {
                // Counted down in finally so that a failed setup still releases the waiting
                // constructor.
                latch.countDown()
            }
        }
        try {
            latch.await()
        } catch (e: InterruptedException) {
            AmplitudeEngagementImpl.logger.error("Interrupted while waiting for bundle initialization", e)
            jsThread.quit()
            throw e
        }
        val error = initError.get()
        if (error != null) {
            jsThread.quit()
            throw error
        }
    }

    // Evaluate JavaScript asynchronously in the JSThread. Completion block is optional.
    fun evaluateAsync(jsString: String?, completion: ((Any?, Exception?) -> Unit)?) {
        // When the context is null nothing is posted and completion is never called; otherwise
        // completion runs on the JS thread with either the result or the Exception.
        val context = jsContext ?: return
        jsHandler.post {
            try {
                val result = context.evaluate(jsString)
                completion?.invoke(result, null)
            } catch (e: Exception) {
                completion?.invoke(null, e)
            }
        }
    }

    /**
     * Each read while the backing context is null logs a warning and returns null; evaluateAsync
     * and the setup steps all read the context through this getter.
     */
    internal val jsContext: QuickJSContext?
        get() {
            if (_jsContext == null) {
                AmplitudeEngagementImpl.logger.warn("jsContext is null but expected it to be non-null; maybe initialization failed?")
            }
            return _jsContext
        }

    lateinit var globalBridge: Results
    lateinit var integrationsBridge: Results
    private lateinit var nudgeServicesBridge: Results

    /**
     * Any Exception in here, such as a missing asset, is only logged, so construction still
     * completes without the bundle; the platform global is set before the bundle is evaluated.
     */
    private fun loadJSBundle() {
        val engagement = engagement // or pass amplitude param

        try {
            // set a base platform global JS object
            jsContext?.evaluate("__GS_PLATFORM__ = 'android';")

            // Load the JS bundle file from the bundle directory
            val assetManager = context.assets
            val inputStream = assetManager.open("engagement.js")
            val bundle = inputStream.bufferedReader().use { it.readText() }

            jsContext?.evaluateModule(bundle)

            // initialize the SDK
            // todo: JSON.stringify escape all the things before passing it to encodeToString
            jsContext?.evaluate("window.engagement.init(\"${engagement.apiKey}\", ${jsonOrNull(options = engagement.options)})")
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.error("Failed to load JS bundle", e)
        }
    }

    /**
     * Runs before loadJSBundle, so these bridges and the console are set up before the bundle is
     * evaluated.
     */
    private fun registerGlobalBridge() {
        val asyncBridge = AsyncNativeBridge(this)
        globalBridge.register(asyncBridge)

        val fetchHandler = FetchHandler()
        // These keys are the message types JavaScript passes as the first argument to
        // AsyncNativeBridge; a type not in this map gets an "Invalid message format" error reply.
        asyncBridge.handlers["fetch"] = fetchHandler

        asyncBridge.handlers["showDebugToolbar"] =
            ShowDebugToolbarHandler(engagement)
        asyncBridge.handlers["hideDebugToolbar"] =
            HideDebugToolbarHandler(engagement)
        asyncBridge.handlers["isElementVisible"] =
            IsElementVisibleHandler()

        globalBridge.register(
            NativeBridgeHandler("base64Encode", Base64EncodeFunction())
        )
        globalBridge.register(
            NativeBridgeHandler("base64Decode", Base64DecodeFunction())
        )
        globalBridge.register(
            NativeBridgeHandler("getRandomBase64", RandomBase64Function())
        )

        jsContext?.setConsole(consoleBridge)
    }

    /**
     * Runs after the bundle has been evaluated and init has been called.
     */
    private fun registerNudgeServicesBridge() {
        val nativeFunctionRegistry = listOf(
            NativeBridgeHandler("clickElement", ClickElementFunction()),
            NativeBridgeHandler("getDefaultUIMode", DefaultUIModeFunction()),
            NativeBridgeHandler("closeStep", CloseStepFunction(engagement)),
            NativeBridgeHandler("linkExecutable", LinkExecutableFunction(engagement)),
            NativeBridgeHandler("appReviewExecutable", AppReviewExecutableFunction()),
            NativeBridgeHandler("renderNudge", RenderNudgeFunction(engagement)),
        )

        nativeFunctionRegistry.forEach { nudgeServicesBridge.register(it) }
    }
}
