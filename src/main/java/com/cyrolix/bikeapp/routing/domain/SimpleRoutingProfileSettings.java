/*
 * Holds one immutable set of routing choices: a profile id, a mode of transport and eight factor
 * settings for traffic, surface, hilliness, scenery, track, stairs, pavement and counter
 * direction. The object can cross an Android Parcel. writeToParcel stores each enum as its name
 * string in a fixed order, and CREATOR reads the names back in that same order and turns them into
 * constants with valueOf. Equality and hashing use all ten fields, so two objects with the same
 * choices are interchangeable.
 */
package com.cyrolix.bikeapp.routing.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;

import tech.bralafen.navigation.routing.CounterDirectionFactorSetting;
import tech.bralafen.navigation.routing.HillinessFactorSetting;
import tech.bralafen.navigation.routing.PavementFactorSetting;
import tech.bralafen.navigation.routing.RoutingFactorProfile;
import tech.bralafen.navigation.routing.SceneryFactorSetting;
import tech.bralafen.navigation.routing.StairsFactorSetting;
import tech.bralafen.navigation.routing.SurfaceFactorSetting;
import tech.bralafen.navigation.routing.TrackFactorSetting;
import tech.bralafen.navigation.routing.TrafficFactorSetting;

public final class SimpleRoutingProfileSettings implements RoutingProfileSettings, Parcelable {
    /**
     * Rebuilds instances from a Parcel. valueOf throws IllegalArgumentException when a stored name
     * matches no constant, so renaming an enum constant breaks reading parcels written under the
     * old name.
     */
    public static final Parcelable.Creator<SimpleRoutingProfileSettings> CREATOR = new Parcelable.Creator<SimpleRoutingProfileSettings>() {
        @Override
        public SimpleRoutingProfileSettings createFromParcel(Parcel parcel) {
            // Reads the names in the order writeToParcel writes them.
            return new SimpleRoutingProfileSettings(RoutingFactorProfile.valueOf(parcel.readString()), ModeOfTransport.valueOf(parcel.readString()), TrafficFactorSetting.valueOf(parcel.readString()), SurfaceFactorSetting.valueOf(parcel.readString()), HillinessFactorSetting.valueOf(parcel.readString()), SceneryFactorSetting.valueOf(parcel.readString()), TrackFactorSetting.valueOf(parcel.readString()), StairsFactorSetting.valueOf(parcel.readString()), PavementFactorSetting.valueOf(parcel.readString()), CounterDirectionFactorSetting.valueOf(parcel.readString()));
        }

        @Override
        public SimpleRoutingProfileSettings[] newArray(int size) {
            return new SimpleRoutingProfileSettings[size];
        }
    };
    /**
     * The ten fields are public and final, and the getters below return these same references.
     */
    public final CounterDirectionFactorSetting counterDirection;
    public final HillinessFactorSetting hilliness;
    public final RoutingFactorProfile id;
    public final ModeOfTransport modeOfTransport;
    public final PavementFactorSetting pavement;
    public final SceneryFactorSetting scenery;
    public final StairsFactorSetting stairs;
    public final SurfaceFactorSetting surface;
    public final TrackFactorSetting track;
    public final TrafficFactorSetting traffic;

    /**
     * Stores the arguments as given, with no null checks. A null field later makes hashCode and
     * writeToParcel throw NullPointerException, because both call a method on every field.
     */
    public SimpleRoutingProfileSettings(RoutingFactorProfile id, ModeOfTransport modeOfTransport, TrafficFactorSetting traffic, SurfaceFactorSetting surface, HillinessFactorSetting hilliness, SceneryFactorSetting scenery, TrackFactorSetting track, StairsFactorSetting stairs, PavementFactorSetting pavement, CounterDirectionFactorSetting counterDirection) {
        this.id = id;
        this.modeOfTransport = modeOfTransport;
        this.traffic = traffic;
        this.surface = surface;
        this.hilliness = hilliness;
        this.scenery = scenery;
        this.track = track;
        this.stairs = stairs;
        this.pavement = pavement;
        this.counterDirection = counterDirection;
    }

    /**
     * Returns 0 because only strings are written, never file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares each enum field by identity, which matches value equality because enum constants
     * are singletons. Fields are checked in constructor order, and the first mismatch returns
     * false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleRoutingProfileSettings)) {
            return false;
        }
        SimpleRoutingProfileSettings simpleRoutingProfileSettings = (SimpleRoutingProfileSettings) obj;
        if (this.id != simpleRoutingProfileSettings.id) {
            return false;
        }
        if (this.modeOfTransport != simpleRoutingProfileSettings.modeOfTransport) {
            return false;
        }
        if (this.traffic != simpleRoutingProfileSettings.traffic) {
            return false;
        }
        if (this.surface != simpleRoutingProfileSettings.surface) {
            return false;
        }
        if (this.hilliness != simpleRoutingProfileSettings.hilliness) {
            return false;
        }
        if (this.scenery != simpleRoutingProfileSettings.scenery) {
            return false;
        }
        if (this.track != simpleRoutingProfileSettings.track) {
            return false;
        }
        if (this.stairs != simpleRoutingProfileSettings.stairs) {
            return false;
        }
        if (this.pavement != simpleRoutingProfileSettings.pavement) {
            return false;
        }
        return this.counterDirection == simpleRoutingProfileSettings.counterDirection;
    }

    public final CounterDirectionFactorSetting getCounterDirection() {
        return this.counterDirection;
    }

    public final HillinessFactorSetting getHilliness() {
        return this.hilliness;
    }

    public final RoutingFactorProfile getId() {
        return this.id;
    }

    public final ModeOfTransport getModeOfTransport() {
        return this.modeOfTransport;
    }

    public final PavementFactorSetting getPavement() {
        return this.pavement;
    }

    public final SceneryFactorSetting getScenery() {
        return this.scenery;
    }

    public final StairsFactorSetting getStairs() {
        return this.stairs;
    }

    public final SurfaceFactorSetting getSurface() {
        return this.surface;
    }

    public final TrackFactorSetting getTrack() {
        return this.track;
    }

    public final TrafficFactorSetting getTraffic() {
        return this.traffic;
    }

    /**
     * Folds the fields in constructor order with multiplier 31: h starts as id, then each next
     * field gives h = h*31 + field, ending with counterDirection added unscaled. Enum hashCode is
     * identity-based, so the value can differ between process runs and must not be persisted.
     */
    public final int hashCode() {
        return this.counterDirection.hashCode() + ((this.pavement.hashCode() + ((this.stairs.hashCode() + ((this.track.hashCode() + ((this.scenery.hashCode() + ((this.hilliness.hashCode() + ((this.surface.hashCode() + ((this.traffic.hashCode() + ((this.modeOfTransport.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "SimpleRoutingProfileSettings(id=" + this.id + ", modeOfTransport=" + this.modeOfTransport + ", traffic=" + this.traffic + ", surface=" + this.surface + ", hilliness=" + this.hilliness + ", scenery=" + this.scenery + ", track=" + this.track + ", stairs=" + this.stairs + ", pavement=" + this.pavement + ", counterDirection=" + this.counterDirection + ")";
    }

    /**
     * Writes the ten names in constructor order. createFromParcel reads them in exactly this
     * order, so adding, removing or reordering a field means changing both sides together.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id.name());
        parcel.writeString(this.modeOfTransport.name());
        parcel.writeString(this.traffic.name());
        parcel.writeString(this.surface.name());
        parcel.writeString(this.hilliness.name());
        parcel.writeString(this.scenery.name());
        parcel.writeString(this.track.name());
        parcel.writeString(this.stairs.name());
        parcel.writeString(this.pavement.name());
        parcel.writeString(this.counterDirection.name());
    }
}
