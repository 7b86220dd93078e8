/*
 * Startup initializer that hooks the engagement activity monitor into the app's activity
 * lifecycle. It resolves the Application from the context, unregisters the shared monitor
 * singleton and clears its stored activity, then registers it again. If the context is itself an
 * Activity, that activity is passed to the monitor as resumed straight away. With no Application
 * it only logs an error, and debug lines appear only when the logger's level is DEBUG.
 */
package com.amplitude.android.engagement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.startup.Initializer;

import coil.request.RequestService;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class AmplitudeEngagementInitializer implements Initializer {
    @Override
    public final Object create(Context context) {
        // Throws NullPointerException at once for a null context, before any lifecycle work.
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
        if (application == null) {
            AmplitudeEngagementImpl.logger.error("No application context available");
        } else {
            // Detach any previously registered monitor before registering it again
            Context currentApplicationContext = context.getApplicationContext();
            Application currentApplication = currentApplicationContext instanceof Application ? (Application) currentApplicationContext : null;
            if (currentApplication == null) {
                AmplitudeEngagementImpl.logger.error("No application context available");
            } else {
                RequestService logger = AmplitudeEngagementImpl.logger;
                logger.getClass();
                // The logger's level value must be at least 4, which in AmplitudeLogLevel only
                // DEBUG has, for this message to be written.
                if (4 <= ((AmplitudeLogLevel) logger.hardwareBitmapService).value) {
                    logger.log(AmplitudeLogLevel.DEBUG, "AmplitudeEngagementProviderService#stop() Initializing AmplitudeEngagementActivityMonitor ");
                }
                AmplitudeEngagementActivityMonitor amplitudeEngagementActivityMonitor = AmplitudeEngagementActivityMonitor.INSTANCE;
                if (4 <= ((AmplitudeLogLevel) logger.hardwareBitmapService).value) {
                    logger.log(AmplitudeLogLevel.DEBUG, "AmplitudeEngagementActivityMonitor#reset()");
                }
                currentApplication.unregisterActivityLifecycleCallbacks(amplitudeEngagementActivityMonitor);
                // Clearing the weak reference drops any activity kept from an earlier registration
                // before the monitor is registered again.
                AmplitudeEngagementActivityMonitor.activityWeakReference = null;
            }
            RequestService logger = AmplitudeEngagementImpl.logger;
            logger.getClass();
            if (4 <= ((AmplitudeLogLevel) logger.hardwareBitmapService).value) {
                logger.log(AmplitudeLogLevel.DEBUG, "AmplitudeEngagementProviderService#start() Initializing AmplitudeEngagementActivityMonitor ");
            }
            AmplitudeEngagementActivityMonitor monitor = AmplitudeEngagementActivityMonitor.INSTANCE;
            application.registerActivityLifecycleCallbacks(monitor);
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                // Only an Activity context gets this immediate call; an application context leaves
                // the monitor to wait for lifecycle callbacks.
                monitor.onActivityResumed(activity);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final List dependencies() {
        // No other initializer has to run before this one.
        return EmptyList.INSTANCE;
    }
}
