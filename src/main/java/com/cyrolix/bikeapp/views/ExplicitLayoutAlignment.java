/*
 * Four constants with ordinals in declaration order, from LEFT at 0 to MIXED at 3.
 */
package com.cyrolix.bikeapp.views;

public enum ExplicitLayoutAlignment {
    LEFT,
    CENTER,
    RIGHT,
    MIXED,

;

ExplicitLayoutAlignment() {
}}
