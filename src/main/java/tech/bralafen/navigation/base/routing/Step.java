/*
 * Immutable description of one routing step: start and end locations, the via points between them,
 * a distance, an integer duration and the instruction to give. Equality compares every field,
 * using Double.compare for the distance, and hashCode folds the same six fields in the same order,
 * so the two stay consistent.
 */
package tech.bralafen.navigation.base.routing;


import java.util.ArrayList;

/**
 * A step has a start and an end location, the points in between, a distance, a duration
 * and an instruction.
 */
public final class Step {
    public final PlannedLocation start;

    public final PlannedLocation end;

    public final ArrayList<PlannedLocation> via;

    public final double distance;

    public final int duration;

    public final Instruction instruction;

    public Step(PlannedLocation start, PlannedLocation end, ArrayList<PlannedLocation> via, double distance, int duration, Instruction instruction) {
        this.start = start;
        this.end = end;
        // The via list is kept by reference; mutating it after construction changes this step's
        // equality and hash.
        this.via = via;
        this.distance = distance;
        this.duration = duration;
        this.instruction = instruction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Step)) {
                return false;
            }
            Step step = (Step) obj;
            if (this.start.equals(step.start) && this.end.equals(step.end) && this.via.equals(step.via) && Double.compare(this.distance, step.distance) == 0 && this.duration == step.duration && this.instruction.equals(step.instruction)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Expands to ((((start*31+end)*31+via)*31+distanceHash)*31+duration)*31+instruction.
        return this.instruction.hashCode() + (this.duration + (Double.hashCode(this.distance) + (this.via.hashCode() + (this.end.hashCode() + (this.start.hashCode() * 31)) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Step(start=" + this.start + ", end=" + this.end + ", via=" + this.via + ", distance=" + this.distance + ", duration=" + this.duration + ", instruction=" + this.instruction + ")";
    }
}
