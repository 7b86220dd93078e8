/*
 * The avatars of a planned ride's members (item_user_avatar); a tap hands the member to the listener.
 * Written from PlannedRideFragment, its caller (the recovered UserAvatarAdapter.java is of another version).
 */
package com.cyrolix.bikeapp.data.repository

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.ui.utils.loadAvatar

class UserAvatarAdapter(
    private val users: List<ReadableUser>,
    private val itemListener: (ReadableUser) -> Unit,
) : RecyclerView.Adapter<UserAvatarAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_avatar, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        holder.avatar.loadAvatar(user.uid)
        holder.avatar.contentDescription = user.nickname
        holder.avatar.setOnClickListener { itemListener(user) }
    }
}
