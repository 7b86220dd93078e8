/*
 * Holds one user row's binding, passing its root LinearLayout to RecyclerView and keeping the
 * binding so the adapter can fill the avatar, level, ribbon and name.
 */
package com.cyrolix.bikeapp.ui.user;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.Row1AvatarBinding;

public final class UserListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public static final int initialized = 0;
    public final Row1AvatarBinding binding;

    public UserListAdapter$ViewHolder(Row1AvatarBinding row1AvatarBinding) {
        super((LinearLayout) row1AvatarBinding.rootView);
        this.binding = row1AvatarBinding;
    }
}
