/*
 * Field-less bounds variant reused through a single shared instance, so any two instances are
 * equal.
 */
package tech.bralafen.navigation.ui.mapadapter;

/** Bounds of the highlighted plan. */
public final class PlanCameraBounds$HighlightedPlan implements PlanCameraBounds {

  public static final PlanCameraBounds$HighlightedPlan INSTANCE =
      new PlanCameraBounds$HighlightedPlan();

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PlanCameraBounds$HighlightedPlan)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A fixed constant keeps hashCode consistent with equals, since all instances are equal.
    return -1890093523;
  }

  @Override
  public String toString() {
    return "HighlightedPlan";
  }
}
