/*
 * Gathers unrelated helpers in the companion of an abstract class: Compose promotion and trial
 * banners, map style layer lookup and polyline simplification, text range and byte arithmetic,
 * Graph API response parsing, diagnostics JSON conversion, and small view, fragment and resource
 * lookups. The three banner composables share bannerBackground and countdownDuration, and
 * rememberCountdownTimerState produces a Duration state that is recomputed once a second. Graph
 * API replies flow from createResponsesFromStream, which wraps a single-request reply into the
 * batch array shape, into createResponseFromObject for each entry. The only shared mutable state
 * is the lazily fetched session repository used by notifyCrashOccurred. simplify runs an optional
 * radial distance pass and then the recursive Douglas-Peucker step, which appends the kept points
 * in order to one list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil3.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.credentials.exceptions.domerrors.DataError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import androidx.credentials.internal.FrameworkClassParsingException
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import coil3.size.CollapsibleRow
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.ui.debug.TriggerView
import com.amplitude.core.diagnostics.DiagnosticsEvent
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.google.android.material.shape.ShapePath
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import com.mapbox.geojson.Point
import com.mapbox.maps.CustomLayerHost
import com.mapbox.maps.CustomLayerRenderParameters
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.CustomLayer
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SkyLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.utils.unwrap
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.model.wire.CompetitionWire
import com.cyrolix.bikeapp.core.primaryTextColorFor
import com.cyrolix.bikeapp.core.utils.parseIsoToInstant
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRouteType
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRoutingProfileId
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartSourceId
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024Sale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleQuantity
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleTime
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off33
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.OnePlusOne
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SlappetoEol
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale2025
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import kotlin.text.BYTE_TO_LOWER_CASE_HEX_DIGITS
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Declares one abstract member for subclasses; every helper below lives in the companion object,
 * so callers reach them as IntPair.name without any instance.
 */
abstract class IntPair {

    abstract fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float)

    companion object {
        // Filled by notifyCrashOccurred on its first successful lookup and reused afterwards;
        // reading it before then throws UninitializedPropertyAccessException, so other code must
        // check isInitialized first.
        lateinit var sharedSessionRepository: SharedSessionRepositoryImpl

        // Renders a clickable banner with a leading gap, the 40dp badge and one line of
        // HTML-formatted text. promotionEndTime is passed straight to countdownDuration as time
        // remaining, not as a clock time, so the caller must pass an already subtracted Duration,
        // such as the value from rememberCountdownTimerState.
        @Composable
        fun PlusAdCountdown(promotionEndTime: Duration, promotionType: PromotionType, modifier: Modifier, onClicked: () -> Unit) {
            // Despite its name, bottomMargin sizes the horizontal gap placed before the badge.
            val bottomMargin = 8.dp
            val iconSize = 40.dp
            // bannerBackground supplies the 56dp minimum height; vertical centering keeps the 40dp
            // badge and the text aligned inside it.
            Row(modifier = modifier.bannerBackground().clickable(onClick = onClicked), verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(bottomMargin))
                Image(
                    painter = painterResource(id = R.drawable.bralafen_plus_badge),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize)
                )
                val countdownRemaining = promotionEndTime
                // MillionSaleQuantity gets a fixed string with no countdown argument; every other
                // promotion formats its string with the remaining time.
                if (promotionType is MillionSaleQuantity) {
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        text = AnnotatedString.fromHtml(stringResource(R.string.paywall_multiprice_promo_million_sale_quantity)),
                        color = primaryTextColorFor(LocalBikeAppColors.current.container),
                        style = LocalBikeAppTextStyles.current.body,
                    )
                } else {
                    // Maps each promotion to a format string that takes the countdown as its
                    // argument; NoPromotion falls back to the empty string resource, and the
                    // is-check matches any FirstMinute2024Sale instance rather than one object.
                    val resId = when (promotionType) {
                        OnePlusOne -> R.string.paywall_multiprice_promo_one_plus_one_description
                        Off25 -> R.string.paywall_multiprice_promo_25_off_description
                        Off33 -> R.string.paywall_multiprice_promo_33_off_description
                        Off50 -> R.string.paywall_multiprice_promo_50_off_description
                        SlappetoEol -> R.string.paywall_multiprice_promo_slappeto_eol
                        LifetimeOff25 -> R.string.paywall_multiprice_promo_lifetime_25_sale
                        LifetimeOff50 -> R.string.paywall_multiprice_promo_lifetime_sale
                        SummerSale -> R.string.paywall_multiprice_promo_summer_sale
                        SummerSale2025 -> R.string.paywall_multiprice_promo_summer_sale_2025
                        MillionSaleQuantity -> R.string.paywall_multiprice_promo_lifetime_25_sale
                        MillionSaleTime -> R.string.paywall_multiprice_promo_million_sale_time
                        is FirstMinute2024Sale -> R.string.paywall_multiprice_promo_first_minute_2024_sale
                        NoPromotion -> R.string.empty_string
                    }
                    // The resource is formatted first and then parsed as HTML, so markup in the
                    // string survives around the inserted countdown text.
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        text = AnnotatedString.fromHtml(stringResource(resId, countdownDuration(countdownRemaining))),
                        color = primaryTextColorFor(LocalBikeAppColors.current.container),
                        style = LocalBikeAppTextStyles.current.body,
                    )
                }
            }
        }

        // Static variant of the banner with no countdown: the same badge and background, and two
        // stacked lines for the short and long texts, shown as plain strings without HTML parsing.
        @Composable
        fun PlusAdStatic(
            shortAdText: String, longAdText: String, modifier: Modifier,
            onClicked: () -> Unit
        ) {
            val bottomMargin = 8.dp
            val iconSize = 40.dp
            Row(modifier = modifier.bannerBackground().clickable(onClick = onClicked), verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(bottomMargin))
                Image(
                    painter = painterResource(id = R.drawable.bralafen_plus_badge),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize)
                )
                Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
                    Text(
                        text = shortAdText,
                        style = LocalBikeAppTextStyles.current.body,
                        color = primaryTextColorFor(LocalBikeAppColors.current.container)
                    )
                    Text(
                        text = longAdText,
                        style = LocalBikeAppTextStyles.current.body,
                        color = primaryTextColorFor(LocalBikeAppColors.current.container),
                    )
                }
            }
        }

        // Trial banner with the same layout as PlusAdCountdown but one fixed template, plus a
        // trailing gap sized by the theme's contentSpacing.
        @Composable
        fun PushTrialCountdown(pushTrialDuration: Duration, modifier: Modifier, onClicked: () -> Unit) {
            val bottomMargin = 8.dp
            val iconSize = 40.dp
            Row(modifier = modifier.bannerBackground().clickable(onClick = onClicked), verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(bottomMargin))
                Image(
                    painter = painterResource(id = R.drawable.bralafen_plus_badge),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize)
                )
                val countdownRemaining = pushTrialDuration
                Text(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    text = AnnotatedString.fromHtml(stringResource(R.string.push_trial_banner_template, countdownDuration(countdownRemaining))),
                    color = primaryTextColorFor(LocalBikeAppColors.current.container),
                    style = LocalBikeAppTextStyles.current.body,
                )
                Spacer(Modifier.width(LocalBikeAppDimensions.current.contentSpacing))
            }
        }

        // Debug row for one nudge trigger: derives a status from the simulation context and a
        // readable trigger description, then shows the trigger type, its details and one action
        // button inside a collapsible row titled "Trigger".
        @Composable
        fun TriggerView(
            nudge: Nudge,
            simulationContext: SimulationContext,
            onManualTrigger: () -> Unit,
            onReset: () -> Unit,
        ) {
            val status = TriggerView.getStatus(simulationContext)
            val readableTrigger = TriggerView.getReadableTrigger(nudge)
            CollapsibleRow("Trigger", status) {
                // The first component of the readable trigger is not used here; only type and
                // details are shown.
                val (_, triggerType, triggerDetails) = readableTrigger
                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(text = "type: $triggerType")
                    Text(text = triggerDetails.toString())

                    // Only a PENDING trigger can be fired by hand; any other status offers reset
                    // instead, so exactly one of the two callbacks is reachable per composition.
                    if (status == DebugStatus.PENDING) {
                        TextButton(onClick = onManualTrigger) {
                            Text(text = "simulate")
                        }
                    } else {
                        TextButton(onClick = onReset) {
                            Text(text = "reset")
                        }
                    }
                }
            }
        }

        // Suspends inside a pointer input scope, reading events until one arrives where the
        // secondary button is held and every change in the event has just gone down, then returns
        // that event's first change. Moves, releases and primary clicks are read and dropped; this
        // function does not consume them.
        suspend fun awaitFirstRightClickDown(awaitPointerEventScope: AwaitPointerEventScope): PointerInputChange {
            while (true) {
                val pointerEvent = awaitPointerEventScope.awaitPointerEvent()

                val rightClickDown = pointerEvent.buttons.isSecondaryPressed &&
                        pointerEvent.changes.all { it.changedToDown() }
                if (rightClickDown) {
                    return pointerEvent.changes[0]
                }
            }
        }

        // Rebuilds a credential DOM exception of the same kind as e, carrying the given error type
        // and message; e itself is not attached as a cause. Any other exception type ends in a
        // thrown FrameworkClassParsingException instead of a returned value.
        @SuppressLint("RestrictedApi")
        fun generateException(type: DataError, msg: String, e: Exception): Exception {
            return when (e) {
                is CreatePublicKeyCredentialDomException -> CreatePublicKeyCredentialDomException(type, msg)
                is GetPublicKeyCredentialDomException -> GetPublicKeyCredentialDomException(type, msg)
                else -> throw FrameworkClassParsingException()
            }
        }

        // Binds the layer to the style before adding it, since the layer's own calls go through
        // its delegate; a non-null error from the add is turned into MapboxStyleException, so
        // callers see failure as a throw rather than as a result.
        fun addPersistentLayer(delegate: MapboxStyleManager, layer: Layer, position: LayerPosition) {
            layer.delegate = delegate
            val err = layer.addPersistentLayer(delegate, position).error
            if (err != null) {
                throw MapboxStyleException(("Add persistent layer failed: $err"))
            }
        }

        // Reads an existing style layer back as a typed Layer: its "type" property picks the
        // wrapper class, the wrapper is bound to this style, and its current properties are copied
        // into appliedLayerPropertiesValue. Returns null, with a warning log, when the type is
        // unknown or cannot be read as a string.
        fun getLayer(delegate: MapboxStyleManager, id: String): Layer? {
            // Lazy so the "source" property is only queried for layer types whose constructor
            // takes a source; background, sky, slot, location-indicator and custom layers never
            // read it.
            val source by lazy { delegate.getStyleLayerProperty(id, "source").unwrap<String>() }
            val styleLayerProperty = delegate.getStyleLayerProperty(id, "type")
            // A type property that is not a string makes unwrap throw; that case becomes null and
            // falls through to the unknown type branch below.
            val layerType: String? = try {
                styleLayerProperty.unwrap<String>()
            } catch (e: RuntimeException) {
                null
            }

            val result: Layer? = when (layerType) {
                "background" -> SkyLayer(id, 1)
                "circle" -> CircleLayer(id, source)
                // Layers that already exist in the style get a host without rendering logic
                "custom" -> CustomLayer(id, object : CustomLayerHost {
                    override fun initialize() {}
                    override fun render(parameters: CustomLayerRenderParameters) {}
                    override fun contextLost() {}
                    override fun deinitialize() {}
                })
                "fill" -> FillLayer(id, source)
                "fill-extrusion" -> SkyLayer(3, id, source)
                "hillshade" -> SkyLayer(5, id, source)
                "line" -> LineLayer(id, source)
                "location-indicator" -> SkyLayer(id, 6)
                "raster" -> SkyLayer(8, id, source)
                "slot" -> SkyLayer(id, 10)
                "sky" -> SkyLayer(id, 0)
                "symbol" -> SymbolLayer(id, source)
                "model" -> SkyLayer(7, id, source)
                "raster-particle" -> SkyLayer(9, id, source)
                "clip" -> SkyLayer(2, id, source)
                "heatmap" -> SkyLayer(4, id, source)
                else -> {
                    MapboxLogger.logW("Mbgl-LayerUtils", "Layer type: $layerType unknown.")
                    null
                }
            }

            // Runs only for a recognized type; binding the delegate lets later property reads and
            // writes on the returned layer reach this style.
            result?.let {
                it.delegate = delegate
                it.appliedLayerPropertiesValue = delegate.getStyleLayerProperties(id).value
            }
            return result
        }

        // Shifts or shrinks target so it keeps covering the same text after deleted is removed.
        // With target [5,10): deleting [2,4) gives [3,8); [12,15) leaves it alone; [3,12)
        // collapses it to [3,3); [6,8) gives [5,8); [3,7) gives [3,6); [8,12) gives [5,8).
        fun updateRangeAfterDelete(target: TextRange, deleted: TextRange): TextRange {
            var targetMin = target.min
            var targetMax = target.max
            // Ranges overlap only when each starts before the other ends, so a deletion of [10,12)
            // against a target of [5,10) counts as disjoint.
            if (deleted.min < target.max && target.min < deleted.max) {
                if (deleted.min <= target.min && target.max <= deleted.max) {
                    // The deleted range covers the whole target
                    targetMin = deleted.min
                    targetMax = targetMin
                } else if (target.min <= deleted.min && deleted.max <= target.max) {
                    // The deletion lies inside the target: the start stays and the end moves left
                    // by the deleted length.
                    targetMax -= deleted.length
                } else if (deleted.min <= targetMin && targetMin < deleted.max) {
                    // The deletion covers the target's start: the start moves to where the
                    // deletion began and the end loses the deleted length.
                    targetMin = deleted.min
                    targetMax -= deleted.length
                } else {
                    // The only case left is a deletion covering the target's end, so the target is
                    // cut at the deletion start.
                    targetMax = deleted.min
                }
            } else if (targetMax > deleted.min) {
                // A disjoint deletion before the target shifts both ends left by its length; a
                // deletion after the target fails the check above and changes nothing.
                targetMin -= deleted.length
                targetMax -= deleted.length
            }
            return TextRange(targetMin, targetMax)
        }

        // Converts dp to pixels with the display density and truncates toward zero, e.g. 3dp at
        // density 1.5 is 4.5 and returns 4.
        fun dp(dp: Int, context: Context) =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

        // Looks up the view by id, where requireViewById throws if it is absent, then walks from
        // it up through its parents and returns the first NavController attached to any of them;
        // finding none throws IllegalStateException.
        fun findNavController(activity: Activity, @IdRes viewId: Int): NavHostController {
            val view = ActivityCompat.requireViewById<View>(activity, viewId)
            return view.ancestors.firstNotNullOfOrNull { it.findViewTreeNavController() }
                ?: throw IllegalStateException("Activity $activity does not have a NavController set on $viewId")
        }

        // Same parent walk as above, starting at the given view itself.
        fun findNavController(view: View): NavHostController {
            return view.ancestors.firstNotNullOfOrNull { it.findViewTreeNavController() }
                ?: throw IllegalStateException("View $view does not have a NavController set")
        }

        // Starts with the receiver and follows parent links; the sequence ends at the first parent
        // that is not a View, such as the root of the window.
        private val View.ancestors: Sequence<View>
            get() = generateSequence(this) { it.parent as? View }

        // Resolves a theme attribute by its resource name, following references, and returns the
        // raw data word. Returns -1 when the activity has no theme or the name matches no attr in
        // the app's package.
        fun themeIntAttr(activity: FragmentActivity, name: String): Int {
            activity.theme.let { theme ->
                if (theme == null) return -1
                val typedValue = TypedValue()
                val id = activity.resources.getIdentifier(name, "attr", activity.packageName)
                if (id == 0) return -1
                theme.resolveAttribute(id, typedValue, true)
                return typedValue.data
            }
        }

        // Translates the integer codes 1 to 18 into blend modes; 0, negatives and anything above
        // 18 give null, so callers must handle a missing mode.
        fun obtainPorterDuffFromCompat(compatMode: Int): PorterDuff.Mode? {
            return when (compatMode) {
                1 -> PorterDuff.Mode.CLEAR
                2 -> PorterDuff.Mode.SRC
                3 -> PorterDuff.Mode.DST
                4 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.DST_OVER
                6 -> PorterDuff.Mode.SRC_IN
                7 -> PorterDuff.Mode.DST_IN
                8 -> PorterDuff.Mode.SRC_OUT
                9 -> PorterDuff.Mode.DST_OUT
                10 -> PorterDuff.Mode.SRC_ATOP
                11 -> PorterDuff.Mode.DST_ATOP
                12 -> PorterDuff.Mode.XOR
                13 -> PorterDuff.Mode.ADD
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.OVERLAY
                17 -> PorterDuff.Mode.DARKEN
                18 -> PorterDuff.Mode.LIGHTEN
                else -> null
            }
        }

        // require throws IllegalArgumentException; e.g. name "count" with -1 gives the message
        // "count (-1) must be >= 0".
        fun checkNonNegative(value: Long, name: String) {
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        // Both values must be positive. The message is built only on failure: when size equals
        // step, e.g. both 0, only size is named; otherwise both are named even if only one is bad,
        // e.g. size 3 with step 0.
        fun checkWindowSizeStep(size: Int, step: Int) {
            require(size > 0 && step > 0) {
                if (size != step) {
                    "Both size $size and step $step must be greater than zero."
                } else {
                    "size $size must be greater than zero."
                }
            }
        }

        // Produces one error response per request, in batch order, each wrapping the same
        // exception and connection.
        fun constructErrorResponses(batch: GraphRequestBatch, connection: HttpURLConnection?, ex: FacebookException): MutableList<GraphResponse> {
            val responses = arrayListOf<GraphResponse>()
            for (request in batch) {
                responses.add(GraphResponse(request, connection, FacebookRequestError(ex)))
            }
            return responses
        }

        // Turns one batch entry into a response. A JSONObject entry with "code" is checked for an
        // error in its body, first as a nested "error" object, then as flat error_code, error_msg
        // or error_reason fields; with neither, a code outside 200 to 299 still yields a generic
        // error. JSONObject.NULL gives an empty response, and any other non-object type throws
        // FacebookException.
        fun createResponseFromObject(
            request: GraphRequest,
            connection: HttpURLConnection?,
            obj: Any,
            originalResult: Any?
        ): GraphResponse {
            // Reassigned below to JSONObject.NULL when an object entry has no usable body, so the
            // final check turns it into an empty response.
            var obj = obj
            if (obj is JSONObject) {
                val jsonObject: JSONObject = obj
                var error: FacebookRequestError? = null
                try {
                    if (jsonObject.has("code")) {
                        val responseCode = jsonObject.getInt("code")
                        // Only a body that comes back as a JSONObject is searched for error fields
                        // below; any other body skips straight to the status code check.
                        val body = Utility.getStringPropertyAsJSON(jsonObject, "body", "FACEBOOK_NON_JSON_RESULT")
                        var errorHasBeenSet = false
                        if (body != null && body is JSONObject) {
                            val jsonBody = body
                            var hasError = false
                            var errorType: String? = null
                            var errorMessage: String? = null
                            // -1 marks error code and subcode as absent; they stay -1 unless one
                            // of the branches below reads them.
                            var errorCode = -1
                            var subErrorCode = -1
                            var errorUserMessage: String? = null
                            var errorUserTitle: String? = null
                            var errorIsTransient = false
                            if (jsonBody.has("error")) {
                                // Nested form: a field missing inside "error" keeps its default of
                                // null, -1 or false.
                                val errorJson = Utility.getStringPropertyAsJSON(jsonBody, "error", null) as JSONObject?
                                errorType = errorJson?.optString("type", null)
                                errorMessage = errorJson?.optString("message", null)
                                errorCode = errorJson?.optInt("code", -1) ?: -1
                                subErrorCode = errorJson?.optInt("error_subcode", -1) ?: -1
                                errorUserMessage = errorJson?.optString("error_user_msg", null)
                                errorUserTitle = errorJson?.optString("error_user_title", null)
                                errorIsTransient = errorJson?.optBoolean("is_transient", false) ?: false
                                hasError = true
                            } else if (jsonBody.has("error_code") || jsonBody.has("error_msg") || jsonBody.has("error_reason")) {
                                // Flat form: this shape carries no user title, user message or
                                // transient flag, so those stay null or false.
                                errorType = jsonBody.optString("error_reason", null)
                                errorMessage = jsonBody.optString("error_msg", null)
                                errorCode = jsonBody.optInt("error_code", -1)
                                subErrorCode = jsonBody.optInt("error_subcode", -1)
                                hasError = true
                            }
                            if (hasError) {
                                error = FacebookRequestError(
                                    responseCode,
                                    errorCode,
                                    subErrorCode,
                                    errorType,
                                    errorMessage,
                                    errorUserTitle,
                                    errorUserMessage,
                                    originalResult,
                                    null,
                                    errorIsTransient
                                )
                                errorHasBeenSet = true
                            }
                        }
                        // Status fallback: with no error fields, a code of 404 with body {} still
                        // becomes an error with codes -1, while 204 passes through as a success.
                        if (!errorHasBeenSet) {
                            if (responseCode !in 200..299) {
                                if (jsonObject.has("body")) {
                                    Utility.getStringPropertyAsJSON(jsonObject, "body", "FACEBOOK_NON_JSON_RESULT") as JSONObject?
                                }
                                error = FacebookRequestError(responseCode, -1, -1, null, null, null, null, originalResult, null, false)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed payload clears any error found so far and carries on as if
                    // successful, so the body lookup below decides the result.
                    error = null
                }
                if (error != null) {
                    Log.e("com.facebook.GraphResponse", error.toString())
                    // Only errorCode 190 touches tokens, and only when the request was sent with
                    // the token that is current now; in every other case the error is returned as
                    // built.
                    if (error.errorCode == 190) {
                        val requestToken = request.accessToken
                        if (requestToken != null && requestToken == AccessToken.getCurrentAccessToken()) {
                            // Any subcode other than 493 drops the current token; 493 keeps it in
                            // use if it has not yet expired.
                            if (error.subErrorCode != 493) {
                                AccessTokenManager.getInstance().currentAccessToken = null
                            } else {
                                val accessToken = AccessToken.getCurrentAccessToken()
                                val accessTokenIsValidForRequest =
                                    accessToken != null && !Date().after(accessToken.expires)
                                if (accessTokenIsValidForRequest) {
                                    val curToken = AccessTokenManager.getInstance().currentAccessToken
                                    if (curToken != null) {
                                        // Copy of the current token with every field kept except
                                        // two timestamps, set to the current time, and a fixed
                                        // string as the last argument; installing it replaces the
                                        // manager's current token.
                                        val newToken = AccessToken(
                                            curToken.token,
                                            curToken.applicationId,
                                            curToken.userId,
                                            curToken.permissions,
                                            curToken.declinedPermissions,
                                            curToken.expiredPermissions,
                                            curToken.source,
                                            Date(),
                                            Date(),
                                            curToken.dataAccessExpirationTime,
                                            "facebook"
                                        )
                                        AccessTokenManager.getInstance().currentAccessToken = newToken
                                    }
                                }
                            }
                        }
                    }
                    return GraphResponse(request, connection, error)
                }

                // With no error, the body becomes the payload when it is an object or array;
                // anything else, such as a missing body, ends as the empty NULL response.
                val body = Utility.getStringPropertyAsJSON(jsonObject, "body", "FACEBOOK_NON_JSON_RESULT")
                if (body is JSONObject) {
                    return GraphResponse(request, connection, body.toString(), body)
                } else if (body is JSONArray) {
                    return GraphResponse(request, connection, body.toString(), body)
                }
                obj = JSONObject.NULL
            }

            // Entries that were never objects land here directly; e.g. a bare number in the batch
            // array throws instead of producing a response.
            return if (obj === JSONObject.NULL) {
                GraphResponse(request, connection, obj.toString(), null as JSONObject?)
            } else {
                throw FacebookException("Got unexpected object type in response, class: " + obj.javaClass.simpleName)
            }
        }

        // Marks the session as backgrounded when a crash is reported while the app is in the
        // foreground. The repository comes from the default FirebaseApp and is cached in the
        // companion field on first success; if the lookup fails, the field stays uninitialized and
        // the next call tries again.
        fun notifyCrashOccurred() {
            try {
                if (!this::sharedSessionRepository.isInitialized) {
                    sharedSessionRepository = FirebaseApp.getInstance()
                        .get(FirebaseSessionsComponent::class.java)
                        .sharedSessionRepository
                }
                if (sharedSessionRepository.isInForeground) {
                    sharedSessionRepository.appBackground()
                }
            } catch (e: Exception) {
                // Failures here are ignored
            }
        }

        // Reads the whole stream and parses its first JSON value. A batch reply is an array with
        // one entry per request; a single-request reply is wrapped as [{"body": value, "code":
        // status}] so both cases share the per-entry loop. A count mismatch throws
        // FacebookException, while failures in one entry become error responses.
        internal fun createResponsesFromStream(stream: InputStream?, connection: HttpURLConnection?, batch: GraphRequestBatch): List<GraphResponse> {
            val responseString = Utility.readStreamToString(stream)

            val resultObject = JSONTokener(responseString).nextValue()

            val numRequests = batch.requests.size
            val responses = ArrayList<GraphResponse>(numRequests)

            var results = resultObject
            if (numRequests == 1) {

                val request = batch[0]
                try {
                    val obj = JSONObject()
                    obj.put("body", resultObject)
                    val conn = connection
                    // Without a connection the status is taken as 200; reading responseCode can
                    // throw IOException, which is caught below.
                    obj.put("code", conn?.responseCode ?: 200)
                    val arr = JSONArray()
                    arr.put(obj)
                    results = arr
                } catch (e: JSONException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                } catch (e: IOException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                }
            }

            // After wrapping, a single request yields a one-entry array; a larger batch needs a
            // reply array of exactly numRequests entries, e.g. 3 requests with 2 results throw.
            if (results !is JSONArray || results.length() != numRequests) {
                throw FacebookException("Unexpected number of results")
            }

            val n = results.length()
            for (i in 0 until n) {
                val request = batch[i]
                try {
                    val obj = results.get(i)
                    // The whole parsed reply is passed as originalResult, so an error built from
                    // this entry carries the full payload rather than just the entry.
                    val response = createResponseFromObject(request, connection, obj, resultObject)
                    responses.add(response)
                } catch (e: JSONException) {
                    // A bad entry becomes an error response at its own position, so the returned
                    // list stays aligned with batch order.
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                } catch (e: FacebookException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                }
            }

            return responses
        }

        // Delivers bundle under requestKey through the parent fragment manager, where a listener
        // registered on that same manager under requestKey receives it.
        fun setFragmentResult(bundle: Bundle, fragment: Fragment, requestKey: String) {
            fragment.parentFragmentManager.setFragmentResult(requestKey, bundle)
        }

        // Registers on the parent fragment manager with the fragment as lifecycle owner, so
        // results arrive only while the fragment is at least started and the listener is dropped
        // when it is destroyed.
        fun setFragmentResultListener(fragment: Fragment, key: String, block: (String, Bundle) -> Unit) {
            fragment.parentFragmentManager.setFragmentResultListener(key, fragment) { k, v ->
                block(k, v)
            }
        }

        // Declared inside the companion, so it can be called only where the companion's members
        // are in scope; it removes whatever listener the parent manager holds for key.
        fun Fragment.clearFragmentResultListener(key: String) {
            parentFragmentManager.clearFragmentResultListener(key)
        }

        // Appends count question marks separated by commas, e.g. 3 gives "?,?,?"; a count of 0 or
        // less appends nothing.
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        // Shared banner frame: at least 56dp tall, a 4dp shadow and the container color, both
        // using the theme's medium shape so shadow and fill line up.
        @Composable
        fun Modifier.bannerBackground(): Modifier =
            heightIn(min = 56.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = LocalBikeAppShapes.current.medium,
                )
                .background(
                    color = LocalBikeAppColors.current.container,
                    shape = LocalBikeAppShapes.current.medium,
                )

        // Formats a duration as its two largest relevant units: days and hours when at least a day
        // remains, hours and minutes when at least an hour remains, otherwise minutes and seconds.
        // Each number is joined to its unit by a narrow no-break space and the two parts by a
        // three-per-em space; e.g. 1 day 3 hours 20 minutes shows days and hours, while 45 seconds
        // shows 0 minutes and 45 seconds.
        @Composable
        fun countdownDuration(d: Duration): String = d.toComponents { days, hours, minutes, seconds, _ ->
            buildList {
                if (days > 0) {
                    add(
                        buildString {
                            append(days)
                            // Days use a plural resource chosen by the count, while hours, minutes
                            // and seconds use fixed strings.
                            append("\u202F" + LocalResources.current.getQuantityString(R.plurals.number_of_days, days.toInt()))
                        }
                    )
                    add(
                        buildString {
                            append(hours)
                            append("\u202F" + stringResource(R.string.hours))
                        }
                    )
                } else if (hours > 0) {
                    add(
                        buildString {
                            append(hours)
                            append("\u202F" + stringResource(R.string.hours))
                        }
                    )
                    add(
                        buildString {
                            append(minutes)
                            append("\u202F" + stringResource(R.string.minutes))
                        }
                    )
                } else {
                    add(
                        buildString {
                            append(minutes)
                            append("\u202F" + stringResource(R.string.minutes))
                        }
                    )
                    add(
                        buildString {
                            append(seconds)
                            append("\u202F" + stringResource(R.string.seconds))
                        }
                    )
                }
            }.joinToString(separator = "\u2004")
        }

        // Returns a state holding the time left until instant, recomputed once a second. The
        // initial value is computed once per call site; the effect is keyed on instant, so a new
        // instant restarts the loop and overwrites the value at once. The loop stops after storing
        // the first value at or below zero, so a past instant shows a zero or negative duration
        // and never ticks.
        @OptIn(ExperimentalTime::class)
        @Composable
        fun rememberCountdownTimerState(instant: Instant): MutableState<Duration> {
            val countdownRemaining = remember { mutableStateOf(instant - Clock.System.now()) }

            LaunchedEffect(instant) {
                while (true) {
                    countdownRemaining.value = instant - Clock.System.now()

                    if (countdownRemaining.value <= Duration.ZERO) {
                        break
                    }

                    delay(1000)
                }
            }
            return countdownRemaining
        }

        // Builds the RouteSearchStart analytics event; each enum contributes its propertyValue
        // string, and the modified flag is sent as a boolean value.
        fun routeSearchStart(
            routeType: RouteSearchStartRouteType,
            routingProfileId: RouteSearchStartRoutingProfileId,
            routingProfileModified: Boolean,
            sourceId: RouteSearchStartSourceId,
        ): GeneratedAnalyticsEvent =
            GeneratedAnalyticsEvent(
                name = "RouteSearchStart",
                eventProperties = mapOf(
                    "route_type" to StringValue(routeType.propertyValue),
                    "routing_profile_id" to StringValue(routingProfileId.propertyValue),
                    "routing_profile_modified" to BooleanValue(routingProfileModified),
                    "source_id" to StringValue(sourceId.propertyValue),
                )
            )

        // Picks the label for a mode of transport; only UNKNOWN returns the caller's default. The
        // when is exhaustive, so adding a mode fails to compile until it is mapped here.
        fun getModeOfTransportName(default: Int, mode: ModeOfTransport): Int {
            return when (mode) {
                ModeOfTransport.ROAD_BIKE -> R.string.road_bike
                ModeOfTransport.CITY_BIKE -> R.string.city_bike
                ModeOfTransport.MOUNTAIN_BIKE -> R.string.mountain_bike
                ModeOfTransport.HYBRID_BIKE -> R.string.hybrid_bike
                ModeOfTransport.FOLDING_BIKE -> R.string.folding_bike
                ModeOfTransport.CARGO_BIKE -> R.string.cargo_bike
                ModeOfTransport.FIXIE_BIKE -> R.string.fixie_bike
                ModeOfTransport.OTHER -> R.string.other_bike
                ModeOfTransport.GRAVEL_BIKE -> R.string.gravel_bike
                ModeOfTransport.RECUMBENT_BIKE -> R.string.recumbent_bike
                ModeOfTransport.UNKNOWN -> default
                ModeOfTransport.ELECTRIC_CITY_BIKE -> R.string.e_city_bike
                ModeOfTransport.ELECTRIC_ROAD_BIKE -> R.string.e_road_bike
                ModeOfTransport.ELECTRIC_BIKE -> R.string.e_mountain_bike
                ModeOfTransport.ELECTRIC_FOLDING_BIKE -> R.string.e_folding_bike
                ModeOfTransport.ELECTRIC_CARGO_BIKE -> R.string.e_cargo_bike
                ModeOfTransport.ELECTRIC_FIXIE_BIKE -> R.string.e_fixie_bike
                ModeOfTransport.ELECTRIC_HYBRID_BIKE -> R.string.e_hybrid_bike
                ModeOfTransport.ELECTRIC_GRAVEL_BIKE -> R.string.e_gravel_bike
                ModeOfTransport.ELECTRIC_RECUMBENT_BIKE -> R.string.e_recumbent_bike
                ModeOfTransport.SCOOTER -> R.string.scooter
                ModeOfTransport.BIG_WHEEL_SCOOTER -> R.string.big_wheel_scooter
                ModeOfTransport.ELECTRIC_SCOOTER -> R.string.e_scooter
                ModeOfTransport.WALK -> R.string.walk_mode
                ModeOfTransport.RUN -> R.string.run_mode
            }
        }

        // Every mode, UNKNOWN included, has its own icon; the exhaustive when likewise forces a
        // new mode to be mapped before the code compiles.
        @DrawableRes
        fun getModeOfTransportIcon(mode: ModeOfTransport): Int {
            return when (mode) {
                ModeOfTransport.ROAD_BIKE -> R.drawable.road_bike_32
                ModeOfTransport.CITY_BIKE -> R.drawable.city_bike_32
                ModeOfTransport.MOUNTAIN_BIKE -> R.drawable.mountain_bike_32
                ModeOfTransport.HYBRID_BIKE -> R.drawable.hybrid_bike_32
                ModeOfTransport.FOLDING_BIKE -> R.drawable.folding_bike_32
                ModeOfTransport.CARGO_BIKE -> R.drawable.cargo_bike_32
                ModeOfTransport.FIXIE_BIKE -> R.drawable.fixie_bike_32
                ModeOfTransport.OTHER -> R.drawable.other_bike_32
                ModeOfTransport.GRAVEL_BIKE -> R.drawable.gravel_bike_32
                ModeOfTransport.RECUMBENT_BIKE -> R.drawable.recumbent_bike_32
                ModeOfTransport.UNKNOWN -> R.drawable.unknown_bike_32
                ModeOfTransport.ELECTRIC_CITY_BIKE -> R.drawable.e_city_bike_32
                ModeOfTransport.ELECTRIC_ROAD_BIKE -> R.drawable.e_road_bike_32
                ModeOfTransport.ELECTRIC_BIKE -> R.drawable.e_mountain_bike_32
                ModeOfTransport.ELECTRIC_FOLDING_BIKE -> R.drawable.e_folding_bike_32
                ModeOfTransport.ELECTRIC_CARGO_BIKE -> R.drawable.e_cargo_bike_32
                ModeOfTransport.ELECTRIC_FIXIE_BIKE -> R.drawable.e_fixie_bike_32
                ModeOfTransport.ELECTRIC_HYBRID_BIKE -> R.drawable.e_hybrid_bike_32
                ModeOfTransport.ELECTRIC_GRAVEL_BIKE -> R.drawable.e_gravel_bike_32
                ModeOfTransport.ELECTRIC_RECUMBENT_BIKE -> R.drawable.e_recumbent_bike_32
                ModeOfTransport.SCOOTER -> R.drawable.scooter_32
                ModeOfTransport.BIG_WHEEL_SCOOTER -> R.drawable.big_wheel_scooter_32
                ModeOfTransport.ELECTRIC_SCOOTER -> R.drawable.e_scooter_32
                ModeOfTransport.WALK -> R.drawable.walk_32
                ModeOfTransport.RUN -> R.drawable.run_32
            }
        }

        // Packs start into the high 32 bits and end into the low 32 bits of one Long, e.g. start 1
        // and end 2 give 0x0000000100000002. The mask keeps a negative end from filling the high
        // half, and the shift discards start's sign extension.
        fun constructor_impl(start: Int, end: Int): Long {
            val v1 = start.toULong()
            val v2 = end.toULong()
            val low = v2 and 0xFFFFFFFFuL
            val high = v1 shl 32
            val data = high or low
            return data.toLong()
        }

        // Pairs the spec's id with its generation number, so two generations of the same id make
        // different keys.
        fun generationalId(workSpec: WorkSpec): WorkGenerationalId {
            return WorkGenerationalId(workSpec.id, workSpec.generation)
        }

        // Writes the bytes of value from startIndex until endIndex (big-endian) as lowercase hex
        fun formatBytesInto(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
            var dstIndex = dstOffset
            // Byte positions count from the most significant end, so startIndex 0 is bits 56 to
            // 63. Example: value 0x0123456789ABCDEF with startIndex 6 and endIndex 8 runs
            // reversedIndex from 1 down to 0 and writes "cdef" at dstOffset.
            var reversedIndex = 7 - startIndex
            val lastReversedIndex = 8 - endIndex
            // An empty or inverted range, e.g. startIndex 2 and endIndex 2, makes
            // lastReversedIndex exceed reversedIndex and writes nothing; otherwise dst needs 2 *
            // (endIndex - startIndex) bytes from dstOffset.
            if (lastReversedIndex <= reversedIndex) {
                while (true) {
                    val byte = ((value shr (reversedIndex shl 3)) and 0xFFL).toInt()
                    val byteDigits = BYTE_TO_LOWER_CASE_HEX_DIGITS[byte]
                    // The looked-up value is split into two bytes, its upper byte written first,
                    // so each input byte fills two positions in dst.
                    dst[dstIndex] = (byteDigits shr 8).toByte()
                    dst[dstIndex + 1] = byteDigits.toByte()
                    dstIndex += 2
                    if (reversedIndex == lastReversedIndex) {
                        return
                    }
                    reversedIndex--
                }
            }
        }

        // Parses one stored diagnostics event; a blank or missing event_name, or a missing or
        // non-numeric time, yields null rather than a partial event. event_properties is optional
        // and becomes null when absent; when present, its values are converted recursively with
        // fromJsonValue.
        fun fromJSONObject(json: JSONObject): DiagnosticsEvent? {
            val eventName = json.optString("event_name", "")
            if (eventName.isBlank()) return null
            val time = json.optDouble("time", Double.NaN)
            if (time.isNaN()) return null
            val eventProperties = json.optJSONObject("event_properties")?.let { properties ->
                buildMap<String, Any?> {
                    properties.keys().forEach { key -> put(key, fromJsonValue(properties.opt(key))) }
                }
            }
            return DiagnosticsEvent(eventName, time, eventProperties)
        }

        // Turns org.json values into plain Kotlin ones: JSONObject.NULL becomes null, objects
        // become Maps and arrays Lists, recursively, and other values pass through. E.g.
        // {"a":[1,null]} becomes mapOf("a" to listOf(1, null)).
        fun fromJsonValue(value: Any?): Any? {
            if (value == JSONObject.NULL) {
                return null
            }
            if (value is JSONObject) {
                return buildMap<String, Any?> {
                    value.keys().forEach { key -> put(key, fromJsonValue(value.get(key))) }
                }
            }
            if (value is JSONArray) {
                return buildList<Any?> {
                    for (i in 0 until value.length()) {
                        add(fromJsonValue(value.get(i)))
                    }
                }
            }
            return value
        }

        // Walks up from view, taking the disjoint parent link where the view tree provides one,
        // and returns the first back press dispatcher owner stored under the view tag; returns
        // null if none is found before the chain ends.
        fun get(view: View): OnBackPressedDispatcherOwner? {
            var current: View? = view
            while (current != null) {
                val owner = current.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
                if (owner != null) {
                    return owner
                }
                current = current.getParentOrViewTreeDisjointParent() as? View
            }
            return null
        }

        // Reads 8 bytes from index as a big-endian Long; masking each byte with 0xFF stops sign
        // extension, so a byte of -1 contributes 0xFF rather than all ones. Indices index through
        // index + 7 must lie inside bytes.
        fun getLongAt(bytes: ByteArray, index: Int): Long {
            val high = ((bytes[index].toLong() and 0xFFL) shl 56) or
                    ((bytes[index + 1].toLong() and 0xFFL) shl 48) or
                    ((bytes[index + 2].toLong() and 0xFFL) shl 40) or
                    ((bytes[index + 3].toLong() and 0xFFL) shl 32) or
                    ((bytes[index + 4].toLong() and 0xFFL) shl 24) or
                    ((bytes[index + 5].toLong() and 0xFFL) shl 16) or
                    ((bytes[index + 6].toLong() and 0xFFL) shl 8)
            return (bytes[index + 7].toLong() and 0xFFL) or high
        }

        // Reduces a polyline while keeping its endpoints; a list of two or fewer points is
        // returned as the same list. Unless highestQuality is set, points within tolerance of the
        // last kept point are dropped first; then Douglas-Peucker keeps only points farther than
        // tolerance from the simplified line. Distances are plain longitude and latitude
        // differences, so tolerance is in degrees.
        fun simplify(points: ArrayList<Point>, tolerance: Double, highestQuality: Boolean): List<Point> {
            if (points.size <= 2) {
                return points
            }
            // Squared distances are compared against this so no square roots are needed, e.g.
            // tolerance 0.001 gives 1e-6.
            val sqTolerance = tolerance * tolerance
            var result: List<Point> = points
            if (!highestQuality && points.size > 2) {
                // Radial distance pass before Douglas-Peucker
                var prevPoint = points[0]
                val newPoints = ArrayList<Point>()
                newPoints.add(prevPoint)
                var point = points[1]
                // A point survives only if it is more than tolerance from the last kept point, so
                // a run of close points collapses onto its first point.
                for (i in 1 until points.size) {
                    point = points[i]
                    val dx = prevPoint.longitude() - point.longitude()
                    val dy = prevPoint.latitude() - point.latitude()
                    if (dy * dy + dx * dx > sqTolerance) {
                        newPoints.add(point)
                        prevPoint = point
                    }
                }
                // The final input point is appended if the loop did not keep it, so the path still
                // ends where the input ends.
                if (prevPoint !== point) {
                    newPoints.add(point)
                }
                result = newPoints
            }
            // The radial pass can leave two or fewer points, which need no further step.
            if (result.size <= 2) {
                return result
            }
            val last = result.size - 1
            val simplified = ArrayList<Point>()
            simplified.add(result[0])
            // The endpoints are added around the recursive call, which appends only interior
            // points and does so in order.
            simplifyDouglasPeuckerStep(result, 0, last, sqTolerance, simplified)
            simplified.add(result[last])
            return simplified
        }

        // Finds the interior point between first and last that lies farthest from the segment
        // joining them; if it is beyond tolerance it is kept and both halves are processed, left
        // before right, so points append to simplified in input order. Nothing is added when every
        // interior point is within tolerance.
        fun simplifyDouglasPeuckerStep(points: List<Point>, first: Int, last: Int, sqTolerance: Double, simplified: ArrayList<Point>) {
            var index = 0
            // Starting at sqTolerance means index changes only for a point strictly beyond
            // tolerance, so index is meaningful whenever the check after the loop passes.
            var maxSqDist = sqTolerance
            for (i in first + 1 until last) {
                val point = points[i]
                val segmentStart = points[first]
                val segmentEnd = points[last]
                // Squared distance from point to the segment
                var latitude = segmentStart.latitude()
                var longitude = segmentStart.longitude()
                val dLat = segmentEnd.latitude() - latitude
                val dLon = segmentEnd.longitude() - longitude
                // A zero-length segment skips projection, so the distance is measured to its start
                // point.
                if (dLat != 0.0 || dLon != 0.0) {
                    // t is the projection parameter along the segment, clamped: above 1 uses the
                    // end, 0 or below keeps the start. E.g. segment (lon 0, lat 0) to (lon 2, lat
                    // 0) and point (lon 1, lat 1) give t = 0.5, projection (lon 1, lat 0), squared
                    // distance 1.
                    val t = ((point.longitude() - longitude) * dLon + (point.latitude() - latitude) * dLat) /
                            (dLon * dLon + dLat * dLat)
                    if (t > 1.0) {
                        latitude = segmentEnd.latitude()
                        longitude = segmentEnd.longitude()
                    } else if (t > 0.0) {
                        latitude += dLat * t
                        longitude += dLon * t
                    }
                }
                val diffLat = point.latitude() - latitude
                val diffLon = point.longitude() - longitude
                val sqDist = diffLon * diffLon + diffLat * diffLat
                if (sqDist > maxSqDist) {
                    index = i
                    maxSqDist = sqDist
                }
            }
            if (maxSqDist > sqTolerance) {
                // Recursion happens only when a sub-range has at least one interior point;
                // adjacent indices have nothing between them to test.
                if (index - first > 1) {
                    simplifyDouglasPeuckerStep(points, first, index, sqTolerance, simplified)
                }
                simplified.add(points[index])
                if (last - index > 1) {
                    simplifyDouglasPeuckerStep(points, index, last, sqTolerance, simplified)
                }
            }
        }

        // Copies fields one to one; the start and end strings are parsed as ISO timestamps, and a
        // null in the wire form stays null.
        fun toCompetition(wire: CompetitionWire): Competition {
            return Competition(
                wire.id,
                wire.title,
                wire.shortcut,
                wire.webURL,
                wire.info,
                wire.signupPageURL,
                wire.logoURL,
                wire.competitionStart?.parseIsoToInstant(),
                wire.competitionEnd?.parseIsoToInstant(),
                wire.joined
            )
        }

        // Inverse of fromJsonValue: Maps become JSONObjects and Lists JSONArrays, recursively; map
        // entries whose key is not a String are skipped without notice, and other values are
        // returned as they are.
        fun toJsonValue(value: Any?): Any? {
            if (value is Map<*, *>) {
                val json = JSONObject()
                for ((key, entryValue) in value) {
                    if (key is String) {
                        json.put(key, toJsonValue(entryValue))
                    }
                }
                return json
            }
            if (value is List<*>) {
                val array = JSONArray()
                for (item in value) {
                    array.put(toJsonValue(item))
                }
                return array
            }
            return value
        }

        // Always throws, so callers can use it where an expression is expected; input[index] is
        // read for the message, so index must lie within input.
        fun uuidThrowUnexpectedCharacterException(index: Int, input: String, expected: String): Nothing {
            throw IllegalArgumentException("Expected $expected at index $index, but was '${input[index]}'")
        }
    }
}
