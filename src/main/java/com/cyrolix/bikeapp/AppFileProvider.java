/*
 * Subclasses the AndroidX FileProvider without adding any behavior of its own.
 */
package com.cyrolix.bikeapp;

import androidx.core.content.FileProvider;

public final class AppFileProvider extends FileProvider {
}
