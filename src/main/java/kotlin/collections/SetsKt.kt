/*
 * Groups small helpers under kotlin.collections: Compose views that render an image block, a
 * loading screen, a bordered HTML notice and an error screen; index and range guards; geodesic
 * math on LatLonLocation points; URL parameter decoding; set operators and factories; JSON builder
 * helpers; and a Duration conversion. The geodesic functions share the private degree/radian
 * extensions. computeBearing feeds locationOnLine, and orthogonalProjection reuses the same
 * conversions. The functions keep no state between calls. The only remembered state is the painter
 * state that ImageBlock creates per composition.
 */
package kotlin.collections

import android.content.Context
import android.net.Uri
import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import com.cyrolix.bikeapp.R
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.m5.components.ErrorState
import io.intercom.android.sdk.m5.components.IntercomErrorScreen
import io.intercom.android.sdk.m5.components.LoadingScreen
import io.intercom.android.sdk.survey.block.ImageRenderType
import io.intercom.android.sdk.survey.block.toAnnotatedString
import io.intercom.android.sdk.ui.theme.LocalIntercomColors
import io.intercom.android.sdk.ui.theme.ThemeManager
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilderImpl
import io.ktor.http.decodeURLQueryComponent
import java.util.Collections
import java.util.Locale
import kotlin.collections.builders.SetBuilder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.SimpleLocation

/**
 * Chooses one Uri for the block, passes both its path and the full Uri to ImageBlockContent inside
 * a BoxWithConstraints, and hands over a remembered painter state that starts as
 * AsyncImagePainter.State.Empty.
 */
@Composable
public fun ImageBlock(
    block: Block,
    modifier: Modifier = Modifier,
    onClick: ((Any?) -> Unit)? = null,
    allowPreview: Boolean = false,
    type: ImageRenderType = ImageRenderType.CROPPED,
    bubbleColor: Color = LocalIntercomColors.current.bubbleBackground,
) {
    val previewUrl = if (block.previewUrl != null) block.previewUrl else null
    val showPreview =
        !getHasUri(block) && allowPreview && previewUrl != null && previewUrl.isNotEmpty()

    // The order decides the result: a usable local Uri comes first. Next comes the preview URL,
    // but only if allowPreview is set and the preview is non-null and non-empty. Otherwise
    // block.url is parsed, and a null url is parsed as an empty string.
    val uri: Uri =
        if (getHasUri(block)) {
            block.localUri
        } else if (showPreview) {
            Uri.parse(block.previewUrl)
        } else {
            Uri.parse(if (block.url != null) block.url else "")
        }

    // The path part alone goes in as uri and the whole Uri as contentUri, so the two arguments
    // differ for remote URLs that carry a scheme and host.
    val parsedUrl = uri.path
    // remember keeps this state across recompositions of the same ImageBlock, so the load status
    // is not reset on every recomposition.
    val state = remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }

    BoxWithConstraints(modifier) {
        ImageBlockContent(
            block = block,
            imgRenderType = type,
            uri = parsedUrl,
            contentUri = uri,
            state = state,
            bubbleBackground = bubbleColor,
            onClick = onClick,
        )
    }
}

/**
 * A local Uri counts only when it is non-null and also not Uri.EMPTY, so an empty placeholder Uri
 * falls through to the preview or remote URL.
 */
internal fun getHasUri(block: Block): Boolean {
    return block.localUri != null && block.localUri != Uri.EMPTY
}

/**
 * Calls LoadingScreen with a plain Modifier and the inbox loading drawable. The true flag is
 * passed through unchanged.
 */
@Composable
fun InboxLoadingScreen() {
    LoadingScreen(
        Modifier,
        R.drawable.intercom_inbox_loading_state,
        true,
    )
}

/**
 * Draws a full-width rounded box with an info icon and text built from HTML markup, using theme
 * colours and typography from ThemeManager.
 */
@Composable
internal fun SpecialNotice(html: String, modifier: Modifier = Modifier) {
    // One shape object is shared by background and border, so the fill and the 1dp outline follow
    // the same 20dp corners.
    val corneredShape = RoundedCornerShape(20.dp)

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(ThemeManager.colors.container.alt, corneredShape)
                .border(1.dp, ThemeManager.colors.specialNoticeBorder, corneredShape)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(R.drawable.intercom_ic_info_filled),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ThemeManager.colors.actionContrastWhite,
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The HTML is parsed in legacy mode, then turned into an AnnotatedString with the current
        // Context. The text centres itself vertically, while the icon keeps the Row's Top
        // alignment.
        Text(
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toAnnotatedString(LocalContext.current),
            modifier = Modifier.align(Alignment.CenterVertically),
            style = ThemeManager.typography.type04Point5,
        )
    }
}

@Composable
public fun TicketsErrorScreen(state: ErrorState, modifier: Modifier) {
    IntercomErrorScreen(state, modifier)
}

/**
 * Builds the backing set only to read its size. A non-empty result returns the same builder; an
 * empty one returns the shared SetBuilder.Empty, cast to the caller's element type.
 */
public fun <E> build(builder: SetBuilder<E>): SetBuilder<E> {
    @Suppress("UNCHECKED_CAST")
    return if (builder.backing.build().size > 0) builder else SetBuilder.Empty as SetBuilder<E>
}

/**
 * Valid element indexes are 0 until size. For example, index 3 with size 3 throws, and with size 0
 * every index throws.
 */
internal fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Unlike checkElementIndex, index == size is allowed here, as an insertion point after the last
 * element; index 4 with size 3 throws.
 */
internal fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order. So (2, 1, 5) passes the bounds check and then fails with
 * IllegalArgumentException, while (-1, 0, 5) fails with IndexOutOfBoundsException.
 */
internal fun checkRangeIndexes(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $startIndex, toIndex: $endIndex, size: $size")
    }
    if (startIndex > endIndex) {
        throw IllegalArgumentException("fromIndex: $startIndex > toIndex: $endIndex")
    }
}

/**
 * Initial great-circle bearing in degrees, clockwise from north. For start (0,0) and end (0,1), y
 * = sin(dLon) > 0 and x = 0, so the result is 90.
 */
internal fun computeBearing(start: LatLonLocation, end: LatLonLocation): Double {
    val startLat = start.lat.degreesToRadians()
    val endLat = end.lat.degreesToRadians()
    val dLon = (end.lon - start.lon).degreesToRadians()

    val y = sin(dLon) * cos(endLat)
    val x = cos(startLat) * sin(endLat) - sin(startLat) * cos(endLat) * cos(dLon)

    // atan2 returns -180..180 degrees. Adding 360 and taking the remainder maps this to 0 until
    // 360, so a westward -90 becomes 270.
    return (atan2(y, x).radiansToDegrees() + 360) % 360
}

/**
 * Returns a new Parameters in which each key and every value is URL-query-decoded. If two raw keys
 * decode to the same text, appendAll adds their values under that one key.
 */
internal fun ParametersBuilderImpl.decodeParameters(): Parameters {
    val decodedValues = ParametersBuilderImpl()
    for (key in data.keys) {
        // getAll can return null for a key, and orEmpty turns that into an empty list, so the key
        // is still appended.
        val values = getAll(key).orEmpty()
        decodedValues.appendAll(
            key.decodeURLQueryComponent(),
            values.map { it.decodeURLQueryComponent() },
        )
    }

    return decodedValues.build()
}

/**
 * Ellipsoidal distance in metres between two points by Vincenty's inverse method. It iterates on
 * the longitude difference on the auxiliary sphere until the change is relatively tiny.
 */
internal fun distanceTo(start: LatLonLocation, end: LatLonLocation): Double {
    // WGS 84
    val startLat = start.lat
    val startLon = start.lon
    val endLat = end.lat
    val endLon = end.lon

    val equatorialRadius = 6378137.0
    val minorRadius = 6356752.3142
    // Works out to about 0.0033528, the WGS 84 flattening of roughly 1/298.257.
    val flattening = (equatorialRadius - minorRadius) / equatorialRadius
    val threshold = 0.000_000_000_001

    // The latitudes become reduced latitudes, atan((1 - f) tan φ), which the Vincenty formulas use
    // in place of geodetic latitude.
    val lon = (endLon - startLon).degreesToRadians()
    val u1 = atan((1 - flattening) * tan(startLat.degreesToRadians()))
    val u2 = atan((1 - flattening) * tan(endLat.degreesToRadians()))

    val sinU1 = sin(u1)
    val cosU1 = cos(u1)
    val sinU2 = sin(u2)
    val cosU2 = cos(u2)
    val cosU1CosU2 = cosU1 * cosU2
    val sinU1SinU2 = sinU1 * sinU2

    var lambda = lon
    var i = 0
    var cosSqAlpha: Double
    var sinSigma: Double
    var cos2SigmaM: Double
    var cosSigma: Double
    var sigma: Double
    var cosLambda: Double
    var sinLambda: Double
    var A: Double
    var deltaSigma: Double

    // Vincenty iteration, at most 20 rounds
    do {
        cosLambda = cos(lambda)
        sinLambda = sin(lambda)
        sinSigma =
            sqrt(
                cosU2 * sinLambda * (cosU2 * sinLambda) +
                    (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda) *
                        (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda)
            )
        cosSigma = sinU1SinU2 + cosU1CosU2 * cosLambda
        sigma = atan2(sinSigma, cosSigma)
        // Coincident points give sinSigma 0, so sinAlpha is forced to 0 rather than dividing by
        // zero.
        val sinAlpha = if (sinSigma == 0.0) 0.0 else cosU1CosU2 * sinLambda / sinSigma
        cosSqAlpha = 1 - sinAlpha * sinAlpha
        // cosSqAlpha is 0 for a line along the equator, where cos2SigmaM is set to 0 to avoid
        // dividing by zero.
        cos2SigmaM =
            if (cosSqAlpha == 0.0) 0.0 else cosSigma - 2 * sinU1SinU2 / cosSqAlpha

        // uSquared = cos²α·(a² - b²)/b². It feeds the series coefficients A and b that correct
        // sigma for the ellipsoid.
        val uSquared = cosSqAlpha * ((equatorialRadius * equatorialRadius - minorRadius * minorRadius) / (minorRadius * minorRadius))
        A = 1 + uSquared / 16384 * (4096 + uSquared * (-768 + uSquared * (320 - 175 * uSquared)))
        val b = uSquared / 1024 * (256 + uSquared * (-128 + uSquared * (74 - 47 * uSquared)))
        deltaSigma =
            b *
                sinSigma *
                (cos2SigmaM + b / 4 *
                    (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM) -
                        b / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) *
                        (-3 + 4 * cos2SigmaM * cos2SigmaM)))

        val cc = flattening / 16 * cosSqAlpha * (4 + flattening * (4 - 3 * cosSqAlpha))
        val lambdaPrime = lon + (1 - cc) * flattening * sinAlpha *
                (sigma + cc * sinSigma *
                    (cos2SigmaM + cc * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)))

        // The change is relative to the new lambda. On a shared meridian, lambdaPrime stays 0 and
        // diff is NaN; because the loop tests !(diff < threshold), that case runs the full 20
        // rounds.
        val diff = abs((lambdaPrime - lambda) / lambdaPrime)
        lambda = lambdaPrime
    } while (!(diff < threshold) && ++i < 20)

    // The final distance is b·A·(σ - Δσ), with b the minor radius in metres.
    return minorRadius * A * (sigma - deltaSigma)
}

private fun Double.degreesToRadians() = Math.PI / 180 * this

private fun Double.radiansToDegrees() = 180 / Math.PI * this

/**
 * Haversine distance on a sphere of mean radius 6371 km, ignoring flattening. Points one degree of
 * latitude apart on one meridian give about 111195 m.
 */
internal fun fastDistanceTo(start: LatLonLocation, end: LatLonLocation): Double {
    val dLat = (end.lat - start.lat).degreesToRadians()
    val dLon = (end.lon - start.lon).degreesToRadians()
    val a =
        (sin(dLat / 2) * sin(dLat / 2) +
            cos(start.lat.degreesToRadians()) *
                cos(end.lat.degreesToRadians()) *
                sin(dLon / 2) *
                sin(dLon / 2))
    // c is the central angle in radians, and a is the squared half-chord length between the
    // points.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    return 6371e3 * c
}

/**
 * Reads the first entry of the configuration's LocaleList, which is the user's top preferred
 * locale.
 */
internal fun Context.getLocaleCompat(): Locale =
    resources.configuration.locales[0]

/**
 * Presizes the HashSet through mapCapacity for the vararg count. Duplicate elements collapse, and
 * the iteration order is unspecified.
 */
fun <T> hashSetOf(vararg elements: T): HashSet<T> =
    elements.toCollection(HashSet(mapCapacity(elements.size)))

/**
 * LinkedHashSet keeps the first-seen order of the arguments, and later duplicates are dropped.
 */
fun <T> mutableSetOf(vararg elements: T): MutableSet<T> =
    elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

/**
 * Moves distance metres from start along the initial bearing towards end, on a 6371 km sphere. A
 * distance longer than the segment keeps going past end on the same great circle.
 */
public fun locationOnLine(start: LatLonLocation, end: LatLonLocation, distance: Double): SimpleLocation {
    val bearing = computeBearing(start, end)
    val radiusOfEarth = 6_371_000.0

    // Arc length divided by radius gives the angle at the sphere's centre, in radians.
    val angularDistance = distance / radiusOfEarth
    val bearingRad = bearing.degreesToRadians()
    val latRad = start.lat.degreesToRadians()
    val lonRad = start.lon.degreesToRadians()

    val newLatRad =
        asin(sin(latRad) * cos(angularDistance) + cos(latRad) * sin(angularDistance) * cos(bearingRad))
    val newLonRad =
        lonRad + atan2(sin(bearingRad) * sin(angularDistance) * cos(latRad), cos(angularDistance) - sin(latRad) * sin(newLatRad))

    val newLon = newLonRad
    // normalise longitude to [-PI, PI)
    val finalLon = (newLon + 3 * PI) % (2 * PI) - PI
    // The shift by 3π keeps the dividend positive, because newLonRad is never below -2π. For
    // example, 3.2 rad becomes about -3.0832 rad.
    return SimpleLocation(newLatRad.radiansToDegrees(), finalLon.radiansToDegrees())
}

/**
 * Projects point onto the segment start-end in a local flat plane and returns the nearest point on
 * that segment.
 */
internal fun orthogonalProjection(start: SimpleLocation, end: SimpleLocation, point: SimpleLocation): LatLonLocation {

    fun SimpleLocation.toLocalCartesian(latAvgRad: Double): Pair<Double, Double> {
        val x = this.lon.degreesToRadians() * cos(latAvgRad)
        val y = this.lat.degreesToRadians()
        return x to y
    }

    // The x axis is scaled by the cosine of the mean latitude of all three points, so east-west
    // and north-south distances are roughly comparable near them.
    val latAvg = (start.lat + end.lat + point.lat) / 3
    val latAvgRad = latAvg.degreesToRadians()

    val (startX, startY) = start.toLocalCartesian(latAvgRad)
    val (endX, endY) = end.toLocalCartesian(latAvgRad)
    val (pointX, pointY) = point.toLocalCartesian(latAvgRad)

    val dx = endX - startX
    val dy = endY - startY

    val uNumerator = (pointX - startX) * dx + (pointY - startY) * dy
    val uDenominator = dx * dx + dy * dy

    // If start and end coincide there is no direction to project onto, so start is returned.
    if (uDenominator == 0.0) {
        return start
    }

    val u = uNumerator / uDenominator
    // Clamping keeps the result on the segment. A u of -0.3 yields start, and 1.4 yields end.
    val clampedU = u.coerceIn(0.0, 1.0)

    val projectedX = startX + clampedU * dx
    val projectedY = startY + clampedU * dy

    val projectedLat = projectedY.radiansToDegrees()
    // Dividing by the same cosine undoes the x scaling before converting back to degrees.
    val projectedLon = (projectedX / cos(latAvgRad)).radiansToDegrees()

    return SimpleLocation(projectedLat, projectedLon)
}

/**
 * Returns a new insertion-ordered set with no elements from elements. An empty argument yields a
 * plain copy.
 */
public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    val other = elements.convertToListIfNotCollection()
    if (other.isEmpty()) return this.toSet()
    // When the argument is already a Set, membership checks are done on it directly while
    // filtering.
    if (other is Set) return this.filterNotTo(LinkedHashSet<T>()) { it in other }
    val result = LinkedHashSet<T>(this)
    result.removeAll(other)
    return result
}

/**
 * Copies the set, leaving out the first element equal to element. Once it is found, the flag
 * short-circuits later equality checks.
 */
public operator fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

/**
 * Receiver elements come first, then new ones in iteration order, and duplicates are kept once.
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    val otherSize = if (elements is Collection<*>) elements.size else null
    // For a set of 3 plus a list of 4, capacity comes from 7. For a non-collection argument, the
    // size is unknown and twice the receiver size is used.
    val result = LinkedHashSet<T>(mapCapacity(if (otherSize != null) this.size + otherSize else this.size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Runs builderAction on a fresh JsonArrayBuilder, then stores the resulting JsonArray under key in
 * builder.
 */
public fun putJsonArray(builder: JsonObjectBuilder, key: String, builderAction: JsonArrayBuilder.() -> Unit) {
    val arrayBuilder = JsonArrayBuilder()
    arrayBuilder.builderAction()
    builder.put(key, JsonArray(arrayBuilder.content))
}

/**
 * Fills a fresh JsonObjectBuilder with builderAction and stores the nested JsonObject under key in
 * builder.
 */
public fun putJsonObject(builder: JsonObjectBuilder, key: String, builderAction: JsonObjectBuilder.() -> Unit) {
    val objectBuilder = JsonObjectBuilder()
    objectBuilder.builderAction()
    builder.put(key, JsonObject(objectBuilder.content))
}

/**
 * Collections.singleton gives an immutable one-element set, so adding to it throws
 * UnsupportedOperationException.
 */
public fun <T> setOf(element: T): Set<T> = Collections.singleton(element)

/**
 * Skips null arguments and keeps first-seen order; all-null or no arguments give an empty set.
 */
public fun <T : Any> setOfNotNull(vararg elements: T?): Set<T> {
    val result = LinkedHashSet<T>()
    for (element in elements) {
        if (element != null) {
            result.add(element)
        }
    }
    return result
}

/**
 * Whole seconds, with the fraction dropped, so 90.9 s gives 90. The Long-to-Int step keeps only
 * the low 32 bits.
 */
public fun Duration.toSeconds(): Int = toLong(DurationUnit.SECONDS).toInt()

/**
 * Copies the receiver and adds element at the end. If it is already present, the content and order
 * stay the same.
 */
public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
