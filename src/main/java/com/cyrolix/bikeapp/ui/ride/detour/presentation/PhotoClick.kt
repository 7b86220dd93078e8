/*
 * Adapts a URL-receiving click to a photo callback that ignores the URL and passes the bound
 * PhotoState.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import com.cyrolix.bikeapp.core.CoilUrl

private class PhotoClick(
    private val onPhotoClick: (state: PhotoState) -> Unit,
    private val photoState: PhotoState,
) : (CoilUrl) -> Unit {
    override fun invoke(url: CoilUrl) = onPhotoClick(photoState)
}
