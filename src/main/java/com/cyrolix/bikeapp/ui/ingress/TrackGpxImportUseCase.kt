package com.cyrolix.bikeapp.ui.ingress

import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.remote.TrackApi

/**
 * Use case of the GPX import screen for a file that holds a track (as opposed to a route to plan),
 * with the track API and the local track store. The component builds it for GpxImportViewModel;
 * nothing in this version calls a member of it.
 */
class TrackGpxImportUseCase(
    private val trackApi: TrackApi,
    private val trackDao: TrackDao,
)
