/*
 * Recovery options after a failed plan: retry, change the setup, or only continue.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum IntroPlanFailureRecovery {
    Retry,
    ChangeSetup,
    ContinueOnly,
}
