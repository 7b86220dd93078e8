@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.time.Instant

/**
 * Competition data model class
 *
 * @property id Internal, unique ID of the competition
 * @property title Public title of the competition
 * @property shortcut Public shortcut of the competition
 * @property webURL URL to the competition information page
 * @property info Textual information about the competition
 * @property signupPageURL If available, external signup page for the competition
 * @property logoURL The URL of the competition's logo
 * @property competitionStart Start of the enrollment period until the end of the competition period.
 *   If not set, there is no specific period for the competition (permanent competition)
 * @property competitionEnd End of the enrollment and competition periods.
 *   If not set, there is no specific period for the competition (permanent competition)
 * @property joined Whether the user joined this competition
 */
@Entity(tableName = "competitions")
data class Competition(
    @PrimaryKey val id: String,
    val title: String?,
    val shortcut: String?,
    val webURL: String?,
    val info: String?,
    val signupPageURL: String?,
    val logoURL: String?,
    val competitionStart: Instant?,
    val competitionEnd: Instant?,
    val joined: Boolean,
)
