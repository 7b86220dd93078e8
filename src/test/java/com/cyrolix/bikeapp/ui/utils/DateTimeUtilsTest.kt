/*
 * Checks DateTimeUtils.parseIso against java.time Instant values. A timestamp without seconds and
 * one with an offset both parse to the expected epoch milliseconds, while a date-only string and
 * null give null.
 */
package com.cyrolix.bikeapp.ui.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilsTest {
    @Test
    fun parsesServerTimestampsWithAndWithoutSecondsAndOffsets() {
        assertEquals(Instant.parse("2020-01-02T10:15:00Z").toEpochMilli(), DateTimeUtils.parseIso("2020-01-02T10:15Z")!!.time)
        // 10:15:30 at +02:00 is 08:15:30 UTC.
        assertEquals(Instant.parse("2020-01-02T08:15:30Z").toEpochMilli(), DateTimeUtils.parseIso("2020-01-02T10:15:30+02:00")!!.time)
    }

    @Test
    fun malformedTimestampGivesNull() {
        assertNull(DateTimeUtils.parseIso("2020-01-02"))
        assertNull(DateTimeUtils.parseIso(null))
    }
}
