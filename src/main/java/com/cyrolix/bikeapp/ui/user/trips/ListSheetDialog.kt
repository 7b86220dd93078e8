package com.cyrolix.bikeapp.ui.user.trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.BlockRunner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.ui.games.BadgeAdapter

class ListSheetDialog<T> : BottomSheetDialogFragment() {
    lateinit var binding: ItemUrlBinding
    val defaultBinder = BlockRunner<T>()
    var binder: BlockRunner<T> = defaultBinder
    val adapter = BadgeAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once so the check and the submitted list use the same binder.
        val binder = binder
        // A binder still equal to the default means none was supplied, so the sheet dismisses
        // itself. The list below is still submitted.
        if (binder == defaultBinder) {
            dismiss()
        }
        adapter.submitList(binder.onDone as List<Nothing>?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_list_sheet, container, false)
        // Holds the first required view not found, so the exception names it. Views are checked in
        // the order nestedScrollView, recyclerView, title.
        var missingId = R.id.nestedScrollView
        if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nestedScrollView) != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    // The layout root must be a LinearLayout, or this cast throws.
                    val linearLayout = view as LinearLayout
                    binding = ItemUrlBinding(linearLayout, recyclerView, title)
                    return linearLayout
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".concat(view.resources.getResourceName(missingId))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binder = binder
        (binding.rootView as RecyclerView).adapter = adapter
        (binding.tvLink as TextView).text = binder.runningJob as CharSequence?
        val tvLink = binding.tvLink as TextView
        // The link is hidden (8 is View.GONE, 0 is View.VISIBLE) when the text is null or empty.
        val runningJob = binder.runningJob as CharSequence?
        tvLink.visibility = if (runningJob.isNullOrEmpty()) 8 else 0
    }

    class ItemViewHolder(val binding: ItemImageBinding) :
        RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
}
