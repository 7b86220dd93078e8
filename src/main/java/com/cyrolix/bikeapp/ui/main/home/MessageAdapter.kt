package com.cyrolix.bikeapp.ui.main.home

import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.ui.games.BadgeAdapterCallback

/**
 * The in-app message list of MessagesFragment (the messages role of the merged BadgeAdapter, declared
 * nowhere as its own class): one view_message_row per message, its HTML title, bold while unread
 * (status 0); a tap on the row hands on the message id.
 */
@Suppress("UNCHECKED_CAST")
class MessageAdapter(private val onClick: (String) -> Unit) :
    ListAdapter<MessageRecord, `MessageAdapter$ViewHolder`>(BadgeAdapterCallback(12) as DiffUtil.ItemCallback<MessageRecord>) {

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int) =
        `MessageAdapter$ViewHolder`(LayoutInflater.from(group.context).inflate(R.layout.view_message_row, group, false))

    override fun onBindViewHolder(holder: `MessageAdapter$ViewHolder`, index: Int) {
        val record = getItem(index)
        holder.text.text = record.message.title?.let { Html.fromHtml(it, 0) }
        holder.text.setTypeface(holder.text.typeface, if (record.status == 0) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.setOnClickListener { onClick(record.id) }
    }
}
