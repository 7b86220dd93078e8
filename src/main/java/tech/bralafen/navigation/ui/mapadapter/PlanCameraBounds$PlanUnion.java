/*
 * Field-less bounds variant for the union of drawn plans; INSTANCE is the shared value, and every
 * instance equals every other.
 */
package tech.bralafen.navigation.ui.mapadapter;

/** The union of drawn plans. */
public final class PlanCameraBounds$PlanUnion implements PlanCameraBounds {

  public static final PlanCameraBounds$PlanUnion INSTANCE =
      new PlanCameraBounds$PlanUnion();

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PlanCameraBounds$PlanUnion)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Constant hash matching the all-equal rule of equals.
    return 965847543;
  }

  @Override
  public String toString() {
    return "PlanUnion";
  }
}
