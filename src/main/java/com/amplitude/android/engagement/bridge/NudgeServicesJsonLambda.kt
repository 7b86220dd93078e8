/*
 * Bridges a set of native helpers behind one Function1 class whose classId picks the operation:
 * JSON builder setup, Base64 encoding and decoding, secure random bytes, clicking a tagged view,
 * reporting light or dark theme, starting an app review flow and opening links. Apart from the two
 * JsonBuilder setups, each operation takes an argument array, reads its first one or two entries
 * as strings, and answers with an empty string or false when the array is empty or too short. The
 * view, theme, review and link operations read the activity held by
 * AmplitudeEngagementActivityMonitor, so they only act while it holds one.
 */
package com.amplitude.android.engagement.bridge

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import coil3.util.AndroidSystemCallbacks
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.AppReviewAction
import com.amplitude.android.engagement.types.LinkAction
import com.amplitude.android.engagement.types.LinkOperation
import com.amplitude.android.engagement.utils.json
import com.android.billingclient.api.zzdz
import com.google.android.play.core.review.zzi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializer
import java.security.SecureRandom
import kotlin.jvm.internal.Lambda

/**
 * Single-argument function whose behaviour is fixed at construction by classId; arity is passed to
 * Lambda, and every instance built in this class uses 1.
 */
class `NudgeServicesKt$json$1`(arity: Int, @JvmField val classId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Ignores the impl argument and builds an instance with classId 10, which no numbered branch
     * of invoke matches, so it always runs performLink.
     */
    constructor(@Suppress("UNUSED_PARAMETER") impl: AmplitudeEngagementImpl) : this(1, 10)

    // Each classId selects one of the bridged functions.
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // Ids 0 and 1 share the same lenient setup, so INSTANCE and INSTANCE$1 behave alike.
            0, 1 -> configureJson(p1 as JsonBuilder)
            2 -> encodeBase64(p1 as Array<*>)
            // The argument is narrowed with toByte, so only its low 8 bits are formatted: 255
            // becomes byte -1 and prints as ff.
            3 -> formatByte((p1 as Number).toByte())
            4 -> decodeBase64ToHex(p1 as Array<*>)
            5 -> randomBytesBase64(p1 as Array<*>)
            6 -> clickViewWithTag(p1 as Array<*>)
            7 -> currentThemeMode(p1 as Array<*>)
            8 -> handleAppReview(p1 as Array<*>)
            9 -> configureJsonIgnoreUnknownKeys(p1 as JsonBuilder)
            else -> performLink(p1 as Array<*>)
        }
    }

    /**
     * Each check only skips a write that would change nothing, so the builder always ends with
     * ignoreUnknownKeys, isLenient and coerceInputValues all true, whatever it held before.
     */
    private fun configureJson(container: JsonBuilder): Any? {
      if (!container.ignoreUnknownKeys) {
        container.ignoreUnknownKeys = true
      }
      if (!container.isLenient) {
        container.isLenient = true
      }
      if (!container.coerceInputValues) {
        container.coerceInputValues = true
      }

      return Unit
    }

    /**
     * Unlike configureJson, this leaves isLenient and coerceInputValues as the builder already had
     * them.
     */
    private fun configureJsonIgnoreUnknownKeys(container: JsonBuilder): Any? {
      container.ignoreUnknownKeys = true

      return Unit
    }

    /**
     * Encodes the UTF-8 bytes of the first element's text without line breaks; for example "hi"
     * gives "aGk=", a null element is encoded as the text "null", and an empty array gives an
     * empty string.
     */
    private fun encodeBase64(args: Array<*>): String {
        val b64: String? =
            if(args.isNotEmpty()) {
                val str = args[0].toString()
                Base64.encodeToString(str.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            } else {
                null
            }

        return b64 ?: ""
    }

    private fun decodeBase64ToHex(args: Array<*>): String {
        if (args.isEmpty()) return ""
        val value = args[0] ?: return ""

        val strB64 = value.toString().trim()
        val str: String? = try {
          val bytes = Base64.decode(strB64, Base64.DEFAULT)
          // Each decoded byte becomes two lowercase hex digits, so "aGk=" gives "6869"; malformed
          // Base64 throws here and is turned into an empty string.
          bytes.joinToString("") { formatByte(it) }
        } catch (e: Exception) {
          null
        }

        return str ?: ""
    }

    private fun randomBytesBase64(args: Array<*>): String {
        if (args.isEmpty()) return ""

        val str: String? = try {
          // The first argument must parse as an Int; a null, non-numeric or negative value throws
          // inside the try and yields an empty string, while 0 gives an empty Base64 string.
          val length = args[0]!!.toString().toInt()
          val bytes = ByteArray(length)
          SecureRandom().nextBytes(bytes)
          // For example 16 random bytes encode to 24 characters, padding included.
          Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
          null
        }

        return str ?: ""
      }

    /**
     * Formatter treats a negative byte as unsigned, so -1 prints as ff and 10 as 0a.
     */
    private fun formatByte(value: Byte): String {
      val array = arrayOf<Any?>(value)
      return String.format("%02x", *array)
    }

    /**
     * Looks for a view whose tag equals the first argument anywhere under the current activity's
     * decor view; with no tracked activity it returns false.
     */
    private fun clickViewWithTag(args: Array<*>): Boolean {
        if(args.isEmpty()) return false

        val testId = args[0]!!.toString()

        val handle = AmplitudeEngagementActivityMonitor.activity ?: return false
        val v: View? = handle.window.decorView.findViewWithTag(testId)

        // Only clickable matches are acted on, and true means a click was queued, not that it has
        // already run.
        val res = v != null && v.isClickable
        if(res) {
          // The click is posted to the main looper so it runs on the UI thread whichever thread
          // called this.
          val mainHandler = Handler(Looper.getMainLooper())
          mainHandler.post { v!!.performClick() }
        }

        return res
    }

    /**
     * Undecodable action JSON returns false, but a missing activity only logs and still returns
     * true.
     */
    private fun handleAppReview(args: Array<*>): Boolean {
        if(args.isEmpty()) return false

        return try {
            val actionJson = args[0]!!.toString()

            val action = json
                .decodeFromStringNull(actionJson, AppReviewAction.serializer())
                ?: return false
            val playStorePackageName = action.playStorePackageName

            val activity = AmplitudeEngagementActivityMonitor.activity
            if(activity == null) {
                AmplitudeEngagementImpl.logger.error("PlayStoreHandler: No current activity available for app review.")
            } else {
                // The application context is used when present, falling back to the activity
                // itself when it is null.
                val manager = zzdz(zzi(activity.applicationContext ?: activity))
                val request = manager.requestReviewFlow()
                // The request completes asynchronously; its listener receives the manager,
                // activity and store package name, so this method returns before any review UI
                // appears.
                request.addOnCompleteListener(
                    `FragmentTransitionSupport$$ExternalSyntheticLambda0`(manager, activity, playStorePackageName, 2)
                )
            }

            true
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.error("Failed to handle app review action: ${e.message}")

            false
        }
    }

    /**
     * Needs the link JSON and a second value; fewer than two arguments returns false.
     */
    private fun performLink(args: Array<*>): Boolean {
        if(args.size < 2) return false

        try {
            val linkToPerform = args[0]!!.toString()
            val populatedEvent = args[1]

            // The second argument disables in-app browsing only if it serializes to exactly true:
            // a Boolean true gives "true", whereas the string "true" encodes with quotes and does
            // not match; a serialization failure is logged and counts as not disabled.
            val isDisabled = try {
                @Suppress("UNCHECKED_CAST")
                val serializer = json.serializersModule.serializer<Any>() as KSerializer<Any?>
                json.encodeToString(serializer, populatedEvent)
            } catch (e: Exception) {
                AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
                null
            } == "true"

            val link = json
                .decodeFromStringNull(linkToPerform, LinkAction.serializer())

            if(link == null) {
                return false
            } else if(link.operation == LinkOperation.ROUTER) {
                val screenIdentifier = link.value.trim()

                if(screenIdentifier.isNotEmpty()) {
                  AmplitudeEngagementImpl.logger.error("Failed to perform linkExecutable, no router registered")
                } else {
                  AmplitudeEngagementImpl.logger.error("Failed to perform linkExecutable, invalid router operation: empty screen identifier")
                }

                return false
            } else {
                val activity = AmplitudeEngagementActivityMonitor.activity ?: return false
                val uri = Uri.parse(link.value)

                when {
                    // A value with no scheme, such as a bare path like /home, cannot be opened and
                    // returns false.
                    uri.scheme.isNullOrEmpty() -> {
                        AmplitudeEngagementImpl.logger.error("Failed to perform linkExecutable, missing URL scheme: ${link.value}")
                        return false
                    }
                    uri.scheme == "http" || uri.scheme == "https" -> {
                        if (isDisabled || link.operation == LinkOperation.BLANK) { // NB: linkExecutable with external browser
                            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } else { // NB: linkExecutable with in-app browser
                            val builder = AndroidSystemCallbacks()
                            // show the page title in the custom tab
                            (builder.imageLoader as Intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                            builder.build().launchUrl(activity, uri)
                        }
                    }
                    else -> {
                        // Any other scheme is handed to the system with a plain view intent.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }

                return true
            }
        } catch (e: Exception) {
            // Failures while starting an activity also land here and are logged under this same
            // decode message before returning false.
            AmplitudeEngagementImpl.logger.error("Failed to perform linkExecutable, unable to decode link action: ${e.message}")

            return false
        }
    }

    /**
     * Ignores its arguments and reports lightMode when no activity is tracked.
     */
    private fun currentThemeMode(@Suppress("UNUSED_PARAMETER") args: Array<*>): String {
        val lightMode = "lightMode"
        val darkMode = "darkMode"

        val handle = AmplitudeEngagementActivityMonitor.activity ?: return lightMode

        if (isDarkTheme(handle))
          return darkMode
        else
          return lightMode
      }

      private fun isDarkTheme(context: Context): Boolean {
        // Null resources or configuration count as not dark.
        val uiModeManager =
          context.resources?.configuration?.uiMode ?: return false

        // Keeps only the night bits: a uiMode of 0x21 (normal type, night yes) masks to 0x20,
        // which equals UI_MODE_NIGHT_YES.
        val currentMode: Int? = uiModeManager and Configuration.UI_MODE_NIGHT_MASK
        return currentMode == Configuration.UI_MODE_NIGHT_YES
      }

    /**
     * Any decoding exception becomes a logged warning and a null result, so callers treat bad JSON
     * as a missing value.
     */
    private fun <T> Json.decodeFromStringNull(string: String, deserializer: KSerializer<T>): T? {
        return try {
            decodeFromString(deserializer, string)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to deserialize from JSON string: ${e.message}")
            null
        }
    }

    /**
     * Shared instances for classIds 0 to 9, where INSTANCE holds 0 and each INSTANCE$n holds n;
     * none reaches the performLink branch.
     */
    companion object {
        @JvmField val `INSTANCE$1` = `NudgeServicesKt$json$1`(1, 1)
        @JvmField val `INSTANCE$2` = `NudgeServicesKt$json$1`(1, 2)
        @JvmField val `INSTANCE$3` = `NudgeServicesKt$json$1`(1, 3)
        @JvmField val `INSTANCE$4` = `NudgeServicesKt$json$1`(1, 4)
        @JvmField val `INSTANCE$5` = `NudgeServicesKt$json$1`(1, 5)
        @JvmField val `INSTANCE$6` = `NudgeServicesKt$json$1`(1, 6)
        @JvmField val `INSTANCE$7` = `NudgeServicesKt$json$1`(1, 7)
        @JvmField val `INSTANCE$8` = `NudgeServicesKt$json$1`(1, 8)
        @JvmField val INSTANCE = `NudgeServicesKt$json$1`(1, 0)
        @JvmField val `INSTANCE$9` = `NudgeServicesKt$json$1`(1, 9)
    }

}
