/*
 * Lists the four outcomes of redeeming a code, from success to error.
 */
package com.cyrolix.bikeapp.ui.plus.redeem;

public enum CodeResult {
  SUCCESS,

  ALREADY_REDEEMED,

  NOT_VALID,

  ERROR,
}
