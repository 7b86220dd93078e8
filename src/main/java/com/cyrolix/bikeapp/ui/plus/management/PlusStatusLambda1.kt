/*
 * Composes a full-width card sheet padded by the safe drawing insets, and hands the seven captured
 * values to the sheet's content lambda.
 */
package com.cyrolix.bikeapp.ui.plus.management

import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.xoi.presentation.`MapObjectDetailScreenKt$$ExternalSyntheticLambda2`

class PlusStatusLambda1(
    private val resource: Resource<*>,
    private val tiles: State<*>,
    private val secondAction: Function1<Any?, Unit>,
    private val useHorizontalLayout: Boolean,
    private val tertiaryAction: Function1<Any?, Unit>,
    private val cancelAction: Function0<Unit>,
    private val openSettingsAction: Function1<Any?, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int) {
        // With intValue = 2 the masked bits equal 2, so z is false; with intValue = 3, z is true.
        // Both z and i go to shouldExecute, which decides whether the body runs.
        val z = (intValue and 3) != 2
        val i = intValue and 1
        // Any Composer that is not a ComposerImpl makes this cast throw ClassCastException.
        val impl = composer as ComposerImpl
        if (impl.shouldExecute(z, i)) {
            // A fraction of 1.0f takes the whole available width.
            val modifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
            // Card sheet padded by the safe drawing insets
            HtmlTextKt.SurfaceCardSheet_T042LqI(
                OffsetKt.windowInsetsPadding(modifier, FlowRowOverflow.current(impl).safeDrawing),
                Thread_jvmKt.rememberComposableLambda(
                    1462884614,
                    impl,
                    `MapObjectDetailScreenKt$$ExternalSyntheticLambda2`(
                        resource,
                        tiles,
                        secondAction,
                        useHorizontalLayout,
                        tertiaryAction,
                        cancelAction,
                        openSettingsAction,
                    ),
                ),
                impl,
                27648,
                6,
            )
        } else {
            // When the body is not run, skipping to the group end keeps the group's previous
            // content and keeps the composer's group structure in step.
            impl.skipToGroupEnd()
        }
    }
}
