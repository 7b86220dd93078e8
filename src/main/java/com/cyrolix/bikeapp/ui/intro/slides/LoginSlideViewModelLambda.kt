/*
 * A zero-argument function for a LoginSlide: classId 0 yields its parent fragment, and any other
 * value yields the slide's factory.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LoginSlideViewModelLambda(private val slide: LoginSlide, private val classId: Int) :
    Lambda<Any>(0), Function0<Any> {
    public override fun invoke(): Any = when (classId) {
        0 -> slide.requireParentFragment()
        else -> slide.factory
    }
}
