/*
 * RecyclerView adapter that lists map layers for the chooser dialog. The layers list starts empty
 * and is assigned from outside. The adapter reports its size and binds each position's MapLayer
 * through the holder. onCreateViewHolder inflates the item layout, finds the icon and title views,
 * wraps them in a binding, and gives each holder the dialog's listener.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$Adapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import coil.util._FileSystems;

import com.facebook.FacebookSdk$$ExternalSyntheticOutline0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.MapLayer;
import com.cyrolix.bikeapp.databinding.ItemLayerChooserBinding;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.EmptyList;

public final class LayerChooserAdapter extends RecyclerView$Adapter {
    public final LayersChooserDialog$onCreate$1 layerSelectListener;
    /**
     * This is a public mutable list, and the adapter sends no change notification when it is
     * reassigned.
     */
    public List layers;

    public LayerChooserAdapter(LayersChooserDialog$onCreate$1 layerSelectListener) {
        this.layerSelectListener = layerSelectListener;
        this.layers = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        // Zero until layers is assigned, so the list starts with no rows.
        return this.layers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        LayerChooserAdapter$LayerChooserViewHolder layerChooserViewHolder =
                (LayerChooserAdapter$LayerChooserViewHolder) holder;
        layerChooserViewHolder.bind((MapLayer) this.layers.get(position));
    }

    @Override
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ResultKt.checkNotNullParameter(parent, "parent");
        View inflate = FacebookSdk$$ExternalSyntheticOutline0.m(
                parent,
                R.layout.item_layer_chooser,
                parent,
                false
        );
        // i records which view id is being looked up, so the exception below names the one that
        // was missing.
        int i = R.id.iv_icon;
        ImageView imageView = (ImageView) _FileSystems.findChildViewById(
                inflate,
                R.id.iv_icon
        );
        if (imageView != null) {
            // The root view is passed both as the binding's root and as its container argument.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.tv_title;
            TextView textView = (TextView) _FileSystems.findChildViewById(inflate, R.id.tv_title);
            if (textView != null) {
                ItemLayerChooserBinding itemLayerChooserBinding = new ItemLayerChooserBinding(
                        constraintLayout,
                        imageView,
                        constraintLayout,
                        textView,
                        0
                );
                LayersChooserDialog$onCreate$1 layerSelectListener = this.layerSelectListener;
                return new LayerChooserAdapter$LayerChooserViewHolder(
                        itemLayerChooserBinding,
                        layerSelectListener
                );
            }
        }
        // Reached when either child view is absent from the inflated layout. For example, a layout
        // without tv_title reports that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().
                getResourceName(i)));
    }
}
