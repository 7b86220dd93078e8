/*
 * The three outcomes of an account linking merge: merged now, enqueued, or enqueue failed.
 */
package com.cyrolix.bikeapp.ui.user;

public enum AccountLinkingMergeStatus {
    MergedNow,
    Enqueued,
    EnqueueFailed;
}
