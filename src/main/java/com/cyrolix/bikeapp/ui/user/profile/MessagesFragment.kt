/*
 * A screen that lists the user's messages from a view-model flow and reloads them each time the
 * screen starts. Swiping a row left sets that message's status to -1 through the view model's
 * repository and drops the row from the adapter at once. While the row slides, a coloured strip
 * with a delete icon is drawn behind it. The adapter created in onCreate is shared by the flow
 * collector, the swipe handler and the selection callback. The factory set in onAttach must exist
 * before the lazy view model is first read.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.Callback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.databinding.FragmentMessagesBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.ui.main.home.MessageAdapter
import com.cyrolix.bikeapp.ui.main.home.MessagesViewModel
import dev.chrisbanes.insetter.applyInsetter

class MessagesFragment : Fragment(R.layout.fragment_messages) {

  /**
   * Assigned in onAttach; the viewModels delegate calls it lazily, so nothing may read
   * messagesViewModel before onAttach runs.
   */
  lateinit var factory: ViewModelFactory

  private val messagesViewModel: MessagesViewModel by viewModels { factory }

  private val binding by viewBinding(FragmentMessagesBinding::bind)

  private lateinit var messageAdapter: MessageAdapter

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val component = (requireActivity().application as BikeApp).component
    factory = component.viewModelFactory()
    enabledStatusBarAppearanceForDarkBackground()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created once per fragment instance, so it outlives view re-creation; a tap on a row is
    // forwarded to the view model.
    messageAdapter = MessageAdapter { message -> messagesViewModel.onMessageSelected(message) }
  }

  override fun onResume() {
    super.onResume()
    AnswersUtils.logScreenView("MessagesFragment", "MessagesActivity")
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so coming back to the screen reloads the list.
    messagesViewModel.refreshMessages()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Collects only while the view is started, and each emission replaces what is shown.
    repeatOnViewStarted { messagesViewModel.messages.collect { messages -> showMessages(messages) } }

    binding.messageList.apply {
      // The cast requires the list to already have a LinearLayoutManager, and the dividers follow
      // its orientation.
      addItemDecoration(
        DividerItemDecoration(requireContext(), (layoutManager as LinearLayoutManager).orientation)
      )
    }

    val context = requireContext()
    val swipeHandler =
      object : Callback() {
        private val deleteIcon: Drawable = context.getDrawable(R.drawable.delete_material_24)!!
        private val intrinsicWidth: Int = deleteIcon.intrinsicWidth
        private val intrinsicHeight: Int = deleteIcon.intrinsicHeight
        private val background: ColorDrawable =
          ColorDrawable().apply { color = context.getColor(R.color.deleteBackground) }
        // The CLEAR transfer mode erases whatever pixels it covers.
        private val clearPaint: Paint =
          Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        override fun getMovementFlags(
          recyclerView: RecyclerView,
          viewHolder: ViewHolder,
        ): Int {
          // No drag directions and only a left swipe are enabled.
          return makeMovementFlags(0, ItemTouchHelper.LEFT)
        }

        override fun onMove(
          recyclerView: RecyclerView,
          viewHolder: ViewHolder,
          target: ViewHolder,
        ): Boolean = false

        // getOrNull skips the repository update when the holder's position is NO_POSITION or
        // outside the current list.
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
          messageAdapter.currentList
            .getOrNull(viewHolder.bindingAdapterPosition)
            ?.let { messagesViewModel.messageRepository.updateMessageStatus(-1, it.id) }
          // Submits the list without the row, so the swiped-away view is not left in place.
          messageAdapter.submitList(
            messageAdapter.currentList.filterIndexed { i, _ -> i != viewHolder.bindingAdapterPosition }
          )
        }

        override fun onChildDraw(
          c: Canvas,
          recyclerView: RecyclerView,
          viewHolder: ViewHolder,
          dX: Float,
          dY: Float,
          actionState: Int,
          isCurrentlyActive: Boolean,
        ) {
          val itemView = viewHolder.itemView
          val itemHeight = itemView.bottom - itemView.top
          // For a resting row that is not being touched, the strip and icon are skipped and only
          // default drawing is done.
          if (dX == 0f && !isCurrentlyActive) {
            c.drawRect(
              itemView.right + dX,
              itemView.top.toFloat(),
              itemView.right.toFloat(),
              itemView.bottom.toFloat(),
              clearPaint,
            )
            super.onChildDraw(
              c,
              recyclerView,
              viewHolder,
              dX,
              dY,
              actionState,
              isCurrentlyActive,
            )
            return
          }
          // A left swipe gives a negative dX, so the strip grows from the right edge: with right
          // 1080 and dX -300 it spans 780 to 1080.
          background.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom,
          )
          background.draw(c)

          // The icon is centred vertically and inset from the right by the same margin: for a 72
          // px row and a 24 px icon the margin is 24, so the icon covers right-48 to right-24.
          val verticalMargins = (itemHeight - intrinsicHeight) / 2
          val deleteIconTop = itemView.top + verticalMargins
          val deleteIconLeft = itemView.right - verticalMargins - intrinsicWidth
          val deleteIconRight = itemView.right - verticalMargins
          val deleteIconBottom = deleteIconTop + intrinsicHeight
          deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)

          deleteIcon.draw(c)

          // The default implementation moves the row by dX, and it is drawn over the strip already
          // painted.
          super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive,
          )
        }
      }
    ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.messageList)

    binding.messageList.adapter = messageAdapter

    binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

    // The app bar and list are padded by the system-bar insets so content stays clear of the
    // status and navigation bars.
    binding.appbar.applyInsetter { type(statusBars = true) { padding(top = true) } }
    binding.messageList.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }

    // The loading state stays until the collector receives its first non-empty list.
    binding.loadingView.showLoading()
  }

  private fun showMessages(messages: List<MessageRecord>) {
    if (messages.isNotEmpty()) {
      binding.loadingView.hide()
      messageAdapter.submitList(messages)
    } else {
      // An empty list is not submitted, so the adapter keeps its previous rows while the
      // no-messages state is shown.
      binding.loadingView.showError(R.drawable.message_text_outline, R.string.no_messages)
    }
  }
}
