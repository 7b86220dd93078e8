package com.cyrolix.bikeapp

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import org.robolectric.Shadows.shadowOf

/**
 * A fresh Firebase app with the component registrars Remote Config needs. Library manifests are
 * not merged under Robolectric, so they are declared the way their manifests declare them.
 */
fun initFirebaseForRemoteConfig(context: Context) {
    shadowOf(context.packageManager).addOrUpdateService(
        ServiceInfo().apply {
            packageName = context.packageName
            name = ComponentDiscoveryService::class.java.name
            metaData = Bundle().apply {
                for (registrar in listOf(
                    "com.google.firebase.remoteconfig.RemoteConfigRegistrar",
                    "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.abt.component.AbtRegistrar",
                    "com.google.firebase.FirebaseCommonKtxRegistrar",
                )) putString("com.google.firebase.components:$registrar", "com.google.firebase.components.ComponentRegistrar")
            }
        },
    )
    FirebaseApp.getApps(context).forEach { it.delete() }
    FirebaseApp.initializeApp(
        context,
        FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build(),
    )
}
