/*
 * Holds the ride details screen's UI state: a current item index and two linked flags. Callers
 * write the underscored mutable flows, and observers read the read-only StateFlow views built over
 * them with asStateFlow. toggleMaximizationMode is the only shown writer. It keeps the style panel
 * flag equal to the inverse of the maximized flag, matching the initial pair of not maximized with
 * the panel exposed.
 */
package com.cyrolix.bikeapp.ui.history.model;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RideDetailsViewModel extends ViewModel {
    public int currentItem;
    public final MutableStateFlow<Boolean> _isMaximizedMode;
    public final StateFlow<Boolean> isMaximizedMode;
    public final MutableStateFlow<Boolean> _isStylePanelExposed;
    public final StateFlow<Boolean> isStylePanelExposed;

    public RideDetailsViewModel() {
        MutableStateFlow<Boolean> maximizedModeFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this._isMaximizedMode = maximizedModeFlow;
        this.isMaximizedMode = FlowKt.asStateFlow(maximizedModeFlow);
        MutableStateFlow<Boolean> stylePanelFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this._isStylePanelExposed = stylePanelFlow;
        this.isStylePanelExposed = FlowKt.asStateFlow(stylePanelFlow);
    }

    /** Sets the maximized mode, or toggles it when {@code maximize} is null; the style panel is exposed only outside it. */
    public final void toggleMaximizationMode(Boolean maximize) {
        boolean maximized;
        MutableStateFlow<Boolean> stateFlowImpl = this._isMaximizedMode;
        if (maximize != null) {
            maximized = maximize.booleanValue();
        } else if (!stateFlowImpl.getValue().booleanValue()) {
            maximized = true;
        } else {
            maximized = false;
        }
        // Example: from the initial state (maximized false, panel true),
        // toggleMaximizationMode(null) sets maximized to true and the panel to false; a second
        // null call restores false and true, while passing TRUE when already maximized changes
        // nothing.
        Boolean maximizedValue = maximized ? Boolean.TRUE : Boolean.FALSE;
        stateFlowImpl.getClass();
        stateFlowImpl.setValue(maximizedValue);
        // The maximized flow is written before the panel flow, so an observer collecting both can
        // briefly see both true or both false.
        boolean exposed = !maximized;
        MutableStateFlow<Boolean> stylePanelState = this._isStylePanelExposed;
        Boolean exposedValue = exposed ? Boolean.TRUE : Boolean.FALSE;
        stylePanelState.getClass();
        stylePanelState.setValue(exposedValue);
    }
}
