/*
 * One class plays several roles, chosen by the constructor through kind, and reuses the host,
 * namespace and secure fields with a different type in each role. Kind 0 describes a server and
 * prints it as an http or https address. Kind 1 wraps a TextFieldSelectionManager and answers
 * mouse selection callbacks, remembering a multi-click range so a selection can be suggested when
 * the drag ends. Kind 2 looks up hover state by pointer id, kind 3 unregisters an audio receiver,
 * and kind 4 draws recorded paths on a map from the source that the static setPoints fills. Every
 * method casts the shared fields, so it must only be called on an instance built by the matching
 * constructor, or the cast throws.
 */
package com.google.firebase.database.connection;

import android.content.Context;
import android.os.Handler;

import androidx.cardview.widget.CardView$1;
import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.collection.LongSparseArray;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.MouseSelectionObserver;
import androidx.compose.foundation.text.selection.SelectionAdjustment$Companion;
import androidx.compose.foundation.text.selection.SelectionAdjustment$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.input.pointer.PointerId;
import androidx.compose.ui.input.pointer.PointerInputEventData;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.AudioBecomingNoisyManager$AudioBecomingNoisyReceiver;
import androidx.media3.exoplayer.ExoPlayerImpl$ComponentListener;

import coil3.util.ContextsKt;

import com.airbnb.lottie.L;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource$Builder;
import com.cyrolix.bikeapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt__IteratorsJVMKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import org.locationtech.jts.index.ArrayListVisitor;

import tech.bralafen.navigation.base.BralafenLog;
import tech.bralafen.navigation.base.LatLonLocation;

import timber.log.Timber;
import timber.log.Timber$Forest;

public final class HostInfo implements MouseSelectionObserver {

    // Selects which of the merged roles this instance plays; 0 is the host description.
    public final int kind;
    /**
     * Holds the namespace string for kind 0, the selection manager for kind 1, the event holder
     * for kind 2, the receiver for kind 3 and the list of layer ids for kind 4.
     */
    public final Object namespace;
    /**
     * Holds the host string for kind 0, the last multi-click selection range for kind 1, the
     * sparse array for kind 2 and the application context for kinds 3 and 4.
     */
    public Object host;
    /**
     * Means https for kind 0; for kind 1, that the recorded multi-click range still matches the
     * selection; for kind 3, that the receiver may be unregistered; for kind 4, that the path
     * layer is visible.
     */
    public boolean secure;

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return new StringBuilder().append("http").append(secure ? "s" : "").append("://").append(host).toString();
            default:
                // The other kinds fall back to the Object identity string.
                return super.toString();
        }
    }

    public HostInfo(String host, String namespace, boolean secure) {
        this.kind = 0;
        this.host = host;
        this.namespace = namespace;
        this.secure = secure;
    }

    public HostInfo(TextFieldSelectionManager textFieldSelectionManager) {
        // Leaves host null until onStart records a multi-click range.
        kind = 1;
        namespace = textFieldSelectionManager;
        secure = true;
    }

    public HostInfo(Context context, Handler handler, ExoPlayerImpl$ComponentListener componentListener) {
        this.kind = 3;
        // The application context is kept because setEnabled later unregisters the receiver
        // through it.
        this.host = context.getApplicationContext();
        this.namespace = new AudioBecomingNoisyManager$AudioBecomingNoisyReceiver(this, handler, componentListener);
    }

    public HostInfo(Context context) {
        this.kind = 4;
        // These getClass calls act as null checks and throw NullPointerException on a null
        // argument.
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.host = applicationContext;
        this.secure = true;
        // The only id listed is HISTORY_LAYER, the layer that addToMap creates.
        this.namespace = ContextsKt.listOf("HISTORY_LAYER");
    }

    public HostInfo(LongSparseArray longSparseArray, CardView$1 events) {
        this.kind = 2;
        this.host = longSparseArray;
        this.namespace = events;
    }

    /**
     * Needs a kind 4 instance, since host is cast to Context to resolve the line color; the layer
     * reads HISTORY_SOURCE, so setPoints supplies its data, and addPersistentLayer receives it
     * together with the style.
     */
    public final void addToMap(MapboxStyleManager style, ArrayListVisitor features) {
        style.getClass();
        features.getClass();
        LineLayer lineLayer = new LineLayer("HISTORY_LAYER", "HISTORY_SOURCE");
        lineLayer.lineColor(ContextCompat.getColor((Context) this.host, R.color.bralafen_sdk_recorded_path));
        lineLayer.lineCap(LineCap.ROUND);
        lineLayer.lineJoin(LineJoin.ROUND);
        lineLayer.lineWidth(6.0);
        // secure starts true in the kind 4 constructor, so the layer is visible unless the flag is
        // cleared.
        lineLayer.visibility_2(this.secure ? Visibility.VISIBLE : Visibility.NONE);
        features.addPersistentLayer(style, lineLayer);
    }

    @Override
    public final boolean onDrag_3MmeM6k(long position, SelectionAdjustment$Companion$$ExternalSyntheticLambda0 adjustment) {
        TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) namespace;
        // Without a layout result, pointer positions cannot be mapped to text offsets, so the drag
        // is refused when the field is disabled or empty or has no state or layout.
        if (!textFieldSelectionManager.getEnabled() || textFieldSelectionManager.getValue$foundation().annotatedString.text.length() == 0 || textFieldSelectionManager.state == null || textFieldSelectionManager.state.getLayoutResult() == null) {
            return false;
        }
        updateMouseSelection(textFieldSelectionManager.getValue$foundation(), position, false, adjustment);
        return true;
    }

    @Override
    public final void onDragDone() {
        // Only when onStart recorded a multi-click range and no later update changed the selection
        // (updateMouseSelection clears secure) is the manager asked to suggest a selection for
        // that range.
        if (secure) {
            TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) namespace;
            TextFieldSelectionManager._access$maybeSuggestSelection_OEnZFl4(textFieldSelectionManager, (TextRange) host);
        }
    }

    @Override
    public final boolean onExtend_k_4lQ0M(long position) {
        TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) namespace;
        LegacyTextFieldState state = textFieldSelectionManager.state;
        if (state == null || state.getLayoutResult() == null || !textFieldSelectionManager.getEnabled()) {
            return false;
        }
        // Resets the raw drag offset to -1, as onStart does, so the next drag step starts without
        // a previous offset.
        textFieldSelectionManager.previousRawDragOffset = -1;
        FocusRequester focusRequester = textFieldSelectionManager.focusRequester;
        if (focusRequester != null) {
            focusRequester.requestFocus_3ESFkO8();
        }
        // With the None adjustment, the selection edge moves to the exact offset instead of being
        // snapped.
        updateMouseSelection(textFieldSelectionManager.getValue$foundation(), position, false, SelectionAdjustment$Companion.None);
        return true;
    }

    @Override
    public final boolean onExtendDrag_k_4lQ0M(long position) {
        TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) namespace;
        // Same guard as onDrag; unlike onExtend, an empty text also refuses the event.
        if (!textFieldSelectionManager.getEnabled() || textFieldSelectionManager.getValue$foundation().annotatedString.text.length() == 0 || textFieldSelectionManager.state == null || textFieldSelectionManager.state.getLayoutResult() == null) {
            return false;
        }
        updateMouseSelection(textFieldSelectionManager.getValue$foundation(), position, false, SelectionAdjustment$Companion.None);
        return true;
    }

    @Override
    public final boolean onStart_9KIMszo(long position, SelectionAdjustment$Companion$$ExternalSyntheticLambda0 adjustment, int clickCount) {
        TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) namespace;
        if (!textFieldSelectionManager.getEnabled() || textFieldSelectionManager.getValue$foundation().annotatedString.text.length() == 0 || textFieldSelectionManager.state == null || textFieldSelectionManager.state.getLayoutResult() == null) {
            return false;
        }
        FocusRequester focusRequester = textFieldSelectionManager.focusRequester;
        if (focusRequester != null) {
            focusRequester.requestFocus_3ESFkO8();
        }
        // The drag start is stored before the update, and the update reads it back with
        // isStartOfSelection true, so the new selection is anchored there.
        textFieldSelectionManager.dragBeginPosition = position;
        textFieldSelectionManager.previousRawDragOffset = -1;
        textFieldSelectionManager.enterSelectionMode$foundation(true);
        long updateMouseSelection = updateMouseSelection(textFieldSelectionManager.getValue$foundation(), textFieldSelectionManager.dragBeginPosition, true, adjustment);
        // For a click count of 2 or more, the resulting range is remembered and secure is set, so
        // onDragDone can suggest a selection if the drag leaves it unchanged.
        if (clickCount >= 2) {
            this.secure = true;
            this.host = new TextRange(updateMouseSelection);
        }
        return true;
    }

    /**
     * Unregisters only while secure is set and then clears it, so a repeated call does nothing
     * instead of asking Android to unregister a receiver that is no longer registered, which
     * throws.
     */
    public final void setEnabled() {
        AudioBecomingNoisyManager$AudioBecomingNoisyReceiver audioBecomingNoisyReceiver = (AudioBecomingNoisyManager$AudioBecomingNoisyReceiver) this.namespace;
        Context context = (Context) this.host;
        if (this.secure) {
            context.unregisterReceiver(audioBecomingNoisyReceiver);
            this.secure = false;
        }
    }

    /**
     * Point.fromLngLat takes longitude first, so a location at lat 52.5 and lon 13.4 becomes the
     * point (13.4, 52.5); the outer list keeps one line per inner list, in order.
     */
    public static final void setPoints(MapboxStyleManager mapboxStyleManager, List<? extends List<LatLonLocation>> list) {
        mapboxStyleManager.getClass();
        ArrayList arrayList = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(list, 10));
        for (List<LatLonLocation> list2 : list) {
            ArrayList arrayList2 = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(list2, 10));
            for (LatLonLocation latLonLocation : list2) {
                arrayList2.add(Point.fromLngLat(latLonLocation.getLon(), latLonLocation.getLat()));
            }
            arrayList.add(arrayList2);
        }
        Source source;
        // If the existing source is not a GeoJsonSource, a warning is logged, a second message is
        // logged through Timber when BralafenLog.logger is set, and a new GeoJsonSource with the
        // same id is built and bound.
        if (mapboxStyleManager.styleSourceExists("HISTORY_SOURCE")) {
            source = L.getSource(mapboxStyleManager, "HISTORY_SOURCE");
            if (!(source instanceof GeoJsonSource)) {
                MapboxLogger.logW("StyleSourcePlugin", "Given sourceId = HISTORY_SOURCE is not requested type in getSourceAs.");
                source = null;
            }
            if (source == null) {
                int priority = 5;
                // priority is fixed at 5, so only the presence of the logger decides whether the
                // message is logged.
                if (BralafenLog.logger != null && priority >= 5) {
                    String message = IntIntPair$$ExternalSyntheticOutline0.m("Source ", "HISTORY_SOURCE", " is already added different source type");
                    if (StringsKt.isBlank(message)) {
                        message = null;
                    }
                    if (message != null) {
                        Timber$Forest forest = Timber.Forest;
                        forest.tag("MapUtils");
                        forest.log(priority, null, message);
                    }
                }
                GeoJsonSource build = new GeoJsonSource$Builder("HISTORY_SOURCE").build();
                source = build;
                build.bindTo(mapboxStyleManager);
            }
        } else {
            // With no source of that id yet, one is created and bound to the style before data is
            // set.
            GeoJsonSource build = new GeoJsonSource$Builder("HISTORY_SOURCE").build();
            source = build;
            build.bindTo(mapboxStyleManager);
        }
        GeoJsonSource geoJsonSource2 = (GeoJsonSource) source;
        // If any line has at least one point, all lines, empty ones included, become one
        // MultiLineString; for example [[], [a, b]] is kept whole, while [] or [[], []] clears the
        // source with an empty FeatureCollection.
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (!((List) it.next()).isEmpty()) {
                    geoJsonSource2.setGeoJson(MultiLineString.fromLngLats(arrayList), "");
                    return;
                }
            }
        }
        geoJsonSource2.setGeoJson(FeatureCollection.fromFeatures(EmptyList.INSTANCE), "");
    }

    /**
     * The manager computes the selection for the position; if it differs from the recorded
     * multi-click range, secure is cleared so onDragDone will not suggest one. A collapsed range
     * such as 3..3 shows the cursor handle, while 3..7 shows the selection handles, and the range
     * is returned as a packed long.
     */
    public final long updateMouseSelection(TextFieldValue textFieldValue, long position, boolean isStartOfSelection, SelectionAdjustment$Companion$$ExternalSyntheticLambda0 adjustment) {
        TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.namespace;
        long selection = TextFieldSelectionManager._access$updateSelection_8UEBfa8(textFieldSelectionManager, textFieldValue, position, isStartOfSelection, false, adjustment, false);
        if (!TextRange.equals_impl(selection, (TextRange) this.host)) {
            this.secure = false;
        }
        textFieldSelectionManager.setHandleState(TextRange.getCollapsed_impl(selection) ? HandleState.Cursor : HandleState.Selection);
        return selection;
    }

    /**
     * Scans the event holder's pointer list linearly for the first entry with the given id and
     * returns its activeHover flag, or false when the id is absent or the list is empty.
     */
    public final boolean activeHoverEvent_0FcD4WY(long pointerId) {
        List<PointerInputEventData> list = (List) ((CardView$1) namespace).mCardBackground;
        int size = list.size();
        PointerInputEventData pointerInputEventData = null;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            PointerInputEventData pointerInputEventData2 = list.get(i);
            if (PointerId.equals_impl0(pointerInputEventData2.id, pointerId)) {
                pointerInputEventData = pointerInputEventData2;
                break;
            }
            i++;
        }
        if (pointerInputEventData != null) {
            return pointerInputEventData.activeHover;
        }
        return false;
    }
}
