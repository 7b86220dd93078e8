package com.cyrolix.bikeapp.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.pojos.NotificationLevel
import com.cyrolix.bikeapp.pojos.user.CyclingLevel
import com.cyrolix.bikeapp.pojos.user.EditableProfileData
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel
import com.cyrolix.bikeapp.pojos.user.Gender
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle
import com.cyrolix.bikeapp.pojos.user.RidesType
import java.util.EnumSet
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Instant

/**
 * The signed-in user's profile as last received from the backend or edited on the device, kept
 * in the app's shared preferences. Missing from the first commit; written from its callers (the
 * keys other files read directly, e.g. USER_REGION, USER_LEVEL, the referral and the consent
 * time, are the ones they name).
 */
class UserPreferences(@JvmField val preferences: SharedPreferences, private val context: Context) {

    /** The period the leaderboards are filtered by; kept under its enum name. */
    @Suppress("UNCHECKED_CAST")
    val leaderboardPeriod: MutableLiveData<LeaderboardPeriod> =
        `SharedPreferenceLiveData$EnumPreferenceLiveData`(preferences, KEY_PERIOD, DEFAULT_PERIOD)
            as MutableLiveData<LeaderboardPeriod>

    /** Whose results the leaderboards show; kept under its enum name. */
    @Suppress("UNCHECKED_CAST")
    val leaderboardPeople: MutableLiveData<LeaderboardPeople> =
        `SharedPreferenceLiveData$EnumPreferenceLiveData`(preferences, KEY_PEOPLE, DEFAULT_PEOPLE)
            as MutableLiveData<LeaderboardPeople>

    val nickname: String? get() = preferences.getString(KEY_NICKNAME, null)

    val areaId: String? get() = preferences.getString(KEY_REGION, null)

    /** The uid of the user whose invitation link opened the app, if any. */
    val userInvitedBy: String? get() = preferences.getString(KEY_REFERRAL, null)

    /** When the account was created; [DEFAULT_SIGNUP] while not known. */
    val signupDate: Instant
        get() = Instant.fromEpochMilliseconds(preferences.getLong(KEY_SIGNUP, DEFAULT_SIGNUP.toEpochMilliseconds()))

    /** The user's level as the backend reports it; the level gates the hero functions. */
    val heroFunctionsLevel: Int get() = preferences.getInt(KEY_LEVEL, 0)

    var defaultBikeType: ModeOfTransport
        get() = preferences.getString(KEY_BIKE_TYPE, null)
            ?.let { name -> ModeOfTransport.entries.firstOrNull { it.name == name } }
            ?: ModeOfTransport.UNKNOWN
        set(value) = preferences.edit().putString(KEY_BIKE_TYPE, value.name).apply()

    /** Hero (premium) status as granted by the backend: a premium end that is still ahead. */
    fun hasHeroStatus(): Boolean = preferences.getLong(KEY_PREMIUM_UNTIL, 0L) > System.currentTimeMillis()

    fun hasGdprPrivacyPolicyAgreed(): Boolean = preferences.getString(KEY_GDPR, null) != null

    /** Stores the time of consent, as the sign-in flow does. */
    fun setGdprPrivacyPolicyAgreed() {
        preferences.edit().putString(KEY_GDPR, CONSENT_FORMAT.format(ZonedDateTime.now())).apply()
    }

    fun setGdprPrivacyPolicyAgreement() = setGdprPrivacyPolicyAgreed()

    /** Notes when Plus was last activated or refreshed for this user. */
    fun setRecentPlusActivation() {
        preferences.edit().putLong(KEY_PLUS_ACTIVATION, System.currentTimeMillis()).apply()
    }

    /**
     * Keeps the profile the backend returned (or the user just edited) so the profile screens,
     * the level and Plus gates and the next profile upload read it without the network.
     */
    fun saveUserInfo(userInfo: UserInfo) {
        preferences.edit()
            .putString(KEY_NICKNAME, userInfo.nickname)
            .putString(KEY_REGION, userInfo.regionId)
            .putInt(KEY_LEVEL, userInfo.level)
            .putLong(KEY_PREMIUM_UNTIL, userInfo.premiumUntil?.let { Instant.parse(it).toEpochMilliseconds() } ?: 0L)
            .putLong(KEY_SIGNUP, userInfo.signedUpOn?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: DEFAULT_SIGNUP.toEpochMilliseconds())
            .putString(KEY_GENDER, userInfo.gender.name)
            .putString(KEY_CYCLING_LEVEL, userInfo.cyclingLevel.name)
            .putString(KEY_RIDES_TYPE, userInfo.mostRidesType?.name)
            .putString(KEY_FEED_LEVEL, userInfo.feedLevel.name)
            .putString(KEY_MOTTO, userInfo.motto)
            .putStringSet(KEY_REASONS, userInfo.reasonsToCycle.map { (it as Enum<*>).name }.toSet())
            .putInt(KEY_BIRTH_YEAR, userInfo.yearOfBirth ?: 0)
            .putInt(KEY_HEIGHT, userInfo.height ?: 0)
            .putInt(KEY_WEIGHT, userInfo.weight ?: 0)
            .apply()
    }

    /** Keeps what the profile editor saved; the next profile upload (UploadProfileWorker) sends it. */
    fun saveUserInfo(data: EditableProfileData) {
        preferences.edit()
            .putString(KEY_NICKNAME, data.nickname)
            .putString(KEY_REGION, data.areaId)
            .putString(KEY_MOTTO, data.motto)
            .putString(KEY_GENDER, data.gender.name)
            .putString(KEY_CYCLING_LEVEL, data.cyclingLevel.name)
            .putString(KEY_FEED_LEVEL, data.feedLevel.name)
            .putStringSet(KEY_REASONS, data.reasonsToCycle.map { it.name }.toSet())
            .putInt(KEY_BIRTH_YEAR, data.birthYear ?: 0)
            .putInt(KEY_HEIGHT, data.heightCm ?: 0)
            .putInt(KEY_WEIGHT, data.weightKg ?: 0)
            .apply()
    }

    /** The kept profile as the profile editor takes it (the notification level is not kept here: ALL). */
    fun editableProfileData(): EditableProfileData = EditableProfileData(
        nickname, preferences.getString(KEY_MOTTO, null),
        EventPrivacyLevel.valueOf(preferences.getString(KEY_FEED_LEVEL, null) ?: EventPrivacyLevel.DISCREET.name), areaId,
        CyclingLevel.valueOf(preferences.getString(KEY_CYCLING_LEVEL, null) ?: CyclingLevel.UNKNOWN.name),
        preferences.getString(KEY_RIDES_TYPE, null)?.let { RidesType.valueOf(it) },
        EnumSet.noneOf(ReasonToCycle::class.java).apply {
            preferences.getStringSet(KEY_REASONS, null)?.forEach { add(ReasonToCycle.valueOf(it)) }
        },
        NotificationLevel.ALL, Gender.valueOf(preferences.getString(KEY_GENDER, null) ?: Gender.UNKNOWN.name),
        preferences.getInt(KEY_BIRTH_YEAR, 0).takeIf { it > 0 }, preferences.getInt(KEY_WEIGHT, 0).takeIf { it > 0 },
        preferences.getInt(KEY_HEIGHT, 0).takeIf { it > 0 },
    )

    /** Copies the profile kept on the device into [userInfo], the body of the next profile upload. */
    fun loadUserInfoInto(userInfo: UserInfo) {
        preferences.getString(KEY_NICKNAME, null)?.let { userInfo.nickname = it }
        preferences.getString(KEY_REGION, null)?.let { userInfo.regionId = it }
        preferences.getString(KEY_MOTTO, null)?.let { userInfo.motto = it }
        preferences.getString(KEY_GENDER, null)?.let { userInfo.gender = Gender.valueOf(it) }
        preferences.getString(KEY_CYCLING_LEVEL, null)?.let { userInfo.cyclingLevel = CyclingLevel.valueOf(it) }
        preferences.getString(KEY_RIDES_TYPE, null)?.let { userInfo.mostRidesType = RidesType.valueOf(it) }
        preferences.getString(KEY_FEED_LEVEL, null)?.let { userInfo.feedLevel = EventPrivacyLevel.valueOf(it) }
        preferences.getStringSet(KEY_REASONS, null)?.let { names ->
            userInfo.reasonsToCycle = EnumSet.noneOf(ReasonToCycle::class.java).apply { names.forEach { add(ReasonToCycle.valueOf(it)) } }
        }
        preferences.getInt(KEY_BIRTH_YEAR, 0).takeIf { it > 0 }?.let { userInfo.yearOfBirth = it }
        preferences.getInt(KEY_HEIGHT, 0).takeIf { it > 0 }?.let { userInfo.height = it }
        preferences.getInt(KEY_WEIGHT, 0).takeIf { it > 0 }?.let { userInfo.weight = it }
    }

    companion object {
        private const val KEY_GENDER = "com.cyrolix.bikeapp.preferences.UserPreferences.GENDER"
        private const val KEY_CYCLING_LEVEL = "com.cyrolix.bikeapp.preferences.UserPreferences.CYCLING_LEVEL"
        private const val KEY_RIDES_TYPE = "com.cyrolix.bikeapp.preferences.UserPreferences.MOST_RIDES_TYPE"
        private const val KEY_FEED_LEVEL = "com.cyrolix.bikeapp.preferences.UserPreferences.FEED_LEVEL"
        private const val KEY_MOTTO = "com.cyrolix.bikeapp.preferences.UserPreferences.MOTTO"
        private const val KEY_REASONS = "com.cyrolix.bikeapp.preferences.UserPreferences.REASONS_TO_CYCLE"
        private const val KEY_BIRTH_YEAR = "com.cyrolix.bikeapp.preferences.UserPreferences.YEAR_OF_BIRTH"
        private const val KEY_HEIGHT = "com.cyrolix.bikeapp.preferences.UserPreferences.HEIGHT"
        private const val KEY_WEIGHT = "com.cyrolix.bikeapp.preferences.UserPreferences.WEIGHT"
        /** The pattern of LocalDateTimeUtils.CYCLE_NOW_FORMATTER, which the sign-in flow writes the consent with. */
        private val CONSENT_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        @JvmField val DEFAULT_SIGNUP: Instant = Instant.fromEpochMilliseconds(0)
        @JvmField val DEFAULT_PEOPLE: LeaderboardPeople = LeaderboardPeople.EVERYONE
        @JvmField val DEFAULT_PERIOD: LeaderboardPeriod = LeaderboardPeriod.WEEK

        const val USER_HAS_AVATAR = "com.cyrolix.bikeapp.preferences.UserPreferences.USER_HAS_AVATAR"
        const val NUMBER_OF_FRIENDS = "com.cyrolix.bikeapp.preferences.UserPreferences.NUMBER_OF_FRIENDS"
        private const val KEY_REFERRAL = "com.cyrolix.bikeapp.KFTLKQOW"
        private const val KEY_GDPR = "com.cyrolix.bikeapp.35B2KQYL"
        private const val KEY_REGION = "com.cyrolix.bikeapp.USER_REGION"
        private const val KEY_LEVEL = "com.cyrolix.bikeapp.USER_LEVEL"
        private const val KEY_NICKNAME = "com.cyrolix.bikeapp.preferences.UserPreferences.NICKNAME"
        private const val KEY_SIGNUP = "com.cyrolix.bikeapp.preferences.UserPreferences.SIGNUP"
        private const val KEY_PREMIUM_UNTIL = "com.cyrolix.bikeapp.preferences.UserPreferences.PREMIUM_UNTIL"
        private const val KEY_BIKE_TYPE = "com.cyrolix.bikeapp.preferences.UserPreferences.DEFAULT_BIKE_TYPE"
        private const val KEY_PLUS_ACTIVATION = "com.cyrolix.bikeapp.preferences.UserPreferences.RECENT_PLUS_ACTIVATION"
        private const val KEY_PERIOD = "com.cyrolix.bikeapp.preferences.UserPreferences.LEADERBOARD_PERIOD"
        private const val KEY_PEOPLE = "com.cyrolix.bikeapp.preferences.UserPreferences.LEADERBOARD_PEOPLE"
    }
}
