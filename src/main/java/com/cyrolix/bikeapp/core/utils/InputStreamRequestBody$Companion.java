/*
 * An empty class; InputStreamRequestBody keeps one instance in its Companion field.
 */
package com.cyrolix.bikeapp.core.utils;

public final class InputStreamRequestBody$Companion {
}
