package com.cyrolix.bikeapp

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app in its host as a new user would, from the launcher
 * through the intro and sign-in to the main screen, saving a PNG of each screen under
 * target/start-screens and printing where. Not named *Test, so `mvn test` leaves it out; run it
 * with `mvn -B -o test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostBikeApp::class)
class StartRun {
    @Test
    fun run() {
        val dir = File("target/start-screens").absoluteFile
        dir.deleteRecursively()
        val driver = StartPathDriver(dir)
        try {
            val intro = driver.passIntroAndSignIn(driver.launch(), enter = false)
            println("the intro hands over to ${shadowOf(intro.get()).peekNextStartedActivity()}")
            val main = try {
                driver.follow(intro)
            } catch (e: Exception) {
                // Where the hand-over stops (README "Start"); the user then opens the app again.
                println("the hand-over stops: $e")
                driver.launch()
            }.get()
            println("start path reached ${main.javaClass.name}")
        } finally {
            // The screens reached so far, also when the path stops on the way.
            driver.screens.forEach { println("screenshot: $it") }
        }
    }
}
