package com.cyrolix.bikeapp.ui.map

import android.content.Context
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.UiDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetMapStyleUseCase
@Inject
constructor(
    store: UiDataStore,
    repository: PlusRepository,
    @ApplicationContext context: Context,
) {
    val applicationContext: Context = context.applicationContext

    // Re-resolves whenever the stored id or the unlock state changes. Any unlocked feature counts
    // as unlocked, and exceptions from find also fall back to initialMapStyle.
    val mapStyle =
        combine(store.mapStyleFlow, repository.unlockedFeatures.map { it.isNotEmpty() }) { id, unlocked ->
            id to unlocked
        }.map { (id, unlocked) ->
            // falls back to the initial style when the stored id can't be resolved
            runCatching { MapStyle.find(id, applicationContext, unlocked) }.getOrNull()
                ?: initialMapStyle
        }
}
