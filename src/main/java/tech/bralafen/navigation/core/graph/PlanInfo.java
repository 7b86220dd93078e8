/*
 * Per-plan data kept at a graph node: its index in the plan, the manoeuvre and the street after
 * it, landmark flag and next landmark location, plus totals for duration and distances. The
 * constructor zeroes all totals and leaves bearing and climb null; these fields are public and
 * non-final so they can be filled in after construction. A second constructor takes a mask that
 * swaps selected arguments for defaults.
 */
package tech.bralafen.navigation.core.graph;

import tech.bralafen.navigation.base.Manoeuvre;
import tech.bralafen.navigation.base.SimpleLocation;

/**
 * Per-plan information stored at a graph node.
 */
public final class PlanInfo {
    /**
     * Every PlanInfo built with mask bit 512 shares this one instance at latitude and longitude 0.
     */
    public static final SimpleLocation DEFAULT_LANDMARK_LOCATION = new SimpleLocation(0.0, 0.0);

    public final boolean isLandmark;
    /**
     * Index of the node in the plan.
     */
    public final int index;
    public int durationToDestination;
    public double distanceFromOrigin;
    public double distanceToDestination;
    /**
     * Distance to next landmark.
     */
    public double distanceToLandmark;
    public Manoeuvre manoeuvre;
    public Double climbToDestination;
    public SimpleLocation nextLandmarkLocation;
    public Double nextLandmarkBearing;
    public String streetAfterManoeuvre;



    /**
     * Mask 0 keeps every argument as given.
     */
    public PlanInfo(int index, Manoeuvre manoeuvre, String streetAfterManoeuvre, boolean isLandmark, SimpleLocation nextLandmarkLocation) {
        this(index, manoeuvre, streetAfterManoeuvre, isLandmark, nextLandmarkLocation, 0);
    }

    // Bits in mask select the defaults for manoeuvre, streetAfterManoeuvre, isLandmark and nextLandmarkLocation
    public PlanInfo(int index, Manoeuvre manoeuvre, String streetAfterManoeuvre, boolean isLandmark, SimpleLocation nextLandmarkLocation, int mask) {
        // Bit 32 forces Manoeuvre.CONTINUE, 128 a null street, 256 isLandmark false and 512 the
        // shared default location. Example: mask 160 (32+128) keeps the given landmark flag and
        // location but forces CONTINUE with no street.
        manoeuvre = (mask & 32) != 0 ? Manoeuvre.CONTINUE : manoeuvre;
        SimpleLocation landmarkLocation = (mask & 512) != 0 ? DEFAULT_LANDMARK_LOCATION : nextLandmarkLocation;
        streetAfterManoeuvre = (mask & 128) != 0 ? null : streetAfterManoeuvre;
        isLandmark = (mask & 256) != 0 ? false : isLandmark;
        this.index = index;
        this.durationToDestination = 0;
        this.distanceFromOrigin = 0.0d;
        this.distanceToDestination = 0.0d;
        this.distanceToLandmark = 0.0d;
        this.manoeuvre = manoeuvre;
        this.streetAfterManoeuvre = streetAfterManoeuvre;
        this.isLandmark = isLandmark;
        this.nextLandmarkLocation = landmarkLocation;
        this.nextLandmarkBearing = null;
        this.climbToDestination = null;
    }

    /**
     * Prints the hash code of nextLandmarkLocation, or null when that field is not set.
     */
    @Override
    public final String toString() {
        // Short keys: t is durationToDestination, s distanceToDestination, l distanceToLandmark,
        // lm isLandmark and lbe nextLandmarkBearing; distanceFromOrigin is not printed.
        return "{" +
                "idx: " + this.index
                + ", t=" + this.durationToDestination
                + ", s=" + this.distanceToDestination
                + ", l=" + this.distanceToLandmark
                + ", " + this.manoeuvre
                + ", lm=" + this.isLandmark
                + ", lid=" + (this.nextLandmarkLocation == null ? null : this.nextLandmarkLocation.hashCode()) + 
                ", lbe=" + this.nextLandmarkBearing + 
                " sCurrent=" + ( null ) +
                ", sAfter=" + this.streetAfterManoeuvre + 
                ", climbToDestination=" + this.climbToDestination + "}"
                ;
    }
}
