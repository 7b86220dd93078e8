/*
 * Shows the most recent users of a list as a row of avatar images. submitList trims each incoming
 * list to its last maxDisplayed entries before handing it to ListAdapter, which diffs it in the
 * background using the uid-based callback and then binds each row by loading the avatar for that
 * user's uid.
 */
package com.cyrolix.bikeapp.ui.map.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.ReadableUser;
import com.cyrolix.bikeapp.ui.utils.ProfileExtensionsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserListStackedAdapter extends ListAdapter<ReadableUser, RecyclerView.ViewHolder> {
    /**
     * The constructor narrows its int to a byte, so only 0 to 127 keep their value; for example
     * 200 is stored as -56.
     */
    public final byte maxDisplayed;

    public UserListStackedAdapter(int maxDisplayed) {
        // Users are the same row when their uids match; a changed nickname or level rebinds it.
        super(new DiffUtil.ItemCallback<ReadableUser>() {
            @Override
            public boolean areItemsTheSame(ReadableUser oldItem, ReadableUser newItem) {
                // Row identity is the uid alone; getUid must not return null, since equals is
                // called on it.
                return oldItem.getUid().equals(newItem.getUid());
            }

            @Override
            public boolean areContentsTheSame(ReadableUser oldItem, ReadableUser newItem) {
                // Content equality relies entirely on ReadableUser.equals; if it reports a
                // difference, the row is rebound and its avatar reloaded.
                return oldItem.equals(newItem);
            }
        });
        this.maxDisplayed = (byte) maxDisplayed;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserListStackedAdapter$ViewHolder holder = (UserListStackedAdapter$ViewHolder) viewHolder;
        ReadableUser readableUser = getItem(i);
        // A null item leaves the recycled image showing whatever avatar it was last bound to.
        if (readableUser == null) {
            return;
        }
        String uid = readableUser.getUid();
        ProfileExtensionsKt.loadAvatar(holder.avatar, uid);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the layout root must
        // be an ImageView for the view holder.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_row_status_icon, viewGroup, false);
        itemView.getClass();
        return new UserListStackedAdapter$ViewHolder(itemView);
    }

    @Override
    public final void submitList(List<ReadableUser> list) {
        // takeLast keeps the end of the list, e.g. seven users with maxDisplayed 3 leave the last
        // three, and a list shorter than the limit passes through whole; a null list clears the
        // adapter.
        super.submitList(list != null ? CollectionsKt.takeLast(list, (int) this.maxDisplayed) : null);
    }
}
