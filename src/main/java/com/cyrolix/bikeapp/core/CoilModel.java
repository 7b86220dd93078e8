/*
 * Implementers expose their underlying model value through one accessor typed as Object.
 */
package com.cyrolix.bikeapp.core;

public interface CoilModel {
    Object getModel();
}
