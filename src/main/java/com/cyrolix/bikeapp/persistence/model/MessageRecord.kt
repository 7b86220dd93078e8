package com.cyrolix.bikeapp.persistence.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

/**
 * One in-app message as kept in the "messages" table: when it was created, shown from and valid
 * until, its read status and the screen it belongs to, with its content embedded. Missing from
 * the first commit; written from the message DAO's reads and its callers.
 */
@Entity(tableName = "messages")
data class MessageRecord(
    @PrimaryKey val id: String,
    val created: Instant,
    val displayFrom: Instant,
    val validUntil: Instant,
    val status: Int,
    val screen: String?,
    @Embedded val message: InAppMessage,
)
