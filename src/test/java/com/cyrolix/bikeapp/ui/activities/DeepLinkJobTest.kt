/*
 * Starts DeepLinkActivity under Robolectric with a view intent for each sample link and inspects
 * the activity it starts next. For each link form, the test checks the resulting action and
 * extras; links it does not recognise start nothing.
 */
package com.cyrolix.bikeapp.ui.activities

import android.content.Intent
import android.net.Uri
import com.cyrolix.bikeapp.HostBikeApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Each link form becomes its MainActivity intent (or none). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class DeepLinkJobTest {
    /**
     * The activity is only created; the intent it started, or null when none, comes from its
     * shadow.
     */
    private fun open(link: String): Intent? {
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun linkFormsMapToTheirActions() {
        open("https://deeplink.example/competitions.php?c=12")!!.let {
            assertEquals("ACTION_DEEPLINK_COMPETITIONS_IF_SIGN_IN", it.action)
            assertEquals("12", it.getStringExtra("DEEPLINK_COMPETITION_ID"))
            // The competitions form also carries a user id extra set to BADDEEPLINK.
            assertEquals("BADDEEPLINK", it.getStringExtra("DEEPLINK_USER_ID"))
        }
        // The https form on the open-link host is the ucapp form with its first segment as authority.
        open("https://open.deeplink.example/challenge/42")!!.let {
            assertEquals("ACTION_DEEPLINK_CHALLENGE_DETAIL", it.action)
            assertEquals("42", it.getStringExtra("DEEPLINK_CHALLENGE_ID"))
        }
        assertEquals("ACTION_DEEPLINK_COMPETITIONS", open("ucapp://competitions")!!.action)
        // The open-link host with an empty path starts no activity.
        assertNull(open("https://open.deeplink.example/"))
        // A link on an unrelated host starts no activity either.
        assertNull(open("https://elsewhere.example/open-app"))
    }
}
