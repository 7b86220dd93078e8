/*
 * Serves place lists from the place DAO. Callers emit a PlaceType into type, and places switches
 * to the DAO stream for that type. history always reads the DAO history stream, whatever type is
 * set.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class AllPlacesViewModel(placeDao: PlaceDao_Impl) : ViewModel() {

    enum class PlaceType {
        HISTORY, SAVED
    }

    /**
     * With a replay of one, a collector of places that starts late still gets the last chosen
     * type. DROP_OLDEST means emits never suspend, and a newer type replaces one that has not been
     * read yet.
     */
    val type = MutableSharedFlow<PlaceType>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * distinctUntilChanged drops a repeat of the same type, so the current DAO query is not
     * restarted. transformLatest cancels the previous emitAll when the type changes, so only the
     * newest type's list is emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val places = type.distinctUntilChanged().transformLatest { placeType ->
        emitAll(
            when (placeType) {
                PlaceType.HISTORY -> placeDao.getHistory()
                PlaceType.SAVED -> placeDao.getSaved()
            }
        )
    }

    /** The visited places, newest first (PlaceDao.getHistory), for the history list. */
    val history = placeDao.getHistory()
}
