/*
 * Supplies the fragment's ViewModelFactory on demand; classId 0 and every other value return the
 * same fragment.factory.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import com.cyrolix.bikeapp.di.module.router.ViewModelFactory

class FeedPostDetailFragmentExternalSyntheticLambda0(private val fragment: FeedPostDetailFragment, val classId:Byte) : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        when(classId){
            0.toByte() ->{
                return fragment.factory
            }
            else -> {
                return fragment.factory
            }
        }

    }
}
