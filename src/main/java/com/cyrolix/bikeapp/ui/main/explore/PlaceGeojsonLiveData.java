/*
 * LiveData that follows a Room query for the latest saved places. It observes the Room source only
 * while it has active observers itself: onActive attaches the observer and onInactive detaches it.
 * As a result, the source is not watched while nothing is listening.
 */
package com.cyrolix.bikeapp.ui.main.explore;

import androidx.lifecycle.FlowLiveDataConversions$asFlow$1$$ExternalSyntheticLambda0;
import androidx.lifecycle.LiveData;
import androidx.room.RoomTrackingLiveData;

import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl;

import java.util.concurrent.ExecutorService;

public final class PlaceGeojsonLiveData extends LiveData {
    public final ExecutorService executorService;
    public final FlowLiveDataConversions$asFlow$1$$ExternalSyntheticLambda0 observer = new FlowLiveDataConversions$asFlow$1$$ExternalSyntheticLambda0(
            this,
            2
    );
    public final RoomTrackingLiveData source;

    public PlaceGeojsonLiveData(ExecutorService executorService, PlaceDao_Impl placeDao) {
        this.executorService = executorService;
        // The query is built once at construction, with 100 passed to latestSaved.
        source = placeDao.latestSaved(100);
    }

    @Override
    public final void onActive() {
        source.observeForever(observer);
    }

    @Override
    public final void onInactive() {
        source.removeObserver(observer);
    }
}
