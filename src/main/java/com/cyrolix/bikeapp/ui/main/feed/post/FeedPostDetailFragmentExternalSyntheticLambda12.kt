/*
 * Dialog button listener that launches work for the stored id in the fragment's lifecycle scope,
 * so the work is cancelled when that lifecycle is destroyed.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.content.DialogInterface

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class FeedPostDetailFragmentExternalSyntheticLambda12(
    private val fragment: FeedPostDetailFragment,
    private val userId: String,
    private val classId: Byte,
) : DialogInterface.OnClickListener {
    /**
     * Neither the dialog nor the button index is used; classId alone decides the action.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        when (classId){
            0.toByte() -> {
                fragment.lifecycleScope.launch {
                    FeedPostDetailFragmentBlockUser1(fragment, userId, 0.toByte()).execute()
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    // Passing 2 reaches the else branch of FeedPostDetailFragmentBlockUser1, which
                    // deletes the comment whose id is held in userId.
                    FeedPostDetailFragmentBlockUser1(fragment, userId, 2.toByte()).execute()
                }
            }
        }

        }
    }
