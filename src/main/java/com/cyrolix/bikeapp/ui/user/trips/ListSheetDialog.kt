/*
 * Shows a bottom sheet that lists items of any type T. A SimpleBinder supplies the items, each
 * row's icon and name, an optional title and the tap handler, and the caller must assign `binder`
 * before onCreate runs. onCreate hands the items to the adapter, onCreateView builds the binding,
 * and onViewCreated attaches the adapter and sets the title.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.databinding.ItemUrlBinding

class ListSheetDialog<T : Any> : BottomSheetDialogFragment() {
    lateinit var binding: ItemUrlBinding
    /**
     * Placeholder binder with no icon, blank names, a no-op click, no items and no title; onCreate
     * compares against it to detect that no binder was assigned.
     */
    val defaultBinder = SimpleBinder<T>({ null }, { "" }, {}, emptyList(), null)
    var binder: SimpleBinder<T> = defaultBinder
    val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binder = binder
        // If binder was never replaced, the sheet closes at once, and submitList below still runs
        // with the empty list.
        if (binder == defaultBinder) {
            dismiss()
        }
        adapter.submitList(binder.items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_list_sheet, container, false)
        // missingId moves forward after each view is found, so the exception names the first
        // absent view; with nestedScrollView present but recyclerView absent, it names
        // recyclerView.
        var missingId = R.id.nestedScrollView
        if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nestedScrollView) != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    val linearLayout = view as LinearLayout
                    binding = ItemUrlBinding(linearLayout, recyclerView, title)
                    return linearLayout
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binder = binder
        (binding.rootView as RecyclerView).adapter = adapter
        (binding.tvLink as TextView).text = binder.title
        val tvLink = binding.tvLink as TextView
        // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty title takes no space.
        tvLink.visibility = if (binder.title.isNullOrEmpty()) 8 else 0
    }

    class ItemViewHolder(val binding: ItemImageBinding) :
        RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)

    /** One row an item: the binder's icon and name; a tap hands the item to the binder and closes the sheet. */
    inner class Adapter : ListAdapter<T, ItemViewHolder>(ListSheetDiffCallback(this)) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val row = LayoutInflater.from(parent.context).inflate(R.layout.item_list_sheet, parent, false) as ConstraintLayout
            return ItemViewHolder(ItemImageBinding(row, row.findViewById<View>(R.id.icon), row.findViewById<View>(R.id.name)))
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = getItem(position)
            // A null icon hides the icon view with GONE (8); otherwise the view is shown with that
            // drawable resource.
            val icon = binder.icon(item)
            (holder.binding.ivDelete as ImageView).apply {
                visibility = if (icon == null) 8 else 0
                icon?.let { setImageResource(it) }
            }
            (holder.binding.ivImage as TextView).text = binder.name(item)
            // The listener is set again on every bind and captures this row's item; onClick runs
            // before dismiss.
            holder.itemView.setOnClickListener {
                binder.onClick(item)
                dismiss()
            }
        }
    }
}
