/*
 * Produces values on demand for the main activity. classId 1 returns an object taken from a
 * process-wide instance created on first use, and classId 2 returns a flexible-update listener
 * bound to the activity. Id 0 and any id other than 1 or 2 return the activity's factory.
 */
package com.cyrolix.bikeapp.ui.main

import android.content.Context

import androidx.credentials.CredentialManagerImpl

import com.google.android.play.core.appupdate.internal.zzaf
import com.google.android.play.core.appupdate.zzg
import com.google.firebase.auth.OAuthProvider
import com.mapbox.turf.TurfMeta
import com.cyrolix.bikeapp.ui.activities.StartActivityFlexibleUpdateListener

class MainActivityLambda3(@JvmField val activity: MainActivity, @JvmField val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                return activity.factory
            }
            1 -> {
                val appContext: Context = activity.getApplicationContext()
                // The shared instance is created once, under a class lock.
                val provider: OAuthProvider =
                    synchronized(TurfMeta::class.java) {
                        // The null check runs inside the lock, so concurrent first calls build
                        // only one instance; it is built from the application context, so it holds
                        // no reference to the activity.
                        if (TurfMeta.zza == null) {
                            val context: Context = appContext.getApplicationContext() ?: appContext
                            TurfMeta.zza =
                                OAuthProvider(CredentialManagerImpl(context, 2.toByte()))
                        }
                        TurfMeta.zza
                    }
                return (provider.zza as zzaf).zza() as zzg
            }
            2 -> {
                return StartActivityFlexibleUpdateListener(activity)
            }
            else -> {
                return activity.factory
            }
        }
    }
}
