/*
 * Stores every argument of one of two composables so the call can run again: classId 0 replays the
 * survey content and classId 1 replays the navigation settings content. Both constructors fill the
 * same fields in their own order. invoke casts each field back to the type its constructor stored.
 * The composer comes from p1, p2 is not read, and the flags come from
 * Updater.updateChangedFlags(1).
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil3.util.UtilsKt
import com.cyrolix.bikeapp.data.remote.SurveyFeatureType
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.ride.TrackingSettingsDialogKt
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode

/**
 * Restart lambda shared by the survey content (classId 0) and the navigation settings content (classId 1).
 * The stored values keep the order in which the composable takes them.
 */
class SurveyScreenContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * classId picks the composable, and the other fields change meaning with it. For example,
     * action is onBackClick for the survey but onModeClick for the navigation settings.
     */
    val classId: Int
    val firstEnum: Enum<*>?
    val firstValue: Any?
    val firstFlag: Boolean
    val secondFlag: Boolean
    val thirdFlag: Boolean
    val fourthFlag: Boolean
    /**
     * Typed as Enum so it can hold a SurveyRating or a ZoomLevel. thirdCallback and fourthCallback
     * are typed Function, so they fit both one-argument and no-argument callbacks.
     */
    val secondEnum: Enum<*>?
    val firstCallback: Function1<*, *>?
    val secondValue: Any?
    val secondCallback: Function1<*, *>?
    val thirdValue: Any?
    val thirdCallback: Function<*>?
    val fourthValue: Any?
    val fourthCallback: Function<*>?
    val action: Function0<*>?
    val modifier: Modifier?

    constructor(
        type: SurveyFeatureType?,
        backText: String?,
        hasOtherFeatures: Boolean,
        isFirst: Boolean,
        isLast: Boolean,
        isSubmitting: Boolean,
        importance: SurveyRating?,
        onImportanceSelected: Function1<*, *>?,
        qualityRating: SurveyRating?,
        onQualitySelected: Function1<*, *>?,
        text: String?,
        onTextChange: Function1<*, *>?,
        other: String?,
        onOtherChange: Function1<*, *>?,
        onBackClick: Function0<*>?,
        modifier: Modifier?,
        changed: Int,
    ) {
        // classId 0 stores the importance rating in secondEnum. The quality rating goes into
        // secondValue, which invoke casts back to SurveyRating.
        this.classId = 0
        this.firstEnum = type
        this.firstValue = backText
        this.firstFlag = hasOtherFeatures
        this.secondFlag = isFirst
        this.thirdFlag = isLast
        this.fourthFlag = isSubmitting
        this.secondEnum = importance
        this.firstCallback = onImportanceSelected
        this.secondValue = qualityRating
        this.secondCallback = onQualitySelected
        this.thirdValue = text
        this.thirdCallback = onTextChange
        this.fourthValue = other
        this.fourthCallback = onOtherChange
        this.action = onBackClick
        this.modifier = modifier
    }

    constructor(
        mode: AmbientNavigationMode?,
        onModeClick: Function0<*>?,
        onFirstOptionClick: Function0<*>?,
        firstOptionEnabled: Boolean,
        onFirstOptionChange: Function1<*, *>?,
        secondOptionEnabled: Boolean,
        onSecondOptionClick: Function0<*>?,
        onThirdOptionClick: Function0<*>?,
        zoomLevel: ZoomLevel?,
        onZoomLevelClick: Function0<*>?,
        thirdOptionEnabled: Boolean,
        onThirdOptionChange: Function1<*, *>?,
        fourthOptionEnabled: Boolean,
        onFourthOptionClick: Function0<*>?,
        onFifthOptionClick: Function0<*>?,
        modifier: Modifier?,
        changed: Int,
    ) {
        // classId 1 keeps four of its no-argument callbacks in the value fields firstValue,
        // thirdValue, fourthValue and secondValue, next to the two Boolean change callbacks in
        // firstCallback and secondCallback.
        this.classId = 1
        this.firstEnum = mode
        this.action = onModeClick
        this.firstValue = onFirstOptionClick
        this.firstFlag = firstOptionEnabled
        this.firstCallback = onFirstOptionChange
        this.secondFlag = secondOptionEnabled
        this.thirdValue = onSecondOptionClick
        this.fourthValue = onThirdOptionClick
        this.secondEnum = zoomLevel
        this.secondValue = onZoomLevelClick
        this.thirdFlag = thirdOptionEnabled
        this.secondCallback = onThirdOptionChange
        this.fourthFlag = fourthOptionEnabled
        this.thirdCallback = onFourthOptionClick
        this.fourthCallback = onFifthOptionClick
        this.modifier = modifier
    }

    /**
     * p1 must be a Composer or null, or the cast throws. Both branches return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as Composer?
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // Arguments are read back in the survey constructor's parameter order.
                // thirdCallback and fourthCallback are cast to Function1 because they hold
                // text-change callbacks.
                UtilsKt.SurveyContent(
                    firstEnum as SurveyFeatureType?,
                    firstValue as String?,
                    firstFlag,
                    secondFlag,
                    thirdFlag,
                    fourthFlag,
                    secondEnum as SurveyRating?,
                    firstCallback,
                    secondValue as SurveyRating?,
                    secondCallback,
                    thirdValue as String?,
                    thirdCallback as Function1<*, *>?,
                    fourthValue as String?,
                    fourthCallback as Function1<*, *>?,
                    action,
                    modifier,
                    composer,
                    updateChangedFlags
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer?
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // Arguments follow the navigation constructor's parameter order. Here
                // thirdCallback and fourthCallback are cast to Function0, as are the option
                // callbacks kept in the value fields.
                TrackingSettingsDialogKt.NavigationSettingsContent(
                    firstEnum as AmbientNavigationMode?,
                    action,
                    firstValue as Function0<*>?,
                    firstFlag,
                    firstCallback,
                    secondFlag,
                    thirdValue as Function0<*>?,
                    fourthValue as Function0<*>?,
                    secondEnum as ZoomLevel?,
                    secondValue as Function0<*>?,
                    thirdFlag,
                    secondCallback,
                    fourthFlag,
                    thirdCallback as Function0<*>?,
                    fourthCallback as Function0<*>?,
                    modifier,
                    composer,
                    updateChangedFlags
                )
                return Unit
            }
        }
    }
}
