/*
 * Continuation that keeps the resumed result, flags label's sign bit and calls upvote on the
 * fragment again, passing itself.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FeedPostDetailUpvoteContinuation(
    private val fragment: FeedPostDetailFragment,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {

    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return fragment.upvote(this)
    }
}
