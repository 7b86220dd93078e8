/*
 * Immutable record tying a route distance preset to its number in a display unit and its target
 * length in meters. The constructor stores all four values as given, and equals, hashCode and
 * toString each cover the same four fields, so two instances are interchangeable only when every
 * field matches.
 */
package tech.bralafen.navigation.routing.presets;

/**
 * A route distance preset and its corresponding value in display units.
 */
public final class RouteDistancePresetValue {

  public final RouteDistancePreset preset;

  /** The distance in {@link #unit} units. */
  public final int displayValue;

  /** Unit ({@link #displayValue} unit). */
  public final PlannerDistanceUnit unit;

  /** Desired length of this preset in meters. */
  public final int desiredLengthMeters;

  public RouteDistancePresetValue(
      RouteDistancePreset preset,
      int displayValue,
      PlannerDistanceUnit unit,
      int desiredLengthMeters) {
    this.preset = preset;
    this.displayValue = displayValue;
    this.unit = unit;
    this.desiredLengthMeters = desiredLengthMeters;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RouteDistancePresetValue)) {
      return false;
    }
    RouteDistancePresetValue that = (RouteDistancePresetValue) other;
    // Enum fields compare by identity, which holds because each enum constant is a single
    // instance.
    return preset == that.preset && displayValue == that.displayValue && unit == that.unit
        && desiredLengthMeters == that.desiredLengthMeters;
  }

  @Override
  public int hashCode() {
    // preset and unit must be non-null here, since their hashCode is called directly.
    int result = preset.hashCode();
    result = 31 * result + displayValue;
    result = 31 * result + unit.hashCode();
    result = 31 * result + desiredLengthMeters;
    return result;
  }

  @Override
  public String toString() {
    return "RouteDistancePresetValue(preset=" + preset + ", displayValue=" + displayValue
        + ", unit=" + unit + ", desiredLengthMeters=" + desiredLengthMeters + ")";
  }
}
