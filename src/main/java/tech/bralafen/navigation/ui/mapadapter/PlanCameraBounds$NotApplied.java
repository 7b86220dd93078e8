/*
 * Field-less bounds variant meaning the camera stays put, reused through one shared instance.
 */
package tech.bralafen.navigation.ui.mapadapter;

/** Camera position does not need to change. */
public final class PlanCameraBounds$NotApplied implements PlanCameraBounds {

  public static final PlanCameraBounds$NotApplied INSTANCE =
      new PlanCameraBounds$NotApplied();

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PlanCameraBounds$NotApplied)) {
      return false;
    }
    // With no fields to compare, any instance of this class counts as equal.
    return true;
  }

  @Override
  public int hashCode() {
    return 1682716537;
  }

  @Override
  public String toString() {
    return "NotApplied";
  }
}
