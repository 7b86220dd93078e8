/*
 * Checks PlaceSearchFilter.filter on three places. Every word of the query must match the start of
 * some word of a place's labels or its type name, ignoring case and accents. A null query returns
 * the whole list in its order.
 */
package com.cyrolix.bikeapp.ui.places

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.model.Place
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceSearchFilterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Only the id, the two labels and the type vary; the location is the same for every place.
     */
    private fun place(id: Long, firstLabel: String?, secondLabel: String?, placeType: Int = 0) =
        Place(id, 0L, SimpleSerializableLocation(48.1, 16.3), null, firstLabel, secondLabel, placeType, null, null)

    @Test
    fun everyQueryWordMustMatchSomeWordOfThePlace() {
        val cafe = place(1, "Café Central", "Herrengasse 14")
        val station = place(2, "Central Station", null)
        val home = place(3, null, "Main Street 1", placeType = 1)
        val filter = PlaceSearchFilter(context)
        val all = listOf(cafe, station, home)

        // "cafe" matches "Café" without its accent and "herren" matches the start of
        // "Herrengasse". Both words must match, so the station is left out.
        assertEquals(listOf(cafe), filter.filter(all, "cafe herren"))
        assertEquals(listOf(cafe, station), filter.filter(all, "CENTR"))
        // The last word of the localized home label, lowercased, finds the type-1 place even
        // though neither of its labels contains that word.
        val homeWord = context.getString(R.string.place_type_home).split(" ").last().lowercase()
        assertEquals(listOf(home), filter.filter(all, homeWord))
        assertEquals(all, filter.filter(all, null))
    }
}
