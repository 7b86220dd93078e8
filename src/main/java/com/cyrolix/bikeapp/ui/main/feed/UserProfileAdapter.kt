/*
 * Shows a single public-profile header in a RecyclerView, built from whatever PublicProfile is
 * assigned to publicProfile. The item count is 1 only while that property is non-null, and every
 * bind fills the header's views in bindUser from the profile, the constructor flags and the
 * injected formatter and area DAO. The region name is looked up in a coroutine on the lifecycle
 * owner's scope and written into the holder when it finishes, after the rest of the header has
 * been filled. The property has no custom setter, so the caller must tell the RecyclerView when
 * the profile changes.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.user.PublicProfile
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport.Companion.toModeOfTransport
import com.cyrolix.bikeapp.core.utils.isNotNullOrBlank
import com.cyrolix.bikeapp.core.utils.parseIsoToInstant
import com.cyrolix.bikeapp.data.local.AreaDao_Impl
import com.cyrolix.bikeapp.databinding.ViewPublicProfileBinding
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.games.badges.BadgeOverviewAdapter
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import java.util.Locale
import java.util.regex.Pattern
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding

class UserProfileAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val distanceFormatter: DistanceFormatter,
    private val areaDao: AreaDao_Impl,
    private val hasAvatar: Boolean,
    private val isCurrentUser: Boolean,
    onHeaderClick: () -> Unit,
    private val onBadgeClick: (Any) -> Unit,
    onShareClick: (Any) -> Unit,
    private val onPlusClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means there is nothing to show, which makes the adapter report zero items.
     */
    var publicProfile: PublicProfile? = null

    /**
     * There is at most one row: none without a profile, the header with one.
     */
    override fun getItemCount(): Int = when (publicProfile) {
        null -> 0
        else -> 1
    }

    /**
     * Every view type gets the same header layout and holder, since the adapter has only one kind
     * of row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ViewPublicProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HeaderViewHolder
        // Binding only happens while the count is 1, so a profile is normally set here; clearing
        // it before the RecyclerView re-reads the count throws instead.
        val publicProfile = publicProfile ?: throw Exception("Public profile is not set")
        bindUser(
            publicProfile,
            areaDao,
            holder.itemView.context,
            holder.binding,
            holder
        )
    }

    /**
     * Each branch below sets views, listeners and visibility both ways, so a reused holder keeps
     * nothing from an earlier profile.
     */
    @OptIn(ExperimentalTime::class)
    private fun bindUser(
        publicProfile: PublicProfile,
        areaDao: AreaDao_Impl,
        context: Context,
        binding: ViewPublicProfileBinding,
        holder: HeaderViewHolder
    ) {
        // The avatar include binds through the merged ViewRadioRowBinding: title is the avatar,
        // icon the bike type and description the level badge.
        val avatarLayout = binding.avatarLayout as ViewRadioRowBinding
        val userLevel = avatarLayout.description as TextView
        (avatarLayout.title as ImageView).loadAvatar(publicProfile.userInfo.uid)
        (avatarLayout.icon as ImageView).setImageResource(
            when (publicProfile.userInfo.defaultBikeType.toModeOfTransport()) {
                ModeOfTransport.ROAD_BIKE -> R.drawable.road_bike_32
                ModeOfTransport.CITY_BIKE -> R.drawable.city_bike_32
                ModeOfTransport.MOUNTAIN_BIKE -> R.drawable.mountain_bike_32
                ModeOfTransport.HYBRID_BIKE -> R.drawable.hybrid_bike_32
                ModeOfTransport.FOLDING_BIKE -> R.drawable.folding_bike_32
                ModeOfTransport.CARGO_BIKE -> R.drawable.cargo_bike_32
                ModeOfTransport.FIXIE_BIKE -> R.drawable.fixie_bike_32
                ModeOfTransport.OTHER -> R.drawable.other_bike_32
                ModeOfTransport.GRAVEL_BIKE -> R.drawable.gravel_bike_32
                ModeOfTransport.RECUMBENT_BIKE -> R.drawable.recumbent_bike_32
                ModeOfTransport.ELECTRIC_CITY_BIKE -> R.drawable.e_city_bike_32
                ModeOfTransport.ELECTRIC_ROAD_BIKE -> R.drawable.e_road_bike_32
                ModeOfTransport.ELECTRIC_BIKE -> R.drawable.e_mountain_bike_32
                ModeOfTransport.ELECTRIC_FOLDING_BIKE -> R.drawable.e_folding_bike_32
                ModeOfTransport.ELECTRIC_CARGO_BIKE -> R.drawable.e_cargo_bike_32
                ModeOfTransport.ELECTRIC_FIXIE_BIKE -> R.drawable.e_fixie_bike_32
                ModeOfTransport.ELECTRIC_HYBRID_BIKE -> R.drawable.e_hybrid_bike_32
                ModeOfTransport.ELECTRIC_GRAVEL_BIKE -> R.drawable.e_gravel_bike_32
                ModeOfTransport.ELECTRIC_RECUMBENT_BIKE -> R.drawable.e_recumbent_bike_32
                ModeOfTransport.SCOOTER -> R.drawable.scooter_32
                ModeOfTransport.BIG_WHEEL_SCOOTER -> R.drawable.big_wheel_scooter_32
                ModeOfTransport.ELECTRIC_SCOOTER -> R.drawable.e_scooter_32
                ModeOfTransport.UNKNOWN -> R.drawable.unknown_bike_32
                ModeOfTransport.WALK -> R.drawable.walk_32
                ModeOfTransport.RUN -> R.drawable.run_32
            }
        )

        val now = Clock.System.now()
        val premiumUntil = publicProfile.userInfo.premiumUntil
        // Premium counts only when premiumUntil is strictly after now, so an expiry equal to the
        // current instant, or a null value, hides the ribbon.
        if (premiumUntil != null && parseIsoToInstant(premiumUntil).compareTo(now) > 0) {
            binding.heroRibbon.isVisible = true
            binding.heroRibbon.setOnClickListener { onPlusClick() }
            // While premium is active, tapping the avatar row does the same as tapping the ribbon.
            avatarLayout.rootView.setOnClickListener { onPlusClick() }
        } else {
            binding.heroRibbon.isVisible = false
            // Clearing the listener stops a reused avatar row from still opening the premium
            // action.
            avatarLayout.rootView.setOnClickListener(null)
        }

        if (UcFlavorConfig.USER_LEVEL) {
            userLevel.isVisible = true
            // The level is clamped to two digits, so 150 shows "99" and -3 shows "0".
            userLevel.text = publicProfile.userInfo.level.coerceIn(0, 99).toString()
            userLevel.setOnClickListener {
                Toast.makeText(context, R.string.user_level_info, Toast.LENGTH_LONG).show()
            }
        } else {
            userLevel.isVisible = false
        }

        binding.nickname.text =
            if (isCurrentUser) {
                // For the current user the nickname gets the localized "you" string appended in
                // parentheses, using the device locale.
                String.format(
                    Locale.getDefault(),
                    "%s (%s)",
                    publicProfile.userInfo.nickname,
                    context.getString(R.string.you)
                )
            } else {
                publicProfile.userInfo.nickname
            }

        // A null motto, or a motto that is blank after trimming, hides the motto view.
        publicProfile.userInfo.motto?.trim()?.let { motto ->
            binding.motto.text = motto
            binding.motto.isVisible = motto.isNotEmpty()
        } ?: run {
            binding.motto.text = ""
            binding.motto.isVisible = false
        }

        // Region name is resolved asynchronously from the local area database
        lifecycleOwner.lifecycleScope.launch {
            // A null regionId skips the lookup and gives a null name, which hides the region box;
            // otherwise the name comes from regionNameForId.
            val regionName = publicProfile.userInfo.regionId?.let { areaDao.regionNameForId(it) }
            // This write happens when the lookup returns, so it lands on whatever the holder is
            // showing at that moment.
            holder.binding.regionBox.isVisible = regionName != null
            (holder.binding.regionName as TextView).text = regionName
        }

        // The meter count goes through PRETTY rounding, and the value and unit are shown in
        // separate views.
        val distance = distanceFormatter.distance(
            publicProfile.stats.distanceInMeters.toDouble(),
            DistanceRounding.PRETTY
        )
        binding.distanceValue.text = distance.value
        binding.distanceUnit.text = distance.unit

        (binding.ridesValue as TextView).text = publicProfile.stats.numOfRides.toString()
        (binding.ridesUnit as TextView).text = context.resources.getQuantityString(
            R.plurals.rides,
            publicProfile.stats.numOfRides
        )

        // The followers box is hidden on every bind, whichever user is shown.
        binding.followersBox.isVisible = false

        if (isCurrentUser) {
            val nickname = publicProfile.userInfo.nickname
            val regionId = publicProfile.userInfo.regionId
            // The edit button is only offered while the profile is incomplete
            val hideEditButton = hasAvatar &&
                    nickname.isNotNullOrBlank() &&
                    !Pattern.compile("^Cycler \\d+$").matcher(nickname).matches() &&
                    nickname.trim() != "Cycler" &&
                    regionId.isNotNullOrBlank() &&
                    regionId != "unknown"

            // The edit button is hidden only when every check passes: an avatar exists, the
            // nickname is not blank, not "Cycler", and not "Cycler" plus digits (for example
            // "Cycler 42" still shows the button), and the region is set and not "unknown".
            if (hideEditButton) {
                binding.editProfileButton.isVisible = false
                // The spacer is visible exactly when the edit button is hidden, and the reverse in
                // the other branch.
                binding.editProfileButtonSpace.isVisible = true
            } else {
                binding.editProfileButton.setOnClickListener {
                    // Opens the profile with editing started.
                    it.context.startActivity(MainActivity.buildProfileIntent(it.context, true))
                }
                binding.editProfileButton.isVisible = true
                binding.editProfileButtonSpace.isVisible = false
            }
        } else {
            binding.editProfileButton.isVisible = false
            binding.editProfileButtonSpace.isVisible = true
        }

        // A new badge adapter is created on each bind, and it passes badge clicks to onBadgeClick.
        val badgeAdapter = BadgeOverviewAdapter { onBadgeClick(it) }
        (binding.badgesRecycler as RecyclerView).adapter = badgeAdapter
        badgeAdapter.submitList(publicProfile.userBadges)
        // The badge section is shown only when the profile has at least one badge.
        binding.badgesContent.isVisible = !publicProfile.userBadges.isEmpty()

        (binding.feedErrorLayout as android.view.View).isVisible = false
        binding.headerActivity.isVisible = false
        binding.headerActivity.isVisible = true

        // Blocking takes priority over the privacy check. The "privacy none" notice appears only
        // for other users, never for one's own profile. If neither case matches, the error layout
        // stays hidden from the reset above.
        when {
            publicProfile.isBlocked -> {
                (binding.feedErrorIcon as ImageView).setImageResource(R.drawable.privacy_level_none_24)
                binding.feedErrorText.setText(R.string.blocked_user_info)
                (binding.feedErrorLayout as android.view.View).isVisible = true
            }

            publicProfile.userInfo.feedLevel == EventPrivacyLevel.NONE && !isCurrentUser -> {
                (binding.feedErrorIcon as ImageView).setImageResource(R.drawable.privacy_level_none_24)
                binding.feedErrorText.setText(R.string.privacy_none_info)
                (binding.feedErrorLayout as android.view.View).isVisible = true
            }
        }
    }
}
