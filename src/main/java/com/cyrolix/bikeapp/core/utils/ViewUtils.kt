/*
 * Collects small extension and top-level helpers for views, view models, time values, map bounds,
 * search text and navigation. Several are guards. The navigation helpers first check the current
 * destination and return false instead of navigating. The bounds builder flags an empty input. The
 * snackbar anchor does nothing when no ancestor owns a FAB. A Compose bottom sheet runs as a pair:
 * showAsBottomSheet adds a ComposeView to the activity content, and BottomSheetWrapper removes
 * that view once the sheet has been shown and then hidden.
 */
@file:JvmName("ViewUtils")

package com.cyrolix.bikeapp.core.utils

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.networking.CYCLE_NOW_FORMAT_KT
import java.text.Normalizer
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.Objects
import kotlin.reflect.KProperty1
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.parse
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.SimpleLocation
import timber.log.Timber

/**
 * The receiver is taken as dp and scaled by the display density, and toInt truncates. For example,
 * 10 dp at density 2.75 gives 27.5, which becomes 27 px.
 */
fun Int.toPx(context: Context): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()

/**
 * Returns false for null, for "" and for whitespace-only text such as "  ".
 */
fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun ImageView.setImageTintResource(@ColorRes resource: Int?) {
    imageTintList = ContextCompat.getColorStateList(context, resource!!)
}

// Anchors the snackbar to the FAB of the closest ancestor that owns one.
fun Snackbar.applyFragmentAnchor(fragment: Fragment) {
    // The great-grandparent is tried first and the grandparent second; the direct parent is never
    // checked. A missing level anywhere in the chain yields null through the safe calls.
    val fragmentParent: Any? = fragment.parentFragment?.parentFragment?.parentFragment
    val snackbarParent = fragmentParent as? SnackbarAnchorOwner
        ?: fragment.parentFragment?.parentFragment as? SnackbarAnchorOwner
    // When neither ancestor is an owner, or the owner's fab is null, the snackbar is left as it
    // was.
    val fab = snackbarParent?.fab
    if (fab != null) {
        setAnchorView(fab)
        // With the listener on, the snackbar repositions itself when the anchor view's layout
        // changes.
        setAnchorViewLayoutListenerEnabled(true)
        // The dimension is already in pixels and shifts the snackbar vertically on top of the
        // anchor placement.
        view.translationY = fragment.resources.getDimension(R.dimen.snackbar_fab_correction)
    }
}

/**
 * Millis are read as epoch time in the device's default zone at call time. For example, 0L gives
 * 01:00 on 1 January 1970 in a UTC+1 zone.
 */
fun Long.toZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(this), ZoneId.systemDefault())

fun Long.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(this), ZoneId.systemDefault())

// Positions are compared at 5 decimal places, about 1 m.
fun LatLonLocation.roundPositionTo5Decimal(): Pair<Double, Double> =
    Pair(Math.round(lat * 1e5) / 1e5, Math.round(lon * 1e5) / 1e5)

fun Location.toSimpleLocation() = SimpleLocation(latitude, longitude)

fun Instant.toShortDateString(): String = InstantTimeUtils.shortDateFormatter.format(this.toJavaInstant())

/**
 * North and east start at negative infinity and south and west at positive infinity, so the first
 * location sets all four edges.
 */
fun ArrayList<LatLonLocation>.findBoundsForLocations(): CoordinateBounds {
    var north: Double = Double.NEGATIVE_INFINITY
    var south: Double = Double.POSITIVE_INFINITY
    var west: Double = Double.POSITIVE_INFINITY
    var east: Double = Double.NEGATIVE_INFINITY
    for (location in this) {
        val lat = location.lat
        val lon = location.lon
        // Each edge is updated independently. For example, locations (lat 1, lon 2) and (lat 3,
        // lon 0) give south 1, north 3, west 0 and east 2.
        if (lat > north) north = lat
        if (lat < south) south = lat
        if (lon < west) west = lon
        if (lon > east) east = lon
    }
    // Point.fromLngLat takes longitude first, so the corners are southwest and northeast. For an
    // empty list every edge stays infinite, and the third argument passes true.
    return CoordinateBounds(
        Point.fromLngLat(west, south),
        Point.fromLngLat(east, north),
        north.isInfinite() || east.isInfinite() || south.isInfinite() || west.isInfinite()
    )
}

fun AndroidViewModel.getContext(): Application = getApplication()

/**
 * The property name is the saved-state key. A missing key, or a key stored as null, throws.
 * Otherwise the stored value seeds the flow, which then follows later writes to that key.
 */
fun <T : Any> SavedStateHandle.getStateFlow(property: KProperty1<*, T>): StateFlow<T> {
    val key = property.name
    val value = get<T>(key)
    if (value == null) {
        throw IllegalArgumentException("Required argument ${property.name} is missing")
    }
    return getStateFlow(key, value)
}

fun AndroidViewModel.getString(@StringRes resId: Int, vararg args: Any): String {
    return getContext().getString(resId, *args)
}

fun AndroidViewModel.getString(@StringRes resId: Int): String {
    return getContext().getString(resId)
}

fun toDateString(dateTime: Instant): String = InstantTimeUtils.mediumDateFormatter.format(dateTime.toJavaInstant())

fun toTimeString(dateTime: Instant): String = InstantTimeUtils.shortTimeFormatter.format(dateTime.toJavaInstant())

@JvmField
var idValue = 1

fun addIcon(
    string: SpannableString,
    context: Context,
    tagText: String,
    icon: Int,
    iconTint: Int?,
    iconWidth: Int?
) {
    // When the drawable cannot be loaded, the string is returned unchanged.
    val drawable = context.getDrawable(icon) ?: return
    // iconTint is a color resource id, not a color value.
    iconTint?.let { drawable.setTint(context.getColor(it)) }
    // iconWidth must be non-null here or this throws. The bounds must be set before the span is
    // built, or the image has no size.
    drawable.setBounds(0, 0, iconWidth!!, iconWidth)
    // ALIGN_BOTTOM lines the image's bottom up with the bottom of the text line.
    val span = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM)
    // Only the first occurrence of tagText gets the icon. If the text is not found, the string
    // is left unchanged.
    val start = string.indexOf(tagText)
    if (start == -1) {
        return
    }
    val end = start + tagText.length
    // With INCLUSIVE_INCLUSIVE, text inserted at either edge of the tag is also covered by the
    // image span.
    string.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
}

/**
 * Formatting goes through the device's default zone. Parsing uses a separate format object, so a
 * round trip relies on the two formats matching.
 */
fun formatToIso(instant: Instant): String {
    return LocalDateTimeUtils.CYCLE_NOW_FORMATTER.format(instant.toJavaInstant().atZone(ZoneId.systemDefault()))
}
fun parseIsoToInstant(text:String):Instant{
    return Instant.parse(text, CYCLE_NOW_FORMAT_KT)
}

/**
 * Navigation happens only while the current destination is source. A second call after the first
 * has already moved away returns false, and so does a call with no current destination.
 */
fun NavHostController.safeNavigateFrom(source: Int, action: NavDirections): Boolean {
    return if (currentDestination?.id == source) {
        navigate(action)
        true
    } else {
        false
    }
}
fun tokenize(context: Context, query: String): List<String> {
    // The first locale of the current configuration is used, and the JVM default covers the case
    // where none is configured.
    val locale: Locale =
        androidx.core.os.ConfigurationCompat
            .getLocales(context.resources.configuration)[0]
            ?: Locale.getDefault()

    // NFKD splits accented letters into a base letter plus combining marks and also expands
    // compatibility characters. For example, "ﬁ" becomes "fi".
    val normalized = Normalizer.normalize(query, Normalizer.Form.NFKD)
    val withoutAccents =
        java.util.regex.Pattern
            .compile("\\p{InCombiningDiacriticalMarks}")
            .matcher(normalized)
            .replaceAll("")

    // Lowercasing follows the locale, so in Turkish "I" becomes dotless "ı". For example, "  Café
    // Bar " becomes "cafe bar", which splits into ["cafe", "bar"]. A blank query gives a single
    // empty token, [""].
    val lowercase = withoutAccents.lowercase(locale).trim { it <= ' ' }
    return lowercase.split("\\s+".toRegex())
}

fun Fragment.graphNameForLog(navController: NavHostController): String = try {
    // Falls back to "id:" plus the raw number when the graph id is not a named resource.
    resources.getResourceEntryName(navController.graph.id)
} catch (notFoundEx: Resources.NotFoundException) {
    "id:${navController.graph.id}"
}
fun Fragment.showAsBottomSheet(sheetContent: @Composable (hide: () -> Unit) -> Unit) {
    // The sheet is added to the activity's content view rather than the fragment's view. It is
    // therefore drawn over the whole activity. Each call adds a new ComposeView.
    val contentHost = requireActivity().findViewById<ViewGroup>(android.R.id.content)!!

    val composeView = ComposeView(Objects.requireNonNull(contentHost.context)).apply {
        setContent {
            BottomSheetWrapper(contentHost, this@apply, sheetContent, skipPartiallyExpanded = true)
        }
    }

    contentHost.addView(composeView)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetWrapper(
    parent: ViewGroup,
    composeView: ComposeView,
    sheetContent: @Composable (hide: () -> Unit) -> Unit,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    skipPartiallyExpanded: Boolean,
) {
    val tag = parent.javaClass.simpleName
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
    // The sheet starts Hidden before it animates in. Without this flag, the first LaunchedEffect
    // run would remove the view before the sheet ever appeared.
    var wasShown by remember { mutableStateOf(false) }
    // onDismissRequest only logs. Removal follows from the sheet state reaching Hidden, which the
    // LaunchedEffect below observes.
    ModalBottomSheet(
        onDismissRequest = { Timber.d("Bottom sheet dismissed in %s", tag) },
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeContent.only(WindowInsetsSides.Top)),
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // hide is a suspending animation, so the lambda handed to the content launches it in the
        // remembered scope.
        sheetContent { scope.launch { sheetState.hide() } }
    }
    // While the sheet is composed, back presses hide the sheet instead of reaching the fragment or
    // activity.
    BackHandler { scope.launch { sheetState.hide() } }
    LaunchedEffect(sheetState.currentValue) {
        // Once the sheet has been shown and is hidden again, its host view is removed.
        if (sheetState.currentValue != SheetValue.Hidden) {
            wasShown = true
        } else if (wasShown) {
            Timber.d("Removing bottom sheet from %s", tag)
            // Removing the ComposeView from its parent disposes this composition.
            parent.removeView(composeView)
        }
    }
}

/** Leaves the screen: back on its nav host, or closes the activity when nothing lies below it. */
fun Fragment.popBackStackOrFinish() {
    if (!androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()) requireActivity().finish()
}

/** The controller of the activity-wide nav host (the full-screen graph), not a nested tab's. */
fun Fragment.findFullscreenNavController(): NavHostController {
    val activity = requireActivity()
    // The ride screen (RideActivity) holds its graph in nav_host_fragment.
    val host = if (activity.findViewById<android.view.View>(R.id.main_nav_host_fragment) != null) R.id.main_nav_host_fragment else R.id.nav_host_fragment
    // The cast holds for controllers created by a NavHostFragment, which are NavHostController
    // instances.
    return Navigation.findNavController(activity, host) as NavHostController
}

/**
 * The fragment that exchanges fragment results for this one: the ancestor that is a destination of
 * the main nav host (this fragment itself when it is one), so a screen of the main graph and a tab
 * of the home screen meet in the same fragment manager.
 */
fun Fragment.findResultListenerFragment(): Fragment {
    var fragment = this
    while (true) {
        // For example, take a tab T in nav host N1, inside home fragment H, inside the activity
        // host N0. T moves up to N1 and then to H. H is returned because N0 has no parent.
        val parent = fragment.parentFragment ?: return fragment
        // the parent is the activity's nav host, which no fragment holds
        if (parent.parentFragment == null) return fragment
        fragment = parent
    }
}

fun NavHostController.safeNavigate(action: NavDirections): Boolean {
    // The action id and arguments of the directions are forwarded to the id-based overload.
    return safeNavigate(action.actionId, action.arguments)
}

fun NavHostController.safeNavigate(@IdRes action: Int, args: Bundle? = null): Boolean {
    // The current destination's own actions are checked first. Then the graph's actions are
    // checked, which also covers global actions.
    val actionRes = currentDestination?.getAction(action)
        ?: try {
            graph.getAction(action) // current or top-level navigation
        } catch (e: IllegalStateException) {
            Timber.e(e, "Navigation error")
            return false
        }
    if (actionRes == null) {
        Timber.w("Navigation couldn't be performed, no action found (ID: %s)", action)
        return false
    }
    val actionDestination = actionRes.destinationId
    try {
        // If the controller is already at the action's destination, nothing is pushed. The call
        // falls through to the warning and returns false.
        if (currentDestination?.id != actionDestination) {
            navigate(action, args)
            return true
        }
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "Navigation error")
    }
    Timber.w(
        "Navigation couldn't be performed, current destination: %s (%s), action destination: %s",
        currentDestination?.id, currentDestination?.label, actionDestination
    )
    return false
}

/**
 * Like any activity-result registration, this must run before the fragment is created, for example
 * in a field initializer or in onCreate. The callback receives the contract's Boolean result.
 */
fun Fragment.registerForFineLocationResult(
    callback: ActivityResultCallback<Boolean>
): ActivityResultLauncher<Unit> = registerForActivityResult(
    RequestFineLocationPermission(),
    callback
)

/**
 * Lets callers launch a Unit-input contract without passing Unit themselves.
 */
fun ActivityResultLauncher<Unit>.launch() {
    launch(Unit)
}
