/*
 * Marker interface with no members; Error, InProgress and ImageDrawable implement it.
 */
package com.cyrolix.bikeapp.ui.main.home;

public interface MessageImage {}
