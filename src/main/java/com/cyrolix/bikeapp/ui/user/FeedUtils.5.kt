package com.cyrolix.bikeapp.ui.user

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType

@Composable
fun PreCheckRatingScreen(
    onConfirm: () -> Unit,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Dialog(onDismissRequest = onDismiss) {
        // Arguments are positional, so their order must match the content's parameter list.
        PreCheckRatingDialogContent(onDismiss, onAction, onConfirm)
    }
}

@Composable
fun ProfileAvatar(
    avatarUrl: String?,
    @DrawableRes imageRes: Int,
    level: Int?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
) {
    val colors = LocalBikeAppColors.current
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        // 11dp padding around the 98dp avatar gives a 120dp box, so the 40dp corner badges overlap
        // the avatar edge instead of covering its centre.
        AsyncAvatar(
            avatarUrl,
            modifier =
            Modifier
                .padding(11.dp)
                .size(98.dp)
                .shadow(elevation = 2.dp, shape = CircleShape),
        )
        Image(
            painter = painterResource(imageRes),
            contentDescription = "Bike type",
            modifier =
            Modifier
                .size(40.dp)
                .align(Alignment.BottomStart)
                .shadow(elevation = 4.dp, shape = CircleShape)
                .background(colors.surface, shape = CircleShape)
                .border(1.dp, colors.primary, CircleShape),
            colorFilter = BlendModeColorFilter(colors.primaryText, BlendMode.SrcIn),
        )

        // With no level, no level badge is drawn and onClick has nothing to attach to.
        level?.let {
            UserLevel(
                level = level,
                modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .shadow(elevation = 4.dp, shape = CircleShape)
                    .then(
                        if (onClick != null) {
                            Modifier.clickable(
                                role = Role.Button,
                                onClick = onClick,
                            )
                        } else {
                            Modifier
                        },
                    ),
                iconSize = 20.sp,
                containerSize = 40.dp,
            )
        }
    }
}

@Composable
fun ProfileComposableCard(
    title: String,
    @DrawableRes titleRes: Int,
    level: Int?,
    onClick: () -> Unit,
    subtitle: String?,
    showEditIcon: Boolean,
    providerId: AuthProvider.UsersProviderId,
    footer: String?,
    modifier: Modifier,
) {
    SurfaceCard(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Positional arguments: this order must match ProfileComposableCardContent's parameters.
        ProfileComposableCardContent(title, titleRes, level, onClick, subtitle, showEditIcon, providerId, footer)
    }
}

@Composable
fun ProfileMenuRow(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: Boolean,
) {
    // Clipping before clickable keeps the ripple inside the rounded shape. The 48dp minimum height
    // keeps the row at the usual touch-target size.
    Row(
        modifier =
        Modifier
            .clip(LocalBikeAppShapes.current.medium)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            )
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(Modifier.width(8.dp))
        BadgedBox(
            badge = { ProfileMenuBadge(badge) },
        ) {
            // The label next to the icon describes the row, so the icon has no description of its
            // own.
            Icon(painter = painterResource(R.drawable.login), contentDescription = null)
        }
        Spacer(Modifier.width(16.dp))
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp)
                .padding(end = 16.dp),
            style = LocalBikeAppTextStyles.current.body,
            fontWeight = FontWeight.W500,
            color = primaryTextColorForSurface(),
        )
    }
}

@Composable
fun RatingAnimation(@RawRes rawRes: Int, modifier: Modifier = Modifier, contentColorKeys: Array<String>?) {
    // A null key list leaves the animation in its own colors. Otherwise every layer matched by the
    // keys, spread as the segments of one key path, is recolored with the theme primary.
    val dynamicProperties = contentColorKeys?.let {
        val color =
            LocalBikeAppColors.current.primary.toArgb()
        val colorFilter =
            if (Build.VERSION.SDK_INT >= 29) {
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    color,
                    BlendModeCompat.SRC_ATOP,
                )
            } else {
                @Suppress("DEPRECATION")
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }

        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR_FILTER,
                colorFilter,
                keyPath = *contentColorKeys,
            ),
        )
    }

    // The composition is null until the raw resource has loaded, so the animation draws nothing at
    // first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))

    LottieAnimation(composition, modifier = modifier, dynamicProperties = dynamicProperties)
}

@Composable
fun RequireLoginScreen(
    technologies: List<Technology>,
    type: IntroSignupConsentsType,
    onAction: (Any) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 0.dp,
) {
    val primary = LocalBikeAppColors.current.primary
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .drawBehind {
                // The primary rect is shifted by the paddings and keeps the full size, so it
                // covers everything right of horizontalPadding and below verticalPadding. With the
                // 0.dp defaults it fills the whole column.
                translate(left = horizontalPadding.toPx(), top = verticalPadding.toPx()) {
                    drawRect(color = primary)
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Content reading LocalSurfaceBackground treats the primary fill as its background.
        CompositionLocalProvider(LocalSurfaceBackground provides primary) {
            RequireLoginScreenContent(technologies, type, onAction, verticalPadding)
        }
    }
}
