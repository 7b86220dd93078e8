/*
 * A two-argument callback whose behavior is picked by classId, used for the ride detail screen's
 * Compose content and for upload clicks. For the composable ids, p0 is the composer and p1 the
 * change bitmask. Ids 0 and 1 wrap ids 4 and 3 of this same class in FlavorTheme. Id 3 draws the
 * layers button, which opens the layer switcher through RideDetailFragmentLambda0 id 3. Any other
 * id reads the view type from dataViewModel and shows a legend card for it. Id 2 is not
 * composable: it forwards a track and upload type to the fragment's onUploadClick.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.Context
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.room.TransactorKt
import coil.util._Collections
import coil.util._Lifecycles
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionUploadType
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import com.cyrolix.bikeapp.ui.history.details.ViewType
import io.ktor.http.QueryKt
import kotlinx.collections.immutable.ImmutableList
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util
import splitties.init.AppCtxKt
import tech.bralafen.navigation.ui.utils.ColoringLegend
import tech.bralafen.navigation.ui.utils.ColoringLegend.ColoringLegendItem

class RideDetailFragmentLambda10(
    val fragment: RideDetailFragment,
    val classId: Byte,
) : Function2<Any?, Any?, Any> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any =
        when (classId.toInt()) {
            0 -> {
                val composer = p0 as GapComposer
                val changed = p1 as Int
                // The body runs unless the low two bits of changed equal 2. Otherwise
                // skipToGroupEnd keeps what was emitted last time.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // rememberComposableLambda under this key keeps one wrapped instance across
                    // recompositions instead of allocating a new lambda each pass.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            420850747,
                            composer,
                            RideDetailFragmentLambda10(fragment, 4.toByte()),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = p0 as GapComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Same pattern as id 0, but it wraps the layers-button content (id 3) under
                    // its own key.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            -932880156,
                            composer,
                            RideDetailFragmentLambda10(fragment, 3.toByte()),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Both casts throw if the caller passes other types; if onUploadClick is null the
                // click is ignored.
                val track = p0 as CompetitionTrack
                val uploadType = p1 as CompetitionUploadType
                fragment.onUploadClick?.invoke(track, uploadType)
                Unit
            }
            3 -> {
                val composer = p0 as GapComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Column with padding holding the layer switcher button
                    val modifier = OffsetKt.padding_3ABfNKs(Modifier.Companion, 8.0f)
                    // Children stack from the top and align to the start edge.
                    val measurePolicy =
                        ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localScope = composer.currentCompositionLocalScope()
                    val materializedModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                    // A layout node is created only while the composer is inserting new content;
                    // on recomposition the existing node is reused and only the values set below
                    // are updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)

                    val contentDescription1 = Util.stringResource(R.string.layers, composer)
                    // The click handler is remembered and rebuilt only when the fragment instance
                    // changes or nothing has been stored yet, which the Empty sentinel signals.
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onLayersClick = composer.rememberedValue()
                    if (fragmentChanged || onLayersClick === Composer.Companion.Empty) {
                        onLayersClick = RideDetailFragmentLambda0(fragment, 3.toByte())
                        composer.updateRememberedValue(onLayersClick)
                    }
                    // Draws the button with the layers icon and the remembered handler; tapping it
                    // runs RideDetailFragmentLambda0 with id 3.
                    TransactorKt.MapButton_3GLzNTs(
                        R.drawable.layers_24,
                        contentDescription1,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        onLayersClick as Function0<*>,
                        composer,
                        0,
                        60,
                    )
                    // Closes the node that startReusableNode opened, so the column's children
                    // attach to it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p0 as GapComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Collecting the view type as lifecycle-aware state makes this block recompose
                    // whenever the selected view type changes.
                    val uiState: State<*> =
                        _Lifecycles.collectAsStateWithLifecycle(fragment.dataViewModel.viewType, composer)
                    // The view type ordinal picks the legend. 0 gives none, 1 speed, 2 stress, 3
                    // surface, 4 slope, 5 air pollution, and any other ordinal throws. Each branch
                    // opens its own replace group with a distinct key, so switching types replaces
                    // that group's content.
                    val legendItems: List<ColoringLegendItem>? =
                        when ((uiState.value as ViewType).ordinal) {
                            0 -> {
                                composer.startReplaceGroup(555248514)
                                composer.end(false)
                                null
                            }
                            1 -> {
                                composer.startReplaceGroup(710649954)
                                val context =
                                    composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
                                // The speed legend has seven items: a minimum text label, five
                                // color swatches, then a maximum text label. For example, ordinal
                                // 1 yields these seven entries.
                                val speedLegend =
                                    AppCtxKt.listOf(
                                        ColoringLegendItem(null, context.getString(R.string.speed_min)),
                                        ColoringLegendItem(context.getColor(R.color.bralafen_sdk_speed_0), null),
                                        ColoringLegendItem(context.getColor(R.color.bralafen_sdk_speed_20), null),
                                        ColoringLegendItem(context.getColor(R.color.bralafen_sdk_speed_40), null),
                                        ColoringLegendItem(context.getColor(R.color.bralafen_sdk_speed_60), null),
                                        ColoringLegendItem(context.getColor(R.color.bralafen_sdk_speed_80), null),
                                        ColoringLegendItem(null, context.getString(R.string.speed_max)),
                                    )
                                composer.end(false)
                                speedLegend
                            }
                            2 -> {
                                composer.startReplaceGroup(710652963)
                                val stressLegend =
                                    ColoringLegend.createStressLegend(
                                        composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context,
                                    )
                                composer.end(false)
                                stressLegend
                            }
                            3 -> {
                                composer.startReplaceGroup(710656129)
                                val surfaceLegend =
                                    ColoringLegend.createSurfaceLegend(
                                        composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context,
                                    )
                                composer.end(false)
                                surfaceLegend
                            }
                            4 -> {
                                composer.startReplaceGroup(710662114)
                                val slopeLegend =
                                    ColoringLegend.createSlopeLegend(
                                        composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context,
                                    )
                                composer.end(false)
                                slopeLegend
                            }
                            5 -> {
                                composer.startReplaceGroup(710665446)
                                val pollutionLegend =
                                    ColoringLegend.createAirPollutionLegend(
                                        composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context,
                                    )
                                composer.end(false)
                                pollutionLegend
                            }
                            else -> throw `SurfaceKt$$ExternalSyntheticOutline0`.m(710646678, composer, false)
                        }
                    // The list is converted to an immutable list before it goes to LegendCard; a
                    // missing legend stays null.
                    val immutableList: ImmutableList<*>? =
                        if (legendItems != null) {
                            QueryKt.toImmutableList(legendItems)
                        } else {
                            null
                        }
                    var title: String? = null
                    // The ordinal is read again from the same state value, so the title matches
                    // the legend chosen above.
                    val titleOrdinal = (uiState.value as ViewType).ordinal
                    // Ordinals 1 to 5 map to a group key and a label resource, and the title is
                    // resolved from them; other non-zero ordinals throw.
                    if (titleOrdinal != 0) {
                        val groupKey: Int
                        val labelRes: Int
                        when (titleOrdinal) {
                            1 -> {
                                groupKey = 710675263
                                labelRes = R.string.speed_label
                            }
                            2 -> {
                                groupKey = 710677697
                                labelRes = R.string.traffic_label
                            }
                            3 -> {
                                groupKey = 710680225
                                labelRes = R.string.surface_label
                            }
                            4 -> {
                                groupKey = 710682719
                                labelRes = R.string.slope_label
                            }
                            5 -> {
                                groupKey = 710685379
                                labelRes = R.string.pollution_label
                            }
                            else -> throw `SurfaceKt$$ExternalSyntheticOutline0`.m(710672346, composer, false)
                        }
                        title = `Level$EnumUnboxingLocalUtility`.m(composer, groupKey, labelRes, composer, false)
                    } else {
                        // For ordinal 0 an empty group is still opened and closed, so the group
                        // structure stays the same when no title exists.
                        composer.startReplaceGroup(556053026)
                        composer.end(false)
                    }
                    // The card appears only when both a legend and a title exist. At ordinal 0
                    // neither is set, so nothing is drawn except an empty group that keeps the
                    // composition structure consistent.
                    if (immutableList != null && title != null) {
                        composer.startReplaceGroup(556522150)
                        _Collections.LegendCard_ww6aTOc(title, immutableList, null, 0L, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(556584615)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
