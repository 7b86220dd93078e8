/*
 * Bundles the arguments of one of two composable calls into a two-argument function object that is
 * later called with a Composer and an Int. A private constructor stores values by position, and
 * each public constructor fills those slots and sets a class id. On invoke, the class id picks the
 * composable, and the stored values are cast back to their real types.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil3.util.ContextsKt
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.ranges.RangesKt

// Restart lambda shared by StatusMessageView (classId 0) and ClassicLayout (classId 1).
class StatusMessageViewStatusMessageViewClosure2 private constructor(
    private val classId: Int,
    private val status: Any?,
    private val message: Any?,
    private val isLoading: Boolean,
    private val actionContent: Any?,
    private val changed: Int,
    private val default: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    constructor(
        status: DebugStatus,
        message: String,
        isLoading: Boolean,
        actionContent: Function2<*, *, *>?,
        changed: Int,
        default: Int,
    ) : this(0, status, message, isLoading, actionContent, changed, default)

    /**
     * Reuses the shared slots for the ClassicLayout call: step goes into status, components into
     * message, darkMode into isLoading and modifier into actionContent, and invoke casts them back
     * with this same mapping.
     */
    constructor(
        step: NudgeStep,
        components: NudgeLayoutComponents,
        modifier: Modifier,
        darkMode: Boolean,
        changed: Int,
        default: Int,
    ) : this(1, step, components, darkMode, modifier, changed, default)

    override fun invoke(
        arg1: Any?,
        arg2: Any?,
    ) {
        val classId = classId
        val changed = changed
        val actionContent = actionContent
        val message = message
        val isLoading = isLoading
        val status = status
        // Only the constructors set classId, to 0 or 1, and every value other than 0 goes to
        // ClassicLayout.
        when (classId) {
            0 -> {
                // The casts throw ClassCastException unless arg1 is a Composer and arg2 a Number;
                // the Int value is read but not passed on.
                val composer = arg1 as Composer
                (arg2 as Number).toInt()
                // The lowest bit is OR-ed into the stored changed mask before updateChangedFlags
                // (for example 6 becomes 7), while default is passed unchanged.
                ContextsKt.StatusMessageView(
                    status = status as DebugStatus,
                    message = message as String,
                    isLoading = isLoading,
                    actionContent = actionContent as @Composable Function2<Composer, Int, Unit>?,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                    default,
                )
            }

            else -> {
                val composer = arg1 as Composer
                (arg2 as Number).toInt()
                // A Modifier must sit in actionContent here, because a null in that slot makes the
                // cast fail.
                RangesKt.ClassicLayout(
                    step = status as NudgeStep,
                    components = message as NudgeLayoutComponents,
                    modifier = actionContent as Modifier,
                    darkMode = isLoading,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                    default,
                )
            }
        }
    }
}
