/*
 * Result values an eligibility check can produce for the app intro.
 */
package com.cyrolix.bikeapp.appintro;

public enum AppIntroEligibility {
   Eligible,
   AlreadySatisfied,
   NotSupported,
   BypassedForReturningUser;
}
