/*
 * Abstract paging adapter base for items of type T shown in plain RecyclerView view holders. It
 * passes the given DiffUtil callback on to PagingDataAdapter.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RankingAdapter<T> extends PagingDataAdapter<T, RecyclerView.ViewHolder> {
    public RankingAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
