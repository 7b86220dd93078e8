/*
 * Replays one of two composables when the composer restarts it: classId 0 calls AddPhotoCarousel
 * and 1 calls PlannerChatInputContent. Each constructor fixes classId and stores its arguments in
 * shared fields whose runtime types depend on which constructor ran. invoke then casts those
 * fields back according to classId.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.routing.presentation.routenl.PlannerChatInputSheetKt
import com.cyrolix.bikeapp.ui.main.explore.actions.ChatPlanningState
import kotlinx.collections.immutable.ImmutableList

/**
 * Recomposition entry shared by two composables; [classId] 0 recomposes the photo carousel,
 * 1 the planner chat input.
 */
class DetourComponentsLambda25 : Function2<Composer, Int, Unit> {
    val classId: Int
    /**
     * model holds the ImmutableList for the carousel or the ChatPlanningState for the chat input.
     */
    val model: Any?
    val onChange: Function1<Any?, Unit>
    val onClick: Function0<Unit>
    /**
     * function holds a Function1 for the carousel and a Function0 for the chat input; extra holds
     * PaddingValues or a content Function2 respectively, so each field is valid only for the
     * matching classId.
     */
    val function: Function<*>
    val extra: Any?
    val modifier: Modifier
    val changed: Int
    val defaults: Int

    constructor(
        state: ChatPlanningState,
        function: Function1<Any?, Unit>,
        function1: Function0<Unit>,
        function2: Function0<Unit>,
        function3: Function2<Composer, Int, Unit>,
        modifier: Modifier,
        i: Int,
        i1: Int,
    ) {
        classId = 1
        model = state
        onChange = function
        onClick = function1
        this.function = function2
        extra = function3
        this.modifier = modifier
        changed = i
        defaults = i1
    }

    constructor(
        list: ImmutableList<*>,
        function: Function0<Unit>,
        function1: Function1<Any?, Unit>,
        function2: Function1<Any?, Unit>,
        modifier: Modifier,
        values: PaddingValues,
        i: Int,
        i1: Int,
    ) {
        classId = 0
        model = list
        // Here the Function0 goes to onClick and the first Function1 to onChange, the reverse of
        // the chat-input constructor's parameter order.
        onClick = function
        onChange = function1
        this.function = function2
        this.modifier = modifier
        extra = values
        changed = i
        defaults = i1
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (classId) {
            0 -> {
                val list = model as ImmutableList<*>
                val function1 = function as Function1<Any?, Unit>
                val values = extra as PaddingValues
                // Bit 1 is set on changed before normalizing, so the replayed call is forced to
                // run; both branches do this and ignore force.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                DetourComponentsKt.AddPhotoCarousel(
                    list, onClick, onChange, function1, modifier, values, composer, updateChangedFlags, defaults,
                )
            }
            else -> {
                val state = model as ChatPlanningState
                val function1 = function as Function0<Unit>
                val function2 = extra as Function2<Composer, Int, Unit>
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                PlannerChatInputSheetKt.PlannerChatInputContent(
                    state, onChange, onClick, function1, function2, modifier, composer, updateChangedFlags, defaults,
                )
            }
        }
    }
}
