/*
 * One-shot lifecycle observer: on the fragment's next resume it passes the stored location task to
 * fillAndStartRouteSearchProcessTask.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.tasks.Task

class FillAndStartRouteSearchObserver(
    private val task: Task<Location>,
    private val fragment: PlannerFragment,
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        fragment.fillAndStartRouteSearchProcessTask(task)
        // Removing itself stops later resumes from starting another search.
        fragment.lifecycle.removeObserver(this)
    }
}
