/*
 * Returns a value chosen by classId from a no-argument function. The values include a default
 * HazeStyle, the current instant, set serializers, a HazeArea, a 50-entry LruCache, a configured
 * Gson, empty store field holders, a random UUID string, and constant Unit, empty-string or null
 * results. Apart from the constant cases, each invoke() builds a new value. The Gson case
 * registers two RuntimeTypeAdapterFactory instances, whose maps pair lowercase type labels with
 * subclasses in both directions, plus a separate ignore pair for UnSupported.
 */
package dev.chrisbanes.haze

import androidx.collection.LruCache
import androidx.compose.ui.graphics.Color

import com.google.gson.GsonBuilder
import com.cyrolix.bikeapp.ui.user.license.OssLibrary

import io.intercom.android.sdk.api.DeDuperStore
import io.intercom.android.sdk.api.ShutdownStore
import io.intercom.android.sdk.m5.home.data.HomeCards
import io.intercom.android.sdk.models.Ticket
import io.intercom.android.sdk.utilities.gson.RuntimeTypeAdapterFactory

import java.util.Locale
import java.util.UUID

import kotlin.time.InstantJvmKt

import kotlinx.serialization.internal.HashSetSerializer

/**
 * Implements () -> Any?, so the caller must cast the result to what its classId case produces.
 */
class `HazeStyleKt$$ExternalSyntheticLambda0`(@JvmField val classId: Byte) : () -> Any? {

    // Each classId selects which default value is produced.
    override fun invoke(): Any? {
        // Ids outside 0..28, including negative bytes, take the else branch and get a new random
        // UUID string on every call.
        return when (classId.toInt()) {
            0 -> {
                val blurredEdgeTreatment = HazeDefaults.blurredEdgeTreatment
                val color = Color.Unspecified
                // With Color.Unspecified the alpha scaling is skipped, so the tint is also
                // unspecified. A specified color would keep 70% of its alpha, so alpha 1.0 would
                // become 0.7.
                val tint = HazeTint(
                    if (color != Color.Unspecified) color.copy(alpha = color.alpha * 0.7f) else color
                )
                // The style carries the unspecified color and tint plus the fixed values 20.0f and
                // 16, so this default supplies no colors of its own.
                HazeStyle(color, tint, 20.0f, 16)
            }
            // Reads the system clock on every call, so each invoke() with classId 1 returns a new
            // reading.
            1 -> InstantJvmKt.systemClock.now()
            // These fourteen ids share one Unit result and produce no value.
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> Unit
            16 -> {
                val companion = OssLibrary.Companion
                // Cases 16 and 17 build identical serializers for a set of OssLibrary.License, and
                // each call creates a new instance.
                HashSetSerializer(OssLibrary.License.serializer(), 1.toByte())
            }
            17 -> {
                val companion = OssLibrary.Companion
                HashSetSerializer(OssLibrary.License.serializer(), 1.toByte())
            }
            18 -> Unit
            19 -> HazeArea()
            // Holds at most 50 entries. When a put would exceed that, LruCache evicts the least
            // recently used entry.
            20 -> LruCache<Any, Any>(50)
            21 -> {
                val builder = GsonBuilder()
                // Each put pair below links a lowercase label to one HomeCards subclass both ways.
                // For example, SPACES becomes spaces and maps to HomeSpacesData.
                val homeCardsFactory = RuntimeTypeAdapterFactory(HomeCards::class.java)
                // Locale.ROOT keeps lowercase() independent of the device language. Under a
                // Turkish locale, TICKET_LINKS would otherwise lowercase with a dotless i and no
                // longer match.
                val locale = Locale.ROOT
                val spacesLabel = "SPACES".lowercase(locale)
                val labelToSubtype = homeCardsFactory.labelToSubtype
                labelToSubtype.put(spacesLabel, HomeCards.HomeSpacesData::class.java)
                val subtypeToLabel = homeCardsFactory.subtypeToLabel
                subtypeToLabel.put(HomeCards.HomeSpacesData::class.java, spacesLabel)
                val newConversationLabel = "NEW_CONVERSATION".lowercase(locale)
                labelToSubtype.put(newConversationLabel, HomeCards.HomeNewConversationData::class.java)
                subtypeToLabel.put(HomeCards.HomeNewConversationData::class.java, newConversationLabel)
                val recentConversationLabel = "RECENT_CONVERSATION".lowercase(locale)
                labelToSubtype.put(recentConversationLabel, HomeCards.HomeRecentConversationData::class.java)
                subtypeToLabel.put(HomeCards.HomeRecentConversationData::class.java, recentConversationLabel)
                val helpCenterLabel = "HELP_CENTER".lowercase(locale)
                labelToSubtype.put(helpCenterLabel, HomeCards.HomeHelpCenterData::class.java)
                subtypeToLabel.put(HomeCards.HomeHelpCenterData::class.java, helpCenterLabel)
                val externalLinksLabel = "EXTERNAL_LINKS".lowercase(locale)
                labelToSubtype.put(externalLinksLabel, HomeCards.HomeExternalLinkData::class.java)
                subtypeToLabel.put(HomeCards.HomeExternalLinkData::class.java, externalLinksLabel)
                val messengerAppLabel = "MESSENGER_APP".lowercase(locale)
                labelToSubtype.put(messengerAppLabel, HomeCards.HomeMessengerAppData::class.java)
                subtypeToLabel.put(HomeCards.HomeMessengerAppData::class.java, messengerAppLabel)
                val recentTicketsLabel = "RECENT_TICKETS".lowercase(locale)
                labelToSubtype.put(recentTicketsLabel, HomeCards.HomeRecentTicketsData::class.java)
                subtypeToLabel.put(HomeCards.HomeRecentTicketsData::class.java, recentTicketsLabel)
                val ticketLinksLabel = "TICKET_LINKS".lowercase(locale)
                labelToSubtype.put(ticketLinksLabel, HomeCards.HomeTicketLinksData::class.java)
                subtypeToLabel.put(HomeCards.HomeTicketLinksData::class.java, ticketLinksLabel)
                // The UnSupported label is not lowercased, and it goes into the separate ignore
                // maps rather than the regular subtype maps.
                homeCardsFactory.labelToIgnoreSubtype.put("UnSupported", HomeCards.UnSupported::class.java)
                homeCardsFactory.subtypeToIgnoreLabel.put(HomeCards.UnSupported::class.java, "UnSupported")
                // registerTypeAdapterFactory returns the same builder, so the attribute factory
                // registered below lands on it too.
                val homeCardsBuilder = builder.registerTypeAdapterFactory(homeCardsFactory)
                val attributeFactory = RuntimeTypeAdapterFactory(Ticket.TicketAttribute::class.java)
                val stringLabel = "STRING".lowercase(locale)
                val attributeLabelToSubtype = attributeFactory.labelToSubtype
                // The labels string, integer, float and boolean all map to PrimitiveAttribute.
                // Each later subtypeToLabel put for that class replaces the earlier one, so the
                // reverse map ends with boolean.
                attributeLabelToSubtype.put(stringLabel, Ticket.TicketAttribute.PrimitiveAttribute::class.java)
                val attributeSubtypeToLabel = attributeFactory.subtypeToLabel
                attributeSubtypeToLabel.put(Ticket.TicketAttribute.PrimitiveAttribute::class.java, stringLabel)
                val integerLabel = "INTEGER".lowercase(locale)
                attributeLabelToSubtype.put(integerLabel, Ticket.TicketAttribute.PrimitiveAttribute::class.java)
                attributeSubtypeToLabel.put(Ticket.TicketAttribute.PrimitiveAttribute::class.java, integerLabel)
                val floatLabel = "FLOAT".lowercase(locale)
                attributeLabelToSubtype.put(floatLabel, Ticket.TicketAttribute.PrimitiveAttribute::class.java)
                attributeSubtypeToLabel.put(Ticket.TicketAttribute.PrimitiveAttribute::class.java, floatLabel)
                val booleanLabel = "BOOLEAN".lowercase(locale)
                attributeLabelToSubtype.put(booleanLabel, Ticket.TicketAttribute.PrimitiveAttribute::class.java)
                attributeSubtypeToLabel.put(Ticket.TicketAttribute.PrimitiveAttribute::class.java, booleanLabel)
                val listLabel = "LIST".lowercase(locale)
                attributeLabelToSubtype.put(listLabel, Ticket.TicketAttribute.ListAttribute::class.java)
                attributeSubtypeToLabel.put(Ticket.TicketAttribute.ListAttribute::class.java, listLabel)
                val dateTimeLabel = "DATETIME".lowercase(locale)
                attributeLabelToSubtype.put(dateTimeLabel, Ticket.TicketAttribute.DateTimeAttribute::class.java)
                attributeSubtypeToLabel.put(Ticket.TicketAttribute.DateTimeAttribute::class.java, dateTimeLabel)
                val filesLabel = "FILES".lowercase(locale)
                attributeLabelToSubtype.put(filesLabel, Ticket.TicketAttribute.FilesAttribute::class.java)
                attributeSubtypeToLabel.put(Ticket.TicketAttribute.FilesAttribute::class.java, filesLabel)
                attributeFactory.labelToIgnoreSubtype.put("UnSupported", Ticket.TicketAttribute.UnSupported::class.java)
                attributeFactory.subtypeToIgnoreLabel.put(Ticket.TicketAttribute.UnSupported::class.java, "UnSupported")
                // create() turns the builder into an immutable Gson, with both factories already
                // registered.
                val gson = homeCardsBuilder.registerTypeAdapterFactory(attributeFactory).create()
                gson
            }
            22 -> DeDuperStore.DeDuperFields()
            // All three fields of the shutdown holder start as null.
            23 -> ShutdownStore.ShutdownFields(null, null, null)
            24, 25, 26 -> ""
            // Null is a real result here, so callers using classId 27 must accept a null value.
            27 -> null
            28 -> Unit
            else -> UUID.randomUUID().toString()
        }
    }
}
