/*
 * Models feed entries as a sealed, Parcelable hierarchy of four variants that share an id,
 * creation time, author, title, images, reactions and comments. The companion's fromNetworkModel
 * turns a FeedItemModel into the variant named by its itemType string. Any other value becomes
 * Unknown. Derived properties count and sample the reactions, and getFullTitle builds styled
 * display text. DIFF_CALLBACK lets a RecyclerView adapter match items by id and then compare their
 * full data.
 */
package com.cyrolix.bikeapp.data.model.feed

import android.graphics.Typeface
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.recyclerview.widget.DiffUtil
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.utils.LocalDateTimeUtils
import com.cyrolix.bikeapp.data.remote.FeedItemModel
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when over FeedItem must cover Post, Unknown, MapObject and Track, so adding a
 * variant forces every such when to be updated.
 */
sealed class FeedItem : Parcelable {

    abstract val id: String
    abstract val createdAt: ZonedDateTime
    abstract val user: ReadableUser?
    abstract val title: String?
    abstract val imageUrls: List<String>
    abstract val reactions: List<Reaction>
    abstract val comments: List<Comment>

    @Parcelize
    data class Post(
        override val id: String,
        override val createdAt: ZonedDateTime,
        val location: SimpleSerializableLocation?,

        override val user: ReadableUser?,
        override val title: String?,
        val text: String?,
        override val imageUrls: List<String>,
        override val reactions: List<Reaction>,
        override val comments: List<Comment>,

        val updatedAt: String?,
        val urls: List<String>?,
    ) : FeedItem()

    /**
     * Keeps the raw itemType, so an item whose type string matches no known variant is still built
     * and shown instead of being rejected.
     */
    @Parcelize
    data class Unknown(
        override val id: String,
        override val createdAt: ZonedDateTime,
        val location: SimpleSerializableLocation?,

        override val user: ReadableUser?,
        override val title: String?,
        val text: String?,
        override val imageUrls: List<String>,
        override val reactions: List<Reaction>,
        override val comments: List<Comment>,

        val itemType: String,
    ) : FeedItem()

    @Parcelize
    data class MapObject(
        override val id: String,
        override val createdAt: ZonedDateTime,
        val location: SimpleSerializableLocation?,

        override val user: ReadableUser?,
        override val title: String?,
        val text: String?,
        override val imageUrls: List<String>,
        override val reactions: List<Reaction>,
        override val comments: List<Comment>,

        val layerId: String?,
        val validUntil: String?,
    ) : FeedItem()

    @Parcelize
    data class Track(
        override val id: String,
        override val createdAt: ZonedDateTime,
        val location: SimpleSerializableLocation?,

        override val user: ReadableUser?,
        override val title: String?,
        val text: String?,
        override val imageUrls: List<String>,
        override val reactions: List<Reaction>,
        override val comments: List<Comment>,

        val distanceInMeters: Int?,
        val durationInSeconds: Int?,
    ) : FeedItem()

    /**
     * Each count checks the reaction's subtype, so a reaction that is neither Like nor Dislike
     * adds to neither count.
     */
    val likesCount: Int get() = reactions.count { it is Reaction.Like }
    val dislikesCount: Int get() = reactions.count { it is Reaction.Dislike }

    /** The title the lists and detail screens show; an item without one shows an empty title. */
    val fullTitle: String get() = title.orEmpty()

    /**
     * Keeps list order, so takeLast gives the final LAST_VOTERS_COUNT likers. With six Likes it
     * returns the third through sixth, and with two it returns both. Entries are null for
     * reactions that carry no user.
     */
    val lastUpvoters: List<ReadableUser?>
        get() = reactions.filterIsInstance<Reaction.Like>().map { it.user }
            .takeLast(LAST_VOTERS_COUNT)
    val lastDownvoters: List<ReadableUser?>
        get() = reactions.filterIsInstance<Reaction.Dislike>().map { it.user }
            .takeLast(LAST_VOTERS_COUNT)


    // User nickname in bold on its own line, followed by the plain title
    fun getFullTitle(): SpannableStringBuilder {
        // The builder starts empty, so boldLength is always 0 and the bold span runs from the
        // start to the end of the nickname line.
        val spannableStringBuilder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldLength = spannableStringBuilder.length
        // The newline puts the title on its own line. With no user the prefix is empty, and the
        // bold span then covers an empty range.
        val userPrefix = user?.let { "${it.nickname}\n" } ?: ""
        spannableStringBuilder.append(userPrefix)
        // The span ends where the builder ends before the title is appended. The exclusive end
        // keeps that appended title out of the bold range.
        spannableStringBuilder.setSpan(
            boldSpan,
            boldLength,
            spannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder.append(title.orEmpty())
    }


    companion object {

        private const val LAST_VOTERS_COUNT = 4

        /**
         * Identity is decided by id alone. Content uses data-class equality over every constructor
         * property, including the reaction and comment lists, so a new reaction or comment counts
         * as a change and the row is rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeedItem>() {
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
                oldItem == newItem
        }

        fun fromNetworkModel(feedItemModel: FeedItemModel): FeedItem {

            val createdAtZdt = LocalDateTimeUtils.parseZonedDateTime(feedItemModel.createdAt)

            // The two lists are built differently. Reactions that Reaction.fromNetworkModel maps
            // to null are dropped, while comments are mapped one to one. A missing list becomes an
            // empty one.
            val reactions =
                feedItemModel.reactions?.mapNotNull { Reaction.fromNetworkModel(it) }?.toMutableList()
                    ?: mutableListOf()
            val comments =
                feedItemModel.comments?.map { Comment.fromNetworkModel(it) }?.toMutableList()
                    ?: mutableListOf()

            val type = feedItemModel.itemType
            val id = feedItemModel.id
            val location = feedItemModel.location
            // A null user stays null. Otherwise it is converted through the toLocalModel extension
            // brought into scope by with(ReadableUser).
            val user = feedItemModel.user?.let { with(ReadableUser) { it.toLocalModel() } }
            val title = feedItemModel.title
            val text = feedItemModel.text
            // Defaulting to an empty list keeps imageUrls non-null in every variant.
            val imageUrls = feedItemModel.imageUrls ?: listOf()

            // Matching is exact and case-sensitive: an itemType of "post" becomes Unknown with
            // itemType "post". Each variant receives only its own extra fields from the model,
            // such as updatedAt and urls for Post, and the rest are ignored.
            return when (type) {
                "POST" -> Post(
                    id = id,
                    createdAt = createdAtZdt,
                    location = location,
                    user = user,
                    title = title,
                    text = text,
                    imageUrls = imageUrls,
                    reactions = reactions,
                    comments = comments,
                    updatedAt = feedItemModel.updatedAt,
                    urls = feedItemModel.urls,
                )
                "TRACK" -> Track(
                    id = id,
                    createdAt = createdAtZdt,
                    location = location,
                    user = user,
                    title = title,
                    text = text,
                    imageUrls = imageUrls,
                    reactions = reactions,
                    comments = comments,
                    distanceInMeters = feedItemModel.distanceInMeters,
                    durationInSeconds = feedItemModel.durationInSeconds
                )
                "MAP_OBJECT" -> MapObject(
                    id = id,
                    createdAt = createdAtZdt,
                    location = location,
                    user = user,
                    title = title,
                    text = text,
                    imageUrls = imageUrls,
                    reactions = reactions,
                    comments = comments,
                    layerId = feedItemModel.layerId,
                    validUntil = feedItemModel.validUntil,
                )
                else -> Unknown(
                    id = id,
                    createdAt = createdAtZdt,
                    location = location,
                    user = user,
                    title = title,
                    text = text,
                    imageUrls = imageUrls,
                    reactions = reactions,
                    comments = comments,
                    itemType = type,
                )
            }
        }
    }
}
