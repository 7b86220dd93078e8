/*
 * Runs a small float network on row-major MTensor data and bundles unrelated static helpers in the
 * companion of an abstract class whose subclasses supply view clamp, capture and drag callbacks.
 * The tensor functions take or change [rows, cols] or [batch, length, width] tensors and chain by
 * shape: embedding gives [texts, 128, width], which conv1D, addmv, relu, maxPool1D, flatten, dense
 * and softmax accept in turn. Each tensor function is guarded by CrashShieldHandler, so a failure
 * ends in null or an early return rather than an exception. build and execute turn a JSON model
 * task into a handler and make sure its file is on disk before running follow-up work. The
 * remaining members are Compose pieces for in-ride metrics, ride actions and redemption codes,
 * plus small adapters for serializer lookup, navigation, coroutine contexts, billing, app updates
 * and view tags.
 */
package com.facebook.appevents.ml

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.autofill.AutofillId
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.TooltipCompatHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.savedstate.SavedStateRegistryOwner
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.DialogFragmentViewBindingProperty
import by.kirich1409.viewbindingdelegate.FragmentViewBindingProperty
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty
import coil3.Extras
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.common.base.Strings
import com.google.common.util.concurrent.ListenableFuture
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.patrykandpatrick.vico.compose.style.currentChartStyle
import com.patrykandpatrick.vico.core.component.shape.LineComponent
import com.patrykandpatrick.vico.core.component.shape.Shape
import com.patrykandpatrick.vico.core.component.text.TextComponent
import com.patrykandpatrick.vico.core.dimensions.MutableDimensions
import com.patrykandpatrick.vico.core.dimensions.emptyDimensions
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.RedemptionCodeStatusWire
import com.cyrolix.bikeapp.core.AsyncAvatar
import com.cyrolix.bikeapp.core.Chevron
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.Space8
import com.cyrolix.bikeapp.core.cropTextBottom
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.utils.getPrivacyPolicyUri
import com.cyrolix.bikeapp.core.utils.getTermsOfUseUri
import com.cyrolix.bikeapp.core.utils.toTimeString
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.databinding.RowMoreBinding
import com.cyrolix.bikeapp.location.sensor.RecordBuffer
import com.cyrolix.bikeapp.manager.promotion.DynamicBanner
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerIntroActions
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PromotionBanner
import com.google.firebase.database.core.`Repo$4`
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import org.json.JSONException
import org.json.JSONObject
import tech.bralafen.geo.geojson.Coordinate
import tech.bralafen.geo.geojson.LineString
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.android.utils.rasterizeTintedDrawable
import tech.bralafen.navigation.android.utils.themeColor
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.tracking.RecordingState
import timber.log.Timber

/**
 * Subclasses must implement the two clamp methods, the drag-state, position, release and capture
 * callbacks; both drag-range getters return 0 and onViewCaptured does nothing unless overridden.
 */
abstract class Operator {
    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    open fun getViewHorizontalDragRange(child: View): Int = 0

    open fun getViewVerticalDragRange(): Int = 0

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float)

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    companion object {
        /** Concatenate two or more tensors */
        @JvmStatic
        fun concatenate(tensors: Array<MTensor>): MTensor? {
            // Once CrashShieldHandler marks this class as crashing, each tensor function returns
            // null or returns early without reading its inputs; the same guard opens every tensor
            // function below.
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return null
            }
            try {
                // The row count comes from the first tensor only, so every tensor must have at
                // least that many rows; an empty array throws here and the catch turns it into
                // null.
                val numRows = tensors[0].shape[0]
                var numColumns = 0
                // The output width is the sum of all column counts, e.g. a [2x3] and a [2x1]
                // tensor give a [2x4] result.
                for (tensor in tensors) {
                    numColumns += tensor.shape[1]
                }
                val result = MTensor(intArrayOf(numRows, numColumns))
                val resultData = result.data
                for (row in 0 until numRows) {
                    // Each output row is filled by appending the same row of every input in array
                    // order; in the example, row 1 starts at offset 4, the first tensor's 3 values
                    // land at 4..6 and the second tensor's single value at 7.
                    var offset = row * numColumns
                    for (tensor in tensors) {
                        val tensorData = tensor.data
                        val numColumn = tensor.shape[1]
                        System.arraycopy(tensorData, row * numColumn, resultData, offset, numColumn)
                        offset += numColumn
                    }
                }
                return result
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
                return null
            }
        }

        /** Transpose a 2D tensor */
        @JvmStatic
        fun transpose2D(m: MTensor): MTensor? {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return null
            }
            try {
                // m is read as row-major [rows, cols]; a tensor with fewer than two axes throws on
                // shape[1] and the function returns null.
                val numRows = m.shape[0]
                val numCols = m.shape[1]
                val result = MTensor(intArrayOf(numCols, numRows))
                val matrix = m.data
                val resultMatrix = result.data
                for (i in 0 until numRows) {
                    for (j in 0 until numCols) {
                        // Element (i, j) at i*numCols + j moves to j*numRows + i; for a 2x3 input,
                        // (0, 2) at index 2 lands at index 4 of the 3x2 result.
                        resultMatrix[j * numRows + i] = matrix[i * numCols + j]
                    }
                }
                return result
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
                return null
            }
        }

        /** Transpose a 3D tensor by reversing the order of its dimensions */
        @JvmStatic
        fun transpose3D(t: MTensor): MTensor? {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return null
            }
            try {
                val shape = t.shape
                val d1 = shape[0]
                val d2 = shape[1]
                val d3 = shape[2]
                // Shape (d1, d2, d3) becomes (d3, d2, d1): the first and last axes swap while the
                // middle axis stays where it is.
                val result = MTensor(intArrayOf(d3, d2, d1))
                val data = t.data
                val retData = result.data
                for (i in 0 until d1) {
                    for (j in 0 until d2) {
                        for (k in 0 until d3) {
                            // Element (i, j, k) moves to (k, j, i); with shape (2, 3, 4), element
                            // (1, 0, 2) is read from 2 + 0 + 1*12 = 14 and written to 1 + 2*6 + 0
                            // = 13.
                            retData[i + k * d1 * d2 + j * d1] = data[k + j * d3 + i * d2 * d3]
                        }
                    }
                }
                return result
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
                return null
            }
        }

        /** Embed the first 128 tokens of each text with the rows of the embedding matrix w */
        @JvmStatic
        fun embedding(sentence: Array<String>, w: MTensor): MTensor? {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return null
            }
            try {
                // Each text gets exactly 128 token slots and 128 ids are read from its vectorized
                // form; a shorter array would throw, which the catch turns into null.
                val wordNum = 128
                // numRows is the embedding width, w's second axis; w is read as [vocabulary,
                // width] with one row per token id.
                val numRows = w.shape[1]
                val numCols = sentence.size
                // The result has shape [texts, 128, width].
                val result = MTensor(intArrayOf(numCols, wordNum, numRows))
                val embedded = result.data
                val vW = w.data
                // Texts are handled in array order, so text seq fills block seq of the result.
                for (seq in sentence.indices) {
                    val vector = Utils.vectorize(sentence[seq])
                    for (word in 0 until wordNum) {
                        // Destination offset of slot word in text seq; with width 64, seq 1 and
                        // word 2 this is 1*64*128 + 2*64 = 8320.
                        val start_e = seq * numRows * wordNum + word * numRows
                        // Source offset is the start of row vector[word] of w; an id at or beyond
                        // w's first axis would read past vW and throw, giving null.
                        val start_w = vector[word] * numRows
                        System.arraycopy(vW, start_w, embedded, start_e, numRows)
                    }
                }
                return result
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
                return null
            }
        }

        /** Perform 1D convolution on a 3D tensor */
        @JvmStatic
        fun conv1D(x: MTensor, w: MTensor): MTensor? {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return null
            }
            try {
                // x is read as [batch, length, channels] and w as [kernel, channels, filters];
                // w.shape[1] is never read, so w's middle axis must equal x's channel count.
                val xNum = x.shape[0]
                val xRow = x.shape[1]
                val xCol = x.shape[2]
                val wRow = w.shape[0]
                // Valid convolution with stride 1 and no padding: the output length is length -
                // kernel + 1, e.g. 128 - 3 + 1 = 126.
                val yRow = (xRow - wRow + 1)
                val wCol = w.shape[2]
                val y = MTensor(intArrayOf(xNum, yRow, wCol))
                val vx = x.data
                val vY = y.data
                val vW = w.data
                // The loop order is batch, filter, output position; each output cell is written
                // exactly once, so the order does not change the result.
                for (p in 0 until xNum) {
                    for (q in 0 until wCol) {
                        for (j in 0 until yRow) {
                            // Each output value is the sum over kernel offsets k and channels i of
                            // w[k, i, q] * x[p, j + k, i]; no bias is added here, addmv does that
                            // separately.
                            var sum = 0.0f
                            // Perform 1D convolution over each channel
                            try {
                                for (k in 0 until wRow) {
                                    for (i in 0 until xCol) {
                                        val w_i_start = k * xCol + i
                                        // w is indexed as (k*xCol + i)*wCol + q, i.e. row-major
                                        // [kernel][channel][filter].
                                        val w_i = vW[w_i_start * wCol + q]
                                        val x_i_start = xCol * (k + j)
                                        // Points at step j + k of batch item p, so each window
                                        // reads wRow consecutive steps.
                                        val x_i_offset = x_i_start + xRow * xCol * p
                                        val v_x = vx[x_i_offset + i]
                                        sum += w_i * v_x
                                    }
                                }
                                val y_i_start = j * wCol
                                // Written at y[p, j, q], row-major [batch][position][filter].
                                val y_i_offset = y_i_start + yRow * wCol * p
                                vY[y_i_offset + q] = sum
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, Operator::class.java)
                                return null
                            }
                        }
                    }
                }
                return y
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
                return null
            }
        }

        /** Perform 1D max pooling on a 3D tensor */
        @JvmStatic
        fun maxPool1D(x: MTensor, size: Int): MTensor? {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return null
            }
            try {
                val xNum = x.shape[0]
                val xRow = x.shape[1]
                val xCol = x.shape[2]
                // The window slides with stride 1 along axis 1, so output rows are xRow - size +
                // 1; a size equal to xRow, e.g. 126 over 126, leaves one row holding each
                // channel's maximum.
                val yRow = (xRow - size + 1)
                val y = MTensor(intArrayOf(xNum, yRow, xCol))
                val xData = x.data
                val yData = y.data
                for (n in 0 until xNum) {
                    for (j in 0 until xCol) {
                        for (l in 0 until yRow) {
                            // Flat index of y[n, l, j]; the window covers x rows l through l +
                            // size - 1 of the same channel j.
                            val yidx = n * yRow * xCol + l * xCol + j
                            // Reset the max value for each value computation
                            yData[yidx] = Float.NEGATIVE_INFINITY
                            // Starting from negative infinity makes an all-negative window give
                            // its true maximum instead of 0.
                            for (i in 0 until size) {
                                yData[yidx] = max(yData[yidx], xData[n * xRow * xCol + (l + i) * xCol + j])
                            }
                        }
                    }
                }
                return y
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
                return null
            }
        }

        /** Flatten all dimensions after the first one into a single dimension */
        @JvmStatic
        fun flatten(x: MTensor) {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return
            }
            try {
                val dim = x.shape.size
                // Tensors with zero or one axis are left untouched.
                if (1 >= dim) {
                    return
                }
                // Product of all axes after the first, e.g. shape [2, 3, 4] gives others = 12 and
                // the new shape [2, 12].
                val others = x.shape.indices.filter { it >= 1 }.fold(1) { acc, index -> acc * x.shape[index] }
                x.shape = intArrayOf(x.shape[0], others)
                // The tensor changes in place: shape, data and capacity are replaced together;
                // since the product of the axes is unchanged the data is copied in full, and min
                // keeps the copy in bounds if capacity and size ever differ.
                val size = Utils.getCapacity(x.shape)
                val newData = FloatArray(size)
                System.arraycopy(x.data, 0, newData, 0, min(x.capacity, size))
                x.data = newData
                x.capacity = size
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
            }
        }

        /** Apply softmax on a 2D tensor */
        @JvmStatic
        fun softmax(x: MTensor) {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return
            }
            try {
                val shape = x.shape
                val xRow = shape[0]
                val xCol = shape[1]
                val vX = x.data
                // Works in place, treating each row of a [rows, cols] tensor independently.
                for (i in 0 until xRow) {
                    val rowStart = i * xCol
                    val rowEnd = rowStart + xCol
                    // Subtracting the row maximum keeps every exponent at or below 0, so large
                    // scores cannot overflow, while the result stays the same; for row [1, 2],
                    // exp(-1) = 0.368 and exp(0) = 1 sum to 1.368, giving about [0.269, 0.731].
                    var max = Float.NEGATIVE_INFINITY
                    for (j in rowStart until rowEnd) {
                        if (vX[j] > max) {
                            max = vX[j]
                        }
                    }
                    var sum = 0.0f
                    for (j in rowStart until rowEnd) {
                        vX[j] = exp((vX[j] - max).toDouble()).toFloat()
                        sum += vX[j]
                    }
                    for (j in rowStart until rowEnd) {
                        vX[j] /= sum
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
            }
        }

        /** Apply ReLU to every element of the tensor */
        @JvmStatic
        fun relu(x: MTensor) {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return
            }
            try {
                val v = x.data
                for (i in v.indices) {
                    // Negative entries become 0 in place; NaN fails the < 0 test and stays NaN.
                    if (v[i] < 0) {
                        v[i] = 0f
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
            }
        }

        /** Compute the dense layer result for a 2D tensor */
        @JvmStatic
        fun dense(x: MTensor, w: MTensor, b: MTensor): MTensor? {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return null
            }
            try {
                // Computes x times w through mul, then adds bias b[j] to column j of every row;
                // b's length must equal w's column count, e.g. x [1, 4], w [4, 2] and b [2] give a
                // [1, 2] result.
                val xRow = x.shape[0]
                val bSize = b.shape[0]
                val mul = mul(x, w)
                val mulV = b.data
                // The bias is added into mul's own result, which is what gets returned; if mul
                // returned null, the !! throws and the catch gives null.
                val result = mul!!.data
                for (i in 0 until xRow) {
                    for (j in 0 until bSize) {
                        result[i * bSize + j] += mulV[j]
                    }
                }
                return mul
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
                return null
            }
        }

        /** Compute the matmul result of a 2D tensor and a 2D tensor */
        @JvmStatic
        fun mul(x: MTensor, w: MTensor): MTensor? {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return null
            }
            try {
                val xRow = x.shape[0]
                // The inner dimension comes from w's first axis and x's column count is never
                // read, so x must be laid out as [xRow, w.shape[0]].
                val yRow = w.shape[0]
                val yCol = w.shape[1]
                val result = MTensor(intArrayOf(xRow, yCol))
                val vX = x.data
                val vY = w.data
                val product = result.data
                for (i in 0 until xRow) {
                    for (j in 0 until yCol) {
                        val p = i * yCol + j
                        // Each cell is reset before summing, so the sum does not depend on how
                        // MTensor fills new data.
                        product[p] = 0.0f
                        for (k in 0 until yRow) {
                            // Example: x [[1, 2]] times w [[3], [4]] gives 1*3 + 2*4 = 11 in a [1,
                            // 1] result.
                            product[p] += vX[i * yRow + k] * vY[k * yCol + j]
                        }
                    }
                }
                return result
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
                return null
            }
        }

        /** Add the vector b along the last dimension of a 3D tensor */
        @JvmStatic
        fun addmv(x: MTensor, b: MTensor) {
            if (CrashShieldHandler.isObjectCrashing(Operator::class.java)) {
                return
            }
            try {
                val shape = x.shape
                val dim1 = shape[0]
                val dim2 = shape[1]
                val dim3 = shape[2]
                val vX = x.data
                val vV = b.data
                // Adds b[k] in place to every element whose last index is k, e.g. a per-filter
                // bias after conv1D; b needs at least dim3 entries.
                for (i in 0 until dim1) {
                    for (j in 0 until dim2) {
                        for (k in 0 until dim3) {
                            vX[i * dim2 * dim3 + j * dim3 + k] += vV[k]
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Operator::class.java)
            }
        }

        /**
         * Shows an unused code; tapping anywhere in the column copies it to the clipboard and
         * swaps the code row for a copied message.
         */
        @JvmStatic
        @Composable
        fun AvailableRedemptionCode(code: RedemptionCodeStatusWire) {
            val clipboardManager = LocalClipboardManager.current
            // copied is remembered for this composition only and nothing sets it back to false, so
            // the copied message stays until this composable leaves the composition.
            val copied = remember { mutableStateOf(false) }
            val coroutineScope = rememberCoroutineScope()
            val colors = LocalBikeAppColors.current
            Column(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth()
                    .clickable {
                        // The clipboard write and the flag change run in a coroutine tied to this
                        // composable's scope.
                        coroutineScope.launch {
                            clipboardManager.setText(AnnotatedString(code.code))
                            copied.value = true
                        }
                    },
            ) {
                Text(
                    text = stringResource(R.string.plus_code_unused_title),
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = colors.secondaryTextInverse,
                    style = LocalBikeAppTextStyles.current.body,
                )
                if (!copied.value) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // SelectionContainer lets the code text be selected as well as copied by
                        // tap.
                        SelectionContainer {
                            Text(text = code.code, color = colors.primaryTextInverse)
                        }
                        Spacer(Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(R.drawable.content_copy_24),
                            contentDescription = stringResource(android.R.string.copy),
                            tint = colors.primaryTextInverse,
                        )
                    }
                } else {
                    Text(
                        text = stringResource(R.string.plus_code_copied_to_clipboard),
                        color = colors.primaryTextInverse,
                    )
                }
            }
        }

        /**
         * A code counts as used exactly when redeemedBy is non-null; then the redeeming user is
         * shown, otherwise the copyable code.
         */
        @JvmStatic
        @Composable
        fun ConnectedRedemptionCode(code: RedemptionCodeStatusWire, onProfileClick: (String) -> Unit) {
            val redeemedBy = code.redeemedBy
            if (redeemedBy != null) {
                UsedRedemptionCode(redeemedBy, onProfileClick)
            } else {
                AvailableRedemptionCode(code)
            }
        }

        /**
         * Each null callback hides its button, so zero to three buttons appear, always in the
         * order create, share, leave, all with the same caller modifier.
         */
        @JvmStatic
        @Composable
        fun GroupRideButtons(
            modifier: Modifier = Modifier,
            onCreateClick: (() -> Unit)?,
            onLeaveClick: (() -> Unit)?,
            onShareClick: (() -> Unit)?,
        ) {
            if (onCreateClick != null) {
                InRideButton(
                    stringResource(R.string.group_ride_action_long_create),
                    R.drawable.add_24dp,
                    onCreateClick,
                    modifier,
                )
            }
            if (onShareClick != null) {
                InRideButton(
                    stringResource(R.string.group_ride_action_long_share),
                    R.drawable.share_24,
                    onShareClick,
                    modifier,
                )
            }
            if (onLeaveClick != null) {
                InRideButton(
                    stringResource(R.string.group_ride_action_long_leave),
                    R.drawable.location_off_24,
                    onLeaveClick,
                    modifier,
                )
            }
        }

        /**
         * clickable comes before the caller's modifier, so padding added by the caller lies inside
         * the touch area; heightIn keeps each row at least 48dp tall.
         */
        @JvmStatic
        @Composable
        fun InRideButton(
            text: String,
            @DrawableRes icon: Int,
            onClick: () -> Unit,
            modifier: Modifier,
            trailingContent: @Composable RowScope.() -> Unit = {},
        ) {
            Row(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .then(modifier)
                    .heightIn(min = 48.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(LocalBikeAppColors.current.interactiveIcon),
                )
                Space8()
                Text(
                    text = text,
                    style = LocalBikeAppTextStyles.current.body.copy(fontSize = 18.sp, fontWeight = FontWeight.W500),
                )
                // Extra content, if any, follows the label inside the same row.
                trailingContent()
            }
        }

        @JvmStatic
        @Composable
        fun InRideButtons(
            recordingState: RecordingState,
            isNavigating: Boolean,
            onPauseClick: () -> Unit,
            onResumeClick: () -> Unit,
            onFinishClick: () -> Unit,
            onCancelNavigationClick: () -> Unit,
            onRouteSearchClick: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            // Only RUNNING shows pause; every other recording state shows resume.
            if (recordingState == RecordingState.RUNNING) {
                InRideButton(stringResource(R.string.pause_ride_action), R.drawable.ic_pause, onPauseClick, modifier)
            } else {
                InRideButton(
                    stringResource(R.string.resume_ride_action),
                    R.drawable.play_rounded_optic_center,
                    onResumeClick,
                    modifier,
                )
            }
            // Finish is always the second button; the third is stop navigation while navigating
            // and route search otherwise.
            if (isNavigating) {
                InRideButton(stringResource(R.string.finish_ride_action), R.drawable.ic_close, onFinishClick, modifier)
                InRideButton(
                    stringResource(R.string.stop_navigation_action),
                    R.drawable.navigation_cancel,
                    onCancelNavigationClick,
                    modifier,
                )
            } else {
                InRideButton(stringResource(R.string.finish_ride_action), R.drawable.ic_close, onFinishClick, modifier)
                InRideButton(
                    stringResource(R.string.search_route_in_ride_action),
                    R.drawable.ic_search,
                    onRouteSearchClick,
                    modifier,
                )
            }
        }

        /**
         * Stacks the value above its unit, both centered; the value's bottom is cropped by a
         * quarter of its font size, 7sp at the default 28sp.
         */
        @JvmStatic
        @Composable
        fun InRideMetric(metric: ValueAndUnit, modifier: Modifier = Modifier, fontSize: TextUnit = 28.sp) {
            Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = metric.value,
                    modifier = Modifier.cropTextBottom(fontSize / 4),
                    fontSize = fontSize,
                    fontWeight = FontWeight.W600,
                    style = metricCommonStyle,
                )
                Text(
                    text = metric.unit,
                    color = secondaryTextColorForSurface(),
                    fontSize = 14.sp,
                    style = metricCommonStyle,
                )
            }
        }

        /**
         * Value and unit sit in one row aligned by baseline; both crop by 28sp / 4 = 7sp even
         * though the unit is drawn at 18sp.
         */
        @JvmStatic
        @Composable
        fun InRideNavigationDuration(duration: ValueAndUnit, arrivalTime: Instant?, modifier: Modifier = Modifier) {
            Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                Row {
                    Text(
                        text = duration.value,
                        modifier = Modifier.cropTextBottom(28.sp / 4).alignByBaseline(),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.W600,
                        style = metricCommonStyle,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = duration.unit,
                        modifier = Modifier.cropTextBottom(28.sp / 4).alignByBaseline(),
                        fontSize = 18.sp,
                        style = metricCommonStyle,
                    )
                }
                // Without an arrival time the line falls back to the time-remaining label.
                Text(
                    text = arrivalTime?.toTimeString() ?: stringResource(R.string.time_remaining_label),
                    fontSize = 14.sp,
                    style = metricCommonStyle,
                )
            }
        }

        /**
         * clip runs before clickable, so touch feedback stays inside the same sheet-top shape that
         * the background uses.
         */
        @JvmStatic
        @Composable
        fun InRideSwipeUpHint(onClick: () -> Unit) {
            val shapes = LocalBikeAppShapes.current
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shapes.sheetTop)
                    .clickable(onClick = onClick)
                    .background(LocalBikeAppColors.current.surface, shapes.sheetTop)
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                Chevron(true)
                Space8()
                Text(
                    text = stringResource(R.string.navigation_swipe_up_hint),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    style = LocalBikeAppTextStyles.current.body,
                )
            }
        }

        /**
         * weight(1f) on each child splits the row into three equal columns; the modifier is made
         * inside the Row because weight exists only in RowScope.
         */
        @JvmStatic
        @Composable
        fun NavigationPrimaryMetrics(
            leftMetric: ValueAndUnit,
            duration: ValueAndUnit,
            arrivalTime: Instant?,
            rightMetric: ValueAndUnit,
            modifier: Modifier = Modifier,
        ) {
            Row(modifier = modifier) {
                val metricModifier = Modifier.weight(1f)
                InRideMetric(leftMetric, metricModifier)
                InRideNavigationDuration(duration, arrivalTime, metricModifier)
                InRideMetric(rightMetric, metricModifier)
            }
        }

        /**
         * Same layout as the primary row, but with two equal halves and no duration column.
         */
        @JvmStatic
        @Composable
        fun NavigationSecondaryMetrics(
            leftMetric: ValueAndUnit,
            rightMetric: ValueAndUnit,
            modifier: Modifier = Modifier,
        ) {
            Row(modifier = modifier) {
                val metricModifier = Modifier.weight(1f)
                InRideMetric(leftMetric, metricModifier)
                InRideMetric(rightMetric, metricModifier)
            }
        }

        /**
         * Draws one dot per pager page; page index 1 uses the recorded-path colour and every other
         * page the primary colour.
         */
        @JvmStatic
        @Composable
        fun NavigationTrackingSwipeIndicator(pagerState: PagerState, showIndicator: Boolean) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                if (showIndicator) {
                    repeat(pagerState.pageCount) { page ->
                        val color = if (page == 1) {
                            colorResource(R.color.bralafen_sdk_recorded_path)
                        } else {
                            LocalBikeAppColors.current.primary
                        }
                        // The current page is filled, the others are outlined
                        Box(
                            modifier = Modifier
                                .padding(4.dp)
                                .then(
                                    if (pagerState.currentPage == page) {
                                        Modifier.background(color, CircleShape)
                                    } else {
                                        Modifier.border(1.dp, color, CircleShape)
                                    }
                                )
                                .size(8.dp),
                        )
                    }
                } else {
                    // When hidden, a spacer of spaceBetweenCards height takes the row's place.
                    Spacer(Modifier.height(LocalBikeAppDimensions.current.spaceBetweenCards))
                }
            }
        }

        /**
         * ConstraintLayout pins the actions to the top and the banner to the bottom, both spanning
         * the width; the top padding equals the safe-drawing inset so content stays clear of
         * system bars and cutouts.
         */
        @JvmStatic
        @Composable
        fun PlannerIntroScreen(
            onRoundTripClick: () -> Unit,
            onDirectTripClick: () -> Unit,
            onSavedPlansClick: () -> Unit,
            banner: DynamicBanner,
            onBannerClick: () -> Unit,
            onBannerDismiss: (() -> Unit)?,
        ) {
            val primary = LocalBikeAppColors.current.primary
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(primary)
                    .padding(top = WindowInsets.safeDrawing.asPaddingValues().calculateTopPadding()),
            ) {
                val (actionsRef, bannerRef) = createRefs()
                PlannerIntroActions(
                    onRoundTripClick = onRoundTripClick,
                    onDirectTripClick = onDirectTripClick,
                    onSavedPlansClick = onSavedPlansClick,
                    modifier = Modifier.constrainAs(actionsRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                )
                // The banner receives the same primary colour as the screen background.
                PromotionBanner(
                    banner = banner,
                    backgroundColor = primary,
                    onClick = onBannerClick,
                    onDismiss = onBannerDismiss,
                    modifier = Modifier.constrainAs(bannerRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                )
            }
        }

        /**
         * The image is 127dp wide, shifted 16dp left and clipped to its bounds; the codes follow
         * in a column in list order, each shown as used or available.
         */
        @JvmStatic
        @Composable
        fun RedemptionCodeList(codes: List<RedemptionCodeStatusWire>, onProfileClick: (String) -> Unit) {
            Row(modifier = Modifier.padding(vertical = 16.dp).padding(end = 20.dp)) {
                Image(
                    painter = painterResource(R.drawable.be_a_hero_one_plus_one),
                    contentDescription = null,
                    modifier = Modifier.width(127.dp).offset(x = (-16).dp).clipToBounds(),
                )
                Column {
                    Text(
                        text = stringResource(R.string.plus_code_section_title),
                        color = LocalBikeAppColors.current.primaryTextInverse,
                        style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W700, lineHeight = 23.sp),
                    )
                    for (code in codes) {
                        ConnectedRedemptionCode(code, onProfileClick)
                    }
                }
            }
        }

        /**
         * Three equal-width metrics in one row, the same split as the primary navigation row but
         * with a plain metric in the middle instead of duration.
         */
        @JvmStatic
        @Composable
        fun TrackingOnlyMetrics(
            leftMetric: ValueAndUnit,
            middleMetric: ValueAndUnit,
            rightMetric: ValueAndUnit,
            modifier: Modifier = Modifier,
        ) {
            Row(modifier = modifier) {
                val metricModifier = Modifier.weight(1f)
                InRideMetric(leftMetric, metricModifier)
                InRideMetric(middleMetric, metricModifier)
                InRideMetric(rightMetric, metricModifier)
            }
        }

        /**
         * Tapping anywhere in the entry passes the redeeming user's uid to onProfileClick.
         */
        @JvmStatic
        @Composable
        fun UsedRedemptionCode(user: ReadableUserWire, onProfileClick: (String) -> Unit) {
            val colors = LocalBikeAppColors.current
            Column(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth()
                    .clickable { onProfileClick(user.uid) },
            ) {
                Text(
                    text = stringResource(R.string.plus_code_used_title),
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = colors.secondaryTextInverse,
                    style = LocalBikeAppTextStyles.current.body,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncAvatar(user.uid, Modifier.size(24.dp))
                    Spacer(Modifier.width(8.dp))
                    Text(text = user.nickname, color = colors.primaryTextInverse, fontSize = 17.sp)
                }
            }
        }

        @JvmStatic
        val metricCommonStyle: TextStyle
            /**
             * The getter is composable and builds a new TextStyle on every read because colour and
             * font family come from composition locals; includeFontPadding = false drops the
             * platform's extra font padding so the crop amounts above apply to the glyphs.
             */
            @Composable get() = TextStyle(
                color = primaryTextColorForSurface(),
                fontFamily = LocalMainFontFamily.current,
                textAlign = TextAlign.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            )

        /**
         * Builds a TextComponent from the current chart axis style; remember keeps the same
         * instance until one of the listed inputs changes.
         */
        @JvmStatic
        @Composable
        fun axisLabelComponent(
            color: Color = currentChartStyle.axis.axisLabelColor,
            typeface: Typeface? = currentChartStyle.axis.axisLabelTypeface,
        ): TextComponent {
            val axis = currentChartStyle.axis
            val textSize = axis.axisLabelTextSize
            val background = axis.axisLabelBackground
            val ellipsize = TextUtils.TruncateAt.END
            val lineCount = axis.axisLabelLineCount
            val padding = MutableDimensions(
                axis.axisLabelHorizontalPadding,
                axis.axisLabelVerticalPadding,
                axis.axisLabelHorizontalPadding,
                axis.axisLabelVerticalPadding,
            )
            val margins = MutableDimensions(
                axis.axisLabelHorizontalMargin,
                axis.axisLabelVerticalMargin,
                axis.axisLabelHorizontalMargin,
                axis.axisLabelVerticalMargin,
            )
            val textAlignment = axis.axisLabelTextAlignment
            return remember(color, textSize, background, ellipsize, lineCount, padding, margins, typeface, textAlignment) {
                TextComponent().apply {
                    textPaint.color = color.toArgb()
                    // Sp and Em sizes both pass their raw number through as sp, so 1.5em becomes
                    // 1.5sp; any other unit, such as Unspecified, becomes 12sp.
                    textSizeSp = when (textSize.type) {
                        TextUnitType.Sp, TextUnitType.Em -> textSize.value
                        else -> 12f
                    }
                    textPaint.typeface = typeface
                    this.ellipsize = ellipsize
                    this.lineCount = lineCount
                    this.background = background
                    this.textAlignment = textAlignment
                    this.padding.set(padding)
                    this.margins.set(margins)
                }
            }
        }

        /**
         * Builds a tick line from the style's colour, thickness and shape, with empty margins and
         * a zero-width transparent stroke, remembered per set of inputs.
         */
        @JvmStatic
        @Composable
        fun axisTickComponent(
            color: Color = currentChartStyle.axis.axisTickColor,
            thickness: Dp = currentChartStyle.axis.axisTickWidth,
            shape: Shape = currentChartStyle.axis.axisTickShape,
        ): LineComponent {
            val margins = emptyDimensions()
            val strokeWidth = 0.dp
            val strokeColor = Color.Transparent
            return remember(color, thickness, shape, null, margins, strokeWidth, strokeColor) {
                LineComponent(
                    color.toArgb(),
                    thickness.value,
                    shape,
                    null,
                    margins,
                    strokeWidth.value,
                    strokeColor.toArgb(),
                )
            }
        }

        @JvmStatic
        fun bufferedSink(): `Repo$4` {
            val buffer = RecordBuffer()
            val sink = `Repo$4`()
            sink.`this$0` = buffer
            return sink
        }

        /**
         * Parses a model task description: use_case, asset_uri, version_id and thresholds are
         * required, and a missing or mistyped one throws JSONException, which yields null.
         */
        @JvmStatic
        fun build(json: JSONObject?): ModelManager.TaskHandler? {
            if (json == null) {
                return null
            }
            return try {
                val useCase = json.getString("use_case")
                val assetUri = json.getString("asset_uri")
                // optString with a null default gives null when rules_uri is absent.
                val rulesUri = json.optString("rules_uri", null)
                val versionId = json.getInt("version_id")
                val thresholdsArray = json.getJSONArray("thresholds")
                // thresholds becomes null, without parsing, while CrashShieldHandler reports
                // ModelManager as crashing.
                val thresholds: FloatArray? =
                    if (CrashShieldHandler.isObjectCrashing(ModelManager::class.java) ||
                        CrashShieldHandler.isObjectCrashing(ModelManager)
                    ) {
                        null
                    } else {
                        try {
                            val values = FloatArray(thresholdsArray.length())
                            for (i in 0 until thresholdsArray.length()) {
                                try {
                                    // Each entry is read as a string and converted, so numeric
                                    // JSON values work too; a value that is present but not
                                    // numeric, such as "abc", throws NumberFormatException, which
                                    // is not a JSONException, so the outer catch makes the whole
                                    // thresholds array null.
                                    values[i] = thresholdsArray.getString(i).toFloat()
                                } catch (e: JSONException) {
                                    // an unreadable threshold stays 0
                                }
                            }
                            values
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, ModelManager)
                            null
                        }
                    }
                // thresholds may be null here even when the JSON holds a thresholds array.
                ModelManager.TaskHandler(useCase, assetUri, rulesUri, versionId, thresholds)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Valid element indexes run from 0 until size; e.g. size 3 accepts 0..2 and rejects 3.
         */
        @JvmStatic
        internal fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * A position index may also equal size, so size 3 accepts 0..3, which allows a position
         * just past the last element.
         */
        @JvmStatic
        internal fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order: fromIndex -1 raises IndexOutOfBoundsException even when
         * it also exceeds toIndex; from 3, to 2, size 5 raises IllegalArgumentException; from
         * equal to to is a valid empty range.
         */
        @JvmStatic
        internal fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun <L : Any> createListenerHolder(looper: Looper, listener: L, listenerType: String): ListenerHolder<L> {
            // Checks run in the order listener, looper, listenerType, so the first null found
            // decides the message.
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(looper, "Looper must not be null")
            Preconditions.checkNotNull(listenerType, "Listener type must not be null")
            return ListenerHolder(looper, listener, listenerType)
        }

        @JvmStatic
        fun <L : Any> createListenerHolder(listener: L, listenerType: String, executor: Executor): ListenerHolder<L> {
            // Unlike the looper overload, listenerType is not checked here.
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(executor, "Executor must not be null")
            return ListenerHolder(listener, listenerType, executor)
        }

        @JvmStatic
        fun <L : Any> createListenerKey(listener: L, listenerType: String): ListenerHolder.ListenerKey<L> {
            Preconditions.checkNotNull(listener, "Listener must not be null")
            // checkNotEmpty rejects an empty listenerType, a check neither holder factory makes.
            Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty")
            return ListenerHolder.ListenerKey(listener, listenerType)
        }

        /**
         * Shows a non-cancelable agreement dialog; agreeing records the agreement and schedules
         * the work, while closing finishes the activity's task stack when the context is an
         * Activity and otherwise only dismisses.
         */
        @JvmStatic
        fun enforcePrivacyPolicyAgreement(
            context: Context,
            preferences: UserPreferences,
            work: CycleNowWork,
        ): AlertDialog {
            val builder = MaterialAlertDialogBuilder(context)
            val binding = RowMoreBinding.inflate(LayoutInflater.from(context))
            // Each link start is made by putting a URI into the same anchor tag template.
            val privacyLinkStart = "<a href=\"%s\">".format(getPrivacyPolicyUri())
            val termsLinkStart = "<a href=\"%s\">".format(getTermsOfUseUri())
            // The first link points to the privacy policy, the second one to the terms of use
            val agreementText = context.getString(R.string.gdpr_agreement_needed)
                .replaceFirst(Regex("AHREFSTART"), privacyLinkStart)
                .replaceFirst(Regex("AHREFEND"), "</a>")
                .replaceFirst(Regex("AHREFSTART"), termsLinkStart)
                .replaceFirst(Regex("AHREFEND"), "</a>")
            // Legacy HTML mode turns the anchors into URLSpans; if parsing gives null, the text
            // view is set to null.
            val spanned: Spanned? = Html.fromHtml(agreementText, Html.FROM_HTML_MODE_LEGACY)
            val spannable = if (spanned != null) {
                val linked = SpannableString.valueOf(spanned)
                // Linkify also turns plain web addresses, emails and phone numbers in the text
                // into links.
                Linkify.addLinks(linked, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                // Linkify drops the existing URL spans, so the links from the HTML are added back
                for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
                    linked.setSpan(
                        span,
                        spanned.getSpanStart(span),
                        spanned.getSpanEnd(span),
                        spanned.getSpanFlags(span),
                    )
                }
                linked
            } else {
                null
            }
            binding.primaryText.text = spannable
            // LinkMovementMethod makes the link spans respond to taps.
            binding.primaryText.movementMethod = LinkMovementMethod.getInstance()
            builder.setView(binding.root)
            builder.setPositiveButton(R.string.gdpr_agree) { _, _ ->
                preferences.setPrivacyPolicyAgreed()
                work.schedule()
            }
            builder.setNegativeButton(R.string.gdpr_close_app) { _, _ ->
                (context as? Activity)?.finishAffinity()
            }
            // Back presses and outside taps cannot dismiss it, so one of the two buttons must be
            // chosen.
            builder.setCancelable(false)
            val dialog = builder.create()
            // The event is logged before the dialog is shown, each time this runs.
            AnswersUtils.logEvent("PrivacyPolicyReAgree", "ShowDialog", null)
            dialog.show()
            return dialog
        }

        @JvmStatic
        fun equals_impl0(value: Int, other: Int): Boolean = value == other

        /**
         * Makes sure the model file for the handler's use case and version is present, then runs
         * every slave in list order; a null list means nothing runs once the file is ready.
         */
        @JvmStatic
        fun execute(handler: ModelManager.TaskHandler, slaves: ArrayList<Runnable>?) {
            val mlDir = Utils.getMlDir()
            val versionId = handler.versionId
            val useCase = handler.useCase
            // Remove the files of other versions of this use case
            if (mlDir != null) {
                val existingFiles = mlDir.listFiles()
                if (existingFiles != null && existingFiles.isNotEmpty()) {
                    val prefixWithVersion = "${useCase}_$versionId"
                    for (file in existingFiles) {
                        val name = file.name
                        // Deletes each file whose name starts with the use case but not with
                        // useCase_versionId; for use case X at version 3, X_2 is deleted and X_3
                        // is kept.
                        if (name.startsWith(useCase) && !name.startsWith(prefixWithVersion)) {
                            file.delete()
                        }
                    }
                }
            }
            val fileName = "${useCase}_$versionId"
            // The callback ignores the file it is given; it only triggers the slaves.
            val onDownloaded = FileDownloadTask.Callback { _ ->
                slaves?.forEach { it.run() }
            }
            val file = File(Utils.getMlDir(), fileName)
            // An existing file triggers the callback at once on the calling thread; otherwise the
            // download task is given the target file and the same callback.
            if (file.exists()) {
                onDownloaded.onComplete(file)
            } else {
                FileDownloadTask(handler.assetUri, file, onDownloaded).execute()
            }
        }

        /**
         * Folding a single element applies the operation once, to the initial value and that
         * element.
         */
        @JvmStatic
        fun <R> fold(
            element: CoroutineContext.Element,
            initial: R,
            operation: (R, CoroutineContext.Element) -> R,
        ): R = operation(initial, element)

        /**
         * Walks from this view up through each parent that is a View and returns the first owner
         * found in the tag; null when no view on that path has one. Pairs with View.set.
         */
        @JvmStatic
        fun View.get(): SavedStateRegistryOwner? =
            generateSequence(this) { view -> view.parent as? View }
                .mapNotNull { view ->
                    view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
                }
                .firstOrNull()

        /**
         * Returns the element only when its key equals the requested key, cast to that key's
         * element type; any other key gives null.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <E : CoroutineContext.Element> get(element: CoroutineContext.Element, key: CoroutineContext.Key<E>): E? =
            if (element.key == key) element as E else null

        /**
         * From API 26 the view's autofill id becomes the key's default value; older versions get
         * null.
         */
        @JvmStatic
        fun getAutofillId(view: View): Extras.Key<AutofillId>? {
            if (Build.VERSION.SDK_INT >= 26) {
                return Extras.Key(view.autofillId)
            }
            return null
        }

        /**
         * Ids at or below 0xFFFFFF, including 0 and negatives, are shown as decimal without a
         * lookup, e.g. 42 gives "42"; larger ids resolve to their full resource name, falling back
         * to the decimal text when no resource has that id.
         */
        @JvmStatic
        fun getDisplayName(context: Context, id: Int): String =
            if (id <= 0xFFFFFF) {
                id.toString()
            } else {
                try {
                    context.resources.getResourceName(id)
                } catch (e: Resources.NotFoundException) {
                    id.toString()
                }
            }

        /**
         * Requires an already finished future, otherwise IllegalStateException; the result is
         * discarded, and a failed future throws ExecutionException from get.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getDone(future: ListenableFuture<*>) {
            if (!future.isDone) {
                throw IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future))
            }
            var interrupted = false
            try {
                while (true) {
                    try {
                        future.get()
                        return
                    } catch (e: InterruptedException) {
                        // An interrupt does not abort the wait: get is retried, and the finally
                        // block sets the thread's interrupt flag again so callers still see it.
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * Joins the project id and package name into a console URL; both are inserted as given.
         */
        @JvmStatic
        fun getRootUrl(projectId: String, packageName: String): String =
            "https://console.firebase.google.com/project/$projectId/performance/app/android:$packageName"

        /**
         * Creates a layer with the given ids and applies the configuration block to it before
         * returning it.
         */
        @JvmStatic
        fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit): LineLayer =
            LineLayer(layerId, sourceId).apply(block)

        /**
         * Draws the icon on the pin background as an 80 by 80 bitmap, tinting background and
         * symbol with theme colours that each name a fallback colour resource; a null bitmap
         * becomes IllegalArgumentException.
         */
        @JvmStatic
        fun loadPin(context: Context, @DrawableRes icon: Int): Bitmap =
            rasterizeTintedDrawable(
                context,
                R.drawable.bralafen_sdk_pin_background,
                themeColor(context, R.attr.bralafen_sdk_colorMarkerPrimary, R.color.bralafen_sdk_marker_primary_fallback),
                icon,
                themeColor(context, R.attr.bralafen_sdk_colorMarkerSymbol, R.color.bralafen_sdk_marker_symbol_fallback),
                80,
                80,
            ) ?: throw IllegalArgumentException("Incompatible resource")

        /**
         * Removing this element's own key leaves an empty context; any other key leaves the
         * element as it is.
         */
        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
            if (element.key == key) EmptyCoroutineContext else element

        /**
         * Maps each compat mode to the PorterDuff mode of the same meaning; PLUS and MODULATE map
         * to ADD and MULTIPLY, and null or any unlisted mode gives null.
         */
        @JvmStatic
        fun obtainPorterDuffFromCompat(blendModeCompat: BlendModeCompat?): PorterDuff.Mode? =
            when (blendModeCompat) {
                BlendModeCompat.CLEAR -> PorterDuff.Mode.CLEAR
                BlendModeCompat.SRC -> PorterDuff.Mode.SRC
                BlendModeCompat.DST -> PorterDuff.Mode.DST
                BlendModeCompat.SRC_OVER -> PorterDuff.Mode.SRC_OVER
                BlendModeCompat.DST_OVER -> PorterDuff.Mode.DST_OVER
                BlendModeCompat.SRC_IN -> PorterDuff.Mode.SRC_IN
                BlendModeCompat.DST_IN -> PorterDuff.Mode.DST_IN
                BlendModeCompat.SRC_OUT -> PorterDuff.Mode.SRC_OUT
                BlendModeCompat.DST_OUT -> PorterDuff.Mode.DST_OUT
                BlendModeCompat.SRC_ATOP -> PorterDuff.Mode.SRC_ATOP
                BlendModeCompat.DST_ATOP -> PorterDuff.Mode.DST_ATOP
                BlendModeCompat.XOR -> PorterDuff.Mode.XOR
                BlendModeCompat.PLUS -> PorterDuff.Mode.ADD
                BlendModeCompat.MODULATE -> PorterDuff.Mode.MULTIPLY
                BlendModeCompat.SCREEN -> PorterDuff.Mode.SCREEN
                BlendModeCompat.OVERLAY -> PorterDuff.Mode.OVERLAY
                BlendModeCompat.DARKEN -> PorterDuff.Mode.DARKEN
                BlendModeCompat.LIGHTEN -> PorterDuff.Mode.LIGHTEN
                else -> null
            }

        /**
         * Adding an empty context returns the element itself; otherwise the context's elements are
         * added one by one onto the element with +, so an element in context with the same key
         * replaces this one.
         */
        @JvmStatic
        fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) {
                element
            } else {
                context.fold(element as CoroutineContext) { acc, contextElement -> acc + contextElement }
            }

        /**
         * Reduces a supported Type to its raw class, recursively: parameterized types to their raw
         * type, wildcards to their first upper bound, generic arrays to their component, so List<?
         * extends Number>[] gives List, not an array class.
         */
        @JvmStatic
        fun prettyClass(type: Type): Class<*> =
            when (type) {
                is Class<*> -> type
                is ParameterizedType -> prettyClass(type.rawType)
                is WildcardType -> prettyClass(type.upperBounds.first())
                is GenericArrayType -> prettyClass(type.genericComponentType)
                else -> throw IllegalArgumentException(
                    "type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, " +
                        "but actual argument $type has type ${type::class}"
                )
            }

        /**
         * Bridges the callback query to a suspend call: the callback completes the deferred and
         * await suspends until it does.
         */
        @JvmStatic
        suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
            val deferred = CompletableDeferred<ProductDetailsResult>()
            queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
            }
            return deferred.await()
        }

        @JvmStatic
        suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
            val deferred = CompletableDeferred<PurchasesResult>()
            // This call passes a listener, so it resolves to the client's callback method rather
            // than to this same-named suspend extension.
            queryPurchasesAsync(params) { billingResult, purchases ->
                deferred.complete(PurchasesResult(billingResult, purchases))
            }
            return deferred.await()
        }

        /**
         * Tries in order a serializer built from the class with the given type argument
         * serializers, a built-in serializer, a contextual one from module, and for interfaces a
         * polymorphic serializer; a non-interface class with none of these gives null.
         */
        @Suppress("UNCHECKED_CAST")
        @OptIn(ExperimentalSerializationApi::class)
        @JvmStatic
        fun reflectiveOrContextual(
            module: SerializersModule,
            jClass: Class<*>,
            typeArgumentsSerializers: List<KSerializer<Any?>>,
        ): KSerializer<Any>? {
            (jClass as Class<Any>).constructSerializerForGivenTypeArgs(*typeArgumentsSerializers.toTypedArray())
                ?.let { return it }
            val kClass = jClass.kotlin
            return kClass.builtinSerializerOrNull()
                ?: module.getContextual(kClass)
                ?: if (jClass.isInterface) PolymorphicSerializer(jClass.kotlin) else null
        }

        @JvmStatic
        suspend fun AppUpdateManager.requestAppUpdateInfo(): AppUpdateInfo {
            val task = appUpdateInfo
            // An already finished task resumes at once with its result or exception; otherwise the
            // success and failure listeners resume the continuation later.
            return suspendCancellableCoroutine { continuation ->
                if (task.isComplete) {
                    if (task.isSuccessful) {
                        continuation.resume(task.result)
                    } else {
                        continuation.resumeWithException(task.exception!!)
                    }
                } else {
                    task.addOnSuccessListener { continuation.resume(it) }
                    task.addOnFailureListener { continuation.resumeWithException(it) }
                }
            }
        }

        /**
         * Looks the action up on the current destination first, then on the graph; returns true
         * only when navigate ran without throwing.
         */
        @JvmStatic
        fun NavHostController.safeNavigate(
            @IdRes actionId: Int,
            args: Bundle? = null,
            navOptions: NavOptions? = null,
        ): Boolean {
            val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
            if (action != null) {
                val destinationId = action.destinationId
                // Skips navigation when the action leads to the current destination, e.g. an
                // action into destination 5 while at 5, so no second navigate is issued.
                if (currentDestination?.id != destinationId) {
                    try {
                        navigate(actionId, args, navOptions)
                        return true
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e, "Navigation error")
                    }
                }
                // Reached when the target equals the current destination or navigate threw; logs
                // the current id, its label and the action's destination id.
                Timber.w(
                    "Navigation couldn't be performed, current destination: %s (%s), action destination: %s",
                    currentDestination?.id,
                    currentDestination?.label,
                    destinationId,
                )
            } else {
                Timber.w("Navigation couldn't be performed, no action found (ID: $actionId)")
            }
            return false
        }

        /**
         * Forwards the directions' action id and arguments to the id-based overload.
         */
        @JvmStatic
        fun NavHostController.safeNavigate(directions: NavDirections, navOptions: NavOptions? = null): Boolean =
            safeNavigate(directions.actionId, directions.arguments, navOptions)

        /**
         * Navigates only while the current destination id matches; unlike safeNavigate, exceptions
         * from navigate are not caught here.
         */
        @JvmStatic
        fun NavHostController.safeNavigateFrom(@IdRes currentDestinationId: Int, direction: NavDirections): Boolean {
            if (currentDestination?.id == currentDestinationId) {
                navigate(direction)
                return true
            }
            return false
        }

        /**
         * Builds a serializer for a Java reflection type; with failOnMissingTypeArgSerializer
         * true, nested lookups go through module.serializer, which throws when none exists, and
         * with false any missing nested serializer makes the whole call return null.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun serializerByJavaTypeImpl(
            module: SerializersModule,
            type: Type,
            failOnMissingTypeArgSerializer: Boolean,
        ): KSerializer<Any>? =
            when (type) {
                is GenericArrayType -> {
                    val componentType = type.genericComponentType.let {
                        // A wildcard component is replaced by its first upper bound before its
                        // serializer is looked up.
                        if (it is WildcardType) it.upperBounds.first() else it
                    }
                    val elementSerializer = if (failOnMissingTypeArgSerializer) {
                        module.serializer(componentType)
                    } else {
                        // return null here leaves the whole function, not only this branch.
                        serializerByJavaTypeImpl(module, componentType, false) ?: return null
                    }
                    // For a parameterized component the element KClass is its raw type, e.g. List
                    // for List<String>[]; component kinds such as type variables throw
                    // IllegalStateException.
                    val componentClass = when (componentType) {
                        is ParameterizedType -> (componentType.rawType as Class<*>).kotlin
                        is KClass<*> -> componentType
                        else -> throw IllegalStateException(
                            "unsupported type in GenericArray: ${componentType::class}"
                        )
                    } as KClass<Any>
                    ArraySerializer(componentClass, elementSerializer) as KSerializer<Any>
                }
                is Class<*> -> if (type.isArray && !type.componentType.isPrimitive) {
                    val componentType = type.componentType
                    val elementSerializer = if (failOnMissingTypeArgSerializer) {
                        module.serializer(componentType)
                    } else {
                        serializerByJavaTypeImpl(module, componentType, false) ?: return null
                    }
                    ArraySerializer(componentType.kotlin as KClass<Any>, elementSerializer) as KSerializer<Any>
                } else {
                    reflectiveOrContextual(module, type, emptyList())
                }
                is ParameterizedType -> {
                    val rawClass = type.rawType as Class<*>
                    val typeArguments = type.actualTypeArguments
                    // Each type argument gets its own serializer first, e.g. Map<String,
                    // List<Int>> yields serializers for String and List<Int> before the map
                    // serializer is made.
                    val argumentSerializers = if (failOnMissingTypeArgSerializer) {
                        typeArguments.map { module.serializer(it) }
                    } else {
                        typeArguments.map { serializerByJavaTypeImpl(module, it, false) ?: return null }
                    }
                    when {
                        // Set is checked before List and Collection, so sets keep set
                        // serialization while any other collection is serialized as a list.
                        Set::class.java.isAssignableFrom(rawClass) ->
                            SetSerializer(argumentSerializers[0]) as KSerializer<Any>
                        List::class.java.isAssignableFrom(rawClass) || Collection::class.java.isAssignableFrom(rawClass) ->
                            ListSerializer(argumentSerializers[0]) as KSerializer<Any>
                        Map::class.java.isAssignableFrom(rawClass) ->
                            MapSerializer(argumentSerializers[0], argumentSerializers[1]) as KSerializer<Any>
                        Map.Entry::class.java.isAssignableFrom(rawClass) ->
                            MapEntrySerializer(argumentSerializers[0], argumentSerializers[1]) as KSerializer<Any>
                        Pair::class.java.isAssignableFrom(rawClass) ->
                            PairSerializer(argumentSerializers[0], argumentSerializers[1]) as KSerializer<Any>
                        Triple::class.java.isAssignableFrom(rawClass) ->
                            TripleSerializer(
                                argumentSerializers[0],
                                argumentSerializers[1],
                                argumentSerializers[2],
                            ) as KSerializer<Any>
                        else -> reflectiveOrContextual(
                            module,
                            rawClass,
                            argumentSerializers.map { it as KSerializer<Any?> },
                        )
                    }
                }
                is WildcardType -> serializerByJavaTypeImpl(module, type.upperBounds.first(), true)
                else -> throw IllegalArgumentException(
                    "type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, " +
                        "but actual argument $type has type ${type::class}"
                )
            }

        @JvmStatic
        fun View.set(owner: SavedStateRegistryOwner?) {
            // Stores the owner in this view's tag so View.get on this view or any descendant can
            // find it; null clears it for this view.
            setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        @JvmStatic
        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            // From API 26 the platform tooltip property is used; older versions go through
            // TooltipCompatHandler.
            if (Build.VERSION.SDK_INT >= 26) {
                view.tooltipText = tooltipText
            } else {
                TooltipCompatHandler.setTooltipText(view, tooltipText)
            }
        }

        /**
         * Each coordinate is built longitude first, then latitude.
         */
        @JvmStatic
        fun List<LatLonLocation>.toLineString(): LineString =
            LineString(map { location -> Coordinate(location.lon, location.lat) })

        /**
         * The when has no else, so it must cover every RouteTarget subtype; the current location
         * gives null, points and POIs give a Point, and segments a LineString.
         */
        @JvmStatic
        fun RouteTarget.toMapbox(): CoordinateContainer<*>? =
            when (this) {
                is CurrentLocationTarget -> null
                is PointTarget -> toMapboxPoint()
                is PoiTarget -> toMapboxPoint()
                is SegmentTarget -> locations.toMapboxLineString()
            }

        /**
         * Points are built with longitude before latitude, as fromLngLat expects.
         */
        @JvmStatic
        fun List<LatLonLocation>.toMapboxLineString(): com.mapbox.geojson.LineString =
            com.mapbox.geojson.LineString.fromLngLats(map { location -> Point.fromLngLat(location.lon, location.lat) })

        @JvmStatic
        fun LatLonLocation.toMapboxPoint(): Point = Point.fromLngLat(lon, lat)

        @JvmStatic
        fun LatLonLocation.toPoint(): tech.bralafen.geo.geojson.Point =
            tech.bralafen.geo.geojson.Point(Coordinate(lon, lat))

        /**
         * Dialog fragments get the dialog-specific binding property and all other fragments the
         * plain fragment one; both receive the same binder and flag.
         */
        @JvmStatic
        fun <F : Fragment, T : ViewBinding> F.viewBindingFragmentWithCallbacks(
            viewBinder: (F) -> T,
        ): LifecycleViewBindingProperty<F, T> =
            if (this is DialogFragment) {
                DialogFragmentViewBindingProperty(viewBinder, true)
            } else {
                FragmentViewBindingProperty(viewBinder, true)
            }
    }
}
