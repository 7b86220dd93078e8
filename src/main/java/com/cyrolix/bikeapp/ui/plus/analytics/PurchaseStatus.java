/*
 * Two constants with ordinals in declaration order: TRIAL is 0 and BILLED is 1.
 */
package com.cyrolix.bikeapp.ui.plus.analytics;

public enum PurchaseStatus {
    TRIAL,
    BILLED,

;

PurchaseStatus() {
}}
