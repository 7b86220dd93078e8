package com.cyrolix.bikeapp.ui.games.ranking.detail;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Paging adapter base. Subclasses supply the view holders, and the diff callback decides item
 * identity.
 */
public abstract class RankingAdapter extends PagingDataAdapter {
    public RankingAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
