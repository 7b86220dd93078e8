/*
 * A dialog lists the layers of a group passed as navigation arguments and marks which ones are
 * shown. onAttach takes the view model factory and UI preferences from the application component
 * and gets LayerSwitchViewModel for the host activity. onCreate builds the adapter, with a
 * callback pointing back at this dialog. onCreateView binds the views by hand and throws if the OK
 * button or the list is missing. onViewCreated then fills the adapter from the arguments and the
 * HIDDEN_LAYERS preference, so it relies on fields set in the earlier steps.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.RecyclerView
import coil.request.RequestService
import coil.util._FileSystems
import com.facebook.internal.WebDialogLambda2
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.preferences.UiPreferences
import com.cyrolix.bikeapp.ui.main.home.PopupDialogSpecialInlinedNavArgsClosure

class LayersChooserDialog : DialogFragment() {

    /**
     * The arguments are parsed lazily on first access, which is in onViewCreated.
     */
    private val args: LayersChooserDialogArgs by NavArgsLazy(
        LayersChooserDialogArgs::class,
        PopupDialogSpecialInlinedNavArgsClosure(this, 13),
    )

    lateinit var binding: AppbarBinding
    lateinit var adapter: LayerChooserAdapter

    lateinit var viewModel: LayerSwitchViewModel
    lateinit var uiPreferences: UiPreferences
    lateinit var factory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (context.applicationContext as BikeAppComponentHost).component
        factory = component.viewModelFactory()
        uiPreferences = component.uiPreferences
        viewModel = RequestService(requireActivity(), factory).get(LayerSwitchViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.roundedAlertDialog)

        // The adapter is built once per fragment instance, so it outlives any recreated view.
        adapter = LayerChooserAdapter(LayerChooserCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_subcategory_chooser, container, false)
        // missingId tracks the lookup that failed. It starts at button_ok and switches to
        // recycler_subcategory once the button is found, so the exception names the first view
        // that is absent.
        var missingId = R.id.button_ok
        val buttonOk = _FileSystems.findChildViewById<MaterialButton>(view, R.id.button_ok)
        if (buttonOk != null) {
            missingId = R.id.recycler_subcategory
            val recycler = _FileSystems.findChildViewById<RecyclerView>(view, R.id.recycler_subcategory)
            if (recycler != null) {
                // The cast assumes the layout root is a RelativeLayout and throws otherwise.
                val root = view as RelativeLayout
                // onViewCreated casts fragmentToolbar to RecyclerView and puts the click handler
                // on appbar, so these arguments must land in those fields.
                binding = AppbarBinding(root, buttonOk, recycler, 5)
                // dialog window background
                dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (binding.fragmentToolbar as RecyclerView).adapter = adapter
        // getStringSet can return null, and the fallback makes an absent key mean that no layer is
        // hidden.
        val hiddenIds = uiPreferences.preferences.getStringSet("HIDDEN_LAYERS", emptySet())
            ?: emptySet()
        // This changes the argument's layer objects in place. For example, hidden {"a"} makes
        // layer "a" unselected and every other layer selected.
        val layers = args.group.layers.onEach { mapLayer ->
            mapLayer.selected = hiddenIds.contains(mapLayer.id).not()
        }
        adapter.layers = layers
        // The whole list is replaced, so the adapter gets a full refresh.
        adapter.notifyDataSetChanged()

        binding.appbar.setOnClickListener(WebDialogLambda2(this, 22))
    }
}
