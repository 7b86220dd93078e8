/*
 * Loads license entries from the bundled artifacts.json asset into a produce-state value, keeping
 * only named ones, sorted case-insensitively.
 */
package com.cyrolix.bikeapp.ui.user.license

import android.content.res.Resources
import androidx.compose.runtime.ProduceStateScope
import kotlinx.serialization.json.Json
import timber.log.Timber

suspend fun ProduceStateScope<List<OssLibrary>>.loadLibraries(resources: Resources) {
    try {
        val inputStream = resources.assets.open("artifacts.json")
        val json = inputStream.bufferedReader().use { it.readText() }

        // Duplicate names keep one arbitrary entry, since the HashSet has no order; "okio" sorts
        // before "Retrofit".
        value = Json { ignoreUnknownKeys = true }
            .decodeFromString<HashSet<OssLibrary>>(json)
            .asSequence()
            .filter { it.name.isNullOrEmpty().not() }
            .distinctBy { it.name }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name.orEmpty() })
            .toList()
    } catch (e: Exception) {
        // Any failure leaves the previous value unchanged and only logs the error.
        Timber.e(e)
    }
}
