/*
 * Composable content for the feature discovery debug screen, in two forms chosen by constructor.
 * The one-argument form is the screen body: it wraps the shared debug data store column in a
 * remembered scroll state and fills a surface column with content built from store. The
 * two-argument form calls FeatureDiscoveryDataStoreScreen again for recomposition.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import androidx.compose.foundation.ImageKt
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda3`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore

class FeatureDiscoveryDataStoreLambda : Function2<Composer, Int, Unit> {
    /**
     * 0 selects the screen body and 1 the restart call; the value is set only by the constructor
     * used.
     */
    @JvmField
    val classId: Int

    @JvmField
    val store: FeatureDiscoveryDataStore

    constructor(store: FeatureDiscoveryDataStore) {
        classId = 0
        this.store = store
    }

    /**
     * The changed argument is not stored; the restart branch always passes updateChangedFlags(1)
     * instead.
     */
    constructor(store: FeatureDiscoveryDataStore, changed: Int) {
        classId = 1
        this.store = store
    }

    override fun invoke(
        p0: Composer,
        p1: Int,
    ): Unit =
        when (classId) {
            0 -> {
                // Draws the scrollable data store column unless the group can be skipped
                val impl = p0 as ComposerImpl
                // Unless the low two bits of p1 are exactly 2, the body is forced to run. When
                // they are 2, shouldExecute decides whether to skip to the group end.
                if (!impl.shouldExecute((p1 and 3) != 2, p1 and 1)) {
                    impl.skipToGroupEnd()
                } else {
                    val debugDataStoreColumn = debugDataStoreColumn(impl)
                    // Because the scroll state is remembered in the composition, the scroll
                    // position survives recomposition.
                    val scrollState = ImageKt.rememberScrollState(impl)
                    val scrolledColumn = ImageKt.`scroll$default`(
                        debugDataStoreColumn,
                        scrollState,
                        true,
                    )
                    HtmlTextKt.SurfaceColumn_FU0evQE(
                        scrolledColumn,
                        null,
                        0L,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1614781709,
                            impl,
                            `SliderDefaults$$ExternalSyntheticLambda3`(store, 9),
                        ),
                        impl,
                        196608,
                        30,
                    )
                }
            }
            else -> {
                // Recomposes the whole screen
                FeatureDiscoveryDataStoreScreen(
                    store,
                    p0,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }
        }
}
