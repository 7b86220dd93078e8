package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The units the ride and planner screens format with: a saved choice wins, else the country decides. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class UiPreferencesTest {
    @Test
    fun unitsFollowTheSavedChoiceElseTheCountry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val shared = context.getSharedPreferences("ui", Context.MODE_PRIVATE)
        val ui = UiPreferences(shared, context)

        // nothing saved: a US locale reads miles, and the energy default resource ("kcal") is kept
        assertEquals(UiPreferences.Distance.IMPERIAL, ui.distanceUnit)
        assertEquals(UiPreferences.Energy.KCAL, ui.energyUnit)

        shared.edit().putString(ui.distanceUnitKey, "metric").putString(ui.energyUnitKey, "nonsense").commit()
        assertEquals(UiPreferences.Distance.METRIC, ui.distanceUnit)
        assertEquals(UiPreferences.Energy.KJ, ui.energyUnit)
    }
}
