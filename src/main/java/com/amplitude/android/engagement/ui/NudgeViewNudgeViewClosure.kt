/*
 * Implements a two-argument composable function object whose classId picks which of thirteen
 * bodies runs when it is called with a Composer and changed flags. The four secondary constructors
 * fix classId to 3, 0, 10 or 12 and place their arguments in the shared fields; other ids are set
 * only through the primary constructor. The fields step, nudge and onClose hold a different type
 * in each branch, so each branch casts them back. A mismatch between classId and the stored values
 * fails with a ClassCastException when invoked. Every branch returns Unit.
 */
package com.amplitude.android.engagement.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.room.Room

import coil.decode.ImageSource
import coil.size.Dimension
import coil.util.PopoverView
import coil.util.TooltipView

import coil3.decode.SurveyListView
import coil3.decode.SurveyRatingViewEmoji
import coil3.decode.SurveyRatingViewStars
import coil3.decode.SurveyTextShortView
import coil3.decode.SurveyTextView
import coil3.util.BannerView

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.amplitude.android.engagement.types.BannerFormFactor
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.PopoverFormFactor
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyResponseEmoji
import com.amplitude.android.engagement.types.SurveyResponseNumber
import com.amplitude.android.engagement.types.SurveyResponseText
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.types.TooltipFormFactor
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.facebook.login.PKCEUtil
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope.AttributionState
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope.UserConsentState
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScopeAttributionDialogClosure1x1

import kotlin.io.CarouselNudgeView
import kotlin.random.LazyColumn

// Shared composable lambda: classId selects which body runs, the other fields hold its captured values.
class NudgeViewNudgeViewClosure(
    private val stepIndex: Int,
    private val classId: Int,
    private val step: Any?,
    private val nudge: Any?,
    private val onClose: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Carousel variant: the controller is kept in step, and the changed argument is not stored
     * because branch 3 uses fixed flags.
     */
    constructor(nudge: Nudge, stepIndex: Int, carouselController: CarouselNavigationController, disposeCallback: () -> Unit, changed: Int) : this(stepIndex, 3, carouselController, nudge, disposeCallback)
    /**
     * Form-factor dispatch variant for branch 0; changed is not stored, and branch 0 reads its
     * flags from p2 at call time instead.
     */
    constructor(step: NudgeStep, nudge: Nudge, stepIndex: Int, disposeCallback: () -> Unit, changed: Int) : this(stepIndex, 0, step, nudge, disposeCallback)
    /**
     * Layout template variant: defaults, not changed, lands in stepIndex, and branch 10 passes it
     * as the last argument of NudgeLayoutTemplate while using fixed changed flags.
     */
    constructor(step: NudgeStep, components: NudgeLayoutComponents, containerModifier: Modifier, changed: Int, defaults: Int) : this(defaults, 10, step, components, containerModifier)
    /**
     * Attribution list variant: classId 12 has no case of its own, so it reaches the else branch,
     * which wraps these four values in a new MapAttributionScopeAttributionDialogClosure1x1 on
     * each run.
     */
    constructor(items: List<*>, scope: MapAttributionScope, stepIndex: Int, onClick: Function1<*, *>) : this(stepIndex, 12, items, scope, onClick)

    /**
     * p1 must be the Composer. In branch 0 and the else branch p2 must be a Number holding the
     * changed flags; the other branches ignore p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = kotlin.Unit

        // Any classId outside 0 to 11 falls to the else branch, not only 12.
        return when (classId) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                run {
                    // The cast to a function type checks only that the value is a Function0, not
                    // its return type.
                    val disposeCallback = onClose as () -> kotlin.Unit
                    val nudge = nudge as Nudge
                    val step = step as NudgeStep?
                    if ((changed and 11) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                        // return@run leaves only the run block, so invoke still returns Unit.
                        return@run
                    }
                    // A null step emits nothing at all, not even an empty group.
                    if (step != null) {
                        // Each form factor opens its own replaceable group with a distinct key.
                        // Switching a step to another form factor therefore replaces the emitted
                        // content instead of reusing the previous group.
                        when (step.formFactor) {
                            is ModalFormFactor -> {
                                composer.startReplaceableGroup(1213106941)
                                ImageSource.Metadata.ModalView(nudge, step, stepIndex, disposeCallback, composer, 0x48)
                                composer.endReplaceableGroup()
                            }

                            is PopoverFormFactor -> {
                                composer.startReplaceableGroup(1213107102)
                                PopoverView(nudge, step, stepIndex, disposeCallback, composer, 0x48)
                                composer.endReplaceableGroup()
                            }

                            is BannerFormFactor -> {
                                composer.startReplaceableGroup(1213107264)
                                // BannerView takes no stepIndex, unlike the modal, popover and pin
                                // views.
                                BannerView(nudge, step, disposeCallback, composer, 0x48)
                                composer.endReplaceableGroup()
                            }

                            is PinFormFactor -> {
                                composer.startReplaceableGroup(1213107399)
                                Dimension.PinView(nudge, step, stepIndex, disposeCallback, composer, 0x48)
                                composer.endReplaceableGroup()
                            }

                            is TooltipFormFactor -> {
                                composer.startReplaceableGroup(1213107558)
                                // TooltipView receives neither stepIndex nor the dispose callback.
                                TooltipView(nudge, step, composer, 0x48)
                                composer.endReplaceableGroup()
                            }

                            else -> {
                                // An unmatched form factor still opens and closes an empty group,
                                // so the group structure stays balanced while nothing is drawn.
                                composer.startReplaceableGroup(1213107651)
                                composer.endReplaceableGroup()
                            }
                        }
                    }
                }
                unit
            }

            // Branches 1, 2 and 4 to 9 share one pattern: stepIndex carries the caller's changed
            // flags, OR 1 sets the lowest bit before Updater.updateChangedFlags, and p2 is
            // ignored. For example, stored flags 6 become 7, and flags 7 stay 7.
            1 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    // step holds the layout state, nudge the modifier and onClose the measure
                    // policy.
                    SubcomposeLayout(
                        step as SubcomposeLayoutState,
                        nudge as Modifier,
                        onClose as (SubcomposeMeasureScope, Constraints) -> MeasureResult,
                        composer,
                        Updater.updateChangedFlags(stepIndex or 0b1)
                    )
                    unit
                }
            }

            2 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    // The composition and the dynamic properties may be null, but nudge must be a
                    // non-null Modifier or the cast fails.
                    ImageSource.Metadata.LottieAnimation(
                        step as LottieComposition?,
                        nudge as Modifier,
                        onClose as LottieDynamicProperties?,
                        composer,
                        Updater.updateChangedFlags(stepIndex or 0b1)
                    )
                    unit
                }
            }

            // Here stepIndex is a real step index passed through unchanged, so the flags come from
            // a fixed constant instead of a field.
            3 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    val disposeCallback = onClose as () -> kotlin.Unit
                    CarouselNudgeView(
                        nudge as Nudge,
                        stepIndex,
                        step as CarouselNavigationController,
                        disposeCallback,
                        composer,
                        Updater.updateChangedFlags(0b1000001001)
                    )
                    unit
                }
            }

            4 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    // step must be a non-null String or the cast fails, while nudge may be null.
                    Room.ImageMarkerComposable(
                        step as String,
                        nudge as Int?,
                        onClose as () -> Unit,
                        composer,
                        Updater.updateChangedFlags(stepIndex or 0b1)
                    )
                    unit
                }
            }

            5 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    // Branches 5 to 9 each pass a survey block, the current response (which may be
                    // null) and a callback that receives the new response. These come from step,
                    // nudge and onClose, in that order.
                    SurveyListView(
                        step as SurveyListBlock,
                        nudge as SurveyResponse?,
                        onClose as (SurveyResponse) -> kotlin.Unit,
                        composer,
                        Updater.updateChangedFlags(stepIndex or 0b1)
                    )
                    unit
                }
            }

            6 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    // The emoji and stars views both take a SurveyRatingBlock but expect different
                    // response types. The classId must therefore match the response type stored in
                    // nudge.
                    SurveyRatingViewEmoji(
                        step as SurveyRatingBlock,
                        nudge as SurveyResponseEmoji?,
                        onClose as (SurveyResponseEmoji) -> kotlin.Unit,
                        composer,
                        Updater.updateChangedFlags(stepIndex or 0b1)
                    )
                    unit
                }
            }

            7 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    SurveyRatingViewStars(
                        step as SurveyRatingBlock,
                        nudge as SurveyResponseNumber?,
                        onClose as (SurveyResponseNumber) -> kotlin.Unit,
                        composer,
                        Updater.updateChangedFlags(stepIndex or 0b1)
                    )
                    unit
                }
            }

            8 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    SurveyTextShortView(
                        step as SurveyTextShortBlock,
                        nudge as SurveyResponseText?,
                        onClose as (SurveyResponseText) -> kotlin.Unit,
                        composer,
                        Updater.updateChangedFlags(stepIndex or 0b1)
                    )
                    unit
                }
            }

            9 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    SurveyTextView(
                        step as SurveyTextBlock,
                        nudge as SurveyResponseText?,
                        onClose as (SurveyResponseText) -> kotlin.Unit,
                        composer,
                        Updater.updateChangedFlags(stepIndex or 0b1)
                    )
                    unit
                }
            }

            10 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    // Unlike the other branches, stepIndex here is a defaults value, passed after
                    // the fixed changed flags.
                    PKCEUtil.NudgeLayoutTemplate(
                        step as NudgeStep,
                        nudge as NudgeLayoutComponents,
                        onClose as Modifier,
                        composer,
                        Updater.updateChangedFlags(0b1001001),
                        stepIndex
                    )
                    unit
                }
            }

            11 -> {
                run {
                    val composer = p1 as androidx.compose.runtime.Composer
                    // AttributionControl runs with the stored MapAttributionScope as its receiver.
                    // stepIndex OR 1 is passed directly, without Updater.updateChangedFlags.
                    with(step as MapAttributionScope) {
                        AttributionControl(
                            nudge as UserConsentState?,
                            onClose as AttributionState?,
                            composer,
                            stepIndex or 0b1
                        )
                    }
                    unit
                }
            }

            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                run {
                    if ((changed and 11) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                        return@run
                    }
                    // The first seven arguments are null or false, and the item content is a fresh
                    // closure over the stored list, scope, index and click callback. A new closure
                    // is built each time this branch runs without skipping.
                    LazyColumn(
                        null, null, null, null, null, null, false,
                        MapAttributionScopeAttributionDialogClosure1x1(
                            step as List<*>,
                            nudge as MapAttributionScope,
                            stepIndex,
                            onClose as Function1<*, *>
                        ),
                        composer,
                        0,
                        255
                    )
                }
                unit
            }
        }
    }
}
