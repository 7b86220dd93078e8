/*
 * Holds immutable numeric statistics for one route: ten int measures and two double scores. The
 * serializer creates instances by passing a bitmask of the elements present, and any field whose
 * bit is clear becomes zero. equals, hashCode and toString all cover the twelve fields in
 * declaration order. Doubles are compared and hashed by bit pattern, so the three methods agree on
 * NaN and -0.0.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.Serializable;

/**
 * Data related to a calculated route in numeric values.
 */
@Serializable
public final class Stats {
    /** Route length in meters. */
    public final int distanceMeters;

    /** Route duration in seconds. */
    public final int durationSeconds;

    /** Uphill in meters. */
    public final int elevationGainMeters;

    /** Downhill in meters. */
    public final int elevationDropMeters;

    /**
     * How convenient are cycling routes <i>on the whole</i> or <i>on average</i> for this route.
     */
    public final int bikeConvenience;

    /**
     * The percentage of the route that belongs to cycling networks (routes).
     */
    public final int bikeFriendlyRoutesPercentage;

    /**
     * How convenient are walking routes <i>on the whole</i> or <i>on average</i> for this route.
     */
    public final int walkConvenience;

    /**
     * The percentage of the route that belongs to walking networks (routes).
     */
    public final int walkFriendlyRoutesPercentage;

    /** Total effort in KJ required. */
    public final int physicalEffortKj;

    /** How many grams of <em>carbon dioxide</em> are produced while traveling this route. */
    public final int emissionsGramsCo2;

    /** How safe is the route. */
    public final double safetyScore;

    /** Air Pollution (NO<sub>2</sub>) along this route. */
    public final double airPollutionNo2;

    /** Fields whose bit is not set in {@code seen1} take their default value. */
    public Stats(
        int seen1,
        int distanceMeters,
        int durationSeconds,
        int elevationGainMeters,
        int elevationDropMeters,
        int bikeConvenience,
        int bikeFriendlyRoutesPercentage,
        int walkConvenience,
        int walkFriendlyRoutesPercentage,
        int physicalEffortKj,
        int emissionsGramsCo2,
        double safetyScore,
        double airPollutionNo2
    ) {
        // Bit n stands for the nth field in declaration order, the same numbering the serializer
        // uses. For example, seen1 = 5 (bits 1 and 4) keeps distanceMeters and elevationGainMeters
        // and zeroes the other ten fields.
        if ((seen1 & 1) == 0) {
            this.distanceMeters = 0;
        } else {
            this.distanceMeters = distanceMeters;
        }
        if ((seen1 & 2) == 0) {
            this.durationSeconds = 0;
        } else {
            this.durationSeconds = durationSeconds;
        }
        if ((seen1 & 4) == 0) {
            this.elevationGainMeters = 0;
        } else {
            this.elevationGainMeters = elevationGainMeters;
        }
        if ((seen1 & 8) == 0) {
            this.elevationDropMeters = 0;
        } else {
            this.elevationDropMeters = elevationDropMeters;
        }
        if ((seen1 & 16) == 0) {
            this.bikeConvenience = 0;
        } else {
            this.bikeConvenience = bikeConvenience;
        }
        if ((seen1 & 32) == 0) {
            this.bikeFriendlyRoutesPercentage = 0;
        } else {
            this.bikeFriendlyRoutesPercentage = bikeFriendlyRoutesPercentage;
        }
        if ((seen1 & 64) == 0) {
            this.walkConvenience = 0;
        } else {
            this.walkConvenience = walkConvenience;
        }
        if ((seen1 & 128) == 0) {
            this.walkFriendlyRoutesPercentage = 0;
        } else {
            this.walkFriendlyRoutesPercentage = walkFriendlyRoutesPercentage;
        }
        if ((seen1 & 256) == 0) {
            this.physicalEffortKj = 0;
        } else {
            this.physicalEffortKj = physicalEffortKj;
        }
        if ((seen1 & 512) == 0) {
            this.emissionsGramsCo2 = 0;
        } else {
            this.emissionsGramsCo2 = emissionsGramsCo2;
        }
        // The two double fields default to 0.0 in the same way the int fields default to 0.
        if ((seen1 & 1024) == 0) {
            this.safetyScore = 0.0;
        } else {
            this.safetyScore = safetyScore;
        }
        if ((seen1 & 2048) == 0) {
            this.airPollutionNo2 = 0.0;
        } else {
            this.airPollutionNo2 = airPollutionNo2;
        }
    }

    /**
     * Companion holder for the class's static-style members.
     */
    public static final Stats$Companion Companion = new Stats$Companion();

    /**
     * Two instances are equal only when all twelve fields match.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut: an object always equals itself.
        if (this == other) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false. Because Stats is final, no
        // subclass can break symmetry.
        if (!(other instanceof Stats)) {
            return false;
        }

        // Compares the fields in declaration order and stops at the first difference.
        Stats otherStats = (Stats) other;
        if (distanceMeters != otherStats.distanceMeters) {
            return false;
        }

        if (durationSeconds != otherStats.durationSeconds) {
            return false;
        }

        if (elevationGainMeters != otherStats.elevationGainMeters) {
            return false;
        }

        if (elevationDropMeters != otherStats.elevationDropMeters) {
            return false;
        }

        if (bikeConvenience != otherStats.bikeConvenience) {
            return false;
        }

        if (bikeFriendlyRoutesPercentage != otherStats.bikeFriendlyRoutesPercentage) {
            return false;
        }

        if (walkConvenience != otherStats.walkConvenience) {
            return false;
        }

        if (walkFriendlyRoutesPercentage != otherStats.walkFriendlyRoutesPercentage) {
            return false;
        }

        if (physicalEffortKj != otherStats.physicalEffortKj) {
            return false;
        }

        if (emissionsGramsCo2 != otherStats.emissionsGramsCo2) {
            return false;
        }

        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps equals
        // consistent with Double.hashCode.
        if (Double.compare(safetyScore, otherStats.safetyScore) != 0) {
            return false;
        }

        if (Double.compare(airPollutionNo2, otherStats.airPollutionNo2) != 0) {
            return false;
        }

        return true;
    }

    /**
     * Combines every field that equals compares, so equal instances always produce equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        // Seeds the hash with the first field, then for each next field multiplies by 31 and adds
        // that field's hash. Int overflow simply wraps. For example, all zeros except
        // durationSeconds = 2 gives 2 after the second step, and that value is then multiplied by
        // 31 ten more times.
        int result = Integer.hashCode(distanceMeters);
        result = (31 * result) + Integer.hashCode(durationSeconds);
        result = (31 * result) + Integer.hashCode(elevationGainMeters);
        result = (31 * result) + Integer.hashCode(elevationDropMeters);
        result = (31 * result) + Integer.hashCode(bikeConvenience);
        result = (31 * result) + Integer.hashCode(bikeFriendlyRoutesPercentage);
        result = (31 * result) + Integer.hashCode(walkConvenience);
        result = (31 * result) + Integer.hashCode(walkFriendlyRoutesPercentage);
        result = (31 * result) + Integer.hashCode(physicalEffortKj);
        result = (31 * result) + Integer.hashCode(emissionsGramsCo2);
        // Double.hashCode is based on the value's bit pattern, so 0.0 and -0.0 hash differently,
        // matching equals.
        result = (31 * result) + Double.hashCode(safetyScore);
        result = (31 * result) + Double.hashCode(airPollutionNo2);
        return result;
    }

    /**
     * Prints every field as name=value in declaration order. An all-zero instance begins
     * "Stats(distanceMeters=0, durationSeconds=0" and ends "safetyScore=0.0,
     * airPollutionNo2=0.0)".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("Stats(");
        result.append("distanceMeters=").append(distanceMeters);
        result.append(", durationSeconds=").append(durationSeconds);
        result.append(", elevationGainMeters=").append(elevationGainMeters);
        result.append(", elevationDropMeters=").append(elevationDropMeters);
        result.append(", bikeConvenience=").append(bikeConvenience);
        result.append(", bikeFriendlyRoutesPercentage=").append(bikeFriendlyRoutesPercentage);
        result.append(", walkConvenience=").append(walkConvenience);
        result.append(", walkFriendlyRoutesPercentage=").append(walkFriendlyRoutesPercentage);
        result.append(", physicalEffortKj=").append(physicalEffortKj);
        result.append(", emissionsGramsCo2=").append(emissionsGramsCo2);
        result.append(", safetyScore=").append(safetyScore);
        result.append(", airPollutionNo2=").append(airPollutionNo2);
        result.append(")");
        return result.toString();
    }
}
