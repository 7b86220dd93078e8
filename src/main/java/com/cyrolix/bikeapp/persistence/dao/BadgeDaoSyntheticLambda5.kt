/*
 * Runs one of five bodies chosen by classId, all driven by the two captured strings. Branches 0, 2
 * and 3 prepare a query on the passed SQLite connection and bind the strings as parameters 1 and
 * 2. They read only the first result row, close the statement in a finally block, and return null
 * when no row matches. Those branches return a synced-at time, a SavedPlan or a BadgeEntity.
 * Branch 1 and the default branch instead set a semantics content description from the two
 * strings, joined with a comma and with a space respectively.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.common.io.Files
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.data.model.SavedPlan

/**
 * The two strings are query parameters for branches 0 and 3 (user and badge), for branch 2
 * (response and plan), and the two text parts for the description branches. Any classId outside 0
 * to 3 takes the default branch.
 */
public class BadgeDaoSyntheticLambda5(
  public val `$userId`: String,
  public val `$badgeId`: String,
  public val classId: Byte,
) : Function1<Any?, Any?> {
  public override fun invoke(p0: Any?): Any? {
    when (classId.toInt()) {
      0 -> {
        val _connection: SQLiteConnection = p0 as SQLiteConnection
        // Returns null both when no row matches and when syncedAt is NULL, so callers cannot tell
        // these cases apart. If several rows match, only the first one is read.
        val _sql: String = "SELECT syncedAt FROM badges WHERE userId = ? AND badgeId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, `$userId`)
          _argIndex = 2
          _stmt.bindText(_argIndex, `$badgeId`)
          val _result: Long?
          if (_stmt.step()) {
            val _tmp: Long?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      1 -> {
        (p0 as SemanticsPropertyReceiver).contentDescription = `$userId` + ", " + `$badgeId`
        return Unit
      }
      2 -> {
        val _connection: SQLiteConnection = p0 as SQLiteConnection
        // LIMIT 1 keeps the result to the single row that the one step below reads.
        val _sql: String = "SELECT * FROM saved_plans WHERE responseId = ? AND planId = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.bindText(1, `$userId`)
          _stmt.bindText(2, `$badgeId`)
          // Column positions are looked up by name once, before stepping, so the SELECT * result
          // is read correctly whatever the table's column order. A missing column fails here
          // before any row is read.
          val _columnIndexOfResponseId: Int = Files.getColumnIndexOrThrow(_stmt, "responseId")
          val _columnIndexOfPlanId: Int = Files.getColumnIndexOrThrow(_stmt, "planId")
          val _columnIndexOfStart: Int = Files.getColumnIndexOrThrow(_stmt, "start")
          val _columnIndexOfEnd: Int = Files.getColumnIndexOrThrow(_stmt, "end")
          val _columnIndexOfSustainability: Int = Files.getColumnIndexOrThrow(_stmt, "sustainability")
          val _columnIndexOfDistanceMeters: Int = Files.getColumnIndexOrThrow(_stmt, "distanceMeters")
          val _columnIndexOfDurationSeconds: Int = Files.getColumnIndexOrThrow(_stmt, "durationSeconds")
          val _columnIndexOfSavedManually: Int = Files.getColumnIndexOrThrow(_stmt, "savedManually")
          val _columnIndexOfTimestamp: Int = Files.getColumnIndexOrThrow(_stmt, "timestamp")
          val _result: SavedPlan?
          if (_stmt.step()) {
            val _tmpResponseId: String = _stmt.getText(_columnIndexOfResponseId)
            val _tmpPlanId: String = _stmt.getText(_columnIndexOfPlanId)
            val _tmpStart: String = _stmt.getText(_columnIndexOfStart)
            val _tmpEnd: String = _stmt.getText(_columnIndexOfEnd)
            val _tmpSustainability: Double = _stmt.getDouble(_columnIndexOfSustainability)
            val _tmpDistanceMeters: Double = _stmt.getDouble(_columnIndexOfDistanceMeters)
            // Integer columns come back as Long and are narrowed to Int, so values outside Int
            // range wrap.
            val _tmpDurationSeconds: Int = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
            // Any non-zero stored value reads as true, and only 0 reads as false.
            val _tmpSavedManually: Boolean = _stmt.getLong(_columnIndexOfSavedManually).toInt() != 0
            val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
            _result = SavedPlan(_tmpResponseId, _tmpPlanId, _tmpStart, _tmpEnd, _tmpSustainability,
                _tmpDistanceMeters, _tmpDurationSeconds, _tmpSavedManually, _tmpTimestamp)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      3 -> {
        val _connection: SQLiteConnection = p0 as SQLiteConnection
        // There is no LIMIT here. If several rows match, only the first stepped row becomes the
        // result.
        val _sql: String = "SELECT * FROM badges WHERE userId = ? AND badgeId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, `$userId`)
          _argIndex = 2
          _stmt.bindText(_argIndex, `$badgeId`)
          val _columnIndexOfUserId: Int = Files.getColumnIndexOrThrow(_stmt, "userId")
          val _columnIndexOfBadgeId: Int = Files.getColumnIndexOrThrow(_stmt, "badgeId")
          val _columnIndexOfBadgeLevel: Int = Files.getColumnIndexOrThrow(_stmt, "badgeLevel")
          val _columnIndexOfCurrentValue: Int = Files.getColumnIndexOrThrow(_stmt, "currentValue")
          val _columnIndexOfNextLevelValue: Int = Files.getColumnIndexOrThrow(_stmt, "nextLevelValue")
          val _columnIndexOfName: Int = Files.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfCallForAction: Int = Files.getColumnIndexOrThrow(_stmt, "callForAction")
          val _columnIndexOfDescription: Int = Files.getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfAchievement: Int = Files.getColumnIndexOrThrow(_stmt, "achievement")
          val _columnIndexOfPartnershipLevel: Int = Files.getColumnIndexOrThrow(_stmt, "partnershipLevel")
          val _columnIndexOfLogoURL: Int = Files.getColumnIndexOrThrow(_stmt, "logoURL")
          val _columnIndexOfGearURL: Int = Files.getColumnIndexOrThrow(_stmt, "gearURL")
          val _columnIndexOfPartnerLogoURL: Int = Files.getColumnIndexOrThrow(_stmt, "partnerLogoURL")
          val _columnIndexOfPartnerWeb: Int = Files.getColumnIndexOrThrow(_stmt, "partnerWeb")
          val _columnIndexOfPriority: Int = Files.getColumnIndexOrThrow(_stmt, "priority")
          val _columnIndexOfSyncedAt: Int = Files.getColumnIndexOrThrow(_stmt, "syncedAt")
          val _columnIndexOfSeen: Int = Files.getColumnIndexOrThrow(_stmt, "seen")
          val _columnIndexOfDiscipline: Int = Files.getColumnIndexOrThrow(_stmt, "disciplineId")
          val _columnIndexOfModePath: Int = Files.getColumnIndexOrThrow(_stmt, "modeOfTransport")
          val _columnIndexOfModesOfTransport: Int = Files.getColumnIndexOrThrow(_stmt, "modesOfTransport")
          val _columnIndexOfDisciplineDescription: Int = Files.getColumnIndexOrThrow(_stmt, "disciplineDescription")
          val _result: BadgeEntity?
          if (_stmt.step()) {
            val _tmpUserId: String
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
            val _tmpBadgeId: String
            _tmpBadgeId = _stmt.getText(_columnIndexOfBadgeId)
            val _tmpBadgeLevel: Int
            _tmpBadgeLevel = _stmt.getLong(_columnIndexOfBadgeLevel).toInt()
            val _tmpCurrentValue: Int
            _tmpCurrentValue = _stmt.getLong(_columnIndexOfCurrentValue).toInt()
            val _tmpNextLevelValue: Int
            _tmpNextLevelValue = _stmt.getLong(_columnIndexOfNextLevelValue).toInt()
            // Each nullable text column is checked with isNull before it is read, so SQL NULL
            // becomes Kotlin null rather than being read as text.
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpCallForAction: String?
            if (_stmt.isNull(_columnIndexOfCallForAction)) {
              _tmpCallForAction = null
            } else {
              _tmpCallForAction = _stmt.getText(_columnIndexOfCallForAction)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpAchievement: String?
            if (_stmt.isNull(_columnIndexOfAchievement)) {
              _tmpAchievement = null
            } else {
              _tmpAchievement = _stmt.getText(_columnIndexOfAchievement)
            }
            val _tmpPartnershipLevel: Int
            _tmpPartnershipLevel = _stmt.getLong(_columnIndexOfPartnershipLevel).toInt()
            val _tmpLogoURL: String?
            if (_stmt.isNull(_columnIndexOfLogoURL)) {
              _tmpLogoURL = null
            } else {
              _tmpLogoURL = _stmt.getText(_columnIndexOfLogoURL)
            }
            val _tmpGearURL: String?
            if (_stmt.isNull(_columnIndexOfGearURL)) {
              _tmpGearURL = null
            } else {
              _tmpGearURL = _stmt.getText(_columnIndexOfGearURL)
            }
            val _tmpPartnerLogoURL: String?
            if (_stmt.isNull(_columnIndexOfPartnerLogoURL)) {
              _tmpPartnerLogoURL = null
            } else {
              _tmpPartnerLogoURL = _stmt.getText(_columnIndexOfPartnerLogoURL)
            }
            val _tmpPartnerWeb: String?
            if (_stmt.isNull(_columnIndexOfPartnerWeb)) {
              _tmpPartnerWeb = null
            } else {
              _tmpPartnerWeb = _stmt.getText(_columnIndexOfPartnerWeb)
            }
            val _tmpPriority: Int
            _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
            val _tmpSyncedAt: Long
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
            val _tmpSeen: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfSeen).toInt()
            // Stored as an integer flag. Any non-zero value means seen.
            _tmpSeen = _tmp != 0
            val _tmpDiscipline: Discipline?
            val _tmp_1: Boolean
            // _tmp_1 is true only when all four discipline columns are NULL. Checking stops at the
            // first non-NULL column.
            if (_stmt.isNull(_columnIndexOfDiscipline)) {
              if (_stmt.isNull(_columnIndexOfModePath)) {
                if (_stmt.isNull(_columnIndexOfModesOfTransport)) {
                  _tmp_1 = _stmt.isNull(_columnIndexOfDisciplineDescription)
                } else {
                  _tmp_1 = false
                }
              } else {
                _tmp_1 = false
              }
            } else {
              _tmp_1 = false
            }
            // A discipline is built as soon as any one of its four columns has a value, and its
            // other fields stay null. For example, a row with only modeOfTransport set yields a
            // Discipline with a null id and description.
            if (_tmp_1) {
              _tmpDiscipline = null
            } else {
              val _tmpDisciplineId: String?
              if (_stmt.isNull(_columnIndexOfDiscipline)) {
                _tmpDisciplineId = null
              } else {
                _tmpDisciplineId = _stmt.getText(_columnIndexOfDiscipline)
              }
              val _tmpModeOfTransport: String?
              if (_stmt.isNull(_columnIndexOfModePath)) {
                _tmpModeOfTransport = null
              } else {
                _tmpModeOfTransport = _stmt.getText(_columnIndexOfModePath)
              }
              val _tmp_2: String?
              if (_stmt.isNull(_columnIndexOfModesOfTransport)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfModesOfTransport)
              }
              // The stored text, possibly null, is turned back into the modes list by
              // DataTypeConverters.restoreBikeTypes.
              val _tmpModesOfTransport = DataTypeConverters.restoreBikeTypes(_tmp_2)
              val _tmpDisciplineDescription: String?
              if (_stmt.isNull(_columnIndexOfDisciplineDescription)) {
                _tmpDisciplineDescription = null
              } else {
                _tmpDisciplineDescription = _stmt.getText(_columnIndexOfDisciplineDescription)
              }
              _tmpDiscipline = Discipline(_tmpDisciplineId, _tmpModeOfTransport, _tmpModesOfTransport,
                  _tmpDisciplineDescription)
            }
            // Arguments follow BadgeEntity's constructor, not the column order: the discipline
            // comes between partnerWeb and priority here, while its columns come last in the
            // table.
            _result = BadgeEntity(_tmpUserId, _tmpBadgeId, _tmpBadgeLevel, _tmpCurrentValue,
                _tmpNextLevelValue, _tmpName, _tmpCallForAction, _tmpDescription, _tmpAchievement,
                _tmpPartnershipLevel, _tmpLogoURL, _tmpGearURL, _tmpPartnerLogoURL, _tmpPartnerWeb,
                _tmpDiscipline, _tmpPriority, _tmpSyncedAt, _tmpSeen)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        (p0 as SemanticsPropertyReceiver).contentDescription = `$userId` + " " + `$badgeId`
        return Unit
      }
    }
  }
}
