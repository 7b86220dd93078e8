/*
 * Success case of RoutePlanningResult, carrying a list of plans in a public field.
 */
package com.cyrolix.bikeapp.routing.domain;

import java.util.List;

public final class RoutePlanningSuccess extends RoutePlanningResult {
    public final List plans;

    public RoutePlanningSuccess(List plans) {
        this.plans = plans;
    }
}
