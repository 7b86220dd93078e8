/*
 * Restart lambda for several composables that each take a Boolean and up to four object arguments.
 * classId picks the branch, which casts first through fourth back to the types it needs. The
 * changed argument of invoke is never read. Each branch rebuilds its flags from changedFlags with
 * the lowest bit set.
 */
package androidx.compose.material3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import coil.util.DrawableUtils
import com.skydoves.balloon.ArrowOrientation
import com.cyrolix.bikeapp.ui.ride.choice.ProgressiveRouteChoiceHintBalloonAnchor

/** Composable restart lambda; [classId] selects which composable is called again. */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
internal class TimePickerRestartLambda(
    private val classId: Byte,
    private val changedFlags: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val flag: Boolean,
) : (Composer, Int) -> Unit {

    /**
     * Selects the else branch through classId 2. function1 is stored in first and function in
     * second, and the else branch swaps them back. As a result, each function reaches
     * NavigationInRideButtons in the position it was passed to this constructor.
     */
    constructor(
        function: () -> Unit,
        flag: Boolean,
        function1: () -> Unit,
        modifier: Modifier,
        modifier1: Modifier,
        changedFlags: Int,
    ) : this(2, changedFlags, function1, function, modifier, modifier1, flag)

    override fun invoke(composer: Composer, changed: Int) {
        when (classId.toInt()) {
            0 -> {
                val shape = first as RoundedCornerShape
                val function = second as () -> Unit
                val colors = third as TimePickerColors
                val content = fourth as ComposableLambdaImpl
                // `changedFlags or 1` sets the lowest bit before the flags are handed to the
                // restarted composable.
                val updateChangedFlags = updateChangedFlags(changedFlags or 1)
                ToggleItem(flag, shape, function, colors, content, composer, updateChangedFlags)
            }
            1 -> {
                val text = first as String
                val orientation = second as ArrowOrientation
                val function = third as (Any?) -> Unit
                val modifier = fourth as Modifier
                val updateChangedFlags = updateChangedFlags(changedFlags or 1)
                // flag goes first here, followed by the four cast values in stored order.
                ProgressiveRouteChoiceHintBalloonAnchor(
                    flag,
                    text,
                    orientation,
                    function,
                    modifier,
                    composer,
                    updateChangedFlags,
                )
            }
            else -> {
                // The casts take second before first, which reverses the swap made by the
                // secondary constructor.
                val function = second as () -> Unit
                val function1 = first as () -> Unit
                val modifier = third as Modifier
                val modifier1 = fourth as Modifier
                val updateChangedFlags = updateChangedFlags(changedFlags or 1)
                DrawableUtils.NavigationInRideButtons(
                    function,
                    flag,
                    function1,
                    modifier,
                    modifier1,
                    composer,
                    updateChangedFlags,
                )
            }
        }
    }
}
