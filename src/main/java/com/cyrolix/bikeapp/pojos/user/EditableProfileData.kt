/*
 * Carries a user's editable profile fields as a Parcelable, with equals, hashCode and toString
 * written by hand over all twelve constructor fields. In the Parcel, enums travel as their name
 * strings and are rebuilt with valueOf. Each nullable non-string value is preceded by a 0/1
 * presence int, and strings are written directly. writeToParcel and CREATOR must keep exactly the
 * same field order, or every later read is shifted.
 */
package com.cyrolix.bikeapp.pojos.user

import android.os.Parcel
import android.os.Parcelable
import com.cyrolix.bikeapp.pojos.NotificationLevel
import java.util.EnumSet

/**
 * Most fields are var and can be changed in place; mostRidesType and reasonsToCycle are val,
 * though the EnumSet's contents can still be changed.
 */
class EditableProfileData(

     var nickname: String?,
     var motto: String?,
     var feedLevel: EventPrivacyLevel,
     var areaId: String?,
     var cyclingLevel: CyclingLevel,
     val mostRidesType: RidesType?,
    val reasonsToCycle: EnumSet<ReasonToCycle>,
     var notificationLevel: NotificationLevel,
     var gender: Gender,
     var birthYear: Int?,
     var weightKg: Int?,
     var heightCm: Int?
): Parcelable {

    /**
     * Uses == on every field, so two null values match, and reasonsToCycle matches by set contents
     * rather than by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditableProfileData) return false

        return nickname == other.nickname &&
        motto == other.motto &&
                feedLevel == other.feedLevel &&
                areaId == other.areaId &&
                cyclingLevel == other.cyclingLevel &&
                mostRidesType == other.mostRidesType &&
                reasonsToCycle == other.reasonsToCycle &&
                notificationLevel == other.notificationLevel &&
                gender == other.gender &&
                birthYear == other.birthYear &&
                weightKg == other.weightKg &&
                heightCm == other.heightCm
    }

    /**
     * Folds each field into result with the 31 multiplier, in the same order as equals, and null
     * fields add 0. For example, nickname "a" gives 97, and a null motto then gives 31*97 = 3007.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (motto?.hashCode() ?: 0)
        result = 31 * result + feedLevel.hashCode()
        result = 31 * result + (areaId?.hashCode() ?: 0)
        result = 31 * result + cyclingLevel.hashCode()
        result = 31 * result + (mostRidesType?.hashCode() ?: 0)
        result = 31 * result + reasonsToCycle.hashCode()
        result = 31 * result + notificationLevel.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + (birthYear?.hashCode() ?: 0)
        result = 31 * result + (weightKg?.hashCode() ?: 0)
        result = 31 * result + (heightCm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditableProfileData(nickname=$nickname, motto=$motto, feedLevel=$feedLevel, areaId=$areaId, cyclingLevel=$cyclingLevel, mostRidesType=$mostRidesType, reasonsToCycle=$reasonsToCycle, notificationLevel=$notificationLevel, gender=$gender, birthYear=$birthYear, weightKg=$weightKg, heightCm=$heightCm)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.nickname)
        dest.writeString(this.motto)
        // Because enums are sent by name, the reader's valueOf throws IllegalArgumentException if
        // the constant no longer exists on the reading side.
        dest.writeString(this.feedLevel.name)
        dest.writeString(this.areaId)
        dest.writeString(this.cyclingLevel.name)
        // The flag tells the reader whether a name string follows; a null value writes only the 0.
        if (this.mostRidesType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.mostRidesType.name)
        }
        // The whole set goes through Java serialization, which keeps the enum type, so an empty
        // set also comes back as an EnumSet.
        dest.writeSerializable(this.reasonsToCycle)
        dest.writeString(this.notificationLevel.name)
        dest.writeString(this.gender.name)
        // birthYear 1990 writes 1 and then 1990, and null writes only 0; the !! is needed because
        // Kotlin does not smart-cast var properties.
        if (this.birthYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.birthYear!!)
        }
        // weightKg uses the same presence flag, and CREATOR reads it as the second of the three
        // trailing flagged ints.
        if (this.weightKg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.weightKg!!)
        }
        // heightCm is the last value written, so the reader's final two reads come from here.
        if (this.heightCm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.heightCm!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditableProfileData> = object : Parcelable.Creator<EditableProfileData> {
            // Reads in writeToParcel's order; the single RidesType and the three trailing ints are
            // flagged, and the reasons travel as a Java-serialized EnumSet.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel) = EditableProfileData(
                source.readString(),
                source.readString(),
                EventPrivacyLevel.valueOf(source.readString()!!),
                source.readString(),
                CyclingLevel.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else RidesType.valueOf(source.readString()!!),
                source.readSerializable() as EnumSet<ReasonToCycle>,
                NotificationLevel.valueOf(source.readString()!!),
                Gender.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<EditableProfileData>(size)
        }
    }
}
