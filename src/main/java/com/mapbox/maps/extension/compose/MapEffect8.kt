/*
 * Routes one two-argument call to one of twenty-nine numbered behaviours or a fallback, chosen by
 * classId, with keys and block as the captured inputs. Most cases treat p1 as a GapComposer,
 * ignore p2 apart from a Number cast, and forward keys and block to a map-binding, annotation,
 * style, paywall or customer-center composable. The rest are callbacks that start a camera ease,
 * route a feature interaction, store a signature result into refs, or update size state. Cases 17
 * and 18 keep their dialog callbacks in the composer's remembered slot, rebuilt only on change,
 * and case 28 opens a separate replace group for each state. Cases 1 and 12 return their own
 * result; all others return Unit.
 */
package com.mapbox.maps.extension.compose

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.media3.common.FileTypes
import androidx.room.Room
import androidx.room.`RoomDatabase$closeBarrier$1`
import androidx.room.TransactorKt
import androidx.room.coroutines.FlowUtil
import androidx.room.util.StringUtil
import androidx.tracing.Trace
import coil.util._Collections
import coil.util._FileSystems
import coil3.network.internal.UtilsKt
import coil3.util.ContextsKt
import com.facebook.login.PKCEUtil
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.InteractionContext
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.OnAnimationCompletedListener
import com.mapbox.maps.extension.compose.annotation.generated.PolygonAnnotationInteractionsState
import com.mapbox.maps.extension.compose.annotation.generated.PolygonAnnotationState
import com.mapbox.maps.extension.compose.annotation.generated.PolylineAnnotationInteractionsState
import com.mapbox.maps.extension.compose.annotation.generated.PolylineAnnotationState
import com.mapbox.maps.extension.compose.gestures.GesturesState
import com.mapbox.maps.extension.compose.style.StyleState
import com.mapbox.maps.extension.compose.style.interactions.StyleInteractionsState
import com.mapbox.maps.extension.compose.style.interactions.generated.FeaturesetFeatureScopeImpl
import com.mapbox.maps.extension.compose.style.layers.LayerInteractionsState
import com.mapbox.maps.extension.compose.style.lights.LightsState
import com.mapbox.maps.extension.compose.style.lights.internal.`MapboxLight$NoOp`
import com.mapbox.maps.extension.compose.style.standard.generated.StandardStyleInteractionsState
import com.mapbox.maps.interactions.FeaturesetFeature
import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl
import com.mapbox.maps.plugin.animation.CameraTransform
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.viewport.`ViewportPluginImpl$$ExternalSyntheticLambda1`
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.verification.SignatureVerificationResult
import com.revenuecat.purchases.ui.revenuecatui.LoadingPaywallConstants
import com.revenuecat.purchases.ui.revenuecatui.LoadingViewModel
import com.revenuecat.purchases.ui.revenuecatui.PaywallKt
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import com.revenuecat.purchases.ui.revenuecatui.UIConstant
import com.revenuecat.purchases.ui.revenuecatui.composables.Fade
import com.revenuecat.purchases.ui.revenuecatui.composables.FooterKt
import com.revenuecat.purchases.ui.revenuecatui.composables.`FooterKt$Footer$3$1$1`
import com.revenuecat.purchases.ui.revenuecatui.composables.MarkdownKt
import com.revenuecat.purchases.ui.revenuecatui.composables.PlaceholderDefaults
import com.revenuecat.purchases.ui.revenuecatui.customercenter.InternalCustomerCenterKt
import com.revenuecat.purchases.ui.revenuecatui.customercenter.data.CustomerCenterState
import com.revenuecat.purchases.ui.revenuecatui.customercenter.data.`CustomerCenterState$Error`
import com.revenuecat.purchases.ui.revenuecatui.customercenter.data.`CustomerCenterState$Loading`
import com.revenuecat.purchases.ui.revenuecatui.customercenter.data.`CustomerCenterState$NavigationButtonType`
import com.revenuecat.purchases.ui.revenuecatui.customercenter.data.`CustomerCenterState$NotLoaded`
import com.revenuecat.purchases.ui.revenuecatui.customercenter.data.`CustomerCenterState$Success`
import com.revenuecat.purchases.ui.revenuecatui.data.`PaywallState$Error`
import com.revenuecat.purchases.ui.revenuecatui.data.`PaywallState$Loaded$Components`
import com.revenuecat.purchases.ui.revenuecatui.data.`PaywallState$Loaded$Legacy`
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallViewModel
import com.cyrolix.bikeapp.ui.main.explore.`ExploreFragment$$ExternalSyntheticLambda21`
import com.cyrolix.bikeapp.xoi.presentation.`CategoryScreenKt$$ExternalSyntheticLambda14`
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import org.commonmark.node.FencedCodeBlock
import splitties.init.AppCtxKt

/** Composable and callback lambdas with two captured values, selected by [classId]. */
@Suppress("UNCHECKED_CAST")
class `MapEffectKt$MapEffect$8`(
    private val keys: Any?,
    private val block: Any?,
    private val classId: Byte,
) : (Any?, Any?) -> Any? {

    /**
     * Takes an extra Int and discards it, so only keys, block and classId affect behaviour.
     */
    constructor(keys: Any?, block: Any?, unused: Int, classId: Byte) : this(keys, block, classId)

    /**
     * Composer$Companion.Empty is read once up front. Only cases 17 and 18 compare a remembered
     * value against it, to tell "nothing remembered yet" apart from a stored callback.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = `Composer$Companion`.Empty
        // classId is a Byte widened to Int, so any value outside 0 to 28 falls to the else branch,
        // which renders DetailSection.
        when (classId.toInt()) {
            // MapEffect receives a copy of the keys array, so it never shares the captured array
            // itself. copyOf is shallow, so the elements are the same objects.
            0 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                val keyArray = keys as Array<Any?>
                StringUtil.MapEffect(keyArray.copyOf(), block as Function3<*, *, *, *>, composer, 0b1)
            }
            // Case 1 starts a camera ease with p1 as the target options and p2 as the finished
            // listener. keys must be a MapView whose camera is a CameraAnimationsPluginImpl, or
            // the cast fails. Whatever easeTo returns is handed back to the caller.
            1 -> {
                val options = p1 as CameraOptions
                val animationFinishedListener = p2 as `ViewportPluginImpl$$ExternalSyntheticLambda1`
                val camera = CameraTransform.getCamera(keys as MapView)
                val animationOptions = block as MapAnimationOptions
                val listener = OnAnimationCompletedListener(
                    AppCtxKt.listOf(arrayOf(null, animationFinishedListener)),
                )
                return (camera as CameraAnimationsPluginImpl).easeTo(options, animationOptions, listener)
            }
            // Cases 2 to 15, except 12, forward keys and block to a binding, annotation, style or
            // slot composable, ignoring p2's value and passing a fixed flag.
            2 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                (keys as PolygonAnnotationInteractionsState).`BindTo$extension_compose_release`(block as PolygonAnnotationManager, composer, 0b1001)
            }
            3 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                _Collections.PolygonAnnotation(keys as List<*>, block as PolygonAnnotationState, composer, 0b1001)
            }
            4 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                (keys as PolylineAnnotationInteractionsState).`BindTo$extension_compose_release`(block as PolylineAnnotationManager, composer, 0b1001)
            }
            5 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                // Unlike case 3, which accepts any List, this case requires keys to be an
                // ArrayList, or the cast fails.
                _FileSystems.PolylineAnnotation(keys as ArrayList<*>, block as PolylineAnnotationState, composer, 0b1001)
            }
            6 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                (keys as GesturesState).`BindToMap$extension_compose_release`(block as MapboxMap, composer, 0b1001)
            }
            7 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                FileTypes.MapboxMapComposeNode(
                    keys as OnMapClickListener,
                    block as `ExploreFragment$$ExternalSyntheticLambda21`,
                    composer,
                    73,
                )
            }
            8 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                Trace.MapStyle(keys as String, block as StyleState, composer, 0b1)
            }
            9 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                (keys as StyleInteractionsState).`BindTo$extension_compose_release`(block as MapboxMap, composer, 0b1001)
            }
            10 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                UtilsKt.StyleLayerPosition(keys as LayerPosition, block as Function2<*, *, *>, composer, 0b1001)
            }
            11 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                TransactorKt.StyleSlot(keys as String, block as Function2<*, *, *>, composer, 0b1)
            }
            // Case 12 returns false without calling block when the scope impl read from keys is
            // null. Otherwise it calls block with the impl, feature and context, and returns true.
            12 -> {
                val feature = p1 as FeaturesetFeature<*>
                val context = p2 as InteractionContext
                val impl = (keys as LayerInteractionsState).mMenuItems as FeaturesetFeatureScopeImpl?
                if (impl != null) {
                    (block as `CategoryScreenKt$$ExternalSyntheticLambda14`).invoke(impl, feature, context)
                    return true
                } else {
                    return false
                }
            }
            13 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                (keys as LightsState).`BindToMap$extension_compose_release`(block as MapboxMap, composer, 0b1001)
            }
            14 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                (keys as `MapboxLight$NoOp`).`BindToMap$extension_compose_release`(block as MapboxMap, composer, 0b1001)
            }
            15 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                (keys as StandardStyleInteractionsState).`BindTo$extension_compose_release`(block as MapboxMap, composer, 0b1001)
            }
            // Case 16 stores the verification result in the keys ref and the date, which may be
            // null, in the block ref, overwriting whatever the refs held before.
            16 -> {
                val result = p1 as SignatureVerificationResult
                val date = p2 as Date?
                (keys as Ref.ObjectRef<Any?>).element = result
                (block as Ref.ObjectRef<Any?>).element = date
            }
            // Case 17 decodes p2 before the skip test. Inside a replace group it remembers a
            // callback built from viewModel and error, then shows ErrorDialog with the error's
            // message and that callback.
            17 -> {
                val composer = p1 as GapComposer
                val changed = (p2 as Number).toInt()
                val viewModel = keys as PaywallViewModel
                val error = block as `PaywallState$Error`
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1503470681)
                    // The non-short-circuit `or` makes both changed() calls run on every pass, so
                    // the composer's recorded values for viewModel and error stay in step.
                    val invalidate = composer.changed(viewModel) or composer.changed(error)

                    var result = composer.rememberedValue()
                    // The callback is rebuilt when either input changed or the slot still holds
                    // Empty. Example: on first composition nothing is remembered, so it is built
                    // and stored; on a later pass with the same inputs the stored one is reused.
                    if (invalidate || result === empty) {
                        result = `FooterKt$Footer$3$1$1`(viewModel, error, 1.toByte())
                        composer.updateRememberedValue(result)
                    }
                    composer.end(false)
                    FooterKt.ErrorDialog(0, composer, error.errorMessage, result as Function0<*>)
                }
            }
            // Case 18 has the same shape as case 17, but it remembers a function reference to
            // clearActionError on viewModel, rebuilt only when viewModel changes. The dialog text
            // is the description of block's error code.
            18 -> {
                val composer = p1 as GapComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = keys as PaywallViewModel
                    composer.startReplaceGroup(1191498181)
                    val invalidate = composer.changed(viewModel)

                    var result = composer.rememberedValue()
                    if (invalidate || result === empty) {
                        val reference = `RoomDatabase$closeBarrier$1`(
                            0,
                            viewModel,
                            PaywallViewModel::class.java,
                            "clearActionError",
                            "clearActionError()V",
                            0,
                            11.toByte(),
                        )
                        composer.updateRememberedValue(reference)
                        result = reference
                    }
                    composer.end(false)
                    FooterKt.ErrorDialog(
                        0,
                        composer,
                        (block as PurchasesError).code.description,
                        (result as KFunction<*>) as Function0<*>,
                    )
                }
            }
            19 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                PaywallKt.InternalPaywall(
                    keys as PaywallOptions,
                    block as PaywallViewModel,
                    composer,
                    Updater.updateChangedFlags(1),
                )
            }
            20 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                PaywallKt.NotifyingUriHandler(
                    keys as PaywallViewModel,
                    block as ComposableLambdaImpl,
                    composer,
                    Updater.updateChangedFlags(49),
                )
            }
            // Case 21, after the skip test, renders Template2 for the legacy state with a
            // placeholder modifier built from 16-unit rounded corners, the loading placeholder
            // colour, and a Fade of that colour using the placeholder fade spec.
            21 -> {
                val composer = p1 as GapComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = keys as `PaywallState$Loaded$Legacy`
                    val viewModel = block as LoadingViewModel
                    UIConstant.defaultColorAnimation
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f)
                    val placeholderColor = LoadingPaywallConstants.placeholderColor
                    val fade = Fade(
                        placeholderColor,
                        PlaceholderDefaults.`fadeAnimationSpec$delegate`.value as InfiniteRepeatableSpec<Float>,
                    )
                    FlowUtil.Template2(
                        state,
                        viewModel,
                        FooterKt.placeholder_TgFrcIs(`Modifier$Companion`.`$$INSTANCE`, placeholderColor, shape, fade, composer, 32822),
                        composer,
                        0,
                        0,
                    )
                }
            }
            22 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                FlowUtil.MeasurePaywallBounds(
                    keys as `PaywallState$Loaded$Components`,
                    block as ComposableLambdaImpl,
                    composer,
                    Updater.updateChangedFlags(385),
                )
            }
            // Case 23 writes each dimension only when it is non-null and positive. Example: (320,
            // 0) sets the width state to 320 and leaves the height unchanged; (null, 480) updates
            // only the height.
            23 -> {
                val newWidth = p1 as Int?
                val newHeight = p2 as Int?
                newWidth?.takeIf { it > 0 }?.let {
                    (keys as ParcelableSnapshotMutableIntState).intValue = it
                }
                newHeight?.takeIf { it > 0 }?.let {
                    (block as ParcelableSnapshotMutableIntState).intValue = it
                }
            }
            24 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                FooterKt.ConsistentPackageContentView(
                    keys as `PaywallState$Loaded$Legacy`,
                    block as ComposableLambdaImpl,
                    composer,
                    Updater.updateChangedFlags(49),
                )
            }
            // Here block supplies the message and keys the callback, the reverse of how case 17
            // draws them from its captured values.
            25 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                FooterKt.ErrorDialog(Updater.updateChangedFlags(1), composer, block as String, keys as Function0<*>)
            }
            26 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                MarkdownKt.MDFencedCodeBlock(keys as FencedCodeBlock, block as Modifier, composer, Updater.updateChangedFlags(1))
            }
            27 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                InternalCustomerCenterKt.CustomerCenterNavigationIcon(
                    keys as `CustomerCenterState$NavigationButtonType`,
                    block as Function1<*, *>,
                    composer,
                    Updater.updateChangedFlags(1),
                )
            }
            // Case 28 gives every state type its own replace-group key, so switching between
            // states replaces the previous content rather than reusing its slots. NotLoaded and
            // unmatched states open and close an empty group, which renders nothing but keeps the
            // group structure consistent; Success passes block to CustomerCenterLoaded.
            28 -> {
                val composer = p1 as GapComposer
                val changed = (p2 as Number).toInt()
                val state = keys as CustomerCenterState
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    when (state) {
                        is `CustomerCenterState$NotLoaded` -> {
                            composer.startReplaceGroup(1634145455)
                            composer.end(false)
                        }
                        is `CustomerCenterState$Loading` -> {
                            composer.startReplaceGroup(1634217375)
                            PKCEUtil.CustomerCenterLoadingView(0, composer)
                            composer.end(false)
                        }
                        is `CustomerCenterState$Error` -> {
                            composer.startReplaceGroup(1634333532)
                            Room.CustomerCenterErrorView(state, composer, 0)
                            composer.end(false)
                        }
                        is `CustomerCenterState$Success` -> {
                            composer.startReplaceGroup(1634457563)
                            InternalCustomerCenterKt.CustomerCenterLoaded(state, block as Function1<*, *>, composer, 0)
                            composer.end(false)
                        }
                        else -> {
                            composer.startReplaceGroup(1634631938)
                            composer.end(false)
                        }
                    }
                }
            }
            else -> {
                // Handles every classId not listed above and renders DetailSection with keys as
                // the modifier.
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                ContextsKt.DetailSection(keys as Modifier, block as ComposableLambdaImpl, composer, Updater.updateChangedFlags(55))
            }
        }
        // Reached by every case except the early returns in cases 1 and 12.
        return Unit
    }
}
