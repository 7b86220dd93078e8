/*
 * Implements the Compose (Composer, Int) -> Unit restart lambda for several unrelated composables
 * in one class. classId picks the branch, and first and second are stored untyped and cast back in
 * that branch. A mismatched classId therefore fails with a ClassCastException at invoke time. The
 * secondary constructors fix classId to 0, 2, 5 or 4, so branches 1 and 3 are reachable only
 * through the primary constructor. The changed argument of invoke is read only by branch 4. The
 * other branches rebuild their flags from intValue.
 */
package androidx.compose.material3

import androidx.compose.foundation.text.selection.TextFieldSelectionHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.Constraints
import com.cyrolix.bikeapp.ui.intro.LocationPickerMapOverlayVisibility
import com.cyrolix.bikeapp.ui.ride.choice.RoutePreviewFooterButton
import io.intercom.android.sdk.survey.block.BlockRenderData
import io.intercom.android.sdk.tickets.create.ui.CreateTicketCard
import tech.bralafen.navigation.base.routing.RoutePlan

/** Composable restart lambda; [classId] selects which composable is called again. */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
internal class TimePickerComposableLambda(
    private val classId: Byte,
    private val intValue: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
) : (Composer, Int) -> Unit {

    /**
     * Selects branch 0. value becomes intValue, the modifier goes into first and the state into
     * second.
     */
    constructor(
        modifier: Modifier,
        state: AnalogTimePickerState,
        value: Int,
        flag: Boolean,
        changed: Int,
    ) : this(0, value, modifier, state, flag)

    /**
     * Selects branch 2. intValue holds the changed flags, and default is kept as a Boolean that
     * branch 2 turns back into an Int. For example, default 1 is stored as true and passed on as
     * 1, while default 0 is passed on as 0.
     */
    constructor(
        modifier: Modifier,
        measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
        changed: Int,
        default: Int,
    ) : this(2, changed, modifier, measurePolicy, default != 0)

    /**
     * classId 5 matches no explicit branch, so it goes to the else branch, which casts first to
     * BlockRenderData.
     */
    constructor(
        data: BlockRenderData,
        flag: Boolean,
        function: () -> Unit,
        changed: Int,
    ) : this(5, changed, data, function, flag)

    /**
     * Selects branch 4. The function is stored in first and the plan in second, which is the
     * reverse of the parameter order.
     */
    constructor(
        flag: Boolean,
        value: Int,
        function: (RoutePlan) -> Unit,
        plan: RoutePlan,
    ) : this(4, value, function, plan, flag)

    override fun invoke(composer: Composer, changed: Int) {
        when (classId.toInt()) {
            0 -> {
                val modifier = first as Modifier
                val state = second as AnalogTimePickerState
                // Branch 0 uses intValue as the item value, not as flags, so the changed flags
                // passed on are just the constant 1.
                val updateChangedFlags = updateChangedFlags(1)
                ClockText(modifier, state, intValue, flag, composer, updateChangedFlags)
            }
            1 -> {
                val direction = first as ResolvedTextDirection
                val manager = second as TextFieldSelectionManager
                // As in the other branches, `intValue or 1` sets the lowest bit of the stored
                // flags before they are passed to the composable being restarted.
                TextFieldSelectionHandle(
                    flag,
                    direction,
                    manager,
                    composer,
                    updateChangedFlags(intValue or 1),
                )
            }
            2 -> {
                val modifier = first as Modifier
                val measurePolicy = second as SubcomposeMeasureScope.(Constraints) -> MeasureResult
                // The stored Boolean becomes the default-mask Int again: true becomes 1 and false
                // becomes 0.
                SubcomposeLayout(
                    modifier,
                    measurePolicy,
                    composer,
                    updateChangedFlags(intValue or 1),
                    if (flag) 1 else 0,
                )
            }
            3 -> {
                val modifier = first as Modifier
                val content = second as ComposableLambdaImpl
                LocationPickerMapOverlayVisibility(
                    flag,
                    modifier,
                    content,
                    composer,
                    updateChangedFlags(intValue or 1),
                )
            }
            4 -> {
                val function = first as (RoutePlan) -> Unit
                val plan = second as RoutePlan
                // The first argument is true unless the low two bits of changed equal 2, and the
                // second argument is the lowest bit. For example, changed = 2 gives (false, 0), so
                // the composer may skip this group. changed = 3 gives (true, 1), so it runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val invalid = composer.changed(function) or composer.changedInstance(plan)
                    // The remembered onClick is rebuilt only when function or plan changed or
                    // nothing is stored yet. Otherwise the same instance is reused across
                    // recompositions.
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        onClick = { function(plan) }
                        composer.updateRememberedValue(onClick)
                    }
                    // intValue is passed as the first argument and the literal 0 as the second.
                    RoutePreviewFooterButton(intValue, 0, composer, onClick as () -> Unit, flag)
                } else {
                    // On a skip, the composer must jump past this group so that its slot table
                    // stays aligned.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for classId 5 and for any other value not matched above.
                val data = first as BlockRenderData
                val function = second as () -> Unit
                CreateTicketCard(data, flag, function, composer, updateChangedFlags(intValue or 1))
            }
        }
    }
}
