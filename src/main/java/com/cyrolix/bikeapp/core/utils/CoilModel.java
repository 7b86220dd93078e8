/*
 * Interface for types that expose an untyped model object through getModel.
 */
package com.cyrolix.bikeapp.core.utils;

public interface CoilModel {
   Object getModel();
}
