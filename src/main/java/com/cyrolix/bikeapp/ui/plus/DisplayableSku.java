package com.cyrolix.bikeapp.ui.plus;

/**
 * Something that can be purchased and displayed to the user.
 */
public interface DisplayableSku extends QueryableSku {}
