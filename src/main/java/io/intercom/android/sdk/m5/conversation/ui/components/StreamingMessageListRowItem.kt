/*
 * Draws one conversation row inside a LazyColumn item. It picks a top gap from the row type, its
 * grouping position and the row above, adds item animations, then dispatches on the ContentRow
 * subtype to the matching row composable with its callbacks. The streaming flag is read from a
 * State on each composition, so the row right below the streaming answer switches to a 16.dp gap
 * while streaming is active. Any ContentRow subtype missing from the padding or rendering branches
 * throws NoWhenBranchMatchedException, so a new row type must be added to both.
 */
package io.intercom.android.sdk.m5.conversation.ui.components

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.m5.conversation.states.ContentRow
import io.intercom.android.sdk.m5.conversation.states.GroupingPosition
import io.intercom.android.sdk.m5.conversation.ui.components.row.BubbleMessageRow
import io.intercom.android.sdk.m5.conversation.ui.components.row.FailedMessage
import io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRow
import io.intercom.android.sdk.models.Part
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Content of a single conversation row in [StreamingMessageList].
 */
class StreamingMessageListRowItem(
    private val index: Int,
    private val streamingSlotIndex: Int,
    private val item: ContentRow,
    private val contentRows: List<ContentRow>,
    private val navigateToTicketDetail: () -> Unit,
    private val onSuggestionClick: (ComposerSuggestion) -> Unit,
    private val onReplyClicked: (ReplyOption) -> Unit,
    private val context: Context,
    private val onRetryMessageClicked: (ContentRow.BubbleMessageRow) -> Unit,
    private val onSubmitAttribute: (CustomAttribute) -> Unit,
    private val onRetryMediaClicked: (MediaUploadData) -> Unit,
    private val onCreateTicket: (String) -> Unit,
    private val onInlineSourcesClick: ((String, ContentRow.FinAnswerRow) -> Unit)?,
    private val showReportAiAnswerButton: Boolean,
    private val onReportAiAnswer: () -> Unit,
    private val navigateToAnotherConversation: (String) -> Unit,
    private val isStreamingActiveDelegate: State<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Reading the value here subscribes this item to the streaming flag, so the gap is
        // recomputed when streaming starts or stops.
        val isStreamingActive = isStreamingActiveDelegate.value
        val padding = when {
            // This is checked first, so it overrides every type-based gap. When the streaming
            // answer is placed just before this row, the row sits 16.dp below it.
            isStreamingActive && index == streamingSlotIndex -> 16f
            item is ContentRow.DayDividerRow -> 32f
            // All these types share the grouping-based gap below. Only bubbles and answer rows
            // carry their own grouping position; every other type counts as STANDALONE.
            item is ContentRow.SpecialNoticeRow ||
                item is ContentRow.TeamIntroRow ||
                item is ContentRow.BubbleMessageRow ||
                item is ContentRow.FinAnswerRow ||
                item is ContentRow.QuickRepliesRow ||
                item is ContentRow.AskedAboutRow ||
                item is ContentRow.BigTicketRow ||
                item is ContentRow.ComposerSuggestionRow ||
                item is ContentRow.EventRow ||
                item is ContentRow.TypingIndicatorRow ||
                item is ContentRow.NewMessagesRow ||
                item is ContentRow.FooterNoticeRow ||
                item is ContentRow.PostCardRow ||
                item is ContentRow.NoteCardRow -> {
                    val groupingPosition = when (item) {
                        is ContentRow.BubbleMessageRow -> item.groupingPosition ?: GroupingPosition.STANDALONE
                        is ContentRow.FinAnswerRow -> item.groupingPosition
                        else -> GroupingPosition.STANDALONE
                    }
                    // The first two grouping positions get the full row gap, the other two a small one
                    when (groupingPosition.ordinal) {
                        // Example: a row in one of the first two positions that follows a ticket
                        // status or merged conversation row gets 24. At index 0, getOrNull(-1) is
                        // null, so it gets 16.
                        0, 1 -> {
                            val previousRow = contentRows.getOrNull(index - 1)
                            if (previousRow is ContentRow.TicketStatusRow || previousRow is ContentRow.MergedConversationRow) 24f else 16f
                        }
                        2, 3 -> 2f
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            // These rows always get 24, whatever row is above them.
            item is ContentRow.TicketStatusRow ||
                item is ContentRow.MergedConversationRow -> 24f
            else -> throw NoWhenBranchMatchedException()
        }

        val padModifier = Modifier.padding(top = padding.dp)

        val isTypingIndicator = item is ContentRow.TypingIndicatorRow
        // This is true only for the last part of a bubble whose message is still in the SENDING
        // state.
        val isSendingLastPart = item is ContentRow.BubbleMessageRow && item.partWrapper.isLastPart && item.partWrapper.part.messageState == Part.MessageState.SENDING
        // A null spec turns that animation off in animateItem. So only these row kinds fade in,
        // with a spring of stiffness 400, and a sending bubble fades in without the placement
        // spring.
        val fadeInSpec = if (isTypingIndicator || isSendingLastPart || item is ContentRow.QuickRepliesRow) spring<Float>(stiffness = 400f) else null
        val placementSpec = if (isTypingIndicator || item is ContentRow.QuickRepliesRow) spring<IntOffset>(stiffness = 400f) else null

        // animateItem is a member of LazyItemScope, so the scope handed in by the list is needed
        // to build this modifier.
        val finalAnimateModifier = with(itemScope) {
            padModifier.animateItem(
                fadeInSpec = fadeInSpec,
                placementSpec = placementSpec
            )
        }

        when (item) {
            is ContentRow.BubbleMessageRow -> {
                val partWrapper = item.partWrapper
                val formattedDate = formattedDateFromLong(partWrapper.part.createdAt, context)
                // A failed bubble gets a localized failure label and a retry action that passes
                // this row back to onRetryMessageClicked. Otherwise no failure UI is passed on.
                val failedMessage = if (item.isFailed) {
                    val text = stringResource(R.string.intercom_failed_delivery)
                    FailedMessage(text) { onRetryMessageClicked(item) }
                } else {
                    null
                }
                BubbleMessageRow(
                    part = partWrapper.part,
                    groupingPosition = item.groupingPosition,
                    isAdminOrAltParticipant = partWrapper.isAdminOrAltParticipant,
                    modifier = finalAnimateModifier.fillMaxWidth(),
                    formattedDate = formattedDate,
                    senderMetadata = item.senderMetadata,
                    onSubmitAttribute = onSubmitAttribute,
                    failedAttributeIdentifiers = partWrapper.failedAttributeIdentifiers,
                    loadingAttributeIdentifiers = partWrapper.loadingAttributeIdentifiers,
                    onRetryMediaClicked = onRetryMediaClicked,
                    failedMediaUploadData = item.failedMediaUploadData,
                    failedMessage = failedMessage,
                    onCreateTicket = onCreateTicket
                )
            }
            is ContentRow.TypingIndicatorRow -> {
                TypingIndicator(
                    currentlyTypingState = item.currentlyTypingState,
                    modifier = finalAnimateModifier.fillMaxWidth().padding(horizontal = 16.dp)
                )
            }
            is ContentRow.EventRow -> {
                EventRow(
                    modifier = finalAnimateModifier.fillMaxWidth(),
                    labelSegments = item.labelSegments,
                    avatarWrapper = AvatarWrapper(item.avatar, false)
                )
            }
            is ContentRow.DayDividerRow -> {
                val timestamp = item.timestamp
                // Day-divider timestamps are seconds and are multiplied by 1000 for Date; for
                // example, 86400 becomes 86400000 ms. Zero or negative values give an empty label
                // instead of a date at the 1970 epoch.
                val formattedDate = if (timestamp <= 0) {
                    ""
                } else {
                    val date = Date(timestamp * 1000L)
                    val locale = getLocaleCompat(context)
                    // getBestDateTimePattern fits the month-name-and-day skeleton to the ordering
                    // and separators of the context's locale. The same locale is used for
                    // formatting, so the month names match.
                    val pattern = DateFormat.getBestDateTimePattern(locale, "MMMM d")
                    SimpleDateFormat(pattern, locale).format(date)
                }
                DayDivider(
                    modifier = finalAnimateModifier.fillMaxWidth(),
                    formattedDate = formattedDate
                )
            }
            is ContentRow.FinAnswerRow -> {
                val formattedDate = formattedDateFromLong(item.part.createdAt, context)
                val finalSenderMetadata = item.senderMetadata
                // The click wrapper adds this row to the callback and turns a null
                // onInlineSourcesClick into a no-op.
                FinAnswerRow(
                    part = item.part,
                    groupingPosition = item.groupingPosition,
                    modifier = finalAnimateModifier,
                    formattedDate = formattedDate,
                    senderMetadata = finalSenderMetadata,
                    onInlineSourcesClick = { onInlineSourcesClick?.invoke(it, item) },
                    showReportAiAnswerButton = showReportAiAnswerButton,
                    onReportAiAnswer = onReportAiAnswer
                )
            }
            is ContentRow.TicketStatusRow -> {
                TicketStatusRow(
                    ticketEventStatus = item.ticketEventStatus,
                    ticketStatusText = item.ticketStatusText,
                    formattedDate = formattedDateFromLong(item.createdAt, context),
                    modifier = finalAnimateModifier.padding(horizontal = 16.dp),
                    customStateLabel = item.customStateLabel,
                    customStatePrefix = item.customStatePrefix
                )
            }
            is ContentRow.MergedConversationRow -> {
                val description = item.description
                val conversationId = item.conversationId
                // Both values must be non-empty; otherwise this item renders nothing.
                if (!description.isNullOrEmpty() && !conversationId.isNullOrEmpty()) {
                    MergedConversationRow(
                        modifier = finalAnimateModifier,
                        description = description,
                        conversationId = conversationId,
                        navigateToAnotherConversation = navigateToAnotherConversation
                    )
                }
            }
            is ContentRow.NewMessagesRow -> {
                NewMessagesRow(modifier = finalAnimateModifier)
            }
            is ContentRow.FooterNoticeRow -> {
                val expandedContentState = item.footerNoticeState
                ExpandedFooterNotice(
                    modifier = finalAnimateModifier.padding(horizontal = 24.dp, vertical = 4.dp),
                    footerNoticeTitle = expandedContentState.title,
                    footerNoticeSubtitle = expandedContentState.subtitle,
                    avatars = expandedContentState.avatars
                )
            }
            is ContentRow.QuickRepliesRow -> {
                ReplyOptions(
                    modifier = finalAnimateModifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                    replyOptions = item.replyOptions,
                    onReplyOptionClicked = onReplyClicked
                )
            }
            is ContentRow.ComposerSuggestionRow -> {
                ComposerSuggestions(
                    modifier = finalAnimateModifier.fillMaxWidth().padding(horizontal = 16.dp),
                    suggestions = item.suggestions,
                    onSuggestionClick = onSuggestionClick
                )
            }
            is ContentRow.AskedAboutRow -> {
                AskedAboutRow(
                    modifier = finalAnimateModifier.fillMaxWidth(),
                    part = item.part
                )
            }
            is ContentRow.BigTicketRow -> {
                BigTicketCard(
                    ticketDetailContentState = item.ticketDetailContentState,
                    navigateToTicketDetail = navigateToTicketDetail,
                    modifier = finalAnimateModifier
                )
            }
            is ContentRow.TeamIntroRow -> {
                TeamIntro(
                    teamIntroMessage = item.message,
                    modifier = finalAnimateModifier.padding(start = 16.dp, end = 16.dp)
                )
            }
            is ContentRow.SpecialNoticeRow -> {
                SpecialNotice(
                    modifier = finalAnimateModifier.padding(start = 16.dp, end = 16.dp),
                    message = item.message
                )
            }
            is ContentRow.PostCardRow -> {
                PostCardRow(
                    modifier = finalAnimateModifier,
                    part = item.part,
                    companyName = item.companyName
                )
            }
            is ContentRow.NoteCardRow -> {
                NoteCardRow(
                    modifier = finalAnimateModifier,
                    part = item.part,
                    companyName = item.companyName
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
