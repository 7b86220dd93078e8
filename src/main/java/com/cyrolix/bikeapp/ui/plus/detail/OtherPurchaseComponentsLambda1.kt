/*
 * Builds the purchase sheet's composable content as three nested levels chosen by classId. Level 0
 * lays out a hybrid scaffold sheet, level 1 fills it with a padded surface card sheet, and level 2
 * fills that card with an optional billing error card followed by one card per product. Each level
 * creates the next as a new instance carrying the same billing error, products, callbacks and
 * state, so all levels read one shared set of values. Every level first checks the composer's
 * flags and skips its body when they allow it.
 */
package com.cyrolix.bikeapp.ui.plus.detail

import androidx.compose.animation.AnimationModifierKt
import androidx.compose.foundation.layout.`Arrangement$End$1`
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.premium.BillingError
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ui.ingress.GpxImportFragmentLambda8
import com.cyrolix.bikeapp.ui.plus.LifetimeProduct
import com.cyrolix.bikeapp.ui.plus.YearProduct
import com.cyrolix.bikeapp.ui.plus.multiprice.PaywallViewModelKt
import com.cyrolix.bikeapp.ui.plus.multiprice.ProductDetailState
import com.cyrolix.bikeapp.ui.plus.multiprice.ProductItem
import kotlinx.collections.immutable.ImmutableList
import kotlin.time.Instant

/**
 * Content lambdas of the purchase sheet.
 * classId 0: scaffold, 1: sheet card, 2: card content (error card and product cards).
 */
class OtherPurchaseComponentsLambda1(
    val billingError: BillingError?,
    val products: ImmutableList<ProductItem>,
    val onClick: Function0<*>,
    val onSelect: Function1<*, *>,
    val state: ProductDetailState,
    val onItemAction: Function2<*, *, *>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the padding values (ignored at level 2), p2 the composer and p3 the changed flags;
     * every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val values = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = p3 as Int
                // When the bits under mask 6 are zero, the padding's state is unknown, so the
                // composer is asked: 4 is merged in if the padding changed, 2 if not. For example,
                // flags 0 with new padding become 4.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((composer as ComposerImpl).changed(values)) 4 else 2)
                }
                // The body may be skipped only when the bits under 0x13 equal 18. With flags 4
                // from above, 4 and 0x13 is 0, so changed is true and the scaffold is composed.
                val changed = (intValue and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed, intValue and 1)) {
                    // Passes the low padding bits of the flags through with 0x30 added, and gives
                    // the scaffold a remembered level-1 lambda built from the same fields.
                    HtmlTextKt.HybridScaffoldSheetScaffold(
                        values,
                        Expect_jvmKt.rememberComposableLambda(
                            32110510,
                            impl,
                            OtherPurchaseComponentsLambda1(
                                billingError,
                                products,
                                onClick,
                                onSelect,
                                state,
                                onItemAction,
                                1,
                            ),
                        ),
                        impl,
                        0xe and intValue or 0x30,
                    )
                } else {
                    // Taken when the flags allow skipping, so the previously composed scaffold
                    // stays in place.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val values = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = p3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((composer as ComposerImpl).changed(values)) 4 else 2)
                }
                val changed = (intValue and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed, intValue and 1)) {
                    // The card fills the whole area inside the scaffold padding. It is then padded
                    // again by the display cutout insets passed through LimitInsets with 15, so
                    // the sheet's content is inset by the cutout as well.
                    val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, values)
                    val viewMap = WindowInsetsHolder.viewMap
                    val displayCutout = `Arrangement$End$1`.current(impl).displayCutout
                    val horizontal = OffsetKt.Horizontal
                    HtmlTextKt.SurfaceCardSheet_T042LqI(
                        OffsetKt.padding(
                            modifier,
                            OffsetKt.asPaddingValues(LimitInsets(displayCutout, 15), impl),
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            426098001,
                            impl,
                            OtherPurchaseComponentsLambda1(
                                billingError,
                                products,
                                onClick,
                                onSelect,
                                state,
                                onItemAction,
                                2,
                            ),
                        ),
                        impl,
                        24576,
                        14,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Level 2 reads no padding, so only the mask 0x11 is checked; a value of 16 there
                // lets the body be skipped.
                val changed = (intValue and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed, intValue and 1)) {
                    val error = billingError
                    val list = products
                    // A billing error puts an error card above the product list. Its content is a
                    // remembered GpxImportFragmentLambda8 given the error, the products and
                    // onClick.
                    if (error != null) {
                        // The two branches open replace groups with distinct keys so the composer
                        // can tell the error and no-error shapes apart; the end call after the if
                        // closes whichever one was opened.
                        impl.startReplaceGroup(-2037738046)
                        HtmlTextKt.SurfaceCard_FU0evQE(
                            null,
                            null,
                            0L,
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                1831532265,
                                impl,
                                GpxImportFragmentLambda8(error, list, onClick, 10),
                            ),
                            impl,
                            196608,
                            31,
                        )
                    } else {
                        impl.startReplaceGroup(-2041417839)
                    }
                    impl.end(false)
                    // Computed once over the whole list before the loop and given to every card,
                    // so each card knows whether any product, not just its own, has a promotion.
                    // An empty list yields false.
                    val hasAnyPromotion = list.any { PaywallViewModelKt.hasPromotion(it.product) }
                    impl.startReplaceGroup(1458296917)
                    // Cards are emitted in list order inside one replace group. An empty list
                    // emits none, leaving only the spacers below.
                    for (item in list) {
                        val product = item.product
                        // Only year and lifetime products carry a promotion type and end time; any
                        // other product gets null for both.
                        var promotionType: Any? = when (product) {
                            is YearProduct -> product.promotionType
                            is LifetimeProduct -> product.promotionType
                            else -> null
                        }
                        // NoPromotion becomes null, so the card sees the same value for a product
                        // without an active promotion as for a product type that has no promotion
                        // fields.
                        if (promotionType is NoPromotion) {
                            promotionType = null
                        }
                        val promotionUntil: Instant? = when (product) {
                            is YearProduct -> product.promotionUntil
                            is LifetimeProduct -> product.promotionUntil
                            else -> null
                        }
                        // Each card animates its size changes. Its content is a remembered
                        // OtherPurchaseComponentsLambda6 holding the promotion values, the item,
                        // the shared promotion flag, the state, and the select and item-action
                        // callbacks.
                        HtmlTextKt.SurfaceCard_FU0evQE(
                            HtmlTextKt.surfaceCardDefaults(
                                impl,
                                AnimationModifierKt.`animateContentSize$default`(Modifier.Companion),
                            ),
                            null,
                            0L,
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -79130663,
                                impl,
                                OtherPurchaseComponentsLambda6(
                                    promotionType,
                                    promotionUntil,
                                    onSelect,
                                    item,
                                    hasAnyPromotion,
                                    state,
                                    onItemAction,
                                    0,
                                ),
                            ),
                            impl,
                            196608,
                            30,
                        )
                    }
                    impl.end(false)
                    // A fixed gap of height 16 follows the cards. A spacer as tall as the bottom
                    // system bar insets comes next, so the last card can scroll clear of those
                    // bars.
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier.Companion, 16))
                    val viewMap = WindowInsetsHolder.viewMap
                    OffsetKt.Spacer(
                        impl,
                        OffsetKt.windowInsetsBottomHeight(
                            Modifier.Companion,
                            `Arrangement$End$1`.current(impl).systemBars,
                        ),
                    )
                    return Unit
                }
                // Reached only when the flags allow skipping; the content composed earlier is kept
                // unchanged.
                impl.skipToGroupEnd()
                return Unit
            }
        }
    }
}
