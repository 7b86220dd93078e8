/*
 * Empty companion holder with no members, held in a static field of UserAgentInterceptor.
 */
package com.cyrolix.bikeapp.network;

public final class UserAgentInterceptor$Companion {
}
