package com.cyrolix.bikeapp.ui.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.OAuthProvider;
import com.cyrolix.bikeapp.databinding.ItemImageBinding;
import com.cyrolix.bikeapp.ui.places.AllPlacesFragment$$ExternalSyntheticLambda1;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Read-only image list with no add tile. Positions map directly to dataset indices, and position 0
 * is flagged as the first image.
 */
public final class ImageLibraryAdapter extends RecyclerView.Adapter {
    public List dataset;
    public final OAuthProvider imageActionListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes the dataset directly and must be below its size.
        String imageUrl = (String) this.dataset.get(position);
        ((ImageAddLibraryAdapter$ImageViewHolder) holder).bind(imageUrl, position == 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageBinding itemBinding = ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        OAuthProvider imageParams = this.imageActionListener;
        // Passes allowDelete false and a null scope, so the delete button always stays hidden.
        return new ImageAddLibraryAdapter$ImageViewHolder(itemBinding, imageParams, false, null);
    }

    @Override
    public final int getItemCount() {
        return this.dataset.size();
    }

    public ImageLibraryAdapter(AllPlacesFragment$$ExternalSyntheticLambda1 listener) {
        this.imageActionListener = new OAuthProvider(listener);
        // Starts empty, which means zero items.
        this.dataset = EmptyList.INSTANCE;
    }
}
