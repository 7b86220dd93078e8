/*
 * Keeps a single shared factory, created on first class initialization with a fixed byte.
 */
package com.cyrolix.bikeapp.routing;

import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory;

public abstract class RoutingModule_ProvideBralafenRoutingFactory$InstanceHolder {
    public static final EmptySponsors_Factory INSTANCE = new EmptySponsors_Factory((byte) 14);
}
