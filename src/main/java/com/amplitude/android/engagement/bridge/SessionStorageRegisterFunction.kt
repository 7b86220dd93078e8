/*
 * Exposes the in-memory string map held by storage.runs to script code as five operations chosen
 * by classId: get, set, remove, key by index and clear, all sharing that one map.
 */
package com.amplitude.android.engagement.bridge

import androidx.work.impl.StartStopTokensImpl
import com.amplitude.quickjs.wrapper.JSNull
import kotlin.jvm.internal.Lambda

class `SessionStorageBridge$registerFunctions$1`(
	@JvmField val storage: StartStopTokensImpl,
	@JvmField val classId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    // Each classId selects one storage operation.
    override fun invoke(p1: Any?): Any? {
        val args = p1 as Array<*>
        return when (classId) {
            // Missing keys and empty arrays answer JSNull.VALUE rather than Kotlin null.
            0 -> {
                if(args.isEmpty()) JSNull.VALUE else
                    storage.runs[args[0]!!.toString()] ?: JSNull.VALUE
            }
            // Key and value are both stored as their text form; fewer than two arguments is
            // ignored.
            1 -> {
                if (args.size >= 2) {
                    storage.runs[args[0]!!.toString()] = args[1]!!.toString()
                }
                null
            }
            2 -> {
                if (args.isNotEmpty()) {
                    storage.runs.remove(args[0]!!.toString())
                }
                null
            }
            // Indexes into the keys in sorted order, not insertion order: with keys b and a, index
            // 0 gives a; a non-numeric or out-of-range index gives JSNull.VALUE.
            3 -> {
                if (args.isEmpty()) {
                    JSNull.VALUE
                } else {
                    val index = args[0]!!.toString().toIntOrNull()
                    if (index != null) {
                        val keys = storage.runs.keys.sorted()
                        if (index >= 0 && index < keys.size) keys[index] else JSNull.VALUE
                    } else {
                        JSNull.VALUE
                    }
                }
            }
            else -> {
                // Any classId other than 0 to 3 empties the whole map.
                storage.runs.clear()
                null
            }
        }
    }
}
