/*
 * Routes one two-argument call to one of twenty-one numbered behaviours or a fallback, chosen by
 * classId, using the captured key1, key2 and block as that behaviour's inputs. Most cases treat p1
 * as a GapComposer and p2 as a changed-flags number, then forward the captured values to a
 * composable function. The others are callbacks that take a PurchasesError, CustomerInfo, cache
 * status or tab index and drive logging, cache edits, offerings, remote config and event work.
 * Every case casts the captured values to the types it expects, so the values captured at
 * construction must match the classId. Every path returns Unit except case 16, which returns what
 * withSelectedScope returns.
 */
package com.mapbox.maps.extension.compose

import androidx.appcompat.widget.TooltipPopup
import androidx.compose.animation.`AnimatedVisibilityKt$AnimatedVisibilityImpl$1$1`
import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.media3.exoplayer.MediaSourceList
import androidx.room.util.StringUtil
import coil3.decode.ImageSourceKt
import coil3.util.ContextsKt
import coil3.util.FileSystemsKt
import com.facebook.login.PKCEUtil
import com.google.firebase.auth.internal.zzb
import com.google.firebase.auth.internal.zzc
import com.google.firebase.auth.zzag
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.compose.ornaments.attribution.`MapAttributionScope$AttributionDialog$1$1`
import com.mapbox.turf.TurfMeta
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.`CustomerInfoHelper$getCustomerInfoFetchOnly$1`
import com.revenuecat.purchases.`CustomerInfoHelper$getCustomerInfoFetchOnly$2$4`
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesOrchestrator
import com.revenuecat.purchases.`PurchasesOrchestrator$getOfferings$1`
import com.revenuecat.purchases.`PurchasesOrchestrator$logIn$2$1$1$1`
import com.revenuecat.purchases.amazon.`AmazonBilling$getStorefront$1`
import com.revenuecat.purchases.common.Config
import com.revenuecat.purchases.common.GetOfferingsErrorHandlingBehavior
import com.revenuecat.purchases.common.UtilsKt
import com.revenuecat.purchases.common.caching.DeviceCache
import com.revenuecat.purchases.common.diagnostics.`DiagnosticsTracker$CacheStatus`
import com.revenuecat.purchases.common.events.EventsManager
import com.revenuecat.purchases.common.events.`EventsManager$flushNextBatch$6$3`
import com.revenuecat.purchases.common.offerings.OfferingsResultData
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigFetchContext
import com.revenuecat.purchases.customercenter.`CustomerCenterConfigData$Localization`
import com.revenuecat.purchases.paywalls.components.`TabsComponent$Tab`
import com.revenuecat.purchases.paywalls.components.properties.`Dimension$Horizontal`
import com.revenuecat.purchases.paywalls.components.properties.`Dimension$Vertical`
import com.revenuecat.purchases.paywalls.components.properties.FlexDistribution
import com.revenuecat.purchases.paywalls.components.properties.`SizeConstraint$Fit`
import com.revenuecat.purchases.ui.revenuecatui.LoadingViewModel
import com.revenuecat.purchases.ui.revenuecatui.PaywallKt
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import com.revenuecat.purchases.ui.revenuecatui.UIConstant
import com.revenuecat.purchases.ui.revenuecatui.components.`ConditionContext$1`
import com.revenuecat.purchases.ui.revenuecatui.components.stack.HorizontalStackScopeImpl
import com.revenuecat.purchases.ui.revenuecatui.components.stack.VerticalStackScopeImpl
import com.revenuecat.purchases.ui.revenuecatui.components.style.ComponentStyle
import com.revenuecat.purchases.ui.revenuecatui.components.style.StyleFactory
import com.revenuecat.purchases.ui.revenuecatui.components.style.`StyleFactory$StyleFactoryScope`
import com.revenuecat.purchases.ui.revenuecatui.components.style.TabControlStyle
import com.revenuecat.purchases.ui.revenuecatui.composables.FooterKt
import com.revenuecat.purchases.ui.revenuecatui.customercenter.InternalCustomerCenterKt
import com.revenuecat.purchases.ui.revenuecatui.customercenter.data.PurchaseInformation
import com.revenuecat.purchases.ui.revenuecatui.customercenter.viewmodel.CustomerCenterViewModel
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallState
import com.revenuecat.purchases.ui.revenuecatui.data.`PaywallState$Error`
import com.revenuecat.purchases.ui.revenuecatui.data.`PaywallState$Loaded$Components`
import com.revenuecat.purchases.ui.revenuecatui.data.`PaywallState$Loaded$Legacy`
import com.revenuecat.purchases.ui.revenuecatui.data.`PaywallState$Loading`
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallViewModel
import com.revenuecat.purchases.ui.revenuecatui.data.processed.`TemplateConfiguration$PackageInfo`
import com.cyrolix.bikeapp.dbtasks.PngExporter
import java.util.Date

/** Composable and callback lambdas with three captured values, selected by [classId]. */
class `MapEffectKt$MapEffect$4`(
    private val key1: Any?,
    private val key2: Any?,
    private val block: Any?,
    private val classId: Byte,
) : (Any?, Any?) -> Any? {

    /**
     * Takes an extra Int and discards it; only key1, key2, block and classId are kept, so that Int
     * has no effect on which case runs.
     */
    constructor(key1: Any?, key2: Any?, block: Any?, unused: Int, classId: Byte) : this(key1, key2, block, classId)

    /**
     * Each branch casts p1, p2 and the captured values with unchecked `as`. A mismatch between
     * classId and what the caller passes throws ClassCastException at the first cast that fails,
     * which can come after earlier work in that branch, such as the log line in case 3.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // classId is a Byte widened to Int, so negative values and anything above 20 land in the
        // final else branch.
        when (classId.toInt()) {
            // p2 is cast to Number only as a check and its value is dropped; MapEffect gets a
            // fixed flag of 1. Cases 1, 2, 10 and 17 to 20 and the fallback follow the same
            // pattern, passing flags built from constants rather than from p2.
            0 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                StringUtil.MapEffect(key1, key2, block as Function3<*, *, *, *>, composer, 1)
            }
            1 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                // Arguments go out in the order key1, key2, block, so the constructor must receive
                // the Function2, then the MutableState, then the String.
                ImageSourceKt.ActionWhenNotInitial(key1 as Function2<*, *, *>, key2 as MutableState<*>, block as String, composer, 385)
            }
            2 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                PKCEUtil.StyleConfig(key1 as String, key2 as String, block as Value, composer, 513)
            }
            // Case 3 handles a failed customer-info fetch, with p1 as the error and p2 as a
            // Boolean. It logs the error, removes the stored last-updated key for appUserID, and
            // then either dispatches the error to block or attempts an offline customer-info
            // calculation.
            3 -> {
                val error = p1 as PurchasesError
                val wasCached = p2 as Boolean
                // This error line is written with no log-level check, unlike the warning in case
                // 8.
                UtilsKt.currentLogHandler.e(
                    "[Purchases] - ERROR",
                    String.format("Error fetching customer data: %s.", error),
                    null,
                )
                val deviceCache = (key1 as zzc).zza as DeviceCache
                val appUserID = key2 as String
                // Drops the last-updated timestamp of the cached customer info
                synchronized(deviceCache) {
                    // The edit, remove and apply all run while holding the DeviceCache's monitor,
                    // so they cannot interleave with any other block synchronized on the same
                    // instance. apply() is the SharedPreferences call that commits to memory at
                    // once and writes to disk later.
                    val editor = deviceCache.preferences.edit()
                    editor.remove(deviceCache.`customerInfoLastUpdatedCacheKey$purchases_defaultsRelease`(appUserID))
                    editor.apply()
                }
                val calculator = (key1 as zzc).zzc as TooltipPopup
                // The offline path runs only when all three conditions hold: p2 is true, offline
                // entitlements are enabled, and no customer info is cached for appUserID. The
                // cache lookup runs only if the first two pass, because `||` short-circuits.
                // Example: with p2 false the error is dispatched at once; with p2 true, offline
                // enabled and an empty cache, calculation starts.
                if (!wasCached || !calculator.isOfflineEntitlementsEnabled() ||
                    (calculator.mMessageView as DeviceCache).`getCachedCustomerInfo$purchases_defaultsRelease`(appUserID) != null
                ) {
                    (key1 as zzc).dispatch(
                        `CustomerInfoHelper$getCustomerInfoFetchOnly$2$4`(block as Function1<*, *>, error, 0.toByte()),
                    )
                } else {
                    val onSuccess = block as Function1<*, *>
                    val helper = key1 as zzc
                    // Both callbacks capture helper and onSuccess. The first also carries
                    // appUserID and the second carries the original error, so block is reached
                    // from either outcome of the calculation.
                    calculator.calculateAndCacheOfflineCustomerInfo(
                        appUserID,
                        `CustomerInfoHelper$getCustomerInfoFetchOnly$1`(helper, appUserID, onSuccess, 1.toByte()),
                        `AmazonBilling$getStorefront$1`(helper, onSuccess, error, 8.toByte()),
                    )
                }
            }
            // Case 4 runs after a login result, with p1 as the new CustomerInfo and p2 as the
            // created flag. The order is: dispatch the logIn callback wrapper, refresh remote
            // config with the IdentityChange context, fetch and cache offerings for the new
            // appUserID, then call backupManager.dataChanged().
            4 -> {
                val newInfo = p1 as CustomerInfo
                val created = p2 as Boolean
                val orchestrator = key1 as PurchasesOrchestrator
                orchestrator.dispatch(
                    `PurchasesOrchestrator$logIn$2$1$1$1`(block as PngExporter, newInfo, created, orchestrator, key2 as String),
                )
                val remoteConfigManager = orchestrator.remoteConfigManager
                val purchasesStateCache = orchestrator.purchasesStateCache
                // The background flag is read here for the remote-config refresh. The offerings
                // fetch below reads purchasesState again, so the two requests may see different
                // values if the state changes in between.
                val appInBackground = purchasesStateCache.purchasesState.appInBackground
                val appUserID = key2 as String
                remoteConfigManager.refreshRemoteConfig(
                    appInBackground,
                    appUserID,
                    RemoteConfigFetchContext.IdentityChange,
                    false,
                )
                orchestrator.offeringsManager.fetchAndCacheOfferings(
                    appUserID,
                    purchasesStateCache.purchasesState.appInBackground,
                    null,
                    null,
                )

                orchestrator.backupManager.dataChanged()
            }
            // Case 5 follows a failed event flush. It logs without a level check, then enqueues a
            // follow-up task carrying p2's finished flag, key2 and the block list.
            5 -> {
                val error = p1 as PurchasesError
                val finished = p2 as Boolean
                UtilsKt.currentLogHandler.e("[Purchases] - ERROR", "Legacy event flush error: $error.", null)
                EventsManager.`enqueue$default`(
                    key1 as EventsManager,
                    `EventsManager$flushNextBatch$6$3`(finished, key2 as zzb, block as List<*>, 2.toByte()),
                )
            }
            // Cases 6 and 7 are the error and success paths of an offerings fetch. Both report to
            // trackGetOfferingsResultIfNeeded with key2's Date and p2's cache status. Case 6
            // passes the error and null product-id sets, then hands the error to block.
            6 -> {
                val error = p1 as PurchasesError
                val cacheStatus = p2 as `DiagnosticsTracker$CacheStatus`
                (key1 as MediaSourceList).trackGetOfferingsResultIfNeeded(
                    key2 as Date,
                    cacheStatus,
                    error,
                    null,
                    null,
                )
                (block as `PurchasesOrchestrator$getOfferings$1`).invoke(error)
            }
            // The success path passes a null error plus the requested and not-found product ids,
            // then hands block only the offerings, not the whole result data.
            7 -> {
                val offeringsResultData = p1 as OfferingsResultData
                val cacheStatus = p2 as `DiagnosticsTracker$CacheStatus`
                (key1 as MediaSourceList).trackGetOfferingsResultIfNeeded(
                    key2 as Date,
                    cacheStatus,
                    null,
                    offeringsResultData.requestedProductIds,
                    offeringsResultData.notFoundProductIds,
                )
                (block as `PurchasesOrchestrator$getOfferings$1`).invoke(offeringsResultData.offerings)
            }
            // Case 8 branches on the handling behaviour in p2. Under fallback, a cached offerings
            // JSON is rebuilt into offerings with a warning, and a missing cache falls through to
            // the error path. SHOULD_NOT_FALLBACK goes straight to the error callback in key2. Any
            // other behaviour value calls neither key2 nor block.
            8 -> {
                val error = p1 as PurchasesError
                when (p2 as GetOfferingsErrorHandlingBehavior) {
                    GetOfferingsErrorHandlingBehavior.SHOULD_FALLBACK_TO_CACHED_OFFERINGS -> {
                        val offeringsCache = (key1 as MediaSourceList).playerId as zzag
                        // The offerings cache object is locked first, then the DeviceCache inside
                        // it. Any other code that takes both locks must use the same order, or two
                        // threads could deadlock.
                        val cachedOfferingsResponse = synchronized(offeringsCache) {
                            val deviceCache = offeringsCache.zza as DeviceCache
                            synchronized(deviceCache) {
                                deviceCache.`getJSONObjectOrNull$purchases_defaultsRelease`(
                                    deviceCache.`offeringsResponseCacheKey$delegate`.value as String,
                                )
                            }
                        }
                        // A null result means nothing is stored under the offerings key, so the
                        // fallback degrades to the same handleErrorFetchingOfferings call as
                        // SHOULD_NOT_FALLBACK.
                        if (cachedOfferingsResponse == null) {
                            (key1 as MediaSourceList).handleErrorFetchingOfferings(error, key2 as Function1<*, *>)
                        } else {
                            val level = LogLevel.WARN
                            val currentLogHandler = UtilsKt.currentLogHandler
                            // The warning is written only when Config.logLevel is at or below WARN
                            // in LogLevel's ordering; the cached offerings are used either way.
                            if (Config.logLevel <= level) {
                                currentLogHandler.w(
                                    "[Purchases] - " + level.name,
                                    "Error fetching offerings. Using disk cache.",
                                )
                            }
                            (key1 as MediaSourceList).createAndCacheOfferings(
                                cachedOfferingsResponse,
                                null,
                                null,
                                key2 as Function1<*, *>,
                                block as Function1<*, *>,
                            )
                        }
                    }
                    GetOfferingsErrorHandlingBehavior.SHOULD_NOT_FALLBACK -> {
                        (key1 as MediaSourceList).handleErrorFetchingOfferings(error, key2 as Function1<*, *>)
                    }
                    else -> { }
                }
            }
            // Case 9 skips its whole body when the low two bits of p2 equal 2 and the composer is
            // skipping. Example: p2 = 6 gives 6 and 3 = 2, so it skips; p2 = 1 renders. Otherwise
            // content built from key2's options and block's view model is shown only while key1 is
            // Loading or Error, fading with the default animation.
            9 -> {
                val composer = p1 as GapComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = key1 as PaywallState
                    CrossfadeKt.AnimatedVisibility(
                        state is `PaywallState$Loading` || state is `PaywallState$Error`,
                        null,
                        EnterExitTransitionKt.`fadeIn$default`(UIConstant.defaultAnimation(), 2),
                        EnterExitTransitionKt.`fadeOut$default`(UIConstant.defaultAnimation(), 2),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            272980506,
                            composer,
                            `AnimatedVisibilityKt$AnimatedVisibilityImpl$1$1`(
                                key2 as PaywallOptions,
                                block as PaywallViewModel,
                                2.toByte(),
                            ),
                        ),
                        composer,
                        196608,
                        18,
                    )
                }
            }
            // key1 must be the legacy loaded state, even though LoadingPaywall also receives
            // key2's LoadingViewModel.
            10 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                PaywallKt.LoadingPaywall(
                    key1 as `PaywallState$Loaded$Legacy`,
                    key2 as LoadingViewModel,
                    block as Function0<*>,
                    composer,
                    Updater.updateChangedFlags(1),
                )
            }
            // Case 11 uses the same skip test as case 9, then renders ComponentView at full width
            // with key1's style, key2's state and block.
            11 -> {
                val composer = p1 as GapComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PKCEUtil.ComponentView(
                        key1 as ComponentStyle,
                        key2 as `PaywallState$Loaded$Components`,
                        block as Function2<*, *, *>,
                        SizeKt.fillMaxWidth(`Modifier$Companion`.`$$INSTANCE`, 1.0f),
                        null,
                        composer,
                        3072,
                        16,
                    )
                }
            }
            // Case 12 emits content in a fixed order: key1's content first, then a layout node
            // holding key2's content (only if key2 is non-null), then block's content (only if
            // block is non-null).
            12 -> {
                val composer = p1 as GapComposer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (key1 as ComposableLambdaImpl).invoke(composer, 0)
                    val overlay = key2 as Function2<Any?, Any?, Any?>?
                    composer.startReplaceGroup(-1444184795)
                    // The replace group opened just above is closed by end(false) whether or not
                    // an overlay exists, which keeps group starts and ends balanced on both paths.
                    if (overlay != null) {
                        // Box node holding the overlay content
                        val modifier = SemanticsModifierKt.semantics(
                            `Modifier$Companion`.`$$INSTANCE`,
                            false,
                            `ConditionContext$1`.`INSTANCE$2`,
                        )
                        // The Box measure policy is aligned TopStart; the true argument is passed
                        // through to maybeCachedBoxMeasurePolicy as is.
                        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, true)
                        val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                        val localMap = composer.currentCompositionLocalScope()
                        val materializedModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                        val constructor = LayoutNode.Constructor
                        // This opens the node group that end(true) closes after the overlay
                        // content has run.
                        composer.startReusableNode()
                        // A new LayoutNode is created only during insertion; on recomposition the
                        // node already in the slot table is reused.
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                        // The composite key hash is written on first insertion or when the
                        // remembered value differs from the current hash, so an unchanged hash
                        // triggers no update.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            `SurfaceKt$$ExternalSyntheticOutline0`.m(
                                compositeKeyHash,
                                composer,
                                compositeKeyHash,
                                setCompositeKeyHash,
                            )
                        }
                        Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                        // The overlay runs inside the open node, so whatever it emits becomes that
                        // node's children.
                        overlay.invoke(composer, 0)
                        composer.end(true)
                    }
                    composer.end(false)
                    (block as Function2<Any?, Any?, Any?>?)?.invoke(composer, 0)
                }
            }
            // Case 13 invokes block with 1.0f only when the stack width is not Fit, no item fills
            // the width, and the horizontal distribution is SPACE_AROUND or SPACE_EVENLY. Any
            // other distribution emits nothing.
            13 -> {
                val composer = p1 as GapComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = key1 as HorizontalStackScopeImpl
                    if (scope.width !is `SizeConstraint$Fit` && !scope.hasAnyItemsWithFillWidth) {
                        val distribution = (key2 as `Dimension$Horizontal`).distribution
                        if (distribution == FlexDistribution.SPACE_AROUND || distribution == FlexDistribution.SPACE_EVENLY) {
                            (block as ComposableLambdaImpl).invoke(1.0f, composer, 54)
                        }
                    }
                }
            }
            // Case 14 forwards key2 and block, in that order, as the two Modifier arguments to
            // key1.
            14 -> {
                val composer = p1 as GapComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (key1 as ComposableLambdaImpl).invoke(key2 as Modifier, block as Modifier, composer, 384)
                }
            }
            // Case 15 mirrors case 13 on the vertical axis, testing height, fill-height items and
            // the vertical distribution instead.
            15 -> {
                val composer = p1 as GapComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = key1 as VerticalStackScopeImpl
                    if (scope.height !is `SizeConstraint$Fit` && !scope.hasAnyItemsWithFillHeight) {
                        val distribution = (key2 as `Dimension$Vertical`).distribution
                        if (distribution == FlexDistribution.SPACE_AROUND || distribution == FlexDistribution.SPACE_EVENLY) {
                            (block as ComposableLambdaImpl).invoke(1.0f, composer, 54)
                        }
                    }
                }
            }
            // Case 16 is not composable: p1 is a tab index and p2 the tab. The value
            // withSelectedScope returns goes straight back to the caller, so this is the only case
            // here that does not return Unit.
            16 -> {
                val index = (p1 as Number).toInt()
                val tab = p2 as `TabsComponent$Tab`
                val factory = key1 as StyleFactory
                val scope = key2 as `StyleFactory$StyleFactoryScope`
                val style = block as TabControlStyle
                return scope.withSelectedScope(
                    null,
                    null,
                    `MapAttributionScope$AttributionDialog$1$1`(index, style, factory, tab),
                )
            }
            17 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                FooterKt.SimpleBottomSheetScaffold(
                    key1 as zzag,
                    key2 as Modifier,
                    block as ComposableLambdaImpl,
                    composer,
                    Updater.updateChangedFlags(385),
                )
            }
            18 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                InternalCustomerCenterKt.InternalCustomerCenter(
                    key1 as Modifier,
                    key2 as CustomerCenterViewModel,
                    block as Function0<*>,
                    composer,
                    Updater.updateChangedFlags(1),
                )
            }
            // ContentUnavailableView takes the flags and composer first, then modifier, title and
            // description, which differs from the captured order of key1 title, key2 description
            // and block modifier.
            19 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                val title = key1 as String
                val description = key2 as String
                val modifier = block as Modifier
                TurfMeta.ContentUnavailableView(Updater.updateChangedFlags(1), composer, modifier, title, description)
            }
            20 -> {
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                ContextsKt.PurchaseHistoryDetailView(
                    key1 as PurchaseInformation,
                    key2 as `CustomerCenterConfigData$Localization`,
                    block as Modifier,
                    composer,
                    Updater.updateChangedFlags(1),
                )
            }
            else -> {
                // This branch handles every classId not matched above, including negative ones,
                // and renders SelectPackageButton.
                val composer = p1 as GapComposer
                (p2 as Number).toInt()
                FileSystemsKt.SelectPackageButton(
                    key1 as `PaywallState$Loaded$Legacy`,
                    key2 as `TemplateConfiguration$PackageInfo`,
                    block as PaywallViewModel,
                    composer,
                    Updater.updateChangedFlags(7),
                )
            }
        }
        // Reached by every case except 16.
        return Unit
    }
}
