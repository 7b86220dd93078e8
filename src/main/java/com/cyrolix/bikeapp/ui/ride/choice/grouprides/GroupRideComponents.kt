/*
 * Jetpack Compose pieces that show group ride members: a beta badge, a last-seen label, a ticking
 * time source, a detail panel, and map markers made of a rider's avatar with a heading arrow.
 * userLocationStatusByTimestamp sorts a rider's last update into Fresh, Stale or Obsolete by age.
 * That status picks the label text, the border colour and the avatar alpha, and the heading arrow
 * is drawn only for Fresh riders. RefreshContainer hands its content a new Instant on each tick,
 * so callers can recompute the status and the relative times. UserMarkerAnnotation places
 * UserMarker on a Mapbox map and moves it away from the anchored point when Mapbox changes the
 * anchor side.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import android.text.format.DateUtils
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.toMapboxPoint
import coil3.util.AsyncAvatar
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.viewannotation.OnViewAnnotationUpdatedListener
import com.mapbox.maps.viewannotation.geometry
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.primaryTextColorFor
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.data.repository.UserLocation
import com.cyrolix.bikeapp.location.PlanId
import kotlinx.coroutines.delay
import tech.bralafen.navigation.android.utils.DistanceFormatter
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant

/**
 * Small badge with the theme accent as its background and a text colour taken from
 * primaryTextColorFor with that accent.
 */
@Composable
fun BetaTag(modifier: Modifier = Modifier) {
    Text(
        text = "BETA",
        modifier = modifier
            .background(LocalBikeAppColors.current.accent, LocalBikeAppShapes.current.small)
            .padding(horizontal = 5.dp, vertical = 2.dp),
        color = primaryTextColorFor(LocalBikeAppColors.current.accent),
        fontSize = 12.sp,
        style = LocalBikeAppTextStyles.current.sectionTitle,
    )
}

@Composable
fun LastSeen(
    status: UserLocationStatus,
    timestamp: Long,
    now: Long,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalBikeAppTextStyles.current.body,
    color: Color = primaryTextColorForSurface(),
) {
    // Fresh riders get a fixed online string. Stale and Obsolete riders get a relative span at
    // one-second resolution. Clamping with min keeps a timestamp ahead of now from being shown as
    // a future time.
    val text = when (status) {
        UserLocationStatus.Fresh -> stringResource(R.string.group_ride_status_online)
        UserLocationStatus.Stale,
        UserLocationStatus.Obsolete,
        -> DateUtils.getRelativeTimeSpanString(
            min(timestamp, now),
            now,
            DateUtils.SECOND_IN_MILLIS,
        ).toString()
    }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
    )
}

@Composable
fun RefreshContainer(
    interval: Duration = 1.seconds,
    clock: Clock = Clock.System,
    content: @Composable (Instant) -> Unit,
) {
    // Each tick writes now.value. Because the effect is keyed on that value, the write restarts
    // the effect, so each run in practice delays once and is then relaunched. The tick period
    // still works out to one interval.
    val now = remember { mutableStateOf(clock.now()) }
    LaunchedEffect(now.value) {
        while (true) {
            delay(interval)
            now.value = clock.now()
        }
    }
    // content reads the latest instant, so it recomposes on every tick.
    content(now.value)
}

@Composable
fun UserDetailContent(
    wrapper: UserLocationWrapper,
    formatter: DistanceFormatter,
    modifier: Modifier = Modifier,
    content: @Composable (PlanId) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One modifier is shared by both cards so that they get the same width and padding.
        val sectionModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
        SurfaceCard(
            modifier = sectionModifier,
        ) {
            UserDetail(wrapper, formatter)
        }
        // The plan card appears only when the rider has a plan id, and content receives that id as
        // non-null.
        val planId = wrapper.userLocation.planId
        if (planId != null) {
            Spacer(modifier = Modifier.height(12.dp))
            SurfaceCard(
                modifier = sectionModifier,
                align = Alignment.CenterHorizontally,
            ) { content(planId) }
        }
    }
}

/**
 * Zero shift, used as the starting arrow offset and for anchors that need no shift.
 */
val NO_OFFSET = DpOffset(0.dp, 0.dp)

@Composable
fun UserMarkerAnnotation(
    location: UserLocation,
    status: UserLocationStatus,
    modifier: Modifier = Modifier,
    bearing: Double = 0.0,
    size: Dp = 52.dp,
    options: ViewAnnotationOptions.Builder.() -> Unit = {},
    onClick: () -> Unit,
) {
    // Nothing is placed on the map when the location has no coordinates.
    val mapboxLocation = location.location ?: return
    // Matches the arrow size in UserMarker. With the default 52dp, the shift is 13dp.
    val arrowOffset = size / 4
    // Written by the anchor listener and read inside the offset lambda during layout. An anchor
    // change therefore moves the marker without recomposing it.
    val arrowOffsetValue = remember { mutableStateOf(NO_OFFSET) }
    // Rebuilt on each recomposition. options() runs last, so a caller can override the geometry,
    // padding or overlap settings set here.
    val viewAnnotationOptions =
        ViewAnnotationOptions.Builder().apply {
            geometry(mapboxLocation.toMapboxPoint())
            ignoreCameraPadding(true)
            allowOverlap(true)
            options()
        }.build()
    ViewAnnotation(
        options = viewAnnotationOptions,
        modifier = modifier.offset {
            val offset = arrowOffsetValue.value
            IntOffset(offset.x.roundToPx(), offset.y.roundToPx())
        },
        onUpdatedListener = object : OnViewAnnotationUpdatedListener {
            // Shifts the marker so that its heading arrow does not cover the anchored point.
            override fun onViewAnnotationAnchorUpdated(
                view: View,
                config: ViewAnnotationAnchorConfig,
            ) {
                // For example, with a TOP anchor and the default size, the view moves up 13dp.
                // Corner and centre anchors fall into else and are not shifted.
                arrowOffsetValue.value = when (config.anchor) {
                    ViewAnnotationAnchor.TOP -> DpOffset(0.dp, -arrowOffset)
                    ViewAnnotationAnchor.LEFT -> DpOffset(-arrowOffset, 0.dp)
                    ViewAnnotationAnchor.BOTTOM -> DpOffset(0.dp, arrowOffset)
                    ViewAnnotationAnchor.RIGHT -> DpOffset(arrowOffset, 0.dp)
                    else -> NO_OFFSET
                }
            }
        },
    ) {
        UserMarker(location, status, size, bearing = bearing, onClick = onClick)
    }
}

@Composable
fun UserMarker(
    location: UserLocation,
    status: UserLocationStatus,
    size: Dp,
    modifier: Modifier = Modifier,
    bearing: Double = 0.0,
    onClick: () -> Unit = NO_OP,
) {
    val arrow = painterResource(R.drawable.marker_arrow)
    // A rider counts as a match only when the status is Fresh and the speed is above 1. A missing
    // speed counts as 0.
    val isMatch = status == UserLocationStatus.Fresh && (location.speed ?: 0f) > 1
    val borderColor = borderColor(isMatch, status)
    val arrowSize = size / 4
    val arrowRadius = arrowSize / 2
    val padding = 4.dp
    // The container adds twice the arrow size around the avatar. For a 52dp avatar, the arrow is
    // 13dp, its radius 6.5dp, and the container 78dp, which leaves room for the arrow on every
    // side.
    val containerSize = size + arrowRadius * 2 * 2
    val modifier =
        modifier
            .size(containerSize)
            .drawBehind {
                // Heading arrow drawn on a ring around the avatar, relative to the map bearing.
                val rotation =
                    if (isMatch) {
                        // Subtracting the map bearing keeps the arrow pointing the rider's true
                        // way when the map is rotated. A null rider bearing means no arrow is
                        // drawn.
                        location.bearing?.minus(bearing.toFloat())
                    } else {
                        null
                    }
                if (rotation != null) {
                    val frameSize = arrowSize.toPx()
                    val arrowRadiusPx = arrowRadius.toPx()
                    // The arrow centre sits on a ring at the avatar radius plus the arrow radius.
                    // For 52dp that is 26 + 6.5 = 32.5dp.
                    val radius = size.toPx() / 2 + arrowRadiusPx
                    // Converts degrees to radians. A rotation of 0 gives dx = 0 and dy = -radius,
                    // so the arrow sits straight above the centre. A rotation of 90 puts it to the
                    // right.
                    val angleInRadians = (rotation * (PI / 180).toFloat()).toDouble()
                    val dx = sin(angleInRadians).toFloat() * radius
                    val dy = -radius * cos(angleInRadians).toFloat()
                    val center = center
                    // The arrow frame is frameSize * 2 wide and arrowRadius * 2 tall. Subtracting
                    // half of each centres that frame on the ring point.
                    val topLeft =
                        Offset(
                            center.x + dx - frameSize,
                            center.y + dy - arrowRadiusPx,
                        )
                    translate(
                        left = topLeft.x,
                        top = topLeft.y,
                    ) {
                        // The pivot is the frame centre in translated coordinates, so the arrow
                        // turns in place on the ring.
                        rotate(rotation, Offset(frameSize, arrowRadiusPx)) {
                            with(arrow) {
                                draw(
                                    Size(frameSize * 2, arrowRadiusPx * 2),
                                    colorFilter = BlendModeColorFilter(borderColor, BlendMode.SrcIn),
                                )
                            }
                        }
                    }
                }
            }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Older positions fade: Fresh is fully opaque, Stale 0.8 and Obsolete 0.4. This applies
        // only to the avatar circle.
        val alpha =
            when (status) {
                UserLocationStatus.Fresh -> 1f
                UserLocationStatus.Obsolete -> 0.4f
                UserLocationStatus.Stale -> 0.8f
            }
        // The background is drawn before the clip, and the clickable comes after it, so the touch
        // ripple stays inside the circle.
        Box(
            modifier =
                Modifier
                    .size(size)
                    .align(Alignment.Center)
                    .background(borderColor, CircleShape)
                    .clip(CircleShape)
                    .let { if (onClick != NO_OP) it.then(Modifier.clickable(onClick = onClick)) else it }
                    .alpha(alpha),
            contentAlignment = Alignment.TopStart,
        ) {
            // The avatar is inset 4dp on each side, for example 44dp inside a 52dp circle. This
            // leaves a visible ring of the border colour.
            AsyncAvatar(
                userId = location.userId,
                modifier =
                    Modifier
                        .size(size - padding * 2)
                        .align(Alignment.Center),
            )
        }
    }
}

/**
 * Moving Fresh riders get the match colour, other Fresh riders the non-match colour, and Stale or
 * Obsolete riders the theme's disabled colour.
 */
@Composable
fun borderColor(
    isMatch: Boolean,
    status: UserLocationStatus,
): Color = if (isMatch) {
    colorResource(R.color.bralafen_sdk_plan_is_match_true)
} else if (status == UserLocationStatus.Fresh && !isMatch) {
    colorResource(R.color.bralafen_sdk_plan_is_match_false)
} else {
    LocalBikeAppColors.current.disabled
}

fun userLocationStatusByTimestamp(
    lastUpdatedAt: Instant,
    now: Instant,
): UserLocationStatus = when {
    // The comparisons are strict. An update exactly 10 seconds old is Stale, one 30 seconds old is
    // Stale, and one 10 minutes or older is Obsolete. A timestamp ahead of now counts as Fresh.
    lastUpdatedAt + 10.seconds > now -> UserLocationStatus.Fresh
    lastUpdatedAt + 10.minutes > now -> UserLocationStatus.Stale
    else -> UserLocationStatus.Obsolete
}

/**
 * A single shared instance, so UserMarker can detect a missing click handler by identity.
 */
val NO_OP: () -> Unit = {}
