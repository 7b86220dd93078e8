/*
 * Shows a user's avatar: a non-null avatar id becomes a JPEG URL under the avatar base address,
 * loaded by Coil and cropped to a circle, with a placeholder while loading or on error; null shows
 * the placeholder directly.
 */
package com.cyrolix.bikeapp.ui.utils

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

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

/** The user's avatar as a circle (Compose): the same URL as [loadAvatar], the placeholder meanwhile. */
@androidx.compose.runtime.Composable
fun AsyncAvatar(userId: String?, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) {
    val placeholder = androidx.compose.ui.res.painterResource(R.drawable.face_placeholder)
    coil.compose.AsyncImage(
        model = userId?.let { ApiPoints.AVATARS_BASE_URL + it + ".jpg" },
        contentDescription = null,
        modifier = modifier.clip(androidx.compose.foundation.shape.CircleShape),
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
    )
}

/** The user's level as its number in a primary-coloured circle. */
@androidx.compose.runtime.Composable
fun UserLevel(
    level: Int,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    iconSize: androidx.compose.ui.unit.TextUnit = 10.sp,
    containerSize: androidx.compose.ui.unit.Dp = 20.dp,
) {
    val colors = com.cyrolix.bikeapp.core.LocalBikeAppColors.current
    androidx.compose.foundation.layout.Box(
        modifier.size(containerSize).background(colors.primary, androidx.compose.foundation.shape.CircleShape),
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) {
        androidx.compose.material3.Text(level.toString(), color = colors.primaryTextInverse, fontSize = iconSize)
    }
}
