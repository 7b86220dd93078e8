/*
 * Two intro lengths: a short variant and a full one.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum IntroLength {
    Short,
    Full,
}
