/*
 * Shows a list of strings, one row per string inflated from item_url, with each string set into
 * tv_link and the links found in its text made tappable.
 */
package com.cyrolix.bikeapp.ui.main.feed;

import androidx.viewbinding.ViewBindings;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ItemUrlBinding;

import java.util.List;


public final class UrlAdapter extends RecyclerView.Adapter {
    /**
     * Has no initial value, so it must be assigned before RecyclerView asks for the item count;
     * each entry is cast to String when bound.
     */
    public List dataset;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.dataset.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UrlAdapter$UrlViewHolder urlViewHolder = (UrlAdapter$UrlViewHolder) viewHolder;
        String url = (String) this.dataset.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        ItemUrlBinding itemUrlBinding = urlViewHolder.binding;
        ((TextView) itemUrlBinding.tvLink).setText(url);
        // 7 = web URLs, e-mail addresses and phone numbers
        Linkify.addLinks((TextView) itemUrlBinding.tvLink, 7);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_url, parent, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_link);
        if (textView != null) {
            return new UrlAdapter$UrlViewHolder(new ItemUrlBinding((ConstraintLayout) view, textView));
        }
        // Thrown when the inflated layout lacks tv_link, naming that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_link)));
    }
}
