/*
 * Lazily holds one shared factory instance built with a fixed byte argument.
 */
package com.cyrolix.bikeapp.routing.data;

import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory;

public abstract class PlanPerformanceLogger_Factory$InstanceHolder {
    public static final EmptySponsors_Factory INSTANCE = new EmptySponsors_Factory((byte) 15);
}
