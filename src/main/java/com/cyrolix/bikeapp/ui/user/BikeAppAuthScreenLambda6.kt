/*
 * Four-argument composable callbacks selected by classId: id 0 shows authenticated content, id 1
 * draws an intro carousel page, id 2 draws a route choice card for a pager page, id 3 shows
 * account upgrade content, and any other id draws one open source licence row. Each branch first
 * merges the incoming changed flags with its own composer.changed checks and skips to the group
 * end when the composer reports nothing to do. The two captured values, first and second, are cast
 * per branch, so the classId given at construction must match what was captured.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.ui.components.`TermsAndPrivacyFormKt$$ExternalSyntheticLambda0`
import com.firebase.ui.auth.ui.screens.AuthSuccessUiContext
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.surfaceCardDefaults
import com.cyrolix.bikeapp.ui.history.RidesFragmentLambda5
import com.cyrolix.bikeapp.ui.intro.IntroStyle
import com.cyrolix.bikeapp.ui.ride.RideActivityLambda0
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentLambda118
import com.cyrolix.bikeapp.ui.ride.RouteChoiceItem
import com.cyrolix.bikeapp.ui.ride.choice.PlannedRideRouteCard
import com.cyrolix.bikeapp.ui.user.license.OssLibrary
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

class BikeAppAuthScreenLambda6(
    val first: Any?,
    val second: Any?,
    val classId: Byte,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (classId) {
            0 -> {
                val state = p1 as AuthState
                val context = p2 as AuthSuccessUiContext
                val composer = p3 as GapComposer
                val changed = p4 as Int
                var dirty = changed
                // For the state slot, bit 8 switches from an equality check to an instance check;
                // the result adds 4 when changed and 2 when not.
                if ((changed and 6) == 0) {
                    dirty = (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(context) else composer.changedInstance(context)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // The flags keep the state and context slots and always add 0x40 to the
                    // context slot.
                    BikeAppAuthenticatedContent(
                        state,
                        context,
                        first as (String) -> Unit,
                        second as ((Any?, Any?, Any?, Any?) -> Unit)?,
                        composer,
                        (dirty and 0xe) or 0x40 or (dirty and 0x70),
                    )
                } else {
                    // skipToGroupEnd leaves the previously emitted content in place.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val pages = first as ImmutableList<*>
                val pagerState = second as PagerState
                val pageContent = IntroStyle.`_lambda$_1830988445`
                p1 as PagerScopeImpl
                val page = p2 as Int
                val composer = p3 as GapComposer
                var changed = p4 as Int
                // Only page is compared; the scope argument is not checked.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(page)) 32 else 16)
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    // Wraps the pager page into the list, e.g. page 7 with 3 pages shows item 1;
                    // an empty list makes the modulo throw ArithmeticException.
                    val pageIndex = page % pages.size
                    // currentPage is read during composition, so a page change recomposes this
                    // page and updates which page keeps its semantics.
                    val currentPage = pagerState.currentPage
                    // Pages other than the current one are hidden from accessibility
                    var semanticsModifier: Modifier = Modifier
                    // The two branches use separate replace groups, so a page moving between
                    // current and not current swaps its group instead of reusing the other
                    // branch's remembered slots.
                    if (page == currentPage) {
                        composer.startReplaceGroup(-1061806521)
                    } else {
                        composer.startReplaceGroup(-1061736306)
                        // The semantics lambda is created once per slot and then reused, because
                        // the remembered value is only replaced while it is still Composer.Empty.
                        var clearSemantics = composer.rememberedValue()
                        if (clearSemantics == Composer.Empty) {
                            clearSemantics = RidesFragmentLambda5(29)
                            composer.updateRememberedValue(clearSemantics)
                        }
                        // clearAndSetSemantics replaces all semantics of the page subtree with
                        // whatever the remembered lambda sets.
                        semanticsModifier = semanticsModifier.clearAndSetSemantics(clearSemantics as SemanticsPropertyReceiver.() -> Unit)
                    }
                    composer.end(false)
                    // The test tag uses the wrapped index, so page 7 of 3 is tagged
                    // IntroCarouselPage:1.
                    val pageModifier = Modifier.fillMaxSize().then(semanticsModifier).testTag("IntroCarouselPage:$pageIndex")
                    // Box layout node emitted by hand
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The composite key hash identifies this node's position in the composition
                    // and is stored on the node below.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = composer.materializeModifier(pageModifier)
                    composer.startReusableNode()
                    // Inserting creates a new layout node; otherwise the existing node at this
                    // position is reused and its properties are updated below.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    // Updater.set only applies a value when the node is new or the value differs
                    // from the one applied before.
                    Updater<ComposeUiNode>(composer).reconcile()
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // The page content receives BoxScopeInstance as its Box scope and the wrapped
                    // item from pages.
                    pageContent.invoke(BoxScopeInstance, pages[pageIndex], composer, 6)
                    // end(true) closes the node group opened by startReusableNode, after the page
                    // content has been emitted into it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val fragment = first as RouteChoiceFragment
                val routeChoiceItems = second as State<*>
                p1 as PagerScopeImpl
                val page = p2 as Int
                val composer = p3 as GapComposer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(page)) 32 else 16)
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    // A page index beyond the current list yields no item, and the empty replace
                    // group below keeps the group structure stable.
                    val routeChoiceItem = (routeChoiceItems.value as ImmutableList<RouteChoiceItem>).getOrNull(page)
                    if (routeChoiceItem != null) {
                        val routePlan = routeChoiceItem.routePlan
                        composer.startReplaceGroup(624585902)
                        // Without a percentage the card shows the placeholder string; otherwise
                        // the value is rounded, e.g. 72.5 becomes 73.
                        val text = getBikeFriendlyRoutesPercentage(routePlan)
                            ?.roundToInt()
                            ?.toString()
                            ?: fragment.getString(R.string.no_value_placeholder)
                        val formatDistance = fragment.getDistanceFormatter()
                            .distance(
                                if (RoutePlanUtils.containsPt(routePlan)) {
                                    RoutePlanUtils.activeModesDistance(routePlan)
                                } else {
                                    routePlan.distance
                                },
                                DistanceRounding.PRETTY,
                            )
                        // The duration parts are turned into an ImmutableList, which Compose
                        // treats as a stable parameter.
                        val segments = fragment.getDurationFormatter()
                            .formatRideDuration(routePlan.duration)
                            .toImmutableList()
                        // rememberComposableLambda with a fixed key keeps one lambda instance
                        // across recompositions and updates the captured item and fragment.
                        val function6 =
                            rememberComposableLambda(
                                134737746,
                                composer,
                                `BufferedChannel$$ExternalSyntheticLambda1`(routeChoiceItem, fragment, 18),
                            )
                        // The click lambda is rebuilt when the item or the fragment instance
                        // changes, so it refers to the current route.
                        val itemChanged = composer.changed(routeChoiceItem) or composer.changedInstance(fragment)
                        var function0 = composer.rememberedValue()
                        if (itemChanged || function0 == Composer.Empty) {
                            function0 = RouteChoiceFragmentLambda118(routeChoiceItem, fragment, 0)
                            composer.updateRememberedValue(function0)
                        }
                        PlannedRideRouteCard(
                            text,
                            formatDistance,
                            segments,
                            function6,
                            Modifier.clickable(onClick = function0 as () -> Unit),
                            null,
                            composer,
                            3072,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(626594392)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                // Both captured values are State holders; only upgradeResult is also captured by
                // the upgrade lambda.
                val upgradeResult = first as State<*>
                val onDismissState = second as State<*>
                val state = p1 as AuthState
                val context = p2 as AuthSuccessUiContext
                val composer = p3 as GapComposer
                val changed = p4 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(context) else composer.changedInstance(context)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Reading the state's value here subscribes this composition to it, so a new
                    // upgrade result recomposes the content.
                    val result = upgradeResult.value as AccountUpgradeResult?
                    val contextFlags = dirty and 0x70
                    // True when the context slot holds 32 (changed) or, with bit 0x40 set, when
                    // changedInstance reports a new instance; e.g. flags 16 without 0x40 keep the
                    // remembered lambda.
                    val contextChanged = !(contextFlags != 32 && ((dirty and 0x40) == 0 || !composer.changedInstance(context)))
                    var onDone = composer.rememberedValue()
                    if (contextChanged || onDone == Composer.Empty) {
                        onDone = RideActivityLambda0(context, 16)
                        composer.updateRememberedValue(onDone)
                    }
                    // onDismiss is read fresh on each run rather than remembered, so the latest
                    // lambda in the state is used.
                    val onDismiss = onDismissState.value as () -> Unit
                    val contextChanged1 = !(contextFlags != 32 && ((dirty and 0x40) == 0 || !composer.changedInstance(context)))
                    // This second rememberedValue reads the next slot, so these two remember
                    // blocks must stay in this order.
                    var onUpgrade = composer.rememberedValue()
                    if (contextChanged1 || onUpgrade == Composer.Empty) {
                        onUpgrade = UserSearchFragmentLambda5(context, upgradeResult, 19)
                        composer.updateRememberedValue(onUpgrade)
                    }
                    // Only the state slot's flags (dirty and 0xe) are forwarded; the other
                    // arguments carry no flag.
                    AccountUpgradeAuthenticatedContent(
                        state,
                        result,
                        onDone as () -> Unit,
                        onDismiss,
                        onUpgrade as () -> Unit,
                        composer,
                        dirty and 0xe,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val uriHandler = first as UriHandler
                val libraries = second as State<*>
                p1 as LazyItemScopeImpl
                val index = p2 as Int
                val composer = p3 as GapComposer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                // Only the index is compared; the library list comes from a state read inside, so
                // new library data recomposes rows through that read.
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    // A missing index throws from the list's get; a library with a null licence
                    // list gets a null title and link, while an empty non-null list makes first()
                    // throw NoSuchElementException.
                    val library = (libraries.value as List<*>)[index] as OssLibrary
                    val firstLicence = library.spdxLicenses?.first()
                    val title = firstLicence?.name
                    val link = firstLicence?.url
                    // The open-link lambda is rebuilt when the handler instance or the link
                    // changes.
                    val linkChanged = composer.changedInstance(uriHandler) or composer.changed(link)
                    var openLink = composer.rememberedValue()
                    if (linkChanged || openLink == Composer.Empty) {
                        openLink = `TermsAndPrivacyFormKt$$ExternalSyntheticLambda0`(uriHandler, link)
                        composer.updateRememberedValue(openLink)
                    }
                    // The card content lambda is remembered under a fixed key and receives the
                    // library and the licence title, which may be null.
                    val clickableModifier = Modifier.clickable(onClick = openLink as () -> Unit)
                    // The card is clickable only when the licence has a link
                    SurfaceCard(
                        surfaceCardDefaults(composer, if (link == null) Modifier else clickableModifier),
                        null,
                        0L,
                        0.0f,
                        null,
                        null,
                        rememberComposableLambda(
                            -1319233854,
                            composer,
                            `BufferedChannel$$ExternalSyntheticLambda1`(library, title, 27),
                        ),
                        composer,
                        1572864,
                        62,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
