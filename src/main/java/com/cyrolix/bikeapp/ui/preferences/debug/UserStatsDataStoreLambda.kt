/*
 * Composable content for the user stats debug screen, in two forms chosen by constructor. The
 * one-argument form draws the shared debug data store column inside a surface column whose content
 * is built from store. The two-argument form calls UserStatsDataStoreScreen again for
 * recomposition.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda3`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.preferences.UserStatsDataStore

class UserStatsDataStoreLambda : Function2<Composer, Int, Unit> {
    /**
     * 0 selects the screen body and 1 the restart call; no other value is ever assigned.
     */
    @JvmField
    val classId: Int

    @JvmField
    val store: UserStatsDataStore

    constructor(store: UserStatsDataStore) {
        classId = 0
        this.store = store
    }

    /**
     * The changed argument is not kept; the restart branch passes updateChangedFlags(1) instead.
     */
    constructor(store: UserStatsDataStore, changed: Int) {
        classId = 1
        this.store = store
    }

    override fun invoke(
        p0: Composer,
        p1: Int,
    ): Unit =
        when (classId) {
            0 -> {
                // Draws the data store column unless the group can be skipped
                val impl = p0 as ComposerImpl
                // When the low two bits of p1 are 2, the body runs only if shouldExecute allows
                // it; any other value forces it to run.
                if (!impl.shouldExecute((p1 and 3) != 2, p1 and 1)) {
                    impl.skipToGroupEnd()
                } else {
                    val debugDataStoreColumn = debugDataStoreColumn(impl)
                    HtmlTextKt.SurfaceColumn_FU0evQE(
                        debugDataStoreColumn,
                        null,
                        0L,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1477688657,
                            impl,
                            `SliderDefaults$$ExternalSyntheticLambda3`(store, 10),
                        ),
                        impl,
                        196608,
                        30,
                    )
                }
            }
            else -> {
                // Recomposes the whole screen
                UserStatsDataStoreScreen(
                    store,
                    p0,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }
        }
}
