/*
 * Binds one map layer row: its title, its icon and its click behaviour. A fallback icon is found
 * by matching the layer's groupId against LayersRepository.allCategories and then its id against
 * that category's subcategories. A layer whose selected is anything but FALSE, null included, is
 * drawn active and gets a hide click. A layer whose selected is FALSE is drawn inactive and gets a
 * show click. In both cases Coil loads the layer's remote icon URL into the image view and uses
 * the local drawable as placeholder, fallback and error image.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import coil.Coil;
import coil.RealImageLoader;
import coil.request.ImageRequest$Builder;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.MapLayer;
import com.cyrolix.bikeapp.data.repository.LayersRepository;
import com.cyrolix.bikeapp.databinding.ItemLayerChooserBinding;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackCategory;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackSubcategory;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;

import okio._UtilKt;

public final class LayerChooserAdapter$LayerChooserViewHolder extends RecyclerView$ViewHolder {
    public final ItemLayerChooserBinding binding;
    public final LayersChooserDialog$onCreate$1 layerSelectListener;

    public LayerChooserAdapter$LayerChooserViewHolder(
            ItemLayerChooserBinding binding, LayersChooserDialog$onCreate$1 layerSelectListener
    ) {
        super(binding.rootView);
        ResultKt.checkNotNullParameter(layerSelectListener, "layerSelectListener");
        this.binding = binding;
        this.layerSelectListener = layerSelectListener;
    }

    public final void bind(MapLayer layer) {
        ResultKt.checkNotNullParameter(layer, "layer");
        ItemLayerChooserBinding itemLayerChooserBinding = this.binding;
        Context context = itemLayerChooserBinding.rootView.getContext();
        itemLayerChooserBinding.tvTitle.setText(layer.name);
        LayersRepository.Companion.getClass();
        // Linear search for the first category whose id equals the layer's groupId; obj stays null
        // when none matches.
        Iterator it = ((Iterable) LayersRepository.allCategories).iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (ResultKt.areEqual(layer.groupId, ((FeedbackCategory) obj).id)) {
                    break;
                }
            }
        }
        FeedbackCategory feedbackCategory = (FeedbackCategory) obj;
        FeedbackSubcategory feedbackSubcategory = null;
        List list;
        // The subcategory search runs only when a category matched and has a subcategory list;
        // otherwise feedbackSubcategory stays null and the default drawables are used.
        if (feedbackCategory != null && (list = feedbackCategory.subcategories) != null) {
            Iterator it2 = list.iterator();
            Object obj2;
            while (true) {
                if (!it2.hasNext()) {
                    obj2 = null;
                    break;
                } else {
                    obj2 = it2.next();
                    if (ResultKt.areEqual(((FeedbackSubcategory) obj2).id, layer.id)) {
                        break;
                    }
                }
            }
            feedbackSubcategory = (FeedbackSubcategory) obj2;
        }
        // Icon of the matching subcategory, if any
        Integer icon = feedbackSubcategory != null ? feedbackSubcategory.icon : null;


        // A null selected counts as active, because only Boolean.FALSE reaches the inactive
        // branch.
        if (!ResultKt.areEqual(layer.selected, Boolean.FALSE)) {
            ImageView ivIcon = itemLayerChooserBinding.ivIcon;
            ResultKt.checkNotNullExpressionValue(ivIcon, "ivIcon");
            RealImageLoader imageLoader = Coil.imageLoader(ivIcon.getContext());
            ImageRequest$Builder builder = new ImageRequest$Builder(ivIcon.getContext());
            builder.data(layer.iconActiveUrl);
            builder.target(ivIcon);

            // The subcategory icon wins; without one, the default active drawable is used.
            Drawable drawable =
                    _UtilKt.getDrawable(
                            context,
                            icon != null ? icon.intValue() :
                                    R.drawable.layer_default_active
                    );
            if (drawable != null) {
                // mutate gives this drawable its own state, so the tint does not recolour other
                // users of the same resource.
                drawable.mutate();
                drawable.setTint(ContextCompat.getColor(context, R.color.iconColored));
            }
            // The same tinted drawable covers loading, a null URL and a failed download.
            builder.placeholder(drawable);
            builder.fallback(drawable);
            builder.error(drawable);

            imageLoader.enqueue(builder.build());

            // classId 0 makes the next click hide this layer.
            itemLayerChooserBinding.rootView.setOnClickListener(
                    new LayerChooserAdapter$LayerChooserViewHolder$$ExternalSyntheticLambda0(
                            layer,
                            this,
                            0
                    )
            );
        } else {
            ImageView ivIcon = itemLayerChooserBinding.ivIcon;
            ResultKt.checkNotNullExpressionValue(ivIcon, "ivIcon");
            RealImageLoader imageLoader = Coil.imageLoader(ivIcon.getContext());
            ImageRequest$Builder builder = new ImageRequest$Builder(ivIcon.getContext());
            builder.data(layer.iconInactiveUrl);
            builder.target(ivIcon);
            // Inactive icons are passed as resource ids and stay untinted.
            int inactiveResID =
                    icon != null ? icon.intValue() :
                            R.drawable.layer_default_inactive;
            builder.placeholder(inactiveResID);
            builder.fallback(inactiveResID);
            builder.error(inactiveResID);

            imageLoader.enqueue(builder.build());

            // classId 1 makes the next click show the layer again.
            itemLayerChooserBinding.rootView.setOnClickListener(
                    new LayerChooserAdapter$LayerChooserViewHolder$$ExternalSyntheticLambda0(
                            layer,
                            this,
                            1
                    )
            );
        }
    }
}
