/*
 * Combines three unrelated groups of code in one abstract class and its companion object. The
 * instance side implements zxing's Writer: a subclass turns the text into one boolean per column,
 * and renderResult in the companion widens that row into a 200 x 200 BitMatrix. The instance side
 * also adjusts view transition alpha and visibility, and declares abstract hooks over
 * AbstractResolvableFuture. Three companion flags hold the fallback and reflection state for the
 * view methods, and every instance and thread reads and writes them. The remaining companion
 * functions are stand-alone helpers for assertions, JSON truncation, a line-based network response
 * format, plan and leaderboard mapping, Compose screens and analytics parameter routing.
 */
package org.locationtech.jts.util

import android.content.Context
import android.database.sqlite.SQLiteBlobTooBigException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.text.ceilToIntPx
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.lifecycle.LifecycleOwner
import androidx.room.RoomSQLiteQuery
import androidx.room.toStringAsFixed
import androidx.transition.ViewUtilsApi19
import coil3.network.NetworkHeaders
import coil3.network.NetworkResponse
import coil3.util.distanceTo
import coil3.util.performSuspending
import com.airbnb.lottie.L
import com.facebook.appevents.OperationalData
import com.facebook.appevents.OperationalDataEnum
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzahq
import com.google.android.gms.internal.firebase_auth_api.zzair
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.layer.MutableCartesianLayerDimensions
import com.cyrolix.bikeapp.api.backend.routing.settings.ClimbSetting
import com.cyrolix.bikeapp.api.backend.routing.settings.PollutionSetting
import com.cyrolix.bikeapp.api.backend.routing.settings.SurfaceSetting
import com.cyrolix.bikeapp.api.backend.routing.settings.TrafficSetting
import com.cyrolix.bikeapp.core.CycleScaffold
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.wire.LeaderboardWire
import com.cyrolix.bikeapp.data.local.PlanCacheDao
import com.cyrolix.bikeapp.data.local.PlanCacheDao_Impl
import com.cyrolix.bikeapp.data.model.plan.PlanData
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlanType
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorContent
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorScreenContent
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorTopBar
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorViewModel
import com.cyrolix.bikeapp.ui.ride.coloring.ColoringMenuContent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import okio.RealBufferedSink
import okio.RealBufferedSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import timber.log.Timber
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.EnumMap
import java.util.Locale
import kotlin.io.toUserLB
import kotlin.math.max
import kotlin.math.toPx
import kotlin.ranges.ClosedDoubleRange
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Subclasses supply the one-argument encode, which makes the column pattern, and the five abstract
 * future hooks. The Writer overload below adds the margin handling and the scaling into a matrix.
 */
abstract class Assert : Writer {
    /**
     * Returns one entry per output column. A true entry becomes a filled bar across the full
     * height of the matrix built by renderResult. A false entry stays blank.
     */
    abstract fun encode(contents: String): BooleanArray

    /**
     * Checks that the text is non-empty and picks the margin, from the hints if given or from
     * defaultMargin. It then asks the subclass for the column pattern and scales it to a fixed
     * size, whatever size a caller might expect.
     */
    override fun encode(
        contents: String,
        format: Int,
        hints: EnumMap<EncodeHintType, *>
    ): BitMatrix {
        require(!contents.isEmpty()) { "Found empty contents" }

        val defaultMargin = defaultMargin

        val marginHintKey = EncodeHintType.MARGIN
        // The hint value is read through toString and then toInt, so an Integer value and a
        // numeric String value both work. A value whose text is not an integer throws
        // NumberFormatException. So does a key that is present but mapped to null, because "null"
        // is not a number.
        val margin = if (hints.containsKey(marginHintKey))
            hints[marginHintKey].toString().toInt()
        else
            defaultMargin
        val code = encode(contents)
        // The output is always rendered at 200 x 200
        return renderResult(code, 200, 200, margin)
    }

    /**
     * Used only when the hints carry no MARGIN entry. Subclasses may override it to change the
     * quiet zone.
     */
    open val defaultMargin: Int
        get() {
            // Default quiet zone
            return 10
        }

    /**
     * Tries the Api29Impl accessor first. The first NoSuchMethodError clears the shared flag, so
     * from then on every call, for any view and any instance, goes straight to view.alpha.
     */
    open fun getTransitionAlpha(view: View): Float {
        if (sTryHiddenTransitionAlpha) {
            try {
                return ViewUtilsApi19.Api29Impl.getTransitionAlpha(view)
            } catch (e: NoSuchMethodError) {
                sTryHiddenTransitionAlpha = false
            }
        }
        return view.alpha
    }

    /**
     * Follows the same fallback as getTransitionAlpha and shares the same flag. Once the accessor
     * has failed in either method, both methods use plain view alpha from then on.
     */
    open fun setTransitionAlpha(view: View, transitionAlpha: Float) {
        if (sTryHiddenTransitionAlpha) {
            try {
                ViewUtilsApi19.Api29Impl.setTransitionAlpha(view, transitionAlpha)
                return
            } catch (e: NoSuchMethodError) {
                sTryHiddenTransitionAlpha = false
            }
        }
        view.alpha = transitionAlpha
    }

    /**
     * Writes the visibility straight into the view's private mViewFlags field and skips the public
     * setter. The field is looked up by reflection at most once per process. If it is missing,
     * every later call does nothing.
     */
    open fun setTransitionVisibility(view: View, visibility: Int) {
        if (!sViewFlagsFieldFetched) {
            try {
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                sViewFlagsField!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            // The flag is set after a failed lookup as well. A missing field is therefore never
            // looked up again, and sViewFlagsField stays null.
            sViewFlagsFieldFetched = true
        }
        if (sViewFlagsField != null) {
            try {
                val mViewFlags = sViewFlagsField!!.getInt(view)
                // Clears the bits under mask 0x0000000C and ORs in visibility. Any bits of
                // visibility outside that mask are ORed in too. If access is refused, the
                // exception is swallowed and the view is left unchanged.
                sViewFlagsField!!.setInt(view, (mViewFlags and 0x0000000C.inv()) or visibility)
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    /**
     * Abstract hooks that subclasses implement over an AbstractResolvableFuture's value, listeners
     * and waiters. Each takes an expected value and an update value, and returns a Boolean.
     */
    abstract fun casValue(future: AbstractResolvableFuture<*>, expect: Any?, update: Any?): Boolean
    abstract fun casListeners(
        future: AbstractResolvableFuture<*>,
        expect: AbstractResolvableFuture.Listener?,
        update: AbstractResolvableFuture.Listener?
    ): Boolean
    abstract fun casWaiters(
        future: AbstractResolvableFuture<*>,
        expect: AbstractResolvableFuture.Waiter?,
        update: AbstractResolvableFuture.Waiter?
    ): Boolean
    abstract fun putThread(waiter: AbstractResolvableFuture.Waiter?, newValue: Thread?)
    abstract fun putNext(waiter: AbstractResolvableFuture.Waiter?, newValue: AbstractResolvableFuture.Waiter?)

    companion object {
        // Shared by getTransitionAlpha and setTransitionAlpha. It starts true and only ever
        // changes to false.
        @JvmField
        var sTryHiddenTransitionAlpha: Boolean = true

        // Holds the cached mViewFlags field, already made accessible. It stays null if the lookup
        // failed or has not run yet.
        @JvmField
        var sViewFlagsField: Field? = null

        // Set after the first reflection attempt, whether it succeeded or not. It keeps
        // setTransitionVisibility from looking the field up again.
        @JvmField
        var sViewFlagsFieldFetched: Boolean = false

        // Scales each column by an integer factor and centres the row horizontally. With 40
        // columns, margin 10 and width 200: fullWidth is 50, multiple is 200 / 50 = 4 and
        // leftPadding is (200 − 160) / 2 = 20. With 95 columns and margin 10: fullWidth is 105,
        // multiple is 1 and leftPadding is 52. Because the division is integer division, any
        // leftover pixels go into the padding.
        private fun renderResult(code: BooleanArray, width: Int, height: Int, sidesMargin: Int): BitMatrix {
            val inputWidth = code.size
            // Add quiet zone on both sides.
            val fullWidth = inputWidth + sidesMargin
            val outputWidth = max(width, fullWidth)
            // A height of zero or less becomes 1, so the matrix always has at least one row.
            val outputHeight = max(1, height)

            val multiple = outputWidth / fullWidth
            val leftPadding = (outputWidth - (inputWidth * multiple)) / 2

            val output = BitMatrix(outputWidth, outputHeight)
            var inputX = 0
            var outputX = leftPadding
            while (inputX < inputWidth) {
                if (code[inputX]) {
                    // Fills a rectangle that is multiple pixels wide and covers every row. This
                    // gives a vertical bar for each true column.
                    output.setRegion(outputX, 0, multiple, outputHeight)
                }
                inputX++
                outputX += multiple
            }
            return output
        }

        // Does nothing when b is true. When b is false it throws HttpException, with the message
        // if one is given and with the no-argument constructor otherwise.
        @JvmStatic
        fun isTrue(message: String?, b: Boolean) {
            if (!b) {
                if (message == null)
                    throw HttpException()
                else
                    throw HttpException(message, 0)
            }
        }

        // Always throws. A null message gives just "Should never reach here". A message "bad
        // state" gives "Should never reach here: bad state".
        @JvmStatic
        fun shouldNeverReachHere(message: String?) {
            val msg: String = "Should never reach here"
            throw HttpException(
                msg
                        + (if ((message == null))
                    ""
                else (": " + message)),
                0
            )
        }

        // Splits a packed ARGB int into its channels. Each shift is masked with 0xff, so sign
        // extension of the alpha byte does not leak into the result. Alpha is scaled to 0..1 and
        // written with at most eight fraction digits. For 0xFF336699 the result is "rgba(51, 102,
        // 153, 1)".
        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            val alpha = (color shr 24 and 0xff).toDouble() / 255.0
            // The US locale makes the decimal separator a period whatever the device locale is, so
            // CSS-style parsers can read the string.
            val alphaFormatter: NumberFormat =
                DecimalFormat.getNumberInstance(Locale.US)
            (alphaFormatter as DecimalFormat).applyPattern("#.########")
            val alphaStr = alphaFormatter.format(alpha)
            return String.format(
                Locale.US,
                "rgba(%d, %d, %d, %s)",
                color shr 16 and 0xff,
                color shr 8 and 0xff,
                color and 0xff,
                alphaStr
            )
        }

        // Widens an IntArray into a new LongArray one element at a time. A LongArray comes back as
        // the same instance, not a copy. Any other Serializable gives null.
        @JvmStatic
        fun convertToLongArray(array: Serializable): LongArray? {
            if (array is IntArray) {
                val converted = LongArray((array as IntArray).size)
                for (i in (array as IntArray).indices) {
                    converted[i] = (array as IntArray)[i].toLong()
                }
                return converted
            }
            if (array is LongArray) {
                return array
            }
            return null
        }

        // Reads the plan row through performSuspending. If the stored blob is too big for the
        // cursor, it logs the responseId and returns null instead of throwing. Any other exception
        // reaches the caller.
        @JvmStatic
        suspend fun loadByResponseId(impl: PlanCacheDao_Impl, responseId: String): PlanData? {
            return try {
                performSuspending(impl.__db, true, false) { connection ->
                    impl.loadPlanData(connection, responseId)
                }
            } catch (e: SQLiteBlobTooBigException) {
                Timber.w(e, "Plan data too big - responseId %s", responseId)
                null
            }
        }

        @JvmStatic
        suspend fun upsert(impl: PlanCacheDao_Impl, value: PlanData) {
            // Tries the insert first. The update below runs only if the insert reports -1.
            val rowId = performSuspending(impl.__db, false, true) { connection ->
                impl.__insertAdapterOfPlanData.insertAndReturnId(connection, value)
            }
            // The insert returns -1 when the row was not inserted; then only the plan data is updated
            if (rowId == -1L) {
                // Only these four values are passed to the update. Any other data the existing row
                // holds is not part of this update.
                val update = PlanCacheDao.PlanDataOnlyUpdate(
                    value.responseId,
                    value.plans,
                    value.planHash,
                    value.timestamp
                )
                performSuspending(impl.__db, false, true) { connection ->
                    impl.__updateAdapterOfPlanDataOnlyUpdateAsPlanData.handle(connection, update)
                }
            }
        }

        // Edits the object in place and returns the same instance. Each string value longer than
        // 1024 characters is cut to its first 1024. Nested objects and arrays are handled
        // recursively. Numbers, booleans and JSON null are left as they are. A null argument gives
        // a new empty object.
        @JvmStatic
        fun truncate(json: JSONObject?): JSONObject {
            if (json == null) {
                return JSONObject()
            }
            // The key limit applies separately to this object and to each nested object. Nested
            // arrays have no element limit.
            if (json.length() > 1024) {
                throw IllegalArgumentException("Too many properties (more than 1024) in JSON")
            }
            val keys: MutableIterator<String?> = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                try {
                    val value = json.get(key)
                    if (value is String) {
                        val string = value
                        if (string.length > 1024) {
                            json.put(key, string.substring(0, 1024))
                        } else {
                            json.put(key, string)
                        }
                    } else if (value is JSONObject) {
                        json.put(key, Assert.truncate(value))
                    } else if (value is JSONArray) {
                        json.put(key, Assert.truncate(value))
                    }
                } catch (e: JSONException) {
                    // Any JSONException raised while reading or writing a value is turned into
                    // IllegalArgumentException. The caller therefore sees a single exception type
                    // for too many keys and for invalid JSON.
                    throw IllegalArgumentException("JSON parsing error. Too long (> 1024 chars) or invalid JSON")
                }
            }
            return json
        }

        // Applies the same per-value rules as the object overload, index by index, and replaces
        // each element in place. There is no limit on the element count. A JSONException raised
        // here propagates, as declared. A 1500-character string element ends up 1024 characters
        // long.
        @JvmStatic
        @Throws(JSONException::class)
        fun truncate(json: JSONArray): JSONArray {
            for (i in 0..<json.length()) {
                val value = json.get(i)
                if (value is String) {
                    val string = value
                    if (string.length > 1024) {
                        json.put(i, string.substring(0, 1024))
                    } else {
                        json.put(i, string)
                    }
                } else if (value is JSONObject) {
                    json.put(i, Assert.truncate(value))
                } else if (value is JSONArray) {
                    json.put(i, Assert.truncate(value))
                }
            }
            return json
        }

        // Reads the format that writeTo produces, one value per line: status code, request millis,
        // response millis, header line count, then that many "name:value" lines.
        // readUtf8LineStrict throws EOFException on a missing line, and a non-numeric count or
        // code throws NumberFormatException.
        @JvmStatic
        fun readFrom(stream: RealBufferedSource): NetworkResponse {
            val statusCode = stream.readUtf8LineStrict().toInt()
            val requestMillis = stream.readUtf8LineStrict().toLong()
            val responseMillis = stream.readUtf8LineStrict().toLong()
            val map = LinkedHashMap<String, MutableList<String>>()

            val headerString = stream.readUtf8LineStrict()
            val numberOfHeaders = headerString.toInt()
            repeat(numberOfHeaders) {
                val headerLine = stream.readUtf8LineStrict()
                val colonIndex = headerLine.indexOf(':')
                if (colonIndex == -1) {
                    throw IllegalArgumentException("Unexpected header: $headerLine")
                }
                // Names are trimmed and lowercased, so "Content-Type" and "content-type" share one
                // list. The value is everything after the first colon and is not trimmed.
                // "Content-Type: text/html" gives the value " text/html".
                val name = headerLine.substring(0, colonIndex).trim().lowercase()
                val value = headerLine.substring(colonIndex + 1)
                // Repeated names add to the same list in the order they are read. LinkedHashMap
                // keeps the names in the order each was first seen.
                val list = map.getOrPut(name) { mutableListOf() }
                list.add(value)
            }
            return NetworkResponse(
                code = statusCode,
                requestMillis = requestMillis,
                responseMillis = responseMillis,
                headers = NetworkHeaders(map.toMap()),
            )
        }

        // Writes the line format that readFrom parses. It neither flushes nor closes the sink, so
        // the caller must do that for the bytes to reach their destination.
        @JvmStatic
        fun writeTo(response: NetworkResponse, stream: RealBufferedSink) {
            val sink = stream
            sink.writeDecimalLong(response.code.toLong())
            sink.writeByte('\n'.code)
            sink.writeDecimalLong(response.requestMillis)
            sink.writeByte('\n'.code)
            sink.writeDecimalLong(response.responseMillis)
            sink.writeByte('\n'.code)
            val data = response.headers.data
            // The count is the total number of values, not the number of distinct names, because
            // readFrom reads one line per value. With {"a": ["1", "2"], "b": ["3"]} the count is
            // 3.
            val sizeCount = data.values.sumOf { it.size }
            sink.writeDecimalLong(sizeCount.toLong())
            sink.writeByte('\n'.code)
            data.forEach { entry ->
                entry.value.forEach { value ->
                    sink.writeUtf8(entry.key)
                    sink.writeUtf8(":")
                    sink.writeUtf8(value)
                    sink.writeByte('\n'.code)
                }
            }
        }

        @JvmStatic
        fun equals_impl0(l1: Long, l2: Long): Boolean {
            return l1 == l2
        }

        // Checks zze() first. When it returns a non-empty string, the result is a
        // PhoneMultiFactorInfo, even if zzb() is also set. Otherwise a non-null zzb() gives a
        // TotpMultiFactorInfo. A null enrollment, or one with neither value, gives null. Both
        // result types take zzd(), zzc() and zza() in that order as their first three arguments.
        @JvmStatic
        fun toMultiFactorInfo(mfaEnrollment: zzahq?): MultiFactorInfo? {
            if (mfaEnrollment != null) {
                if (!TextUtils.isEmpty(mfaEnrollment.zze())) {
                    return PhoneMultiFactorInfo(
                        mfaEnrollment.zzd(),
                        mfaEnrollment.zzc(),
                        mfaEnrollment.zza(),
                        Preconditions.checkNotEmpty(
                            mfaEnrollment.zze()
                        )
                    )
                } else if (mfaEnrollment.zzb() != null) {
                    return TotpMultiFactorInfo(
                        mfaEnrollment.zzd(),
                        mfaEnrollment.zzc(),
                        mfaEnrollment.zza(),
                        Preconditions.checkNotNull<zzair?>(
                            mfaEnrollment.zzb(),
                            "totpInfo cannot be null."
                        )
                    )
                }
            }
            return null
        }

        // A null or empty input gives a new empty list. Enrollments that toMultiFactorInfo maps to
        // null are dropped, so the result can be shorter than the input. The remaining entries
        // keep their input order.
        @JvmStatic
        fun toMultiFactorInfoList(mfaEnrollments: MutableList<zzahq?>?): ArrayList<MultiFactorInfo?> {
            var multiFactorInfoList: ArrayList<MultiFactorInfo?>? = ArrayList<MultiFactorInfo?>()
            if (mfaEnrollments != null && !mfaEnrollments.isEmpty()) {
                for (mfaEnrollment in mfaEnrollments) {
                    val multiFactorInfo: MultiFactorInfo? = Assert.toMultiFactorInfo(mfaEnrollment)
                    if (multiFactorInfo != null) {
                        multiFactorInfoList!!.add(multiFactorInfo)
                    }
                }
            } else {
                multiFactorInfoList = ArrayList<MultiFactorInfo?>()
            }
            return multiFactorInfoList!!
        }

        // Treats weights of W600 and above as bold, and only a style value of 1 as italic. W700
        // with style 0 gives BOLD. W500 with style 1 gives ITALIC. W600 with style 1 gives
        // BOLD_ITALIC.
        @JvmStatic
        fun getAndroidTypefaceStyle_FO1MlWM(fontWeight: FontWeight, fontStyleInt: Int): Int {
            val isBold = fontWeight.compareTo(FontWeight.Companion.W600) >= 0
            val isItalic = fontStyleInt == 1
            if (isItalic && isBold) {
                return Typeface.BOLD_ITALIC
            } else if (isBold) {
                return Typeface.BOLD
            } else if (isItalic) {
                return Typeface.ITALIC
            } else {
                return Typeface.NORMAL
            }
        }

        // A null prefix, or one longer than the source, gives false. A zero-length prefix matches
        // any source, because the loop never runs. Otherwise the bytes are compared one by one
        // from index 0.
        @JvmStatic
        fun startsWith(source: ByteArray, prefix: ByteArray?): Boolean {
            if (prefix == null || source.size < prefix.size) return false

            for (i in prefix.indices) {
                if (source[i] != prefix[i]) {
                    return false // Return false if a mismatch is found
                }
            }
            return true
        }

        // Null sorts before any non-null value. The reference check runs first, so two nulls, or
        // the same object twice, give 0 without calling compareTo.
        @JvmStatic
        fun compareValues(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1

            return a.compareTo(b)
        }

        // Decodes the image at full resolution, since a sample size of 1 means no downscaling. The
        // descriptor is closed by use on every path, including the early return when the resolver
        // gives null. I/O and permission errors are logged and return null. A stream that cannot
        // be decoded also yields null from BitmapFactory.
        @JvmStatic
        fun decodeBitmap(context: Context, uri: Uri): Bitmap? {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            options.inSampleSize = 1
            try {
                context.getContentResolver().openAssetFileDescriptor(uri, "r").use { assetFileDescriptor ->
                    if (assetFileDescriptor == null) return null
                    return BitmapFactory.decodeFileDescriptor(
                        assetFileDescriptor.getFileDescriptor(),
                        null,
                        options
                    )
                }
            } catch (e: IOException) {
                Timber.w(e)
                return null
            } catch (e: SecurityException) {
                Timber.w(e)
                return null
            }
        }

        // Interleaves the two strings character by character, starting with the first. "ace" and
        // "bd" give "abcde". "ab" and "cd" give "acbd". Any length difference other than 0 or 1
        // throws IllegalArgumentException.
        @JvmStatic
        fun mergeStrings(
            firstString: String,
            secondString: String
        ): String {
            // Ensure the first string is longer than the second by at most one character
            require(!(firstString.length - secondString.length < 0 || firstString.length - secondString.length > 1)) { "Invalid input received" }

            // StringBuilder to hold the merged result
            val merged = StringBuilder(firstString.length + secondString.length)

            // Iterate through the first string and merge with the second string
            for (i in firstString.indices) {
                merged.append(firstString[i])

                // Append the corresponding character from the second string if it exists
                if (secondString.length > i) {
                    merged.append(secondString[i])
                }
            }

            return merged.toString()
        }

        @JvmStatic
        @Composable
        fun MapBorder() {
            // The draw block is remembered, so drawWithCache gets the same lambda on every
            // recomposition. The content is drawn first and the border on top of it. The outline
            // covers the whole box, and only the top-right corner is rounded, by 1 dp.
            val drawPlainBorder = remember { { cache: CacheDrawScope ->
                with(cache) {
                    onDrawWithContent {
                        drawContent()
                        drawPath(
                            Path().apply {
                                addRoundRect(
                                    RoundRect(
                                        left = 0f,
                                        top = 0f,
                                        right = size.width,
                                        bottom = size.height,
                                        topRightCornerRadius = CornerRadius(1f.dp.toPx(), 1f.dp.toPx()),
                                    )
                                )
                            },
                            Color.Black,
                            style = Stroke(2f.dp.toPx()),
                        )
                    }
                }
            }}
            Box(modifier = Modifier.fillMaxSize().drawWithCache(drawPlainBorder))
        }

        @JvmStatic
        @Composable
        fun OfflineMapSelector(
            currentMapStyle: MapStyleUri,
            currentLocation: LatLonLocation?,
            offlineLocation: Polygon?,
            onMapCornersChange: (List<LatLonLocation>) -> Unit,
            name: String,
            onNameChange: (String) -> Unit,
            surfaceModel: String?,
            onDownloadClick: () -> Unit,
            onCloseClick: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            // Remembered so that the same provider instance survives recomposition and the map
            // content keeps the locations it was given.
            val locationProvider = remember { ManualLocationProvider() }
            // The top bar receives only the close callback. All other arguments go to the content,
            // in that content's own parameter order.
            CycleScaffold(
                modifier = modifier,
                topBar = {
                    OfflineMapSelectorTopBar(onCloseClick)
                },
            ) {
                OfflineMapSelectorContent(
                    currentLocation,
                    currentMapStyle,
                    surfaceModel,
                    locationProvider,
                    onMapCornersChange,
                    name,
                    onNameChange,
                    offlineLocation,
                    onDownloadClick,
                )
            }
        }

        @JvmStatic
        @Composable
        fun OfflineMapSelectorScreen(
            viewModel: OfflineMapSelectorViewModel,
            onCloseClick: () -> Unit,
        ) {
            // Applies the theme before the view-model-driven content is composed.
            FlavorTheme {
                OfflineMapSelectorScreenContent(
                    viewModel,
                    onCloseClick,
                )
            }
        }

        @JvmStatic
        @Composable
        fun bottomAppBarHeight(): MutableState<Dp> {
            // Starts at Dp.Hairline and keeps that value when there is no activity, window or tree
            // observer. In that case no listener is ever registered.
            val bottomAppBarHeight = remember { mutableStateOf(Dp.Hairline) }
            // The name aside, this holds the current Density. The listener uses it to turn the
            // bottom navigation-bar inset from pixels into dp.
            val screenHeight = LocalDensity.current
            val window = (LocalActivity.current)?.window
            val decorView = window?.decorView
            val navigationBars = WindowInsets.navigationBars
            val observer = decorView?.viewTreeObserver
            if (observer != null) {
                // Keyed on the observer, so a new observer causes the old listener to be removed
                // and a new one to be added. The returned state is rewritten after every global
                // layout pass.
                DisposableEffect(observer) {
                    val listener = ViewTreeObserver.OnGlobalLayoutListener {
                        bottomAppBarHeight.value =
                            with(screenHeight) { navigationBars.getBottom(screenHeight).toDp() }
                    }
                    observer.addOnGlobalLayoutListener(listener)
                    onDispose {
                        // Removal goes through the decor view's current tree observer, not the
                        // captured observer variable.
                        decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                    }
                }
            }

            return bottomAppBarHeight
        }

        // Widens the data range by the layer paddings, after converting pixels to x units with
        // padding / xSpacing × xStep. With minX 0, maxX 10, xStep 1, xSpacing 20 px, startPadding
        // 10 px and end paddings of 20 + 20 px, the range is −0.5 to 12.
        @JvmStatic
        fun getFullXRange(
            context: CartesianMeasuringContext,
            layerDimensions: MutableCartesianLayerDimensions,
        ): ClosedDoubleRange =
            with(context) {
                with(ranges) {
                    with(layerDimensions) {
                        ClosedDoubleRange(
                            start = minX - startPadding / xSpacing * xStep,
                            endInclusive =
                                maxX + (scalableEndPadding + unscalableEndPadding) / xSpacing * xStep,
                        )
                    }
                }
            }

        @JvmStatic
        fun getTitle(mode: ColoringMode): Int? {
            // The when covers every constant with no else branch, so adding a ColoringMode
            // constant fails to compile until it is mapped. NO_COLORING, ELEVATION_COLORING and
            // NAVIGATION have no label and give null.
            return when (mode) {
                ColoringMode.NO_COLORING -> null
                ColoringMode.PLAN_COMPLIANCE -> com.cyrolix.bikeapp.R.string.is_match_label
                ColoringMode.ELEVATION_COLORING -> null
                ColoringMode.TRAFFIC -> com.cyrolix.bikeapp.R.string.traffic_label
                ColoringMode.SURFACE -> com.cyrolix.bikeapp.R.string.surface_label
                ColoringMode.SLOPE_HIKING_GRADIENT -> com.cyrolix.bikeapp.R.string.slope_label
                ColoringMode.NAVIGATION -> null
                ColoringMode.POLLUTION -> com.cyrolix.bikeapp.R.string.pollution_label
            }
        }

        // The constraints arrive as a packed Long and are unpacked into Constraints. The result is
        // the packed value returned by L.fitPrioritizingWidth_Zbe2FdA, with a minimum width of 0
        // and a maximum width equal to the computed minWidth.
        @JvmStatic
        fun finalConstraints_tfFHcEY(constraints: Long, widthOverride: Boolean, ellipsisMode: Int, min: Float): Long {
            val textConstraints = Constraints(constraints)
            // Overflow modes 2, 4 and 5 are the ellipsis modes
            val max =
                if ((widthOverride ||
                            ellipsisMode == 2 ||
                            ellipsisMode == 4 ||
                            ellipsisMode == 5) &&
                    textConstraints.hasBoundedWidth) {
                    textConstraints.maxWidth
                } else {
                    Integer.MAX_VALUE
                }
            // The width is the ceiled minimum width, kept within the constraints' width range.
            val minWidth: Int =
                if (textConstraints.minWidth == max) {
                    max
                } else {
                    ceilToIntPx(min)
                        .coerceIn(textConstraints.minWidth, max)
                }

            return L.fitPrioritizingWidth_Zbe2FdA(
                0,
                minWidth,
                0,
                textConstraints.maxHeight,
            )
        }

        @JvmStatic
        fun climbsTitle(enum: ClimbSetting): Int {
            return when (enum) {
                ClimbSetting.DONT_CARE -> com.cyrolix.bikeapp.R.string.climbs_dont_care_title
                ClimbSetting.DONT_LIKE -> com.cyrolix.bikeapp.R.string.climbs_dont_like_title
                ClimbSetting.HATE -> com.cyrolix.bikeapp.R.string.climbs_hate_title
                else -> throw HttpException()
            }
        }

        @JvmStatic
        fun surfaceTitle(enum: SurfaceSetting): Int {
            return when (enum) {
                SurfaceSetting.ROUGH -> com.cyrolix.bikeapp.R.string.surface_rough_title
                SurfaceSetting.DONT_CARE -> com.cyrolix.bikeapp.R.string.surface_dont_care_title
                SurfaceSetting.SMOOTH -> com.cyrolix.bikeapp.R.string.surface_smooth_title
                SurfaceSetting.AVOID_BAD -> com.cyrolix.bikeapp.R.string.surface_avoid_bad_title
                else -> throw HttpException()
            }
        }

        @JvmStatic
        fun trafficTitle(enum: TrafficSetting): Int {
            return when (enum) {
                TrafficSetting.DONT_CARE -> com.cyrolix.bikeapp.R.string.traffic_dont_care_title
                TrafficSetting.DONT_LIKE -> com.cyrolix.bikeapp.R.string.traffic_dont_like_title
                TrafficSetting.HATE -> com.cyrolix.bikeapp.R.string.traffic_hate_title
                else -> throw HttpException()
            }
        }

        @JvmStatic
        fun pollutionTitle(enum: PollutionSetting): Int {
            return when (enum) {
                PollutionSetting.DONT_CARE -> com.cyrolix.bikeapp.R.string.pollution_dont_care_title
                PollutionSetting.DONT_LIKE -> com.cyrolix.bikeapp.R.string.pollution_dont_like_title
                PollutionSetting.HATE -> com.cyrolix.bikeapp.R.string.pollution_hate_title
                else -> throw HttpException()
            }
        }

        @JvmStatic
        fun `_access$computeDownloadPolygon`(mapView: MapView): List<Point> {
            val mapboxMap = mapView.getMapboxMap()
            val leftPadding = 16.toPx(mapView.context).toDouble()
            val rightPadding = leftPadding
            val topPadding = 36.toPx(mapView.context).toDouble()
            val bottomPadding = 44.toPx(mapView.context).toDouble()
            return mapboxMap.coordinatesForPixels(
                arrayListOf(
                    ScreenCoordinate(leftPadding, topPadding),
                    ScreenCoordinate(mapView.width - rightPadding, topPadding),
                    ScreenCoordinate(
                        mapView.width - rightPadding,
                        mapView.height - bottomPadding
                    ),
                    ScreenCoordinate(leftPadding, mapView.height - bottomPadding),
                )
            ).toList()
        }

        @JvmStatic
        fun planType(planSpec: PlanSpecification): PlanType {
            // A round trip needs a non-null origin equal to the destination. Two null endpoints do
            // not count.
            val isRoundTrip = planSpec.origin != null && planSpec.origin == planSpec.destination
            val desiredLengthMeters = planSpec.desiredLengthMeters
            // Only a positive length counts. A null length or a length of 0 is treated as having
            // no desired length.
            val hasDesiredLength = desiredLengthMeters != null && desiredLengthMeters > 0

            // A non-null tripId decides the result before any other property is looked at.
            // Otherwise the round-trip flag picks the family, and then length and waypoints choose
            // within it. With origin equal to destination, a length of 20000 and no waypoints, the
            // result is TOUR_PROLONGED.
            return if (planSpec.tripId != null) {
                PlanType.DIRECT_TRIP
            } else if (isRoundTrip) {
                if (hasDesiredLength && planSpec.waypoints.isNotEmpty()) {
                    PlanType.TOUR_PROLONGED_WAYPOINT
                } else if (hasDesiredLength) {
                    PlanType.TOUR_PROLONGED
                } else if (planSpec.waypoints.isNotEmpty()) {
                    PlanType.TOUR_WAYPOINT
                } else {
                    PlanType.TOUR
                }
            } else { // not isRoundTrip
                if (hasDesiredLength && planSpec.waypoints.isNotEmpty()) {
                    PlanType.DIRECT_PROLONGED_WAYPOINT
                } else if (hasDesiredLength) {
                    PlanType.DIRECT_PROLONGED
                } else if (planSpec.waypoints.isNotEmpty()) {
                    PlanType.DIRECT_WAYPOINT
                } else {
                    PlanType.DIRECT
                }
            }
        }

        @JvmStatic
        fun isEffectivelyEqual_zkXUZaI(
            thisPlanSpec: PlanSpecification,
            other: PlanSpecification,
            coordinateToleranceMeters: Double = 5.0,
            timeTolerance: Duration = 5.toDuration(DurationUnit.MINUTES),
        ): Boolean {
            // Settings, length, PT combination, waypoint ordering, bike-sharing ids, bike choice
            // and tripId must match exactly. Endpoints and waypoints must lie within
            // coordinateToleranceMeters of each other. Plan times must lie within timeTolerance.
            // The && chain stops at the first mismatch, so isEffectivelyEqual, which can throw,
            // runs only after the earlier fields agree.
            return thisPlanSpec.desiredLengthMeters == other.desiredLengthMeters &&
                    thisPlanSpec.traditionalSettings == other.traditionalSettings &&
                    thisPlanSpec.factorSettings == other.factorSettings &&
                    isEffectivelyEqual(
                        thisPlanSpec.origin, other.origin, coordinateToleranceMeters
                    ) &&
                    isEffectivelyEqual(
                        thisPlanSpec.destination, other.destination, coordinateToleranceMeters
                    ) &&
                    run {
                        // Null waypoints are dropped before pairing. So [A, null, B] and [A, B]
                        // compare as equal when A and B match within tolerance.
                        val thisWaypoints = thisPlanSpec.waypoints.filterNotNull()
                        val thatWaypoints = other.waypoints.filterNotNull()
                        thisWaypoints.size == thatWaypoints.size && thisWaypoints.zip(thatWaypoints)
                            .all { (thisTarget, thatTarget) ->
                                isEffectivelyEqual(thisTarget, thatTarget, coordinateToleranceMeters)
                            }
                    } &&
                    run {
                        val thisTimestamp = thisPlanSpec.planForTimestamp
                        val thatTimestamp = other.planForTimestamp
                        // Two missing times are equal, and one missing time means a mismatch. With
                        // the default tolerance, 14:00 and 14:04 match but 14:00 and 14:06 do not.
                        when {
                            thisTimestamp == null && thatTimestamp == null -> true
                            thisTimestamp == null || thatTimestamp == null -> false
                            else -> (thisTimestamp - thatTimestamp).absoluteValue <= timeTolerance
                        }
                    } && thisPlanSpec.combineWithPT == other.combineWithPT &&
                    thisPlanSpec.optimizeWaypointOrder == other.optimizeWaypointOrder &&
                    thisPlanSpec.bikeSharingProvidersIds == other.bikeSharingProvidersIds &&
                    thisPlanSpec.ownOrSharedBike == other.ownOrSharedBike &&
                    thisPlanSpec.tripId == other.tripId
        }

        @JvmStatic
        fun isEffectivelyEqual(
            thisTarget: RouteTarget?,
            thatTarget: RouteTarget?,
            tolerance: Double,
        ): Boolean {
            // The check is not symmetric. The left target's type chooses the rule, and a Poi or
            // Point target matches any LatLonLocation whose distance is strictly below the
            // tolerance. A distance exactly equal to the tolerance does not match. Segments need
            // equal location counts, with each pair below the tolerance. Any other left-hand
            // target type throws HttpException.
            return when {
                thisTarget == null -> thatTarget == null
                thatTarget == null -> false
                // CurrentLocationTarget matches only itself, whatever coordinates the other target
                // has.
                thisTarget == CurrentLocationTarget -> thatTarget == CurrentLocationTarget
                thisTarget is PoiTarget -> thatTarget is LatLonLocation && thisTarget.distanceTo(thatTarget) < tolerance
                thisTarget is PointTarget -> thatTarget is LatLonLocation && thisTarget.distanceTo(thatTarget) < tolerance
                thisTarget is SegmentTarget -> thatTarget is SegmentTarget &&
                        thisTarget.locations.size == thatTarget.locations.size &&
                        thisTarget.locations.zip(thatTarget.locations).all { (thisLoc, thatLoc) ->
                            thisLoc.distanceTo(thatLoc) < tolerance
                        }
                else -> throw HttpException()
            }
        }

        // Unpacks two floats from one Long, x from the high 32 bits and y from the low 32 bits.
        // When they are equal, the radius is printed in the single-value circular form. Otherwise
        // both values are printed in the elliptical form.
        @JvmStatic
        fun toString_impl(topStartCorner: Long): String {
            val x = Float.fromBits((topStartCorner shr 32).toInt())
            val y = Float.fromBits((topStartCorner and 0xFFFFFFFFL).toInt())

            return if (x == y) {
                "CornerRadius.circular(${x.toStringAsFixed()})"
            } else {
                "CornerRadius.elliptical(${x.toStringAsFixed()}, ${y.toStringAsFixed()})"
            }
        }

        @JvmStatic
        fun acquire(
            capacity: Int,
            query: String
        ): RoomSQLiteQuery {
            // The pool is locked while the entry is searched for and removed, so two callers
            // cannot receive the same pooled object.
            synchronized(RoomSQLiteQuery.Companion.queryPool) {
                // Takes the smallest pooled query whose key is at least capacity. With keys 5 and
                // 10 and a request for 7, the 10 entry is removed and reused with argCount set to
                // 7, so its capacity can be larger than requested.
                val entry =
                    RoomSQLiteQuery.Companion.queryPool.ceilingEntry(
                        capacity
                    )
                if (entry != null) {
                    RoomSQLiteQuery.Companion.queryPool.remove(
                        entry.key
                    )
                    val pooledQuery = entry.value
                    pooledQuery.query = query
                    pooledQuery.argCount = capacity
                    return pooledQuery
                }
            }
            // With no large-enough entry in the pool, a new query is built outside the lock with
            // exactly the requested capacity.
            val sqLiteQuery: RoomSQLiteQuery = RoomSQLiteQuery(capacity)
            sqLiteQuery.query = query
            sqLiteQuery.argCount = capacity
            return sqLiteQuery
        }

        @JvmStatic
        fun <T> toImmutableList(iterable: Iterable<T>): ImmutableList<T> {
            // Returns an existing ImmutableList unchanged. Any other iterable is copied into a
            // persistent list.
            return iterable as? ImmutableList<T> ?: toPersistentList(iterable)
        }

        // Returns an AbstractPersistentList as is. A PersistentList.Builder is built into its
        // list. A Collection is copied with one addAll onto an empty list. Any other iterable is
        // fed through a builder element by element.
        @JvmStatic
        fun <T> toPersistentList(iterable: Iterable<T>): AbstractPersistentList<T> {
            if (iterable is AbstractPersistentList<*>) {
                return iterable as AbstractPersistentList<T>
            } else {
                val persistentListBuilder = (iterable as? PersistentList.Builder<T>)?.build() as AbstractPersistentList<T>?
                if (persistentListBuilder != null) {
                    return persistentListBuilder
                }

                val emptyList = persistentListOf<T>()
                if (iterable is Collection<*>) {
                    return emptyList.addAll(iterable as Collection<T>) as AbstractPersistentList<T>
                }
                val builder = emptyList.builder()
                builder.addAll(iterable)
                return builder.build() as AbstractPersistentList<T>
            }
        }

        @JvmStatic
        fun toIndividualLeaderboard(
            leaderboard: LeaderboardEntity,
        ): IndividualLeaderboard {
            // Copies the stored fields unchanged. Only the name changes, with the entity's icon
            // becoming iconUrl.
            return leaderboard.run {
                IndividualLeaderboard(
                    id = id,
                    user = user,
                    milestones = milestones,
                    leaderboardSize = leaderboardSize,
                    iconUrl = icon,
                    name = name,
                    discipline = discipline,
                    heroOnly = heroOnly,
                    priority = priority,
                )
            }
        }

        // User and milestones pass through toUserLB, and a null value stays null. The discipline
        // value goes through Discipline.toDiscipline. Priority comes from the caller, not from the
        // wire object.
        @JvmStatic
        fun toIndividualLeaderboard(
            wire: LeaderboardWire,
            priority: Int?,
        ): IndividualLeaderboard {
            return wire.run {
                IndividualLeaderboard(
                    id = id,
                    user = user?.toUserLB(),
                    milestones = milestones?.map { it.toUserLB() },
                    leaderboardSize = leaderboardSize,
                    iconUrl = icon,
                    name = name,
                    discipline = Discipline.toDiscipline(discipline),
                    heroOnly = heroOnly,
                    priority = priority,
                )
            }
        }

        // Reverses the entity mapping, with iconUrl becoming icon. The caller supplies the
        // timestamp to be stored with the row.
        @JvmStatic
        fun toLeaderboardEntity(
            individualLeaderboard: IndividualLeaderboard,
            timestamp: Long,
        ): LeaderboardEntity {
            return individualLeaderboard.run {
                LeaderboardEntity(
                    id = id,
                    user = user,
                    milestones = milestones,
                    leaderboardSize = leaderboardSize,
                    icon = iconUrl,
                    name = name,
                    discipline = discipline,
                    heroOnly = heroOnly,
                    timestamp = timestamp,
                    priority = priority,
                )
            }
        }

        @JvmStatic
        fun isEditable(editText: EditText): Boolean {
            // inputType 0 = none -> not editable
            return editText.inputType != 0
        }

        // Looks up the subtype serializer by its serial class name when decoding. When none is
        // registered, or the name is null and gives no match, throwSubtypeNotRegistered is called
        // for the base class.
        @JvmStatic
        fun findPolymorphicSerializer(abstractPolymorphicSerializer: AbstractPolymorphicSerializer<*>, decoder: CompositeDecoder, klassName: String?): KSerializer<*> {
            return abstractPolymorphicSerializer.findPolymorphicSerializerOrNull(decoder, klassName)
                    ?: throwSubtypeNotRegistered(
                        klassName,
                        abstractPolymorphicSerializer.baseClass
                    )
        }

        // Looks up the serializer for the value's runtime class when encoding. An unregistered
        // class goes to throwSubtypeNotRegistered with that class and the base class.
        @JvmStatic
        fun findPolymorphicSerializer(abstractPolymorphicSerializer: AbstractPolymorphicSerializer<*>, encoder: Encoder, value: Any): KSerializer<*> {
            return abstractPolymorphicSerializer.findPolymorphicSerializerOrNull(encoder, value)
                    ?: throwSubtypeNotRegistered(
                        value::class,
                        abstractPolymorphicSerializer.baseClass
                    )
        }

        @JvmStatic
        fun addCallback(onBackPressedDispatcher: OnBackPressedDispatcher, lifecycleOwner: LifecycleOwner, onBackPressed: Function1<OnBackPressedCallback, Unit>) {
            // The callback is enabled from the start. The lambda receives the callback itself, so
            // it can disable or remove itself from inside the handler.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed(this)
                }
            }
            // The registration is tied to the owner's lifecycle, so the dispatcher removes the
            // callback when that lifecycle is destroyed.
            onBackPressedDispatcher.addCallback(lifecycleOwner, callback)
        }

        @JvmStatic
        fun getParameterClassification(parameter: String): Int {
            // A missing IAPParameters entry leaves both sets null, which classifies every
            // parameter as 1.
            val classifications = OperationalData.parameterClassifications[OperationalDataEnum.IAPParameters]
            val firstSet = classifications?.first
            val secondSet = classifications?.second

            // The first set is checked before the second, so a name found in both sets is
            // classified as 2.
            return when {
                firstSet != null && parameter in firstSet -> 2
                secondSet != null && parameter in secondSet -> 3
                else -> 1
            }
        }

        @JvmStatic
        fun addParameter(key: String, value: String, bundle: Bundle, ignoredOD: OperationalData) {
            val classification = getParameterClassification(key)
            // Sends class 1 to the bundle only, class 2 to the OperationalData only, and class 3
            // to both. getParameterClassification returns only these three values.
            when (classification) {
                1 -> bundle.putCharSequence(key, value)
                2 -> {
                    ignoredOD.addParameter(
                        OperationalDataEnum.IAPParameters,
                        key,
                        value
                    )
                }
                3 -> {
                    ignoredOD.addParameter(
                        OperationalDataEnum.IAPParameters,
                        key,
                        value
                    )
                    bundle.putCharSequence(key, value)
                }
            }
        }

        @JvmStatic
        fun addParameterAndReturn(
            parameter: String,
            value: String,
            bundle: Bundle?,
            ignoredOD: OperationalData?
        ): Pair<Bundle?, OperationalData?> {
            // Follows the same routing as addParameter, but creates a Bundle or OperationalData
            // only when the classification needs it. A container that is not needed is returned
            // exactly as passed, which may be null.
            var updatedBundle = bundle
            var updatedIgnoredOD = ignoredOD
            val classification = getParameterClassification(parameter)
            when (classification) {
                1 -> {
                    updatedBundle = updatedBundle ?: Bundle()
                    updatedBundle.putCharSequence(parameter, value)
                }
                2 -> {
                    updatedIgnoredOD = updatedIgnoredOD ?: OperationalData()
                    updatedIgnoredOD.addParameter(
                        OperationalDataEnum.IAPParameters,
                        parameter,
                        value
                    )
                }
                3 -> {
                    updatedIgnoredOD = updatedIgnoredOD ?: OperationalData()
                    updatedBundle = updatedBundle ?: Bundle()
                    updatedIgnoredOD.addParameter(
                        OperationalDataEnum.IAPParameters,
                        parameter,
                        value
                    )
                    updatedBundle.putCharSequence(parameter, value)
                }
            }
            return Pair(updatedBundle, updatedIgnoredOD)
        }

        @JvmStatic
        fun getParameter(key: String, bundle: Bundle?, ignoredOD: OperationalData?): Any? {
            // Reads the value from the OperationalData's IAPParameters map, which is cast to a
            // Map. A missing container, map or key gives null there, and the bundle value is used
            // instead.
            val ignoredParameter =
                (ignoredOD?.operationalData?.get(OperationalDataEnum.IAPParameters) as Map<*, *>?)?.get(key)
            val bundleParameter = bundle?.getCharSequence(key)

            // Return the value from the OperationalData, else from the Bundle
            return ignoredParameter ?: bundleParameter
        }

        // Writes alternating runs of the colour into target, starting at startPos with startColor,
        // and returns the total number of entries written. With pattern [2, 1, 3], startPos 0 and
        // startColor true, it writes T T F T T T and returns 6. A target that is too short throws
        // ArrayIndexOutOfBoundsException partway through.
        @JvmStatic
        fun appendPattern(target: BooleanArray, startPos: Int, pattern: IntArray, startColor: Boolean): Int {
            var startPos = startPos
            var color = startColor
            var numCols = 0
            for (a in pattern) {
                for (j in 0..<a) {
                    target[startPos] = color
                    startPos++
                }
                numCols += a
                color = !color // flip color after each segment
            }
            return numCols
        }

        @JvmStatic
        @Composable
        fun ColoringMenu_aqv2aB4(
            items: AbstractPersistentList<ColoringMode>,
            currentMode: ColoringMode?,
            offlineRoutingProvidesPollution: Boolean,
            offlineRoutingProvidesSurface: Boolean,
            onItemClick: (ColoringMode) -> Unit,
            onExpandClick: () -> Unit,
            modifier: Modifier = Modifier,
            recentMode: ColoringMode?,
            isHidden: Boolean,
            recentAlpha: Float,
        ) {
            // animateContentSize animates the column whenever the menu content changes size. Shape
            // and container colour come from the theme's composition locals.
            SurfaceColumn(
                modifier = modifier.animateContentSize(),
                shape = LocalBikeAppShapes.current.large,
                containerColor = LocalBikeAppColors.current.container,
            ) {
                // Every argument is forwarded unchanged. Only the order differs from this
                // function's own parameter list.
                ColoringMenuContent(
                    currentMode,
                    isHidden,
                    offlineRoutingProvidesPollution,
                    items,
                    recentMode,
                    recentAlpha,
                    onItemClick,
                    onExpandClick,
                    offlineRoutingProvidesSurface,
                )
            }
        }

        @JvmStatic
        fun indexOf(type: Int): Int {
            // Maps each single-bit value from 1 to 512 to its bit position, so 64 gives 6. Any
            // other value, such as 0, 3 or 1024, throws IllegalArgumentException.
            when (type) {
                1 -> return 0
                2 -> return 1
                4 -> return 2
                8 -> return 3
                16 -> return 4
                32 -> return 5
                64 -> return 6
                128 -> return 7
                256 -> return 8
                512 -> return 9
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }
    }
}
