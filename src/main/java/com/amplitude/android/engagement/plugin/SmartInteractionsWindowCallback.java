/*
 * Wraps an existing window callback so finished touches are reported as taps while the window
 * behaves as before. Every Window.Callback method forwards to the wrapped delegate and returns its
 * result. dispatchTouchEvent first turns a finger lift with finite coordinates into a TapData
 * stamped with the current wall-clock time and hands it to the tap callback. Failures while
 * reporting are logged as warnings and do not keep the event from the delegate.
 */
package com.amplitude.android.engagement.plugin;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import coil.request.RequestService;

import com.amplitude.android.engagement.AmplitudeEngagementImpl;
import com.amplitude.android.engagement.bridge.NudgeServicesKt$createNudgeServices$3;
import com.facebook.login.LoginBehavior$EnumUnboxingLocalUtility;

public final class SmartInteractionsWindowCallback implements Window.Callback {
    /**
     * Target of every forwarded call; the wrapper adds behavior only in dispatchTouchEvent.
     */
    public final Window.Callback delegate;
    /**
     * Receives one TapData per reported tap, called synchronously on the thread dispatching the
     * touch.
     */
    public final NudgeServicesKt$createNudgeServices$3 tapCallback;

    public SmartInteractionsWindowCallback(Window.Callback delegate, NudgeServicesKt$createNudgeServices$3 tapCallback) {
        this.delegate = delegate;
        this.tapCallback = tapCallback;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return this.delegate.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return this.delegate.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return this.delegate.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return this.delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return this.delegate.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public final void onActionModeFinished(ActionMode actionMode) {
        this.delegate.onActionModeFinished(actionMode);
    }

    @Override
    public final void onActionModeStarted(ActionMode actionMode) {
        this.delegate.onActionModeStarted(actionMode);
    }

    @Override
    public final void onAttachedToWindow() {
        this.delegate.onAttachedToWindow();
    }

    @Override
    public final void onContentChanged() {
        this.delegate.onContentChanged();
    }

    @Override
    public final View onCreatePanelView(int i) {
        return this.delegate.onCreatePanelView(i);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.delegate.onDetachedFromWindow();
    }

    @Override
    public final boolean onSearchRequested() {
        return this.delegate.onSearchRequested();
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        this.delegate.onWindowAttributesChanged(layoutParams);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        this.delegate.onWindowFocusChanged(z);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        // getClass() throws NullPointerException for a null menu before the delegate sees it; the
        // other menu and panel methods below check the same way.
        menu.getClass();
        return this.delegate.onCreatePanelMenu(i, menu);
    }

    @Override
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        menuItem.getClass();
        return this.delegate.onMenuItemSelected(i, menuItem);
    }

    @Override
    public final boolean onMenuOpened(int i, Menu menu) {
        menu.getClass();
        return this.delegate.onMenuOpened(i, menu);
    }

    @Override
    public final void onPanelClosed(int i, Menu menu) {
        menu.getClass();
        this.delegate.onPanelClosed(i, menu);
    }

    @Override
    public final boolean onPreparePanel(int i, View view, Menu menu) {
        menu.getClass();
        return this.delegate.onPreparePanel(i, view, menu);
    }

    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return this.delegate.onSearchRequested(searchEvent);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        return this.delegate.onWindowStartingActionMode(callback, i);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // getAction() value 1 is ACTION_UP, the lift of the last pointer; down, move and
        // secondary-pointer lifts are ignored, so a drag also yields one tap at its end point.
        try {
            // Report taps on ACTION_UP
            if (motionEvent != null && motionEvent.getAction() == 1) {
                // getX and getY give the first pointer's position as delivered to the window, not
                // raw screen coordinates.
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // A NaN or infinite coordinate is logged and no tap is reported for that event.
                if (Float.isInfinite(x) || Float.isNaN(x) || Float.isInfinite(y) || Float.isNaN(y)) {
                    AmplitudeEngagementImpl.logger.warn("Smart Interactions: Invalid tap location detected");
                } else {
                    // The time is System.currentTimeMillis() at dispatch, not the event's own
                    // time; a lift at x=120.5, y=300.0 yields TapData with those values and the
                    // current time.
                    this.tapCallback.invoke(new TapData(x, y, System.currentTimeMillis()));
                }
            }
        } catch (Exception e) {
            // Any exception from reading the event or from the tap callback is only logged as a
            // warning, built from this prefix and the exception.
            RequestService requestService = AmplitudeEngagementImpl.logger;
            Object[] messages = new Object[]{LoginBehavior$EnumUnboxingLocalUtility.m(e, new StringBuilder("Smart Interactions: Error handling touch event: "))};
            requestService.warn(messages);
        }
        // The delegate gets the event whether or not reporting succeeded, and its result decides
        // consumption, so the wrapper never consumes a touch itself.
        return this.delegate.dispatchTouchEvent(motionEvent);
    }
}
