/*
 * Supplies the view holders for the nested layer-preview list that LayerGroupChooserAdapter
 * creates for each group row. Item storage and submitList come from GenericRecyclerAdapter, and
 * each holder binds one MapLayer.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ItemUrlBinding;
import com.cyrolix.bikeapp.ui.common.GenericRecyclerAdapter;

import kotlin.ResultKt;

public final class SelectedLayersAdapter extends GenericRecyclerAdapter {
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        ResultKt.checkNotNullParameter(recyclerView, "parent");
        // Inflated against the parent with attachToRoot false, since RecyclerView attaches the row
        // itself; the holder builds its own binding again from this root.
        ConstraintLayout constraintLayout = ItemUrlBinding.bind$5(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_subcategory_preview, recyclerView, false)).getRoot();
        ResultKt.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return new SelectedLayersAdapter$SelectedLayersViewHolder(constraintLayout);
    }
}
