/*
 * Two signup consent styles: a checkbox or implicit consent.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum IntroSignupConsentsType {
    CHECKBOX,
    IMPLICIT,
}
