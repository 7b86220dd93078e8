/*
 * Installs JavaScript timer functions on a QuickJS context. After the base class is built from the
 * context manager, the constructor looks up the manager's JS context and sets setTimeout and
 * clearTimeout on its global object. Both are lambdas of one class, told apart by their first
 * argument and given the manager and this bridge.
 */
package com.amplitude.android.engagement.bridge;

import coil3.ImageLoader$Builder;

import com.amplitude.quickjs.wrapper.JSObject;
import com.amplitude.quickjs.wrapper.QuickJSContext;
import com.amplitude.quickjs.wrapper.QuickJSObject$$ExternalSyntheticLambda0;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class TimerBridge extends ImageLoader$Builder {
    public final LinkedHashMap activeTimeouts = new LinkedHashMap();
    /**
     * Thread-safe counter starting at 1, so ids taken from it never repeat across threads.
     */
    public final AtomicLong nextTimerId = new AtomicLong(1);

    public TimerBridge(ContextManager manager) {
        super(manager);
        // Expose setTimeout and clearTimeout on the JS global object
        QuickJSContext jsContext = manager.getJsContext$engagement_release();
        // With no JS context or no global object the function is simply not installed; the context
        // is looked up again for clearTimeout.
        if (jsContext != null) {
            JSObject globalObject = jsContext.getGlobalObject();
            if (globalObject != null) {
                globalObject.setProperty("setTimeout", new QuickJSObject$$ExternalSyntheticLambda0(1, manager, this));
            }
        }
        QuickJSContext clearContext = manager.getJsContext$engagement_release();
        if (clearContext != null) {
            JSObject globalObject = clearContext.getGlobalObject();
            if (globalObject != null) {
                globalObject.setProperty("clearTimeout", new QuickJSObject$$ExternalSyntheticLambda0(2, this, manager));
            }
        }
    }
}
