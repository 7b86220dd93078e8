// Stand-in for Amplitude Engagement parts absent from the vendored copy (not served here): the
// activity monitor registered on the Application; it keeps the resumed activity and tells its
// listeners of lifecycle changes.
package com.amplitude.android.engagement

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object AmplitudeEngagementActivityMonitor : Application.ActivityLifecycleCallbacks {
    abstract class ActivityMonitorListener {
        open fun onActivityResumed(activity: Activity) {}

        open fun onActivityPaused(activity: Activity) {}

        open fun onActivityDestroyed(activity: Activity) {}
    }

    @JvmField var activityWeakReference: WeakReference<Activity>? = null

    @JvmField val activityMonitorListener = CopyOnWriteArrayList<ActivityMonitorListener>()

    @get:JvmName("currentActivity")
    val activity: Activity? get() = activityWeakReference?.get()

    fun getActivity(): Activity? = activity

    override fun onActivityResumed(activity: Activity) {
        activityWeakReference = WeakReference(activity)
        activityMonitorListener.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        activityMonitorListener.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activityWeakReference?.get() === activity) activityWeakReference = null
        activityMonitorListener.forEach { it.onActivityDestroyed(activity) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
