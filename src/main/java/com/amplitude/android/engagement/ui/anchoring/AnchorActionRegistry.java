/*
 * Holds one process-wide, raw-typed ConcurrentHashMap that any thread can read and write.
 */
package com.amplitude.android.engagement.ui.anchoring;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AnchorActionRegistry {
    public static final ConcurrentHashMap actions = new ConcurrentHashMap();
}
