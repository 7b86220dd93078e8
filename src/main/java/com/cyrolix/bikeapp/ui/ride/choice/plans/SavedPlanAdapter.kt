/*
 * Shows saved ride plans as rows of a RecyclerView. onCreateViewHolder inflates the item layout,
 * checks that each required child view is present, and wraps the kept views in a ViewFeedBinding.
 * That binding sits in a SavedPlanViewHolder together with the fragment and both formatters.
 * onBindViewHolder fills a row from the plan at its position and attaches click listeners that
 * carry the holder and the plan. Change the data through submitList so the rows are redrawn.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.SavedPlan
import com.cyrolix.bikeapp.databinding.ViewFeedBinding

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormatter

class SavedPlanAdapter(
    private val savedPlanListener: HistoryPlansFragment,
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DurationFormatter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; assigning it directly, without submitList,
     * notifies nothing, so rows stay stale until the next notify.
     */
    var savedPlans: List<SavedPlan> = listOf()

    /** Replaces the whole list, so every row is rebound. */
    fun submitList(plans: List<SavedPlan>) {
        savedPlans = plans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = savedPlans.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder ignores viewType and only builds SavedPlanViewHolder, so this cast
        // holds.
        holder as SavedPlanViewHolder
        val savedPlan = savedPlans[position]

        with(holder.binding) {
            val duration = list as TextView
            val context = (rootView as LinearLayout).context
            val deleteButton = coordinator as ImageView
            deleteButton.visibility = View.GONE
            (loading as TextView).text = context.getString(R.string.saved_plan_title, savedPlan.start, savedPlan.end)
            (swipeLayout as TextView).text = savedPlan.match.toString()

            // The formatter returns the distance split into a value part and a unit part, shown in
            // two separate TextViews.
            val distance = holder.distanceFormatter.distance(savedPlan.distanceMeters, DistanceRounding.PRETTY)
            (appbar as TextView).text = distance.value
            (fragmentProfileToolbar as TextView).text = distance.unit

            // Resets the duration text to normal style, default line spacing and no extra font
            // padding, whatever the layout sets.
            duration.setTypeface(Typeface.create(duration.typeface, Typeface.NORMAL), Typeface.NORMAL)
            val durationLarge = duration.resources.getDimensionPixelSize(R.dimen.saved_plan_value_size)
            val durationSmall = duration.resources.getDimensionPixelSize(R.dimen.saved_plan_unit_size)
            duration.text = holder.durationFormatter.formatDurationTextPx(savedPlan.durationSeconds, durationLarge, durationSmall)
            duration.setLineSpacing(0f, 1.0f)
            duration.includeFontPadding = false

            (rootView as LinearLayout).setOnClickListener(SavedPlanViewHolderClickListener(holder, savedPlan))
            // Fresh listeners are made on each bind, so a recycled row always acts on the plan it
            // now shows; ACTION_DELETE marks the icon's listener, and the row itself uses the
            // default.
            deleteButton.setOnClickListener(SavedPlanViewHolderClickListener(holder, savedPlan, ACTION_DELETE))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val root = layoutInflater.inflate(R.layout.item_saved_plan, parent, false)

        val rootView = root as LinearLayout

        // Each lookup goes through missingView if the layout lacks that id; the guidelines and
        // label views are checked this way but not kept.
        val view_delete = root.findViewById<ImageView>(R.id.iv_delete) ?: missingView(root, R.id.iv_delete)
        root.findViewById<Guideline>(R.id.line_second) ?: missingView(root, R.id.line_second)
        root.findViewById<Guideline>(R.id.line_third) ?: missingView(root, R.id.line_third)

        val tv_distance = root.findViewById<TextView>(R.id.tv_distance) ?: missingView(root, R.id.tv_distance)
        root.findViewById<TextView>(R.id.tv_distance_label) ?: missingView(root, R.id.tv_distance_label)

        val tv_distance_unit = root.findViewById<TextView>(R.id.tv_distance_unit)
            ?: missingView(root, R.id.tv_distance_unit)

        val tv_duration = root.findViewById<TextView>(R.id.tv_duration) ?: missingView(root, R.id.tv_duration)
        root.findViewById<TextView>(R.id.tv_duration_label) ?: missingView(root, R.id.tv_duration_label)

        val tv_title = root.findViewById<TextView>(R.id.tv_planTitle) ?: missingView(root, R.id.tv_planTitle)

        val tv_description = root.findViewById<TextView>(R.id.tv_suitability) ?: missingView(root, R.id.tv_suitability)
        root.findViewById<TextView>(R.id.tv_suitability_label) ?: missingView(root, R.id.tv_suitability_label)
        root.findViewById<TextView>(R.id.tv_suitability_unit) ?: missingView(root, R.id.tv_suitability_unit)

        // onBindViewHolder reads these views back through the binding's fields and casts them, so
        // this argument order and those casts must agree.
        val binding = ViewFeedBinding(
            rootView,
            view_delete,
            tv_distance,
            tv_distance_unit,
            tv_duration,
            tv_title,
            tv_description,
            3,
        )
        return SavedPlanViewHolder(
            binding,
            savedPlanListener,
            distanceFormatter,
            durationFormatter
        )
    }

    /**
     * Returns Nothing so it can stand to the right of ?:; a missing view throws
     * NullPointerException naming the full resource, for example the package followed by
     * :id/iv_delete.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    /**
     * Carries the fragment and formatters so bind code and SavedPlanViewHolderClickListener reach
     * them through the holder.
     */
    class SavedPlanViewHolder(
        val binding: ViewFeedBinding,
        val savedPlanListener: HistoryPlansFragment,
        val distanceFormatter: DistanceFormatter,
        val durationFormatter: DurationFormatter
    ) :
        RecyclerView.ViewHolder(binding.rootView as LinearLayout)
}
