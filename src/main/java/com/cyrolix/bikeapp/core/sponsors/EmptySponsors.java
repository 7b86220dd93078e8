/*
 * A final class with no fields, methods or explicit constructor.
 */
package com.cyrolix.bikeapp.core.sponsors;

public final class EmptySponsors {
}
