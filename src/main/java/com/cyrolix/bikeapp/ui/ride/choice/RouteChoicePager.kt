/*
 * Shows the candidate routes as a horizontal pager of cards, one per RouteChoiceItem, each with
 * navigate, add-to-plans, edit and remove actions. Locked items send their clicks to unlock and
 * locked-click callbacks instead of the normal ones. RouteChoicePager owns the PagerState. It
 * keeps the current page in range and on the highlighted item when the list changes, and reports
 * pages the user settles on elsewhere through onPageSettled. The one discovery presentation in the
 * UI state is attached only to the highlighted page and drawn as a showcase, balloon or badge
 * depending on its hint. Separate effects report hints that cannot apply and play a scroll nudge
 * for the swipe hint.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenralin.lib.showcase.IntroShowcase
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.compose.balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.rememberBalloonState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryHint
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryPresentation
import com.cyrolix.bikeapp.ui.ride.RouteChoiceItem
import com.cyrolix.bikeapp.ui.ride.RouteChoicePagerUiState
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.dropWhile
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.ui.utils.RoutePlanUtils
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds

/**
 * How long a clicked locked card stays emphasized before RouteChoicePager clears
 * lockedHighlightPlanId. After that, the banner fades out over its own 600 ms tween.
 */
val LockedRouteHighlightHoldDuration = 100.milliseconds

/**
 * Add-to-plans icon button. When the route already has planned rides, it shows a numeric badge and
 * uses the "another planned ride" description. A null, zero or negative count gets no badge and
 * the plain description. For example, a count of 3 shows a badge "3" and fills the template with
 * 3.
 */
@Composable
fun AddToPlansAction(
    plannedRideCount: Int?,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Uses the same positive-count test as the badge below, so the spoken description and the
    // visible badge always agree.
    val contentDescription = if (plannedRideCount != null && plannedRideCount > 0) {
        stringResource(
            R.string.create_another_planned_ride_accessibility_template,
            plannedRideCount
        )
    } else {
        stringResource(R.string.create_planned_ride_accessibility)
    }

    BadgedBox(
        badge = {
            if (plannedRideCount != null && plannedRideCount > 0) {
                Badge { Text(plannedRideCount.toString()) }
            }
        },
        modifier = modifier,
    ) {
        // In RouteChoicePager, enabled is false only while this plan is the one being saved.
        IconButton(onClick = onClick, enabled = enabled) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = contentDescription,
            )
        }
    }
}

/**
 * Banner on locked cards. Its background is the accent colour, drawn behind the row at an alpha
 * that follows the emphasis animation.
 */
@Composable
fun LockedRouteChoiceBanner(
    isEmphasized: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Jumps to the emphasized state immediately and fades out slowly afterwards
    val emphasis = animateFloatAsState(
        targetValue = if (isEmphasized) 0.5f else 0f,
        animationSpec = if (isEmphasized) {
            snap()
        } else {
            tween(durationMillis = 600)
        },
        label = "locked route banner emphasis",
    )
    // Read here because composition locals cannot be read inside the non-composable drawBehind
    // lambda.
    val accent = LocalBikeAppColors.current.accent

    // Modifier order matters here. The bottom padding sits outside the clip, so it stays untinted.
    // The clip comes before drawBehind and clickable, so the tint and the ripple follow the
    // rounded shape. The inner horizontal padding comes last, so the tint also covers it.
    Row(
        modifier = modifier
            .heightIn(min = 56.dp)
            .padding(bottom = 8.dp)
            .clip(LocalBikeAppShapes.current.small)
            .drawBehind { drawRect(color = accent, alpha = emphasis.value) }
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative image: the text next to it carries the meaning for accessibility.
        Image(
            painter = painterResource(R.drawable.bralafen_plus_badge),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Spacer(Modifier.size(8.dp))
        Text(
            text = stringResource(R.string.bralafen_plus_banner_locked_plan),
            modifier = Modifier
                .weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            color = LocalBikeAppColors.current.primaryText,
            fontFamily = LocalMainFontFamily.current
        )
    }
}

/**
 * Checks whether the current discovery hint can be shown for the current items, and reports the
 * presentation through onDiscoveryNotApplicable when it cannot.
 */
@Composable
fun RouteChoiceDiscoveryApplicabilityEffect(
    state: RouteChoicePagerUiState,
    onDiscoveryNotApplicable: (RouteChoiceDiscoveryPresentation) -> Unit,
) {
    // With no presentation, this returns before the LaunchedEffect, so no effect runs at all.
    val presentation = state.discoveryPresentation ?: return
    // Only the first highlighted item counts. RouteMatch and Save need it enabled, so locked
    // routes do not qualify. Details only needs it to exist. Swipe needs at least two pages.
    // Coloring always applies.
    val highlighted = state.items.firstOrNull { it.isHighlighted }
    val isApplicable = when (presentation.hint) {
        RouteChoiceDiscoveryHint.RouteMatch -> highlighted != null && highlighted.isEnabled
        RouteChoiceDiscoveryHint.Swipe -> state.items.size > 1
        RouteChoiceDiscoveryHint.Coloring -> true
        RouteChoiceDiscoveryHint.Edit ->
            highlighted != null && highlighted.isEnabled && !RoutePlanUtils.containsPt(highlighted.routePlan)
        RouteChoiceDiscoveryHint.Details -> highlighted != null
        RouteChoiceDiscoveryHint.Save -> highlighted != null && highlighted.isEnabled
    }

    // Keyed on both the id and the result. A hint that becomes inapplicable later relaunches and
    // is reported, for example Swipe when the items drop from two to one. A hint that stays
    // applicable never triggers the callback.
    LaunchedEffect(presentation.id, isApplicable) {
        if (!isApplicable) {
            onDiscoveryNotApplicable(presentation)
        }
    }
}

/**
 * The 48 dp clipped touch target minus 14 dp padding on each side leaves a 20 dp icon. SrcIn tints
 * the drawable with interactiveIcon while keeping its shape.
 */
@Composable
fun RouteChoiceRemoveAction(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Image(
        painter = painterResource(R.drawable.delete_material_24),
        contentDescription = stringResource(R.string.route_choice_remove_route),
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(14.dp),
        colorFilter = BlendModeColorFilter(LocalBikeAppColors.current.interactiveIcon, BlendMode.SrcIn)
    )
}

/**
 * Fills RoutePlanCardLayout's slots for one item. When the item is locked, the card click goes to
 * onLockedClick, the primary button to onLockedPrimaryAction and the banner to onUnlockClick. The
 * value text turns tertiary when locked; Color.Unspecified leaves the layout's own colour in
 * place.
 */
@Composable
fun RouteChoiceCard(
    item: RouteChoiceItem,
    values: RouteChoiceCardValues,
    canAddToPlans: Boolean,
    isLockEmphasized: Boolean,
    showEditBadge: Boolean,
    showEdit: Boolean,
    titleAction: @Composable () -> Unit,
    editActionAnchor: @Composable (@Composable () -> Unit) -> Unit,
    addToPlansAnchor: @Composable (@Composable () -> Unit) -> Unit,
    onClick: () -> Unit,
    onPrimaryAction: () -> Unit,
    onEdit: () -> Unit,
    onAddToPlans: () -> Unit,
    onUnlockClick: () -> Unit,
    onLockedClick: () -> Unit,
    onLockedPrimaryAction: () -> Unit,
    modifier: Modifier,
) {
    val isEnabled = item.isEnabled
    val valueColor = if (isEnabled) Color.Unspecified else LocalBikeAppColors.current.tertiaryText
    // The arguments are positional, so their order has to follow RoutePlanCardLayout's parameter
    // list.
    RoutePlanCardLayout(
        values.title,
        values.value1,
        values.value2,
        values.value3,
        modifier,
        valueColor,
        if (isEnabled) onClick else onLockedClick,
        {
            // Enabled items leave this slot empty, so only locked cards show the banner.
            if (!item.isEnabled) {
                LockedRouteChoiceBanner(
                    isEmphasized = isLockEmphasized,
                    onClick = onUnlockClick,
                    modifier = Modifier,
                )
            }
        },
        titleAction,
        {
            // The button row is rebuilt from the item on every call, so the locked state and
            // planned-ride count always match the current item.
            RouteChoiceActions(
                isEnabled = item.isEnabled,
                plannedRideCount = item.plannedRideCount,
                canAddToPlans = canAddToPlans,
                showEdit = showEdit,
                showEditBadge = showEditBadge,
                editActionAnchor = editActionAnchor,
                addToPlansAnchor = addToPlansAnchor,
                onPrimaryClick = if (item.isEnabled) onPrimaryAction else onLockedPrimaryAction,
                onEdit = onEdit,
                onAddToPlans = onAddToPlans,
                modifier = Modifier,
            )
        },
    )
}

/**
 * Wraps content in a Box. When a presentation is given, it attaches a balloon with the given text
 * above the content, shows it once per presentation id, and reports show and dismiss with that id.
 * Without a presentation, it keeps the same Box and alignment, so the layout does not shift when a
 * hint appears.
 */
@Composable
fun RouteChoiceHintBalloonAnchor(
    presentation: RouteChoiceDiscoveryPresentation?,
    text: String,
    onShow: (Long) -> Unit,
    onDismiss: (Long) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // No hint: plain wrapper, no balloon state and no effects.
    if (presentation == null) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
        return
    }

    val presentationId = presentation.id
    // Touches outside do not close the balloon. It stays until it is dismissed some other way or
    // this anchor leaves composition.
    val balloonBuilder = rememberBalloonBuilder(ArrowOrientation.BOTTOM) {
        setDismissWhenTouchOutside(false)
    }
    // Keyed by presentationId, so a new presentation gets a fresh balloon state.
    val balloonState = rememberBalloonState(balloonBuilder, presentationId)
    // The listener is set once per balloon state and id. Reading through this state lets it call
    // the latest onDismiss without registering again.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    DisposableEffect(balloonState, presentationId) {
        balloonState.setOnBalloonDismissListener { currentOnDismiss(presentation.id) }
        // Leaving composition, or switching to another id, closes the balloon shown for the old
        // one.
        onDispose { balloonState.dismiss() }
    }
    // Runs after the balloon modifier below has been composed. onShow is reported only once
    // showAlignTop returns.
    LaunchedEffect(presentationId, balloonState) {
        balloonState.showAlignTop()
        onShow(presentation.id)
    }
    Box(
        modifier = modifier.balloon(balloonState, text) { Text(text) },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * Wraps an action in a BadgedBox that shows a plain dot badge, with no number, while showBadge is
 * true.
 */
@Composable
fun DiscoveryBadgedAction(
    showBadge: Boolean,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    BadgedBox(
        badge = {
            if (showBadge) {
                Badge()
            }
        },
        modifier = modifier,
        content = content,
    )
}

/**
 * Bottom row of a card. The navigate button fills the remaining width, and add-to-plans and the
 * optional edit action sit at the end. The caller's anchors wrap those two actions, so hints can
 * attach to them without this row knowing about discovery.
 */
@Composable
fun RouteChoiceActions(
    isEnabled: Boolean,
    plannedRideCount: Int?,
    canAddToPlans: Boolean,
    showEdit: Boolean,
    showEditBadge: Boolean,
    editActionAnchor: @Composable (@Composable () -> Unit) -> Unit,
    addToPlansAnchor: @Composable (@Composable () -> Unit) -> Unit,
    onPrimaryClick: () -> Unit,
    onEdit: () -> Unit,
    onAddToPlans: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .height(56.dp)
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Catches clicks on the disabled button so they still reach the handler
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable(enabled = !isEnabled, onClick = onPrimaryClick),
        ) {
            // When enabled, the button handles the click itself and the Box's clickable is off, so
            // onPrimaryClick fires once in either state.
            ColorButton(
                onPrimaryClick,
                { Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null) },
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                enabled = isEnabled,
            )
        }

        // Always shown. Its enabled state comes from canAddToPlans, not from isEnabled, so it does
        // not follow the locked state.
        addToPlansAnchor {
            AddToPlansAction(plannedRideCount, canAddToPlans, onAddToPlans, Modifier)
        }

        // Without showEdit, neither the edit button nor its badge or balloon is composed.
        if (showEdit) {
            editActionAnchor {
                DiscoveryBadgedAction(showBadge = showEditBadge, modifier = Modifier) {
                    IconButton(onClick = onEdit) {
                        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * With a presentation, wraps content in an IntroShowcase that targets it and shows the title and
 * description. It reports shown and showcase-displayed once per presentation id, and reports
 * dismissed when the showcase completes, including through a click outside.
 */
@Composable
fun RouteChoiceMatchDiscovery(
    presentation: RouteChoiceDiscoveryPresentation?,
    title: String,
    description: String,
    onShown: (Long) -> Unit,
    onDismissed: (Long) -> Unit,
    onShowcaseDisplayed: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val presentationId = presentation?.id
    // Testing the id rather than the presentation lets the lambdas below use it as a non-null
    // Long.
    if (presentationId == null) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
        return
    }

    // The effect is keyed only by the id, and the completion lambda can outlive the composition
    // that made it. Reading through these states calls the newest callbacks.
    val currentOnShown by rememberUpdatedState(onShown)
    val currentOnDismissed by rememberUpdatedState(onDismissed)
    val currentOnShowcaseDisplayed by rememberUpdatedState(onShowcaseDisplayed)

    LaunchedEffect(presentationId) {
        currentOnShown(presentationId)
        currentOnShowcaseDisplayed()
    }

    IntroShowcase(
        showIntroShowCase = true,
        onShowCaseCompleted = { currentOnDismissed(presentationId) },
        dismissOnClickOutside = true,
    ) {
        Box(
            modifier = modifier.introShowCaseTarget(index = 0) {
                Column {
                    Text(title)
                    Text(description)
                }
            },
        ) {
            content()
        }
    }
}

/**
 * Main pager. It keeps its position tied to the highlighted item, reports user-settled pages, and
 * wires each card's callbacks to its planId. It also holds the short-lived emphasis for clicked
 * locked cards.
 */
@Composable
fun RouteChoicePager(
    state: RouteChoicePagerUiState,
    savingPlanId: PlanId?,
    editablePlanIds: ImmutableSet<PlanId>,
    distanceFormatter: DistanceFormatter?,
    durationFormatter: DurationFormatter?,
    onRouteSelected: (PlanId) -> Unit,
    onPageSettled: (PlanId, Int) -> Unit,
    onNavigateRequested: (PlanId) -> Unit,
    onRouteEditRequested: (PlanId) -> Unit,
    onAddToPlansRequested: (PlanId) -> Unit,
    onRemoveRequested: (PlanId) -> Unit,
    onUnlockPlusForRouteRequested: (PlanId) -> Unit,
    onUnlockPlusForPlansRequested: (PlanId) -> Unit,
    onLockedRouteClick: (PlanId) -> Unit,
    onDiscoveryShown: (Long) -> Unit,
    onDiscoveryDismissed: (Long) -> Unit,
    onDiscoveryNotApplicable: (RouteChoiceDiscoveryPresentation) -> Unit,
    onMatchDiscoveryDisplayed: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The dimension comes back in pixels; dividing by density gives dp. For example, 96 px at
    // density 2.0 gives 48 dp. It is used as the side padding, so neighbouring cards peek in, and
    // as the nudge distance.
    val previewWidth =
        (LocalResources.current.getDimension(R.dimen.route_choice_preview) / density.density).dp
    val items = state.items

    // Recomputed only when items changes by equality. Effects keyed on it therefore restart only
    // when the list of ids actually changes.
    val planIds = remember(items) { items.map { it.routePlan.planId } }
    // Index of the first highlighted item, or 0 when none is highlighted, because indexOfFirst
    // returns -1. rememberPagerState uses it only on first creation; the effects below handle
    // later changes.
    val initialPage = items.indexOfFirst { it.isHighlighted }.coerceAtLeast(0)
    // The page count lambda reads items.size, so the pager follows the list size.
    val pagerState = rememberPagerState(initialPage) { items.size }
    // A fling moves at most one page from where it started.
    val flingBehavior = PagerDefaults.flingBehavior(
        state = pagerState,
        pagerSnapDistance = PagerSnapDistance.atMost(1),
    )
    val highlightedPlanId = items.firstOrNull { it.isHighlighted }?.routePlan?.planId
    // Lets the long-running settle collector compare against the latest highlight without
    // restarting.
    val currentHighlightedPlanId by rememberUpdatedState(highlightedPlanId)
    // lockedHighlightPlanId marks which card's banner is emphasized. The counter is bumped on
    // every locked click, so the timer effect restarts even when the same card is clicked twice.
    val lockedHighlightPlanId = remember { mutableStateOf<PlanId?>(null) }
    val lockedHighlightRequests = remember { mutableIntStateOf(0) }

    LaunchedEffect(planIds) {
        // After the list shrinks, the current page can be past its end, so the pager jumps to the
        // last page without animation. For example, 4 items on page 3 shrinking to 2 items moves
        // to page 1. An empty list is left alone.
        if (planIds.isNotEmpty() && pagerState.currentPage > planIds.lastIndex) {
            pagerState.scrollToPage(planIds.lastIndex)
        }
    }

    LaunchedEffect(initialPage, planIds) {
        // An out-of-range page gives null, which is not true, so it also animates to the
        // highlighted page.
        if (items.getOrNull(pagerState.currentPage)?.isHighlighted != true) {
            pagerState.animateScrollToPage(initialPage)
        }
    }

    LaunchedEffect(pagerState, planIds, initialPage) {
        // Pages settled before the pager first reaches the highlighted page are dropped: after a tap
        // on another card, the old page still settled while the pager scrolls is no swipe.
        snapshotFlow { pagerState.settledPage }
            .dropWhile { it != initialPage }
            .collect { page ->
                val planId = planIds.getOrNull(page) ?: return@collect
                // Reports only pages other than the highlighted one whose plan is not already
                // highlighted. For example, with initialPage 0, a swipe to page 1 calls
                // onPageSettled(planIds[1], 1), while settling back on 0 reports nothing.
                if (page != initialPage && planId != currentHighlightedPlanId) {
                    onPageSettled(planId, page)
                }
            }
    }

    // Keeps a clicked locked route emphasized for a short while
    LaunchedEffect(lockedHighlightRequests.intValue) {
        // The first launch, with no click yet, does nothing. Each new click cancels the previous
        // delay, so the emphasis lasts 100 ms after the last click.
        if (lockedHighlightPlanId.value != null) {
            delay(LockedRouteHighlightHoldDuration)
            lockedHighlightPlanId.value = null
        }
    }

    // Both effects are composed outside the pager, so they run whichever page is visible.
    RouteChoiceDiscoveryApplicabilityEffect(
        state = state,
        onDiscoveryNotApplicable = onDiscoveryNotApplicable,
    )
    RouteChoiceSwipeNudgeEffect(
        presentation = state.discoveryPresentation,
        pagerState = pagerState,
        itemCount = items.size,
        nudgeDistance = previewWidth,
    )

    // Up to 7 pages are kept composed beyond the viewport, fewer for short lists. Swiping is off
    // for a single item. Keys follow planId, so page state moves with its plan. SnapPosition.Start
    // snaps pages to the start of the padded content area.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = previewWidth),
        beyondViewportPageCount = min(items.size, 7),
        pageSpacing = 8.dp,
        verticalAlignment = Alignment.Bottom,
        flingBehavior = flingBehavior,
        userScrollEnabled = items.size > 1,
        key = { index -> planIds[index] },
        snapPosition = SnapPosition.Start,
    ) { page ->
        val item = items[page]
        val planId = item.routePlan.planId
        // Recomputed only when the item or a formatter changes. Context is not a key.
        val values = remember(item, distanceFormatter, durationFormatter) {
            routeChoiceCardValues(context, item, distanceFormatter, durationFormatter)
        }
        // Discovery hints are shown only on the highlighted route
        val presentation = state.discoveryPresentation?.takeIf { page == initialPage }
        // Empty when there is no hint. One string is shared by whichever anchor matches.
        val hintText = presentation?.let { stringResource(messageRes(it.hint)) }.orEmpty()
        // Returns the presentation only when its hint matches, so a given hint reaches at most its
        // own anchor. Coloring and Details have no anchor on the card. Swipe is handled by the
        // nudge effect.
        fun presentationFor(hint: RouteChoiceDiscoveryHint) = presentation?.takeIf { it.hint == hint }

        RouteChoiceMatchDiscovery(
            presentation = presentationFor(RouteChoiceDiscoveryHint.RouteMatch),
            title = hintText,
            description = "",
            onShown = onDiscoveryShown,
            onDismissed = onDiscoveryDismissed,
            onShowcaseDisplayed = onMatchDiscoveryDisplayed,
            modifier = Modifier,
        ) {
            RouteChoiceCard(
                item = item,
                values = values,
                canAddToPlans = planId != savingPlanId,
                isLockEmphasized = lockedHighlightPlanId.value == planId,
                showEditBadge = presentationFor(RouteChoiceDiscoveryHint.Edit) != null,
                showEdit = planId in editablePlanIds,
                titleAction = {
                    RouteChoiceRemoveAction(
                        onClick = { onRemoveRequested(planId) },
                        modifier = Modifier,
                    )
                },
                editActionAnchor = { content ->
                    RouteChoiceHintBalloonAnchor(
                        presentation = presentationFor(RouteChoiceDiscoveryHint.Edit),
                        text = hintText,
                        onShow = onDiscoveryShown,
                        onDismiss = onDiscoveryDismissed,
                    ) {
                        content()
                    }
                },
                addToPlansAnchor = { content ->
                    RouteChoiceHintBalloonAnchor(
                        presentation = presentationFor(RouteChoiceDiscoveryHint.Save),
                        text = hintText,
                        onShow = onDiscoveryShown,
                        onDismiss = onDiscoveryDismissed,
                    ) {
                        content()
                    }
                },
                onClick = { onRouteSelected(planId) },
                onPrimaryAction = { onNavigateRequested(planId) },
                onEdit = { onRouteEditRequested(planId) },
                onAddToPlans = { onAddToPlansRequested(planId) },
                onUnlockClick = { onUnlockPlusForPlansRequested(planId) },
                onLockedClick = {
                    onLockedRouteClick(planId)
                    lockedHighlightPlanId.value = planId
                    lockedHighlightRequests.intValue++
                },
                onLockedPrimaryAction = { onUnlockPlusForRouteRequested(planId) },
                modifier = Modifier,
            )
        }
    }
}

/**
 * Runs the nudge once per presentation id, and again if the distance or item count changes, but
 * only for a Swipe hint with more than one page.
 */
@Composable
fun RouteChoiceSwipeNudgeEffect(
    presentation: RouteChoiceDiscoveryPresentation?,
    pagerState: PagerState,
    itemCount: Int,
    nudgeDistance: Dp,
) {
    val nudgeDistancePx = with(LocalDensity.current) { nudgeDistance.toPx() }

    LaunchedEffect(presentation?.id, nudgeDistancePx, itemCount) {
        if (presentation?.hint == RouteChoiceDiscoveryHint.Swipe && itemCount > 1) {
            animateRouteChoiceNudge(pagerState, nudgeDistancePx)
        }
    }
}

/**
 * Scrolls forward by the distance and back again within one scroll session at Default priority, so
 * a user drag at the higher UserInput priority takes over. Afterwards it snaps to the starting
 * page to remove any leftover offset.
 */
suspend fun animateRouteChoiceNudge(pagerState: PagerState, distance: Float) {
    val page = pagerState.currentPage
    pagerState.scroll(MutatePriority.Default) {
        animateRouteChoiceScrollDelta(0f, distance)
        animateRouteChoiceScrollDelta(distance, 0f)
    }
    // Snaps back to the page the nudge started from
    pagerState.scrollToPage(page)
}

/**
 * animate yields absolute values, but scrollBy takes deltas, so the previous value is subtracted
 * each frame. For example, values 0, 12, 30 and 48 scroll by 0, 12, 18 and 18, which adds up to
 * 48. Each leg takes 250 ms.
 */
suspend fun ScrollScope.animateRouteChoiceScrollDelta(from: Float, to: Float) {
    var previous = from
    animate(from, to, animationSpec = tween(durationMillis = 250)) { value, _ ->
        scrollBy(value - previous)
        previous = value
    }
}

/**
 * Maps each hint to its string resource, used for the balloon text and the showcase title. The
 * exhaustive when fails to compile if a hint is added without a string.
 */
fun messageRes(hint: RouteChoiceDiscoveryHint): Int =
    when (hint) {
        RouteChoiceDiscoveryHint.RouteMatch -> R.string.feature_discovery_route_match_title
        RouteChoiceDiscoveryHint.Swipe -> R.string.feature_discovery_route_swipe_title
        RouteChoiceDiscoveryHint.Coloring -> R.string.progressive_route_choice_coloring_hint
        RouteChoiceDiscoveryHint.Edit -> R.string.feature_discovery_route_edit_title
        RouteChoiceDiscoveryHint.Details -> R.string.feature_discovery_route_detail_title
        RouteChoiceDiscoveryHint.Save -> R.string.feature_discovery_route_save_title
    }
