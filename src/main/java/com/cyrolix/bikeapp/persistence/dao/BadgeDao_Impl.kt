package com.cyrolix.bikeapp.persistence.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import coil3.util.IntPair
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.data.local.BadgeSeenUpdateAdapter
import com.cyrolix.bikeapp.data.local.TripDaoSyntheticLambda1
import com.cyrolix.bikeapp.location.RideDatastoreSyntheticLambda0
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class BadgeDao_Impl(
  __db: RoomDatabase,
) {
  public val __db: RoomDatabase

  public val __insertAdapterOfBadgeEntity: BadgeEntityInsertAdapter

  public val __updateAdapterOfBadgeIsSeenUpdateAsBadgeEntity: BadgeSeenUpdateAdapter
  init {
    this.__db = __db
    // Adapter 0 is the badges INSERT OR REPLACE variant. The number passed in picks both the table
    // and the conflict policy.
    this.__insertAdapterOfBadgeEntity = BadgeEntityInsertAdapter(0)
    this.__updateAdapterOfBadgeIsSeenUpdateAsBadgeEntity = BadgeSeenUpdateAdapter(16)
  }

  public fun watch(userId: String, badgeId: String): Flow<BadgeEntity?> {
    // The flow re-runs when the badges table changes. Branch 3 reads the one matching row and
    // emits null when there is none.
    return createFlow(__db, false, arrayOf("badges"), BadgeDaoSyntheticLambda5(userId, badgeId, 3)) as Flow<BadgeEntity?>
  }

  public suspend fun replaceAll(badges: List<BadgeEntity>?) {
    IntPair.performSuspending(__db, false, true, RideDatastoreSyntheticLambda0(13))
    // The first step runs even when the list is null. Only a non-null list reaches the second
    // step.
    if (badges == null) {
      return
    }
    IntPair.performSuspending(__db, false, true, TripDaoSyntheticLambda1(this, badges, 12))
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
