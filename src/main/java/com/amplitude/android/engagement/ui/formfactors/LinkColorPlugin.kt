/*
 * Adds a Markwon plugin that gives every rendered link a foreground color span built from
 * linkColor. Its span factory goes before any factory already registered for Link nodes, so both
 * still apply.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.text.style.ForegroundColorSpan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.google.firebase.database.core.RepoClosure5

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactoryImpl
import io.noties.markwon.SpanFactory

import java.util.HashMap

import org.commonmark.node.Link

/**
 * Applies the given link color to Markwon link spans.
 *
 * Registers a span factory for [Link] nodes ahead of any existing one.
 */
internal class LinkColorPlugin(
    private val linkColor: Color,
) : AbstractMarkwonPlugin() {
    override fun configureSpansFactory(builder: RepoClosure5) {
        val colorFactory =
            SpanFactory { _, _ -> arrayOf(ForegroundColorSpan(linkColor.toArgb())) }
        @Suppress("UNCHECKED_CAST")
        val factories = builder.`this$0` as HashMap<Class<*>, SpanFactory>
        val existing = factories[Link::class.java]
        // When no plugin has registered a Link factory yet, the color factory is stored on its
        // own.
        if (existing == null) {
            factories[Link::class.java] = colorFactory
            return
        }
        // An existing composite gets the color factory inserted at index 0. Any other single
        // factory is wrapped with it in a new composite, color first.
        if (existing is MarkwonSpansFactoryImpl.CompositeSpanFactory) {
            existing.factories.add(0, colorFactory)
            return
        }
        factories[Link::class.java] = MarkwonSpansFactoryImpl.CompositeSpanFactory(colorFactory, existing)
    }
}
