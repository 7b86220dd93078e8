/*
 * Three no-argument wrappers, each calling the stored onClose callback once. The first two pass
 * true and the third passes false, so a caller picks the flag by choosing the class.
 */
package com.amplitude.android.engagement.ui.debug

import kotlin.jvm.internal.Lambda

internal class DebugMenuViewCloseLambda : Lambda<Unit>, Function0<Unit> {
    private val onClose: (Boolean) -> Unit

    constructor(onClose: (Boolean) -> Unit) : super(0) {
        this.onClose = onClose
    }

    override fun invoke() {
        onClose(true)
    }
}

internal class DebugMenuViewCloseLambda_1 : Lambda<Unit>, Function0<Unit> {
    private val onClose: (Boolean) -> Unit

    constructor(onClose: (Boolean) -> Unit) : super(0) {
        this.onClose = onClose
    }

    override fun invoke() {
        onClose(true)
    }
}

internal class DebugMenuViewCloseLambda_2 : Lambda<Unit>, Function0<Unit> {
    private val onClose: (Boolean) -> Unit

    constructor(onClose: (Boolean) -> Unit) : super(0) {
        this.onClose = onClose
    }

    /**
     * Only this variant reports false to onClose.
     */
    override fun invoke() {
        onClose(false)
    }
}
