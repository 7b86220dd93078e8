/*
 * Paging source for ranking users that stores a loader. On refresh, it returns the anchor position
 * itself as the key to reload from.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import io.intercom.android.sdk.api.Api$2;

public final class RankingUserDataSource extends PagingSource {
    public final Api$2 loader;

    public RankingUserDataSource(Api$2 loader) {
        this.loader = loader;
    }

    @Override // androidx.paging.PagingSource
    public final Object getRefreshKey(PagingState pagingState) {
        // anchorPosition can be null before any item has been accessed, which makes the refresh
        // key null.
        Integer num = pagingState.anchorPosition;
        return num;
    }
}
