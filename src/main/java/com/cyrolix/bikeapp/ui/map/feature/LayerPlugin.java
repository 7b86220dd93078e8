/*
 * Base for map layer plugins: it keeps a weak Context, the delegate that gives style access, and
 * an untyped data value. initialize and cleanup pass onInitialize and onCleanup to getStyle so
 * they run with the style. Both call getStyle without a null check, so onDelegateProvider must
 * have run first. data() stores the value and, once a delegate exists, also queues a style
 * callback.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import android.content.Context;
import android.util.AttributeSet;

import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.plugin.ContextBinder;
import com.mapbox.maps.plugin.MapDelegateProviderImpl;
import com.mapbox.maps.plugin.MapPlugin;
import com.cyrolix.bikeapp.ui.main.MainActivity$$ExternalSyntheticLambda1;

import io.ktor.client.engine.okhttp.OkHttpEngine$clientCache$1;

import java.lang.ref.WeakReference;

public abstract class LayerPlugin implements MapPlugin, ContextBinder {
    /**
     * Weak so that a plugin does not keep the Context alive; subclasses must handle get()
     * returning null.
     */
    public WeakReference context;
    /**
     * Input for the subclass, which casts it; AirPollutionLayer reads it as an HourInDay.
     */
    public Object data;
    public MapDelegateProviderImpl delegateProvider;

    @Override // com.mapbox.maps.plugin.ContextBinder
    public final void bind(Context context, AttributeSet attributeSet, float f) {
        this.context = new WeakReference(context);
    }

    @Override // com.mapbox.maps.plugin.MapPlugin
    public final void cleanup() {
        MapDelegateProviderImpl mapDelegateProviderImpl = this.delegateProvider;
        mapDelegateProviderImpl.getStyle(new OkHttpEngine$clientCache$1(1, this, LayerPlugin.class, "onCleanup",
                "onCleanup(Lcom/mapbox/maps/MapboxStyleManager;)V", 0, (byte) 4));
    }

    public final void data(Object obj) {
        this.data = obj;
        // Before a delegate is set, the value is only stored, and the next onInitialize reads it
        // from the field.
        MapDelegateProviderImpl mapDelegateProviderImpl = this.delegateProvider;
        if (mapDelegateProviderImpl != null) {
            mapDelegateProviderImpl.getStyle(new MainActivity$$ExternalSyntheticLambda1(this, (byte) 12));
        }
    }

    @Override // com.mapbox.maps.plugin.MapPlugin
    public final void initialize() {
        MapDelegateProviderImpl mapDelegateProviderImpl = this.delegateProvider;
        mapDelegateProviderImpl.getStyle(new OkHttpEngine$clientCache$1(1, this, LayerPlugin.class, "onInitialize",
                "onInitialize(Lcom/mapbox/maps/MapboxStyleManager;)V", 0, (byte) 5));
    }

    public abstract void onCleanup(MapboxStyleManager mapboxStyleManager);

    public abstract void onInitialize(MapboxStyleManager mapboxStyleManager);

    @Override // com.mapbox.maps.plugin.MapPlugin
    public final void onDelegateProvider(MapDelegateProviderImpl mapDelegateProviderImpl) {
        this.delegateProvider = mapDelegateProviderImpl;
    }
}
