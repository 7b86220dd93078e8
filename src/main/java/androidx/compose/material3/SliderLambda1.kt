/*
 * Replays one of five composable calls, chosen by classId: the state-based SliderKt.Slider,
 * CardKt.TriStateCheckbox, URLUtilsKt.SegmentedFinLayout, CreateTicketContentScreen and
 * Options.Companion.AttributeCollectorCard. Each constructor fixes classId and packs its arguments
 * into shared slots: subject, modifier, flag and four untyped extras. invoke takes the composer
 * from p1, casts the slots back to the types its branch expects and calls the target. A slot's
 * meaning depends on which constructor filled it, so each branch must read the slots in the same
 * layout its constructor wrote them.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.state.ToggleableState
import io.intercom.android.sdk.m5.conversation.ui.components.row.FinRowStyle
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel.CreateTicketFormUiState.Content
import io.intercom.android.sdk.tickets.create.ui.CreateTicketContentScreenKt
import io.ktor.http.URLUtilsKt
import okio.Options

/** Restart lambda shared by several composables; [classId] selects which one is recomposed. */
class `SliderKt$$ExternalSyntheticLambda1` : Function2<Any?, Any?, Any?> {
    /**
     * Each constructor sets this to a value from 0 to 4. invoke sends any value other than 0 to 3
     * to the AttributeCollectorCard branch.
     */
    val classId: Byte
    val subject: Any?
    val modifier: Modifier?
    val flag: Boolean
    /**
     * The four extras have no fixed type. What each one holds is set by the constructor, and it
     * does not always follow parameter order.
     */
    val firstExtra: Any?
    val secondExtra: Any?
    val thirdExtra: Any?
    val fourthExtra: Any?
    val changed: Int

    /**
     * Layout for classId 0: subject is the SliderState and flag is enabled. The extras hold
     * colors, interactionSource, thumb and track, in that order.
     */
    constructor(state: SliderState?, modifier: Modifier?, enabled: Boolean, colors: SliderColors?, interactionSource: MutableInteractionSourceImpl?, thumb: ComposableLambdaImpl?, track: ComposableLambdaImpl?, changed: Int) {
        classId = 0
        subject = state
        this.modifier = modifier
        flag = enabled
        firstExtra = colors
        secondExtra = interactionSource
        thirdExtra = thumb
        fourthExtra = track
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return when (classId.toInt()) {
            0 -> {
                val state = subject as SliderState?
                val colors = firstExtra as SliderColors?
                val interactionSource = secondExtra as MutableInteractionSourceImpl?
                val thumb = thirdExtra as ComposableLambdaImpl?
                val track = fourthExtra as ComposableLambdaImpl?
                val composer = p1 as GapComposer
                // Every branch sets bit 0 of changed before passing it through updateChangedFlags.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                SliderKt.Slider(state, modifier, flag, colors, interactionSource, thumb, track, composer, updateChangedFlags)
                unit
            }
            1 -> {
                val state = subject as ToggleableState?
                val onClick = firstExtra as Function0<*>?
                val checkmarkStroke = secondExtra as Stroke?
                val outlineStroke = thirdExtra as Stroke?
                val colors = fourthExtra as CheckboxColors?
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                CardKt.TriStateCheckbox(state, onClick, checkmarkStroke, outlineStroke, modifier, flag, colors, composer, updateChangedFlags)
                unit
            }
            2 -> {
                val list = subject as List<*>?
                val style = firstExtra as FinRowStyle?
                val impl = thirdExtra as ComposableLambdaImpl?
                val impl1 = fourthExtra as ComposableLambdaImpl?
                val impl2 = secondExtra as ComposableLambdaImpl?
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                // The arguments go out as impl, impl1, impl2. The classId 2 constructor stored
                // these in thirdExtra, fourthExtra and secondExtra respectively.
                URLUtilsKt.SegmentedFinLayout(list, style, flag, impl, impl1, impl2, modifier, composer, updateChangedFlags)
                unit
            }
            3 -> {
                val content = subject as Content?
                val function = firstExtra as Function0<*>?
                val function1 = secondExtra as Function0<*>?
                val function2 = thirdExtra as Function1<*, *>?
                val function3 = fourthExtra as Function1<*, *>?
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                // The last argument is rebuilt from flag, so any nonzero defaults mask arrives as
                // 1. For example, defaults = 6 makes flag true, which is then passed as 1.
                CreateTicketContentScreenKt.CreateTicketContentScreen(modifier, content, function, function1, function2, function3, composer, updateChangedFlags, if (flag) 1 else 0)
                unit
            }
            else -> {
                // Reached for classId 4, the only other value any constructor sets.
                val list = subject as List<*>?
                val list1 = firstExtra as List<*>?
                val list2 = secondExtra as List<*>?
                val text = thirdExtra as String?
                val function = fourthExtra as Function1<*, *>?
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                Options.Companion.AttributeCollectorCard(modifier, list, list1, list2, text, flag, function, composer, updateChangedFlags)
                unit
            }
        }
    }

    /**
     * classId 3 has no enabled parameter. Here flag records only whether defaults was nonzero.
     */
    constructor(modifier: Modifier?, content: Content?, function: Function0<*>?, function1: Function0<*>?, function2: Function1<*, *>?, function3: Function1<*, *>?, changed: Int, defaults: Int) {
        classId = 3
        this.modifier = modifier
        subject = content
        firstExtra = function
        secondExtra = function1
        thirdExtra = function2
        fourthExtra = function3
        this.changed = changed
        flag = defaults != 0
    }

    /**
     * Layout for classId 4: subject, firstExtra and secondExtra hold the three lists, thirdExtra
     * holds the text and fourthExtra holds the callback.
     */
    constructor(modifier: Modifier?, list: List<*>?, list1: List<*>?, list2: List<*>?, text: String?, flag: Boolean, function: Function1<*, *>?, changed: Int) {
        classId = 4
        this.modifier = modifier
        subject = list
        firstExtra = list1
        secondExtra = list2
        thirdExtra = text
        this.flag = flag
        fourthExtra = function
        this.changed = changed
    }

    /**
     * Layout for classId 1: subject is the ToggleableState and flag is enabled. The extras hold
     * onClick, the checkmark stroke, the outline stroke and colors.
     */
    constructor(state: ToggleableState?, onClick: Function0<*>?, checkmarkStroke: Stroke?, outlineStroke: Stroke?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors?, changed: Int) {
        classId = 1
        subject = state
        firstExtra = onClick
        secondExtra = checkmarkStroke
        thirdExtra = outlineStroke
        this.modifier = modifier
        flag = enabled
        fourthExtra = colors
        this.changed = changed
    }

    /**
     * Layout for classId 2: impl2 goes into secondExtra, while impl and impl1 take the third and
     * fourth slots.
     */
    constructor(list: List<*>?, style: FinRowStyle?, flag: Boolean, impl: ComposableLambdaImpl?, impl1: ComposableLambdaImpl?, impl2: ComposableLambdaImpl?, modifier: Modifier?, changed: Int) {
        classId = 2
        subject = list
        firstExtra = style
        this.flag = flag
        thirdExtra = impl
        fourthExtra = impl1
        secondExtra = impl2
        this.modifier = modifier
        this.changed = changed
    }
}
