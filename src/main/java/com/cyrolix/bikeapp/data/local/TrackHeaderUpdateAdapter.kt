/*
 * Binds track header changes to Room UPDATE statements on the header table, and classId chooses
 * between two shapes: a feedback edit or a post-trip update. createQuery supplies the SQL and bind
 * fills its placeholders in the same order. On the way, enums, the image URL list and the bike
 * type are turned into text through TrackDao_Impl and TrackTypeConverters.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteStatement
import coil.util._Lifecycles
import com.cyrolix.bikeapp.pojos.UserFeedbackType
import kotlinx.serialization.json.Json

class TrackHeaderUpdateAdapter(trackDao: TrackDao_Impl, classId: Int) :
    _Lifecycles() {

    private val classId: Int = classId
    private val trackDao: TrackDao_Impl = trackDao

    /**
     * The value is cast to the type that classId expects, so passing the other type throws
     * ClassCastException.
     */
    override fun bind(statement: SQLiteStatement, `value`: Any) {
        when (classId) {
            0 -> {
                val value = `value` as TrackFeedbackUpdate
                // The id is bound twice: at 1 for SET id and at 7 for the WHERE clause.
                val _tmp: Long = value.id
                statement.bindLong(1, _tmp)
                val _tmpName: String? = value.name
                if (_tmpName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpName)
                }
                val _tmpDescription: String? = value.description
                if (_tmpDescription == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDescription)
                }
                // A null feedback is stored as NULL; otherwise the enum is stored as text.
                val _tmpFeedback: UserFeedbackType? = value.feedback
                if (_tmpFeedback == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(
                        4,
                        trackDao.__UserFeedbackType_enumToString(_tmpFeedback)
                    )
                }
                val _tmpImageUrls: List<String>? = value.imageUrls
                // A null list is stored as NULL rather than as an empty JSON array.
                val _tmpImageUrlsJson: String? =
                    if (_tmpImageUrls != null) {
                        Json.encodeToString(TrackTypeConverters.stringListSerializer, _tmpImageUrls)
                    } else {
                        null
                    }
                if (_tmpImageUrlsJson == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpImageUrlsJson)
                }
                // saveBikeType may return null, which is stored as NULL.
                val _tmpBikeType: String? = TrackTypeConverters.saveBikeType(value.bikeType)
                if (_tmpBikeType == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpBikeType)
                }
                statement.bindLong(7, _tmp)
            }

            else -> {
                val value = `value` as TrackPostTrip
                // The id is bound at 1 for SET id and again at 10 for the WHERE clause.
                val _tmp: Long = value.id
                statement.bindLong(1, _tmp)
                statement.bindLong(2, value.duration)
                statement.bindDouble(3, value.distance)
                statement.bindLong(4, value.startTimestamp)
                statement.bindLong(5, value.endTimestamp)
                statement.bindLong(6, value.trackHash)
                statement.bindText(
                    7,
                    trackDao.__TrackLabel_enumToString(value.trackLabel)
                )
                val _tmpMaxSpeed: Float? = value.maxSpeed
                if (_tmpMaxSpeed == null) {
                    statement.bindNull(8)
                } else {
                    // The Float is widened to double because the statement only binds double
                    // values.
                    statement.bindDouble(8, _tmpMaxSpeed.toDouble())
                }
                // status is always written as 1 by this update.
                statement.bindLong(9, 1L)
                statement.bindLong(10, _tmp)
            }
        }
    }

    /**
     * Placeholder order here must match the bind indices above: 7 placeholders for classId 0 and
     * 10 otherwise. OR ABORT makes SQLite abort the statement when a constraint is violated.
     */
    override fun createQuery(): String {
        return when (classId) {
            0 -> "UPDATE OR ABORT `header` SET `id` = ?,`name` = ?,`description` = ?,`feedback` = ?,`imageUrls` = ?,`bikeType` = ? WHERE `id` = ?"
            else -> "UPDATE OR ABORT `header` SET `id` = ?,`duration` = ?,`distance` = ?,`startTimestamp` = ?,`endTimestamp` = ?,`trackHash` = ?,`trackLabel` = ?,`maxSpeed` = ?,`status` = ? WHERE `id` = ?"
        }
    }
}
