/*
 * Shows a popup message in a dialog fragment, as plain text or with a poll whose choices are
 * picked in one of two lists. The layout is inflated and its views are bound by hand in
 * onCreateView. The adapters, built in onAttach, write each new selection into the view model's
 * pollVotes. onViewCreated then attaches those adapters, starts watching view state and vote
 * toasts, and loads the message id from the navigation arguments. Leaving a message, either by
 * dismissing the dialog or by opening a different one, logs a "readLater" event and sets that
 * message's status to 1.
 */
package com.cyrolix.bikeapp.ui.main.home

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import androidx.paging.PageFetcherFlowClosure1x4
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemFeedPostBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.HomeFragmentSamAndroidxLifecycleObserverClosure0
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenPlusPopupClosure2x1x1x1
import com.cyrolix.bikeapp.ui.user.ProfileFragmentSpecialInlinedViewModelsDefaultClosure3
import kotlin.collections.ArraysKt__ArraysWithIndexClosure
import kotlinx.coroutines.launch

class PopupDialog : DialogFragment() {
    /**
     * Read lazily from the fragment's arguments; only messageId is used, and only once
     * onViewCreated runs.
     */
    private val args by navArgs<PopupDialogArgs>()

    /**
     * createViewModelLazy defers creating the MessageViewModel until first access. The owner is
     * resolved through an unsynchronized lazy, so it relies on being accessed from the main
     * thread.
     */
    val messageViewModel: MessageViewModel by run {
        val factoryProducer = ArraysKt__ArraysWithIndexClosure(this, 9)
        val ownerProducer = { this }
        val owner = lazy(
            LazyThreadSafetyMode.NONE,
            LayerSwitchScreenPlusPopupClosure2x1x1x1(ownerProducer, 25)
        )
        createViewModelLazy(
            MessageViewModel::class,
            ProfileFragmentSpecialInlinedViewModelsDefaultClosure3(owner, 18),
            PopupDialogSpecialInlinedViewModelsDefaultClosure4(owner, 0),
            factoryProducer
        )
    }

    private var _binding: ItemFeedPostBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding: ItemFeedPostBinding get() = _binding!!

    lateinit var factory: ViewModelFactory
    lateinit var radioAdapter: RadioAdapter
    lateinit var checkboxAdapter: CheckboxAdapter

    /**
     * Runs before onCreateView and onViewCreated, so the factory and both adapters exist by the
     * time the views use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        factory = (context.applicationContext as BikeAppComponentHost).component.viewModelFactory()
        checkboxAdapter = CheckboxAdapter {
            // Each callback replaces pollVotes with a fresh ArraySet of the current choices, so
            // picking options A and B leaves a set of exactly those two.
            messageViewModel.pollVotes.value = ArraySet(it)
        }
        radioAdapter = RadioAdapter {
            messageViewModel.pollVotes.value = ArraySet(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature must be requested before the dialog's content is set, which is why
            // this happens while the dialog is created.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_popup_message, container, false)

        // The Nothing return type lets it follow each ?: below, so every lookup yields a non-null
        // view or throws naming the missing ID.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.action_button)
            ?: missingView(R.id.action_button)
        val bodyLayout = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.body_layout)
            ?: missingView(R.id.body_layout)
        val bodyTextView = ViewBindings.findChildViewById<TextView>(view, R.id.body_text_view)
            ?: missingView(R.id.body_text_view)
        val buttonLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.button_layout)
            ?: missingView(R.id.button_layout)
        // The inflated root is the ConstraintLayout itself and is passed twice to the binding
        // constructor.
        val root = view as ConstraintLayout
        val deleteButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.delete_button)
            ?: missingView(R.id.delete_button)
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            ?: missingView(R.id.image)
        val laterButton = ViewBindings.findChildViewById<Button>(view, R.id.later_button)
            ?: missingView(R.id.later_button)
        val pollMultiListView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.poll_multi_list_view)
            ?: missingView(R.id.poll_multi_list_view)
        val pollSingleListView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.poll_single_list_view)
            ?: missingView(R.id.poll_single_list_view)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: missingView(R.id.title)

        _binding = ItemFeedPostBinding(
            root,
            actionButton,
            bodyLayout,
            bodyTextView,
            buttonLayout,
            root,
            deleteButton,
            image,
            laterButton,
            pollMultiListView,
            pollSingleListView,
            title
        )
        return binding.root
    }

    /**
     * If a message was loaded, dismissing marks it status 1 and logs "readLater" before the base
     * class finishes the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val messageId = messageViewModel.messageIdInput.value
        if (messageId != null) {
            AnswersUtils.logEvent("Messages", messageId, "readLater")
            messageViewModel.messageRepository.updateMessageStatus(1, messageId)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.recyclerImages as RecyclerView).adapter = checkboxAdapter
        (binding.recyclerImages as RecyclerView).isNestedScrollingEnabled = false
        (binding.tvTitle as RecyclerView).adapter = radioAdapter
        (binding.tvTitle as RecyclerView).isNestedScrollingEnabled = false

        // Collection runs only while the view is started and begins again on each restart.
        repeatOnViewStarted {
            launch {
                messageViewModel.messageViewState.collect(PageFetcherFlowClosure1x4(this@PopupDialog, 6))
            }
        }

        // Tied to viewLifecycleOwner, so the toast callback stops once the view is destroyed.
        messageViewModel.voteToastEvent.observe(
            viewLifecycleOwner,
            HomeFragmentSamAndroidxLifecycleObserverClosure0(22) {
                Toast.makeText(
                    context,
                    R.string.poll_recorded,
                    Toast.LENGTH_LONG
                ).show()
            }
        )

        val messageId = args.messageId
        val viewModel = messageViewModel
        val messageIdInput = viewModel.messageIdInput
        // The view model can still hold the id of a message shown earlier, so it is compared with
        // the incoming one.
        val previousId = messageIdInput.value
        // A different message was shown before: mark it to be read later
        if (previousId != null && previousId != messageId) {
            // Reads the same value as previousId, so the earlier message, not the new one, is
            // marked status 1.
            val currentId = messageIdInput.value
            if (currentId != null) {
                AnswersUtils.logEvent("Messages", currentId, "readLater")
                viewModel.messageRepository.updateMessageStatus(1, currentId)
            }
        }
        messageIdInput.value = messageId
        // Clears selections left over from the earlier message so they are not counted for the new
        // poll.
        viewModel.pollVotes.value = null
    }

    /**
     * Switches to a text-only layout: the body text is shown, both poll lists are hidden and the
     * background becomes white.
     */
    fun setTextMessage() {
        binding.tvBody.isVisible = true
        (binding.recyclerImages as RecyclerView).isVisible = false
        (binding.tvTitle as RecyclerView).isVisible = false
        (binding.spaceBottom as ConstraintLayout).setBackgroundResource(R.color.white_color)
    }
}
