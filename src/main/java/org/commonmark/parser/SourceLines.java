/*
 * Keeps one public ArrayList whose element type depends on how the instance is built and used:
 * source lines with content and spans, vector path nodes, animation keyframes, date-format pieces,
 * layer-order entries or pricing phases read from JSON. The path methods append nodes in call
 * order, the format method flattens structures into the list, and addLayer reads and updates
 * entries in place. The reading methods cast each element to their own type, so one instance must
 * stay within one family of these methods.
 */
package org.commonmark.parser;

import androidx.compose.ui.graphics.vector.PathNode$Close;
import androidx.compose.ui.graphics.vector.PathNode$CurveTo;
import androidx.compose.ui.graphics.vector.PathNode$LineTo;
import androidx.compose.ui.graphics.vector.PathNode$MoveTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeCurveTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeHorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeLineTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeReflectiveCurveTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeVerticalTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import com.android.billingclient.api.ProductDetails$PricingPhase;
import com.facebook.FacebookSdk$$ExternalSyntheticLambda0;
import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.Layer;
import com.cyrolix.bikeapp.ui.map.feature.LayerOrderManager$Entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlinx.datetime.internal.format.ConcatenatedFormatStructure;
import kotlinx.datetime.internal.format.FormatStructure;
import kotlinx.datetime.internal.format.NonConcatenatedFormatStructure;

import org.commonmark.node.SourceSpan;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SourceLines implements AnimatableValue {
    public final ArrayList lines;

    /**
     * Type 1 presizes the list to 32 slots; every other value, 5 included, gives a default list.
     */
    public SourceLines(byte type) {
        switch (type) {
            case 1:
                this.lines = new ArrayList(32);
                break;
            case 5:
                this.lines = new ArrayList();
                break;
            default:
                this.lines = new ArrayList();
                break;
        }
    }

    /**
     * Keeps the caller's list itself, so later changes on either side are shared.
     */
    public SourceLines(ArrayList lines) {
        this.lines = lines;
    }

    /**
     * Each id becomes a not-yet-visible entry, in the order the lists and their items are given;
     * addLayer later takes this order as the wanted stacking order.
     */
    public SourceLines(List... lists) {
        this.lines = new ArrayList();
        for (List list : lists) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String id = (String) it.next();
                this.lines.add(new LayerOrderManager$Entry(id, false));
            }
        }
    }

    /**
     * A concatenated structure is flattened into its parts, so the list only ever gets
     * non-concatenated pieces from here.
     */
    public void add(FormatStructure format) {
        boolean nonConcatenated = format instanceof NonConcatenatedFormatStructure;
        ArrayList lines = this.lines;
        if (nonConcatenated) {
            lines.add((NonConcatenatedFormatStructure) format);
        } else {
            if (format instanceof ConcatenatedFormatStructure) {
                Iterator it = ((ConcatenatedFormatStructure) format).formats.iterator();
                while (it.hasNext()) {
                    lines.add((NonConcatenatedFormatStructure) it.next());
                }
                return;
            }
            // Any other structure type adds nothing to the list.
            FacebookSdk$$ExternalSyntheticLambda0.m();
        }
    }

    // Binds the layer next to the nearest visible layer in the configured order and marks it visible.
    public void addLayer(Style style, Layer layer) {
        LayerOrderManager$Entry entry = new LayerOrderManager$Entry(layer.getLayerId(), false);
        ArrayList lines = this.lines;
        int indexOf = lines.indexOf(entry);
        // A layer whose entry is not in the configured order is never bound.
        if (indexOf == -1) {
            return;
        }
        // previous() on this iterator yields entries before indexOf, nearest first; for order [a,
        // b, c] with only a visible, adding c skips b and anchors on a.
        ListIterator iterator = lines.listIterator(indexOf);
        String id;
        while (true) {
            if (!iterator.hasPrevious()) {
                id = null;
                break;
            }
            LayerOrderManager$Entry previous = (LayerOrderManager$Entry) iterator.previous();
            if (previous.visible) {
                id = previous.id;
                break;
            }
        }
        if (id != null) {
            // In the Mapbox LayerPosition the first argument is the layer to sit above.
            layer.bindTo(style, new LayerPosition(id, null, null));
        } else {
            // The forward scan starts at the layer's own entry and then looks at entries after it.
            ListIterator nextIterator = lines.listIterator(indexOf);
            while (true) {
                if (!nextIterator.hasNext()) {
                    id = null;
                    break;
                }
                LayerOrderManager$Entry next = (LayerOrderManager$Entry) nextIterator.next();
                if (next.visible) {
                    id = next.id;
                    break;
                }
            }
            if (id != null) {
                // No visible layer comes before it, so it is placed below the next visible one
                // instead.
                layer.bindTo(style, new LayerPosition(null, id, null));
            } else {
                // With no visible neighbour either way, the style's default placement is used.
                layer.bindTo(style, null);
            }
        }
        // Marking the entry visible makes this layer an anchor for layers added after it.
        lines.set(indexOf, new LayerOrderManager$Entry(layer.getLayerId(), true));
    }

    public void close() {
        this.lines.add(PathNode$Close.INSTANCE);
    }

    @Override // com.airbnb.lottie.model.animatable.AnimatableValue
    public BaseKeyframeAnimation createAnimation() {
        ArrayList lines = this.lines;
        // Only the first keyframe is checked, and an empty list fails here on get(0).
        if (((Keyframe) lines.get(0)).isStatic()) {
            return new PointKeyframeAnimation(lines, (byte) 0);
        }
        return new PathKeyframeAnimation(lines);
    }

    /**
     * Absolute cubic curve: two control points, then the end point.
     */
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        this.lines.add(new PathNode$CurveTo(x1, y1, x2, y2, x3, y3));
    }

    public void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        this.lines.add(new PathNode$RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3));
    }

    /**
     * Lines are joined with one newline between them and none at the end, so "a" and "b" give
     * "a\nb", and no lines give an empty string.
     */
    public String getContent() {
        StringBuilder content = new StringBuilder();
        int i = 0;
        while (true) {
            ArrayList lines = this.lines;
            if (i >= lines.size()) {
                return content.toString();
            }
            if (i != 0) {
                content.append('\n');
            }
            content.append(((SourceLine) lines.get(i)).content);
            i++;
        }
    }

    @Override // com.airbnb.lottie.model.animatable.AnimatableValue
    public List getKeyframes() {
        // Returns the live list, not a copy.
        return this.lines;
    }

    public ArrayList getSourceSpans() {
        ArrayList result = new ArrayList();
        Iterator it = this.lines.iterator();
        while (it.hasNext()) {
            // Lines without a span are skipped, so the result can be shorter than the line count.
            SourceSpan sourceSpan = ((SourceLine) it.next()).sourceSpan;
            if (sourceSpan != null) {
                result.add(sourceSpan);
            }
        }
        return result;
    }

    public void horizontalLineToRelative(float dx) {
        this.lines.add(new PathNode$RelativeHorizontalTo(dx));
    }

    @Override // com.airbnb.lottie.model.animatable.AnimatableValue
    public boolean isStatic() {
        ArrayList lines = this.lines;
        // The size check runs first, so an empty list gives false without reading an element.
        return lines.size() == 1 && ((Keyframe) lines.get(0)).isStatic();
    }

    public void lineTo(float x, float y) {
        this.lines.add(new PathNode$LineTo(x, y));
    }

    public void lineToRelative(float dx, float dy) {
        this.lines.add(new PathNode$RelativeLineTo(dx, dy));
    }

    public void moveTo(float x, float y) {
        this.lines.add(new PathNode$MoveTo(x, y));
    }

    /**
     * Only the second control point and end point are passed; the first is the reflection of the
     * previous curve's last control point.
     */
    public void reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        this.lines.add(new PathNode$RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2));
    }

    public void verticalLineToRelative(float dy) {
        this.lines.add(new PathNode$RelativeVerticalTo(dy));
    }

    public SourceLines(JSONArray array) {
        this.lines = new ArrayList();
        // A null array leaves the list empty, and optJSONObject gives null for items that are not
        // objects, so those are dropped.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    this.lines.add(new ProductDetails$PricingPhase(object));
                }
            }
        }
    }
}
