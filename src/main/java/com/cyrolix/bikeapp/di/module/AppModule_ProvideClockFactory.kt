/*
 * A single Dagger Factory that decides what to provide from the integer classId fixed at
 * construction. Some of the provided values are read from the module it holds.
 */
package com.cyrolix.bikeapp.di.module

import android.content.res.Resources

import com.google.android.gms.gcm.zzm
import com.google.zxing.MultiFormatWriter
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils

import dagger.internal.Factory

import java.util.concurrent.ExecutorService

import kotlin.time.Clock

class AppModule_ProvideClockFactory(val module: zzm, private val classId: Int) : Factory<Any?> {
    /**
     * classId 0 and 1 return shared objects. classId 2 casts module.zzl to BikeApp, and classId 4
     * returns that app's resources. Any other id builds a new MultiFormatWriter on each call. A
     * failed cast throws ClassCastException.
     */
    override fun get(): Any? = when (classId) {
        0 -> Clock.System
        1 -> AnswersUtils

        2 -> module.zzl as BikeApp

        // The value of the Kotlin Lazy is computed on first access and reused on later calls.
        3 -> (module.zzav as Lazy<*>).value as ExecutorService

        4 -> {
            val resources: Resources = (module.zzl as BikeApp).resources
            resources
        }


        else -> MultiFormatWriter(9)
    } as Any
}
