package com.cyrolix.bikeapp.ui.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.DataSource$Factory$$ExternalSyntheticLambda1;
import androidx.paging.DataSource$Factory$mapByPage$1;
import androidx.paging.FlowExtKt;
import androidx.paging.PageFetcher;
import androidx.paging.Pager$pageFetcher$1;
import androidx.paging.PagingConfig;
import androidx.paging.SuspendingPagingSourceFactory;
import androidx.room.RoomSQLiteQuery;

import coil3.gif.AnimatedImageDecoder$$ExternalSyntheticLambda0;
import coil3.network.internal.UtilsKt;

import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.TrackDao_Impl;

import kotlinx.coroutines.flow.ReadonlySharedFlow;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * Lists finished ride headers (status = 1), newest first, as a paged flow.
 */
public final class RideHeadersViewModel extends ViewModel {
    public static final RideHeadersViewModel$Companion Companion = new RideHeadersViewModel$Companion();
    public final ReadonlySharedFlow rideHeaders;


    public RideHeadersViewModel(TrackDao trackDao) {
        super();
        // Rows are loaded in pages of 20.
        PagingConfig config = new PagingConfig(20, 62);
        // Loading starts at key 0, which is the top of the list and so the newest ride.
        Integer initialKey = 0;
        TrackDao_Impl trackDaoImpl = (TrackDao_Impl) trackDao;
        // When the year parameter is null, every row passes. Otherwise startTimestamp, in
        // milliseconds and hence divided by 1000, becomes a local "YYYY-MM-DD HH:MM:SS" string. In
        // SQLite, substr from 0 with length 5 yields its first four characters, which are the
        // year.
        RoomSQLiteQuery query = UtilsKt.acquire(2,
                "SELECT id, destination, distance, duration, startTimestamp, remoteAuthTrackId, gamePoints, trackLabel, name, averageSpeed FROM header WHERE status = 1 AND (? IS NULL OR cast(substr(datetime(startTimestamp / 1000, 'unixepoch', 'localtime'), 0, 5) as integer) = ?) ORDER BY startTimestamp DESC");
        // Both year parameters are null, so all finished rides are listed.
        query.bindNull(1);
        query.bindNull(2);
        DataSource$Factory$mapByPage$1 headersFactory = new DataSource$Factory$mapByPage$1(trackDaoImpl, query, (byte) 1);
        // Each loaded page passes through this mapper before it reaches the flow.
        RidesFragment$$ExternalSyntheticLambda5 mapper = new RidesFragment$$ExternalSyntheticLambda5((byte) 7);
        DataSource$Factory$$ExternalSyntheticLambda1 pageMapper = new DataSource$Factory$$ExternalSyntheticLambda1(mapper,
                (byte) 0);
        DataSource$Factory$mapByPage$1 mappedFactory = new DataSource$Factory$mapByPage$1(headersFactory, pageMapper, (byte) 0);
        DefaultIoScheduler ioDispatcher = DefaultIoScheduler.INSTANCE;
        // Room page loads run on the IO dispatcher, not the main thread.
        SuspendingPagingSourceFactory sourceFactory = new SuspendingPagingSourceFactory(ioDispatcher,
                new AnimatedImageDecoder$$ExternalSyntheticLambda0(ioDispatcher, mappedFactory, (byte) 8));
        // cachedIn shares loaded pages between collectors and keeps them until the ViewModel is
        // cleared.
        this.rideHeaders = FlowExtKt.cachedIn(new PageFetcher(new Pager$pageFetcher$1(1, sourceFactory,
                SuspendingPagingSourceFactory.class, "create",
                "create(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 0), initialKey, config).flow,
                ViewModelKt.getViewModelScope(this));

    }
}
