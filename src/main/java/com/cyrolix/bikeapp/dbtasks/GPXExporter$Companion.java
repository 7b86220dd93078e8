/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.cyrolix.bikeapp.dbtasks;

public final class GPXExporter$Companion {
}
