/*
 * Turns each tracker version array into the set of observed table names whose versions changed.
 * The first array only sets a baseline, emitting every name if emitInitialState is true, and each
 * later array is compared with the previous one held in the shared Ref.
 */
package androidx.room

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Emits the names of the observed tables whose version changed since the previous emission.
internal class VersionChangeCollector(
    private val currentVersions: Ref.ObjectRef<IntArray?>,
    private val emitInitialState: Boolean,
    private val collector: FlowCollector<Set<String>>,
    private val resolvedTableNames: Array<String>,
    private val tableIds: IntArray,
) : FlowCollector<IntArray> {
    override suspend fun emit(value: IntArray) {
        val prevVersions = currentVersions.element
        if (prevVersions == null) {
            if (emitInitialState) {
                collector.emit(resolvedTableNames.toSet())
            }
        } else {
            val invalidTables = mutableListOf<String>()
            // Name i pairs with tableIds[i], which indexes the version arrays. For example, with
            // tableIds [3,5], previous [..,1,..,4] and new [..,2,..,4], only name 0 is emitted.
            resolvedTableNames.forEachIndexed { index, name ->
                if (prevVersions[tableIds[index]] != value[tableIds[index]]) {
                    invalidTables += name
                }
            }
            if (invalidTables.isNotEmpty()) {
                collector.emit(invalidTables.toSet())
            }
        }
        // The stored array is replaced in every case, so the next comparison is always against the
        // latest array.
        currentVersions.element = value
    }
}
