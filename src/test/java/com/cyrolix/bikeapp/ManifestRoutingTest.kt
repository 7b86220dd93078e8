/*
 * Checks the manifest's intent filters by asking the package manager which activity of this app
 * resolves each intent. Launcher, geo, GPX view and GPX share intents go to MainActivity; web and
 * custom-scheme links go to DeepLinkActivity.
 */
package com.cyrolix.bikeapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the system starts for the launcher and for outside links. */
@RunWith(RobolectricTestRunner::class)
class ManifestRoutingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * setPackage limits resolution to this app, so an intent that none of its filters match gives
     * null.
     */
    private fun target(intent: Intent): String? =
        context.packageManager.resolveActivity(intent.setPackage(context.packageName), 0)
            ?.activityInfo?.name

    /**
     * Adds BROWSABLE, as a link tapped in a browser carries it.
     */
    private fun view(uri: String, type: String? = null) =
        Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).apply {
            // Assigning data alone clears any type, so a given type is set together with the data.
            if (type == null) data = Uri.parse(uri) else setDataAndType(Uri.parse(uri), type)
        }

    @Test
    fun launcherGeoAndGpxOpenMainActivityAndLinksOpenDeepLinkActivity() {
        val main = "com.cyrolix.bikeapp.ui.main.MainActivity"
        val deepLink = "com.cyrolix.bikeapp.ui.activities.DeepLinkActivity"
        assertEquals(main, target(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)))
        assertEquals(main, target(view("geo:52.1,5.1")))
        // Built directly, without BROWSABLE, as a file manager opens a file.
        assertEquals(main, target(Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse("content://files/ride.gpx"), "application/gpx+xml")))
        assertEquals(main, target(Intent(Intent.ACTION_SEND).setType("application/gpx+xml")))

        assertEquals(deepLink, target(view("https://deeplink.example/competitions.php?c=1&u=2")))
        assertEquals(deepLink, target(view("http://deeplink.example/open-app.html")))
        assertEquals(deepLink, target(view("https://open.deeplink.example/leaderboards/7")))
        assertEquals(deepLink, target(view("ucapp://leaderboards/7")))
        // A host outside the deep-link filters resolves to no activity here.
        assertEquals(null, target(view("https://rides.example/other")))
    }
}
