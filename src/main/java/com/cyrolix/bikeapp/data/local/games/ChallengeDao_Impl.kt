/*
 * Syncs the local challenges table with a new list of IndividualChallengeEntity rows. The init
 * block builds insert adapters that bind an entity's ten fields to the ten columns in one fixed
 * order. upsertPreviewAll first reads every stored row and deletes those whose id is not in the
 * new list. For each new entity it then tries an insert that ignores conflicts, and falls back to
 * an UPDATE by id when that insert is skipped. The read, each delete, each insert and each update
 * run in their own performSuspending call on __db.
 */
package com.cyrolix.bikeapp.data.local.games

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import coil3.util.IntPair
import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "ClassName")
public class `ChallengeDao_Impl`(
  __db: RoomDatabase,
) : ChallengeDao {
  /**
   * Database from the constructor; every statement in upsertPreviewAll is run through it.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfIndividualChallengeEntity: EntityInsertAdapter<IndividualChallengeEntity>

  private val __insertAdapterOfIndividualChallengeEntity_1: EntityInsertAdapter<IndividualChallengeEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfIndividualChallengeEntity = object : EntityInsertAdapter<IndividualChallengeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `challenges` (`id`,`title`,`logoURL`,`disciplineId`,`progressValue`,`displayValue`,`maxValue`,`unit`,`challengeStart`,`challengeEnd`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IndividualChallengeEntity) {
        statement.bindText(1, entity.id)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpLogoURL: String? = entity.logoURL
        if (_tmpLogoURL == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogoURL)
        }
        statement.bindText(4, entity.disciplineId)
        statement.bindDouble(5, entity.progressValue)
        statement.bindText(6, entity.displayValue)
        statement.bindLong(7, entity.maxValue.toLong())
        val _tmpUnit: String? = entity.unit
        if (_tmpUnit == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUnit)
        }
        statement.bindLong(9, DataTypeConverters.saveInstant(entity.challengeStart))
        statement.bindLong(10, DataTypeConverters.saveInstant(entity.challengeEnd))
      }
    }
    // Insert used by upsertPreviewAll. With OR IGNORE, an existing id leaves the row unchanged and
    // insertAndReturnId returns a negative id, which sends that entity to the UPDATE path.
    this.__insertAdapterOfIndividualChallengeEntity_1 = object : EntityInsertAdapter<IndividualChallengeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `challenges` (`id`,`title`,`logoURL`,`disciplineId`,`progressValue`,`displayValue`,`maxValue`,`unit`,`challengeStart`,`challengeEnd`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Positions 1–10 follow the column list of createQuery. Only title, logoURL and unit can be
      // null and get bindNull; the other fields are bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: IndividualChallengeEntity) {
        statement.bindText(1, entity.id)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpLogoURL: String? = entity.logoURL
        if (_tmpLogoURL == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogoURL)
        }
        statement.bindText(4, entity.disciplineId)
        statement.bindDouble(5, entity.progressValue)
        statement.bindText(6, entity.displayValue)
        // maxValue is an Int widened to Long, and the read in upsertPreviewAll narrows it back
        // with toInt, so the value comes back unchanged.
        statement.bindLong(7, entity.maxValue.toLong())
        val _tmpUnit: String? = entity.unit
        if (_tmpUnit == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUnit)
        }
        // Instants are written through DataTypeConverters.saveInstant, but the read below rebuilds
        // them with Instant.fromEpochMilliseconds, so both sides must use the same unit.
        statement.bindLong(9, DataTypeConverters.saveInstant(entity.challengeStart))
        statement.bindLong(10, DataTypeConverters.saveInstant(entity.challengeEnd))
      }
    }
  }

  // Removes stored challenges missing from [entity], then inserts new ones and updates the existing ones.
  public override suspend fun upsertPreviewAll(entity: List<IndividualChallengeEntity>) {
    // Snapshot of every stored challenge, taken in one query before any write; the deletions below
    // are chosen from this snapshot, not from the live table.
    val _listChallenges: List<IndividualChallengeEntity> = IntPair.performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM challenges")
      try {
        // getColumnIndexOrThrow throws if a column is missing, so a table without any of these ten
        // names fails here before any row is mapped.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLogoURL: Int = getColumnIndexOrThrow(_stmt, "logoURL")
        val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt, "disciplineId")
        val _columnIndexOfProgressValue: Int = getColumnIndexOrThrow(_stmt, "progressValue")
        val _columnIndexOfDisplayValue: Int = getColumnIndexOrThrow(_stmt, "displayValue")
        val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
        val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
        val _columnIndexOfChallengeStart: Int = getColumnIndexOrThrow(_stmt, "challengeStart")
        val _columnIndexOfChallengeEnd: Int = getColumnIndexOrThrow(_stmt, "challengeEnd")
        val _result: MutableList<IndividualChallengeEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          // Only title, logoURL and unit are checked for NULL; the other columns are read as
          // non-null values.
          val _tmpTitle: String? = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
          val _tmpLogoURL: String? = if (_stmt.isNull(_columnIndexOfLogoURL)) null else _stmt.getText(_columnIndexOfLogoURL)
          val _tmpDisciplineId: String = _stmt.getText(_columnIndexOfDisciplineId)
          val _tmpProgressValue: Double = _stmt.getDouble(_columnIndexOfProgressValue)
          val _tmpDisplayValue: String = _stmt.getText(_columnIndexOfDisplayValue)
          val _tmpMaxValue: Int = _stmt.getLong(_columnIndexOfMaxValue).toInt()
          val _tmpUnit: String? = if (_stmt.isNull(_columnIndexOfUnit)) null else _stmt.getText(_columnIndexOfUnit)
          val _tmpChallengeStart: Instant = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfChallengeStart))
          val _tmpChallengeEnd: Instant = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfChallengeEnd))
          _result.add(
            IndividualChallengeEntity(
              id = _tmpId,
              title = _tmpTitle,
              logoURL = _tmpLogoURL,
              disciplineId = _tmpDisciplineId,
              progressValue = _tmpProgressValue,
              displayValue = _tmpDisplayValue,
              maxValue = _tmpMaxValue,
              unit = _tmpUnit,
              challengeStart = _tmpChallengeStart,
              challengeEnd = _tmpChallengeEnd,
            )
          )
        }
        _result
      } finally {
        // Closed in finally, so the statement is released even when mapping a row throws.
        _stmt.close()
      }
    }
    // Stored rows whose id is not in the incoming list. For example, stored ids [a, c] and
    // incoming [a, b] give [c]. An empty incoming list selects every stored row, so the table ends
    // up empty.
    val _toBeDeleted: List<IndividualChallengeEntity> = _listChallenges.filter { ci ->
                val listEntity = entity
                listEntity.none { it.id == ci.id }
            }
    for (_item: IndividualChallengeEntity in _toBeDeleted) {
      val _itemId: String = _item.id
      // One delete call per stale row, each keyed only by its id.
      IntPair.performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM challenges WHERE id = ?")
        try {
          _stmt.bindText(1, _itemId)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    }
    // Incoming entities are handled in list order; in the example above, b is inserted and a goes
    // to the update path. If the list repeats an id, the later copy takes the update path, so its
    // values are the ones kept.
    for (e in entity) {
      val _id: Long = IntPair.performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIndividualChallengeEntity_1.insertAndReturnId(_connection, e)
      }
      // A negative id means the OR IGNORE insert skipped the entity, so the existing row is
      // overwritten with its values instead.
      if (_id < 0) {
        val id: String = e.id
        val title: String? = e.title
        val logoURL: String? = e.logoURL
        val disciplineId: String = e.disciplineId
        val progress: Double = e.progressValue
        val displayValue: String = e.displayValue
        val max: Int = e.maxValue
        val unit: String? = e.unit
        val challengeStart: Instant = e.challengeStart
        val challengeEnd: Instant = e.challengeEnd
        // Overwrites all nine non-key columns of the row. Here id is bound last, at position 10,
        // whereas the insert adapters bind it first.
        IntPair.performSuspending(__db, false, true) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare("UPDATE challenges SET title=?, logoURL=?, disciplineId=?, progressValue=?, displayValue=?, maxValue=?, unit=?, challengeStart=?, challengeEnd=?  WHERE id=?")
          try {
            if (title == null) {
              _stmt.bindNull(1)
            } else {
              _stmt.bindText(1, title)
            }
            if (logoURL == null) {
              _stmt.bindNull(2)
            } else {
              _stmt.bindText(2, logoURL)
            }
            _stmt.bindText(3, disciplineId)
            _stmt.bindDouble(4, progress)
            _stmt.bindText(5, displayValue)
            _stmt.bindLong(6, max.toLong())
            if (unit == null) {
              _stmt.bindNull(7)
            } else {
              _stmt.bindText(7, unit)
            }
            _stmt.bindLong(8, DataTypeConverters.saveInstant(challengeStart))
            _stmt.bindLong(9, DataTypeConverters.saveInstant(challengeEnd))
            // The id fills the trailing WHERE id=? placeholder, so only the row with this entity's
            // id is changed.
            _stmt.bindText(10, id)
            _stmt.step()
          } finally {
            _stmt.close()
          }
        }
      }
    }
  }

  public companion object
}
