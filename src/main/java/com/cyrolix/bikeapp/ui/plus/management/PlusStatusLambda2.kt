/*
 * Composes the Plus status screen body inside a column: a back toolbar titled from a string
 * resource, then a scrollable surface column styled with the theme's card sheet color and top
 * sheet shape. The column's content lambda receives the badge flag, both item lists, the validity
 * instant, the active flag and the item, manage, link and help callbacks, all passed through
 * unchanged.
 */
package com.cyrolix.bikeapp.ui.plus.management

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.UnionInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`Updater$$ExternalSyntheticLambda0`
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.user.survey.`SurveyScreenKt$$ExternalSyntheticLambda9`
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList

/**
 * invoke hands onBackClick to the toolbar and the other nine values to the column content, and it
 * calls none of the callbacks itself.
 */
class PlusStatusLambda2(
    private val onBackClick: Function0<Unit>,
    private val showPlusBadge: Boolean,
    private val firstItems: ImmutableList<Any?>,
    private val secondItems: ImmutableList<Any?>,
    private val onItemClick: Function0<Unit>,
    private val validUntil: Instant,
    private val isActive: Boolean,
    private val onManage: Function0<Unit>,
    private val onOpenLink: Function1<Any?, Unit>,
    private val onOpenHelp: Function1<Any?, Unit>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, intValue: Int) {
        // The mask keeps bits 0 and 4: intValue = 0x10 gives z false, while 0x11 or 0x00 give z
        // true.
        val z = (intValue and 0x11) != 16
        val i = intValue and 1
        val impl = composer as ComposerImpl
        if (impl.shouldExecute(z, i)) {
            HtmlTextKt.BackToolbar(
                _Collections.stringResource(impl, R.string.bralafen_plus_title),
                this.onBackClick,
                false,
                impl,
                0
            )
            // The scroll state is remembered in the composition, so the scroll position survives
            // recomposition.
            val scrolled: Modifier = ImageKt.`scroll$default`(
                SizeKt.FillWholeMaxSize,
                ImageKt.rememberScrollState(impl),
                true
            )
            // Because the padding is chained after the scroll modifier, the bottom inset becomes
            // space at the end of the scrolled content rather than a fixed margin outside it.
            val safeDrawing: UnionInsets = FlowRowOverflow.current(impl).safeDrawing
            // Only the bottom safe drawing inset is applied
            val modifier = OffsetKt.windowInsetsPadding(scrolled, safeDrawing.only(WindowInsetsSides.Bottom))
            // Theme values come from composition locals, and each cast throws ClassCastException
            // if the provided value has another type.
            val cardSheet = (impl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).cardSheet
            val sheetTop: RoundedCornerShape =
                (impl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).sheetTop
            val bikeAppDimensions =
                impl.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
            // Puts 12 dp between consecutive children, so three children get two gaps, 24 dp in
            // all.
            val rhythmicArrangement = Arrangement.SpacedAligned(12.dp, true, `Updater$$ExternalSyntheticLambda0`(2))
            HtmlTextKt.SurfaceColumn_FU0evQE(
                modifier,
                sheetTop,
                cardSheet,
                rhythmicArrangement,
                null,
                Thread_jvmKt.rememberComposableLambda(
                    180935228,
                    impl,
                    `SurveyScreenKt$$ExternalSyntheticLambda9`(
                        this.showPlusBadge,
                        this.firstItems,
                        this.secondItems,
                        this.onItemClick,
                        this.validUntil,
                        this.isActive,
                        this.onManage,
                        this.onOpenLink,
                        this.onOpenHelp
                    )
                ),
                impl,
                0x30000,
                16
            )
        } else {
            impl.skipToGroupEnd()
        }
    }
}
