/*
 * Lists the five outcomes a transfer-code result can take, from success to error.
 */
package com.cyrolix.bikeapp.cyclenow;

public enum TransferCodeResult {
    Success,
    AlreadyUsed,
    NotValid,
    AnotherInProgress,
    Error
}
