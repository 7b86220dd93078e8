/*
 * Exposes cycling tips as LiveData, filled by a coroutine on the application scope when an
 * observer becomes active; that coroutine is cancelled when none remain.
 */
package com.cyrolix.bikeapp.ui.main.guide

import android.content.res.Resources
import androidx.lifecycle.LiveData
import com.cyrolix.bikeapp.api.backend.CyclingTip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CyclingTipsLiveData(val resources: Resources, val applicationScope: CoroutineScope) :
    LiveData<List<CyclingTip>>() {

    var job: Job? = null

    override fun onActive() {
        // Once a value has been posted, even the empty list, later activations start no new job.
        if (value != null) return

        job?.cancel()
        job = applicationScope.launch {
            postValue(emptyList())
        }
    }

    override fun onInactive() {
        job?.cancel()
    }
}
