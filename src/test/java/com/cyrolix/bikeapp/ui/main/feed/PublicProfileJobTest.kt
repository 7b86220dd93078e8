package com.cyrolix.bikeapp.ui.main.feed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J45: a signed-in rider (nickname and a ride set on the backend stand-in) taps the Guide's friends
 * link, types the start of the nickname into the user search, finds the rider and opens the public
 * profile, whose feed pages the rider's ride from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PublicProfileJobTest {
    @Test
    fun friendsLinkSearchesUsersByNickname() {
        val driver = StartPathDriver(null)
        val component = driver.app.component
        (component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInWithEmailAndPassword("velo@example.org", "secret")
        check(driver.aside { component.authCompletionCoordinator().complete("velo") } == AuthCompletionCoordinator.Result.Success)
        // The nickname goes to the stand-in as the app's PUT v3/auth/user would send it, but without
        // the app client's gzip request body, which the backend stand-in does not read yet.
        val token = driver.aside { ((component.provideAuthProvider.get() as AuthProvider).getIdToken() as Token).token }
        val put = Request.Builder().url(System.getProperty("cyclenow.baseUrl") + "v3/auth/user?idtoken=$token")
            .put("""{"nickname":"Velorider"}""".toRequestBody("application/json".toMediaType())).build()
        val ride = """{"name":"Morning loop","distanceInMeters":12000,"durationInSeconds":2400,
            "segments":[[{"lat":48.14,"lon":11.58},{"lat":48.15,"lon":11.60}]]}"""
        val upload = Request.Builder().url(System.getProperty("cyclenow.baseUrl") + "v4/tracks?idtoken=$token")
            .post(ride.toRequestBody("application/json".toMediaType())).build()
        driver.aside {
            OkHttpClient().newCall(put).execute().use { check(it.isSuccessful) }
            OkHttpClient().newCall(upload).execute().use { check(it.isSuccessful) }
        }
        val start = driver.launch()
        val main = start.get() as MainActivity
        val home = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.guideFragment
        driver.idle()
        main.findViewById<View>(R.id.friends_link)!!.performClick()
        driver.idle()

        typeInto(driver, main, "Velo")
        assertTrue(driver.waitUntil { "Velorider" in driver.visibleTexts(main) })

        // The found rider opens the public profile, whose feed pages the rider's ride. (Its header
        // waits on the stand-in's profile answer, which lacks the followers/following/events lists
        // the app reads.)
        driver.tap(main, "Velorider")
        val profile = fragments(main.supportFragmentManager).filterIsInstance<UserFragment>().single()
        val list = profile.requireView().requireViewById<RecyclerView>(R.id.list)
        val feed = (list.adapter as ConcatAdapter).adapters.filterIsInstance<FeedItemPagingDataAdapter>().single()
        assertTrue(driver.waitUntil { feed.snapshot().items.any { it is FeedItem.Track && it.title == "Morning loop" } })
        // Closing the screen ends its paging and profile work before the next app-start test.
        start.pause().stop().destroy()
        driver.idle()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Sets the text of the first editable Compose field on the activity's screen. */
    private fun typeInto(driver: StartPathDriver, main: MainActivity, text: String) {
        val field = checkNotNull(composeNodes(main.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }) { "no text field" }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        driver.idle()
    }
}
