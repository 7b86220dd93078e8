/*
 * Severity levels for Crashlytics non-fatal reports, one for each log priority from 5 to 7.
 */
package com.cyrolix.bikeapp.ui.utils;

public enum CrashlyticsSeverity {
   WARNING,
   ERROR,
   ASSERT;
}
