/*
 * Draws the importance step of the survey as a card. An outer instance (classId 0) emits the card
 * and hands a second instance of the same class (classId 1) to it as content. That inner instance
 * renders a title, the rating selector and, once a rating exists, its label. Both instances carry
 * the same type, text style, rating and callback. The inner one needs p1 to be a ColumnScope, p2 a
 * Composer and p3 an Int, or its casts throw.
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import coil.util._Collections
import coil3.util.UtilsKt
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda1`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.data.remote.SurveyFeatureType
import io.ktor.client.plugins.`HttpRequestRetryConfig$$ExternalSyntheticLambda2`

/**
 * Importance card of the survey: classId 0 renders the animated card, classId 1 its column content.
 */
class SurveyCardLambda(
    val type: SurveyFeatureType?,
    val textStyle: TextStyle?,
    val rating: SurveyRating?,
    val onRatingSelected: Function1<*, *>?,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * classId 0 emits the card and ignores p1 and p3. Any other value runs the card body. Returns
     * Unit, or null when the type maps to neither known title.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                val composer = p2 as Composer
                // The default surface-card modifier is followed by animateContentSize, so the card
                // resizes smoothly when the label appears. The content is a classId 1 copy of this
                // instance, kept by rememberComposableLambda under a fixed key.
                HtmlTextKt.SurfaceCard_FU0evQE(
                    CrossfadeKt.`animateContentSize$default`(HtmlTextKt.surfaceCardDefaults(composer, companion)),
                    null,
                    0L,
                    null,
                    null,
                    Thread_jvmKt.rememberComposableLambda(
                        -1070583303,
                        composer,
                        SurveyCardLambda(type, textStyle, rating, onRatingSelected, 1)
                    ),
                    composer,
                    196608,
                    30
                )
                return Unit
            }
            else -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    // When the bits masked by 6 are zero, the composer is asked whether the scope
                    // changed, and the flags gain 4 if it did or 2 if not. For example, p3 = 0
                    // with an unchanged scope becomes 2.
                    changedFlags = changedFlags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                // Skippable when no relevant input changed
                val shouldRun = (changedFlags and 0x13) != 18
                val impl = composer as ComposerImpl
                // Worked numbers: flags 18 give 18 and 0x13 = 18, so shouldRun is false. Flags 2
                // give 2, so it is true. shouldExecute also receives bit 1 of the flags.
                if (impl.shouldExecute(shouldRun, changedFlags and 1)) {
                    val titleRes: Int
                    // type!! throws when no type was given. The mapping is indexed by the enum's
                    // ordinal.
                    when (`SurveyScreenKt$WhenMappings`.`$EnumSwitchMapping$0`[type!!.ordinal]) {
                        1 -> titleRes = R.string.survey_ability_importance
                        2 -> titleRes = R.string.survey_feature_importance
                        else -> {
                            // Any other mapping calls m$1 and returns null, so nothing is drawn.
                            `FacebookSdk$$ExternalSyntheticLambda1`.`m$1`()
                            return null
                        }
                    }
                    TextKt.Text_Nvy7gAk(
                        _Collections.stringResource(impl, titleRes), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, textStyle, impl, 0, 0, 131070
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 4.0f))
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 4.0f, 1)
                    val lambda = `HttpRequestRetryConfig$$ExternalSyntheticLambda2`(15)
                    val rating = this.rating
                    UtilsKt.RatingSelector(rating, onRatingSelected, lambda, modifier, RatingSquare.INSTANCE, impl, 27648, 0)
                    // Each branch opens a replace group under its own key and closes it. This lets
                    // a switch between null and a set rating swap groups cleanly. The label uses
                    // the theme's body style and is centered in the column.
                    if (rating != null) {
                        impl.startReplaceGroup(680877312)
                        TextKt.Text_Nvy7gAk(
                            UtilsKt.importanceLabel(rating, impl),
                            scope.align(companion, Alignment.CenterHorizontally), 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (impl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body, impl,
                            0, 0, 131068
                        )
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(681131977)
                        impl.end(false)
                    }
                } else {
                    // Nothing relevant changed, so the previously emitted content is kept.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
