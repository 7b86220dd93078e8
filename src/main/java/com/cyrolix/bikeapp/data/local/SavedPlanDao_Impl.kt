/*
 * Keeps the database and builds, once at construction, an insertion helper and three statement
 * helpers that the saved-plan closures take statements from.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.RoomDatabase
import com.cyrolix.bikeapp.persistence.AppDatabase_Impl

class SavedPlanDao_Impl(
  __db: AppDatabase_Impl,
) : SavedPlanDao {
  val __db: RoomDatabase

  val __insertionAdapterOfSavedPlan: AreaDaoImplClosure

  val __preparedStmtOfDeleteOldHistoryPlans: AreaDaoImplClosure3

  val __preparedStmtOfDeleteById: AreaDaoImplClosure3

  val __preparedStmtOfDeleteAll: AreaDaoImplClosure3

  init {
    this.__db = __db
    this.__insertionAdapterOfSavedPlan = AreaDaoImplClosure(__db, 7)
    // The three statement helpers share the database and differ only in the number passed with it.
    this.__preparedStmtOfDeleteOldHistoryPlans = AreaDaoImplClosure3(__db, 7)
    this.__preparedStmtOfDeleteById = AreaDaoImplClosure3(__db, 8)
    this.__preparedStmtOfDeleteAll = AreaDaoImplClosure3(__db, 9)
  }

  companion object
}
