/*
 * Shared contract for actions: a label and a confirm callback.
 */
package com.cyrolix.bikeapp.ui.map;

import kotlin.jvm.functions.Function0;

public interface ContentAction {
    String getLabel();

    Function0 getOnConfirm();
}
