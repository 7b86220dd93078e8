/*
 * Binds one MapLayer in a group's preview list to a small icon. It scans the repository's category
 * list for the category whose id equals the layer's groupId, then scans that category's
 * subcategories for one whose id equals the layer's id, and takes its icon resource. If any step
 * of that search finds nothing, the default layer icon is used instead. That local icon is tinted
 * and used as the placeholder, fallback and error image while Coil loads the layer's remote active
 * icon into the same ImageView.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import coil.Coil;
import coil.request.ImageRequest$Builder;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.MapLayer;
import com.cyrolix.bikeapp.data.repository.LayersRepository;
import com.cyrolix.bikeapp.databinding.ItemUrlBinding;
import com.cyrolix.bikeapp.ui.common.GenericRecyclerAdapter$GenericViewHolder;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackCategory;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackSubcategory;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;

import okio._UtilKt;

public final class SelectedLayersAdapter$SelectedLayersViewHolder extends GenericRecyclerAdapter$GenericViewHolder {
    public final ItemUrlBinding binding;

    public SelectedLayersAdapter$SelectedLayersViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.binding = ItemUrlBinding.bind$5(constraintLayout);
    }

    @Override // com.cyrolix.bikeapp.ui.common.GenericRecyclerAdapter.GenericViewHolder
    public final void bind(Object item) {
        Object matchingCategory;
        Object matchingSubcategory;
        int iconRes;
        MapLayer mapLayer = (MapLayer) item;
        LayersRepository.Companion.getClass();
        // Linear scan that stops at the first category whose id equals the layer's groupId; with
        // duplicate ids, later categories are never reached.
        Iterator categoryIterator = ((Iterable) LayersRepository.allCategories).iterator();
        while (true) {
            if (!categoryIterator.hasNext()) {
                matchingCategory = null;
                break;
            } else {
                Object candidate = categoryIterator.next();
                // areEqual accepts nulls, so a layer with a null groupId matches a category whose
                // id is also null.
                if (ResultKt.areEqual(mapLayer.groupId, ((FeedbackCategory) candidate).id)) {
                    matchingCategory = candidate;
                    break;
                }
            }
        }
        FeedbackCategory feedbackCategory = (FeedbackCategory) matchingCategory;
        // Three separate misses lead to the default icon: no matching category, a category whose
        // subcategories list is null, and no subcategory with the layer's id.
        if (feedbackCategory != null) {
            List list = feedbackCategory.subcategories;
            if (list != null) {
                Iterator subcategoryIterator = ((Iterable) list).iterator();
                while (true) {
                    if (!subcategoryIterator.hasNext()) {
                        matchingSubcategory = null;
                        break;
                    }
                    Object subcandidate = subcategoryIterator.next();
                    if (ResultKt.areEqual(((FeedbackSubcategory) subcandidate).id, mapLayer.id)) {
                        matchingSubcategory = subcandidate;
                        break;
                    }
                }
                FeedbackSubcategory feedbackSubcategory = (FeedbackSubcategory) matchingSubcategory;
                if (feedbackSubcategory != null) {
                    iconRes = feedbackSubcategory.icon;
                } else {
                    iconRes = R.drawable.layer_default_active;
                }
            } else {
                iconRes = R.drawable.layer_default_active;
            }
        } else {
            iconRes = R.drawable.layer_default_active;
        }
        Context context = this.context;
        Drawable drawable = _UtilKt.getDrawable(context, iconRes);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint does not carry over to other
            // drawables loaded from the same resource.
            drawable.mutate();
            drawable.setTint(ContextCompat.getColor(context, R.color.iconColored));
        }
        // ivSubcategoryLogo in the check below is this binding field, cast to ImageView.
        ImageView imageView = (ImageView) this.binding.tvLink;
        ResultKt.checkNotNullExpressionValue(imageView, "ivSubcategoryLogo");
        // The local subcategory icon stands in while the remote icon loads or when it is unavailable.
        ImageRequest$Builder requestBuilder = new ImageRequest$Builder(imageView.getContext());
        // With a null URL, Coil shows the fallback drawable; a failed load shows the error
        // drawable.
        requestBuilder.data = mapLayer.iconActiveUrl;
        requestBuilder.target(imageView);
        requestBuilder.placeholderDrawable = drawable;
        // Each resource id is set to 0 next to its drawable, so the drawable is what the request
        // uses, even when it is null.
        requestBuilder.placeholderResId = 0;
        requestBuilder.fallbackDrawable = drawable;
        requestBuilder.fallbackResId = 0;
        requestBuilder.errorDrawable = drawable;
        requestBuilder.errorResId = 0;
        // The load runs asynchronously and sets the image on the view when it completes.
        Coil.imageLoader(imageView.getContext()).enqueue(requestBuilder.build());
    }
}
