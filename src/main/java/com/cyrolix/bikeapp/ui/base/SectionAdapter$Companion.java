/*
 * Empty holder type; SectionAdapter keeps one shared instance of it as Companion.
 */
package com.cyrolix.bikeapp.ui.base;

public final class SectionAdapter$Companion {
}
