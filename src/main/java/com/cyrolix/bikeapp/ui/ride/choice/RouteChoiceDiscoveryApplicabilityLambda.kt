/*
 * Composable adapter that runs RouteChoiceDiscoveryApplicabilityEffect with the captured state and
 * change callback.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import com.cyrolix.bikeapp.ui.ride.RouteChoicePagerUiState

class RouteChoiceDiscoveryApplicabilityLambda(
    private val state: RouteChoicePagerUiState,
    private val onChange: (Boolean) -> Unit,
    flags: Int,
    kind: Byte
) : Function2<GapComposer, Int, Unit> {

    /**
     * Only the low 8 bits of flags are kept, and converting back sign-extends them. A flags value
     * of 200 becomes -56, and or 1 gives -55.
     */
    private val flags: Byte = flags.toByte()

    private var kind: Byte = 0

    init {
        this.kind = kind
    }

    override operator fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // Both kind values make the same call, with the stored flags plus the force bit.
        if (kind.toInt() == 0) {
            RouteChoiceDiscoveryApplicabilityEffect(
                state,
                onChange,
                composer,
                Updater.updateChangedFlags(flags.toInt() or 1)
            )
        } else {
            RouteChoiceDiscoveryApplicabilityEffect(
                state,
                onChange,
                composer,
                Updater.updateChangedFlags(flags.toInt() or 1)
            )
        }
    }
}
