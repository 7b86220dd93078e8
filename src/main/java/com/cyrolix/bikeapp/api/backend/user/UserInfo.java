/*
 * Holds a user's profile and carries it between Android components through a Parcel. Most choice
 * fields are kept as raw strings: getters turn them into enum constants through parse, which falls
 * back to a fixed default, and the enum setters write the chosen constant back as a string. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, so the two
 * change together. The uid, permission, premium and sign-up strings and level are final and have
 * no setters.
 */
package com.cyrolix.bikeapp.api.backend.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire;
import com.cyrolix.bikeapp.pojos.user.CyclingLevel;
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel;
import com.cyrolix.bikeapp.pojos.user.Gender;
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle;
import com.cyrolix.bikeapp.pojos.user.RidesType;
import com.cyrolix.bikeapp.pojos.user.UserPermissions;

import java.util.EnumSet;

public class UserInfo implements Parcelable {
   private final String uid;
   private final String premiumUntil;
   private final String signedUpOn;
   private final String permission;
   private String nickname;
   private String gender;
   /**
    * The JSON key is cityCyclingFrequency, while the field, getter and setter all use the name
    * cyclingLevel.
    */
   @SerializedName("cityCyclingFrequency")
   private String cyclingLevel;
   private String mostRidesType;
   private String regionId;
   private String locale;
   private String motto;
   private String defaultBikeType;
   private String feedLevel;
   /**
    * The JSON key is cyclingReasons; the field may be null until getReasonsToCycle fills it in.
    */
   @SerializedName("cyclingReasons")
   private EnumSet<ReasonToCycle> reasonsToCycle;
   private final int level;
   private Integer yearOfBirth;
   private Integer heightInCM;
   private Integer weightInKG;
   /**
    * Android calls createFromParcel to rebuild an instance; newArray only allocates, so every slot
    * starts null.
    */
   public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
      @Override
      public UserInfo createFromParcel(Parcel in) {
         return new UserInfo(in);
      }

      @Override
      public UserInfo[] newArray(int size) {
         return new UserInfo[size];
      }
   };

   /**
    * The order here must match writeToParcel, not the field declarations: signedUpOn comes after
    * level, and the last three values are year of birth, weight, then height. Moving one read
    * shifts every later value.
    */
   public UserInfo(Parcel in) {
      this.uid = in.readString();
      this.permission = in.readString();
      this.premiumUntil = in.readString();
      this.nickname = in.readString();
      this.gender = in.readString();
      this.cyclingLevel = in.readString();
      this.mostRidesType = in.readString();
      this.regionId = in.readString();
      this.locale = in.readString();
      this.motto = in.readString();
      this.defaultBikeType = in.readString();
      this.feedLevel = in.readString();
      // The set travels as a Java serializable, so the cast back to EnumSet is unchecked.
      this.reasonsToCycle = (EnumSet<ReasonToCycle>)in.readSerializable();
      this.level = in.readInt();
      this.signedUpOn = in.readString();
      // readValue is used instead of readInt so an absent value comes back as null rather than 0.
      this.yearOfBirth = (Integer)in.readValue(Integer.class.getClassLoader());
      this.weightInKG = (Integer)in.readValue(Integer.class.getClassLoader());
      this.heightInCM = (Integer)in.readValue(Integer.class.getClassLoader());
   }

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.uid);
      dest.writeString(this.permission);
      dest.writeString(this.premiumUntil);
      dest.writeString(this.nickname);
      dest.writeString(this.gender);
      dest.writeString(this.cyclingLevel);
      dest.writeString(this.mostRidesType);
      dest.writeString(this.regionId);
      dest.writeString(this.locale);
      dest.writeString(this.motto);
      dest.writeString(this.defaultBikeType);
      dest.writeString(this.feedLevel);
      dest.writeSerializable(this.reasonsToCycle);
      dest.writeInt(this.level);
      dest.writeString(this.signedUpOn);
      // writeValue keeps null distinct from 0 for the three optional integers.
      dest.writeValue(this.yearOfBirth);
      dest.writeValue(this.weightInKG);
      dest.writeValue(this.heightInCM);
   }

   public final String toString() {
      return "UserInfo{uid='" + this.uid + "', permission='" + this.permission + "', premiumUntil='" + this.premiumUntil + "', signedUpOn='" + this.signedUpOn + "', nickname='" + this.nickname + "', gender='" + this.gender + "', cyclingLevel='" + this.cyclingLevel + "', mostRidesType='" + this.mostRidesType + "', regionId='" + this.regionId + "', locale='" + this.locale + "', motto='" + this.motto + "', defaultBikeType='" + this.defaultBikeType + "', feedLevel='" + this.feedLevel + "', reasonsToCycle=" + this.reasonsToCycle + ", level=" + this.level + ", yearOfBirth=" + this.yearOfBirth + ", heightInCM=" + this.heightInCM + ", weightInKG=" + this.weightInKG + "}";
   }

   // Falls back to the default when the name is missing or not a constant of the default's enum.
   public static Enum parse(String enumString, Enum defValue) {
      if (enumString != null) {
         try {
            // getDeclaringClass gives the enum type even when the default constant has its own
            // body, so the lookup uses the right class. For example, parse("bogus",
            // Gender.UNKNOWN) throws inside valueOf and returns Gender.UNKNOWN.
            return Enum.valueOf(defValue.getDeclaringClass(), enumString);
         } catch (IllegalArgumentException | NullPointerException e) {
            return defValue;
         }
      } else {
         return defValue;
      }
   }

   public final String getUid() {
      return this.uid;
   }

   public final UserPermissions getPermissions() {
      return (UserPermissions)parse(this.permission, UserPermissions.ANONYMOUS);
   }

   public final String getPremiumUntil() {
      return this.premiumUntil;
   }

   public final String getSignedUpOn() {
      return this.signedUpOn;
   }

   public final String getNickname() {
      // Null becomes an empty string and surrounding whitespace is trimmed, so callers never get
      // null; the stored value itself stays untrimmed.
      return this.nickname != null ? this.nickname.trim() : "";
   }

   public final Gender getGender() {
      return (Gender)parse(this.gender, Gender.UNKNOWN);
   }

   public final CyclingLevel getCyclingLevel() {
      return (CyclingLevel)parse(this.cyclingLevel, CyclingLevel.UNKNOWN);
   }

   public final RidesType getMostRidesType() {
      // Unlike the other enum getters, a missing value stays null; only a present but unknown name
      // falls back to COMMUTE.
      return this.mostRidesType != null ? (RidesType)parse(this.mostRidesType, RidesType.COMMUTE) : null;
   }

   public final String getRegionId() {
      return this.regionId;
   }

   public final String getMotto() {
      return this.motto;
   }

   public final ModeOfTransportWire getDefaultBikeType() {
      return (ModeOfTransportWire)parse(this.defaultBikeType, ModeOfTransportWire.OTHER);
   }

   public final EventPrivacyLevel getFeedLevel() {
      return (EventPrivacyLevel)parse(this.feedLevel, EventPrivacyLevel.DISCREET);
   }

   public final EnumSet getReasonsToCycle() {
      // The new empty set is stored, so changes the caller makes to the returned set stay in this
      // object and are written by writeToParcel.
      if (this.reasonsToCycle == null) {
         this.reasonsToCycle = EnumSet.noneOf(ReasonToCycle.class);
      }

      return this.reasonsToCycle;
   }

   public final int getLevel() {
      return this.level;
   }

   public final Integer getYearOfBirth() {
      return this.yearOfBirth;
   }

   public final Integer getHeight() {
      return this.heightInCM;
   }

   public final Integer getWeight() {
      return this.weightInKG;
   }

   public final void setMostRidesType(RidesType mostRidesType) {
      // The stored text is parsed back with Enum.valueOf, so it round-trips only while toString
      // yields the constant's name. A null argument throws NullPointerException, as it does in the
      // other enum setters.
      this.mostRidesType = mostRidesType.toString();
   }

   public final void setCyclingLevel(CyclingLevel cyclingLevel) {
      this.cyclingLevel = cyclingLevel.toString();
   }

   public final void setGender(Gender gender) {
      this.gender = gender.toString();
   }

   public final void setRegionId(String regionId) {
      this.regionId = regionId;
   }

   public final void setYearOfBirth(Integer yearOfBirth) {
      this.yearOfBirth = yearOfBirth;
   }

   public final void setMotto(String motto) {
      this.motto = motto;
   }

   public final void setNickname(String nickname) {
      this.nickname = nickname;
   }

   public final void setReasonsToCycle(EnumSet reasonsToCycle) {
      // The caller's set itself is stored, so later changes to it show up here.
      this.reasonsToCycle = reasonsToCycle;
   }

   public final void setHeight(Integer heightInCM) {
      this.heightInCM = heightInCM;
   }

   public final void setWeight(Integer weightInKG) {
      this.weightInKG = weightInKG;
   }

   public final void setFeedLevel(EventPrivacyLevel feedLevel) {
      this.feedLevel = feedLevel.toString();
   }

   public final void setLocale(String locale) {
      this.locale = locale;
   }
}
