/*
 * Shows a user's avatar: a non-null avatar id becomes a JPEG URL under the avatar base address,
 * loaded by Coil and cropped to a circle, with a placeholder while loading or on error; null shows
 * the placeholder directly.
 */
package com.cyrolix.bikeapp.ui.utils

import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.ApiPoints

fun ImageView.loadAvatar(avatar: String?) {
    val url = avatar?.let { ApiPoints.AVATARS_BASE_URL + it + ".jpg" }
    if (url != null) {
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .placeholder(R.drawable.face_placeholder)
                .error(R.drawable.face_placeholder)
                .transformations(CircleCropTransformation())
                .build()
        )
    } else {
        setImageResource(R.drawable.face_placeholder)
    }
}
