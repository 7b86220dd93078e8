/*
 * Wraps a FeedPostDetailFragment as no-argument functions that return either its arguments Bundle
 * or the fragment itself.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.os.Bundle
import androidx.fragment.app.Fragment

class FeedPostDetailNavArgs(private val fragment: FeedPostDetailFragment) : () -> Bundle {

    /**
     * Throws IllegalArgumentException with this message when the fragment has no arguments,
     * instead of returning null.
     */
    override fun invoke(): Bundle = requireNotNull(fragment.arguments) {
        "Fragment ${fragment} has null arguments"
    }
}

// Supplies the fragment itself, e.g. as an owner producer.
class FeedPostDetailFragmentProducer(private val fragment: FeedPostDetailFragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
