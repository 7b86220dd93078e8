package com.cyrolix.bikeapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.ui.intro.IntroActivity
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import androidx.navigation.NavDirections
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import tech.bralafen.navigation.base.SimpleLocation

/**
 * Runs the start path the way a new user meets it: the launcher intent, the intro, the sign-in
 * (the Firebase Auth stand-in), then the main screen. Used by StartPathTest and by the StartRun
 * command; both run under Robolectric with GraphicsMode NATIVE so screenshots show real drawing.
 */
class StartPathDriver(private val screenshotDir: File?) {
    val app: BikeApp = ApplicationProvider.getApplicationContext()
    val screens = mutableListOf<String>()
    private var shot = 0

    /** The launcher intent the system would send for this package. */
    fun launcherIntent(): Intent =
        requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }

    /** Starts MainActivity from the launcher; returns the activity it hands over to, or itself. */
    fun launch(intent: Intent = launcherIntent()): ActivityController<out Activity> =
        follow(start(MainActivity::class.java, intent))

    /** Creates the activity and, unless it finished in onCreate (Android then skips to onDestroy), shows it. */
    private fun start(type: Class<out Activity>, intent: Intent): ActivityController<out Activity> {
        val controller = Robolectric.buildActivity(type, intent).create()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        return controller
    }

    /** The next screen a finished or forwarding activity started, or the same one when it stays. */
    fun follow(controller: ActivityController<out Activity>): ActivityController<out Activity> {
        idle()
        val activity = controller.get()
        screenshot(activity)
        // An intent with no component (a permission request's system dialog) leaves the activity shown.
        val next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: return controller
        val target = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        return follow(start(target, next))
    }

    /**
     * Taps through the intro and the sign-in with the controls a new user would use (slide "next",
     * the consent box, "sign in anonymously", "skip" on the optional steps), until an activity that
     * is neither IntroActivity nor RequireLoginActivity is shown.
     */
    fun passIntroAndSignIn(start: ActivityController<out Activity>): ActivityController<out Activity> {
        var controller = start
        var steps = 0
        while (controller.get() is IntroActivity || controller.get() is RequireLoginActivity) {
            check(steps++ < 40) { "intro/sign-in did not finish; visible texts: ${texts(controller.get())}" }
            val activity = controller.get()
            // Controls may appear only after an animation (the intro artwork, loaded off the main
            // thread, runs before the sign-in sheet shows), so wait up to 20 s of app time for one,
            // letting background work run meanwhile, then (a loaded machine) up to 18 s more of real time.
            // The app may also move on by itself meanwhile (the sign-in finishing ends the intro).
            var node: SemanticsNode? = null
            for (wait in 0 until 400) {
                if (shadowOf(activity).peekNextStartedActivity() != null) break
                node = uncheckedConsent(activity) ?: labels.asSequence()
                    .mapNotNull { id -> clickable(activity, app.getString(id)) }.firstOrNull()
                if (node != null) break
                Thread.sleep(50)
                if (wait < 40) idle() else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            if (node == null && shadowOf(activity).peekNextStartedActivity() != null) {
                controller = follow(controller)
                continue
            }
            // The app's own answer (e.g. a toast after a failed sign-in) says why no control is left.
            checkNotNull(node) {
                "no control a new user would tap on ${activity.javaClass.simpleName} (finishing: ${activity.isFinishing}); visible texts: ${texts(activity)}; " +
                    "last toast: ${ShadowToast.getTextOfLatestToast()}"
            }
            val before = texts(activity)
            node.config[SemanticsActions.OnClick].action?.invoke()
            // Under load the step's background work may take a while: wait for the app to answer
            // the tap before tapping again (a consent box answers without changing the texts).
            for (wait in 0 until 60) {
                if (shadowOf(activity).peekNextStartedActivity() != null || texts(activity) != before) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            controller = follow(controller)
        }
        return controller
    }

    fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** Draws the window into a PNG under screenshotDir (when given) and remembers its path. */
    fun screenshot(activity: Activity) {
        val dir = screenshotDir ?: return
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        dir.mkdirs()
        val file = File(dir, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        screens += file.absolutePath
    }

    private val labels = listOf(
        R.string.button_anonymous_signin,
        R.string.intro_carousel_next,
        R.string.intro_notification_skip,
        R.string.intro_first_ride_planning_error_continue,
        R.string.continue_label,
        R.string.intro_route_preview_action,
        R.string.intro_finish_preview_action,
    )

    private fun nodes(activity: Activity): List<SemanticsNode> = composeNodes(activity.window.decorView)

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun clickable(activity: Activity, text: String) = nodes(activity).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    private fun uncheckedConsent(activity: Activity) = nodes(activity).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    }

    /** The texts Compose shows on the activity's windows. */
    fun visibleTexts(activity: Activity): List<String> = texts(activity)

    /** Turns the main looper until [condition] holds (background work answers in real time), up to 30 s. */
    fun waitUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
        return condition()
    }

    /** Runs [block] off the main thread while the main looper turns (its answers come there too). */
    fun <T> aside(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 60_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
        check(result.isCompleted) { "background work did not finish within 60 s" }
        return runBlocking { result.await() }
    }

    /** A returning guest: past the welcome, signed in anonymously, the account completed on the backend as [name]. */
    fun signInAsReturningGuest(name: String = "returning-guest") {
        signInAsGuest()
        val completion = aside { app.component.authCompletionCoordinator().complete(name) }
        check(completion == AuthCompletionCoordinator.Result.Success) { "account completion: $completion" }
    }

    /**
     * A returning guest (intro done, signed in anonymously, the account completed with the backend
     * stand-in as the sign-in does) opens MainActivity on [directions].
     */
    fun launchAsReturningGuest(directions: NavDirections): MainActivity {
        signInAsReturningGuest()
        val main = launch(MainActivity.buildOpenMainDirections(app, directions, true)).get() as MainActivity
        idle()
        return main
    }

    /** Selects the bottom tab [itemId] on [main]'s home screen and returns the home screen. */
    fun selectTab(main: MainActivity, itemId: Int): HomeFragment {
        val home = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = itemId
        idle()
        return home
    }

    /** Opens the bottom tab [itemId] on [main]'s home screen and returns the tab's screen. */
    inline fun <reified T : Fragment> openTab(main: MainActivity, itemId: Int): T =
        selectTab(main, itemId).childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().single()

    /** A guest: past the welcome, signed in anonymously, no account completed on the backend. */
    fun signInAsGuest() {
        (app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
    }

    /**
     * A guest (whose last known fix is [lastFix], when given) opens MainActivity from the launcher and
     * the bottom tab [itemId]; returns the home screen.
     */
    fun openTabAsGuest(itemId: Int, lastFix: SimpleLocation? = null): HomeFragment {
        signInAsGuest()
        lastFix?.let { (app.component.provideLocationPreferencesProvider.get() as LocationPreferences).setLastSensorLocation(it) }
        return selectTab(launch().get() as MainActivity, itemId)
    }
}

/** Taps the clickable Compose node that shows [text] on the activity's screen; fails when none does. */
fun StartPathDriver.tap(activity: Activity, text: String) {
    fun find() = composeNodes(activity.window.decorView).firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }
    // Content may come from a server answer or the database: wait up to 4 s of real time for it.
    var node: SemanticsNode? = null
    for (wait in 0 until 80) {
        node = find() ?: run { Thread.sleep(50); idle(); null }
        if (node != null) break
    }
    checkNotNull(node) { "nothing to tap shows $text" }
    node.config[SemanticsActions.OnClick].action?.invoke()
    idle()
}

/**
 * The shown views with an id on [activity]'s window that lie below the window's bottom edge outside
 * a scrolling container, each as "name@y" (empty when the screen's content is inside the window).
 */
fun viewsBelowWindow(activity: Activity): List<String> {
    val root = activity.window.decorView
    val below = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        val at = IntArray(2).also(view::getLocationInWindow)
        if (view.id != View.NO_ID && at[1] >= root.height) {
            below += runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") + "@${at[1]}"
        }
        val scrolls = view.canScrollVertically(1) || view.canScrollVertically(-1) || view is android.widget.ScrollView ||
            view is androidx.core.widget.NestedScrollView || view is androidx.recyclerview.widget.RecyclerView || view is android.widget.AbsListView
        if (view is ViewGroup && !scrolls) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return below
}

/**
 * Taps [view] as a user would: scrolled into sight, only once it is shown, wider and taller than 0
 * with its centre inside its window, and (a text control) showing a word; fails otherwise.
 */
fun tapShown(view: View) {
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}")
    val at = IntArray(2).also(view::getLocationInWindow)
    val window = view.rootView
    check(view.isShown && view.width > 0 && view.height > 0) { "$name is not shown or has no size (${view.width}x${view.height})" }
    check(at[0] + view.width / 2 in 0 until window.width && at[1] + view.height / 2 in 0 until window.height) {
        "$name lies outside its window at ${at[0]},${at[1]} (window ${window.width}x${window.height})"
    }
    check(view !is android.widget.TextView || view.text.isNotBlank()) { "$name shows no word" }
    view.performClick()
}

/** Every Compose semantics node shown under [windows] (an activity's or a dialog's decor view), in tree order. */
fun composeNodes(vararg windows: View): List<SemanticsNode> {
    val all = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        all += node
        node.children.forEach(::walk)
    }
    fun collect(view: View) {
        if (view is ViewRootForTest) walk(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    windows.forEach(::collect)
    return all
}
