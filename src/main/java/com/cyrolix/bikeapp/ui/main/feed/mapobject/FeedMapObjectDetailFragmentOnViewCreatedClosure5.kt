/*
 * Adapts two fragment actions to CommentAdapter.UserActionListener, picked by classId: 0 opens a
 * user's public profile, and any other value asks the user to confirm blocking that user.
 * functionDelegate exposes a reference to the matching fragment method. equals and hashCode
 * compare through that reference, so two listeners for the same action on the same fragment are
 * equal.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import android.os.Bundle
import com.facebook.login.PKCEUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class FeedMapObjectDetailFragmentOnViewCreatedClosure5(
    private val fragment: FeedMapObjectDetailFragment,
    private val classId: Int
) : CommentAdapter.UserActionListener, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = when (classId) {
            0 -> FunctionReferenceImpl(
                1, fragment, FeedMapObjectDetailFragment::class.java,
                "onProfileClick", "onProfileClick(Ljava/lang/String;)V", 0
            )
            else -> FunctionReferenceImpl(
                1, fragment, FeedMapObjectDetailFragment::class.java,
                "onBlockUserClick", "onBlockUserClick(Ljava/lang/String;)V", 0
            )
        }

    override fun equals(other: Any?): Boolean =
        other is CommentAdapter.UserActionListener && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onClick(id: String) {
        when (classId) {
            0 -> {
                val controller = PKCEUtil.findFullscreenNavController(fragment)
                val bundle = Bundle()
                // The clicked user's id travels to the profile destination in the navigation
                // arguments under the publicUserId key.
                bundle.putString("publicUserId", id)
                controller.navigate(R.id.openPublicProfile, bundle, null)
            }
            else -> {
                val context = fragment.requireContext()
                val onConfirm = FeedMapObjectDetailFragmentLambda13(fragment, id, 0)
                val builder = MaterialAlertDialogBuilder(context, 0)
                builder.setTitle(R.string.block_user_title)
                builder.setMessage(
                    context.getString(R.string.block_user_message, context.getString(R.string.app_name))
                )
                // Cancel has no listener, so it only dismisses the dialog; blocking runs only from
                // the positive button, through the lambda built with the fragment and the clicked
                // id.
                builder.setNeutralButton(R.string.cancel, null)
                builder.setPositiveButton(R.string.block_user_action_positive, onConfirm).show()
            }
        }
    }
}
