/*
 * Serves ranking users to the Paging library as pages of UserLB keyed by Int.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.dbtasks.PngExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RankingUserDataSource(val loader: PngExporter) : PagingSource<Int, UserLB>() {

    /**
     * A refresh restarts from the last accessed item position, or from null before any item is
     * accessed.
     */
    override fun getRefreshKey(state: PagingState<Int, UserLB>): Int? = state.anchorPosition

    /**
     * loadRankingPage always runs on the main dispatcher, whichever context calls load.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserLB> = withContext(Dispatchers.Main) {
        loadRankingPage(params)
    }
}
