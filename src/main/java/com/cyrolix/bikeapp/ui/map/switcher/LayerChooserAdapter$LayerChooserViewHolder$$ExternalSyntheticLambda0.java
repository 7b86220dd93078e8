/*
 * Click listener for a layer row that toggles whether the layer is hidden. classId picks the
 * action: 0 hides the layer and any other value shows it. Each branch sets the layer's selected
 * flag and rebinds the holder. It then adds the layer id to, or removes it from, the HIDDEN_LAYERS
 * string set in the view model's UiPreferences.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.content.SharedPreferences;
import android.view.View;

import com.cyrolix.bikeapp.core.data.model.MapLayer;
import com.cyrolix.bikeapp.preferences.UiPreferences;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;

public final class LayerChooserAdapter$LayerChooserViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Set by bind: 0 for a layer currently drawn active, 1 for one drawn inactive.
     */
    public final int classId;
    public final MapLayer layer;
    public final LayerChooserAdapter$LayerChooserViewHolder holder;

    public LayerChooserAdapter$LayerChooserViewHolder$$ExternalSyntheticLambda0(
            MapLayer mapLayer,
            LayerChooserAdapter$LayerChooserViewHolder layerChooserViewHolder,
            int i
    ) {
        this.classId = i;
        this.layer = mapLayer;
        this.holder = layerChooserViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Serves as the getStringSet default and as the replacement for a null result, so the
        // first toggle starts from no hidden layers.
        Set emptySet = EmptySet.INSTANCE;
        switch (this.classId) {
            case 0: {
                // Hide the layer
                MapLayer layer = this.layer;
                ResultKt.checkNotNullParameter(layer, "$layer");
                LayerChooserAdapter$LayerChooserViewHolder holder = this.holder;
                ResultKt.checkNotNullParameter(holder, "this$0");
                layer.selected = Boolean.FALSE;
                // Rebinding here makes the holder install the opposite listener, so the next click
                // on the row reverses this one.
                holder.bind(layer);
                LayersChooserDialog$onCreate$1 listener = holder.layerSelectListener;
                LayerSwitchViewModel layerSwitchViewModel = listener.this$0.viewModel;
                // viewModel is a late-initialised property of the dialog; if it is still unset,
                // the click throws before any preference is written.
                if (layerSwitchViewModel != null) {
                    UiPreferences uiPreferences = layerSwitchViewModel.uiPreferences;
                    String id = layer.id;
                    ResultKt.checkNotNullParameter(id, "layerId");
                    SharedPreferences preferences = uiPreferences.preferences;
                    Set<String> stringSet = preferences.getStringSet("HIDDEN_LAYERS", emptySet);
                    if (stringSet == null) {
                        stringSet = emptySet;
                    }
                    // plus returns a new set rather than changing the one getStringSet returned,
                    // which SharedPreferences requires. Adding an id that is already hidden leaves
                    // the contents unchanged.
                    Set plus = SetsKt.plus(stringSet, id);
                    SharedPreferences.Editor editor = preferences.edit();
                    ResultKt.checkNotNullExpressionValue(editor, "editor");
                    editor.putStringSet("HIDDEN_LAYERS", plus);
                    editor.apply();
                    return;
                } else {
                    // Raises the uninitialized-property error for viewModel; the throw null after
                    // it is never reached.
                    ResultKt.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            default: {
                // Show the layer again
                MapLayer layer = this.layer;
                ResultKt.checkNotNullParameter(layer, "$layer");
                LayerChooserAdapter$LayerChooserViewHolder holder = this.holder;
                ResultKt.checkNotNullParameter(holder, "this$0");
                // Any value other than Boolean.FALSE is drawn as active by bind, so TRUE switches
                // the row to the hide action.
                layer.selected = Boolean.TRUE;
                holder.bind(layer);
                LayersChooserDialog$onCreate$1 listener = holder.layerSelectListener;
                LayerSwitchViewModel layerSwitchViewModel = listener.this$0.viewModel;
                if (layerSwitchViewModel != null) {
                    UiPreferences uiPreferences = layerSwitchViewModel.uiPreferences;
                    String id = layer.id;
                    ResultKt.checkNotNullParameter(id, "layerId");
                    SharedPreferences preferences = uiPreferences.preferences;
                    Set<String> stringSet = preferences.getStringSet("HIDDEN_LAYERS", emptySet);
                    if (stringSet == null) {
                        stringSet = emptySet;
                    }
                    // Removing an id that is not in the set leaves it unchanged. For example,
                    // showing a layer that was never hidden still rewrites the same set.
                    Set minus = SetsKt.minus(stringSet, id);
                    SharedPreferences.Editor editor = preferences.edit();
                    ResultKt.checkNotNullExpressionValue(editor, "editor");
                    editor.putStringSet("HIDDEN_LAYERS", minus);
                    editor.apply();
                    return;
                } else {
                    ResultKt.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }
}
