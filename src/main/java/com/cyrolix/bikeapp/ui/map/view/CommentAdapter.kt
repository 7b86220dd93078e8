/*
 * Shows feed comments in a RecyclerView, one row per Comment with the author's bold nickname, an
 * optional "(you)" suffix and badge image, the comment text, a relative time and an avatar.
 * onCreateViewHolder inflates a row, checks that its required children exist and wraps them in a
 * binding held by a CommentViewHolder. onBindViewHolder then fills those views from the Comment at
 * that position. The viewer's uid, given at construction and copied onto each holder, decides
 * which menu actions a row offers and whether its menu button shows, while taps go to the supplied
 * listeners.
 */
package com.cyrolix.bikeapp.ui.map.view

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.format.DateUtils
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings.findChildViewById
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.toPx
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.databinding.RowRideItemBinding
import com.cyrolix.bikeapp.ui.utils.loadAvatar

/**
 * Row diffing is delegated to Comment.ItemCallback, so submitList rebinds only the rows that
 * callback reports as changed.
 */
class CommentAdapter(
    commentOptionsListener: CommentOptionsListener,
    profileClickListener: UserActionListener,
    blockUserClickListener: UserActionListener,
    uid: String?
) : ListAdapter<Comment, RecyclerView.ViewHolder>(Comment.ItemCallback()) {

    val commentOptionsListener: CommentOptionsListener = commentOptionsListener
    /**
     * Id of the current viewer; when null, every row's menu button is made INVISIBLE, which hides
     * it but keeps its space in the layout.
     */
    val uid: String?

    val profileClickListener: UserActionListener
    val blockUserClickListener: UserActionListener

    init {
        this.uid = uid
        this.profileClickListener = profileClickListener
        this.blockUserClickListener = blockUserClickListener
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches rows itself;
     * avatar_layout, barrier and nick_time_separator are only checked for presence and are not
     * kept in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_report_comment_row, parent, false)
        // Required children are looked up in turn; the first missing one is reported
        var missingId = R.id.avatar
        val avatar = findChildViewById<View>(view, R.id.avatar) as ImageView?
        if (avatar != null) {
            missingId = R.id.avatar_layout
            if ((findChildViewById<View>(view, R.id.avatar_layout) as FrameLayout?) != null) {
                missingId = R.id.barrier
                if ((findChildViewById<View>(view, R.id.barrier) as Barrier?) != null) {
                    missingId = R.id.feedback_comment
                    val feedbackComment = findChildViewById<View>(view, R.id.feedback_comment) as TextView?
                    if (feedbackComment != null) {
                        missingId = R.id.nick_time_separator
                        if ((findChildViewById<View>(view, R.id.nick_time_separator) as TextView?) != null) {
                            missingId = R.id.row_menu
                            val rowMenu = findChildViewById<View>(view, R.id.row_menu) as ImageButton?
                            if (rowMenu != null) {
                                missingId = R.id.timestamp
                                val timestamp = findChildViewById<View>(view, R.id.timestamp) as TextView?
                                if (timestamp != null) {
                                    missingId = R.id.user_nick
                                    val userNick = findChildViewById<View>(view, R.id.user_nick) as TextView?
                                    if (userNick != null) {
                                        // The root is cast to ConstraintLayout, so inflating a
                                        // layout with any other root type fails here.
                                        val binding = RowRideItemBinding(
                                            view as ConstraintLayout,
                                            avatar,
                                            feedbackComment,
                                            rowMenu,
                                            timestamp,
                                            userNick
                                        )
                                        return CommentViewHolder(
                                            binding,
                                            commentOptionsListener,
                                            profileClickListener,
                                            blockUserClickListener,
                                            uid,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a nested check fails; getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Each binding property is cast to its concrete widget type before use, and a holder of any
     * other class fails the first cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CommentViewHolder).binding
        // A null element in the current list becomes an exception that names its position.
        val item = getItem(position) ?: throw NullPointerException("Null item at position $position")
        val root = binding.rootView as ConstraintLayout
        val avatar = binding.statusIcons as ImageView
        val rowMenu = binding.trackLabelIcon as ImageButton
        val nickAndTimestamp = binding.twoLineSecondaryText as TextView
        val rowItem = binding.timestamp as TextView
        val timestamp = binding.twoLinePrimaryText as TextView

        val context = root.context
        // Uses the uid stored on the holder, which comes from the same constructor value as the
        // adapter's field.
        val isOwnComment = item.user.uid == holder.uid
        val nickname = item.user.nickname
        val showBralafenPlusBadge = item.user.isHero

        // Builds the header; e.g. nickname "Ann" written by the viewer with isHero set gives "Ann
        // (you)", then a space and a badge span, with only "Ann" bold.
        val span = SpannableStringBuilder().apply {
            val from = length
            append(nickname)
            // The exclusive end keeps the bold range from spreading over the text appended after
            // it.
            setSpan(StyleSpan(Typeface.BOLD), from, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            if (isOwnComment) {
                append(String.format(" (%s)", context.getString(R.string.you)))
            }
            if (showBralafenPlusBadge) {
                val icon = context.getDrawable(R.drawable.bralafen_plus_badge)!!
                // ImageSpan draws the drawable at its bounds, so they are set here, with 24 by 23
                // converted by ViewUtils.toPx for this context.
                icon.setBounds(0, 0, 24.toPx(context), 23.toPx(context))
                val span = ImageSpan(icon)
                // The first space separates the badge from the name; the second is the single
                // character, from loc to loc + 1, that the ImageSpan replaces.
                append(" ")
                val loc = length
                append(" ")
                setSpan(span, loc, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // Copying into an immutable SpannedString keeps later builder changes out of the shown
        // text.
        nickAndTimestamp.text = SpannedString(span)
        nickAndTimestamp.setOnClickListener { holder.profileClickListener.onClick(item.user.uid) }
        rowItem.text = item.text
        // Minute resolution, abbreviated form, measured against the clock at bind time, so the
        // text changes only when the row is rebound.
        timestamp.text = DateUtils.getRelativeTimeSpanString(
            item.timestamp.toEpochMilliseconds(),
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
        // rowMenu
        rowMenu.setOnClickListener { view ->
            val popup = PopupMenu(view.context, view)
            // A new popup is built on every tap; delete is visible only on the viewer's own
            // comments and block only on others, so at most one of them shows.
            popup.inflate(R.menu.menu_report)
            popup.menu.findItem(R.id.action_delete)?.let { menuItem ->
                menuItem.isVisible = isOwnComment
                menuItem.title = context.getString(R.string.delete_comment)
            }
            popup.menu.findItem(R.id.action_block_user)?.let { menuItem ->
                menuItem.isVisible = !isOwnComment
            }
            // Any item other than block or delete is sent to onReportComment; returning true marks
            // the click as handled.
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_block_user -> holder.blockUserClickListener.onClick(item.user.uid)
                    R.id.action_delete -> holder.commentOptionsListener.onDeleteComment(item)
                    else -> holder.commentOptionsListener.onReportComment(item)
                }
                true
            }
            popup.show()
        }
        rowMenu.visibility = if (holder.uid == null) View.INVISIBLE else View.VISIBLE
        // avatar
        avatar.setOnClickListener { holder.profileClickListener.onClick(item.user.uid) }
        // The avatar image is loaded by the author uid, and a tap on it passes that same uid to
        // the profile listener.
        avatar.loadAvatar(item.user.uid)
    }

    /** A tap on a user (avatar, nickname, block item) hands on that user's uid. */
    fun interface UserActionListener {
        fun onClick(userId: String)
    }

    /** The row menu's comment actions: delete (own comment) and report (any other item). */
    interface CommentOptionsListener {
        fun onDeleteComment(comment: Comment)
        fun onReportComment(comment: Comment)
    }

    /** One comment row with the listeners and viewer uid of its adapter. */
    class CommentViewHolder(
        val binding: RowRideItemBinding,
        val commentOptionsListener: CommentOptionsListener,
        val profileClickListener: UserActionListener,
        val blockUserClickListener: UserActionListener,
        val uid: String?,
    ) : RecyclerView.ViewHolder(binding.root)
}
