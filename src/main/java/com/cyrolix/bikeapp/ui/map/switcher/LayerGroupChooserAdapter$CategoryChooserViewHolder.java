/*
 * Pairs one group row's view binding with the select listener that the adapter hands to every row,
 * so bind code can reach both through the holder.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.databinding.Row1AvatarBinding;

import kotlin.ResultKt;

public final class LayerGroupChooserAdapter$CategoryChooserViewHolder extends RecyclerView$ViewHolder {
    public static final int $r8$clinit = 0;
    public final Row1AvatarBinding binding;
    public final LayerSwitchDialogFragment$onViewCreated$2 layerSelectListener;

    public LayerGroupChooserAdapter$CategoryChooserViewHolder(Row1AvatarBinding row1AvatarBinding, LayerSwitchDialogFragment$onViewCreated$2 layerSelectListener) {
        super(row1AvatarBinding.getRoot_2());
        // A null listener fails here at construction, before either field is assigned.
        ResultKt.checkNotNullParameter(layerSelectListener, "layerSelectListener");
        this.binding = row1AvatarBinding;
        this.layerSelectListener = layerSelectListener;
    }
}
