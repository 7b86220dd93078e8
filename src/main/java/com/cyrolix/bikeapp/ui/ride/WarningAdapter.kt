/*
 * A single RecyclerView ListAdapter renders one of twelve list kinds, and the constructor used
 * decides which. Each constructor stores a classId from 0 to 11 and a collaborator object (a
 * listener, fragment, dialog or distance formatter) and gives ListAdapter the diff callback for
 * that kind. onCreateViewHolder and onBindViewHolder both switch on classId and never read
 * viewType, so every row of one instance shares one holder type, and bind casts back to the holder
 * that create built. Items passed to submitList must have the item type that the classId branch
 * expects, or the casts in bind throw ClassCastException. Only classId 2 filters and sorts in
 * submitList, and the two-argument submitList wraps leaderboards with a locked flag before it
 * delegates.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.semantics.`SemanticsSortKt$special$$inlined$thenBy$1`
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import coil.util._FileSystems
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.util.IntPair
import com.google.android.material.button.MaterialButton
import com.skydoves.balloon.`Balloon$$ExternalSyntheticLambda5`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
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
import com.cyrolix.bikeapp.databinding.FragmentHomeBinding
import com.cyrolix.bikeapp.databinding.ItemChallengeBinding
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.databinding.RowRideItemBinding
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.databinding.ViewFeedBinding
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.ui.games.`BadgeAdapter$1`
import com.cyrolix.bikeapp.ui.games.`GamesFragment$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.games.challenges.ChallengeSectionAdapter
import com.cyrolix.bikeapp.ui.games.challenges.`ChallengeSectionAdapter$submitData$$inlined$compareBy$1`
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionAdapter
import com.cyrolix.bikeapp.ui.games.competitions.`CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardsAdapter
import com.cyrolix.bikeapp.ui.games.ranking.`LeaderboardsAdapter$ViewHolder$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.history.`RideDetailFragment$$ExternalSyntheticLambda12`
import com.cyrolix.bikeapp.ui.history.competition.CompetitionTrackAdapter
import com.cyrolix.bikeapp.ui.history.competition.`CompetitionTrackAdapter$ViewHolder$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.main.home.MessageAdapter
import com.cyrolix.bikeapp.ui.places.`AllPlacesFragment$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.`PlannedRideFragment$$ExternalSyntheticLambda9`
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.SelectorPopupFragment
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.SelectorPopupItem
import com.cyrolix.bikeapp.ui.ride.warning.WarningExtractor
import com.cyrolix.bikeapp.ui.user.`HeroUtils$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.user.UserListAdapter
import com.cyrolix.bikeapp.ui.user.trips.ListSheetDialog
import com.cyrolix.bikeapp.ui.user.trips.`ListSheetDialog$Adapter$1`
import com.cyrolix.bikeapp.ui.user.vehicle.HorizontalBikeAdapter
import com.cyrolix.bikeapp.ui.user.vehicle.`VehicleEditFragment$$ExternalSyntheticLambda1`
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleSelectionAdapter
import com.cyrolix.bikeapp.ui.user.vehicle.`VehicleTypeSelectorFragment$$ExternalSyntheticLambda0`
import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda1`
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding

/**
 * The item type is Any, so the compiler does not check that items match the holder. Each classId
 * branch enforces that by casting, and classId, the collaborator and the diff callback are fixed
 * together by whichever constructor runs.
 */
class WarningAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    // Selects which kind of list this adapter instance renders.
    val classId: Int
    /**
     * Holds the constructor argument under one untyped field, whatever its role. Create and bind
     * cast it back to the concrete type for the current classId, so it must never be replaced with
     * an object of another kind.
     */
    val formatter: Any

    /**
     * Challenge list (classId 2). The GamesFragment lambda becomes the listener of each
     * ChallengeViewHolder, and submitList filters and sorts the items for this kind.
     */
    constructor(formatter: `GamesFragment$$ExternalSyntheticLambda0`) : super(`BadgeAdapter$1`(4)) {
        classId = 2
        this.formatter = formatter
    }

    /**
     * Competition list (classId 3). The listener goes to every CompetitionViewHolder, and the
     * items must be Competition.
     */
    constructor(formatter: CompetitionAdapter.CompetitionListener) : super(`BadgeAdapter$1`(5)) {
        classId = 3
        this.formatter = formatter
    }

    /**
     * Leaderboard list (classId 4). Items are LeaderboardWrapper values, normally built by the
     * two-argument submitList.
     */
    constructor(formatter: LeaderboardsAdapter.LeaderboardClickListener) : super(`BadgeAdapter$1`(6)) {
        classId = 4
        this.formatter = formatter
    }

    /**
     * Competition track list (classId 5). The RideDetailFragment lambda becomes the listener of
     * CompetitionTrackAdapter.ViewHolder, and the items must be CompetitionTrack.
     */
    constructor(formatter: `RideDetailFragment$$ExternalSyntheticLambda12`) : super(`BadgeAdapter$1`(10)) {
        classId = 5
        this.formatter = formatter
    }

    /**
     * Message list (classId 6). The items must be MessageRecord, and the click handler built in
     * bind receives this adapter itself.
     */
    constructor(formatter: `AllPlacesFragment$$ExternalSyntheticLambda0`) : super(`BadgeAdapter$1`(12)) {
        classId = 6
        this.formatter = formatter
    }

    /**
     * User avatar list (classId 1). The PlannedRideFragment lambda becomes the itemListener of
     * each UserAvatarAdapter.ViewHolder.
     */
    constructor(formatter: `PlannedRideFragment$$ExternalSyntheticLambda9`) : super(`BadgeAdapter$1`(2)) {
        classId = 1
        this.formatter = formatter
    }

    /**
     * Selector popup rows (classId 7). The fragment creates the inner Holder instances and also
     * receives the row clicks.
     */
    constructor(fragment: SelectorPopupFragment) : super(`BadgeAdapter$1`(17)) {
        classId = 7
        this.formatter = fragment
    }

    /**
     * Generic bottom-sheet rows (classId 9). This is the only kind whose diff callback is built
     * from the dialog itself, and the dialog's binder supplies the icon and title of each item in
     * bind.
     */
    constructor(dialog: ListSheetDialog) : super(`ListSheetDialog$Adapter$1`(dialog)) {
        classId = 9
        this.formatter = dialog
    }

    /**
     * Horizontal mode-of-transport picker (classId 10). The items are Pair(ModeOfTransport,
     * Boolean), where the Boolean marks the selected entry.
     */
    constructor(formatter: `VehicleEditFragment$$ExternalSyntheticLambda1`) : super(`BadgeAdapter$1`(22)) {
        classId = 10
        this.formatter = formatter
    }

    /**
     * Vehicle selector (classId 11), handled by the else branches. The items are Pair(Vehicle,
     * Boolean).
     */
    constructor(formatter: `VehicleTypeSelectorFragment$$ExternalSyntheticLambda0`) : super(`BadgeAdapter$1`(23)) {
        classId = 11
        this.formatter = formatter
    }

    /**
     * User list (classId 8). The items must be ReadableUser, and the stored lambda receives the
     * clicked user.
     */
    constructor(formatter: `CodecsKt$$ExternalSyntheticLambda1`) : super(`BadgeAdapter$1`(18)) {
        classId = 8
        this.formatter = formatter
    }

    constructor(formatter: DistanceFormatter) : super(`BadgeAdapter$1`(15)) {
        classId = 0
        this.formatter = formatter
    }

    /**
     * Reads the item with getItem(position) and casts both the holder and the item for the current
     * classId. Nothing is null-checked, so a mismatched item fails at the cast. Every view a
     * branch touches is set again on each bind, because RecyclerView reuses holders across
     * positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val formatter = this.formatter
        when (classId) {
            // Each warning row shows the record's drawable, its title resource and its distance.
            0 -> {
                val viewHolder = holder as `WarningAdapter$ViewHolder`
                val distanceFormatter = formatter as DistanceFormatter
                val record = getItem(position) as WarningExtractor.WarningRecord
                // The binding's properties are read here by their generic names. The casts fix the
                // view types that this row layout must provide.
                val binding = viewHolder.binding
                (binding.actionFab as ImageView).setImageResource(record.drawableId)
                (binding.actionFabAnimation as TextView).setText(record.title)
                (binding.bottomNavigation as TextView)
                    .setText(distanceFormatter.distance(record.distanceM, DistanceRounding.PRETTY).toSimpleString())
            }
            // Avatar row: loads the picture for the uid into the image view and shows the
            // highlight view only for highlighted avatars.
            1 -> {
                val viewHolder = holder as UserAvatarAdapter.ViewHolder
                val avatar = getItem(position) as UserAvatarAdapter.UserAvatar
                val binding = viewHolder.binding
                _FileSystems.loadAvatar(binding.ivDelete as ImageView, avatar.uid)
                binding.ivImage.visibility = if (avatar.isHighlighted) View.VISIBLE else View.GONE
                // The click listener is attached only when the holder was created with a listener.
                // It passes the holder and the avatar to the handler.
                if (viewHolder.itemListener != null) {
                    (binding.ivDelete as ImageView)
                        .setOnClickListener(`Balloon$$ExternalSyntheticLambda5`(6, viewHolder, avatar))
                }
            }
            // Challenge rows keep all their view logic in the holder's own bind method.
            2 -> {
                val viewHolder = holder as ChallengeSectionAdapter.ChallengeViewHolder
                viewHolder.bind(getItem(position) as Challenge)
            }
            // Competition row: logo, title, date range, info text and a join or leave control that
            // depends on the joined flag.
            3 -> {
                val viewHolder = holder as CompetitionAdapter.CompetitionViewHolder
                val competition = getItem(position) as Competition
                val binding = viewHolder.binding
                // The local names give each binding view the role it plays in this row. The
                // binding's property names do not describe these views.
                val logo = binding.challengeLogo as AppCompatImageView
                val leaveButton: View = binding.challengeTitle as TextView
                val joinButton: View = binding.viewBackground as MaterialButton
                // Coil's enqueue returns at once, and the logo is set when the request for logoURL
                // finishes.
                val loader = SingletonImageLoader.get(logo.context)
                val builder = ImageRequest.Builder(logo.context).data(competition.logoURL)
                builder.target(logo)
                loader.enqueue(builder.build())
                (binding.disciplineLogo as TextView).setText(competition.title)
                val competitionStart = competition.competitionStart
                val competitionEnd = competition.competitionEnd
                // The range is shown only when both dates exist, for example start and end produce
                // "<start> - <end>", each formatted by toShortDateString. Otherwise the text is
                // cleared so that a reused row does not keep the range of another competition.
                if (competitionStart != null && competitionEnd != null) {
                    val dateRange = competitionStart.toShortDateString() + " - " + competitionEnd.toShortDateString()
                    (binding.challengeYourValue as TextView).text = dateRange
                } else {
                    (binding.challengeYourValue as TextView).text = null
                }
                (binding.challengeProgressBar as TextView)
                    .setOnClickListener(`CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0`(competition, viewHolder, 0))
                (binding.challengeDays as TextView).setText(competition.info)
                // The joined flag drives three views: the extra view made visible just below, the
                // join control and the leave control.
                val joined = competition.joined
                (binding.challengeMaxValue as TextView).visibility = if (joined) View.VISIBLE else View.GONE
                (binding.groupTeam as ContentLoadingProgressBar).visibility = View.GONE
                // When joined, the join button becomes INVISIBLE and still takes up layout space,
                // while the leave control is shown. When not joined, the leave control becomes
                // GONE instead. Only the control that is showing gets a fresh click listener.
                if (joined) {
                    joinButton.visibility = View.INVISIBLE
                    leaveButton.visibility = View.VISIBLE
                    leaveButton.setOnClickListener(`CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0`(viewHolder, competition))
                } else {
                    leaveButton.visibility = View.GONE
                    joinButton.visibility = View.VISIBLE
                    joinButton.setOnClickListener(`CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0`(competition, viewHolder, 2))
                }
            }
            // Leaderboard row: icon, name, the user's or team's value and unit, a position label
            // and a trophy tint. The row click is wired differently for individual and team
            // boards.
            4 -> {
                val viewHolder = holder as LeaderboardsAdapter.ViewHolder
                val wrapper = getItem(position) as LeaderboardsAdapter.LeaderboardWrapper
                val context = viewHolder.context
                val leaderboard = wrapper.leaderboard
                // locked comes from the wrapper. The two-argument submitList sets it for hero-only
                // individual boards when the viewer is not a hero.
                val locked = wrapper.locked
                val binding = viewHolder.binding
                val icon = binding.appbar as AppCompatImageView
                val rootView: View = binding.rootView as ConstraintLayout
                val teamGroup = binding.coordinator as Group
                val unitText = binding.swipeLayout as TextView
                val valueText = binding.spaceSnackbar as TextView
                val trophyIcon = binding.fragmentProfileToolbar as AppCompatImageView
                val positionText = binding.loading as TextView
                val loader = SingletonImageLoader.get(icon.context)
                val builder = ImageRequest.Builder(icon.context).data(leaderboard.iconUrl)
                builder.target(icon)
                loader.enqueue(builder.build())
                (binding.list as TextView).setText(leaderboard.name)
                // Individual boards fill the value, unit and position only when a user entry
                // exists, and they always hide the team group.
                if (leaderboard is IndividualLeaderboard) {
                    val user = leaderboard.user
                    if (user != null) {
                        valueText.text = user.value.toString()
                        unitText.setText(user.unit)
                        // Unlocked rows show the real position through position_template and tint
                        // the trophy with getTrophyColor(position). Locked rows show "?." with a
                        // grey badge icon instead, so the position stays hidden.
                        if (!locked) {
                            val userPosition = user.position
                            positionText.text = context.getString(R.string.position_template, userPosition)
                            positionText.setTextColor(ContextCompat.getColor(context, R.color.primaryText))
                            trophyIcon.setImageResource(R.drawable.leaderboard_ranking_icon_32)
                            trophyIcon.setColorFilter(
                                ContextCompat.getColor(context, LeaderboardsAdapter.ViewHolder.getTrophyColor(userPosition))
                            )
                        } else {
                            val color = ContextCompat.getColor(context, R.color.light_grey)
                            positionText.text = "?."
                            positionText.setTextColor(color)
                            trophyIcon.setImageResource(R.drawable.bralafen_plus_badge)
                            trophyIcon.setColorFilter(color)
                        }
                    }
                    teamGroup.visibility = View.GONE
                    // The click handler receives the locked flag, so the holder's code can treat
                    // clicks on locked boards differently.
                    rootView.setOnClickListener(
                        `LeaderboardsAdapter$ViewHolder$$ExternalSyntheticLambda0`(viewHolder, locked, leaderboard, 0)
                    )
                } else if (leaderboard is TeamLeaderboard) {
                    // Team boards always show the value, unit and trophy, and they make the team
                    // group visible.
                    val team = leaderboard.team
                    valueText.text = team.value.toString()
                    unitText.setText(team.unit)
                    val teamPosition = team.position
                    // A null team position gives an empty label. getTrophyColor is still called
                    // with that null position.
                    positionText.text = if (teamPosition != null) {
                        context.getString(R.string.position_template, teamPosition)
                    } else {
                        ""
                    }
                    positionText.setTextColor(ContextCompat.getColor(context, R.color.primaryText))
                    trophyIcon.setImageResource(R.drawable.leaderboard_ranking_icon_32)
                    trophyIcon.setColorFilter(
                        ContextCompat.getColor(context, LeaderboardsAdapter.ViewHolder.getTrophyColor(teamPosition))
                    )
                    teamGroup.visibility = View.VISIBLE
                    rootView.setOnClickListener(`Balloon$$ExternalSyntheticLambda5`(11, viewHolder, leaderboard))
                } else {
                    // Any Leaderboard subtype other than the two handled here makes bind throw.
                    throw NoWhenBranchMatchedException()
                }
            }
            // Competition track row: the competition logo, up to three upload buttons and an
            // "uploaded" label.
            5 -> {
                val viewHolder = holder as CompetitionTrackAdapter.ViewHolder
                val track = getItem(position) as CompetitionTrack
                val uploadTypes = track.uploadTypes
                val binding = viewHolder.binding
                val logo = binding.trackLabelIcon as AppCompatImageView
                val uploadedLabel = binding.timestamp as TextView
                val defaultButton: View = binding.statusIcons as MaterialButton
                val fromWorkButton: View = binding.twoLinePrimaryText as MaterialButton
                val loader = SingletonImageLoader.get(logo.context)
                val builder = ImageRequest.Builder(logo.context).data(track.state.logoURL)
                builder.target(logo)
                loader.enqueue(builder.build())
                val toWorkButton: View = binding.twoLineSecondaryText as MaterialButton
                val isUploaded = track.isUploaded
                // Each upload button appears only while the track is not yet uploaded and only if
                // its type is in track.uploadTypes. For example, uploadTypes {TO_WORK, FROM_WORK}
                // on a track that is not uploaded shows two buttons and hides the default one.
                // Once isUploaded is true, all three are hidden.
                toWorkButton.visibility =
                    if (!isUploaded && uploadTypes.contains(CompetitionUploadType.TO_WORK)) View.VISIBLE else View.GONE
                fromWorkButton.visibility =
                    if (!isUploaded && uploadTypes.contains(CompetitionUploadType.FROM_WORK)) View.VISIBLE else View.GONE
                defaultButton.visibility =
                    if (!isUploaded && uploadTypes.contains(CompetitionUploadType.DEFAULT)) View.VISIBLE else View.GONE
                // Listeners are attached to all three buttons whatever their visibility. Each
                // passes a different index, so the holder can tell which button was pressed.
                toWorkButton.setOnClickListener(`CompetitionTrackAdapter$ViewHolder$$ExternalSyntheticLambda0`(viewHolder, track, 0))
                fromWorkButton.setOnClickListener(`CompetitionTrackAdapter$ViewHolder$$ExternalSyntheticLambda0`(viewHolder, track, 1))
                defaultButton.setOnClickListener(`CompetitionTrackAdapter$ViewHolder$$ExternalSyntheticLambda0`(viewHolder, track, 2))
                // Label text is chosen by three cases: uploaded and testing gives the testing
                // text, uploaded alone gives the plain uploaded text, and otherwise it is
                // empty_string while the label is GONE.
                uploadedLabel.visibility = if (isUploaded) View.VISIBLE else View.GONE
                uploadedLabel.setText(
                    if (isUploaded && track.isTesting) {
                        R.string.competition_track_uploaded_testing
                    } else if (isUploaded) {
                        R.string.competition_track_uploaded
                    } else {
                        R.string.empty_string
                    }
                )
            }
            // Message row: the title is rendered from HTML with FROM_HTML_MODE_LEGACY, and a null
            // title clears the text.
            6 -> {
                val viewHolder = holder as MessageAdapter.ViewHolder
                val item = getItem(position) as MessageRecord
                val text = viewHolder.text
                val title = item.message.title
                text.text = if (title == null) null else Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
                // Status 0 sets the title bold, and any other status sets it normal. The style is
                // applied to the view's current typeface.
                if (item.status == 0) {
                    text.setTypeface(text.typeface, Typeface.BOLD)
                } else {
                    text.setTypeface(text.typeface, Typeface.NORMAL)
                }
                // The click handler gets this adapter and the message id rather than the whole
                // record.
                viewHolder.body.setOnClickListener(`Balloon$$ExternalSyntheticLambda5`(29, this, item.id))
            }
            // Selector row: title, description and icon all come from resource ids on the item.
            // The icon is tinted accent when the item is selected and primaryIcon otherwise.
            7 -> {
                val viewHolder = holder as SelectorPopupFragment.Holder
                val item = getItem(position) as SelectorPopupItem
                val binding = viewHolder.binding
                (binding.bottomNavigation as TextView).setText(item.titleRes)
                val description = binding.actionFab as TextView
                description.setText(item.descriptionRes)
                val icon = binding.actionFabAnimation as ImageView
                icon.setImageResource(item.iconRes)
                icon.setImageTintResource(if (item.selected) R.color.accent else R.color.primaryIcon)
                val rootView: View = binding.rootView as ConstraintLayout
                // The holder belongs to the fragment this adapter was created with.
                val fragment = formatter as SelectorPopupFragment
                rootView.setOnClickListener(`HeroUtils$$ExternalSyntheticLambda0`(5, fragment, item))
                // The description is hidden when its resolved text is empty. The check reads the
                // view after setText, so it tests the actual resource text.
                val text = description.text
                description.visibility = if (text.length != 0) View.VISIBLE else View.GONE
            }
            // User row: the avatar loaded by uid, the optional level, the hero ribbon and the
            // nickname. A row click passes the user to the stored lambda.
            8 -> {
                val viewHolder = holder as UserListAdapter.ViewHolder
                val user = getItem(position) as ReadableUser
                val listener = formatter as `CodecsKt$$ExternalSyntheticLambda1`
                val binding = viewHolder.binding
                _FileSystems.loadAvatar(binding.tripToStart as ImageView, user.uid)
                val levelText = binding.tripName as TextView
                // The level view exists only when the USER_LEVEL flag is on. The value is clamped
                // to 0..99, so 150 shows "99" and -3 shows "0".
                if (UcFeatureFlags.USER_LEVEL) {
                    levelText.visibility = View.VISIBLE
                    levelText.text = user.level.coerceIn(0, 99).toString()
                } else {
                    levelText.visibility = View.GONE
                }
                (binding.tripPhoto as ImageView).visibility = if (user.isHero) View.VISIBLE else View.GONE
                (binding.tripCharacteristic as TextView).setText(user.nickname)
                (binding.rootView as LinearLayout)
                    .setOnClickListener(`HeroUtils$$ExternalSyntheticLambda0`(9, listener, user))
            }
            // Generic sheet row: the item stays untyped and the dialog's binder decides how it is
            // shown.
            9 -> {
                val viewHolder = holder as ListSheetDialog.ItemViewHolder
                val item = getItem(position)
                val binding = viewHolder.binding
                val icon = binding.ivDelete as ImageView
                val dialog = formatter as ListSheetDialog
                // The binder holds two functions, one giving an icon resource id and one giving
                // the title. The casts check only that each is a one-argument function, so a
                // function expecting another item type fails when it is invoked.
                val binder = dialog.binder
                @Suppress("UNCHECKED_CAST")
                val iconOf = binder.liveData as (Any) -> Number
                @Suppress("UNCHECKED_CAST")
                val titleOf = binder.scope as (Any) -> CharSequence
                icon.setImageResource(iconOf(item).toInt())
                (binding.ivImage as TextView).text = titleOf(item)
                (binding.rootView as ConstraintLayout)
                    .setOnClickListener(`HeroUtils$$ExternalSyntheticLambda0`(11, dialog, item))
            }
            // Mode-of-transport row: the icon and name come from IntPair helpers, and the pair's
            // Boolean sets the row's selected state.
            10 -> {
                val viewHolder = holder as HorizontalBikeAdapter.HorizontalVehicleViewHolder
                val listener = formatter as `VehicleEditFragment$$ExternalSyntheticLambda1`
                val pair = getItem(position) as Pair<*, *>
                val modeOfTransport = pair.first as ModeOfTransport
                val selected = pair.second as Boolean
                val binding = viewHolder.binding
                (binding.ivImage as AppCompatImageView).setImageResource(IntPair.getModeOfTransportIcon(modeOfTransport))
                (binding.ivDelete as TextView).setText(IntPair.getModeOfTransportName(R.string.any_bike, modeOfTransport))
                val rootView: View = binding.rootView as ConstraintLayout
                // Because isSelected is assigned on every bind, a reused row never keeps the
                // selection of an earlier position.
                rootView.isSelected = selected
                rootView.setOnClickListener(`HeroUtils$$ExternalSyntheticLambda0`(14, listener, modeOfTransport))
            }
            else -> {
                // Vehicle row (classId 11): the vehicle's name, the icon and name of its type, and
                // its selected state.
                val viewHolder = holder as VehicleSelectionAdapter.VehicleViewHolder
                val listener = formatter as `VehicleTypeSelectorFragment$$ExternalSyntheticLambda0`
                val pair = getItem(position) as Pair<*, *>
                val vehicle = pair.first as Vehicle
                val selected = pair.second as Boolean
                val type = vehicle.type
                val binding = viewHolder.binding
                val nameText: View = binding.bottomNavigation as TextView
                val rootView: View = binding.rootView as ConstraintLayout
                // The name view is hidden when the vehicle has no name, and setText(null) then
                // clears any old text.
                nameText.visibility = if (vehicle.name != null) View.VISIBLE else View.GONE
                (binding.bottomNavigation as TextView).setText(vehicle.name)
                (binding.actionFab as AppCompatImageView).setImageResource(IntPair.getModeOfTransportIcon(type))
                (binding.actionFabAnimation as TextView).setText(IntPair.getModeOfTransportName(R.string.any_bike, type))
                rootView.isSelected = selected
                rootView.setOnClickListener(`HeroUtils$$ExternalSyntheticLambda0`(15, listener, vehicle))
            }
        }
    }

    /**
     * Inflates the row layout for the current classId with attachToRoot false, since RecyclerView
     * attaches the view itself. Most branches build their binding by hand from required child
     * views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val formatter = this.formatter
        when (classId) {
            // In each hand-built binding, missingId always holds the ID being looked up at that
            // moment. The exception therefore names the first absent view: for example, with icon
            // found and primary_text absent, the message names primary_text.
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_icon_right_label, parent, false)
                var missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.primary_text
                    val primaryText = ViewBindings.findChildViewById<TextView>(view, R.id.primary_text)
                    if (primaryText != null) {
                        missingId = R.id.right_label
                        val rightLabel = ViewBindings.findChildViewById<TextView>(view, R.id.right_label)
                        if (rightLabel != null) {
                            // Bind for classId 0 reads these views back through the binding's
                            // actionFab, actionFabAnimation and bottomNavigation properties as one
                            // ImageView and two TextViews.
                            val binding = FragmentHomeBinding(view as LinearLayout, icon, primaryText, rightLabel, 12)
                            return `WarningAdapter$ViewHolder`(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Avatar rows bind item_user_avatar, and the holder keeps the listener cast from the
            // stored collaborator.
            1 -> {
                val binding = ItemImageBinding.`bind$2`(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_user_avatar, parent, false)
                )
                val listener = formatter as `PlannedRideFragment$$ExternalSyntheticLambda9`
                return UserAvatarAdapter.ViewHolder(binding, listener)
            }
            // Challenge holders receive only the root view and the listener. They find their own
            // child views.
            2 -> {
                val rootView = ItemChallengeBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_challenge, parent, false)
                ).rootView
                val listener = formatter as `GamesFragment$$ExternalSyntheticLambda0`
                return ChallengeSectionAdapter.ChallengeViewHolder(rootView, listener)
            }
            // Competition rows inflate item_competition, and their holder receives the root view
            // and the listener.
            3 -> {
                val rootView = ItemChallengeBinding.`bind$1`(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_competition, parent, false)
                ).rootView
                val listener = formatter as CompetitionAdapter.CompetitionListener
                return CompetitionAdapter.CompetitionViewHolder(rootView, listener)
            }
            // Leaderboard rows need a ConstraintLayout root, and the holder gets the click
            // listener.
            4 -> {
                val rootView = ViewFeedBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.leaderboard_item, parent, false)
                ).rootView as ConstraintLayout
                val listener = formatter as LeaderboardsAdapter.LeaderboardClickListener
                return LeaderboardsAdapter.ViewHolder(rootView, listener)
            }
            // Track rows require five children, checked in order: logo, default, from-work and
            // to-work buttons, then the uploaded label.
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_competition_track, parent, false)
                var missingId = R.id.competition_logo
                val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.competition_logo)
                if (logo != null) {
                    missingId = R.id.default_competition_button
                    val defaultButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.default_competition_button)
                    if (defaultButton != null) {
                        missingId = R.id.from_work_button
                        val fromWorkButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.from_work_button)
                        if (fromWorkButton != null) {
                            missingId = R.id.to_work_button
                            val toWorkButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.to_work_button)
                            if (toWorkButton != null) {
                                missingId = R.id.track_uploaded_to_competition
                                val uploadedLabel =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.track_uploaded_to_competition)
                                if (uploadedLabel != null) {
                                    // Bind reads these back as trackLabelIcon, statusIcons,
                                    // twoLinePrimaryText, twoLineSecondaryText and timestamp.
                                    val binding = RowRideItemBinding(
                                        view as ConstraintLayout,
                                        logo,
                                        defaultButton,
                                        fromWorkButton,
                                        toWorkButton,
                                        uploadedLabel
                                    )
                                    val listener = formatter as `RideDetailFragment$$ExternalSyntheticLambda12`
                                    return CompetitionTrackAdapter.ViewHolder(binding, listener)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The message holder is given the raw view and finds its own text and body views.
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_message_row, parent, false)
                return MessageAdapter.ViewHolder(view)
            }
            // Holder is created through the fragment instance, so each holder is tied to the
            // fragment this adapter was built with.
            7 -> {
                val fragment = formatter as SelectorPopupFragment
                val context = parent.context
                // The inflater comes from the parent's context, so the rows use the same theme as
                // the list.
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.view_radio_row, parent, false)
                var missingId = R.id.description
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
                if (description != null) {
                    missingId = R.id.icon
                    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                    if (icon != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title != null) {
                            // Bind reads the description through actionFab, the icon through
                            // actionFabAnimation and the title through bottomNavigation.
                            val binding = FragmentHomeBinding(view as ConstraintLayout, description, icon, title, 14)
                            return fragment.Holder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // avatar_button must exist but is not stored. Only the avatar, hero ribbon, text and
            // level views go into the binding.
            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_1_avatar, parent, false)
                var missingId = R.id.avatar
                val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.avatar)
                if (avatar != null) {
                    missingId = R.id.avatar_button
                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.avatar_button) != null) {
                        missingId = R.id.hero_ribbon
                        val heroRibbon = ViewBindings.findChildViewById<ImageView>(view, R.id.hero_ribbon)
                        if (heroRibbon != null) {
                            missingId = R.id.text
                            val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                            if (text != null) {
                                missingId = R.id.user_level
                                val userLevel = ViewBindings.findChildViewById<TextView>(view, R.id.user_level)
                                if (userLevel != null) {
                                    // Bind reads these as tripToStart (avatar), tripPhoto (hero
                                    // ribbon), tripCharacteristic (nickname) and tripName (level).
                                    val binding = TripItemBinding(view as LinearLayout, avatar, heroRibbon, text, userLevel)
                                    return UserListAdapter.ViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            9 -> {
                // Bottom-sheet rows need exactly an icon and a title under a ConstraintLayout
                // root.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_sheet_dialog, parent, false)
                var missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        val layout = view as ConstraintLayout
                        // Bind for classId 9 reads the icon through ivDelete and the title through
                        // ivImage.
                        val binding = ItemImageBinding(layout as ViewGroup, icon as View, title as View, 9)
                        return ListSheetDialog.ItemViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            10 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_vehicle_selector_horizontal, parent, false)
                var missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.label
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
                    if (label != null) {
                        // Bind for classId 10 reads the icon through ivImage and the label through
                        // ivDelete.
                        val binding = ItemImageBinding(view as ConstraintLayout, icon, label, 11)
                        return HorizontalBikeAdapter.HorizontalVehicleViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Vehicle rows use the binding's own inflate with the parent, and no manual view
                // lookup is done.
                val binding = FragmentHomeBinding.inflate(LayoutInflater.from(parent.context), parent)
                return VehicleSelectionAdapter.VehicleViewHolder(binding)
            }
        }
    }

    /**
     * Only classId 2 changes the list before it goes to ListAdapter. Every other kind passes the
     * list through unchanged, including null, which ListAdapter treats as an empty list.
     */
    override fun submitList(list: List<Any>?) {
        when (classId) {
            2 -> {
                // Only active challenges are shown.
                val active = list!!.filter { (it as Challenge).isActive() }
                val comparator = `SemanticsSortKt$special$$inlined$thenBy$1`(
                    `ChallengeSectionAdapter$submitData$$inlined$compareBy$1`(3),
                    7
                )
                // sortedWith also returns a new list. ListAdapter then diffs it against the
                // current list with the callback given in the constructor.
                super.submitList(active.sortedWith(comparator))
            }
            else -> super.submitList(list)
        }
    }

    /**
     * Builds the leaderboard items for a classId 4 adapter. A board is locked only when the viewer
     * is not a hero, the board is individual and it is heroOnly. For example, with isHero false an
     * individual heroOnly board is locked while team boards never are, and with isHero true
     * nothing is locked. The wrapped list then goes through the single-argument submitList
     * unchanged.
     */
    fun submitList(list: List<Leaderboard>, isHero: Boolean) {
        submitList(
            list.map { leaderboard ->
                LeaderboardsAdapter.LeaderboardWrapper(
                    leaderboard,
                    !isHero && leaderboard is IndividualLeaderboard && leaderboard.heroOnly
                )
            }
        )
    }
}
