/*
 * Provides a second set of stored composable lambdas for a point-of-interest detail view. Its
 * three map ornament lambdas use the same alignments, paddings and icon color as the unsuffixed
 * set. The file also holds a vote button slot and a hint text slot.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface

// Hides the scale bar
internal val emptyScaleBarLambda2: @Composable MapScaleBarScope.() -> Unit = {}

/**
 * Its paddings match mapLogoLambda, so layout changes here should be mirrored there.
 */
internal val mapLogoLambda2: @Composable MapLogoScope.() -> Unit = {
    Logo(
        alignment = Alignment.BottomStart,
        contentPadding = PaddingValues(4.dp, 4.dp, 4.dp, 20.dp),
    )
}

/**
 * The icon color is read from LocalBikeAppColors whenever this lambda is composed, so it follows
 * the current theme.
 */
internal val mapAttributionLambda2: @Composable MapAttributionScope.() -> Unit = {
    Attribution(
        alignment = Alignment.BottomStart,
        contentPadding = PaddingValues(92.dp, 4.dp, 4.dp, 20.dp),
        iconColor = LocalBikeAppColors.current.interactiveIcon,
    )
}

/**
 * The caller supplies the current user's vote state as the only argument, and it is passed through
 * to UpVoteButton unchanged.
 */
internal val upVoteButtonLambda: @Composable (Boolean) -> Unit = { isVotedByCurrentUser ->
    UpVoteButton(
        isVotedByCurrentUser = isVotedByCurrentUser,
        onUpVoteButtonClick = {
        },
    )
}

/**
 * It uses the app's body text style with the secondary color chosen for the current surface, so
 * the hint reads as secondary to the main text.
 */
internal val reportCommentHintLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.report_comment_hint),
        style = LocalBikeAppTextStyles.current.body,
        color = secondaryTextColorForSurface(),
    )
}
