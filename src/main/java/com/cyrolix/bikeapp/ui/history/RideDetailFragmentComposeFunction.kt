/*
 * Supplies the ride detail screen's composable content and one upload callback, picked by classId.
 * Ids 0 and 1 wrap FlavorTheme around id 4 (the coloring legend) and id 3 (the layer button
 * column), each built through rememberComposableLambda with its own fixed key. Id 2 forwards a
 * track and an upload type to the fragment's onUploadClick. Every composable id takes p1 as the
 * Composer and p2 as the changed bit mask, and skips to its group end when shouldExecute says not
 * to run. The legend follows the data view model's viewType, so a setViewType call from the click
 * listener changes what it shows.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import coil.util.stringResource

import coil3.util.MapButton_3GLzNTs
import coil3.util.collectAsStateWithLifecycle
import coil3.util.listOf

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionUploadType
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.history.details.ViewType

import io.ktor.http.toImmutableList

import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

import tech.bralafen.navigation.ui.utils.ColoringLegend
import tech.bralafen.navigation.ui.utils.ColoringLegend.ColoringLegendItem

import kotlin.ranges.LegendCard_ww6aTOc

// classId selects which composable content or upload callback this function represents.
class RideDetailFragmentComposeFunction(
    val fragment: RideDetailFragment,
    val classId: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (classId) {
            0 -> {
                val fragment = fragment
                val content = p1 as Composer
                val changed = p2 as Int
                val impl = content as ComposerImpl
                // The first argument is false only when the low two bits of changed are exactly 2:
                // changed 2 gives false, while changed 0 or 1 gives true. shouldExecute then
                // decides between running the body and calling skipToGroupEnd.
                if (impl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    FlavorTheme(
                        rememberComposableLambda(420850747, impl, RideDetailFragmentComposeFunction(fragment, 4)),
                        impl,
                        6
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                val fragment = fragment
                val content = p1 as Composer
                val changed = p2 as Int
                val impl = content as ComposerImpl
                // This is the same gate as id 0, here around the layer button column.
                if (impl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    FlavorTheme(
                        rememberComposableLambda(-932880156, impl, RideDetailFragmentComposeFunction(fragment, 3)),
                        impl,
                        6
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            2 -> {
                val fragment = fragment
                val track = p1 as CompetitionTrack
                val uploadType = p2 as CompetitionUploadType
                // The call is null-safe: when onUploadClick is unset the click does nothing, and
                // Unit is still returned.
                fragment.onUploadClick?.invoke(track, uploadType)
            }
            3 -> {
                val fragment = fragment
                val content = p1 as Composer
                val changed = p2 as Int
                val impl = content as ComposerImpl
                if (impl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Column holding the layer switcher button.
                    val modifier = Modifier.padding(8.dp)
                    // The column stacks its children from the top and aligns them to the start
                    // edge.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
                    val compositeKeyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalScope()
                    val materializedModifier = impl.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Node setup keeps a fixed order. First a reusable node is started, then
                    // created on first insertion or reused afterwards. Measure policy, composition
                    // locals, key hash and modifier are applied next, all before the button is
                    // emitted as a child.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(impl, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(impl, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(impl, materializedModifier, ComposeUiNode.SetModifier)
                    val layersLabel = stringResource(impl, R.string.layers)
                    val changedInstance = impl.changedInstance(fragment)
                    var onClick = impl.rememberedValue()
                    // The click lambda is remembered across recompositions. It is rebuilt only
                    // when the fragment instance changes or nothing is stored yet
                    // (Composer.Empty), so the button keeps the same onClick object otherwise.
                    if (changedInstance || onClick == Composer.Empty) {
                        // Supplier id 1 navigates to the layer switcher.
                        onClick = RideDetailFragmentSupplier(fragment, 1)
                        impl.updateRememberedValue(onClick)
                    }
                    MapButton_3GLzNTs(
                        R.drawable.layers_24,
                        layersLabel,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        onClick as () -> Unit,
                        impl,
                        0,
                        60
                    )
                    // This closes the node group opened by startReusableNode.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val fragment = fragment
                val content = p1 as Composer
                val changed = p2 as Int
                val impl = content as ComposerImpl
                if (impl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // value.value holds the current ViewType, and reading it here ties this
                    // content to changes in viewType.
                    val value = collectAsStateWithLifecycle(fragment.dataViewModel.viewType, impl)
                    val viewType = value.value as ViewType
                    // Branches match on ordinal rather than on the enum constant, so the mapping
                    // follows ViewType's declaration order. Ordinal 0 gives no legend, and 1 to 5
                    // give the speed, stress, surface, slope and air pollution legends. Each
                    // branch opens and closes its own replace group with a distinct key.
                    val legendItems = when (viewType.ordinal) {
                        0 -> {
                            impl.startReplaceGroup(555248514)
                            impl.end(false)
                            null
                        }
                        1 -> {
                            impl.startReplaceGroup(710649954)
                            val androidContext = impl.consume(LocalContext) as Context
                            // The speed legend runs from a min text label, through five colors
                            // from speed_0 to speed_80, to a max text label. Color entries carry
                            // no text, and text entries carry no color.
                            val items = listOf(
                                ColoringLegendItem(null, androidContext.getString(R.string.speed_min)),
                                ColoringLegendItem(ContextCompat.getColor(androidContext, R.color.bralafen_sdk_speed_0), null),
                                ColoringLegendItem(ContextCompat.getColor(androidContext, R.color.bralafen_sdk_speed_20), null),
                                ColoringLegendItem(ContextCompat.getColor(androidContext, R.color.bralafen_sdk_speed_40), null),
                                ColoringLegendItem(ContextCompat.getColor(androidContext, R.color.bralafen_sdk_speed_60), null),
                                ColoringLegendItem(ContextCompat.getColor(androidContext, R.color.bralafen_sdk_speed_80), null),
                                ColoringLegendItem(null, androidContext.getString(R.string.speed_max))
                            )
                            impl.end(false)
                            items
                        }
                        2 -> {
                            impl.startReplaceGroup(710652963)
                            // The legend is built inside the group, and the group is closed after
                            // creation through also.
                            ColoringLegend.createStressLegend(impl.consume(LocalContext) as Context)
                                .also { impl.end(false) }
                        }
                        3 -> {
                            impl.startReplaceGroup(710656129)
                            ColoringLegend.createSurfaceLegend(impl.consume(LocalContext) as Context)
                                .also { impl.end(false) }
                        }
                        4 -> {
                            impl.startReplaceGroup(710662114)
                            ColoringLegend.createSlopeLegend(impl.consume(LocalContext) as Context)
                                .also { impl.end(false) }
                        }
                        5 -> {
                            impl.startReplaceGroup(710665446)
                            ColoringLegend.createAirPollutionLegend(impl.consume(LocalContext) as Context)
                                .also { impl.end(false) }
                        }
                        else -> throw `Key$$ExternalSyntheticOutline0`.m(impl, 710646678, false)
                    }
                    // The conversion runs only when a legend exists; a null legend stays null and
                    // later suppresses the card.
                    val immutable = legendItems?.toImmutableList()
                    // The state is read again and the same ordinals are mapped to a title. Ordinal
                    // 0 yields null here as well, matching the missing legend.
                    val stringResource: String? = when ((value.value as ViewType).ordinal) {
                        0 -> {
                            impl.startReplaceGroup(556053026)
                            impl.end(false)
                            null
                        }
                        1 -> `Level$EnumUnboxingLocalUtility`.m(impl, 710675263, R.string.speed_label, impl, false)
                        2 -> `Level$EnumUnboxingLocalUtility`.m(impl, 710677697, R.string.traffic_label, impl, false)
                        3 -> `Level$EnumUnboxingLocalUtility`.m(impl, 710680225, R.string.surface_label, impl, false)
                        4 -> `Level$EnumUnboxingLocalUtility`.m(impl, 710682719, R.string.slope_label, impl, false)
                        5 -> `Level$EnumUnboxingLocalUtility`.m(impl, 710685379, R.string.pollution_label, impl, false)
                        else -> throw `Key$$ExternalSyntheticOutline0`.m(impl, 710672346, false)
                    }
                    // The card is drawn only when both list and title are present, which never
                    // happens for ordinal 0. Each branch has a distinct group key, so switching
                    // between card and no card is tracked.
                    if (immutable != null && stringResource != null) {
                        impl.startReplaceGroup(556522150)
                        LegendCard_ww6aTOc(stringResource, immutable, null, 0L, impl, 0)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(556584615)
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        // Every id returns Unit, the upload callback included.
        return Unit
    }
}
