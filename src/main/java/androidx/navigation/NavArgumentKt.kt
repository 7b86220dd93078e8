/*
 * Gathers unrelated top-level helpers: a two-button consent card, Mapbox style expression
 * builders, Play Billing product conversion, ride-track queries over a location session, a Room
 * table schema reader, Lottie keyframe parsers, intent and Custom Tabs launchers, log wrappers,
 * and one-to-one enum mappings to wire types. Most functions stand alone. The few chains are
 * these: openCustomTabsOrFallback calls openCustomTabs, which builds its intent through
 * createCustomTabsIntent; d and e derive their log tag through getTag; color delegates to
 * convertColorToRgbaExpression; and callPoolingContainerOnRelease reads the per-view holder that
 * getPoolingContainerListenerHolder creates on demand and keeps in the view's tags.
 */
package androidx.navigation

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.text.InputType
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.readForeignKeyFieldMappings
import androidx.room.util.readIndex
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.animatable.AnimatableTextFrame
import com.airbnb.lottie.model.content.GradientColor
import com.airbnb.lottie.parser.KeyframesParser
import com.airbnb.lottie.parser.PathParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.parser.moshi.JsonUtf8Reader
import com.airbnb.lottie.utils.Utils
import com.airbnb.lottie.value.Keyframe
import com.android.billingclient.api.ProductDetails
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ParameterComponent
import com.facebook.appevents.codeless.internal.PathComponent
import com.google.android.gms.dynamite.zzo
import com.google.common.collect.NaturalOrdering
import com.google.common.collect.SortedIterable
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.viewport.ViewportPluginImpl
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.user.status.PromotionTypeWire
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024SaleGraphic
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024SalePhoto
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
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import com.cyrolix.bikeapp.ui.plus.OneTimePurchaseProductDetail
import com.cyrolix.bikeapp.ui.plus.PlaySubscriptionParams
import com.cyrolix.bikeapp.ui.plus.SubscriptionProductDetail
import java.io.Serializable
import java.time.Period
import java.time.format.DateTimeParseException
import java.util.Arrays
import java.util.Locale
import java.util.SortedSet
import kotlin.math.roundToInt
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import org.json.JSONException
import org.json.JSONObject
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.routing.AirPollutionSetting
import tech.bralafen.navigation.routing.BikeType
import tech.bralafen.navigation.routing.ClimbSetting
import tech.bralafen.navigation.routing.RouteProfile
import tech.bralafen.navigation.routing.SurfaceSetting
import tech.bralafen.navigation.routing.TrafficSetting
import tech.bralafen.navigation.routing.network.model.AirPollutionSettingWire
import tech.bralafen.navigation.routing.network.model.BikeTypeWire
import tech.bralafen.navigation.routing.network.model.ClimbSettingWire
import tech.bralafen.navigation.routing.network.model.ProfileWire
import tech.bralafen.navigation.routing.network.model.SurfaceSettingWire
import tech.bralafen.navigation.routing.network.model.TrafficSettingWire
import timber.log.Timber

/**
 * Shows a card with a Cancel button wired to onRejectConsent, followed by an OK button wired to
 * onAcceptConsent. Both labels come from the platform's string resources, so they follow the
 * device language.
 */
@Composable
fun Content(
    onAcceptConsent: () -> Unit,
    onRejectConsent: () -> Unit
) {
    // Read once so the card background takes the theme's primary color from the composition local.
    val colors = LocalBikeAppColors.current
    // The two padding modifiers add up: the first sets horizontal space from the shared
    // dimensions, and the second adds 16.dp above and 4.dp below. Because verticalScroll comes
    // first, the padding sits inside the scrolling content.
    SurfaceCard(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = LocalBikeAppDimensions.current.paddingHorizontal,
                vertical = 0.dp
            )
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 4.dp
            ),
        backgroundColor = colors.primary,
        content = {
            Row {
                TextButton(onClick = onRejectConsent) {
                    Text(stringResource(android.R.string.cancel))
                }
                TextButton(onClick = onAcceptConsent) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        }
    )
}

/**
 * Subclasses decide how contains and get answer for a given ProvidableModifierLocal key. The
 * generic get ties its return type to the key's type parameter.
 */
internal abstract class NavArgumentLocals {
    internal abstract fun contains(modifierLocal: ProvidableModifierLocal<*>): Boolean

    internal abstract fun <T> get(modifierLocal: ProvidableModifierLocal<T>): T
}

/**
 * Compares length elements of this array, starting at offset, with other in order using equals. A
 * size mismatch returns false before any element is read. The caller must keep offset + length
 * within the array, or indexing throws. Example: array [a, b, c, d] with offset 1 and length 2
 * equals the list [b, c].
 */
internal fun <T> Array<T>.subarrayContentEquals(offset: Int, length: Int, other: List<*>): Boolean {
    if (length != other.size) return false
    for (i in 0 until length) {
        if (this[offset + i] != other[i]) return false
    }
    return true
}

internal fun <T> Array<T>.subarrayContentToString(
    offset: Int,
    length: Int,
    thisCollection: AbstractMutableList<*>
): String {
    // The capacity is only a starting guess of about three characters per element plus the
    // brackets; the builder grows if needed.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) builder.append(", ")
        val element = this[offset + i]
        // The identity check stops an element that is the collection itself from being printed
        // through its own toString, which would recurse without end.
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    builder.append("]")
    return builder.toString()
}

/**
 * Builds a VIEW intent for url with "?id=" and the app's package name appended as a query; for
 * example, package com.example.app gives url?id=com.example.app. NO_HISTORY keeps the launched
 * screen out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task each
 * time.
 */
fun appIntentForUrl(context: Context, url: String): Intent {
    val uri = Uri.parse("$url?id=${context.packageName}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
    )
    return intent
}

/** Releases the pooling-container listeners of this view and all its descendants, last added first. */
fun View.callPoolingContainerOnRelease() {
    // allViews yields this view and then every descendant, so the root's own listeners are
    // released too.
    for (view in allViews) {
        val viewHolder = view.getPoolingContainerListenerHolder()
        // Walks the indices backwards so the most recently added listener gets onRelease first.
        for (i in viewHolder.listeners.indices.reversed()) {
            viewHolder.listeners[i].onRelease()
        }
    }
}

/**
 * Counts the work requests in continuation and all its ancestors that have content URI triggers,
 * then adds the count already stored in the database. Throws IllegalArgumentException when the sum
 * exceeds the configured limit. Example: with limit 8 and 7 already enqueued, 2 new requests give
 * 9 > 8 and throw, while 1 new request gives 8 and passes.
 */
fun checkContentUriTriggerWorkerLimits(
    workDatabase: WorkDatabase,
    configuration: Configuration,
    continuation: WorkContinuationImpl
) {
    // Works as a stack: each popped continuation pushes its parents, so the walk reaches the whole
    // ancestor chain without recursion.
    val continuations = mutableListOf(continuation)
    var workerCountWithContentUriTriggers = 0
    while (continuations.isNotEmpty()) {
        val current = continuations.removeLast()
        val workRequests = current.work
        workerCountWithContentUriTriggers += workRequests.count {
            it.workSpec.constraints.contentUriTriggers.isNotEmpty()
        }
        current.parents?.let { continuations.addAll(it) }
    }

    // Returns before the database query when nothing new uses content URI triggers, so plain
    // enqueues never touch the DAO.
    if (workerCountWithContentUriTriggers == 0) return

    val workCountWithContentUriTriggers =
        workDatabase.workSpecDao().countWorkSpecsWithContentUriTriggers()

    if (workerCountWithContentUriTriggers + workCountWithContentUriTriggers >
        configuration.contentUriTriggerWorkersLimit
    ) {
        throw IllegalArgumentException(
            "Too many workers with contentUriTriggers are enqueued:\n" +
                "contentUriTrigger workers limit: " +
                configuration.contentUriTriggerWorkersLimit +
                ";\n" +
                "already enqueued count: " +
                workCountWithContentUriTriggers +
                ";\n" +
                "current enqueue operation count: " +
                workerCountWithContentUriTriggers +
                ".\n" +
                "To address this issue you can: \n" +
                "1. enqueue less workers or batch some of workers with content uri " +
                "triggers together;\n" +
                "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                "Please beware that workers with content uri triggers immediately occupy slots in " +
                "JobScheduler so no updates to content uris are missed."
        )
    }
}

/**
 * Wraps an ARGB int as an "rgba" style expression; the channel scaling happens in
 * convertColorToRgbaExpression.
 */
fun color(value: Int): Expression {
    return convertColorToRgbaExpression(value)
}

/**
 * Reads the channels out of the packed ARGB int by shifting and masking with 0xFF. Example:
 * 0x80FF8000 gives red 255, green 128, blue 0 and alpha 128/255, about 0.502.
 */
private fun convertColorToRgbaExpression(colorValue: Int): Expression {
    // red, green and blue stay in 0..255, alpha is scaled to 0..1
    val rgbaColors =
        floatArrayOf(
            (colorValue shr 16 and 0xFF).toFloat(),
            (colorValue shr 8 and 0xFF).toFloat(),
            (colorValue and 0xFF).toFloat(),
            (colorValue shr 24 and 0xFF) / 255.0f
        )
    // Each channel becomes a numeric literal expression, added in red, green, blue, alpha order,
    // which is the argument order the rgba operator takes.
    val arguments =
        arrayOf(
            Expression(rgbaColors[0].toDouble()),
            Expression(rgbaColors[1].toDouble()),
            Expression(rgbaColors[2].toDouble()),
            Expression(rgbaColors[3].toDouble())
        )
    val builder = Expression.ExpressionBuilder("rgba")
    for (argument in arguments) builder.addArgument(argument)
    return builder.build()
}

/**
 * Returns an error result when the product has no one-time offer. Otherwise it fills the detail
 * from that offer's price in micros, currency and formatted text. The previous price fields are
 * set only when previousProduct exists and has its own one-time offer; in every other case both
 * are null.
 */
fun convertOneTimePurchase(
    productDetails: ProductDetails,
    previousProduct: ProductDetails?
): ApiResult<OneTimePurchaseProductDetail> {
    val offer = productDetails.oneTimePurchaseOfferDetails
        ?: return ApiResult.error("Product details without one time purchase data")
    val previousOffer = previousProduct?.oneTimePurchaseOfferDetails

    val result = OneTimePurchaseProductDetail(
        productDetails.productId,
        productDetails.title,
        productDetails.name,
        productDetails.description,
        PlaySubscriptionParams(productDetails),
        offer.priceAmountMicros,
        offer.priceCurrencyCode,
        offer.formattedPrice,
        previousOffer?.priceAmountMicros,
        previousOffer?.formattedPrice
    )

    return ApiResult.success(result)
}

/**
 * Picks one offer, splits its pricing phases into a discount and the regular price, and reads a
 * free-trial length from the first phase.
 */
fun convertSubscription(productDetails: ProductDetails): ApiResult<SubscriptionProductDetail> {
    val offers = productDetails.subscriptionOfferDetails
    if (offers.isNullOrEmpty()) {
        return ApiResult.error("Product details without subscription offer details")
    }
    // Prefers the first offer that has an offerId and falls back to the first offer when none has
    // one.
    val introPhaseOffer = offers.firstOrNull { it.offerId != null }
        ?: offers.first()
    // The last phase is taken as the regular price, so the discount is the last non-free phase
    // before it. Example: phases free P1W, 1.99 P1M and 9.99 P1Y give a discount of 1.99, an
    // original price of 9.99 and a one-week trial. With only a free phase and the regular phase,
    // discountPhase is null, so the regular price is shown and both original-price fields are
    // null.
    val discountPhase = introPhaseOffer.pricingPhases.pricingPhaseList.dropLast(1).lastOrNull { phase ->
        phase.priceAmountMicros != 0L
    }
    val originalPricePhase = introPhaseOffer.pricingPhases.pricingPhaseList.last()
    val result = SubscriptionProductDetail(
        productDetails.productId,
        productDetails.title,
        productDetails.name,
        productDetails.description,
        PlaySubscriptionParams(productDetails, introPhaseOffer.offerToken),
        discountPhase?.priceAmountMicros ?: originalPricePhase.priceAmountMicros,
        originalPricePhase.priceCurrencyCode,
        discountPhase?.formattedPrice ?: originalPricePhase.formattedPrice,
        originalPricePhase.priceAmountMicros.takeIf { discountPhase != null },
        originalPricePhase.formattedPrice.takeIf { discountPhase != null },
        introPhaseOffer.pricingPhases.pricingPhaseList.first()
            .takeIf { phase -> phase.priceAmountMicros == 0L && phase.billingPeriod.isNotBlank() }
            ?.billingPeriod
            ?.let {
                // The billing period is an ISO-8601 duration such as P1W or P3D. An unparsable
                // value is logged and the trial becomes null instead of failing the whole
                // conversion.
                try { Period.parse(it) } catch (e: DateTimeParseException) { Timber.v(e); null }
            }
    )

    return ApiResult.success(result)
}

/**
 * Builds Custom Tabs with the app's primary color as the toolbar color, with its alpha byte forced
 * to 0xFF so it is always opaque. It slides in from the right on start, slides back on exit, and
 * shows the page title.
 */
fun createCustomTabsIntent(context: Context): CustomTabsIntent {
    return CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(
                    ContextCompat.getColor(context, R.color.primary) or 0xff000000.toInt()
                )
                .build()
        )
        .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
        .setExitAnimations(
            context,
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        .setShowTitle(true)
        .build()
}

/**
 * Wraps an ACTION_SEND of the GPX file at uri in a system chooser titled title. The read-URI grant
 * lets the chosen app open the content uri without holding its own permission. The excluded
 * components travel as an extra on the share intent.
 */
fun createShareGpxChooser(title: String?, uri: Uri, vararg excluded: ComponentName): Intent {
    Timber.d("createShareGpxChooser %s", uri.path)
    val targetShare =
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/gpx+xml"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excluded)
        }
    return Intent.createChooser(targetShare, title)
}

/**
 * Logs message at debug level with the receiver as the single format argument; for example,
 * 42.d("Sync", "count %s") logs "count 42" under tag TRuntime.Sync. Formatting runs only when the
 * tag is loggable at DEBUG.
 */
fun Any?.d(tag: String, message: String) {
    val logTag = getTag(tag)
    if (Log.isLoggable(logTag, Log.DEBUG)) {
        Log.d(logTag, String.format(message, this))
    }
}

/**
 * Finds the newest drawable point by scanning segments, and the points within each, from the end.
 * Returns the first point with a non-zero time and a quality of at least 2, or null if none
 * qualifies.
 */
internal fun LocationSessionState.drawableEnd(): TimedLocation? {
    return segments.asReversed().firstNotNullOfOrNull {
        it.asReversed().firstOrNull { l -> l.time != 0L && l.quality >= 2 }
    }
}

/**
 * Keeps only points with a quality of at least 2, converts them to simple locations, and drops
 * segments left empty, so every returned list has at least one point. Unlike drawableStart and
 * drawableEnd, points with time 0 are kept.
 */
internal fun LocationSessionState.drawableSegments() =
    segments
        .map { it.filter { l -> l.quality >= 2 }.map { l -> l.toSimpleLocation() } }
        .filter { it.isNotEmpty() }

/**
 * Mirror of drawableEnd from the front: returns the earliest point with a non-zero time and a
 * quality of at least 2, or null.
 */
internal fun LocationSessionState.drawableStart(): TimedLocation? {
    return segments.firstNotNullOfOrNull {
        it.firstOrNull { l -> l.time != 0L && l.quality >= 2 }
    }
}

/**
 * Logs message at error level with the receiver as the attached throwable; a null receiver logs
 * the message without a stack trace.
 */
fun Exception?.e(tag: String, message: String) {
    val logTag = getTag(tag)
    if (Log.isLoggable(logTag, Log.ERROR)) {
        Log.e(logTag, message, this)
    }
}

/**
 * Builds an "==" expression whose arguments are the given expressions in order. Their count and
 * types are not checked here.
 */
fun eq(vararg expressions: Expression): Expression {
    val builder = Expression.ExpressionBuilder("==")
    for (expression in expressions) {
        builder.addArgument(expression)
    }
    return builder.build()
}

/**
 * Resolves the serializer for the class name read from the input. When no subclass is registered
 * under klassName, throwSubtypeNotRegistered throws instead of returning.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicSerializer(
    decoder: CompositeDecoder,
    klassName: String?
) = findPolymorphicSerializerOrNull(decoder, klassName) ?: throwSubtypeNotRegistered(klassName, baseClass)

/**
 * Resolves the serializer for value's runtime class. When none is registered, the error names the
 * class by its simple name, or by the KClass text when simpleName is null, as it is for anonymous
 * classes.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicSerializer(
    encoder: Encoder,
    value: T
) = findPolymorphicSerializerOrNull(encoder, value) ?: run {
    val subClass = value::class
    throwSubtypeNotRegistered(subClass.simpleName ?: "$subClass", baseClass)
}

/**
 * Returns the first point of the first non-empty segment, with no filtering by time or quality.
 * Throws NoSuchElementException when there are no segments or every segment is empty.
 */
fun firstLocation(state: LocationSessionState): TimedLocation {
    return state.segments.first { it.isNotEmpty() }.first()
}

/**
 * Builds a ["get", value] expression, which reads the feature property named value.
 */
fun get(value: String): Expression {
    val keyExp = Expression(value)
    val builder = Expression.ExpressionBuilder("get")
    builder.addArgument(keyExp)
    return builder.build()
}

fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
    return ResourceManagerInternal.get().getDrawable(context, resId)
}

/**
 * Builds an EventBinding from JSON. The keys event_name, method, event_type, app_version and path
 * are required, and a missing one throws JSONException.
 */
@Throws(JSONException::class)
fun getInstanceFromJson(eventBindingJson: JSONObject): EventBinding {
    val eventName = eventBindingJson.getString("event_name")
    // Upper-casing with Locale.ENGLISH keeps the enum lookup independent of the device locale; in
    // Turkish, for instance, "i" upper-cases to a dotted capital. A name with no matching constant
    // makes valueOf throw IllegalArgumentException.
    val method = EventBinding.MappingMethod.valueOf(
        eventBindingJson.getString("method").uppercase(Locale.ENGLISH)
    )
    val type = EventBinding.ActionType.valueOf(
        eventBindingJson.getString("event_type").uppercase(Locale.ENGLISH)
    )
    val appVersion = eventBindingJson.getString("app_version")
    val pathArray = eventBindingJson.getJSONArray("path")
    var length = pathArray.length()
    val path: MutableList<PathComponent> = ArrayList()
    // The length check is needed because do-while runs its body before testing, so an empty array
    // would otherwise make getJSONObject(0) throw.
    if (length > 0) {
        var i = 0
        do {
            val pathElement = pathArray.getJSONObject(i++)
            path.add(PathComponent(pathElement))
        } while (i < length)
    }
    // An absent path_type defaults to "absolute" and absent parameters leave the list empty. An
    // absent component_id or activity_name takes optString's fallback instead of throwing.
    val pathType = eventBindingJson.optString("path_type", "absolute")
    val parameterArray = eventBindingJson.optJSONArray("parameters")
    val parameters: MutableList<ParameterComponent> = ArrayList()
    if (parameterArray != null) {
        length = parameterArray.length()
        if (length > 0) {
            var i = 0
            do {
                val parameter = parameterArray.getJSONObject(i++)
                parameters.add(ParameterComponent(parameter))
            } while (i < length)
        }
    }
    val componentId = eventBindingJson.optString("component_id")
    val activityName = eventBindingJson.optString("activity_name")
    return EventBinding(
        eventName,
        method,
        type,
        appVersion,
        path,
        parameters,
        componentId,
        pathType,
        activityName
    )
}

/**
 * On API 34 and later, calls the type-checked platform overload. Below that, reads the extra
 * untyped and returns it only if it is an instance of clazz, so a missing key or a value of
 * another type gives null. The platform member takes precedence over this extension, so the inner
 * calls do not recurse.
 */
@Suppress("DEPRECATION")
fun <T> Intent.getParcelableExtra(key: String, clazz: Class<T>): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        return this.getParcelableExtra(key, clazz)
    }
    val obj = this.getParcelableExtra<Parcelable?>(key)
    return if (clazz.isInstance(obj)) clazz.cast(obj) else null
}

/**
 * Creates the holder on first request and stores it in the view's tag under a fixed id. Later
 * calls for the same view return that same holder with its listeners.
 */
internal fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {
    var holder = getTag(R.id.pooling_container_listener_holder_tag) as
        PoolingContainerListenerHolder?
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

/**
 * Opens the shared preferences file "com.google.firebase.messaging" with mode 0 (private). Uses
 * the application context when one is available and the given context otherwise.
 */
fun getPreference(context: Context): SharedPreferences {
    val applicationContext = context.getApplicationContext()
    return (if (applicationContext == null) context else applicationContext).getSharedPreferences(
        "com.google.firebase.messaging",
        0
    )
}

/**
 * Same API split as getParcelableExtra. clazz is asserted non-null on both paths, so passing null
 * throws NullPointerException. Below API 34, a missing key or a value of another type returns
 * null.
 */
@Suppress("DEPRECATION")
fun <T : Serializable?> Intent.getSerializableExtra(key: String, clazz: Class<T>?): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        return this.getSerializableExtra(key, clazz!!)
    }

    val obj = this.getSerializableExtra(key) as T?

    return if (clazz!!.isInstance(obj)) {
        obj
    } else {
        null
    }
}

/**
 * Prefixes tag with "TRuntime." and, below API 26, cuts the result to 23 characters, the longest
 * tag Log.isLoggable accepts there. The prefix uses 9 characters, so only tags longer than 14 are
 * cut; for example, "SchedulerService" becomes "TRuntime.SchedulerServi".
 */
fun getTag(tag: String): String {
    val prefix = "TRuntime."
    val loggingTag = prefix + tag
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && loggingTag.length > 23) {
        loggingTag.substring(0, 23)
    } else {
        loggingTag
    }
}

/**
 * Looks up the viewport plugin by its id and asserts it exists, so reading this property on a map
 * without that plugin registered throws NullPointerException.
 */
val MapPluginProviderDelegate.viewport: ViewportPluginImpl
    get() { return this.getPlugin("MAPBOX_VIEWPORT_PLUGIN_ID")!! }

/**
 * True only when collection is sorted by a comparator equal to comparator. A SortedSet without its
 * own comparator counts as natural ordering, so NaturalOrdering.INSTANCE matches it. Any
 * collection that is neither a SortedSet nor a SortedIterable returns false.
 */
fun hasSameComparator(comparator: Comparator<*>, collection: Collection<*>): Boolean {
    val otherComparator = when (collection) {
        is SortedSet<*> -> collection.comparator() ?: NaturalOrdering.INSTANCE
        is SortedIterable<*> -> collection.comparator()
        else -> return false
    }
    return comparator == otherComparator
}

/**
 * Extracts the 5-bit group of index that starts at bit shift, giving a value in 0..31. Example:
 * index 100 with shift 5 gives 100 shr 5 = 3, and 3 and 31 = 3.
 */
inline fun indexSegment(index: Int, shift: Int): Int {
    return ((index shr shift) and 0x1f)
}

/** Checks if the [EditText] was an editable text field. */
fun EditText.isEditable(): Boolean {
    return inputType != InputType.TYPE_NULL
}

/**
 * Mirror of firstLocation: returns the last point of the last non-empty segment, and throws the
 * same NoSuchElementException when all segments are empty.
 */
fun lastLocation(state: LocationSessionState): TimedLocation {
    return state.segments.last { it.isNotEmpty() }.last()
}

/**
 * Returns the names of the required arguments (not nullable and without a default value)
 * for which [predicate] returns true.
 */
fun Map<String, NavArgument?>.missingRequiredArguments(predicate: (String) -> Boolean) =
    filterValues { !it!!.isNullable && !it.isDefaultValuePresent }.keys.filter(
        predicate
    )

/**
 * Any exception from launching, including a missing browser, is logged at warn level and
 * swallowed, so the caller gets no signal of failure.
 */
fun openCustomTabs(context: Context, uri: Uri) {
    try {
        createCustomTabsIntent(context).launchUrl(context, uri)
    } catch (e: Exception) {
        Timber.w(e, "no activity to open URL or other exception")
    }
}

fun openCustomTabs(context: Context, uri: String) {
    try {
        createCustomTabsIntent(context)
            .launchUrl(
                context,
                uri
                    .let { if (it.startsWith("http://") || uri.startsWith("https://")) it else "http://$it" }
                    .toUri()
            )
    } catch (e: Exception) {
        Timber.w(e, "no activity to open URL or other exception")
    }
}

/**
 * Only http and https go to Custom Tabs; other schemes, such as mailto or geo, are sent as a plain
 * ACTION_VIEW. Only ActivityNotFoundException is caught here, so other launch failures on this
 * path propagate, while the Custom Tabs path swallows every exception.
 */
fun openCustomTabsOrFallback(context: Context, uri: Uri) {
    if (uri.scheme == "http" || uri.scheme == "https") {
        openCustomTabs(context, uri)
    } else {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (noActivityException: ActivityNotFoundException) {
            Timber.w(noActivityException, "Not found for: uri %s", uri)
        }
    }
}

/**
 * Each parse helper wraps KeyframesParser.parse with its own value parser and scale, then stores
 * the keyframes in an animatable value. Here the scale is 1, so values are kept as read.
 */
internal fun JsonUtf8Reader.parseColor(composition: LottieComposition): AnimatableTextFrame =
    AnimatableTextFrame(
        1,
        KeyframesParser.parse(
            this,
            composition,
            1f,
            PathParser.`INSTANCE$1`,
            false
        )
    )

/**
 * isDp picks Utils.dpScale() as the scale, so dp values are converted by the screen density;
 * otherwise values stay unscaled.
 */
internal fun JsonReader.parseFloat(
    composition: LottieComposition,
    isDp: Boolean
): AnimatableFloatValue =
    AnimatableFloatValue(
        KeyframesParser.parse(
            this,
            composition,
            if (isDp) Utils.dpScale() else 1f,
            PathParser.`INSTANCE$2`,
            false
        ),
        1
    )

/**
 * Stores points on the value parser before parsing, then aligns the stop positions inside each
 * parsed keyframe.
 */
internal fun JsonUtf8Reader.parseGradientColor(
    composition: LottieComposition,
    points: Int
): AnimatableTextFrame {
    val parser = zzo(2)
    parser.zza = points
    val animatableShapeValue =
        KeyframesParser.parse(this, composition, 1f, parser, false)
    // Start and end values may have different stop positions; merge them so both share the same positions.
    for (i in 0 until animatableShapeValue.size) {
        var keyframe = animatableShapeValue[i]
        // Only keyframes whose start and end values both exist and have different stop counts are
        // rewritten; all others stay as parsed.
        val startValue = keyframe.startValue as GradientColor?
        val endValue = keyframe.endValue as GradientColor?
        if (startValue != null && endValue != null &&
            startValue.positions.size != endValue.positions.size) {
            // Example: start positions [0, 0.5, 1] and end positions [0, 1] merge to [0, 0, 0.5,
            // 1, 1], which deduplicates to [0, 0.5, 1]. Both colors are then rebuilt with
            // copyWithPositions over those three stops.
            val startPositions = startValue.positions
            val endPositions = endValue.positions
            val allPositions = FloatArray(startPositions.size + endPositions.size)
            System.arraycopy(startPositions, 0, allPositions, 0, startPositions.size)
            System.arraycopy(
                endPositions,
                0,
                allPositions,
                /* destPos= */ startPositions.size,
                endPositions.size)
            Arrays.sort(allPositions)
            // prev starts as NaN, which equals nothing, so the first position is always kept.
            // Because the array is sorted, equal values are adjacent, and one pass compacts them
            // in place, leaving writePos as the unique count.
            var prev = Float.NaN
            var writePos = 0
            for (read in allPositions.indices) {
                val current = allPositions[read]
                if (current != prev) allPositions[writePos++] = current
                prev = allPositions[read]
            }
            val uniquePositions = Arrays.copyOfRange(allPositions, 0, writePos)
            val startDivided = startValue.copyWithPositions(uniquePositions)
            val endDivided = endValue.copyWithPositions(uniquePositions)
            keyframe = Keyframe(startDivided, endDivided)
        }
        animatableShapeValue[i] = keyframe
    }
    return AnimatableTextFrame(2, animatableShapeValue)
}

/**
 * Integer keyframes are read unscaled, the same way as in parseColor.
 */
internal fun JsonReader.parseInteger(composition: LottieComposition): AnimatableTextFrame =
    AnimatableTextFrame(
        3,
        KeyframesParser.parse(
            this,
            composition,
            1f,
            PathParser.`INSTANCE$3`,
            false
        )
    )

/**
 * Points are scaled by Utils.dpScale(), and this is the only parse helper that passes true as the
 * last argument.
 */
internal fun JsonUtf8Reader.parsePoint(composition: LottieComposition): AnimatableTextFrame =
    AnimatableTextFrame(
        4,
        KeyframesParser.parse(
            this,
            composition,
            Utils.dpScale(),
            PathParser.`INSTANCE$4`,
            true
        )
    )

internal fun read(database: FrameworkSQLiteDatabase, tableName: String): TableInfo {
    val columns: Map<String, Column> =
        database.query("PRAGMA table_info(`$tableName`)").use { cursor ->
            if (cursor.getColumnCount() <= 0) {
                emptyMap()
            } else {
                val nameIndex = cursor.getColumnIndex("name")
                val typeIndex = cursor.getColumnIndex("type")
                val notNullIndex = cursor.getColumnIndex("notnull")
                val pkIndex = cursor.getColumnIndex("pk")
                val defaultValueIndex = cursor.getColumnIndex("dflt_value")

                buildMap<String, Column> {
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(nameIndex)
                        val type = cursor.getString(typeIndex)
                        val notNull = cursor.getInt(notNullIndex) != 0
                        // pk is 0 for columns outside the primary key and otherwise the 1-based
                        // position within it.
                        val primaryKeyPosition = cursor.getInt(pkIndex)
                        val defaultValue = cursor.getString(defaultValueIndex)
                        put(
                            name,
                            Column(
                                name = name,
                                type = type,
                                notNull = notNull,
                                primaryKeyPosition = primaryKeyPosition,
                                defaultValue = defaultValue,
                                createdFrom = 2
                            )
                        )
                    }
                }
            }
        }
    val foreignKeys = database.query("PRAGMA foreign_key_list(`$tableName`)").use {
        cursor ->
        val idColumnIndex = cursor.getColumnIndex("id")
        val seqColumnIndex = cursor.getColumnIndex("seq")
        val tableColumnIndex = cursor.getColumnIndex("table")
        val onDeleteColumnIndex = cursor.getColumnIndex("on_delete")
        val onUpdateColumnIndex = cursor.getColumnIndex("on_update")
        // readForeignKeyFieldMappings moves the cursor through the rows, so the cursor is rewound
        // to before the first row before the loop reads them again.
        val fkeyFieldMappings = readForeignKeyFieldMappings(cursor)
        cursor.moveToPosition(-1)
        buildSet {
            while (cursor.moveToNext()) {
                // A foreign key spanning several columns has one row per column. Only the row with
                // seq 0 creates the ForeignKey, and its column pairs come from the mappings with
                // the same id. Example: id 0 with rows a→x (seq 0) and b→y (seq 1) gives one key
                // on columns a and b referencing x and y.
                if (cursor.getInt(seqColumnIndex) != 0) {
                    continue
                }

                val id = cursor.getInt(idColumnIndex)
                val myColumns = mutableListOf<String>()
                val refColumns = mutableListOf<String>()
                val mappingsPerId = fkeyFieldMappings.filter { it.id == id }
                mappingsPerId.forEach { mapping ->
                    myColumns.add(mapping.from)
                    refColumns.add(mapping.to)
                }
                add(
                    ForeignKey(
                        cursor.getString(tableColumnIndex),
                        cursor.getString(onDeleteColumnIndex),
                        cursor.getString(onUpdateColumnIndex),
                        myColumns,
                        refColumns
                    )
                )
            }
        }
    }
    val indices: Set<Index>? =
        database.query("PRAGMA index_list(`$tableName`)").use { cursor ->
            val nameColumnIndex = cursor.getColumnIndex("name")
            val originColumnIndex = cursor.getColumnIndex("origin")
            val uniqueIndex = cursor.getColumnIndex("unique")

            // If the name, origin or unique column is missing, the indices are reported as null,
            // meaning unknown, rather than as an empty set.
            if (nameColumnIndex == -1 || originColumnIndex == -1 || uniqueIndex == -1) {
                // we cannot read them so opt-out.
                null
            } else {
                val success = buildSet {
                    while (cursor.moveToNext()) {
                        val origin = cursor.getString(originColumnIndex)
                        // Origin "c" marks indices made by CREATE INDEX; indices behind UNIQUE or
                        // PRIMARY KEY constraints are skipped.
                        if ("c" != origin) {
                            continue
                        }
                        // If any single index cannot be read, return@use makes the whole indices
                        // value null instead of a partial set.
                        val index =
                            cursor
                                .getString(nameColumnIndex)
                                .let { database.readIndex(it, cursor.getInt(uniqueIndex) == 1) }
                                ?: return@use null
                        add(index)
                    }
                }
                success
            }
        }

    return TableInfo(
        tableName,
        columns,
        foreignKeys,
        indices
    )
}

/**
 * Sets every slot from fromIndex up to, but not including, toIndex to null. An empty or reversed
 * range does nothing, and indices outside the array throw.
 */
fun Array<Any?>.resetRange(fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}

/**
 * Returns the line height in pixels for [lineHeight], given the font size in pixels.
 *
 * [Float.NaN] is returned if [lineHeight] is neither in sp nor in em.
 */
internal fun resolveLineHeightInPx(
    lineHeight: TextUnit,
    fontSize: Float,
    density: Density
): Float {
    // Em values are multiples of the font size, so 1.5em at a 30px font gives 45px.
    val calculateForEm = { multiplier: Float -> multiplier * fontSize }

    // The sp value is divided by the font size in sp and multiplied by the pixel font size, which
    // keeps the line height proportional to the font. At a font scale of 1.05 or less, it is
    // converted directly; for example, 20sp at density 2 and font scale 1 gives 40px.
    val calculateForSp = {
        if (density.fontScale > 1.05) {
            // scaled fonts: take the line height relative to the font size, as for em
            calculateForEm(lineHeight.value / with(density) { fontSize.toSp() }.value)
        } else {
            with(density) { lineHeight.toPx() }
        }
    }
    // Any other unit, including Unspecified, gives NaN, which the caller has to check for.
    val calculationForUnset = { Float.NaN }

    return when (lineHeight.type) {
        TextUnitType.Sp -> calculateForSp()
        TextUnitType.Em -> calculateForEm(lineHeight.value)
        else -> calculationForUnset()
    }
}

/**
 * Skips Color.Unspecified, so an unset color adds no span; otherwise the color is applied as ARGB
 * from start until end. Exclusive-exclusive means text inserted later at either edge is not
 * covered by the span.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Spannable.setColor(color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        setSpan(
            ForegroundColorSpan(color.toArgb()),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Sp sizes become an absolute span in whole pixels, because AbsoluteSizeSpan takes an int and
 * false marks the value as px rather than dip. Em sizes become a span relative to the surrounding
 * size. Any other unit adds no span.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Spannable.setFontSize(
    fontSize: TextUnit,
    density: Density,
    start: Int,
    end: Int
) {
    when (fontSize.type) {
        TextUnitType.Sp -> {
            val sizeInPx = with(density) { fontSize.toPx() }
            // Offer rounded font size to Spannable.
            setSpan(
                AbsoluteSizeSpan(sizeInPx.roundToInt(), false),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        TextUnitType.Em -> {
            setSpan(
                RelativeSizeSpan(fontSize.value),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * Sets the trip mode first, then fills the origin with the user's location if it has none. Both
 * calls go to the fragment's planner view model.
 */
fun PlannerFragment.switchTab(isRoundTrip: Boolean) {
    plannerViewModel.setIsRoundTrip(isRoundTrip)
    plannerViewModel.setOriginToUserLocationIfEmpty()
}

/**
 * The when has no else branch and must be exhaustive, so adding a constant to PromotionTypeWire
 * fails compilation until that constant is mapped here. Each wire constant maps to exactly one
 * promotion object.
 */
fun PromotionTypeWire.toPromotionType(): PromotionType =
    when (this) {
        PromotionTypeWire.YEARLY_ONE_PLUS_ONE -> OnePlusOne
        PromotionTypeWire.YEARLY_25_OFF -> Off25
        PromotionTypeWire.YEARLY_33_OFF -> Off33
        PromotionTypeWire.YEARLY_50_OFF -> Off50
        PromotionTypeWire.LIFETIME_25_OFF -> LifetimeOff25
        PromotionTypeWire.LIFETIME_25_OFF_MILLION_QUANTITY -> MillionSaleQuantity
        PromotionTypeWire.LIFETIME_25_OFF_MILLION_TIME -> MillionSaleTime
        PromotionTypeWire.LIFETIME_50_OFF -> LifetimeOff50
        PromotionTypeWire.LIFETIME_SUMMER_SALE -> SummerSale
        PromotionTypeWire.YEARLY_FIRST_MINUTE_2024_SALE_GRAPHIC -> FirstMinute2024SaleGraphic
        PromotionTypeWire.YEARLY_FIRST_MINUTE_2024_SALE_PHOTO -> FirstMinute2024SalePhoto
        PromotionTypeWire.NO_PROMOTION -> NoPromotion
    }

/**
 * Each toWire mapping pairs constants by name one to one with no else branch, so a new constant in
 * the source enum breaks compilation until its wire value is added.
 */
fun AirPollutionSetting.toWire() =
    when (this) {
        AirPollutionSetting.IGNORE -> AirPollutionSettingWire.IGNORE
        AirPollutionSetting.AVOID_IF_REASONABLE -> AirPollutionSettingWire.AVOID_IF_REASONABLE
        AirPollutionSetting.AVOID_IF_POSSIBLE -> AirPollutionSettingWire.AVOID_IF_POSSIBLE
    }
fun BikeType.toWire() =
    when (this) {
        BikeType.CITY_BIKE -> BikeTypeWire.CITY_BIKE
        BikeType.ROAD_BIKE -> BikeTypeWire.ROAD_BIKE
        BikeType.MOUNTAIN_BIKE -> BikeTypeWire.MOUNTAIN_BIKE
        BikeType.FOLDING_BIKE -> BikeTypeWire.FOLDING_BIKE
        BikeType.CARGO_BIKE -> BikeTypeWire.CARGO_BIKE
        BikeType.FIXIE_BIKE -> BikeTypeWire.FIXIE_BIKE
        BikeType.HYBRID_BIKE -> BikeTypeWire.HYBRID_BIKE
        BikeType.GRAVEL_BIKE -> BikeTypeWire.GRAVEL_BIKE
        BikeType.RECUMBENT_BIKE -> BikeTypeWire.RECUMBENT_BIKE
        BikeType.ELECTRIC_CITY_BIKE -> BikeTypeWire.ELECTRIC_CITY_BIKE
        BikeType.ELECTRIC_ROAD_BIKE -> BikeTypeWire.ELECTRIC_ROAD_BIKE
        BikeType.ELECTRIC_MOUNTAIN_BIKE -> BikeTypeWire.ELECTRIC_MOUNTAIN_BIKE
        BikeType.ELECTRIC_FOLDING_BIKE -> BikeTypeWire.ELECTRIC_FOLDING_BIKE
        BikeType.ELECTRIC_CARGO_BIKE -> BikeTypeWire.ELECTRIC_CARGO_BIKE
        BikeType.ELECTRIC_FIXIE_BIKE -> BikeTypeWire.ELECTRIC_FIXIE_BIKE
        BikeType.ELECTRIC_HYBRID_BIKE -> BikeTypeWire.ELECTRIC_HYBRID_BIKE
        BikeType.ELECTRIC_GRAVEL_BIKE -> BikeTypeWire.ELECTRIC_GRAVEL_BIKE
        BikeType.ELECTRIC_RECUMBENT_BIKE -> BikeTypeWire.ELECTRIC_RECUMBENT_BIKE
        BikeType.SCOOTER -> BikeTypeWire.SCOOTER
        BikeType.BIG_WHEEL_SCOOTER -> BikeTypeWire.BIG_WHEEL_SCOOTER
        BikeType.ELECTRIC_SCOOTER -> BikeTypeWire.ELECTRIC_SCOOTER
        BikeType.OTHER -> BikeTypeWire.OTHER
        BikeType.UNKNOWN -> BikeTypeWire.UNKNOWN
    }

fun ClimbSetting.toWire() =
    when (this) {
        ClimbSetting.IGNORE -> ClimbSettingWire.IGNORE
        ClimbSetting.AVOID_IF_REASONABLE -> ClimbSettingWire.AVOID_IF_REASONABLE
        ClimbSetting.AVOID_IF_POSSIBLE -> ClimbSettingWire.AVOID_IF_POSSIBLE
    }

/**
 * RouteProfile maps to ProfileWire, the only wire type whose name differs from its source type's
 * name.
 */
fun RouteProfile.toWire() =
    when (this) {
        RouteProfile.EASY_CYCLING -> ProfileWire.EASY_CYCLING
        RouteProfile.MOUNTAIN_BIKING -> ProfileWire.MOUNTAIN_BIKING
        RouteProfile.GRAVEL_RIDING -> ProfileWire.GRAVEL_RIDING
        RouteProfile.ROAD_CYCLING -> ProfileWire.ROAD_CYCLING
        RouteProfile.SAFE_CYCLING -> ProfileWire.SAFE_CYCLING
        RouteProfile.E_BIKING -> ProfileWire.E_BIKING
    }

fun SurfaceSetting.toWire() =
    when (this) {
        SurfaceSetting.PREFER_NON_PAVED -> SurfaceSettingWire.PREFER_NON_PAVED
        SurfaceSetting.AVOID_BAD_SMOOTHNESS_ONLY -> SurfaceSettingWire.AVOID_BAD_SMOOTHNESS_ONLY
        SurfaceSetting.PREFER_SMOOTH -> SurfaceSettingWire.PREFER_SMOOTH
        SurfaceSetting.AVOID_NON_SMOOTH -> SurfaceSettingWire.AVOID_NON_SMOOTH
        SurfaceSetting.IGNORE -> SurfaceSettingWire.IGNORE
    }

fun TrafficSetting.toWire() =
    when (this) {
        TrafficSetting.IGNORE -> TrafficSettingWire.IGNORE
        TrafficSetting.AVOID_IF_REASONABLE -> TrafficSettingWire.AVOID_IF_REASONABLE
        TrafficSetting.AVOID_IF_POSSIBLE -> TrafficSettingWire.AVOID_IF_POSSIBLE
    }

/**
 * Returns 0 when no segment has a timed point. Otherwise it mixes both times and both coordinate
 * pairs with the multiply-by-31 scheme, where Int overflow simply wraps. Term order matters, so
 * swapping first and last gives a different hash.
 */
fun LocationSessionState.trackHash(): Int {
    // first timed location of the last segment that has one
    val first = segments.mapNotNull { it.firstOrNull { l -> l.time != 0L } }.lastOrNull()
    // last timed location of the first segment that has one
    val last = segments.mapNotNull { it.lastOrNull { l -> l.time != 0L } }.firstOrNull()
    if (first == null || last == null) return 0

    // Example: if every hashCode were 1, the steps would give 32, 993, 30784, 954305 and finally
    // 29583456.
    val large =
        ((((first.time.hashCode() * 31 + last.time.hashCode()) * 31 +
            first.lat.hashCode()) * 31 +
            first.lon.hashCode()) * 31 +
            last.lat.hashCode()) * 31 +
            last.lon.hashCode()

    return large
}
