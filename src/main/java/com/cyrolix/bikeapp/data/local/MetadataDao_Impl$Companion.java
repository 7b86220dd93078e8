/*
 * Empty companion type; holds no state and defines no behaviour.
 */
package com.cyrolix.bikeapp.data.local;

public final class MetadataDao_Impl$Companion {}
