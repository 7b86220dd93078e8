/*
 * Box slot content that draws RouteAdditionalButton with a bookmark-add icon and the captured
 * label, click handler and retry flag.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.room.util.StringUtil
import com.cyrolix.bikeapp.R

class RouteAdditionalButtonLambda(
    private val label: String,
    private val onClick: () -> Unit,
    private val showRetry: Boolean
) : Function3<BoxScope, GapComposer, Int, Unit>{

    override operator fun invoke(
        it: BoxScope,
        composer: GapComposer,
        changed: Int
    ) {
        // Runs the body only when the composer reports a relevant change or a forced
        // recomposition. Otherwise skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute(
                (changed and 0x11) != 16,
                changed and 1
            )
        ) {
            // The painter is resolved through the composer, so this call must stay inside the
            // executed branch.
            val icon = StringUtil.painterResource(
                R.drawable.outline_bookmark_add_24,
                0,
                composer
            )
            val modifier1: Modifier? = null
            com.cyrolix.bikeapp.ui.ride.choice.RouteAdditionalButton(
                icon,
                label,
                onClick,
                showRetry,
                modifier1,
                composer,
                8
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
