/*
 * Draws one of two composables, chosen by classId, which each constructor fixes. The (title,
 * handler) constructor draws the banner through Util.PlusBanner_zSi9XkE. The (handler, title)
 * constructor draws a clickable close icon. Both branches run only when shouldExecute allows;
 * otherwise skipToGroupEnd keeps what the group produced before.
 */
package com.cyrolix.bikeapp.ui.premium

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.RippleKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.room.util.StringUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import org.slf4j.helpers.Util

class PlusPromotionComponentsLambda1 : Function2<GapComposer, Int, Unit> {
    /**
     * Only the constructors set this: 0 selects the banner and any other value the close icon, so
     * the argument order used at construction decides the branch.
     */
    @JvmField val classId: Byte
    @JvmField val title: String
    @JvmField val onClick: Function0<Unit>?

    constructor(title: String, onClick: Function0<Unit>?) {
        classId = 0
        this.title = title
        this.onClick = onClick
    }

    constructor(onClick: Function0<Unit>?, title: String) {
        classId = 1
        this.onClick = onClick
        this.title = title
    }

    override fun invoke(composer: GapComposer, intValue: Int) {
        when (classId.toInt()) {
            0 -> {
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Only title and onClick come from this object; every other banner argument is
                    // a constant.
                    Util.PlusBanner_zSi9XkE(title, null, onClick, 0L, 0.0f, 0, composer, 0, 58)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val function = onClick
                    // The close icon is shown only when there is a click handler and a non-empty title
                    if (function != null && title.length > 0) {
                        composer.startReplaceGroup(814029422)
                        val painter = StringUtil.painterResource(R.drawable.close_material_24, 0, composer)
                        val description = Util.stringResource(R.string.close, composer)
                        val interactiveIcon =
                            (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).interactiveIcon
                        // The icon is tinted with the theme's interactiveIcon colour read from
                        // LocalBikeAppColors.
                        val filter = BlendModeColorFilter(5, interactiveIcon)
                        val factory = RippleKt.`ripple_H2RKhps$default`(0.0f, 6, false)
                        // On the first pass the slot holds Composer.Empty and a new interaction
                        // source is made; on later passes whatever the slot holds is reused.
                        val remembered = composer.rememberedValue()
                        val interactionSource = (if (remembered === `Composer$Companion`.Empty)
                            `SurfaceKt$$ExternalSyntheticOutline0`.m(composer) else remembered) as MutableInteractionSourceImpl
                        ImageKt.Image(
                            painter, description,
                            ImageKt.`clickable_O2vRcR0$default`(
                                `Modifier$Companion`.`$$INSTANCE`, interactionSource, factory,
                                false, null, function, 28
                            ), null, null, 0.0f, filter, composer, 8, 56
                        )
                        composer.end(false)
                    } else {
                        // An empty replace group balances the slot layout with the branch above.
                        // Switching between showing and hiding the icon, for example when the
                        // title becomes empty, then swaps only this group.
                        composer.startReplaceGroup(814596009)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
