/*
 * Builds the body of a promotion dialog as a composable lambda that runs inside a
 * BoxWithConstraints, whose maxWidth caps the width of the image and the card. The promotion type
 * picks the badge text, title, description, image, the card under the description and the action
 * label. The boolean fields switch the backdrop, the background picture, the confetti layout and
 * the image rounding. The content is a header column and a footer column, drawn so that they
 * overlap, while the badge and the close icon float over the top edge. User input reaches the
 * caller only through the onClose and onActionClick callbacks.
 */
package com.cyrolix.bikeapp.ui.promotion

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.colors
import com.cyrolix.bikeapp.core.primaryTextColorFor
import com.cyrolix.bikeapp.core.textStyles
import com.cyrolix.bikeapp.core.thenIf
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024Sale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleQuantity
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleTime
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import com.cyrolix.bikeapp.ui.plus.multiprice.PromotionCard
import com.cyrolix.bikeapp.ui.plus.multiprice.PromotionTimerText
import com.cyrolix.bikeapp.ui.plus.multiprice.promotionBackgroundColor
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentLambda30

import java.util.Locale

import kotlin.time.Instant

/**
 * All inputs are constructor fields, so an instance is a fixed configuration that Compose invokes
 * with the BoxWithConstraints receiver; expiresAt is read only by the timer box and by the
 * expiring card.
 */
class PromotionDialogComponentsLambda2(
    private val type: PromotionType,
    private val onClose: () -> Unit,
    // tints the close icon black instead of white and draws a backdrop behind the content
    private val invertColors: Boolean,
    private val showBackgroundImage: Boolean,
    private val showConfetti: Boolean,
    private val titleColor: Color,
    private val roundedImage: Boolean,
    private val descriptionArg1: String,
    private val descriptionArg2: String,
    private val descriptionColor: Color,
    private val itemSpacing: Dp,
    private val expiresAt: Instant,
    private val onActionClick: () -> Unit,
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(BoxWithConstraints: BoxWithConstraintsScope) {
        // Makes maxWidth and the BoxScope align modifier available without a receiver prefix.
        with(BoxWithConstraints) {
            // xdpi holds the box's maximum width in Dp, read once and reused for the rounded image
            // cap and the card caps.
            val xdpi = maxWidth

            // exclusive offer only if millions sale, otherwise limited offer
            val textId = if (type == MillionSaleQuantity || type == MillionSaleTime) {
                R.string.promotion_dialog_exclusive_offer
            } else {
                R.string.promotion_dialog_limited_offer
            }
            // uppercase uses the device's default locale, so locale-specific case rules apply to
            // the badge text.
            val limitedOffer = stringResource(textId).uppercase(Locale.getDefault())
            // The badge is centered at the top and lifted 12dp, so it straddles the box's top
            // edge; zIndex 1 keeps it above the columns declared later; the background comes
            // before padding, so the color fills the 8dp by 4dp padding around the text.
            Text(
                limitedOffer,
                Modifier.wrapContentHeight(unbounded = false)
                    .align(Alignment.TopCenter)
                    .offset(y = (-12).dp)
                    .zIndex(1f)
                    .background(
                        promotionBackgroundColor,
                        LocalBikeAppShapes.current.medium,
                    ).padding(horizontal = 8.dp, vertical = 4.dp),
                color =
                    promotionBackgroundColor.primaryTextColorFor(),
                fontSize = 14.sp,
                fontFamily = LocalMainFontFamily.current,
            )

            // close
            Image(
                painter = painterResource(
                    R.drawable.close_material_24
                ),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .zIndex(1f)
                    .size(48.dp)
                    .padding(8.dp)
                    .clickable(
                        enabled = true,
                        onClick = { onClose() },
                    ),
                colorFilter = ColorFilter.tint(
                    if (invertColors) {
                        Color.Black
                    } else {
                        Color.White
                    }
                ),
            )
            // This 8dp is used only as the footer column's bottom padding.
            val horizontalContentPadding = 8.dp
            // spacedBy(-24dp) starts the footer 24dp above the point where the header ends. With
            // roundedImage false, the header's trailing 16dp and 24dp spacers leave 16dp of gap.
            // With roundedImage true and no background image, only 16dp is there, so the
            // description begins 8dp over the image's bottom.
            Column(
                verticalArrangement = Arrangement.spacedBy((-24).dp),
            ) {
                // remember keeps one NavigationFragmentLambda30 instance, built with 8, across
                // recompositions, so drawBehind gets the same block each time; the block is used
                // only when invertColors is true.
                val drawBehindBlock = remember { NavigationFragmentLambda30(8) }
                // content
                Column(
                    modifier = Modifier
                        .thenIf(invertColors, Modifier.drawBehind(drawBehindBlock))
                        .thenIf(
                            showBackgroundImage,
                            Modifier.fillMaxWidth()
                                .padding(bottom = 16.dp)
                                .clip(LocalBikeAppShapes.current.sheetTop)
                                .clip(BottomNotchRoundedRectangle)
                                .paint(
                                    painter = painterResource(
                                        R.drawable.be_a_hero_new_year_2024_sale_background
                                    ),
                                    contentScale = ContentScale.FillHeight,
                                ),
                        )
                        .thenIf(
                            showConfetti,
                            Modifier.fillMaxWidth()
                                .clip(LocalBikeAppShapes.current.sheetTop)
                                .clip(BottomNotchRoundedRectangle)
                                .paint(
                                    painter = painterResource(R.drawable.confetti),
                                    contentScale = ContentScale.FillHeight,
                                ),
                        )
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Together with the column's 8dp top padding, this puts the first item 40dp
                    // below the top of the header.
                    Spacer(Modifier.height(32.dp))

                    // The title goes here unless showConfetti is set, in which case the block at
                    // 194 draws it below the image instead, so exactly one title appears in either
                    // case.
                    if (!showConfetti) {
                        Text(
                            text = dialogTitle(type),
                            color = titleColor.primaryTextColorFor(),
                            style = textStyles.title,
                            fontSize = 22.sp,
                            textAlign = TextAlign.Center,
                        )
                    }

                    Spacer(Modifier.height(16.dp))

                    // When roundedImage is false, the image is inset by 32dp on each side. When it
                    // is true, the width is capped at xdpi and clipped to
                    // BottomNotchRoundedRectangle. FillWidth then scales the height by the image's
                    // aspect ratio, and showBackgroundImage adds 16dp above the image.
                    Image(
                        painter = promotionImagePainter(type),
                        contentDescription = null,
                        // keep the image full width but constrain it to maxWidth of the dialog
                        modifier = Modifier.thenIf(showBackgroundImage, Modifier.padding(top = 16.dp))
                            .thenIf(!roundedImage, Modifier.padding(horizontal = 32.dp))
                            .thenIf(
                                roundedImage,
                                Modifier.wrapContentWidth(Alignment.CenterHorizontally)
                                    .widthIn(max = xdpi)
                                    .fillMaxWidth()
                                    .clip(BottomNotchRoundedRectangle),
                            )
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )

                    if (showConfetti) {
                        Spacer(Modifier.height(16.dp))

                        Text(
                            text = dialogTitle(type),
                            color = titleColor.primaryTextColorFor(),
                            style = textStyles.title,
                            fontSize = 22.sp,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // This spacer and the optional one below are the room the -24dp column spacing
                    // eats into.
                    Spacer(Modifier.height(16.dp))

                    if (!roundedImage) {
                        // add extra spacing
                        Spacer(Modifier.height(24.dp))
                    }
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(horizontal = 16.dp)
                        .padding(bottom = horizontalContentPadding),
                ) {
                    // dialogDescription receives the type and both arguments, so the two strings
                    // are formatted into whatever text that type selects.
                    Text(
                        text = dialogDescription(
                            type,
                            descriptionArg1,
                            descriptionArg2
                        ),
                        modifier = Modifier,
                        color = descriptionColor.primaryTextColorFor(),
                        style = textStyles.body,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(16.dp))

                    // MillionSaleTime and every other type not named here fall through to the
                    // expiring PromotionCard. Only FirstMinute2024Sale gets the bare timer box,
                    // and only MillionSaleQuantity gets the claim-amount card, which has no
                    // expiry.
                    if (type is FirstMinute2024Sale) {
                        Box(
                            modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally)
                                .widthIn(max = xdpi + itemSpacing * 2)
                                .fillMaxWidth()
                                .background(
                                    promotionBackgroundColor,
                                    LocalBikeAppShapes.current.medium,
                                ).padding(16.dp),
                        ) {
                            PromotionTimerText(
                                textId = R.string.promotion_dialog_expires,
                                expiresAt = expiresAt,
                                modifier = Modifier.align(Alignment.Center),
                            )
                        }
                    } else if (type is MillionSaleQuantity) {
                        // No expiresAt is passed here, so the card shows the claim amount string
                        // rather than a countdown.
                        PromotionCard(
                            imageId = promotionIconResource(type),
                            amountId = R.string.promotion_dialog_million_sale_amount_claim,
                            modifier = Modifier
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .widthIn(max = xdpi + itemSpacing * 2),
                        )
                    } else {
                        // This card shows the type's icon and counts down to expiresAt using the
                        // expires string.
                        PromotionCard(
                            imageId = promotionIconResource(type),
                            textId = R.string.promotion_dialog_expires,
                            modifier = Modifier
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .widthIn(max = xdpi + itemSpacing * 2),
                            expiresAt = expiresAt,
                        )
                    }

                    // A 12dp gap separates the card from the action button.
                    Spacer(Modifier.height(12.dp))

                    // The when checks its branches in order, so FirstMinute2024Sale wins before
                    // the million-sale check, and any unlisted type gets the generic action label.
                    val actionId = when {
                        type is FirstMinute2024Sale -> R.string.promotion_dialog_action_promo_sale_33
                        type is MillionSaleQuantity || type is MillionSaleTime -> R.string.promotion_dialog_action_million_sale
                        else -> R.string.promotion_dialog_action
                    }
                    // ColorButton is pinned to the column's end edge instead of the centered
                    // alignment the column sets for its children, and its click goes straight to
                    // onActionClick.
                    ColorButton(
                        onClick = onActionClick,
                        text = stringResource(actionId),
                        modifier = Modifier.align(Alignment.End),
                        containerColor = colors.container,
                    )
                    // The trailing 4dp, plus the column's 8dp bottom padding, gives 12dp below the
                    // button.
                    Spacer(Modifier.height(4.dp))
                }
            }
        }
    }
}
