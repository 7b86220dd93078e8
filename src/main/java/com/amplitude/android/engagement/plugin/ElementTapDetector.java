/*
 * Hit-tests a view tree to find the deepest visible view under a point, and holds an element-tap
 * callback field.
 */
package com.amplitude.android.engagement.plugin;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.amplitude.android.engagement.bridge.NudgeServicesKt$createNudgeServices$3;

public final class ElementTapDetector {
    public NudgeServicesKt$createNudgeServices$3 elementTapCallback;

    public ElementTapDetector() {
    }

    // Returns the topmost view under the given screen point, searching children front to back
    public static View findViewAt(View view, int x, int y) {
        Rect rect = new Rect();
        // The point is checked against getGlobalVisibleRect, so x and y must be in those global
        // coordinates; hidden, fully clipped or missed views give null.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
            return null;
        }
        if (!(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // Children are scanned from the highest index down because later children draw on top; a
        // button at index 1 over an image at index 0 wins.
        for (int childIndex = viewGroup.getChildCount() - 1; -1 < childIndex; childIndex--) {
            View childAt = viewGroup.getChildAt(childIndex);
            childAt.getClass();
            View hit = findViewAt(childAt, x, y);
            if (hit != null) {
                return hit;
            }
        }
        // A group whose children all miss the point is itself the hit.
        return view;
    }
}
