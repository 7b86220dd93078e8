/*
 * Pairs the instruction a preview shows next with the distance left until it.
 * RoutePlanPreviewTimeline.stateAt fills it with the first step starting beyond the travelled
 * distance, or with the current step's instruction and 0 once no later step remains.
 */
package tech.bralafen.navigation.base.navigation.preview;

import tech.bralafen.navigation.base.routing.Instruction;

public final class NavigationPreviewInstruction {
    public final Instruction instruction;
    /**
     * Never negative when built by stateAt, which clamps it at 0.
     */
    public final double distanceToInstruction;

    public NavigationPreviewInstruction(Instruction instruction, double distanceToInstruction) {
        this.instruction = instruction;
        this.distanceToInstruction = distanceToInstruction;
    }

    public final String toString() {
        return "NavigationPreviewInstruction(instruction=" + this.instruction + ", distanceToInstruction=" + this.distanceToInstruction + ')';
    }

    public final int hashCode() {
        return (this.instruction.hashCode() * 31) + Double.hashCode(this.distanceToInstruction);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigationPreviewInstruction)) {
            return false;
        }
        NavigationPreviewInstruction navigationPreviewInstruction = (NavigationPreviewInstruction) other;
        // The distance is compared with Double.compare, so it must match exactly, not within a
        // tolerance.
        return this.instruction.equals(navigationPreviewInstruction.instruction) && Double.compare(this.distanceToInstruction, navigationPreviewInstruction.distanceToInstruction) == 0;
    }
}
