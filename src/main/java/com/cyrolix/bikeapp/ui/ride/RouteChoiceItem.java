/*
 * Immutable value that pairs a route plan with highlighted, enabled and hide flags. Equality and
 * hashing cover all four fields, so two items match only when the plan and every flag agree.
 */
package com.cyrolix.bikeapp.ui.ride;

import tech.bralafen.navigation.base.routing.RoutePlan;

public final class RouteChoiceItem {

  public final RoutePlan routePlan;
  public final boolean isHighlighted;
  public final boolean isEnabled;
  public final boolean hasHide;

  public RouteChoiceItem(RoutePlan routePlan, boolean isHighlighted, boolean isEnabled, boolean hasHide) {
    this.routePlan = routePlan;
    this.isHighlighted = isHighlighted;
    this.isEnabled = isEnabled;
    this.hasHide = hasHide;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof RouteChoiceItem)) return false;
    RouteChoiceItem routeChoiceItem = (RouteChoiceItem) object;
    // The route plan is dereferenced without a null check, so a null plan throws
    // NullPointerException here and in hashCode.
    return routePlan.equals(routeChoiceItem.routePlan)
        && isHighlighted == routeChoiceItem.isHighlighted
        && isEnabled == routeChoiceItem.isEnabled
        && hasHide == routeChoiceItem.hasHide;
  }

  @Override
  public int hashCode() {
    // The fields fold from last to first with multiplier 31, which gives hide + 31·enabled +
    // 961·highlighted + 29791·plan. Boolean.hashCode yields 1231 for true and 1237 for false.
    return Boolean.hashCode(hasHide)
        + 31 * (Boolean.hashCode(isEnabled)
            + 31 * (Boolean.hashCode(isHighlighted) + 31 * routePlan.hashCode()));
  }

  @Override
  public String toString() {
    return "RouteChoiceItem(routePlan="
        + routePlan
        + ", isHighlighted="
        + isHighlighted
        + ", isEnabled="
        + isEnabled
        + ", hasHide="
        + hasHide
        + ")";
  }
}
