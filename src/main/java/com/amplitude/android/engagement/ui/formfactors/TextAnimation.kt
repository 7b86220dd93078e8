/*
 * Suspending animation contract that reports text through onTextUpdate and finishes through a
 * suspending onComplete.
 */
package com.amplitude.android.engagement.ui.formfactors

interface TextAnimation {
    suspend fun animate(text: String, onTextUpdate: (String) -> Unit, onComplete: suspend () -> Unit)
}
