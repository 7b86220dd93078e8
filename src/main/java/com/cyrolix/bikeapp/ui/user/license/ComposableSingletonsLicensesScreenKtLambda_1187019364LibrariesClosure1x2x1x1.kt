/*
 * A suspend function object that loads a JSON asset into the ProduceStateScope it captures,
 * writing its value only when reading and decoding both succeed.
 */
package com.cyrolix.bikeapp.ui.user.license

import android.content.res.Resources
import androidx.compose.runtime.ProduceStateScope
import com.cyrolix.bikeapp.ui.user.ProfileFragmentLambda21
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import timber.log.Timber

// Reads the bundled artifact list from assets and publishes it as the produced state.
class ComposableSingletonsLicensesScreenKtLambda_1187019364LibrariesClosure1x2x1x1(
    val resources: Resources,
    val produceState: ProduceStateScope<List<OssLibrary>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val json = resources.assets.open("artifacts.json").bufferedReader().use { it.readText() }

            // After decoding into a set, entries pass a filter and two distinctBy passes; the
            // second keeps the first entry for each name and drops any later duplicates.
            produceState.value = Json(builderAction = ProfileFragmentLambda21(21))
                .decodeFromString<Set<OssLibrary>>(json)
                .asSequence()
                .filter(ProfileFragmentLambda21(22))
                .distinctBy(ProfileFragmentLambda21(23))
                .distinctBy { it.name }
                .toList()
        } catch (e: Exception) {
            // Read or decode failures are only logged, so the state keeps whatever value it held
            // before.
            Timber.e(e)
        }
    }
}
