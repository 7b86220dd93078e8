/*
 * Serves as one implementation behind many library callback, factory and adapter interfaces, and
 * its single stored field, classId, picks which branch getInstance, zza and zzb take. The
 * companion builds the Intercom client from the Injector's components, and the synchronized
 * initialize stores that client in Intercom.instance, which client() then reads. client() throws
 * until initialize has succeeded, so initialize must be called first. The remaining members
 * forward to android.util.Log or System.currentTimeMillis, build HTTP connections and video
 * WebViews, trim repeated stack frames, or accept callbacks without acting on them.
 */
package io.intercom.android.sdk.api

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.BlockRunner
import coil3.network.internal.UtilsKt
import com.facebook.login.PKCEUtil
import com.google.android.play.core.splitinstall.internal.zzan
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.zzq
import com.google.firebase.auth.zzy
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import com.google.firebase.database.core.utilities.Clock
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata
import com.google.i18n.phonenumbers.metadata.source.MapBackedMetadataContainer.KeyProvider
import com.revenuecat.purchases.LogHandler
import com.revenuecat.purchases.`PurchasesOrchestrator$3`
import com.revenuecat.purchases.common.localrules.RulesDimensionProvider
import com.singular.sdk.internal.Api.OnApiCallback
import com.singular.sdk.internal.SingularInstance
import com.cyrolix.bikeapp.core.utils.network.ResourceCall
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.LateInitializationPreparer
import io.intercom.android.sdk.blocks.lib.VideoProvider
import io.intercom.android.sdk.blocks.lib.interfaces.VideoBlock
import io.intercom.android.sdk.blocks.lib.models.BlockMetadata
import io.intercom.android.sdk.ui.theme.ThemeManager
import io.intercom.android.sdk.ui.theme.currentThemeMode
import io.intercom.android.sdk.utilities.ValidatorUtil
import io.ktor.events.EventDefinition
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import kotlin.text.CharsKt
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * classId is set once in the constructor and is the only per-instance state: 5 selects the Cipher
 * branch in getInstance, 3 selects the alternate arguments in zza and zzb, and any other value
 * takes the default branches.
 */
class IntercomApiHelper(@JvmField val classId: Byte) : zzan,
    EngineWrapper<Any>,
    ComponentFactory<Any>,
    AnalyticsEventLogger,
    StackTraceTrimmingStrategy,
    Clock,
    KeyProvider<Any>,
    LogHandler,
    RulesDimensionProvider,
    OnApiCallback,
    CallAdapter<Any?, Any>,
    Callback<Any?>,
    VideoBlock,
    IntercomStatusCallback {

    /**
     * Instances built from an orchestrator always get classId 17, so they take the default
     * branches everywhere.
     */
    constructor(orchestrator: `PurchasesOrchestrator$3`) : this(17)

    companion object {
        @JvmField
        var singleton: IntercomApiHelper? = null

        // With classId 7, getInstance on this shared instance returns an HmacSHA512 Mac.
        @JvmField
        val defaultInstance = IntercomApiHelper(7)

        @JvmStatic
        fun create(application: Application): Intercom {
            // The credentials go in first, and every component passed to the Intercom constructor
            // below is then read from Injector.get().
            Injector.initWithAppCredentials(application, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
            val injector = Injector.get()
            val dataLayer = injector.dataLayer
            // The theme mode is copied from the server theme before the client exists.
            currentThemeMode.value = ThemeManager.serverTheme
            ConcurrentHashMap<Any, Any>()
            // The helper passed here has classId 27, so it also takes the default branches.
            return Intercom(injector.deDuper, injector.apiProvider, injector.nexusClientProvider,
                IntercomApiHelper(27), injector.metricTracker, injector.errorReporter, application,
                injector.overlayPresenter, injector.appConfigProvider, injector.userIdentity,
                injector.userUpdaterProvider, injector.resetManager, injector.activityFinisher,
                dataLayer)
        }
    }

    override fun adapt(call: Call<Any?>): Any {
        // Each Retrofit call is wrapped rather than executed, so the caller decides when the
        // request runs.
        return ResourceCall(call, 2.toByte())
    }

    override fun addVideo(url: String, provider: VideoProvider, videoId: String,
        properties: BlockMetadata, container: ViewGroup): View? {
        val context: Context = container.context
        val webView = WebView(context)
        CharsKt.createLayoutParams(webView, ViewGroup.LayoutParams.MATCH_PARENT, 480)
        webView.setWebChromeClient(WebChromeClient())
        webView.getSettings().setJavaScriptEnabled(true)
        // The Regex's toString gives back the plain pattern, and String.split with a String
        // delimiter matches it literally, so "abc|h1" splits into mainId "abc" and optionIds
        // ["h1"].
        val data = videoId.split("|".toRegex().toString())
        val mainId = data[0]
        val optionIds: List<String> = data.subList(1, data.size)
        // The when is exhaustive over VideoProvider, so adding a provider requires a branch here;
        // UNKNOWN yields an empty URL, which is still loaded.
        val formedUrl: String = when (provider) {
            VideoProvider.YOUTUBE -> "https://www.youtube.com/embed/$mainId?rel=0"
            // For example, videoId "abc|h1" gives the Vimeo embed path for abc with query h=h1,
            // while "abc" alone omits the query.
            VideoProvider.VIMEO -> if (optionIds.isEmpty()) {
                "https://player.vimeo.com/video/$mainId"
            } else {
                "https://player.vimeo.com/video/$mainId?h=" + optionIds[0]
            }

            VideoProvider.WISTIA -> "https://fast.wistia.net/embed/iframe/$mainId"
            VideoProvider.LOOM -> "https://www.loom.com/embed/$mainId"
            VideoProvider.VIDYARD -> "https://play.vidyard.com/$mainId"
            // Brightcove reads optionIds[0] without an emptiness check, so it expects the videoId
            // to carry at least one option after the pipe.
            VideoProvider.BRIGHTCOVE -> "https://players.brightcove.net/$mainId/default_default/index.html?videoId=" + optionIds[0]
            VideoProvider.UNKNOWN -> ""
            VideoProvider.JWPLAYER -> "https://content.jwplatform.com/players/" + mainId + ".html"
            // With an option present, mainId is used as the sharepoint subdomain and the option as
            // the path, instead of as a video id.
            VideoProvider.MICROSOFTSTREAM -> if (optionIds.isEmpty()) {
                "https://web.microsoftstream.com/embed/video/$mainId"
            } else {
                "https://$mainId.sharepoint.com/:v:/" + optionIds[0]
            }

            VideoProvider.SYNTHESIA -> "https://share.synthesia.io/embeds/videos/$mainId"
            VideoProvider.GUIDDE -> "https://embed.app.guidde.com/playbooks/$mainId"
            VideoProvider.DESCRIPT -> "https://share.descript.com/embed/$mainId"
        }
        val extraHeaders: MutableMap<String, String> = HashMap()
        // The Referer is the https scheme followed by the app's package name, and it is sent only
        // with this first load.
        val referer = "https://" + context.getPackageName()
        extraHeaders["Referer"] = referer
        webView.loadUrl(formedUrl, extraHeaders)
        return webView
    }

    /**
     * It is synchronized on this helper, as is initialize, so a read here cannot interleave with
     * an initialize call on the same instance.
     */
    @Synchronized
    fun client(): Intercom {
        return Intercom.instance
            ?: throw IllegalStateException("Intercom has been initialized incorrectly. Please make sure the first Intercom method you call is initialize() and that you're passing in the correct app ID and API key")
    }

    @Throws(IOException::class)
    fun createConnection(connectTimeoutMs: Int, readTimeoutMs: Int,
        requestUrl: String): OAuthProvider {
        // The cast to HttpURLConnection fails with ClassCastException for a URL whose scheme does
        // not open an HTTP connection.
        val call =
            FirebasePerfUrlConnection.instrument(URL(requestUrl).openConnection()) as
                HttpURLConnection
        // Both timeouts are in milliseconds; under HttpURLConnection a value of 0 means wait
        // indefinitely.
        call.setConnectTimeout(connectTimeoutMs)
        call.setReadTimeout(readTimeoutMs)
        call.setRequestMethod("GET")
        call.setDoInput(true)
        // openConnection does not connect, so no network traffic happens until the returned
        // wrapper uses the connection.
        return OAuthProvider(call)
    }

    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * The three-argument Log.e is used only when a throwable is present; otherwise the message is
     * logged alone.
     */
    override fun e(tag: String, message: String, throwable: Throwable?) {
        if (throwable != null) {
            Log.e(tag, message, throwable)
            return
        }
        Log.e(tag, message)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(provider: Provider?): Any {
        // A null provider falls back to the default provider lookup of Cipher or Mac, and a named
        // algorithm that no provider offers raises the declared NoSuchAlgorithmException.
        return when (classId.toInt()) {
            5 -> if (provider == null) Cipher.getInstance("SHA-512") else {
                Cipher.getInstance("SHA-512", provider)
            }
            else -> if (provider == null) Mac.getInstance("HmacSHA512") else Mac.getInstance("HmacSHA512", provider)
        }
    }

    @JvmName("getKey\$com_patrykandpatrick_vico_compose")
    fun getKey(vararg args: Any?): String = args
        .joinToString(prefix = hashCode().toString() + ", ")

    override fun getKeyOf(t: PhoneMetadata): Any {
        // Metadata is keyed by its country calling code, so two entries with the same code share
        // one key.
        return t.countryCode_
    }

    // Collapses repeated runs of frames, copying only a limited number of consecutive repeats.
    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // seen maps each frame to the last index where it started a step; discardRanges is the
        // output buffer, and discardRangesWriter counts how many frames were kept.
        val seen = HashMap<StackTraceElement, Int>()
        val discardRanges = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var discardRangesWriter = 0
        var repeat = 1
        var stackTraceReader = 0
        while (stackTraceReader < stackTrace.size) {
            val element = stackTrace[stackTraceReader]
            // A repeat is a block from the earlier start of this frame up to the reader, which
            // must occur again right here and fit within the array.
            val repeatStart = seen[element]
            var isRepeat = false
            if (repeatStart != null) {
                val repeatSize = stackTraceReader - repeatStart
                val scanEnd = stackTraceReader + repeatSize
                if (scanEnd <= stackTrace.size) {
                    isRepeat = true
                    for (offset in 0 until repeatSize) {
                        if (stackTrace[repeatStart + offset] != stackTrace[stackTraceReader + offset]) {
                            isRepeat = false
                            break
                        }
                    }
                }
            }
            val lastRepeatReader: Int
            if (repeatStart != null && isRepeat) {
                val discardSize = stackTraceReader - repeatStart
                // repeat counts consecutive copies, so at most ten runs are kept: twelve identical
                // frames A give repeat values 1 through 10 while copying, and the last two A
                // frames are skipped but still advanced over.
                if (repeat < 10) {
                    System.arraycopy(stackTrace, stackTraceReader, discardRanges, discardRangesWriter, discardSize)
                    discardRangesWriter += discardSize
                    repeat++
                }
                // The reader jumps past the whole repeated block whether or not it was copied.
                lastRepeatReader = stackTraceReader + discardSize - 1
            } else {
                discardRanges[discardRangesWriter] = stackTrace[stackTraceReader]
                discardRangesWriter++
                repeat = 1
                lastRepeatReader = stackTraceReader
            }
            seen[element] = stackTraceReader
            stackTraceReader = lastRepeatReader + 1
        }
        val trimmedToSize = arrayOfNulls<StackTraceElement>(discardRangesWriter)
        System.arraycopy(discardRanges, 0, trimmedToSize, 0, discardRangesWriter)
        @Suppress("UNCHECKED_CAST")
        return if (discardRangesWriter < stackTrace.size) trimmedToSize as Array<StackTraceElement> else stackTrace
    }

    /**
     * Any status other than 200 records error code "e104" and returns false; only HTTP 200 returns
     * true.
     */
    override fun handle(singularInstance: SingularInstance, statusCode: Int, payload: String) = if (statusCode !=
        HttpURLConnection.HTTP_OK) {
        SingularInstance.collectError("e104")
        false
    } else {
        true
    }

    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @Synchronized
    fun initialize(application: Application?) {
        // Repeated calls are logged and ignored, so the first successful call fixes the client for
        // the process.
        if (Intercom.instance != null) {
            Intercom.TWIG.i("Intercom has already been initialized")
            return
        }
        // Validation failures only log an error and leave Intercom.instance null, so client()
        // still throws afterwards.
        if (application == null || !ValidatorUtil.isValidConstructorParams(application)) {
            Intercom.TWIG.e("Intercom has been initialized incorrectly. Please make sure that you're passing in the correct app ID and API key")
            return
        }
        // The instance is stored before the lifecycle preparer runs, and a single
        // LateInitializationPreparer is created and reused across calls.
        Intercom.instance = create(application)
        var preparer = LateInitializationPreparer.instance
        if (preparer == null) {
            preparer = LateInitializationPreparer()
            LateInitializationPreparer.instance = preparer
        }
        preparer.handlePastLifecycleEvents(application,
            Injector.get())
        // Event listeners are attached last, after past lifecycle events have been handled.
        Injector.get().initializeIntercomEventsListeners()
    }

    override fun logEvent(bundle: Bundle?) {
        // Level 3 is Log.DEBUG, so the skip message is written only when debug logging is enabled
        // for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)
        ) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    override fun millis(): Long {
        // This is wall-clock time, so it can jump when the device clock is changed.
        return System.currentTimeMillis()
    }

    /**
     * Retrofit and Intercom status callbacks are accepted here and take no action on success or
     * failure.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
    }

    override fun onFailure(intercomError: IntercomError) {
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    }

    override fun onSuccess() {
    }

    override fun responseType(): Type {
        // Declaring Unit as the response type means the call body is not mapped to any model.
        return Unit::class.java
    }

    override fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    override fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun zza(loader: ClassLoader, dexDir: HashSet<File>) {
        // Both branches call the same UtilsKt.zzc; classId 3 differs only in passing zzy() instead
        // of zzq(3).
        when (classId.toInt()) {
            3 -> UtilsKt.zzc(loader, dexDir, zzy())
            else -> UtilsKt.zzc(loader, dexDir, zzq(3.toByte()))
        }
    }

    override fun zzb(
        loader: ClassLoader,
        dexDir: File,
        files: File,
        installedApk: Boolean
    ): Boolean {
        // classId 3 passes "zip" and an EventDefinition; every other classId passes "path" and
        // zzy(); both branches pass zzq(2).
        return when (classId.toInt()) {
            3 -> PKCEUtil.zze(loader,
                dexDir,
                files,
                installedApk,
                zzq(2.toByte()),
                "zip",
                EventDefinition(2.toByte()))
            else -> PKCEUtil.zze(loader,
                dexDir,
                files,
                installedApk,
                zzq(2.toByte()),
                "path",
                zzy())
        }
    }

    override fun create(runner: BlockRunner): Any {
        // Component creation is handed to AnalyticsConnectorRegistrar.zza with the runner
        // unchanged.
        return AnalyticsConnectorRegistrar.zza(runner)
    }
}
