/*
 * Draws the quality step of the survey and, separately, a column of location cards, all from one
 * class whose fields mean different things per constructor. The ten-argument constructor serves
 * classId 0, which emits an animated full-width card, and classId 1, its content. That content
 * holds the title, rating selector, rating label and, for ratings R1 to R3, a text field. The
 * nine-argument constructor fixes classId 2 and stacks cards in a set order: the date card, then
 * an optional prompt card, the result list card, the selected list card and an optional action
 * card. Each branch of invoke casts the fields back to the types its constructor stored.
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.`ClickableKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.`SegmentedButtonKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.TextKt
import androidx.compose.material3.internal.`TextFieldImplKt$$ExternalSyntheticLambda10`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda3`
import coil.compose.`UtilsKt$$ExternalSyntheticLambda0`
import coil.util._Collections
import coil3.util.UtilsKt
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda1`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.data.remote.SurveyFeatureType
import com.cyrolix.bikeapp.ui.places.`PlaceChooserFragmentKt$$ExternalSyntheticLambda12`
import io.ktor.client.plugins.`HttpRequestRetryConfig$$ExternalSyntheticLambda2`
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList

/**
 * Quality card of the survey (classId 0 and 1) and the location section content (classId 2).
 */
class SurveyQualitySectionLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * classId alone decides how the other fields are read. For example, firstValue is the feature
     * type for classIds 0 and 1, but the results list for classId 2.
     */
    val classId: Int
    val firstValue: Any?
    val secondValue: Any?
    val thirdValue: Any?
    val firstCallback: Function1<*, *>?
    val firstFlag: Boolean
    /**
     * For the quality card this is isLast and selects the keyboard option. For classId 2 it goes
     * to both the date card and the action card.
     */
    val secondFlag: Boolean
    /**
     * Holds onImeAction for the quality card. For classId 2 it holds onStartReached, and null
     * hides the last card.
     */
    val action: Function0<*>?
    val fourthValue: Any?
    val secondCallback: Function1<*, *>?

    constructor(
        type: SurveyFeatureType?,
        style: TextStyle?,
        rating: SurveyRating?,
        onQualitySelected: Function1<*, *>?,
        otherHidden: Boolean,
        isLast: Boolean,
        onImeAction: Function0<*>?,
        other: String?,
        onOtherChange: Function1<*, *>?,
        classId: Int,
    ) {
        // classId is taken from the caller, so the same constructor builds either the outer card
        // (0) or its content (1).
        this.classId = classId
        this.firstValue = type
        this.secondValue = style
        this.thirdValue = rating
        this.firstCallback = onQualitySelected
        this.firstFlag = otherHidden
        this.secondFlag = isLast
        this.action = onImeAction
        this.fourthValue = other
        this.secondCallback = onOtherChange
    }

    constructor(
        showLocationPrompt: Boolean,
        locationResults: ImmutableList<*>?,
        selectedLocations: ImmutableList<*>?,
        onStartReached: Function0<*>?,
        date: Instant?,
        after: Boolean,
        onLocationsNotProvided: Function0<*>?,
        onLocationSelected: Function1<*, *>?,
        onSelectedLocationClick: Function1<*, *>?,
    ) {
        // Values land in a different order than in the first constructor. The date goes into
        // thirdValue and onLocationsNotProvided into fourthValue, and the classId 2 branch casts
        // them back from there.
        this.classId = 2
        this.firstFlag = showLocationPrompt
        this.firstValue = locationResults
        this.secondValue = selectedLocations
        this.action = onStartReached
        this.thirdValue = date
        this.secondFlag = after
        this.fourthValue = onLocationsNotProvided
        this.firstCallback = onLocationSelected
        this.secondCallback = onSelectedLocationClick
    }

    /**
     * Returns Unit after drawing, or null when the quality title cannot be resolved. Only classId
     * 1 reads p1, which must be a ColumnScope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                val type = firstValue as SurveyFeatureType?
                val style = secondValue as TextStyle?
                val rating = thirdValue as SurveyRating?
                val text = fourthValue as String?
                val composer = p2 as Composer
                // The modifier chain is the card default, then animateContentSize, then
                // fillMaxWidth. As a result the card spans the width and animates when the label
                // or text field appears. Its content is a classId 1 instance carrying every stored
                // value.
                HtmlTextKt.SurfaceCard_FU0evQE(
                    SizeKt.fillMaxWidth(
                        CrossfadeKt.`animateContentSize$default`(HtmlTextKt.surfaceCardDefaults(composer, companion)),
                        1.0f
                    ),
                    null,
                    0L,
                    null,
                    null,
                    Thread_jvmKt.rememberComposableLambda(
                        -1509936670,
                        composer,
                        SurveyQualitySectionLambda(
                            type, style, rating, firstCallback, firstFlag, secondFlag, action, text,
                            secondCallback, 1
                        )
                    ),
                    composer,
                    196608,
                    30
                )
                return Unit
            }
            1 -> {
                val type = firstValue as SurveyFeatureType?
                val style = secondValue as TextStyle?
                val rating = thirdValue as SurveyRating?
                val text = fourthValue as String?
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                val horizontal = Alignment.CenterHorizontally
                if ((changedFlags and 6) == 0) {
                    // This is the same scope check as the importance card. Flags with zero in the
                    // bits masked by 6 gain 4 if the scope changed, or 2 if not.
                    changedFlags = changedFlags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                // Skippable when no relevant input changed
                val shouldRun = (changedFlags and 0x13) != 18
                val impl = composer as ComposerImpl
                // With flags 18, 18 and 0x13 = 18 and the body is skipped. With flags 6, the
                // result is 2 and the body runs.
                if (impl.shouldExecute(shouldRun, changedFlags and 1)) {
                    val titleRes: Int
                    // type!! throws on a null type. Mapping 1 selects the ability text and 2 the
                    // feature text.
                    when (`SurveyScreenKt$WhenMappings`.`$EnumSwitchMapping$0`[type!!.ordinal]) {
                        1 -> titleRes = R.string.survey_ability_quality
                        2 -> titleRes = R.string.survey_feature_quality
                        else -> {
                            // Any other mapping calls m$1 and returns null before the title,
                            // selector or field is emitted.
                            `FacebookSdk$$ExternalSyntheticLambda1`.`m$1`()
                            return null
                        }
                    }
                    TextKt.Text_Nvy7gAk(
                        _Collections.stringResource(impl, titleRes), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, impl, 0, 0, 131070
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 4.0f))
                    val lambda = `HttpRequestRetryConfig$$ExternalSyntheticLambda2`(14)
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 4.0f, 1)
                    // Compared with the importance card, this selector gets null where that card
                    // passes RatingSquare.INSTANCE, and it gets different trailing flags.
                    UtilsKt.RatingSelector(rating, firstCallback, lambda, modifier, null, impl, 3072, 16)
                    // The label group appears only for a set rating. Its key differs from the
                    // empty group's key, so a change between null and non-null replaces the group.
                    if (rating != null) {
                        impl.startReplaceGroup(-1329986787)
                        TextKt.Text_Nvy7gAk(
                            UtilsKt.qualityLabel(rating, impl), scope.align(companion, horizontal),
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (impl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body, impl,
                            0, 0, 131068
                        )
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1329737888)
                        impl.end(false)
                    }
                    if (rating != null) {
                        // Example: rating R2 is in the array, so with firstFlag false the field is
                        // drawn. Any rating outside these three skips the field and ends in the
                        // empty group below.
                        val ratings = arrayOf(SurveyRating.R1, SurveyRating.R2, SurveyRating.R3)
                        // The text field is shown only for ratings R1 to R3 and when it is not hidden
                        if (ratings.contains(rating) && !firstFlag) {
                            impl.startReplaceGroup(-1329486044)
                            HtmlTextKt.Space8(scope, impl)
                            // The theme's medium shape becomes the text field's outline shape.
                            val medium = (impl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium
                            // The field fills the width up to the 488 limit given to widthIn and
                            // is centered in the column.
                            val fieldModifier = scope.align(
                                SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 0.0f, 488.0f, 1), 1.0f),
                                horizontal
                            )
                            // Only secondFlag varies here: it yields 6 when false and 4 when true.
                            // The other two arguments are fixed.
                            val options = KeyboardOptions(0, if (!secondFlag) 6 else 4, 119)
                            val changed = impl.changed(action)
                            var onImeAction = impl.rememberedValue()
                            val empty = Composer.Empty
                            // The slot holds Composer.Empty on first composition, so the wrapper
                            // around action is built then. It is rebuilt only when action changes,
                            // and otherwise the same wrapper is reused across recompositions.
                            if (changed || onImeAction === empty) {
                                onImeAction = `RoomDatabase$$ExternalSyntheticLambda3`(11, action)
                                impl.updateRememberedValue(onImeAction)
                            }
                            val onImeActionCallback = onImeAction as Function1<*, *>
                            // The remembered wrapper is passed as the third argument of
                            // KeyboardActions. The trailing value fixes the remaining arguments.
                            val actions = KeyboardActions(null, null, onImeActionCallback, 31)
                            val changed1 = impl.changed(secondCallback)
                            var onValueChange = impl.rememberedValue()
                            // This is the same remember step for secondCallback. The value-change
                            // wrapper is rebuilt only when the callback changes or the slot is
                            // still empty.
                            if (changed1 || onValueChange === empty) {
                                onValueChange = `UtilsKt$$ExternalSyntheticLambda0`(12, secondCallback)
                                impl.updateRememberedValue(onValueChange)
                            }
                            // The field shows the stored other text, reports edits through the
                            // remembered wrapper and builds its label lambda from type. It also
                            // uses the keyboard options, actions and shape prepared above.
                            CardKt.OutlinedTextField(
                                text, onValueChange as Function1<*, *>, fieldModifier, false, false, null,
                                Thread_jvmKt.rememberComposableLambda(
                                    671357902, impl,
                                    `SurveyScreenKt$$ExternalSyntheticLambda16`(type, 1)
                                ), null, null, null, null,
                                false, null, options, actions, false, 0, 0, medium, null, impl, 1572864, 0,
                                6193080
                            )
                            impl.end(false)
                            // The field's group is already closed here. Returning now skips the
                            // empty group below, so each path ends exactly one replace group.
                            return Unit
                        }
                    }
                    // This path is reached when the rating is null, when it is outside R1 to R3,
                    // or when firstFlag hides the field.
                    impl.startReplaceGroup(-1328167552)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val locationResults = firstValue as ImmutableList<*>?
                val selectedLocations = secondValue as ImmutableList<*>?
                val date = thirdValue as Instant?
                val onLocationsNotProvided = fourthValue as Function0<*>?
                val composer = p2 as Composer
                // classId 2 has no scope to check, so the flags are used as given. Flags 16 give
                // 16 with 0x11 and the body is skipped, while flags 17 give 17 and it runs.
                val changedFlags = p3 as Int
                // Skippable when no relevant input changed
                val shouldRun = (changedFlags and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, changedFlags and 1)) {
                    val modifier = HtmlTextKt.surfaceCardDefaults(impl, companion)
                    val horizontal = Alignment.CenterHorizontally
                    // The date card is always drawn first, centered. It gets the date and
                    // secondFlag.
                    HtmlTextKt.SurfaceCard_FU0evQE(
                        modifier, null, 0L, null, horizontal,
                        Thread_jvmKt.rememberComposableLambda(
                            -1411423073, impl,
                            `SegmentedButtonKt$$ExternalSyntheticLambda2`(date, secondFlag, 2)
                        ), impl, 221184, 14
                    )
                    // The prompt card appears only when firstFlag is set. It is given
                    // onLocationsNotProvided.
                    if (firstFlag) {
                        impl.startReplaceGroup(58524997)
                        HtmlTextKt.SurfaceCard_FU0evQE(
                            HtmlTextKt.surfaceCardDefaults(impl, companion), null, 0L,
                            null, null,
                            Thread_jvmKt.rememberComposableLambda(
                                1765225892, impl,
                                `TextFieldImplKt$$ExternalSyntheticLambda10`(7, onLocationsNotProvided)
                            ), impl, 196608, 30
                        )
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(59479270)
                        impl.end(false)
                    }
                    // locationResults!! throws when the list is null. An empty list draws no card,
                    // and a non-empty one is shown with firstCallback for choosing an entry.
                    if (!locationResults!!.isEmpty()) {
                        impl.startReplaceGroup(59544804)
                        HtmlTextKt.SurfaceCard_FU0evQE(
                            HtmlTextKt.surfaceCardDefaults(impl, companion), null, 0L,
                            null, null,
                            Thread_jvmKt.rememberComposableLambda(
                                -1839250675, impl,
                                `PlaceChooserFragmentKt$$ExternalSyntheticLambda12`(locationResults, firstCallback, 1)
                            ), impl, 196608,
                            30
                        )
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(60100262)
                        impl.end(false)
                    }
                    // The selected list follows the same rule. It is passed secondCallback for
                    // taps on its entries.
                    if (!selectedLocations!!.isEmpty()) {
                        impl.startReplaceGroup(60190348)
                        HtmlTextKt.SurfaceCard_FU0evQE(
                            HtmlTextKt.surfaceCardDefaults(impl, companion), null, 0L,
                            null, null,
                            Thread_jvmKt.rememberComposableLambda(
                                583854892, impl,
                                `PlaceChooserFragmentKt$$ExternalSyntheticLambda12`(selectedLocations, secondCallback, 2)
                            ), impl,
                            196608, 30
                        )
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(61722182)
                        impl.end(false)
                    }
                    // The last card appears only when action is set. It receives secondFlag and
                    // action and is centered like the date card.
                    if (action != null) {
                        impl.startReplaceGroup(61780710)
                        HtmlTextKt.SurfaceCard_FU0evQE(
                            HtmlTextKt.surfaceCardDefaults(impl, companion), null, 0L,
                            null, horizontal,
                            Thread_jvmKt.rememberComposableLambda(
                                -1288006837, impl,
                                `ClickableKt$$ExternalSyntheticLambda1`(secondFlag, action, 2)
                            ), impl, 221184, 14
                        )
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(62334246)
                        impl.end(false)
                    }
                } else {
                    // Nothing relevant changed, so all five card slots keep their previous output.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
