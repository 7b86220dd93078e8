/*
 * Shows the map layer groups as rows in a RecyclerView, one row per MapLayerGroup in the groups
 * list. onCreateViewHolder builds each row from item_layer_switch_category, looks up its five
 * child views and wraps them in a holder together with the adapter's listener. onBindViewHolder
 * then fills the row for the group at that position: a title, an icon and a nested
 * SelectedLayersAdapter list previewing the group's layers. The same click listener goes on two of
 * the row's views. The adapter holds no other state than the listener and the current groups list.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$Adapter;
import androidx.recyclerview.widget.RecyclerView$LayoutManager;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import coil.util._FileSystems;

import com.facebook.FacebookSdk$$ExternalSyntheticOutline0;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.MapLayer;
import com.cyrolix.bikeapp.databinding.Row1AvatarBinding;
import com.cyrolix.bikeapp.ui.user.HeroUtils$$ExternalSyntheticLambda0;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.EmptyList;

import okio._UtilKt;

public final class LayerGroupChooserAdapter extends RecyclerView$Adapter {
    public final LayerSwitchDialogFragment$onViewCreated$2 layerSelectListener;
    /**
     * Starts as an empty list, so getItemCount returns 0 and no rows are shown until a list is
     * assigned; being public and non-final, callers can assign a new list.
     */
    public List groups;

    public LayerGroupChooserAdapter(LayerSwitchDialogFragment$onViewCreated$2 layerSelectListener) {
        this.layerSelectListener = layerSelectListener;
        this.groups = EmptyList.INSTANCE;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView$ViewHolder viewHolder, int position) {
        LayerGroupChooserAdapter$CategoryChooserViewHolder categoryChooserViewHolder = (LayerGroupChooserAdapter$CategoryChooserViewHolder) viewHolder;
        // The position comes from RecyclerView and must lie within groups; a null element fails
        // the check on the next line.
        MapLayerGroup mapLayerGroup = (MapLayerGroup) this.groups.get(position);
        ResultKt.checkNotNullParameter(mapLayerGroup, "group");
        Row1AvatarBinding row1AvatarBinding = categoryChooserViewHolder.binding;
        Context context = row1AvatarBinding.getRoot_2().getContext();
        // This is the nested list that previews the group's layers; its layout manager is set
        // outside this method.
        RecyclerView recyclerView = (RecyclerView) row1AvatarBinding.heroRibbon;
        RecyclerView$LayoutManager layoutManager = recyclerView.getLayoutManager();
        FlexboxLayoutManager flexboxLayoutManager = layoutManager instanceof FlexboxLayoutManager ? (FlexboxLayoutManager) layoutManager : null;
        // The value is written only when it differs, so rebinding a recycled row does not trigger
        // another requestLayout.
        if (flexboxLayoutManager != null && flexboxLayoutManager.mJustifyContent != 1) {
            flexboxLayoutManager.mJustifyContent = 1;
            flexboxLayoutManager.requestLayout();
        }
        // Each bind creates a fresh preview adapter, and setAdapter below replaces whatever a
        // recycled row held before.
        SelectedLayersAdapter selectedLayersAdapter = new SelectedLayersAdapter();
        Iterable<MapLayer> iterable = (Iterable) mapLayerGroup.layers;
        ArrayList arrayList = new ArrayList();
        // Preview every layer that is not explicitly deselected.
        for (MapLayer mapLayer : iterable) {
            // areEqual against Boolean.FALSE lets null count as shown: for layers whose selected
            // values are true, null and false, the first two are kept.
            if (!ResultKt.areEqual(mapLayer.selected, Boolean.FALSE)) {
                arrayList.add(mapLayer);
            }
        }
        selectedLayersAdapter.submitList(arrayList);
        recyclerView.setAdapter(selectedLayersAdapter);
        // The listener captures this holder and this group, so it is rebuilt on every bind and a
        // recycled row never keeps the previous group's listener.
        HeroUtils$$ExternalSyntheticLambda0 clickListener = new HeroUtils$$ExternalSyntheticLambda0(9, categoryChooserViewHolder, mapLayerGroup);
        row1AvatarBinding.avatarButton.setOnClickListener(clickListener);
        ((TextView) row1AvatarBinding.userLevel).setOnClickListener(clickListener);
        TextView textView = (TextView) row1AvatarBinding.text;
        String str = mapLayerGroup.name;
        // A group without a name shows the layer_group_name_placeholder string instead.
        if (str == null) {
            str = context.getString(R.string.layer_group_name_placeholder);
        }
        textView.setText(str);
        ImageView imageView = (ImageView) row1AvatarBinding.avatar;
        // Throws if the binding's avatar view is null.
        ResultKt.checkNotNullExpressionValue(imageView, "ivCategoryLogo");
        Integer num = mapLayerGroup.icon;
        // With no group icon, the default layer_default_active drawable is used, and only that
        // default is tinted with iconColored; a group's own icon is drawn untinted.
        int intValue = num != null ? num.intValue() : R.drawable.layer_default_active;
        Drawable drawable = _UtilKt.getDrawable(context, intValue);
        // If no drawable can be loaded, the image view is set to null and shows nothing.
        if (drawable != null) {
            if (num == null) {
                drawable.setTint(ContextCompat.getColor(context, R.color.iconColored));
            }
        }
        imageView.setImageDrawable(drawable);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        ResultKt.checkNotNullParameter(recyclerView, "parent");
        // Builds the row view for item_layer_switch_category against the parent, with false passed
        // as the last argument.
        View view = FacebookSdk$$ExternalSyntheticOutline0.m(recyclerView, R.layout.item_layer_switch_category, recyclerView, false);
        // missingId always holds the id currently being looked up, so the exception below names
        // the first child that is absent.
        int missingId = R.id.iv_categoryLogo;
        ImageView imageView = (ImageView) _FileSystems.findChildViewById(view, R.id.iv_categoryLogo);
        if (imageView != null) {
            missingId = R.id.recycler_subcategories;
            RecyclerView recyclerView2 = (RecyclerView) _FileSystems.findChildViewById(view, R.id.recycler_subcategories);
            if (recyclerView2 != null) {
                missingId = R.id.tv_categoryTitle;
                TextView textView = (TextView) _FileSystems.findChildViewById(view, R.id.tv_categoryTitle);
                if (textView != null) {
                    missingId = R.id.tv_select;
                    TextView textView2 = (TextView) _FileSystems.findChildViewById(view, R.id.tv_select);
                    if (textView2 != null) {
                        missingId = R.id.view_clickHandler;
                        View findChildViewById = _FileSystems.findChildViewById(view, R.id.view_clickHandler);
                        if (findChildViewById != null) {
                            return new LayerGroupChooserAdapter$CategoryChooserViewHolder(new Row1AvatarBinding((ConstraintLayout) view, (Object) imageView, (View) recyclerView2, textView, textView2, findChildViewById, 7), this.layerSelectListener);
                        }
                    }
                }
            }
        }
        // For example, if every lookup up to tv_select succeeds and tv_select is missing, the
        // message ends with the resource name of tv_select.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
