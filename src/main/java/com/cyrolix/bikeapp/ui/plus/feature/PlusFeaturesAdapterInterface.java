/*
 * Contract for a receiver that takes a list plus a boolean flag.
 */
package com.cyrolix.bikeapp.ui.plus.feature;

import java.util.List;

public interface PlusFeaturesAdapterInterface {
    void submitData(List list, boolean z);
}
