/*
 * Empty companion holder with no members, held in a static field of AddLocaleInterceptor.
 */
package com.cyrolix.bikeapp.network;

public final class AddLocaleInterceptor$Companion {
}
