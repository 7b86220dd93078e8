/*
 * Performs one of four actions chosen by id, each using id1 and id2 as its two string arguments.
 * Id 0 reads one badge's syncedAt. Id 1 writes a semantics content description. Id 2 loads one
 * SavedPlan. Any other id loads a full BadgeEntity. The untyped input is cast to the type the
 * chosen branch needs, so passing the wrong kind of object throws ClassCastException. Every branch
 * that prepares a statement closes it in a finally block, whether reading succeeds or throws.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.data.model.SavedPlan
import androidx.room.util.getColumnIndexOrThrow

// id selects which of the shared actions this function performs
class BadgeDaoQuery(val id: Int, val id1: String, val id2: String) : Function1<Any, Any?> {
    override operator fun invoke(input: Any): Any? {
        when (id) {
            0 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT syncedAt FROM badges WHERE userId = ? AND badgeId = ?")
                try {
                    statement.bindText(1, id1)
                    statement.bindText(2, id2)
                    // Null is returned both when no row matches and when the stored syncedAt is
                    // NULL, so callers cannot tell these apart. If several rows match, only the
                    // first row stepped to is read.
                    return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            // The two strings are joined with a comma and a space, so "Gold" and "Level 2" become
            // "Gold, Level 2". The returned Unit only fills the Any? result.
            1 -> {
                (input as SemanticsPropertyReceiver).contentDescription = id1 + ", " + id2
                return Unit
            }
            2 -> {
                val connection = input as SQLiteConnection
                // id1 is bound as responseId and id2 as planId. LIMIT 1 means at most one row
                // comes back.
                val statement = connection.prepare("SELECT * FROM saved_plans WHERE responseId = ? AND planId = ? LIMIT 1")
                val plan: SavedPlan?
                try {
                    statement.bindText(1, id1)
                    statement.bindText(2, id2)
                    // Column positions are resolved by name before stepping, so a missing column
                    // throws here instead of reading the wrong column. The column order of SELECT
                    // * therefore does not matter.
                    val responseIdIndex = getColumnIndexOrThrow(statement, "responseId")
                    val planIdIndex = getColumnIndexOrThrow(statement, "planId")
                    val startIndex = getColumnIndexOrThrow(statement, "start")
                    val endIndex = getColumnIndexOrThrow(statement, "end")
                    val sustainabilityIndex = getColumnIndexOrThrow(statement, "sustainability")
                    val distanceMetersIndex = getColumnIndexOrThrow(statement, "distanceMeters")
                    val durationSecondsIndex = getColumnIndexOrThrow(statement, "durationSeconds")
                    val savedManuallyIndex = getColumnIndexOrThrow(statement, "savedManually")
                    val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                    if (statement.step()) {
                        // Unlike the badge branch, no isNull check is made for any of these
                        // columns before reading.
                        val responseId = statement.getText(responseIdIndex)
                        val planId = statement.getText(planIdIndex)
                        val start = statement.getText(startIndex)
                        val end = statement.getText(endIndex)
                        val sustainability = statement.getDouble(sustainabilityIndex)
                        val distanceMeters = statement.getDouble(distanceMetersIndex)
                        // Integer columns are read as 64-bit values and narrowed with toInt.
                        // savedManually is true for any non-zero value, such as 1 or -1, and false
                        // only for 0.
                        val durationSeconds = statement.getLong(durationSecondsIndex).toInt()
                        val savedManually = statement.getLong(savedManuallyIndex).toInt() != 0
                        val timestamp = statement.getLong(timestampIndex)
                        plan = SavedPlan(
                            responseId, planId, start, end, sustainability, distanceMeters,
                            durationSeconds, savedManually, timestamp
                        )
                    } else {
                        plan = null
                    }
                } finally {
                    statement.close()
                }
                // Null here means no row matched the pair of ids.
                return plan
            }
            else -> {
                val connection = input as SQLiteConnection
                // There is no LIMIT here, but only the first row returned is mapped, and any
                // further rows are ignored.
                val statement = connection.prepare("SELECT * FROM badges WHERE userId = ? AND badgeId = ?")
                val entity: BadgeEntity?
                try {
                    statement.bindText(1, id1)
                    statement.bindText(2, id2)
                    // All 21 column positions are resolved up front, so a schema missing any one
                    // of them fails before a row is read.
                    val userIdIndex = getColumnIndexOrThrow(statement, "userId")
                    val badgeIdIndex = getColumnIndexOrThrow(statement, "badgeId")
                    val badgeLevelIndex = getColumnIndexOrThrow(statement, "badgeLevel")
                    val currentValueIndex = getColumnIndexOrThrow(statement, "currentValue")
                    val nextLevelValueIndex = getColumnIndexOrThrow(statement, "nextLevelValue")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val callForActionIndex = getColumnIndexOrThrow(statement, "callForAction")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val achievementIndex = getColumnIndexOrThrow(statement, "achievement")
                    val partnershipLevelIndex = getColumnIndexOrThrow(statement, "partnershipLevel")
                    val logoUrlIndex = getColumnIndexOrThrow(statement, "logoURL")
                    val gearUrlIndex = getColumnIndexOrThrow(statement, "gearURL")
                    val partnerLogoUrlIndex = getColumnIndexOrThrow(statement, "partnerLogoURL")
                    val partnerWebIndex = getColumnIndexOrThrow(statement, "partnerWeb")
                    val priorityIndex = getColumnIndexOrThrow(statement, "priority")
                    val syncedAtIndex = getColumnIndexOrThrow(statement, "syncedAt")
                    val seenIndex = getColumnIndexOrThrow(statement, "seen")
                    val disciplineIdIndex = getColumnIndexOrThrow(statement, "disciplineId")
                    val modeOfTransportIndex = getColumnIndexOrThrow(statement, "modeOfTransport")
                    val modesOfTransportIndex = getColumnIndexOrThrow(statement, "modesOfTransport")
                    val disciplineDescriptionIndex = getColumnIndexOrThrow(statement, "disciplineDescription")
                    if (statement.step()) {
                        val userId = statement.getText(userIdIndex)
                        val badgeId = statement.getText(badgeIdIndex)
                        val badgeLevel = statement.getLong(badgeLevelIndex).toInt()
                        val currentValue = statement.getLong(currentValueIndex).toInt()
                        val nextLevelValue = statement.getLong(nextLevelValueIndex).toInt()
                        // Text columns are guarded with isNull and become Kotlin null. The integer
                        // columns, such as badgeLevel and partnershipLevel, are read directly
                        // without that check.
                        val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        val callForAction =
                            if (statement.isNull(callForActionIndex)) null else statement.getText(callForActionIndex)
                        val description =
                            if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                        val achievement =
                            if (statement.isNull(achievementIndex)) null else statement.getText(achievementIndex)
                        val partnershipLevel = statement.getLong(partnershipLevelIndex).toInt()
                        val logoUrl = if (statement.isNull(logoUrlIndex)) null else statement.getText(logoUrlIndex)
                        val gearUrl = if (statement.isNull(gearUrlIndex)) null else statement.getText(gearUrlIndex)
                        val partnerLogoUrl =
                            if (statement.isNull(partnerLogoUrlIndex)) null else statement.getText(partnerLogoUrlIndex)
                        val partnerWeb =
                            if (statement.isNull(partnerWebIndex)) null else statement.getText(partnerWebIndex)
                        val priority = statement.getLong(priorityIndex).toInt()
                        val syncedAt = statement.getLong(syncedAtIndex)
                        // seen follows the same rule as savedManually: 0 gives false and any other
                        // value gives true.
                        val seen = statement.getLong(seenIndex).toInt() != 0
                        // Discipline is null only when all four of its columns are NULL. If any
                        // one holds a value, a Discipline is built with the others left null. For
                        // example, a row with only modeOfTransport set gives Discipline(null, that
                        // value, restoreBikeTypes(null), null).
                        val discipline: Discipline?
                        if (statement.isNull(disciplineIdIndex) && statement.isNull(modeOfTransportIndex) &&
                            statement.isNull(modesOfTransportIndex) && statement.isNull(disciplineDescriptionIndex)
                        ) {
                            discipline = null
                        } else {
                            val disciplineId =
                                if (statement.isNull(disciplineIdIndex)) null else statement.getText(disciplineIdIndex)
                            val modeOfTransport =
                                if (statement.isNull(modeOfTransportIndex)) null
                                else statement.getText(modeOfTransportIndex)
                            // The stored modesOfTransport text, or null for a NULL column, goes
                            // through DataTypeConverters.restoreBikeTypes. Whatever it returns
                            // becomes the Discipline's third argument.
                            val modesOfTransport = DataTypeConverters.restoreBikeTypes(
                                if (statement.isNull(modesOfTransportIndex)) null
                                else statement.getText(modesOfTransportIndex)
                            )
                            val disciplineDescription =
                                if (statement.isNull(disciplineDescriptionIndex)) null
                                else statement.getText(disciplineDescriptionIndex)
                            discipline = Discipline(disciplineId, modeOfTransport, modesOfTransport, disciplineDescription)
                        }
                        // Arguments are positional and must match the BadgeEntity constructor
                        // order. Note that discipline sits between partnerWeb and priority, which
                        // differs from the column order read above.
                        entity = BadgeEntity(
                            userId, badgeId, badgeLevel, currentValue, nextLevelValue, name, callForAction,
                            description, achievement, partnershipLevel, logoUrl, gearUrl, partnerLogoUrl,
                            partnerWeb, discipline, priority, syncedAt, seen
                        )
                    } else {
                        entity = null
                    }
                } finally {
                    // The statement is closed even when a column lookup or a read throws, so no
                    // prepared statement is left open on the connection.
                    statement.close()
                }
                return entity
            }
        }
    }
}
