package com.cyrolix.bikeapp.ui.main.explore.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.primaryTextColorFor
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.delay

// The Plus banners of the map and planner intro: the dynamic banner's headline, text and image
// with the time left; a click opens its paywall.

/** The banner of an active pricing promotion, while [remaining] is positive. */
@Composable
fun PromotionalPricingBanner(activePromotion: ActivePromotion, remaining: Duration, modifier: Modifier, onClick: () -> Unit) =
    PlusCountdownBanner(activePromotion.bannerHeadline, activePromotion.bannerText, activePromotion.bannerImage, remaining, modifier, onClick)

/** The banner of the user's push trial; without a text of its own it says how long the trial lasts. */
@Composable
fun PushTrialCountdown(
    remaining: Duration,
    bannerHeadline: String?,
    bannerText: String?,
    bannerImage: String?,
    modifier: Modifier,
    onClick: () -> Unit,
) = PlusCountdownBanner(
    bannerHeadline,
    bannerText ?: stringResource(R.string.push_trial_banner_template, countdownDuration(remaining)),
    bannerImage,
    remaining.takeIf { bannerText != null },
    modifier,
    onClick,
)

@Composable
private fun PlusCountdownBanner(
    headline: String?,
    text: String,
    image: String?,
    remaining: Duration?,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val color = primaryTextColorFor(LocalBikeAppColors.current.container)
    val style = LocalBikeAppTextStyles.current.body
    Row(modifier = modifier.bannerBackground().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(8.dp))
        // A banner without an image of its own shows the Plus badge.
        if (image.isNullOrBlank()) {
            Image(painter = painterResource(id = R.drawable.bralafen_plus_badge), contentDescription = null, modifier = Modifier.size(40.dp))
        } else {
            AsyncImage(model = image, contentDescription = null, modifier = Modifier.size(40.dp))
        }
        Column(Modifier.weight(1f).padding(horizontal = 8.dp, vertical = 4.dp)) {
            if (headline != null) Text(headline, color = color, style = style.copy(fontWeight = FontWeight.Bold))
            Text(AnnotatedString.fromHtml(text), color = color, style = style)
            if (remaining != null && remaining.isPositive()) Text(countdownDuration(remaining), color = color, style = style)
        }
        Spacer(Modifier.width(LocalBikeAppDimensions.current.contentSpacing))
    }
}

// heightIn comes first so the minimum height also applies to the shadow and background.
@Composable
fun Modifier.bannerBackground(): Modifier =
    heightIn(min = 56.dp)
        .shadow(elevation = 4.dp, shape = LocalBikeAppShapes.current.medium)
        .background(color = LocalBikeAppColors.current.container, shape = LocalBikeAppShapes.current.medium)

// Shows only the two largest units: days and hours, hours and minutes, or minutes and seconds.
// A narrow no-break space (U+202F) keeps each number with its unit; pairs are joined with a
// three-per-em space (U+2004).
@Composable
fun countdownDuration(d: Duration): String = d.toComponents { days, hours, minutes, seconds, _ ->
    buildList {
        if (days > 0) {
            add("$days\u202F" + LocalResources.current.getQuantityString(R.plurals.number_of_days, days.toInt()))
            add("$hours\u202F" + stringResource(R.string.hours))
        } else if (hours > 0) {
            add("$hours\u202F" + stringResource(R.string.hours))
            add("$minutes\u202F" + stringResource(R.string.minutes))
        } else {
            add("$minutes\u202F" + stringResource(R.string.minutes))
            add("$seconds\u202F" + stringResource(R.string.seconds))
        }
    }.joinToString(separator = "\u2004")
}

/** Time left until [instant], ticking each second until it reaches zero. */
@Composable
fun rememberCountdownTimerState(instant: Instant): MutableState<Duration> {
    val countdownRemaining = remember { mutableStateOf(instant - Clock.System.now()) }
    LaunchedEffect(instant) {
        while (true) {
            // Recomputed from the clock on every tick, so delay drift does not build up.
            countdownRemaining.value = instant - Clock.System.now()
            if (countdownRemaining.value <= Duration.ZERO) break
            delay(1000)
        }
    }
    return countdownRemaining
}
