/*
 * Builds the composable bodies for several list sections: place category chips, redemption codes,
 * plus features and per-user map markers. `classId` picks which body runs, and every body draws on
 * the same `list` and `function`. Each branch follows the Compose skipping contract: it emits UI
 * only when `shouldExecute` allows it, and otherwise calls `skipToGroupEnd` so the composer keeps
 * its slot table in step. Click lambdas are cached in the composer's remembered slots and rebuilt
 * only when the callback or the item changes.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode

import coil.size.Dimension
import coil.util._Collections
import coil.util._FileSystems

import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda0`

import com.mapbox.maps.extension.compose.MapboxMapScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.RedemptionCodeStatusWire
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import com.cyrolix.bikeapp.data.repository.UserLocation
import com.cyrolix.bikeapp.ui.plus.feature.PlusFeature
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideComponentsKt
import com.cyrolix.bikeapp.ui.user.UserSearchFragmentLambda5
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import com.cyrolix.bikeapp.xoi.presentation.PlaceChooserChipsKt

import kotlin.random.RandomKt

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`

/**
 * Each branch casts the elements of `list` to its own type: `MapCategory` for 0 and the default
 * branch, `RedemptionCodeStatusWire` for 1, `PlusFeature` for 2 and `UserLocation` for 3. A
 * mismatch throws `ClassCastException`. Any `classId` above 3 falls into the FlowRow chip branch.
 */
class ChooserContentLambda(
    val list: ImmutableList<Any>,
    val function: Function1<Any?, Unit>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * `receiver` is the layout scope, `composerValue` the active Composer and `changedValue` the
     * change bitmask; every branch returns Unit.
     */
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val empty = Composer.Empty
        val companion = Modifier.Companion
        val unit = Unit
        return when (classId) {
            0 -> {
                receiver as ColumnScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                // For example, changed = 16 masks to 16, so this is false and the composer may
                // skip; changed = 0 or 17 gives true and forces execution.
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    impl.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                    // Passes the whole list to `CategorySection` with 16 dp horizontal padding and
                    // the default vertical padding; `function` receives category clicks.
                    PlaceChooserChipsKt.CategorySection(0, impl,
                            OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2), function, list)
                } else {
                    impl.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                receiver as ColumnScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    TextKt.Text_Nvy7gAk(_Collections.stringResource(impl, R.string.plus_code_section_title), null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (impl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).title, impl, 0,
                            0, 131070)
                    // Built once and shared by every code row: full width with a minimum height of
                    // 36 dp.
                    val modifierHeightIn = SizeKt.`heightIn_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                            36.0f, 0.0f, 2)
                    // An empty list leaves only the section title.
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        _FileSystems.ConnectedRedemptionCode(iterator.next() as RedemptionCodeStatusWire, function,
                                modifierHeightIn, impl, ReadableUserWire.`$stable` or 0x180)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                unit
            }
            2 -> {
                receiver as ColumnScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    TextKt.Text_Nvy7gAk(_Collections.stringResource(impl, R.string.plus_status_features_title),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (impl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).title, impl, 0,
                            0, 131070)
                    for (element in list) {
                        val plusFeature = element as PlusFeature
                        val modifierHeightIn = SizeKt.`heightIn_VpY3zN4$default`(
                                SizeKt.fillMaxWidth(companion, 1.0f), 36.0f, 0.0f, 2)
                        // Uses `or` rather than `||` so both `changed` calls always run, which
                        // keeps the composer's comparison slots aligned from one recomposition to
                        // the next.
                        val featureChanged = impl.changed(function) or impl.changed(plusFeature)
                        var onClick = impl.rememberedValue()
                        // `Composer.Empty` means nothing has been stored yet, so the lambda is
                        // created on first composition and again whenever the feature or callback
                        // changes.
                        if (featureChanged || onClick === empty) {
                            onClick = `AnimatedImageDecoder$$ExternalSyntheticLambda0`(28, function, plusFeature)
                            impl.updateRememberedValue(onClick)
                        }
                        val modifierClickable = ImageKt.`clickable_oSLSa3U$default`(modifierHeightIn, false, null,
                                null, onClick as Function0<Unit>, 15)
                        val centerVertically = Alignment.CenterVertically
                        // Children are packed from the start edge and centred vertically.
                        val measurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, centerVertically, impl, 48)
                        val compositeKeyHash = impl.compositeKeyHashCode.hashCode()
                        val localMap = impl.currentCompositionLocalScope()
                        val modifierMaterialized = ZIndexModifierKt.materializeModifier(impl, modifierClickable)
                        val constructor = ComposeUiNode.Companion.Constructor
                        // Opens a row node that must be closed by the `end(true)` call further
                        // down; `createNode` runs while inserting, and recomposition reuses the
                        // existing node instead.
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        // `set_impl` pushes a value only when it differs from the node's current
                        // one, while `init_impl` writes the key hash just once, when the node is
                        // created.
                        Updater.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        Updater.init_impl(impl, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                        Updater.reconcile_impl(impl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(impl, modifierMaterialized, ComposeUiNode.Companion.SetModifier)
                        val str = plusFeature.title
                        // A weight of 1 with fill lets the title take all the width left over,
                        // which pushes the chevron to the trailing edge.
                        val weightElement = LayoutWeightElement(1.0f, true)
                        val body = (impl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body
                        val sp = RandomKt.getSp(16)
                        TextKt.Text_Nvy7gAk(str, weightElement, CoreThemeKt.primaryTextColorForSurface(impl), sp,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body, impl, 24576, 0,
                                131048)
                        val iconPainter = Dimension.painterResource(R.drawable.chevron_right_24, impl, 0)
                        val localColors = CoreThemeKt.LocalBikeAppColors
                        // The chevron is decorative, with no content description: a 24 dp circle
                        // drawn with a 1 dp primary-colour border and 6 dp inner padding, and the
                        // icon is tinted primary too.
                        IconKt.Icon_ww6aTOc(iconPainter, null,
                                OffsetKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(ImageKt.border_xT4_qwU(1.0f,
                                        (impl.consume(localColors) as BikeAppColors).primary, companion,
                                        RoundedCornerShapeKt.CircleShape), 24.0f), 6.0f),
                                (impl.consume(localColors) as BikeAppColors).primary, impl, 56, 0)
                        // Closes the row node opened by `startReusableNode`, once per feature.
                        impl.end(true)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                unit
            }
            3 -> {
                receiver as MapboxMapScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    // First location that belongs to the current user, or null
                    val iterator = list.iterator()
                    var current: Any?
                    do {
                        if (!iterator.hasNext()) {
                            current = null
                            break
                        }
                        current = iterator.next()
                    } while (!(current as UserLocation).isCurrentUser)
                    val myLocation = current as UserLocation?
                    for (element in list) {
                        val location = element as UserLocation
                        GroupRideComponentsKt.RefreshContainer_bz6L7rs(0L, null,
                                Thread_jvmKt.rememberComposableLambda(725543451, impl,
                                        `BufferedChannel$$ExternalSyntheticLambda2`(location, function, myLocation, 16)),
                                impl, 384)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                unit
            }
            else -> {
                receiver as FlowRowScopeInstance
                val composer = composerValue as Composer
                val changed = changedValue as Int
                val parametersChanged = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    for (element in list) {
                        val category = element as MapCategory
                        // Chips get only a 36 dp minimum height, not full width, so they can wrap
                        // within the flow row.
                        val modifierHeightIn = SizeKt.`heightIn_VpY3zN4$default`(companion, 36.0f, 0.0f, 2)
                        // Same remembering scheme as the feature rows: the click lambda is rebuilt
                        // only when `function` or the category changes.
                        val categoryChanged = impl.changed(function) or impl.changed(category)
                        var rememberedValue = impl.rememberedValue()
                        if (categoryChanged || rememberedValue === empty) {
                            rememberedValue = UserSearchFragmentLambda5(29, function, category)
                            impl.updateRememberedValue(rememberedValue)
                        }
                        PlaceChooserChipsKt.CategoryChip(category, modifierHeightIn,
                                rememberedValue as Function0<Unit>, impl, 48)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
