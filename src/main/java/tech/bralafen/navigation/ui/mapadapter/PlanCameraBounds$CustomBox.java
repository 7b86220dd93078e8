/*
 * Camera bounds made of a list of included items plus a bearing, compared and hashed by both
 * fields.
 */
package tech.bralafen.navigation.ui.mapadapter;

import java.util.List;

/** Custom camera bounds with a bearing. */
public final class PlanCameraBounds$CustomBox implements PlanCameraBounds {
  public final List included;
  /**
   * Compared with equals rather than identity, so two separately boxed equal bearings match.
   */
  public final Double bearing;

  public PlanCameraBounds$CustomBox(
      List included, Double bearing) {
    this.included = included;
    this.bearing = bearing;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PlanCameraBounds$CustomBox)) {
      return false;
    }
    PlanCameraBounds$CustomBox that = (PlanCameraBounds$CustomBox) other;
    // Both fields must be non-null: equals and hashCode call methods on them directly, so a null
    // list or bearing throws NullPointerException.
    return included.equals(that.included) && bearing.equals(that.bearing);
  }

  @Override
  public int hashCode() {
    int result = included.hashCode();
    result = 31 * result + bearing.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "CustomBox(included=" + included + ", bearing="
        + bearing + ")";
  }
}
