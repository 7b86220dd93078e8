/*
 * Compose building blocks for choosing places and showing point-of-interest details: category
 * chips in a two-column flow, search result rows, a detail sheet with votes and comments, and a
 * bottom-sheet wrapper for map object details. All state comes in from the caller as values, State
 * holders and callbacks. The only state kept here is whether each comment's menu is open. Vote and
 * moderation entries switch between an active and a disabled look, depending on whether a callback
 * or a "can" action variant is supplied. The detail sheet reads the hoisted comment text and
 * passes each keystroke back through onCommentInputChange.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.buttonTextColorForSurface
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.map.ActionableComment
import com.cyrolix.bikeapp.ui.map.BlockAction
import com.cyrolix.bikeapp.ui.map.ContentAction
import com.cyrolix.bikeapp.ui.map.DeleteAction
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.map.ReportAction
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import kotlinx.collections.immutable.ImmutableList

/**
 * Loads the chip icon from category.iconUrl. The question-marker drawable shows while it loads and
 * the multiple-marker drawable shows if loading fails. Click handling is added to the caller's
 * modifier before the result goes to LabelChip.
 */
@Composable
fun CategoryChip(category: MapCategory, modifier: Modifier, onClick: () -> Unit) {
    val icon =
        rememberAsyncImagePainter(
            model = category.iconUrl,
            placeholder = painterResource(R.drawable.marker_question),
            error = painterResource(R.drawable.map_marker_multiple),
        )
    LabelChip(icon, category.name, modifier.clickable(onClick = onClick))
}

/**
 * Lays out the chips at most two per row with 8dp gaps both ways. For example, five categories
 * give rows of 2, 2 and 1.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CategorySection(
    categories: ImmutableList<MapCategory>,
    modifier: Modifier,
    onCategoryClick: (MapCategory) -> Unit,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        maxItemsInEachRow = 2,
    ) {
        // Each chip gets a plain Modifier, so the section's modifier affects only the FlowRow
        // container. The click hands the tapped category back to the caller.
        categories.forEach { CategoryChip(it, Modifier) { onCategoryClick(it) } }
    }
}

/**
 * Draws the author's avatar beside a bubble holding the comment text and a three-dots menu.
 * Whether the menu is open is remembered by this card's place in the composition and starts
 * closed.
 */
@Composable
fun CommentCard(comment: ActionableComment, modifier: Modifier) {
    val contentExpanded = remember { mutableStateOf(false) }
    Row(modifier = modifier) {
        // The avatar is looked up by the comment author's uid and is drawn at a fixed 40dp.
        AsyncAvatar(comment.comment.user.uid, Modifier.size(40.dp))
        Spacer(Modifier.width(8.dp))
        // The weight makes the bubble take all the width left after the 40dp avatar and the 8dp
        // spacer.
        SurfaceColumn(
            modifier =
                Modifier
                    .padding(horizontal = 12.dp)
                    .padding(vertical = 8.dp)
                    .weight(1.0f, fill = true),
            shape = LocalBikeAppShapes.current.medium,
            color = LocalBikeAppColors.current.tertiary,
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Weighting the text lets long comments wrap while the 24dp menu button stays at
                // the right edge.
                Text(
                    text = comment.comment.comment,
                    modifier = Modifier.weight(1.0f),
                    color = primaryTextColorForSurface(),
                    fontSize = 13.sp,
                    style = LocalBikeAppTextStyles.current.body,
                )
                Spacer(Modifier.width(8.dp))
                // The Box groups the button and the menu, so DropdownMenu is positioned against
                // the button instead of the whole row.
                Box {
                    // Each tap flips the open state, so a second tap on the dots closes an open
                    // menu.
                    IconButton(
                        onClick = { contentExpanded.value = !contentExpanded.value },
                        modifier = Modifier.size(24.dp),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.three_dots_vertical),
                            contentDescription = null,
                        )
                    }
                    // The dropdown writes its own close requests back through onExpandedChange,
                    // including dismissal by tapping outside.
                    ReportDropdown(
                        expanded = contentExpanded.value,
                        onExpandedChange = { contentExpanded.value = it },
                        actions = comment.actions,
                    )
                }
            }
        }
    }
}

/**
 * Stateless prompt: a title, explanatory text, then the dismiss button on the left and confirm on
 * the right, pushed apart by SpaceBetween. Neither button hides the card itself; the caller must
 * react to onConfirm or onDismiss.
 */
@Composable
fun ConfirmationCard(
    title: String,
    text: String,
    confirmLabel: String,
    onConfirm: () -> Unit,
    dismissLabel: String,
    onDismiss: () -> Unit,
) {
    SurfaceCard(
        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 4.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = title,
                fontSize = 16.sp,
                color = primaryTextColorForSurface(),
                style = LocalBikeAppTextStyles.current.body,
            )
            Text(
                text = text,
                fontSize = 13.sp,
                color = secondaryTextColorForSurface(),
                style = LocalBikeAppTextStyles.current.body,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                ColorButton(onClick = onDismiss, text = dismissLabel, modifier = Modifier)
                ColorButton(onClick = onConfirm, text = confirmLabel, modifier = Modifier)
            }
        }
    }
}

/**
 * Shows the filled thumb when isVoted and the outline otherwise. A null onClick turns off clicking
 * and tints the icon with the disabled colour. The modifier order matters: the 48dp size and the
 * click area come first, then 8dp padding on each side, which leaves 48 − 16 = 32dp for the
 * drawable.
 */
@Composable
fun DownVoteButton(isVoted: Boolean, modifier: Modifier = Modifier, onClick: (() -> Unit)?) {
    Image(
        painter =
            painterResource(
                if (isVoted) {
                    R.drawable.thumb_down_centered_32
                } else {
                    R.drawable.thumb_down_outline_centered_32
                }
            ),
        contentDescription = stringResource(id = R.string.vote_down),
        modifier =
            modifier.size(48.dp).clickable(enabled = onClick != null) { onClick?.invoke() }.padding(8.dp),
        colorFilter =
            ColorFilter.tint(
                if (onClick != null) buttonTextColorForSurface() else LocalBikeAppColors.current.disabled,
                BlendMode.SrcIn,
            ),
    )
}

/**
 * Wraps MapObjectDetailScreen in FlavorTheme and passes every argument through unchanged,
 * including the Resource state and the nullable comment-action callback.
 */
@Composable
fun MapObjectDetailBottomSheetContent(
    resource: Resource<MapObjectDetail>,
    isSignedIn: Boolean,
    directionUiState: State<PMDirectionUi>,
    onAction: (LuxAction) -> Unit,
    updateDirectionUiState: (PMDirectionUi) -> Unit,
    onClose: () -> Unit,
    onCommentAction: ((ContentAction) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    FlavorTheme {
        MapObjectDetailScreen(
            state = resource,
            isSignedIn = isSignedIn,
            directionUiState = directionUiState,
            onAction = onAction,
            updateDirectionUiState = updateDirectionUiState,
            onClose = onClose,
            onCommentAction = onCommentAction,
            modifier = modifier,
        )
    }
}

/**
 * icon must be non-null in both branches. With iconUrl set it serves as the placeholder and error
 * image, and without iconUrl it is the only image, so a null icon throws at the !! during
 * composition.
 */
@Composable
fun PlaceSearchRow(
    icon: Int?,
    title: String?,
    subtitle: String?,
    modifier: Modifier,
    iconUrl: String? = null,
) {
    // The row is at least 48dp high, with 8dp above and below, and side padding taken from the
    // theme's padding2 dimension.
    Row(
        modifier =
            modifier
                .heightIn(min = 48.dp)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
                .padding(horizontal = LocalBikeAppDimensions.current.padding2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val tintColor = LocalBikeAppColors.current.icon
        // The remote icon and the local fallback get the same 1dp circle border and SrcIn tint.
        // SrcIn keeps each image's alpha but fills it with the icon colour, so loaded, placeholder
        // and error images all look alike.
        if (iconUrl != null) {
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier =
                    Modifier.size(40.dp).border(1.dp, tintColor, CircleShape).padding(8.dp),
                placeholder = painterResource(id = icon!!),
                error = painterResource(id = icon),
                colorFilter = ColorFilter.tint(tintColor, BlendMode.SrcIn),
            )
        } else {
            Image(
                painter = painterResource(id = icon!!),
                contentDescription = null,
                modifier =
                    Modifier.size(40.dp).border(1.dp, tintColor, CircleShape).padding(8.dp),
                colorFilter = ColorFilter.tint(tintColor, BlendMode.SrcIn),
            )
        }
        Spacer(Modifier.width(LocalBikeAppDimensions.current.padding2))
        Column(verticalArrangement = Arrangement.SpaceAround) {
            // A null title or subtitle is skipped entirely, so a row can show a single line of
            // text.
            if (title != null) {
                Text(
                    text = title,
                    color = primaryTextColorForSurface(),
                    fontWeight = FontWeight.Medium,
                    style = LocalBikeAppTextStyles.current.body,
                )
            }
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = secondaryTextColorForSurface(),
                    fontSize = 13.sp,
                    style = LocalBikeAppTextStyles.current.body,
                )
            }
        }
    }
}

/**
 * A single button whose press calls onSelect, labelled with the "select as plan point" string.
 */
@Composable
fun PointOfInterestChooserActions(onSelect: () -> Unit, modifier: Modifier) {
    ColorButton(
        onClick = onSelect,
        text = stringResource(id = R.string.poi_select_as_plan_point),
        modifier = modifier,
    )
}

/**
 * Wraps the scaffold in FlavorTheme. The scaffold always receives pointOfInterest, even when it is
 * null, but the sheet content is only composed once a point of interest is present.
 */
@Composable
fun PointOfInterestDetailScreen(
    mapStyleUri: MapStyleUri,
    subtitle: String?,
    pointOfInterest: PointOfInterest?,
    currentUserId: String?,
    comments: ImmutableList<ActionableComment>,
    commentInput: State<String>,
    onCommentInputChange: (String) -> Unit,
    isSendingComment: Boolean,
    onBack: () -> Unit,
    onSendComment: () -> Unit,
    onLinkClick: (String) -> Unit,
    votes: ImmutableList<ReadableUser>,
    onUpVote: (() -> Unit)?,
    onDownVote: (() -> Unit)?,
    actions: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    FlavorTheme {
        PointOfInterestDetailScaffold(
            mapStyleUri = mapStyleUri,
            pointOfInterest = pointOfInterest,
            onBack = onBack,
            modifier = modifier,
        ) {
            if (pointOfInterest != null) {
                PointOfInterestDetailSheetContent(
                    pointOfInterest = pointOfInterest,
                    subtitle = subtitle,
                    comments = comments,
                    commentInput = commentInput,
                    onCommentInputChange = onCommentInputChange,
                    isSendingComment = isSendingComment,
                    currentUserId = currentUserId,
                    onLinkClick = onLinkClick,
                    votes = votes,
                    onSendComment = onSendComment,
                    onUpVote = onUpVote,
                    onDownVote = onDownVote,
                    actions = actions,
                )
            }
        }
    }
}

/**
 * Builds one scrolling card in a fixed order: header, the caller's actions slot, the vote row,
 * every comment, then the comment input. The actions slot is placed between the header and the
 * votes, so callers can insert buttons such as PointOfInterestSearchActions there.
 */
@Composable
fun PointOfInterestDetailSheetContent(
    pointOfInterest: PointOfInterest,
    subtitle: String?,
    comments: ImmutableList<ActionableComment>,
    commentInput: State<String>,
    onCommentInputChange: (String) -> Unit,
    isSendingComment: Boolean,
    currentUserId: String?,
    onLinkClick: (String) -> Unit,
    votes: ImmutableList<ReadableUser>,
    onSendComment: () -> Unit,
    onUpVote: (() -> Unit)?,
    onDownVote: (() -> Unit)?,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit,
) {
    // Remembering the scroll state keeps the scroll position across recompositions, such as when a
    // new comment arrives.
    val scrollState = rememberScrollState()
    Column(modifier = modifier.verticalScroll(scrollState)) {
        SurfaceCard(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            PointOfInterestHeader(
                pointOfInterest = pointOfInterest,
                subtitle = subtitle,
                onLinkClick = onLinkClick,
            )
            actions()
            Row(verticalAlignment = Alignment.CenterVertically) {
                // VoteBox works out whether currentUserId is among the voters and hands that flag
                // to the up-vote button. The down-vote button below is always drawn unfilled.
                VoteBox(currentUserId = currentUserId, voterIds = votes) { isVoted ->
                    UpVoteButton(isVoted, onClick = onUpVote)
                }
                Spacer(Modifier.width(8.dp))
                DownVoteButton(false, onClick = onDownVote)
            }
            // Comments are drawn in list order with no keys, so each card's open-menu state
            // follows its position in the list.
            comments.forEach { CommentCard(it, Modifier) }
            // Reading commentInput.value here makes this content recompose whenever the hoisted
            // text changes.
            CommentInput(
                text = commentInput.value,
                onTextChange = onCommentInputChange,
                isSending = isSendingComment,
                onSend = onSendComment,
            )
        }
    }
}

/**
 * Same single-button layout as the chooser actions, but labelled "add to planner".
 */
@Composable
fun PointOfInterestSearchActions(onSelect: () -> Unit, modifier: Modifier = Modifier) {
    ColorButton(
        onClick = onSelect,
        text = stringResource(id = R.string.add_to_planner),
        modifier = modifier,
    )
}

/**
 * Takes the first report, block and delete action found in actions and ignores any later
 * duplicates. The menu always lists them in the order report, block, delete, whatever their order
 * in the list. For example, [Delete.Can, Report.Can] shows Report and then Delete, and a type with
 * no action shows no entry.
 */
@Composable
fun ReportDropdown(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    actions: ImmutableList<ContentAction>,
) {
    // firstOrNull with an is-check returns a plain ContentAction?, which is why the report when
    // below needs an else branch. The filterIsInstance lookups return typed values and only need a
    // null branch.
    val reportAction = actions.firstOrNull { it is ReportAction }
    val blockAction = actions.filterIsInstance<BlockAction>().firstOrNull()
    val deleteAction = actions.filterIsInstance<DeleteAction>().firstOrNull()
    // The menu is at least 120dp wide and uses the tertiary colour, and tapping outside asks the
    // owner to close it.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onExpandedChange(false) },
        modifier = Modifier.widthIn(min = 120.dp),
        containerColor = LocalBikeAppColors.current.tertiary,
    ) {
        // The active report entry closes the menu before running its action. The cannot-report
        // entry calls onReportFullyDisabled directly and leaves closing the menu to that callback.
        when (reportAction) {
            is ReportAction.CanReportAction -> {
                DropdownMenuItem(
                    onClick = {
                        onExpandedChange(false)
                        reportAction.onAction()
                    },
                    text = {
                        Text(
                            text = stringResource(id = R.string.report_content),
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = primaryTextColorForSurface(),
                            style = LocalBikeAppTextStyles.current.body,
                        )
                    },
                )
            }

            is ReportAction.CannotReportAction -> {
                // The report entry is shown in the disabled colour, and tapping it runs the
                // report-disabled callback.
                DropdownMenuItem(
                    onClick = reportAction.onReportFullyDisabled,
                    text = {
                        Text(
                            text = stringResource(id = R.string.report_content),
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = LocalBikeAppColors.current.disabled,
                            style = LocalBikeAppTextStyles.current.body,
                        )
                    },
                    enabled = true,
                )
            }

            else -> {}
        }
        when (blockAction) {
            is BlockAction.CanBlockAction -> {
                // As with reporting, the menu is closed first and then the block action runs.
                DropdownMenuItem(
                    onClick = {
                        onExpandedChange(false)
                        blockAction.onAction()
                    },
                    text = {
                        Text(
                            text = stringResource(id = R.string.block_user),
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = primaryTextColorForSurface(),
                            style = LocalBikeAppTextStyles.current.body,
                        )
                    },
                )
            }

            is BlockAction.CannotBlockAction -> {
                // When blocking is not allowed, the entry shows the action's reason text, disabled
                // and with an empty click handler, so it explains rather than acts.
                DropdownMenuItem(
                    onClick = {},
                    text = {
                        Text(
                            text = blockAction.reason,
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = LocalBikeAppColors.current.disabled,
                            style = LocalBikeAppTextStyles.current.body,
                        )
                    },
                    enabled = false,
                )
            }

            null -> {}
        }
        when (deleteAction) {
            is DeleteAction.CanDeleteAction -> {
                // The menu closes before the delete action runs, so it is gone by the time any
                // delete dialog appears.
                DropdownMenuItem(
                    onClick = {
                        onExpandedChange(false)
                        deleteAction.onAction()
                    },
                    text = {
                        Text(
                            text = stringResource(id = R.string.delete_content),
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = primaryTextColorForSurface(),
                            style = LocalBikeAppTextStyles.current.body,
                        )
                    },
                )
            }

            is DeleteAction.CannotDeleteAction -> {
                // A disabled entry showing why deletion is not possible; tapping it does nothing.
                DropdownMenuItem(
                    onClick = {},
                    text = {
                        Text(
                            text = deleteAction.reason,
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = LocalBikeAppColors.current.disabled,
                            style = LocalBikeAppTextStyles.current.body,
                        )
                    },
                    enabled = false,
                )
            }

            null -> {}
        }
    }
}

/**
 * Mirrors DownVoteButton: the filled or outline thumb follows isVoted, a null onClick disables it
 * with the disabled tint, and the 48dp click area leaves 32dp for the image after padding.
 */
@Composable
fun UpVoteButton(isVoted: Boolean, modifier: Modifier = Modifier, onClick: (() -> Unit)?) {
    Image(
        painter =
            painterResource(
                if (isVoted) {
                    R.drawable.thumb_up_centered_32
                } else {
                    R.drawable.thumb_up_outline_centered_32
                }
            ),
        contentDescription = stringResource(id = R.string.vote_up),
        modifier =
            modifier.size(48.dp).clickable(enabled = onClick != null) { onClick?.invoke() }.padding(8.dp),
        colorFilter =
            ColorFilter.tint(
                if (onClick != null) buttonTextColorForSurface() else LocalBikeAppColors.current.disabled,
                BlendMode.SrcIn,
            ),
    )
}

/**
 * Shows the caller's vote button with a flag for whether the current user voted, then the full
 * voter count, then up to maxAvatars overlapping avatars. The count is voterIds.size, so ten
 * voters show "10" with only eight avatars drawn.
 */
@Composable
fun VoteBox(
    currentUserId: String?,
    voterIds: ImmutableList<ReadableUser>,
    modifier: Modifier = Modifier,
    maxAvatars: Int = 8,
    content: @Composable (Boolean) -> Unit,
) {
    // Avatars overlap: each one is shifted 12dp from the previous, 26dp wide.
    val totalWidth = 12.dp * (minOf(voterIds.size, maxAvatars) - 1) + 26.dp
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The match compares each voter's uid to currentUserId, so the flag is true only if the
        // current user's uid appears in voterIds.
        val hasVoted = voterIds.any { it.uid == currentUserId }
        content(hasVoted)
        Spacer(Modifier.width(8.dp))
        Text(
            text = voterIds.size.toString(),
            color = primaryTextColorForSurface(),
            fontSize = 16.sp,
            style = LocalBikeAppTextStyles.current.body,
        )
        Spacer(Modifier.width(8.dp))
        Box(Modifier.width(totalWidth)) {
            // The list is reversed so the first voter is drawn last and sits on top in the Box.
            // For [A, B, C] the drawing order is C, B, A at offsets 0, 12 and 24dp, which puts A
            // on top at the right end.
            voterIds.take(maxAvatars).reversed().forEachIndexed { index, user ->
                AsyncAvatar(user.uid, Modifier.size(26.dp).offset(x = (index * 12).dp))
            }
        }
    }
}
