/*
 * Packs four kinds of no-argument action into one Function0, chosen by classId when invoke runs.
 * The primary constructor stores a flag and two untyped slots, and invoke casts the slots to the
 * types its branch expects, so a classId paired with the wrong objects throws ClassCastException.
 * Branch 0 runs one of two callbacks, branch 1 resets a state and reports the negated flag, branch
 * 2 removes a key from a map under a lock, and any other id switches a survey answer's other
 * option.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.collection.MutableScatterMap
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.runtime.MutableState
import androidx.room.EntityUpsertAdapter
import androidx.savedstate.SavedStateRegistry

import com.google.android.gms.dynamite.zzg

import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.models.Answer.MultipleAnswer.OtherAnswer.NotSelected
import io.intercom.android.sdk.survey.ui.models.Answer.MultipleAnswer.OtherAnswer.SelectedNoText
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import org.commonmark.internal.Bracket

class NavigationActions : Function0<Unit> {
    /**
     * The values 0, 1 and 2 have their own branches in invoke; every other value, such as 3 or -1,
     * takes the answer-switching branch.
     */
    private val classId: Byte
    private val flag: Boolean
    private val first: Any?
    private val second: Any?

    constructor(flag: Boolean, first: Any?, second: Any?, classId: Byte) {
        this.classId = classId
        this.flag = flag
        this.first = first
        this.second = second
    }

    /**
     * Builds the classId 1 action, with state in first and function in second.
     */
    constructor(state: MutableState<*>, function: Function1<*, *>, flag: Boolean) : this(flag, state, function, 1.toByte())

    override fun invoke(): Unit {
        when (this.classId) {
            0.toByte() -> {
                val condition = this.flag
                val onTrue = this.first as Function0<Unit>
                val onFalse = this.second as Function0<Unit>
                if (condition) {
                    onTrue.invoke()
                } else {
                    onFalse.invoke()
                }
                return
            }
            1.toByte() -> {
                val state = this.first as MutableState<Any?>
                val function = this.second as Function1<Any?, Unit>
                val condition = this.flag
                // The state is replaced before function runs, so function already sees the new
                // value; flag true sends false to function and flag false sends true.
                state.setValue(ExposedDropdownMenuAnchorType())
                function.invoke(!condition)
                return
            }
            2.toByte() -> {
                val condition = this.flag
                val adapter = this.first as EntityUpsertAdapter
                val key = this.second as String
                if (condition) {
                    val entityInsertAdapter = adapter.entityInsertAdapter as Bracket
                    // The removal from previous happens while holding the monitor of
                    // contentPosition; with flag false none of this runs.
                    synchronized(entityInsertAdapter.contentPosition as zzg) {
                        val provider = (entityInsertAdapter.previous as MutableScatterMap<String, Any?>)
                            .remove(key) as SavedStateRegistry.SavedStateProvider?
                    }
                }
                return
            }
            else -> {
                val condition = this.flag
                val answer = this.first as Answer
                val function = this.second as Function1<Any?, Unit>
                // flag false moves the answer to SelectedNoText and flag true moves it to
                // NotSelected, both through the same switchOtherAnswer helper with function as its
                // callback.
                if (!condition) {
                    MultipleChoiceQuestionKt.`MultipleChoiceQuestion$lambda$8$lambda$7$switchOtherAnswer`(
                        answer, function, SelectedNoText
                    )
                } else {
                    MultipleChoiceQuestionKt.`MultipleChoiceQuestion$lambda$8$lambda$7$switchOtherAnswer`(
                        answer, function, NotSelected
                    )
                }
                return
            }
        }
    }
}
