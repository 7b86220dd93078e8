package com.cyrolix.bikeapp

import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * BikeApp as Android starts it: the system creates the manifest's content providers before
 * Application.onCreate (FirebaseInitProvider initializes the default Firebase app there), which
 * Robolectric leaves to the test. The start tests run the app through this class.
 */
class HostBikeApp : BikeApp() {
    override fun onCreate() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "$packageName.firebaseinitprovider")
        super.onCreate()
    }
}
