package com.cyrolix.bikeapp.ui.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;

import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.TrackListHeader;
import com.cyrolix.bikeapp.pojos.RideHeader;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Lists finished ride headers (status = 1), newest first, as a paged flow.
 */
public final class RideHeadersViewModel extends ViewModel {
    public static final RideHeadersViewModel$Companion Companion = new RideHeadersViewModel$Companion();
    public final Flow<PagingData<RideHeader>> rideHeaders;


    public RideHeadersViewModel(TrackDao trackDao) {
        super();
        // Rows are loaded in pages of 20.
        PagingConfig config = new PagingConfig(20);
        // Loading starts at key 0, which is the top of the list and so the newest ride.
        Integer initialKey = 0;
        // A null year lists finished rides of every year (the query's year filter passes every row).
        Pager<Integer, TrackListHeader> pager = new Pager<>(config, initialKey, () -> trackDao.queryRideHeaders(null));
        // Each loaded page passes through this mapper (stored list header to RideHeader) before it
        // reaches the flow.
        RidesLambdas mapper = new RidesLambdas((byte) 7);
        Flow<PagingData<Object>> mapped = FlowKt.map(pager.getFlow(),
                (page, continuation) -> PagingDataTransforms.map(page, Runnable::run, mapper));
        // cachedIn shares loaded pages between collectors and keeps them until the ViewModel is
        // cleared.
        this.rideHeaders = (Flow) CachedPagingDataKt.cachedIn(mapped, ViewModelKt.getViewModelScope(this));
    }
}
