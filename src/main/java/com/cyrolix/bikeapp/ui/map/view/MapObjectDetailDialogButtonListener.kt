/*
 * Routes dialog button clicks to one of three actions chosen by classId, casting owner and
 * argument back to the types that id implies. Id 0 closes the map object dialog and opens the
 * planner with a route to a location. Id 1 deletes a feed comment by starting a coroutine for the
 * post detail fragment. Any other id, including the 2 set by the picker constructor, stores a
 * height picked on the profile screen. The public constructors fix which owner and argument go
 * with ids 1 and 2.
 */
package com.cyrolix.bikeapp.ui.map.view

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.widget.NumberPicker
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.SimpleLocation
import com.cyrolix.bikeapp.pojos.ModeSelector
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.TargetLocation
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostDetailFragment
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostDetailFragmentOnDeleteCommentAction
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment
import java.io.Serializable
import kotlinx.coroutines.launch

class MapObjectDetailDialogButtonListener private constructor(
    val classId: Int,
    val owner: Any,
    val argument: Any?,
) : DialogInterface.OnClickListener {

    constructor(fragment: FeedPostDetailFragment, id: String) : this(1, fragment, id)

    constructor(fragment: EditProfileFragment, picker: NumberPicker) : this(2, fragment, picker)

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (classId) {
            0 -> {
                val dialog = owner as MapObjectDetailDialog
                val location = argument as SimpleLocation?
                dialog.dismiss()
                val planningListener = dialog.planningListener!!
                if (location != null) {
                    val list = ArrayList<TargetLocation>()
                    list.add(0, TargetLocation(location, null))
                    // The only target sits at index 0 of a fresh list, and bike is the selected
                    // mode.
                    val specification = PlanSpecification(
                        null, null, list, null, null, null, null, null, null, null, null, null, null, null,
                        ModeSelector.BIKE, true, null, null, null, true, ArrayList(LinkedHashSet()), true,
                    )
                    val controller = Navigation.findNavController(
                        planningListener.fragment.requireActivity(),
                        R.id.main_nav_host_fragment,
                    )
                    // Arguments of the planner destination
                    val bundle = Bundle()
                    // Stores the spec under planSpec as Parcelable if the class implements it,
                    // else as Serializable; if it implements neither, the key is left out of the
                    // bundle.
                    if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
                        bundle.putParcelable("planSpec", specification as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
                        bundle.putSerializable("planSpec", specification as Serializable)
                    }
                    bundle.putString("sourceScreen", "MainMap")
                    bundle.putBoolean("startPlan", false)
                    bundle.putBoolean("isTab", false)
                    controller.navigate(R.id.action_planner, bundle, null)
                }
            }
            1 -> {
                val fragment = owner as FeedPostDetailFragment
                val id = argument as String
                // The deletion runs in the fragment's lifecycleScope, so it is cancelled if that
                // lifecycle is destroyed first.
                fragment.lifecycleScope.launch(block = FeedPostDetailFragmentOnDeleteCommentAction(fragment, id))
            }
            else -> {
                val fragment = owner as EditProfileFragment
                val picker = argument as NumberPicker
                // The picked value goes into the profile first and is then read back, so the label
                // shows what the profile holds.
                fragment.profileData.heightCm = picker.value
                val textView = fragment._binding!!.heightChosen
                val heightCm = fragment.profileData.heightCm
                textView.text = heightCm?.toString()
            }
        }
    }
}
