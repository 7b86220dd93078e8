/*
 * Packs several unrelated one-argument callbacks into one Function1 whose three captured values
 * are cast differently for each classId. The generic invoke sends ids 0 and 6, and any id from 7
 * up, to the Throwable overload, and ids 3 and 5 to the ConstrainScope overload. It handles ids 1,
 * 2 and 4 inline. Id 0 detaches a pre-draw listener, id 1 rebuilds chart ranges from an entry
 * model, id 2 binds a route-point row, id 4 toggles a poll option, and the rest report undelivered
 * channel elements. The captured fields are untyped, so each id needs the matching types at
 * construction; otherwise a cast fails when the callback runs.
 */
package coil.size

import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.core.view.isVisible

import coil.load

import com.patrykandpatrick.vico.core.chart.BaseChart
import com.patrykandpatrick.vico.core.chart.line.LineChart
import com.patrykandpatrick.vico.core.chart.values.`AxisValuesOverrider$Companion$adaptiveYValues$1`
import com.patrykandpatrick.vico.core.chart.values.ChartValuesManager
import com.patrykandpatrick.vico.core.chart.values.ChartValuesProvider
import com.patrykandpatrick.vico.core.chart.values.`MutableChartValues$Companion$emptyChartEntryModel$1`
import com.patrykandpatrick.vico.core.chart.values.toChartValuesProvider
import com.patrykandpatrick.vico.core.entry.ChartEntryModel
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.model.SegmentLocation
import com.cyrolix.bikeapp.data.model.TripLocation
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.persistence.model.PollOption
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointAdapter
import com.cyrolix.bikeapp.ui.main.home.MessageViewState

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.selects.SelectInstance

// Several lambdas share this class; classId selects which body runs.
class `ViewSizeResolver$size$3$1`(
    val owner: Any?,
    val viewTreeObserver: Any?,
    val preDrawListener: Any?,
    val classId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Id 1 returns a ChartValuesProvider. All other ids return Unit and act only through side
     * effects.
     */
    override operator fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                invoke(value as Throwable?)
                return Unit
            }
            1 -> {
                // A null model still clears the stored values below, then yields
                // ChartValuesProvider.Empty.
                val entryModel = value as ChartEntryModel?
                val mgr = owner as ChartValuesManager
                val entryModelColumnMap = mgr.chartValues
                // Every stored entry is reset to unset bounds and an empty model before the new
                // ranges are written, so nothing from a previous model survives.
                entryModelColumnMap.values.forEach {
                    it._minX = null
                    it._maxX = null
                    it._minY = null
                    it._maxY = null
                    it._xStep = null
                    it.chartEntryModel = `MutableChartValues$Companion$emptyChartEntryModel$1`()
                }
                return entryModel?.let {
                    val model = viewTreeObserver as BaseChart<*>
                    // An optional function of the model whose result, if non-null, is passed to
                    // tryUpdate in place of the model's xGcd.
                    val extraStoreProvider =
                        preDrawListener as Function1<ChartEntryModel, Float>?
                    val newExtraStore = extraStoreProvider?.invoke(it)
                    val minX = it.minX
                    val maxX = it.maxX
                    // With an adaptive overrider, minY is lowered by the gap between maxY and maxY
                    // times the fraction, then floored at 0. For example, minY 10, maxY 100 and
                    // fraction 1.2 give step 120 and gap 20, so minY is -10, clamped to 0. Without
                    // an overrider, minY is capped at 0 from above, so 10 becomes 0 and -5 stays
                    // -5. The lookup requires the chart to be a LineChart.
                    val minY =
                        ((model as LineChart).axisValuesOverrider as `AxisValuesOverrider$Companion$adaptiveYValues$1`?)?.let { axisValuesOverrider ->
                            val yStep = it.maxY.let { y ->
                                y * axisValuesOverrider.`$yFraction`
                            }
                            val newEntryModelYRange =
                                (if (axisValuesOverrider.`$round`) yStep.roundToInt().toFloat() else yStep).let { y -> Math.abs(y - it.maxY) }
                            val yWithAdditionalSpacing =
                                it.minY.let { y -> y - newEntryModelYRange }
                            (if (axisValuesOverrider.`$round`) yWithAdditionalSpacing.roundToInt().toFloat() else yWithAdditionalSpacing)
                                .coerceAtLeast(0f)
                        } ?: minOf(it.minY, 0f)
                    // With an overrider, maxY is the model's maxY times the fraction, rounded if
                    // asked, so 100 × 1.2 gives 120. Without one, an all-zero model gets 1, giving
                    // a range of 0 to 1, and any other maxY is floored at 0.
                    val maxY =
                        ((model as LineChart).axisValuesOverrider as `AxisValuesOverrider$Companion$adaptiveYValues$1`?)?.let { axisValuesOverrider ->
                            val yStep = it.maxY.let { y ->
                                y * axisValuesOverrider.`$yFraction`
                            }
                            (if (axisValuesOverrider.`$round`) yStep.roundToInt()
                                .toFloat() else yStep)
                        } ?: if (it.minY == 0f && it.maxY == 0f) 1f else it.maxY.coerceAtLeast(0f)
                    mgr.tryUpdate(
                        minX,
                        maxX,
                        minY,
                        maxY,
                        newExtraStore ?: it.xGcd,
                        it,
                        (model as LineChart).targetVerticalAxisPosition,
                    )
                    mgr.toChartValuesProvider()
                } ?: ChartValuesProvider.Empty
            }
            2 -> {
                // A null resource still sets the text, and it hides the ribbon on non-waypoint
                // rows. The icon changes only for Success.
                val routePoint = value as Resource<WaypointLocation>?

                val holder = owner as RoutePointAdapter.RoutePointViewHolder
                val binding = holder.binding
                val adapterType = viewTreeObserver as RoutePointAdapter.Type
                val order = preDrawListener as RoutePointAdapter.Order

                (binding.text as TextView).text =
                    PlannerFragment.translatePlace(routePoint, holder.context)

                (binding.heroRibbon as ImageButton).isVisible =
                    (adapterType == RoutePointAdapter.Type.WAYPOINT) || (routePoint != null)
                // An ALONE row overrides the rule above: its ribbon shows only when a point is
                // set, even on a waypoint row.
                if (order == RoutePointAdapter.Order.ALONE) {
                    (binding.heroRibbon as ImageButton).isVisible = routePoint != null
                }


                if (routePoint is Success) {
                    val place = routePoint.data
                    val ivPlaceIcon = binding.avatar as ImageView
                    // A Place gets a fixed drawable chosen by adapter type, tinted primaryIcon. A
                    // trip location loads its icon from iconUrl and passes null as the tint. A
                    // segment gets one fixed drawable with the primaryIcon tint. Any other data
                    // type leaves the icon unchanged.
                    when (place) {
                        is Place -> {
                            ivPlaceIcon.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    holder.context,
                                    when (adapterType) {
                                        RoutePointAdapter.Type.START -> R.drawable.start_point_32
                                        RoutePointAdapter.Type.END -> R.drawable.end_point_32
                                        RoutePointAdapter.Type.WAYPOINT -> R.drawable.way_point_32
                                    }
                                )
                            )
                            ivPlaceIcon.setImageTintResource(R.color.primaryIcon)
                        }
                        is TripLocation -> {
                            ivPlaceIcon.load(place.iconUrl)
                            ivPlaceIcon.setImageTintResource(null)
                        }
                        is SegmentLocation -> {
                            ivPlaceIcon.setImageResource(R.drawable.ic_segment)
                            ivPlaceIcon.setImageTintResource(R.color.primaryIcon)
                        }
                    }
                }
                return Unit
            }
            3 -> {
                invoke(value as ConstrainScope)
                return Unit
            }
            // A checked option is added to the current selection and an unchecked one removed, and
            // the resulting list goes to the owner callback. For example, selection [A] with B
            // checked sends [A, B].
            4 -> {
                (owner as Function1<List<PollOption>, Unit>).invoke(
                    if (value as Boolean) {
                        (viewTreeObserver as MessageViewState.Success).selectedPollOptions + (preDrawListener as PollOption)
                    } else {
                        (viewTreeObserver as MessageViewState.Success).selectedPollOptions - (preDrawListener as PollOption)
                    }
                )
                return Unit
            }
            5 -> {
                invoke(value as ConstrainScope)
                return Unit
            }
            6 -> {
                invoke(value as Throwable?)
                return Unit
            }
            else -> {
                invoke(value as Throwable?)
                return Unit
            }
        }
    }

    /**
     * Two layouts share this overload: id 3 uses the first and any other id the second. Both place
     * the item between the owner reference's end and the viewTreeObserver reference's start, with
     * wrap-content width, and give it a chain weight.
     */
    operator fun invoke(constrain: ConstrainScope) {
        val width = Dimension.wrapContent

        when (classId) {
            3 -> {
                constrain.centerVerticallyTo(constrain.parent)
                constrain.linkTo(
                    (owner as ConstrainedLayoutReference).end,
                    (viewTreeObserver as ConstrainedLayoutReference).start,
                    startMargin = 8.dp
                )
                constrain.horizontalChainWeight = 0.4f
                constrain.width = width
                // A blank label makes the item Gone, so it takes no space in the layout.
                constrain.visibility =
                    if ((preDrawListener as String).isBlank()) Visibility.Gone
                    else Visibility.Visible
            }
            else -> {
                constrain.linkTo(
                    (owner as ConstrainedLayoutReference).end,
                    (viewTreeObserver as ConstrainedLayoutReference).start,
                    startMargin = 4.dp,
                    bias = 0f
                )
                // Links between the third reference's bottom and the parent's bottom with zero
                // margins. Bias 1 pushes the item fully toward the parent's bottom.
                constrain.linkTo(
                    (preDrawListener as ConstrainedLayoutReference).bottom,
                    constrain.parent.bottom,
                    0.dp,
                    0.dp,
                    0.dp,
                    0.dp,
                    1.0f
                )
                constrain.horizontalChainWeight = 0.3f
                constrain.width = width
            }
        }
    }

    /**
     * Works as a completion or cancellation handler, where the throwable is ignored. Id 0 detaches
     * the pre-draw listener, id 6 reports an undelivered select element, and any other id reports
     * an undelivered element with a given context.
     */
    operator fun invoke(throwable: Throwable?) {
        when (classId) {
            0 -> {
                val displaySize = owner as RealViewSizeResolver<*>
                val viewTreeObserver = viewTreeObserver as ViewTreeObserver
                val preDrawListener = preDrawListener as `ViewSizeResolver$size$3$preDrawListener$1`

                // Uses the same fallback as the listener's own removal, so the listener is
                // detached on cancellation even if the captured observer has died.
                if (viewTreeObserver.isAlive) viewTreeObserver.removeOnPreDrawListener(
                    preDrawListener
                )
                else displaySize.view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
            6 -> {
                // The closed-channel marker isn't an element, so nothing is passed to the handler.
                // The !! requires the channel to have an undelivered-element handler.
                if (owner !== CHANNEL_CLOSED) {
                    // The select instance's context is used to report any exception the handler
                    // throws, so that exception isn't thrown out of this callback.
                    val context = (preDrawListener as SelectInstance<*>).context
                    (viewTreeObserver as BufferedChannel<Any?>).onUndeliveredElement!!
                        .callUndeliveredElementCatchingException(owner)
                        ?.let { handleCoroutineException(context, it) }
                }
            }
            else -> {
                // Here the owner is the element handler, the viewTreeObserver value is the element
                // and the preDrawListener value is the context for reporting failures.
                val context = preDrawListener as CoroutineContext
                (owner as Function1<Any?, Unit>)
                    .callUndeliveredElementCatchingException(viewTreeObserver)
                    ?.let { handleCoroutineException(context, it) }
            }
        }
    }
}
