package com.cyrolix.bikeapp.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HtmlTextTest {
    @Test
    fun serverHtmlBecomesStyledTextWithClickableLinks() {
        val linkStyle = SpanStyle(color = Color.Red)
        val text = htmlToAnnotatedString("Read <b>the</b> <a href=\"https://example.org/terms\">terms</a><br>", linkStyle)

        assertEquals("Read the terms", text.text)
        val link = text.getStringAnnotations(HYPERLINK_TAG, 0, text.length).single()
        assertEquals("https://example.org/terms", link.item)
        assertEquals("terms", text.text.substring(link.start, link.end))
        assertEquals(listOf("the"), text.spanStyles.filter { it.item.fontWeight == FontWeight.Bold }.map { text.text.substring(it.start, it.end) })
        assertEquals(listOf("terms"), text.spanStyles.filter { it.item == linkStyle }.map { text.text.substring(it.start, it.end) })
    }
}
