/*
 * Text-change callback that ignores every value it is given.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

object NoOpValueChange : Function1<String, Unit> {
    override operator fun invoke(value: String) {}
}
