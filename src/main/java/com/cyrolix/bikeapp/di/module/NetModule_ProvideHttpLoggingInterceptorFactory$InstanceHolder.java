/*
 * Holds one EmptySponsors_Factory built with id 12, created when this class initializes.
 */
package com.cyrolix.bikeapp.di.module;

import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory;

public abstract class NetModule_ProvideHttpLoggingInterceptorFactory$InstanceHolder {
    public static final EmptySponsors_Factory INSTANCE = new EmptySponsors_Factory((byte) 12);
}
