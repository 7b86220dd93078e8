/*
 * Draws one of two extra buttons for a route plan, chosen by classId: 0 gives a save button with a
 * bookmark icon, and any other value gives an edit button with an edit icon.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import coil.size.Dimension
import coil.util._Collections
import com.cyrolix.bikeapp.R

class RouteChoiceAdapterComponentsLambda3(
    val onClick: () -> Unit,
    val isEnabled: Boolean,
    val classId: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Both branches use the same skip rule: when shouldExecute finds from flags that no rerun is
     * needed, skipToGroupEnd keeps the button drawn earlier.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(
                        flags and 3 != 2,
                        flags and 1
                    )
                ) {
                    // onClick and isEnabled pass straight through, so the same handler and enabled
                    // state apply whichever icon and label are shown.
                    RouteAdditionalButton(
                        Dimension.painterResource(R.drawable.ic_bookmark_add, impl, 0),
                        _Collections.stringResource(impl, R.string.save_plan),
                        onClick,
                        isEnabled,
                        null,
                        impl,
                        0x8,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            else -> {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(
                        flags and 3 != 2,
                        flags and 1
                    )
                ) {
                    RouteAdditionalButton(
                        Dimension.painterResource(R.drawable.ic_edit_24, impl, 0),
                        _Collections.stringResource(impl, R.string.edit_plan),
                        onClick,
                        isEnabled,
                        null,
                        impl,
                        0x8,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }

    }

}
