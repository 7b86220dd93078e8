/*
 * Binds many kinds of list rows into a RecyclerView, and classId picks the row layout, the view
 * holder, the binding code and the DiffUtil callback handed to the superclass. Each constructor
 * fixes classId and stores a listener, fragment, dialog or formatter in onClick. The binding code
 * casts onClick back to the type that classId expects. onCreateViewHolder and onBindViewHolder
 * must stay in step for each classId, because binding casts the holder to whatever class creation
 * returned. Before diffing, submitList filters and sorts challenges, and the leaderboard overload
 * wraps each board with a lock flag.
 */
package com.cyrolix.bikeapp.ui.games

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TransactorKt
import coil3.SingletonImageLoader
import coil3.network.internal.UtilsKt
import coil3.request.ImageRequest
import coil3.request.target
import coil3.util.FileSystemsKt
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.model.Challenge
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.Leaderboard
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import com.cyrolix.bikeapp.core.utils.setImageTintResource
import com.cyrolix.bikeapp.core.utils.toShortDateString
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionUploadType
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.data.repository.UserAvatarAdapter
import com.cyrolix.bikeapp.databinding.ItemChallengeBinding
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.databinding.RowRideItemBinding
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.databinding.ViewFeedBinding
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.games.badges.BadgeOverviewAdapter
import com.cyrolix.bikeapp.ui.games.challenges.ChallengeSectionAdapter
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionAdapter
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardsAdapter
import com.cyrolix.bikeapp.ui.history.competition.CompetitionTrackAdapter
import com.cyrolix.bikeapp.ui.main.home.MessageAdapter
import com.cyrolix.bikeapp.ui.ride.WarningAdapter
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.SelectorPopupFragment
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.SelectorPopupItem
import com.cyrolix.bikeapp.ui.ride.warning.WarningExtractor
import com.cyrolix.bikeapp.ui.user.UserListAdapter
import com.cyrolix.bikeapp.ui.user.trips.ListSheetDialog
import com.cyrolix.bikeapp.ui.user.vehicle.HorizontalBikeAdapter
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleSelectionAdapter
import kotlin.ranges.coerceIn
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding

// classId selects which list, layout and click handling this adapter serves.
class BadgeAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Holds whatever the chosen constructor received, so its real type depends on classId: a
     * DistanceFormatter for 8, a SelectorPopupFragment for 9, a ListSheetDialog for 11, or a
     * lambda or listener otherwise. A wrong pairing only fails with ClassCastException when a row
     * is created or bound.
     */
    @JvmField
    val onClick: Any

    /**
     * Set once at construction. Values that have no branch of their own fall into the else
     * branches, which treat items as Pair<Vehicle, Boolean>.
     */
    @JvmField
    val classId: Byte

    /**
     * Warning rows use classId 8 and are diffed by plain equality (callback 15). Here onClick is a
     * formatter, not a click handler, and no click listener is set on these rows.
     */
    constructor(onClick: DistanceFormatter) : super(BadgeAdapterCallback(15)) {
        this.onClick = onClick
        classId = 8
    }

    /**
     * Lets a caller choose any classId and callback. The callback must handle the same item type
     * the classId binds, because both sides cast items without checking.
     */
    constructor(onClick: Any, classId: Byte, callback: BadgeAdapterCallback) : super(callback) {
        this.onClick = onClick
        this.classId = classId
    }

    /**
     * Badge overview rows use classId 2 with callback 3, which matches badges by badge id and user
     * id.
     */
    constructor(onClick: (Badge) -> Unit) : super(BadgeAdapterCallback(3)) {
        this.onClick = onClick
        classId = 2
    }

    /**
     * Competition cards use classId 4 with callback 5, which matches by competition id.
     */
    constructor(onClick: CompetitionAdapter.CompetitionListener) : super(BadgeAdapterCallback(5)) {
        this.onClick = onClick
        classId = 4
    }

    /**
     * Leaderboard rows use classId 5 with callback 6, which expects LeaderboardWrapper items, so
     * lists should go through the two-argument submitList.
     */
    constructor(onClick: LeaderboardsAdapter.LeaderboardClickListener) : super(BadgeAdapterCallback(6)) {
        this.onClick = onClick
        classId = 5
    }

    /**
     * Selector popup rows use classId 9 with callback 16, which matches items by their type field.
     */
    constructor(fragment: SelectorPopupFragment) : super(BadgeAdapterCallback(16)) {
        this.onClick = fragment
        classId = 9
    }

    /**
     * List sheet rows use an inline callback that answers both checks with plain equality. An item
     * whose content changed is therefore removed and inserted again rather than rebound in place.
     */
    constructor(dialog: ListSheetDialog) : super(object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }) {
        this.onClick = dialog
        classId = 11
    }

    /**
     * Each branch casts the holder to the class made for the same classId in onCreateViewHolder,
     * and the item to the type that branch expects. A list holding another type throws
     * ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val onClick = this.onClick
        when (classId.toInt()) {
            0 -> {
                // Badge tile: loads the logo and the gear image, each request aimed at its own
                // image view. Taps on the frame go to the (Badge) -> Unit stored in onClick.
                holder as ItemViewHolder
                val item = getItem(index) as Badge
                val badgeBinding = holder.binding
                val badgeLayout = badgeBinding.tvLink as ItemUrlBinding
                val logo = badgeLayout.rootView as AppCompatImageView
                val logoURL = item.logoURL
                // SingletonImageLoader.get returns Coil's app-wide loader. enqueue is
                // asynchronous, so the image arrives after this method has returned.
                val loader = SingletonImageLoader.get(logo.context)
                val builder = ImageRequest.Builder(logo.context)
                builder.data(logoURL)
                builder.target(logo)
                loader.enqueue(builder.build())
                val gearIcon = badgeLayout.tvLink as AppCompatImageView
                val gearURL = item.gearURL
                val loader1 = SingletonImageLoader.get(gearIcon.context)
                val builder1 = ImageRequest.Builder(gearIcon.context)
                builder1.data(gearURL)
                builder1.target(gearIcon)
                loader1.enqueue(builder1.build())
                val frameLayout = badgeBinding.rootView as FrameLayout
                frameLayout.setOnClickListener { (onClick as (Badge) -> Unit).invoke(item) }
            }

            1 -> {
                // Avatar row: the avatar is loaded by uid into the image view held in the ivDelete
                // field.
                holder as UserAvatarAdapter.ViewHolder
                val item = getItem(index) as UserAvatarAdapter.UserAvatar
                val binding = holder.binding
                val avatarView = binding.ivDelete as ImageView
                val uid = item.uid
                FileSystemsKt.loadAvatar(avatarView, uid)
                // 0 is View.VISIBLE and 8 is View.GONE, so the highlight marker is taken out of
                // the layout when the avatar is not highlighted.
                binding.ivImage.visibility = if (item.isHighlighted) 0 else 8
                // A click listener is attached only when the holder was given an item listener,
                // which comes from onClick in onCreateViewHolder.
                if (holder.itemListener != null) {
                    avatarView.setOnClickListener { holder.itemListener?.invoke(item) }
                }
            }

            2 -> {
                // Badge overview row: makes the same two image loads as case 0, then writes the
                // badge name, the progress bar and the current and next values.
                holder as BadgeOverviewAdapter.ViewHolder
                val item = getItem(index) as Badge
                val badgeBinding2 = holder.binding
                val badgeLayout = badgeBinding2.statusIcons as ItemUrlBinding
                val logo = badgeLayout.rootView as AppCompatImageView
                val logoURL = item.logoURL
                val loader = SingletonImageLoader.get(logo.context)
                val builder = ImageRequest.Builder(logo.context)
                builder.data(logoURL)
                builder.target(logo)
                loader.enqueue(builder.build())
                val gearIcon2 = badgeLayout.tvLink as AppCompatImageView
                val gearURL = item.gearURL
                val loader2 = SingletonImageLoader.get(gearIcon2.context)
                val builder2 = ImageRequest.Builder(gearIcon2.context)
                builder2.data(gearURL)
                builder2.target(gearIcon2)
                loader2.enqueue(builder2.build())
                (badgeBinding2.timestamp as TextView).text = item.name
                val progress = item.currentValue
                val next = item.nextLevelValue
                // Progress is current divided by next, clamped to 0..1 and scaled to a percentage.
                // For example, 30 of 120 gives 0.25, so 25; 150 of 120 clamps to 1, so 100. A next
                // value of 0 with positive progress gives Infinity in float division, which also
                // clamps to 100.
                val progressPercent =
                    (progress.toFloat() / next).coerceIn(0.0f, 1.0f) * 100.0f
                (badgeBinding2.trackLabelIcon as ProgressBar).progress = progressPercent.toInt()
                (badgeBinding2.twoLinePrimaryText as TextView).text = progress.toString()
                (badgeBinding2.twoLineSecondaryText as TextView).text = next.toString()
                // Taps are wired only when the holder carries a listener. The holder gets that
                // listener from onClick, cast to (Badge) -> Unit at creation.
                if (holder.itemListener != null) {
                    (badgeBinding2.rootView as ConstraintLayout).setOnClickListener {
                        holder.itemListener?.invoke(item)
                    }
                }
            }

            // Challenge rows hand all binding to the holder's own bind method.
            3 -> {
                (holder as ChallengeSectionAdapter.ChallengeViewHolder).bind(getItem(index) as Challenge)
            }

            4 -> {
                // Competition card: shows the logo, title, date range and info text, then either
                // an open action or a join action depending on joined.
                holder as CompetitionAdapter.CompetitionViewHolder
                val item = getItem(index) as Competition
                val challengeBinding = holder.binding
                val challengeLogo = challengeBinding.challengeLogo as AppCompatImageView
                val challengeTitle = challengeBinding.challengeTitle as TextView
                val viewBackground = challengeBinding.viewBackground as MaterialButton
                val logoURL = item.logoURL
                val loader = SingletonImageLoader.get(challengeLogo.context)
                val builder = ImageRequest.Builder(challengeLogo.context)
                builder.data(logoURL)
                builder.target(challengeLogo)
                loader.enqueue(builder.build())
                (challengeBinding.disciplineLogo as TextView).text = item.title
                val start = item.competitionStart
                val end = item.competitionEnd
                // The date range is written only when both start and end exist, formatted as
                // "start - end" with toShortDateString.
                if (start != null && end != null) {
                    val yourValue = challengeBinding.challengeYourValue as TextView
                    yourValue.setText(
                        start.toShortDateString() + " - " + end.toShortDateString()
                    )
                }
                (challengeBinding.challengeProgressBar as TextView).setOnClickListener {
                    // This tap reports onInfoClick for the competition, whether or not the user
                    // has joined.
                    holder.listener.onInfoClick(item)
                }
                (challengeBinding.challengeDays as TextView).text = item.info
                // joined decides whether the extra marker view shows and which action control
                // appears. The progress view is always hidden.
                val joined = item.joined
                (challengeBinding.challengeMaxValue as TextView).visibility = if (joined) 0 else 8
                (challengeBinding.groupTeam as ContentLoadingProgressBar).visibility = 8
                if (joined) {
                    // 4 is View.INVISIBLE, so the join button keeps its space and the open control
                    // takes its place without shifting the layout.
                    viewBackground.visibility = 4
                    challengeTitle.visibility = 0
                    challengeTitle.setOnClickListener { holder.listener.onOpenClick(item) }
                } else {
                    // When the user has not joined, the open control is removed and the join
                    // button is shown and wired to onJoinClick.
                    challengeTitle.visibility = 8
                    viewBackground.visibility = 0
                    viewBackground.setOnClickListener { holder.listener.onJoinClick(item) }
                }
            }

            5 -> {
                // Leaderboard row: each item is a LeaderboardWrapper whose locked flag was worked
                // out in the two-argument submitList.
                holder as LeaderboardsAdapter.ViewHolder
                val item = getItem(index)
                val wrapper = item as LeaderboardsAdapter.LeaderboardWrapper
                val context = holder.context
                val leaderboard = wrapper.leaderboard
                val isLocked = wrapper.locked
                val binding = holder.binding
                val list = binding.appbar
                val spaceSnackbar = list as AppCompatImageView
                val root = binding.rootView as ConstraintLayout
                val teamGroup = binding.coordinator as Group
                val iconUrl = leaderboard.iconUrl
                val loader = SingletonImageLoader.get(spaceSnackbar.context)
                val builder = ImageRequest.Builder(spaceSnackbar.context)
                builder.data(iconUrl)
                builder.target(spaceSnackbar)
                loader.enqueue(builder.build())
                (binding.list as TextView).text = leaderboard.name
                // Individual boards show the user's value and unit. When user is null, the value,
                // unit and rank views are not written by this branch.
                if (leaderboard is IndividualLeaderboard) {
                    val user = leaderboard.user
                    if (user != null) {
                        (binding.spaceSnackbar as TextView).text = user.value.toString()
                        (binding.swipeLayout as TextView).text = user.unit
                        // When unlocked, the rank text comes from position_template in the primary
                        // text colour, and the ranking icon is tinted by getTrophyColor(position).
                        if (!isLocked) {
                            val position = user.position
                            val positionText =
                                context.getString(R.string.position_template, position)
                            (binding.loading as TextView).text = positionText
                            (binding.loading as TextView).setTextColor(
                                context.getColor(R.color.primaryText)
                            )
                            (binding.fragmentProfileToolbar as AppCompatImageView).setImageResource(R.drawable.leaderboard_ranking_icon_32)
                            (binding.fragmentProfileToolbar as AppCompatImageView).setColorFilter(
                                context.getColor(
                                    LeaderboardsAdapter.ViewHolder.getTrophyColor(position)
                                )
                            )
                        } else {
                            // When locked, the rank shows as "?." and the icon becomes the plus
                            // badge, both drawn in light grey.
                            val lockedColor = context.getColor(R.color.light_grey)
                            (binding.loading as TextView).text = "?."
                            (binding.loading as TextView).setTextColor(lockedColor)
                            (binding.fragmentProfileToolbar as AppCompatImageView).setImageResource(R.drawable.bralafen_plus_badge)
                            (binding.fragmentProfileToolbar as AppCompatImageView).setColorFilter(
                                lockedColor
                            )
                        }
                    }
                    // The team views are hidden for individual boards and shown for team boards
                    // below. Individual clicks pass the lock flag to the listener together with
                    // the board.
                    teamGroup.visibility = 8
                    root.setOnClickListener {
                        holder.listener.onLeaderboardClick(leaderboard, isLocked)
                    }
                } else if (leaderboard is TeamLeaderboard) {
                    val team = leaderboard.team
                    (binding.spaceSnackbar as TextView).text = team.value.toString()
                    (binding.swipeLayout as TextView).text = team.unit
                    // A team position may be null. The rank text is then empty, and getTrophyColor
                    // still receives the null position.
                    val position = team.position
                    val positionText = position?.let { context.getString(R.string.position_template, it) }
                    (binding.loading as TextView).text = positionText ?: ""
                    (binding.loading as TextView).setTextColor(
                        context.getColor(R.color.primaryText)
                    )
                    (binding.fragmentProfileToolbar as AppCompatImageView).setImageResource(R.drawable.leaderboard_ranking_icon_32)
                    (binding.fragmentProfileToolbar as AppCompatImageView).setColorFilter(
                        context.getColor(
                            LeaderboardsAdapter.ViewHolder.getTrophyColor(position)
                        )
                    )
                    teamGroup.visibility = 0
                    root.setOnClickListener { holder.listener.onTeamLeaderboardClick(leaderboard) }
                } else {
                    // Any Leaderboard that is neither individual nor team is rejected here.
                    throw NoWhenBranchMatchedException()
                }
            }

            6 -> {
                // Competition track row: shows the logo from the track state, one upload button
                // per accepted upload type, and an uploaded note.
                holder as CompetitionTrackAdapter.ViewHolder
                val item = getItem(index) as CompetitionTrack
                val uploadTypes = item.uploadTypes
                val viewHolderBinding = holder.binding
                val state = item.state
                val trackLabelIcon = viewHolderBinding.trackLabelIcon as AppCompatImageView
                val timestamp = viewHolderBinding.timestamp as TextView
                val defaultButton = viewHolderBinding.statusIcons as MaterialButton
                val fromWorkButton = viewHolderBinding.twoLinePrimaryText as MaterialButton
                val logoURL = state.logoURL
                val loader = SingletonImageLoader.get(trackLabelIcon.context)
                val builder = ImageRequest.Builder(trackLabelIcon.context)
                builder.data(logoURL)
                builder.target(trackLabelIcon)
                loader.enqueue(builder.build())
                val toWorkButton = viewHolderBinding.twoLineSecondaryText as MaterialButton
                val isUploaded = item.isUploaded
                // Upload buttons are offered only for types the competition accepts and only before upload
                toWorkButton.visibility = if (!isUploaded && uploadTypes.contains(
                        CompetitionUploadType.TO_WORK
                    )
                ) 0 else 8
                fromWorkButton.visibility = if (!isUploaded && uploadTypes.contains(
                        CompetitionUploadType.FROM_WORK
                    )
                ) 0 else 8
                defaultButton.visibility = if (!isUploaded && uploadTypes.contains(
                        CompetitionUploadType.DEFAULT
                    )
                ) 0 else 8
                // Each button passes its own upload type to the holder's (CompetitionTrack,
                // CompetitionUploadType) listener. Buttons hidden with GONE keep their listeners
                // but cannot be tapped.
                toWorkButton.setOnClickListener {
                    holder.listener.invoke(item, CompetitionUploadType.TO_WORK)
                }
                fromWorkButton.setOnClickListener {
                    holder.listener.invoke(item, CompetitionUploadType.FROM_WORK)
                }
                defaultButton.setOnClickListener {
                    holder.listener.invoke(item, CompetitionUploadType.DEFAULT)
                }
                timestamp.visibility = if (isUploaded) 0 else 8
                // Uploaded and testing picks the testing text, and uploaded alone picks the plain
                // uploaded text. Otherwise the hidden view gets the empty string resource.
                val textResId = if (isUploaded && item.isTesting) {
                    R.string.competition_track_uploaded_testing
                } else if (isUploaded) {
                    R.string.competition_track_uploaded
                } else R.string.empty_string
                timestamp.setText(textResId)
            }

            7 -> {
                // Message row: the title is parsed as HTML with flags 0, and a null title clears
                // the text.
                holder as MessageAdapter.ViewHolder
                val item = getItem(index)
                val record = item as MessageRecord
                val binding = holder.text
                val html = record.message.title
                binding.text = html?.let { Html.fromHtml(it, 0) }
                // Status 0 is drawn bold and any other status in the normal style.
                if (record.status == 0) {
                    binding.setTypeface(binding.typeface, Typeface.BOLD)
                } else {
                    binding.setTypeface(binding.typeface, 0)
                }
                val id = record.id
                // The record id is captured at bind time and handed to the (String) -> Unit stored
                // in onClick when the row body is tapped.
                holder.body.setOnClickListener { (onClick as (String) -> Unit).invoke(id) }
            }

            8 -> {
                // Warning row: the icon and title come from the record, and the distance in metres
                // is formatted with PRETTY rounding by the formatter held in onClick.
                holder as WarningAdapter.ViewHolder
                val distanceFormatter = onClick as DistanceFormatter
                val record = getItem(index) as WarningExtractor.WarningRecord
                val binding = holder.binding
                (binding.icon as ImageView).setImageResource(record.drawableId)
                (binding.description as TextView).text = record.title
                val displayDistance = distanceFormatter.distance(record.distanceM, DistanceRounding.PRETTY)
                (binding.title as TextView).text = displayDistance.toSimpleString()
            }

            9 -> {
                // Selector row: the title, description and icon come from resource ids. The icon
                // is tinted accent when selected and primaryIcon otherwise.
                holder as SelectorPopupFragment.Holder
                val item = getItem(index) as SelectorPopupItem
                val binding = holder.binding
                (binding.title as TextView).setText(item.titleRes)
                val descriptionTextView = binding.description as TextView
                descriptionTextView.setText(item.descriptionRes)
                val iconView = binding.icon as ImageView
                iconView.setImageResource(item.iconRes)
                val tintResId = if (item.selected) R.color.accent else R.color.primaryIcon
                iconView.setImageTintResource(tintResId)
                val root = binding.rootView as ConstraintLayout
                val fragment = onClick as SelectorPopupFragment
                root.setOnClickListener { fragment.onItemSelected(item) }
                // Visibility is decided after setText, so an empty description resource hides the
                // description view.
                descriptionTextView.visibility = if (descriptionTextView.text.length != 0) 0 else 8
            }

            10 -> {
                // User row: shows the avatar by uid, an optional level, a hero marker and the
                // nickname. Taps go to the (ReadableUser) -> Unit in onClick.
                holder as UserListAdapter.ViewHolder
                val item = getItem(index)
                val user = item as ReadableUser
                val binding = holder.binding
                val avatarView = binding.tripToStart as ImageView
                val uid = user.uid
                FileSystemsKt.loadAvatar(avatarView, uid)
                val userLevel = binding.tripName as TextView
                // The level shows only when the USER_LEVEL flavor flag is on, clamped to 0..99.
                // For example, level 120 shows "99" and -3 shows "0".
                if (UcFlavorConfig.USER_LEVEL) {
                    userLevel.visibility = 0
                    userLevel.text = user.level.coerceIn(0, 99).toString()
                } else {
                    userLevel.visibility = 8
                }
                val avatarBadge = binding.tripPhoto as ImageView
                avatarBadge.visibility = if (user.isHero) 0 else 8
                (binding.tripCharacteristic as TextView).text = user.nickname
                (binding.rootView as LinearLayout).setOnClickListener {
                    (onClick as (ReadableUser) -> Unit).invoke(user)
                }
            }

            11 -> {
                // List sheet row: the dialog's binder holds two functions of the item, called on
                // every bind. liveData returns an icon resource id and scope returns the label
                // text.
                holder as ListSheetDialog.ItemViewHolder
                val item = getItem(index)
                val listSheetDialog = onClick as ListSheetDialog
                val binder = listSheetDialog.binder
                val binding = holder.binding
                val viewHolderBinding = binding.ivDelete as ImageView
                val iconRes = ((binder.liveData as (Any) -> Any).invoke(item) as Number).toInt()
                viewHolderBinding.setImageResource(iconRes)
                (binding.ivImage as TextView).text =
                    (binder.scope as (Any) -> Any).invoke(item) as CharSequence
                (binding.rootView as ConstraintLayout).setOnClickListener {
                    // Taps hand the bound item back to the dialog's onItemClick.
                    listSheetDialog.onItemClick(item)
                }
            }

            12 -> {
                // Horizontal transport chip: each item is a Pair of mode and selected. The root's
                // selected state is set from the flag, and taps pass the mode to the
                // (ModeOfTransport) -> Unit in onClick.
                holder as HorizontalBikeAdapter.HorizontalVehicleViewHolder
                val pair = getItem(index) as Pair<ModeOfTransport, Boolean>
                val modeOfTransport = pair.first
                val selected = pair.second
                val binding = holder.binding
                val image = binding.ivImage as AppCompatImageView
                image.setImageResource(UtilsKt.getModeOfTransportIcon(modeOfTransport))
                val text = binding.ivDelete as TextView
                text.setText(UtilsKt.getModeOfTransportName(modeOfTransport, R.string.any_bike))
                val root = binding.rootView as ConstraintLayout
                root.isSelected = selected
                root.setOnClickListener { (onClick as (ModeOfTransport) -> Unit).invoke(modeOfTransport) }
            }

            else -> {
                // Vehicle row used for every other classId: each item is a Pair of vehicle and
                // selected. The title is hidden when the vehicle has no name, and the icon and
                // description come from the vehicle's type.
                holder as VehicleSelectionAdapter.VehicleViewHolder
                val pair = getItem(index) as Pair<Vehicle, Boolean>
                val vehicle = pair.first
                val selected = pair.second
                val type = vehicle.type
                val binding = holder.binding
                val title = binding.title as TextView
                val icon2 = binding.rootView as ConstraintLayout
                // A null name sets the title to GONE, so the row relies on the type description
                // alone.
                title.visibility = if (vehicle.name != null) 0 else 8
                title.setText(vehicle.name)
                val img = binding.icon as AppCompatImageView
                img.setImageResource(UtilsKt.getModeOfTransportIcon(type))
                val description = binding.description as TextView
                description.setText(UtilsKt.getModeOfTransportName(type, R.string.any_bike))
                icon2.isSelected = selected
                icon2.setOnClickListener { (onClick as (Vehicle) -> Unit).invoke(vehicle) }
            }
        }
    }

    /**
     * Builds the row for classId. The inflate calls here pass attachToRoot false, since
     * RecyclerView attaches the view itself. Each findChildViewById check throws
     * NullPointerException naming the missing id, so a layout without a required child fails at
     * creation, not at bind.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val onClick = this.onClick
        when (classId.toInt()) {
            0 -> {
                // Badge tile: the included badge_layout is bound on its own and then wrapped
                // together with the root FrameLayout.
                val view =
                    LayoutInflater.from(group.context).inflate(R.layout.badge_item, group, false)
                val logoView = TransactorKt.findChildViewById<View>(view, R.id.badge_layout)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.badge_layout)}")
                val binding = ItemUrlBinding.bind(logoView)
                return ItemViewHolder(ItemUrlBinding(view as FrameLayout, binding))
            }

            1 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_user_avatar, group, false)
                // The holder keeps the onClick lambda as its item listener, and the bind branch
                // only wires taps when that listener is present.
                return UserAvatarAdapter.ViewHolder(
                    ItemImageBinding.bindUserAvatar(view),
                    onClick as (UserAvatarAdapter.UserAvatar) -> Unit
                )
            }

            2 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_badge_overview, group, false)
                val badgeLayout = TransactorKt.findChildViewById<View>(view, R.id.badge_layout)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.badge_layout)}")
                val binding = ItemUrlBinding.bind(badgeLayout)
                val progressBar = TransactorKt.findChildViewById<ProgressBar>(view, R.id.progressBar_badge)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressBar_badge)}")
                val badgeTitle = TransactorKt.findChildViewById<TextView>(view, R.id.tv_badgeTitle)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_badgeTitle)}")
                val currentValue = TransactorKt.findChildViewById<TextView>(view, R.id.tv_currentValue)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_currentValue)}")
                val maxValue = TransactorKt.findChildViewById<TextView>(view, R.id.tv_maxValue)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_maxValue)}")
                val rowBinding = RowRideItemBinding(
                    view as ConstraintLayout,
                    binding,
                    progressBar,
                    badgeTitle,
                    currentValue,
                    maxValue
                )
                // The same cast lambda becomes the holder's item listener, which binding checks
                // before attaching the row click.
                return BadgeOverviewAdapter.ViewHolder(rowBinding, onClick as (Badge) -> Unit)
            }

            3 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_challenge, group, false)
                val binding = ItemChallengeBinding.bind(view)
                return ChallengeSectionAdapter.ChallengeViewHolder(
                    binding.rootView,
                    onClick as (Challenge) -> Unit
                )
            }

            4 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_competition, group, false)
                val challengeBinding = ItemChallengeBinding.bindCompetition(view)
                return CompetitionAdapter.CompetitionViewHolder(
                    challengeBinding.rootView,
                    onClick as CompetitionAdapter.CompetitionListener
                )
            }

            5 -> {
                val view =
                    LayoutInflater.from(group.context).inflate(R.layout.leaderboard_item, group, false)
                val feedBinding = ViewFeedBinding.bind(view)
                return LeaderboardsAdapter.ViewHolder(
                    feedBinding.rootView as ConstraintLayout,
                    onClick as LeaderboardsAdapter.LeaderboardClickListener
                )
            }

            6 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_competition_track, group, false)
                // All five child views are required. The binding is built from them by position,
                // and binding reads them back through its fields.
                val logo = TransactorKt.findChildViewById<AppCompatImageView>(view, R.id.competition_logo)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.competition_logo)}")
                val defaultButton = TransactorKt.findChildViewById<MaterialButton>(view, R.id.default_competition_button)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.default_competition_button)}")
                val fromWorkButton = TransactorKt.findChildViewById<MaterialButton>(view, R.id.from_work_button)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.from_work_button)}")
                val toWorkButton = TransactorKt.findChildViewById<MaterialButton>(view, R.id.to_work_button)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.to_work_button)}")
                val uploaded = TransactorKt.findChildViewById<TextView>(view, R.id.track_uploaded_to_competition)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.track_uploaded_to_competition)}")
                val rowBinding = RowRideItemBinding(
                    view as ConstraintLayout,
                    logo,
                    defaultButton,
                    fromWorkButton,
                    toWorkButton,
                    uploaded
                )
                return CompetitionTrackAdapter.ViewHolder(
                    rowBinding,
                    onClick as (CompetitionTrack, CompetitionUploadType) -> Unit
                )
            }

            7 -> {
                val view =
                    LayoutInflater.from(group.context).inflate(R.layout.view_message_row, group, false)
                return MessageAdapter.ViewHolder(view)
            }

            8 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.row_icon_right_label, group, false)
                val icon = TransactorKt.findChildViewById<ImageView>(view, R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}")
                val primaryText = TransactorKt.findChildViewById<TextView>(view, R.id.primary_text)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.primary_text)}")
                val rightLabel = TransactorKt.findChildViewById<TextView>(view, R.id.right_label)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.right_label)}")
                val radioRowBinding = ViewRadioRowBinding(view as LinearLayout, icon, primaryText, rightLabel)
                return WarningAdapter.ViewHolder(radioRowBinding)
            }

            9 -> {
                // This branch gets its inflater from the context's system service instead of
                // LayoutInflater.from. The holder is built as an inner class of the fragment
                // instance.
                val fragment = onClick as SelectorPopupFragment
                val inflater =
                    group.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.view_radio_row, group, false)
                val holderView = TransactorKt.findChildViewById<TextView>(view, R.id.description)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.description)}")
                val icon = TransactorKt.findChildViewById<ImageView>(view, R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}")
                val title = TransactorKt.findChildViewById<TextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
                val radioRowBinding = ViewRadioRowBinding(
                    view as ConstraintLayout,
                    holderView,
                    icon,
                    title
                )
                return fragment.Holder(radioRowBinding)
            }

            10 -> {
                val view =
                    LayoutInflater.from(group.context).inflate(R.layout.row_1_avatar, group, false)
                val avatar = TransactorKt.findChildViewById<ImageView>(view, R.id.avatar)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatar)}")
                // avatar_button must exist in the layout, but it is not kept in the binding.
                TransactorKt.findChildViewById<FrameLayout>(view, R.id.avatar_button)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatar_button)}")
                val heroRibbon = TransactorKt.findChildViewById<ImageView>(view, R.id.hero_ribbon)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.hero_ribbon)}")
                val text = TransactorKt.findChildViewById<TextView>(view, R.id.text)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.text)}")
                val userLevel = TransactorKt.findChildViewById<TextView>(view, R.id.user_level)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.user_level)}")
                val tripItemBinding = TripItemBinding(
                    view as LinearLayout,
                    avatar,
                    heroRibbon,
                    text,
                    userLevel
                )
                return UserListAdapter.ViewHolder(tripItemBinding)
            }

            11 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_bottom_sheet_dialog, group, false)
                val icon = TransactorKt.findChildViewById<ImageView>(view, R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}")
                val title = TransactorKt.findChildViewById<TextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
                val imageBinding = ItemImageBinding(
                    view as ConstraintLayout,
                    icon,
                    title
                )
                return ListSheetDialog.ItemViewHolder(imageBinding)
            }

            12 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_vehicle_selector_horizontal, group, false)
                val icon2 = TransactorKt.findChildViewById<AppCompatImageView>(view, R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}")
                val label = TransactorKt.findChildViewById<TextView>(view, R.id.label)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.label)}")
                val imageBinding2 = ItemImageBinding(
                    view as ConstraintLayout,
                    icon2,
                    label
                )
                return HorizontalBikeAdapter.HorizontalVehicleViewHolder(imageBinding2)
            }

            else -> {
                // Fallback rows inflate through the binding's own inflate, given the parent group.
                val view = ViewRadioRowBinding.inflate(LayoutInflater.from(group.context), group)
                return VehicleSelectionAdapter.VehicleViewHolder(view)
            }
        }
    }

    override fun submitList(list: List<Any>?) {
        // Challenges show only the active ones, in a fixed order
        val challengeList =
            if (classId.toInt() != 3) list else ArrayList<Any>().apply {
                // For example, challenges with ids 7 (active), 2 (inactive) and 4 (active) are
                // submitted as 4, 7. The !! makes a null list throw for classId 3, while other
                // classIds forward null unchanged.
                for (item in list!!) {
                    if ((item as Challenge).isActive) {
                        add(item)
                    }
                }
            }.sortedWith(compareBy { (it as Challenge).id })
        super.submitList(challengeList)
    }

    /**
     * Wraps each board with its lock flag and submits through the override above. For a non-hero
     * user, a heroOnly individual board is locked, while a plain individual board and every team
     * board are not. For a hero, nothing is locked.
     */
    fun submitList(leaderboards: List<out Leaderboard>, isHero: Boolean) {
        // Hero-only individual leaderboards are shown locked to non-hero users
        val wrappedItems = buildList(leaderboards.size) {
            for (item in leaderboards) {
                add(
                    LeaderboardsAdapter.LeaderboardWrapper(
                        item,
                        !isHero && item is IndividualLeaderboard && item.heroOnly
                    )
                )
            }
        }
        submitList(wrappedItems)
    }

    /**
     * Holder for badge tiles. It keeps the whole binding so binding code can reach both image
     * views and the root frame.
     */
    class ItemViewHolder(val binding: ItemUrlBinding) :
        RecyclerView.ViewHolder(binding.rootView as FrameLayout)
}
