/*
 * A zero-argument function for a WelcomeSlide: classId 0 returns requireParentFragment(), and any
 * other value returns the slide's factory, typed as Any.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class WelcomeSlideViewModelLambda(private val slide: WelcomeSlide, private val classId: Int) :
    Lambda<Any>(0), Function0<Any> {
    public override fun invoke(): Any = when (classId) {
        0 -> slide.requireParentFragment()
        else -> slide.factory
    }
}
