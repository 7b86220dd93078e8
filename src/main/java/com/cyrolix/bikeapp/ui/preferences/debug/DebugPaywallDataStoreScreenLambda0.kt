/*
 * Compose content lambda whose constructor picks one of two branches. Built with only a store, it
 * draws a SurfaceColumn_FU0evQE around a remembered SliderDefaultsLambda3 over that store,
 * skipping when allowed. Built with a variant, it calls DebugPaywallDataStoreScreen directly.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import androidx.compose.material3.SliderDefaultsLambda3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import com.cyrolix.bikeapp.core.SurfaceColumn_FU0evQE
import com.cyrolix.bikeapp.preferences.PaywallDataStore

class DebugPaywallDataStoreScreenLambda0(private val store: PaywallDataStore) :
    Function2<Composer, Int, Unit> {
    /**
     * Set to 0 by the primary constructor and 1 by the secondary one; read only by invoke.
     */
    private var classId = 0

    // The value of variant is not used; this constructor only selects the recomposition branch.
    constructor(store: PaywallDataStore, variant: Int) : this(store) {
        classId = 1
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // Skipping is possible only when the low two bits of changed equal 2, e.g. changed
                // 2 gives false, changed 3 gives true.
                val tmp1 = changed and 3 != 2
                val tmp2 = changed and 1

                val tmp0 = composer as ComposerImpl

                if (tmp0.shouldExecute(tmp1, tmp2)) {
                    SurfaceColumn_FU0evQE(
                        debugDataStoreColumn(tmp0),
                        null,
                        0L,
                        null,
                        null,
                        rememberComposableLambda(
                            683186824,
                            tmp0,
                            SliderDefaultsLambda3(store, 9)
                        ),
                        tmp0,
                        196608,
                        30
                    )
                } else {
                    // Skipped: the composer keeps the group's earlier output.
                    tmp0.skipToGroupEnd()
                }
                return
            }

            else -> {
                // The incoming changed is ignored; flags come from updateChangedFlags(1).
                DebugPaywallDataStoreScreen(store, composer, updateChangedFlags(1))
            }
        }
    }
}
