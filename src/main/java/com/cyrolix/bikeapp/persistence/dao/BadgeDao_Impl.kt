package com.cyrolix.bikeapp.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
@Dao
public abstract class BadgeDao_Impl(
  __db: RoomDatabase,
) : BadgeDao {
  public val __db: RoomDatabase

  init {
    this.__db = __db
  }

  @Query("DELETE FROM badges")
  public abstract suspend fun deleteAll()

  // The flow re-runs when the badges table changes; it emits null when there is no matching row.
  @Query("SELECT * FROM badges WHERE userId = :userId AND badgeId = :badgeId")
  public abstract fun watch(userId: String, badgeId: String): Flow<BadgeEntity?>

  @Transaction
  public open suspend fun replaceAll(badges: List<BadgeEntity>?) {
    deleteAll()
    // The delete runs even when the list is null. Only a non-null list is inserted.
    if (badges == null) {
      return
    }
    insertAll(badges)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
