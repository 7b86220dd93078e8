/*
 * Renders the paywall's promotion banners: a green rounded card with an icon and text, optionally
 * with a live countdown to the promotion's end. PromotionHeaderCard picks the text resource for a
 * PromotionType and chooses between the plain card and the countdown card. Both cards provide
 * promotionBackgroundColor as LocalSurfaceBackground, so the content inside can read the card's
 * color as its surface. The countdown comes from rememberCountdownTimerState, which recomputes the
 * remaining Duration from the system clock once a second while it is positive. PromotionTimerText
 * reads that state and hides itself when the time runs out.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.util.MimeTypeMap
import coil3.util.promotionIconResource
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024Sale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleQuantity
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleTime
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off33
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.OnePlusOne
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SlappetoEol
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale2025
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlinx.coroutines.delay

/**
 * Used both to paint the card and as the LocalSurfaceBackground value inside it, so changing it
 * here keeps the two in step.
 */
val promotionBackgroundColor = Color(0xFF94DB9A)


/**
 * Plain card with no timer; modifier has no default here, unlike the countdown overload, so
 * callers must always pass one.
 */
@Composable
fun PromotionCard(
    @DrawableRes iconResource: Int,
    @StringRes textResource: Int,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                promotionBackgroundColor,
                LocalBikeAppShapes.current.medium,
            )
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Content composed inside sees promotionBackgroundColor as its surface instead of the
        // screen's outer surface.
        CompositionLocalProvider(LocalSurfaceBackground provides promotionBackgroundColor) {
            PromotionCardContent(
                iconResource = iconResource,
                textResource = textResource,
            )
        }
    }
}

/**
 * Same layout as the plain card, but the content also receives the end instant so it can show a
 * countdown.
 */
@Composable
fun PromotionCard(
    @DrawableRes iconResource: Int,
    @StringRes textResource: Int,
    promotionUntil: Instant,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(promotionBackgroundColor, LocalBikeAppShapes.current.medium)
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        CompositionLocalProvider(LocalSurfaceBackground provides promotionBackgroundColor) {
            PromotionCardCountdownContent(
                iconResource = iconResource,
                textResource = textResource,
                promotionUntil = promotionUntil
            )
        }
    }
}

/**
 * promotionUntil may be null here; it is passed unchanged to PromotionHeaderContent inside a
 * ConstraintLayout.
 */
@Composable
fun PromotionHeader(promotionType: PromotionType, promotionUntil: Instant?, modifier: Modifier) {
    ConstraintLayout(modifier = modifier) {
        PromotionHeaderContent(promotionType, promotionUntil)
    }
}

/**
 * MillionSaleQuantity gets the plain card, so its promotionUntil is ignored; every other type gets
 * the countdown card.
 */
@Composable
fun PromotionHeaderCard(
    promotionType: PromotionType,
    promotionUntil: Instant,
    modifier: Modifier
) {
    if (promotionType is MillionSaleQuantity) {
        PromotionCard(
            iconResource = promotionType.promotionIconResource(),
            textResource = R.string.paywall_multiprice_promo_million_sale_quantity,
            modifier = modifier
        )
    } else {
        PromotionCard(
            iconResource = promotionType.promotionIconResource(),
            textResource = when (promotionType) {
                OnePlusOne -> R.string.paywall_multiprice_promo_one_plus_one_description
                Off25 -> R.string.paywall_multiprice_promo_25_off_description
                Off33 -> R.string.paywall_multiprice_promo_33_off_description
                Off50 -> R.string.paywall_multiprice_promo_50_off_description
                SlappetoEol -> R.string.paywall_multiprice_promo_slappeto_eol
                LifetimeOff25 -> R.string.paywall_multiprice_promo_lifetime_25_sale
                LifetimeOff50 -> R.string.paywall_multiprice_promo_lifetime_sale
                SummerSale -> R.string.paywall_multiprice_promo_summer_sale
                SummerSale2025 -> R.string.paywall_multiprice_promo_summer_sale_2025
                MillionSaleQuantity -> R.string.paywall_multiprice_promo_lifetime_25_sale
                MillionSaleTime -> R.string.paywall_multiprice_promo_lifetime_25_sale
                is FirstMinute2024Sale -> R.string.paywall_multiprice_promo_first_minute_2024_sale
                NoPromotion -> R.string.empty_string
            },
            promotionUntil = promotionUntil,
            modifier = modifier
        )
    }
}

@Composable
fun PromotionTimerText(
    @StringRes textResource: Int,
    promotionUntil: Instant,
    modifier: Modifier,
    fontSize: TextUnit = 14.sp,
) {
    val countdownState = rememberCountdownTimerState(to = promotionUntil)

    // Nothing is drawn once the remaining time is zero or negative, so the text disappears on the
    // tick that reaches the end.
    if (countdownState.value.isPositive()) {
        // The formatted duration fills the resource's format argument, and the result is parsed as
        // HTML, so the string resource may carry markup.
        val formattedTimeString = AnnotatedString.fromHtml(
            stringResource(
                id = textResource,
                MimeTypeMap.countdownDuration(countdownState.value)
            )
        )
        // lineHeight stays at 18.sp whatever fontSize is passed in.
        Text(
            text = formattedTimeString,
            modifier = modifier,
            color = primaryTextColorForSurface(),
            fontSize = fontSize,
            fontFamily = LocalMainFontFamily.current,
            lineHeight = 18.sp,
        )
    }
}

/**
 * Returns the state rather than a plain value, so callers that read it recompose on each tick.
 */
@Composable
fun rememberCountdownTimerState(
    to: Instant,
): MutableState<Duration> {
    // remember has no key, so this state object and its first value persist across recompositions;
    // only the effect below restarts when to changes.
    val countdownState = remember { mutableStateOf(to - Clock.System.now()) }
    // Keyed on to, so a new end instant cancels the running loop and starts another; the coroutine
    // is also cancelled when the caller leaves composition.
    LaunchedEffect(key1 = to) {
        // Keeps the remaining time until the promotion ends up to date
        while (countdownState.value.isPositive()) {
            delay(1.seconds)
            // The remaining time is recomputed from the clock instead of being decremented by one
            // second, so late wake-ups never add up to drift. For example, with 90 seconds left
            // the loop takes about 90 ticks to reach zero or below, then exits, and the value
            // stays put.
            countdownState.value = to - Clock.System.now()
        }
    }

    return countdownState
}
