/*
 * Holds the deduper's cached attributes JSON and earliest update time; the no-argument constructor
 * defaults them to an empty JSON object and zero.
 */
package io.intercom.android.sdk.api

internal class DeDuperStore() {
    data class DeDuperFields(
        val cachedAttributes: String,
        val earliestUpdateAt: Long
    ) {
        constructor() : this("{}", 0L)
    }
}
