package com.cyrolix.bikeapp.persistence.mapper

import com.cyrolix.bikeapp.api.backend.message.MessageWire
import com.cyrolix.bikeapp.core.utils.LocalDateTimeUtils
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.PollOption
import kotlinx.datetime.Instant

/**
 * The stored form of a message from the backend or a push, unread (status 0). Null when the id,
 * one of the three times or the content is missing, or a time can't be read (the backend's time format). The message type and
 * watermark are kept by their declaration order (0 MSG, 1 MSG_BUBBLE, 2 SURVEY_RADIOS,
 * 3 SURVEY_CHECKBOXES), as the message screens read them. Missing from the first commit (its
 * when-table MessageMapperKt$WhenMappings is there); written from its callers.
 */
fun MessageWire.toLocalModelOrNull(): MessageRecord? {
    val payload = payload ?: return null
    return MessageRecord(
        id = id ?: return null,
        created = created?.toInstantOrNull() ?: return null,
        displayFrom = displayFrom?.toInstantOrNull() ?: return null,
        validUntil = validUntil?.toInstantOrNull() ?: return null,
        status = 0,
        screen = screen,
        message = InAppMessage(
            title = payload.title,
            body = payload.body,
            imageUrl = payload.imageUrl,
            actionLabel = payload.actionLabel,
            actionUri = payload.actionUri,
            type = payload.type?.ordinal,
            watermark = payload.watermark?.ordinal,
            options = payload.options?.map { PollOption(it.value, it.label) },
        ),
    )
}

// The backend writes its times as LocalDateTimeUtils.CYCLE_NOW_FORMATTER (e.g. 2026-12-17T15:00:00.000+0000).
private fun String.toInstantOrNull(): Instant? =
    runCatching { Instant.fromEpochMilliseconds(LocalDateTimeUtils.parseZonedDateTime(this).toInstant().toEpochMilli()) }.getOrNull()
