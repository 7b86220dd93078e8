/*
 * Writes one TrackHeader as a row of the `header` table through a Room insert adapter. classType
 * picks the query text, with INSERT OR REPLACE for 0 and INSERT OR IGNORE for any other value.
 * bind then fills the 30 placeholders in the same order as the query's column list. Collections
 * and the bounding box become JSON text, enums become strings through the DAO's helpers, the
 * boolean becomes an integer, and geojson becomes bytes through TrackTypeConverters. Small private
 * extensions bind SQL NULL for absent values.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.api.backend.BoundingBox
import com.cyrolix.bikeapp.data.model.track.TrackHeader
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

// Adapter class to handle insertion of TrackHeader objects into the database.
// classType 0 replaces an existing row, any other value ignores the conflicting insert.
internal class TrackHeaderInsertAdapter(
    private val trackHeaderDao: TrackDao_Impl,
    private val classType: Int
) : EntityInsertAdapter<TrackHeader>() {

    // Defines the SQL statement to use based on class type for insertion
    override fun createQuery(): String =
        if (classType == 0) {
            "INSERT OR REPLACE INTO `header` (`status`,`origin`,`destination`,`duration`,`distance`,`startTimestamp`,`endTimestamp`,`remoteAnonTrackId`,`remoteAuthTrackId`,`trackHash`,`competitions`,`gamePoints`,`funFacts`,`elevationProfile`,`trackLabel`,`averageSpeed`,`maxSpeed`,`elevationGain`,`bikeType`,`name`,`description`,`feedback`,`staticImageUrl`,`imageUrls`,`processing`,`updatedAt`,`geojson`,`boundingBox`,`elevations`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        } else {
            "INSERT OR IGNORE INTO `header` (`status`,`origin`,`destination`,`duration`,`distance`,`startTimestamp`,`endTimestamp`,`remoteAnonTrackId`,`remoteAuthTrackId`,`trackHash`,`competitions`,`gamePoints`,`funFacts`,`elevationProfile`,`trackLabel`,`averageSpeed`,`maxSpeed`,`elevationGain`,`bikeType`,`name`,`description`,`feedback`,`staticImageUrl`,`imageUrls`,`processing`,`updatedAt`,`geojson`,`boundingBox`,`elevations`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        }

    // Binds the TrackHeader data to the SQL statement
    override fun bind(statement: SQLiteStatement, entity: TrackHeader) {
        // Both branches bind the same values at the same indices, and what happens on a conflict
        // comes only from the query chosen in createQuery. A new column must therefore go into
        // both query strings and both branches at the same position.
        if (classType == 0) {
            // Each index matches the column's position in the query, so status, the first listed
            // column, takes parameter 1.
            statement.bindLong(1, entity.status)
            // Nullable strings are checked inline here so that NULL is bound instead of passing
            // null to bindText; the other branch does the same through bindStringOrNull.
            if (entity.origin == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, entity.origin)
            }
            if (entity.destination == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, entity.destination)
            }
            statement.bindLong(4, entity.duration)
            statement.bindDouble(5, entity.distance)
            statement.bindLong(6, entity.startTimestamp)
            statement.bindLong(7, entity.endTimestamp)
            if (entity.remoteAnonTrackId == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, entity.remoteAnonTrackId)
            }
            if (entity.remoteAuthTrackId == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, entity.remoteAuthTrackId)
            }
            statement.bindLong(10, entity.trackHash)
            // Each collection is encoded as JSON text with its own serializer. A null collection
            // becomes SQL NULL, while an empty collection is still written as JSON text.
            statement.bindStringOrNull(11, entity.competitions?.let { toJsonHelper(it, TrackTypeConverters.stringSetSerializer) })
            statement.bindStringOrNull(12, entity.gamePoints?.let { toJsonHelper(it, TrackTypeConverters.gamePointListSerializer) })
            statement.bindStringOrNull(13, entity.funFacts?.let { toJsonHelper(it, TrackTypeConverters.funFactListSerializer) })
            statement.bindStringOrNull(14, entity.elevationProfile?.let { toJsonHelper(it, TrackTypeConverters.elevationProfileSerializer) })
            // trackLabel is bound with bindText and no null check, so it is always stored as the
            // string from the DAO's enum helper.
            statement.bindText(15, trackHeaderDao.__TrackLabel_enumToString(entity.trackLabel))
            // The Float speeds are widened to Double before binding, and an absent speed is stored
            // as NULL.
            statement.bindNullableDouble(16, entity.averageSpeed)
            statement.bindNullableDouble(17, entity.maxSpeed)
            statement.bindNullableLong(18, entity.elevationGain)
            statement.bindStringOrNull(19, TrackTypeConverters.saveBikeType(entity.bikeType))
            statement.bindStringOrNull(20, entity.name)
            statement.bindStringOrNull(21, entity.description)
            // Only a feedback value that is present is converted to its enum string, and a missing
            // one is stored as NULL.
            statement.bindStringOrNull(22, entity.feedback?.let { trackHeaderDao.__UserFeedbackType_enumToString(it) })
            statement.bindStringOrNull(23, entity.staticImageUrl)
            statement.bindStringOrNull(24, entity.imageUrls?.let { toJsonHelper(it, TrackTypeConverters.stringListSerializer) })
            // The boolean is stored as an integer: true becomes 1 and false becomes 0.
            val processingValue = if (entity.processing) 1 else 0
            statement.bindLong(25, processingValue.toLong())
            statement.bindLong(26, entity.updatedAt)
            // saveMapMatchedData turns geojson into bytes that are bound as a BLOB, or NULL when
            // the converter returns null.
            statement.bindNullableByteArray(27, TrackTypeConverters.saveMapMatchedData(entity.geojson))
            // The bounding box is stored as JSON text using the serializer from BoundingBox's
            // companion.
            statement.bindStringOrNull(28, entity.boundingBox?.let { toJsonHelper(it, BoundingBox.Companion.serializer()) })
            statement.bindStringOrNull(29, entity.elevations)
            // The id fills the last placeholder, which the query wraps in nullif(?, 0). An id of 0
            // therefore reaches the id column as NULL, and any other id, such as 42, is stored
            // unchanged.
            statement.bindLong(30, entity.id)
        } else {
            // The bindings match the branch above, but nullable strings go through
            // bindStringOrNull instead of inline checks.
            statement.bindLong(1, entity.status)
            statement.bindStringOrNull(2, entity.origin)
            statement.bindStringOrNull(3, entity.destination)
            statement.bindLong(4, entity.duration)
            statement.bindDouble(5, entity.distance)
            statement.bindLong(6, entity.startTimestamp)
            statement.bindLong(7, entity.endTimestamp)
            statement.bindStringOrNull(8, entity.remoteAnonTrackId)
            statement.bindStringOrNull(9, entity.remoteAuthTrackId)
            statement.bindLong(10, entity.trackHash)
            statement.bindStringOrNull(11, entity.competitions?.let { toJsonHelper(it, TrackTypeConverters.stringSetSerializer) })
            statement.bindStringOrNull(12, entity.gamePoints?.let { toJsonHelper(it, TrackTypeConverters.gamePointListSerializer) })
            statement.bindStringOrNull(13, entity.funFacts?.let { toJsonHelper(it, TrackTypeConverters.funFactListSerializer) })
            statement.bindStringOrNull(14, entity.elevationProfile?.let { toJsonHelper(it, TrackTypeConverters.elevationProfileSerializer) })
            statement.bindText(15, trackHeaderDao.__TrackLabel_enumToString(entity.trackLabel))
            statement.bindNullableDouble(16, entity.averageSpeed)
            statement.bindNullableDouble(17, entity.maxSpeed)
            statement.bindNullableLong(18, entity.elevationGain)
            statement.bindStringOrNull(19, TrackTypeConverters.saveBikeType(entity.bikeType))
            statement.bindStringOrNull(20, entity.name)
            statement.bindStringOrNull(21, entity.description)
            statement.bindStringOrNull(22, entity.feedback?.let { trackHeaderDao.__UserFeedbackType_enumToString(it) })
            statement.bindStringOrNull(23, entity.staticImageUrl)
            statement.bindStringOrNull(24, entity.imageUrls?.let { toJsonHelper(it, TrackTypeConverters.stringListSerializer) })
            val processingValue = if (entity.processing) 1 else 0
            statement.bindLong(25, processingValue.toLong())
            statement.bindLong(26, entity.updatedAt)
            statement.bindNullableByteArray(27, TrackTypeConverters.saveMapMatchedData(entity.geojson))
            statement.bindStringOrNull(28, entity.boundingBox?.let { toJsonHelper(it, BoundingBox.Companion.serializer()) })
            statement.bindStringOrNull(29, entity.elevations)
            statement.bindLong(30, entity.id)
        }
    }

}

// Binds the text, or NULL when it is missing
private fun SQLiteStatement.bindStringOrNull(index: Int, value: String?) {
    // A missing value is bound as SQL NULL instead of text, so readers can tell an absent field
    // apart from a stored string.
    if (value == null) {
        bindNull(index)
    } else {
        bindText(index, value)
    }
}

/**
 * Binds a Float as REAL after widening it to Double, or NULL. Widening keeps the float's binary
 * value, so 0.1f is stored as about 0.10000000149011612 and not exactly 0.1.
 */
private fun SQLiteStatement.bindNullableDouble(index: Int, value: Float?) {
    if (value == null) {
        bindNull(index)
    } else {
        bindDouble(index, value.toDouble())
    }
}

/**
 * Binds an Int widened to Long, or NULL, and widening never changes the number; for example -5
 * stays -5.
 */
private fun SQLiteStatement.bindNullableLong(index: Int, value: Int?) {
    if (value == null) {
        bindNull(index)
    } else {
        bindLong(index, value.toLong())
    }
}

/**
 * Binds the byte array as a BLOB, or NULL when there is no array.
 */
private fun SQLiteStatement.bindNullableByteArray(index: Int, value: ByteArray?) {
    if (value == null) {
        bindNull(index)
    } else {
        // bindBlob receives the array returned by the converter.
        bindBlob(index, value)
    }
}

// Serializes the value to a JSON string with the given serializer
private fun <T> toJsonHelper(value: T, serializer: SerializationStrategy<T>): String =
    Json.Default.encodeToString(serializer, value)
