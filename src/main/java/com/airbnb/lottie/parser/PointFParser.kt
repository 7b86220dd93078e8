package com.airbnb.lottie.parser

import android.graphics.PointF
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.IndicationInstance
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.BiasAlignment.Horizontal
import androidx.compose.ui.BiasAlignment.Vertical
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import coil.size.`ViewSizeResolver$_CC`
import com.airbnb.lottie.parser.moshi.JsonReader
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.zzec
import com.google.android.gms.measurement.internal.zzeg
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserInfo
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent.RouteSearchStart
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent.SignIn
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent.SignIn.Provider
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent.TrackingFinish
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvents
import com.cyrolix.bikeapp.ops.analytics.AnalyticsParamKey
import com.cyrolix.bikeapp.ops.analytics.AnalyticsParamValue
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties.Purchase
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties.Reactions
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties.Targets
import com.cyrolix.bikeapp.ops.analytics.AnalyticsPropertyValue
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.DoubleValue
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.ops.analytics.StringValue
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.flow.StartedLazily
import kotlinx.coroutines.flow.StartedWhileSubscribed
import okhttp3.ResponseBody
import retrofit2.Converter
import timber.log.Timber

open class PointFParser : IndicationInstance, SupportSQLiteOpenHelper.Factory, ValueParser<PointF>, zzec<Any>,
    Converter<ResponseBody, Byte> {
    override fun parse(
        jsonReader: JsonReader,
        scale: Float
    ): PointF {
        val token: Int = jsonReader.`peek$enumunboxing$`()
        val x: Float
        val y: Float
        if (token == 1) { // array
            return JsonUtils.jsonToPoint(jsonReader, scale)
        } else if (token == 3) { // object
            return JsonUtils.jsonToPoint(jsonReader, scale)
        } else if (token == 7) { // number
            x = jsonReader.nextDouble().toFloat() * scale
            y = jsonReader.nextDouble().toFloat() * scale
            while (jsonReader.hasNext()) {
                jsonReader.skipValue()
            }
            return PointF(x, y)
        } else {
            throw IllegalArgumentException(
                "Cannot convert json to point. Next token is " + `ViewSizeResolver$_CC`.`stringValueOf$6`(
                    token
                )
            )
        }
    }

    override fun convert(value: ResponseBody): Byte {
        return value.string().toByte()
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    override fun LayoutNodeDrawScope.drawIndication() {
        drawContent()
    }

    fun setGestureExclusionRects(composeView: View, width: Int, height: Int) {
        // No exclusion rects are set.
    }

    override fun zza(): Any {
        zzeg.zzaJ
        return zzoj.zzc()
    }

    companion object {
        @JvmField
        var enabled = false

        @JvmField
        var fbLogger: AppEventsLogger? = null

        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null

        @JvmField
        var logToRemote = false

        @JvmField
        val INSTANCE: PointFParser = PointFParser()

        @JvmField
        val INSTANCE_1: PointFParser = PointFParser()

        @JvmField
        val INSTANCE_2: PointFParser = PointFParser()

        @JvmField
        val INSTANCE_3: PointFParser = PointFParser()

        @JvmField
        val INSTANCE_4: PointFParser = PointFParser()

        @JvmField
        val INSTANCE_5: PointFParser = PointFParser()

        @JvmField
        val INSTANCE_6: PointFParser = PointFParser()

        @JvmStatic
        fun logLogin(screen: String, success: Boolean) {
            val provider: Provider = authProviderName()

            Timber.d("ANSWERS logLogin %b at screen %s provider %s", success, screen, provider)
            if (!logToRemote || !success) {
                return
            }
            logEvent(SignIn(provider, screen))
        }

        @JvmStatic
        fun logSignUp(success: Boolean) {
            val provider: Provider = authProviderName()
            Timber.d("ANSWERS logSignUp %b provider %s", success, provider)
            if (!logToRemote) {
                return
            }
            logEvent("Registration", if (success) "SignUpSuccess" else "SignUpFailure", null)
            logEvent(
                "Registration",
                provider.propertyValue,
                if (!success) "SignUpFailure" else "SignUpSuccess"
            )
            if (success) {
                fbLogger?.logEvent(
                    checkedBundleOf(
                        "fb_registration_method" to provider.propertyValue
                    ),
                    "fb_mobile_complete_registration"
                )
            }
        }

        @JvmStatic
        fun authProviderName(): Provider {
            val user: FirebaseUser? = FirebaseAuth.getInstance().currentUser
            val userInfo: List<UserInfo>? = user?.providerData
            if (userInfo != null) {
                for (info in userInfo) {
                    when (info.providerId) {
                        "google.com" -> return Provider.Google
                        "facebook.com" -> return Provider.Facebook
                        "apple.com" -> return Provider.AppleId
                        "password" -> return Provider.Email
                    }
                }
            }
            val enabled = userInfo?.firstOrNull()?.providerId == "firebase" && userInfo?.size == 1
            if (enabled) {
                return Provider.Anonymous
            }
            return Provider.Unknown
        }

        /*
         * Logs the event with its properties to Firebase and Facebook.
         */
        @JvmStatic
        fun logEvent(event: AnalyticsEvent) {
            Timber.d("ANSWERS log event with label %s", event)
            if (!logToRemote) {
                return
            }
            val bundle = Bundle()
            for (entry in event.properties.entries) {
                val key: String = entry.key
                val value_: AnalyticsPropertyValue = entry.value
                if (value_ is BooleanValue) {
                    bundle.putString(key, (value_ as BooleanValue).value.toString())
                } else if (value_ is IntValue) {
                    bundle.putInt(key, (value_ as IntValue).value)
                } else if (value_ is StringValue) {
                    bundle.putString(key, (value_ as StringValue).value)
                } else if (value_ is DoubleValue) {
                    bundle.putDouble(key, (value_ as DoubleValue).value)
                }
            }
            val label = event.eventName
            firebaseAnalytics?.logEvent(bundle, label)
            fbLogger?.logEvent(bundle, label)
            var standardEvent: String? = null
            if (event is RouteSearchStart) {
                standardEvent = "fb_mobile_search"
            } else if (event is TrackingFinish) {
                standardEvent = "fb_mobile_level_achieved"
            }
            if (standardEvent != null) {
                fbLogger?.logEvent(bundle, standardEvent)
            }
        }

        @JvmStatic
        fun logEventEnum(
            label: AnalyticsEvents,
            vararg enumProperties: Pair<AnalyticsParamKey, AnalyticsParamValue>
        ) {
            val properties: Array<Pair<String, String>> =
                enumProperties.map { (key, value) ->
                    Pair(
                        key.value,
                        value.value
                    )
                }.toTypedArray<Pair<String, String>>()
            logEvent(label, *properties)
        }

        @JvmStatic
        fun logEvent(label: AnalyticsEvents, vararg properties: Pair<String, *>) {
            Timber.d("ANSWERS log event with label %s %s", label, properties.asList())
            if (!logToRemote) {
                return
            }
            val bundle: Bundle = checkedBundleOf(*properties)
            firebaseAnalytics?.logEvent(bundle, label.name)
            fbLogger?.logEvent(bundle, label.name)
        }

        @JvmStatic
        fun logEvent(label: String, action: String, label2: String?) {
            Timber.d("ANSWERS log event %s %s label %s", label, action, label2)
            if (!logToRemote) {
                return
            }
            val bundle: Bundle = bundleOf("ACTION" to action)
            if (label2 != null) {
                bundle.putString("LABEL", label2)
            }
            firebaseAnalytics?.logEvent(bundle, label)
            fbLogger?.logEvent(bundle, label)
        }

        /**
         * Converts boolean values to strings. Removes illegal values.
         */
        @JvmStatic
        fun checkedBundleOf(vararg arg: Pair<String, *>): Bundle {
            val arguments: Array<out Pair<String, *>> = arg
            val bundle: Bundle = bundleOf(
                *arguments.map { field: Pair<String, Any?> ->
                    var field: Pair<String, Any?> = field
                    val raw = field.second
                    if (raw is AnalyticsParamValue) {
                        field = field.first to (raw as AnalyticsParamValue).value
                    } else if (raw is Boolean) {
                        field = field.first to raw.toString()
                    }
                    field
                }.filter { field: Pair<String, Any?> ->
                    val isLegal = !(field.second is Boolean || field.second is Bundle || field.second is Parcelable)
                    if (!isLegal) {
                        Timber.e("Illegal analytics parameter " + field.first + " : " + field.second!!.javaClass.simpleName + " " + field.second)
                    }
                    isLegal
                }.toTypedArray()
            )
            return bundle
        }

        @JvmStatic
        fun logScreenView(screen: AnalyticsScreen) {
            logScreenView(
                screen.javaClass.getSimpleName(),
                screen.screenId
            )
        }

        @JvmStatic
        fun logScreenView(screen: Fragment, screenId: String) {
            val screenClass: String = screen.javaClass.getSimpleName()
            logScreenView(screenClass, screenId)
        }

        @JvmStatic
        fun logScreenView(screenClass: String?, screenId: String) {
            Timber.d("ANSWERS ScreenView %s: %s", screenClass, screenId)
            if (!logToRemote) {
                return
            }
            val firebaseAnalytics = firebaseAnalytics
            if (firebaseAnalytics != null) {
                val bundle = Bundle()
                bundle.putString(FIREBASE_SCREEN_ID_KEY, screenId)
                bundle.putString(FIREBASE_SCREEN_CLASS_KEY, screenClass)
                firebaseAnalytics.logEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW)
            }
        }

        @JvmField
        val Top: Vertical = BiasAlignment.Vertical(-1.0f)

        @JvmField
        val CenterVertically: Vertical = BiasAlignment.Vertical(0.0f)

        @JvmField
        val Bottom: Vertical = BiasAlignment.Vertical(1.0f)

        @JvmField
        val TopStart: BiasAlignment = BiasAlignment(-1.0f, -1.0f)

        @JvmField
        val TopCenter: BiasAlignment = BiasAlignment(0.0f, -1.0f)

        @JvmField
        val TopEnd: BiasAlignment = BiasAlignment(1.0f, -1.0f)
        @JvmField
        val CenterStart: BiasAlignment = BiasAlignment(-1.0f, 0.0f)

        @JvmField
        val Center = BiasAlignment(0.0f, 0.0f)

        @JvmField
        val BottomCenter: BiasAlignment = BiasAlignment(0.0f, 1.0f)

        @JvmField
        val BottomEnd: BiasAlignment = BiasAlignment(1.0f, 1.0f)

        @JvmField
        val Start: Horizontal = BiasAlignment.Horizontal(-1.0f)

        @JvmField
        val CenterHorizontally: Horizontal = BiasAlignment.Horizontal(0.0f)

        @JvmField
        val End: Horizontal = BiasAlignment.Horizontal(1.0f)

        @JvmStatic
        fun updateViewLayout(
            windowManager: WindowManager,
            popupView: View,
            layoutParams: WindowManager.LayoutParams
        ) {
            windowManager.updateViewLayout(popupView, layoutParams)
        }

        @JvmField
        val Eagerly: StartedLazily = StartedLazily(1)

        @JvmField
        val Lazily: StartedLazily = StartedLazily(0)

        @JvmStatic
        fun WhileSubscribed(
            stopTimeoutMillis: Long = 0,
            replayExpirationMillis: Long = Long.MAX_VALUE
        ): StartedWhileSubscribed {
            return StartedWhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
        }

        @JvmStatic
        fun logFacebookPurchase(
            priceMicros: Long,
            currencyCode: String?,
            purchase: Purchase,
            id: String?,
            freeTrial: Boolean
        ) {
            val escapedQuote = 34.toChar()
            val contentId = "[$escapedQuote$id$escapedQuote]"
            val bundle = checkedBundleOf(
                "fb_content_id" to contentId,
                "fb_content_type" to purchase.value,
                "free_trial" to if (freeTrial) 1 else 0
            )
            Timber.d("log Facebook purchase priceMicros %d %s %s %s %s", priceMicros, currencyCode, purchase, id, freeTrial)
            val fbLogger = fbLogger
            if (fbLogger != null) {
                val value = BigDecimal.valueOf(priceMicros, 6)
                val currency = Currency.getInstance(currencyCode)
                val loggerImpl = fbLogger.loggerImpl
                if (!CrashShieldHandler.isObjectCrashing(loggerImpl)) {
                    try {
                        if (AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
                            Log.w(
                                AppEventsLoggerImpl.TAG,
                                "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                            )
                        }
                        loggerImpl.logPurchase(value, currency, bundle, false)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(loggerImpl, e)
                    }
                }
            }
        }

        private const val FIREBASE_SCREEN_CLASS_KEY: String = "screen_class"
        private const val FIREBASE_SCREEN_ID_KEY: String = "screen_name"

        @JvmStatic
        fun logTapTargetClick(target: Targets) {
            logEventEnum(
                AnalyticsEvents.DiscoveryTapTargetReaction,
                AnalyticsProperties.Target.to(target),
                AnalyticsProperties.Reaction.to(Reactions.Target)
            )
        }

        @JvmStatic
        fun logTapTargetShow(target: Targets) {
            logEventEnum(
                AnalyticsEvents.DiscoveryTapTargetShow,
                AnalyticsProperties.Target.to(target)
            )
        }
    }
}
