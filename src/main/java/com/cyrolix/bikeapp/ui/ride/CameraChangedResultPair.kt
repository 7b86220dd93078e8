/*
 * Pairs a camera-change event with an API result, usable wherever a two-argument function
 * returning both is expected.
 */
package com.cyrolix.bikeapp.ui.ride

import com.mapbox.maps.CameraChanged
import com.cyrolix.bikeapp.core.utils.network.ApiResult

class CameraChangedResultPair<T> : (CameraChanged, ApiResult<T>) -> Pair<CameraChanged, ApiResult<T>> {
    override operator fun invoke(changed: CameraChanged, result: ApiResult<T>): Pair<CameraChanged, ApiResult<T>> {
        return Pair(changed, result)
    }
}
