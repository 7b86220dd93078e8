/*
 * Serialises suspend animation blocks through one shared instance. startAnimation runs a block at
 * once, or queues it while another block is active. The end of each block must be signalled with
 * finishAnimation, which starts the next queued block in FIFO order.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.mutableStateOf

class AnimationCoordinator {
    companion object {
        @JvmField
        val shared = AnimationCoordinator()
    }

    var isAnimating = false
    val animationQueue = mutableListOf<suspend () -> Unit>()

    val completedContentKeys = mutableSetOf<String>()
    /**
     * Observable Compose state that turns false when a block starts and back to true once
     * finishAnimation finds the queue empty.
     */
    val areAllAnimationsComplete = mutableStateOf(true)

    suspend fun startAnimation(animationBlock: suspend () -> Unit) {
        if (isAnimating) {
            animationQueue.add(animationBlock)
            return
        }

        isAnimating = true
        areAllAnimationsComplete.value = false
        animationBlock()
    }

    suspend fun finishAnimation() {
        isAnimating = false
        if (animationQueue.isNotEmpty()) {
            val nextAnimation = animationQueue.removeAt(0)
            startAnimation(nextAnimation)
        } else {
            areAllAnimationsComplete.value = true
        }
    }
}
