/*
 * Builds the surface selector popup: a title, three surface choices and a Plus banner, handed to
 * SelectorPopupContent along with callbacks that do nothing. Each choice pairs a SurfaceSetting
 * with the shared surface icon, a localized title and description, and recommended and Plus flags.
 * Avoiding bad smoothness is the only choice marked recommended, and preferring non-paved is the
 * only one that requires Plus. The two callbacks live in remembered slots, so the same lambda
 * instances are read back on every recomposition.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.routing.settings.SurfaceSetting
import kotlin.UnsignedKt
import kotlin.ranges.RangesKt
import kotlinx.collections.immutable.persistentListOf

object SurfaceSelectorContent : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        var flags = flags
        val composer = composer as ComposerImpl
        // Same skip rule as the banner body: skip only when the masked flags equal 16 and the
        // composer is skipping.
        if ((flags and 0x11) != 16 || !composer.skipping) {
            val title = UnsignedKt.stringResource(composer, R.string.surface_label)
            // The list is built fresh on every run that is not skipped, because it is not
            // remembered. Its order is the order handed to the popup.
            val items =
                persistentListOf(
                    SelectorPopupItem(
                        settingValue = SurfaceSetting.AVOID_BAD_SMOOTHNESS_ONLY,
                        iconResId = R.drawable.surface,
                        title = UnsignedKt.stringResource(composer, R.string.surface_avoid_bad_title),
                        description =
                            UnsignedKt.stringResource(
                                composer,
                                R.string.surface_avoid_bad_description,
                            ),
                        isRecommended = true,
                        requiresPlus = false,
                    ),
                    SelectorPopupItem(
                        settingValue = SurfaceSetting.PREFER_NON_PAVED,
                        iconResId = R.drawable.surface,
                        title = UnsignedKt.stringResource(composer, R.string.surface_rough_title),
                        description =
                            UnsignedKt.stringResource(
                                composer,
                                R.string.surface_rough_description,
                            ),
                        isRecommended = false,
                        requiresPlus = true,
                    ),
                    SelectorPopupItem(
                        settingValue = SurfaceSetting.PREFER_SMOOTH,
                        iconResId = R.drawable.surface,
                        title = UnsignedKt.stringResource(composer, R.string.surface_smooth_title),
                        description =
                            UnsignedKt.stringResource(
                                composer,
                                R.string.surface_smooth_description,
                            ),
                        isRecommended = false,
                        requiresPlus = false,
                    ),
                )
            // Passed as its own argument, separate from the banner lambda, which resolves the
            // advanced-planner text itself.
            val plusBannerText =
                UnsignedKt.stringResource(composer, R.string.bralafen_plus_banner_surface_by_bike)
            // No-op callbacks, cached across recompositions.
            composer.startReplaceGroup(1849434622)
            var rememberedOnSelect = composer.rememberedValue()
            // Composer.Companion.Empty marks a slot never written. The lambda is therefore created
            // only on first composition and read back afterwards.
            if (rememberedOnSelect === Composer.Companion.Empty) {
                rememberedOnSelect = { _: SurfaceSetting -> }
                composer.updateRememberedValue(rememberedOnSelect)
            }
            val onItemSelected = rememberedOnSelect as Function1<SurfaceSetting, Unit>
            // Each startReplaceGroup must be closed by end before the next one opens. The two
            // groups reuse one key, so their slots are told apart by position.
            composer.end(false)
            composer.startReplaceGroup(1849434622)
            var rememberedOnDismiss = composer.rememberedValue()
            if (rememberedOnDismiss === Composer.Companion.Empty) {
                rememberedOnDismiss = {}
                composer.updateRememberedValue(rememberedOnDismiss)
            }
            composer.end(false)
            // Receives the resolved title, the item list, both cached callbacks, the banner text
            // and the planner banner lambda. The null, boolean and trailing integer arguments are
            // fixed values.
            RangesKt.SelectorPopupContent(
                title,
                items,
                onItemSelected,
                rememberedOnDismiss as Function0<Unit>,
                null,
                plusBannerText,
                true,
                false,
                SelectorPopupContentComposables.plannerBannerLambda,
                composer,
                102239616,
                144,
            )
        } else {
            // Skip path: nothing is rebuilt and the prior output stays.
            composer.skipToGroupEnd()
        }
    }
}
