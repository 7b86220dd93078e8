/*
 * Reduces one snapshot of the latest values from combined flows to a single emitted value, with
 * the branch fixed at construction by classId. Branches 1, 2, 4 and the else branch read the array
 * as booleans by position. Branch 0 picks the first unmet constraint state, and branch 3 builds
 * paywall product items with the chosen one marked selected. Each invoke emits exactly one value,
 * and the array's element types and length must match what the chosen branch reads.
 */
package androidx.work.impl.constraints

import com.cyrolix.bikeapp.ui.plus.DisplayableProduct
import com.cyrolix.bikeapp.ui.plus.LifetimeProduct
import com.cyrolix.bikeapp.ui.plus.OneDayProduct
import com.cyrolix.bikeapp.ui.plus.WeekProduct
import com.cyrolix.bikeapp.ui.plus.YearProduct
import com.cyrolix.bikeapp.ui.plus.multiprice.PaywallDefaultSelection
import com.cyrolix.bikeapp.ui.plus.multiprice.ProductItem
import com.cyrolix.bikeapp.ui.plus.multiprice.hasPromotion

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Transform applied to the latest values of combined flows; [classId] selects which combination is computed.
 */
class WorkConstraintsCombineTransform(private val classId: Int) :
    suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        // classId never changes, so every call on one instance takes the same branch, and any id
        // other than 0 to 4 falls into the else branch.
        when (classId) {
            0 -> {
                // First constraint state that is not met, or "met" when all are met.
                val states = values as Array<ConstraintsState>
                // firstOrNull keeps array order, so the earliest unmet state wins: [Met, X, Y]
                // emits X. An empty array emits ConstraintsMet.
                val unmet = states.firstOrNull { it != ConstraintsState.ConstraintsMet }
                collector.emit(unmet ?: ConstraintsState.ConstraintsMet)
            }
            1 -> {
                val flags = values as Array<Boolean>
                // Needs at least two elements and ignores any beyond them: [true, false] emits
                // false.
                collector.emit(flags[0] && flags[1])
            }
            2 -> {
                val flags = values as Array<Boolean>
                // If flags[0] is false, short-circuiting emits true without reading indices 1 to
                // 3. [true, false, true, false] emits false, and [true, false, true, true] emits
                // true.
                collector.emit(!flags[0] || flags[1] || (flags[2] && flags[3]))
            }
            3 -> {
                // Positions are fixed: the default selection, then the one-day, week, year and
                // lifetime products (each may be null), then an optional selected id.
                val selection = values[0] as PaywallDefaultSelection
                val oneDay = values[1] as OneDayProduct?
                val week = values[2] as WeekProduct?
                val year = values[3] as YearProduct?
                val lifetime = values[4] as LifetimeProduct?
                var selectedId = values[5] as String?
                if (selectedId == null) {
                    // Prefer a product with a promotion, otherwise fall back to the default selection.
                    selectedId = listOfNotNull<DisplayableProduct>(year, lifetime, week, oneDay)
                        .firstOrNull { hasPromotion(it) }
                        ?.productId
                    // The promotion search above tries year, lifetime, week, then one-day, so a
                    // promoted year product beats a promoted week product. Only when no present
                    // product is promoted does the default selection decide.
                    if (selectedId == null) {
                        // If the product named by the selection is absent, selectedId stays null
                        // and no item is marked selected.
                        selectedId = when (selection) {
                            PaywallDefaultSelection.YEARLY -> year?.productId
                            PaywallDefaultSelection.LIFETIME -> lifetime?.productId
                        }
                    }
                }
                // Items always come out in one-day, week, year, lifetime order, with absent
                // products dropped. Every item whose productId equals selectedId is marked
                // selected.
                val items = listOfNotNull(
                    oneDay?.let { ProductItem(it, it.productId == selectedId, false) },
                    week?.let { ProductItem(it, it.productId == selectedId, false) },
                    year?.let {
                        // The third flag follows only the default selection, not the chosen item,
                        // and it is always false for one-day and week.
                        ProductItem(it, it.productId == selectedId, selection == PaywallDefaultSelection.YEARLY)
                    },
                    lifetime?.let {
                        ProductItem(it, it.productId == selectedId, selection == PaywallDefaultSelection.LIFETIME)
                    },
                )
                collector.emit(items.toImmutableList())
            }
            4 -> {
                val flags = values as Array<Boolean>
                collector.emit(flags[0] && flags[1])
            }
            else -> {
                val flags = values as Array<Boolean>
                val ambientTracking = flags[0]
                val ambientNavigation = flags[1]
                Timber.v("ambient tracking %s, ambient navigation %s", ambientTracking, ambientNavigation)
                // Logs every snapshot at verbose level. [false, true, true] emits true, and [true,
                // true, false] emits false.
                collector.emit((ambientTracking || ambientNavigation) && flags[2])
            }
        }
    }
}
