/*
 * Serializable snapshot of a transfer: an id, a three-state status and up to three timestamps,
 * each encoded and decoded through InstantCycleNowSerializer. Only createdAt is required;
 * startedAt and finishedAt default to null when absent.
 */
package com.cyrolix.bikeapp.api.backend.account

import com.cyrolix.bikeapp.core.utils.InstantCycleNowSerializer
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class TransferStatus(
    val id: String,
    val status: Status,
    @Serializable(InstantCycleNowSerializer::class)
    val createdAt: Instant,
    @Serializable(InstantCycleNowSerializer::class)
    val startedAt: Instant? = null,
    @Serializable(InstantCycleNowSerializer::class)
    val finishedAt: Instant? = null,
) {
    /**
     * kotlinx.serialization encodes these constants by name unless told otherwise, so renaming one
     * changes the serialized form.
     */
    enum class Status {
        IN_PROGRESS, TRANSFERRED, FAILED
    }
}
