/*
 * Pages through the places table with LIMIT and OFFSET and maps each page through
 * PagedSavedQueryLambda inside a read-only database access. Changes to the tables named in ss
 * invalidate the source.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.paging.PagingState
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import com.cyrolix.bikeapp.persistence.model.Place
import kotlin.math.max

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class PagedSavedSource(
  sourceQuery: RoomRawQuery,
  private val dao: PlaceDao_Impl,
  db: RoomDatabase,
  ss: Array<String>,
) : LimitOffsetPagingSource<Place>(sourceQuery, db, *ss) {
  /**
   * Lets the pager jump to a distant position through a refresh at getRefreshKey. For example,
   * anchor 100 with initialLoadSize 60 refreshes from offset 70, while anchor 20 clamps to 0.
   */
  public override val jumpingSupported: Boolean
    get() = true

  // Centers the refreshed page on the anchor position.
  public override fun getRefreshKey(state: PagingState<Int, Place>): Int? =
      state.anchorPosition?.let { max(0, it - state.config.initialLoadSize / 2) }

  /**
   * Runs the limit/offset query read-only and outside a transaction, suspending the caller rather
   * than blocking it.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Place> =
      performSuspending(db, true, false, PagedSavedQueryLambda(limitOffsetQuery))
}
