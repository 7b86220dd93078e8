/*
 * Exposes the engagement object's SharedPreferences to calls that arrive with an argument array,
 * one storage operation per instance, chosen by kind. Each operation goes through
 * engagement.localStorage?.sharedPreferences, so when either is null, reads give JSNull.VALUE or
 * null and writes do nothing. Arguments are converted with toString, so a null key becomes "null".
 */
package com.amplitude.android.engagement.bridge

import androidx.core.content.edit
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.quickjs.wrapper.JSNull

class LocalStorageFunction(
    private val engagement: AmplitudeEngagementImpl,
    private val kind: Kind
) : (Array<out Any?>) -> Any? {
    enum class Kind {
        GET_ITEM,
        SET_ITEM,
        REMOVE_ITEM,
        KEY,
        CLEAR
    }

    override fun invoke(args: Array<out Any?>): Any? {
        return when (kind) {
            Kind.GET_ITEM -> {
                // A missing key, like an empty argument list, returns JSNull.VALUE instead of
                // Kotlin null.
                if (args.isEmpty()) return JSNull.VALUE
                val key = args[0].toString()
                engagement.localStorage?.sharedPreferences?.getString(key, null) ?: JSNull.VALUE
            }
            Kind.SET_ITEM -> {
                // With fewer than two arguments, storage is left untouched.
                if (args.size < 2) return null
                val key = args[0].toString()
                val value = args[1].toString()
                engagement.localStorage?.sharedPreferences?.edit {
                    putString(key, value)
                    apply()
                }
                null
            }
            Kind.REMOVE_ITEM -> {
                if (args.isNotEmpty()) {
                    val key = args[0].toString()
                    engagement.localStorage?.sharedPreferences?.edit {
                        remove(key)
                        apply()
                    }
                }
                null
            }
            Kind.KEY -> {
                if (args.isEmpty()) return JSNull.VALUE
                val index = args[0].toString().toIntOrNull()
                if (index != null) {
                    // Sorting keeps the order of keys the same between calls while the stored set
                    // does not change: for keys b and a, index 1 gives "b", while index 2 or a
                    // non-numeric argument gives JSNull.VALUE.
                    val keys = engagement.localStorage?.sharedPreferences?.all?.keys?.sorted()
                    if (index >= 0 && index < (keys?.size ?: 0)) {
                        keys?.get(index) ?: JSNull.VALUE
                    } else {
                        JSNull.VALUE
                    }
                } else {
                    JSNull.VALUE
                }
            }
            Kind.CLEAR -> {
                // Removes every entry in this preferences file, including entries not written
                // through this class.
                engagement.localStorage?.sharedPreferences?.edit {
                    clear()
                    apply()
                }
                null
            }
        }
    }
}
