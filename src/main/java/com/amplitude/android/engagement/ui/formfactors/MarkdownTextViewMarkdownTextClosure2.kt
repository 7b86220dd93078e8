/*
 * Renders markdown into an existing TextView through Markwon. It builds the plugin list, lets each
 * plugin configure the parser, visitor and span factories, then parses and visits the document
 * into spanned text that is set on the view. Web URLs are then linkified while the links that came
 * from the markdown are saved and put back. Line spacing and gravity are applied next, and when
 * onLinkTap is given every URL span is replaced by a LinkTapURLSpan carrying that callback. Each
 * step reads the text the step before it left on the view, so their order matters.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.widget.TextView

import androidx.appcompat.widget.TooltipPopup
import androidx.compose.material3.FabPlacement
import androidx.compose.ui.graphics.Color
import androidx.core.text.util.LinkifyCompat

import com.google.firebase.auth.zzaf
import com.google.firebase.database.core.RepoClosure5
import com.google.zxing.oned.UPCAWriter

import io.ktor.events.Events
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.BlockHandlerDef
import io.noties.markwon.RegistryImpl
import io.noties.markwon.SpannableBuilder
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListDrawable
import io.noties.markwon.linkify.LinkifyPlugin

import java.util.Collections

import okio.AsyncTimeout
import okio.ByteString
import okio.Path
import okio.`Path$$ExternalSyntheticBUOutline0`
import okio.internal.DefaultSocket

import org.commonmark.parser.Parser
import org.locationtech.jts.geomgraph.Depth

/**
 * Renders [markdown] into the view with Markwon and, when [onLinkTap] is set,
 * routes taps on its links to that callback.
 */
internal class MarkdownTextViewMarkdownTextClosure2(
    private val ctx: Context,
    private val linkTextColor: Color,
    private val markdown: String,
    private val textSize: Float,
    private val lineSpacingMultiplier: Float,
    private val textAlign: Int,
    private val onLinkTap: ((String) -> Unit)?,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        val context = ctx
        val plugins = ArrayList<AbstractMarkwonPlugin>(3)
        val bufferType = TextView.BufferType.SPANNABLE
        plugins.add(CorePlugin())
        plugins.add(CorePlugin())
        // Sizes are given in dp and rounded to pixels by adding 0.5 before truncating. At density
        // 2.625, 4 dp gives 10.5 + 0.5 = 11 px and 1 dp gives 3.125, which becomes 3 px.
        val density = context.resources.displayMetrics.density
        val tableTheme = FabPlacement(9)
        tableTheme.height = -1
        tableTheme.left = (4 * density + 0.5f).toInt()
        tableTheme.height = (1 * density + 0.5f).toInt()
        val builtTableTheme = FabPlacement(tableTheme)
        plugins.add(TablePlugin(builtTableTheme))
        // Reads the theme's link color, falling back to 0 when it is not defined. The finally
        // block recycles the TypedArray even if getColor throws.
        val linkAttrs = context.obtainStyledAttributes(TypedValue().data, intArrayOf(android.R.attr.textColorLink))
        val linkColor =
            try {
                linkAttrs.getColor(0, 0)
            } finally {
                linkAttrs.recycle()
            }
        // The background color is read the same way and, together with the link color, sets up the
        // task list drawable.
        val backgroundAttrs = context.obtainStyledAttributes(TypedValue().data, intArrayOf(android.R.attr.colorBackground))
        val backgroundColor =
            try {
                backgroundAttrs.getColor(0, 0)
            } finally {
                backgroundAttrs.recycle()
            }
        val taskDrawable = TaskListDrawable(linkColor, linkColor, backgroundColor)
        plugins.add(TablePlugin(taskDrawable))
        plugins.add(LinkifyPlugin(1))
        plugins.add(LinkifyPlugin(0))
        // LinkColorPlugin prepends its factory to whatever Link factory exists when it runs, so
        // its color applies alongside the other link spans.
        plugins.add(LinkColorPlugin(linkTextColor))
        if (plugins.isNotEmpty()) {
            val registry = RegistryImpl()
            registry.origin = plugins
            registry.plugins = ArrayList(plugins.size)
            registry.pending = HashSet(3)
            // Each plugin goes through registry.configure. The list this fills in
            // registry.plugins, not the original list, drives every later step.
            for (plugin in plugins) {
                registry.configure(plugin)
            }
            val configured = registry.plugins
            val parserBuilder = Parser.Builder(0)
            val themeDensity = context.resources.displayMetrics.density
            // Break heights are first marked -1 and then set. Every size below uses the same
            // rounding, for example 24 dp at density 2 gives 48.5, which becomes 48 px.
            val theme = MarkwonTheme()
            theme.headingBreakHeight = -1
            theme.thematicBreakHeight = -1
            theme.codeBlockMargin = (8 * themeDensity + 0.5f).toInt()
            theme.blockMargin = (24 * themeDensity + 0.5f).toInt()
            theme.blockQuoteWidth = (4 * themeDensity + 0.5f).toInt()
            theme.bulletListItemStrokeWidth = (1 * themeDensity + 0.5f).toInt()
            theme.headingBreakHeight = (1 * themeDensity + 0.5f).toInt()
            theme.thematicBreakHeight = (4 * themeDensity + 0.5f).toInt()
            val configBuilder = TooltipPopup()
            val visitorBuilder = Depth()
            val spansBuilder = RepoClosure5()
            // Every configured plugin sees the same three builders in turn, so a later plugin can
            // read and change what an earlier one registered.
            for (plugin in configured) {
                plugin.configureParser(parserBuilder)
                plugin.configureVisitor(visitorBuilder)
                plugin.configureSpansFactory(spansBuilder)
            }
            val builtTheme = MarkwonTheme()
            builtTheme.blockMargin = theme.blockMargin
            builtTheme.blockQuoteWidth = theme.blockQuoteWidth
            builtTheme.bulletListItemStrokeWidth = theme.bulletListItemStrokeWidth
            builtTheme.codeBlockMargin = theme.codeBlockMargin
            builtTheme.headingBreakHeight = theme.headingBreakHeight
            builtTheme.thematicBreakHeight = theme.thematicBreakHeight
            // The collected factories are wrapped in a read-only view before rendering, so nothing
            // can change them through it.
            val spanFactories = Collections.unmodifiableMap(spansBuilder.`this$0` as HashMap<*, *>)
            val spansFactory = UPCAWriter(spanFactories)
            configBuilder.mContext = builtTheme
            configBuilder.mTmpAppPos = spansFactory
            // Each of these fields gets a default only if it is still null.
            if (configBuilder.mContentView == null) {
                configBuilder.mContentView = Path.Companion(18)
            }
            if (configBuilder.mMessageView == null) {
                configBuilder.mMessageView = ByteString.Companion()
            }
            if (configBuilder.mLayoutParams == null) {
                configBuilder.mLayoutParams = AsyncTimeout.Companion(18)
            }
            if (configBuilder.mTmpDisplayFrame == null) {
                configBuilder.mTmpDisplayFrame = AsyncTimeout.Companion(19)
            }
            if (configBuilder.mTmpAnchorPos == null) {
                configBuilder.mTmpAnchorPos = BlockHandlerDef(17)
            }
            val configuration = zzaf(configBuilder)
            val parser = Parser(parserBuilder)
            val activePlugins = Collections.unmodifiableList(configured)
            val source = markdown
            // Parsing happens once, and beforeRender runs on every active plugin before the
            // visitor walks the tree.
            val document = parser.parse(source)
            for (plugin in activePlugins) {
                plugin.beforeRender()
            }
            val renderProps = Events(14)
            val blockHandler = BlockHandlerDef(0)
            val spannableBuilder = SpannableBuilder()
            val visitors = Collections.unmodifiableMap(visitorBuilder.depth as HashMap<*, *>)
            val visitor = DefaultSocket(configuration, renderProps, spannableBuilder, visitors, blockHandler)
            visitor.visit(document)
            val rendered = visitor.source as SpannableBuilder
            // The rendered characters are copied into a new builder, and each recorded span is set
            // with its own start, end and flags.
            var text: SpannableStringBuilder = SpannableBuilder.SpannableStringBuilderReversed(rendered.builder)
            for (span in rendered.spans) {
                text.setSpan(span.what, span.start, span.end, span.flags)
            }
            // If rendering produced no text but the markdown was not empty, the raw markdown is
            // shown as plain text instead.
            if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(source)) {
                text = SpannableStringBuilder(source)
            }
            // Plugins get beforeSetText with the final text, then the text is set as SPANNABLE so
            // it can take more spans, then afterSetText runs.
            for (plugin in activePlugins) {
                plugin.beforeSetText(view, text)
            }
            view.setText(text, bufferType)
            for (plugin in activePlugins) {
                plugin.afterSetText(view)
            }
            // The linkifier drops existing URL spans, so the markdown links are kept to put back.
            val beforeLinkify = view.text
            val markdownLinkSpans = ArrayList<URLSpan>()
            val markdownLinkPositions = ArrayList<IntArray>()
            // Only Spanned text carries spans. For plain text both lists stay empty and nothing is
            // restored.
            if (beforeLinkify is Spanned) {
                for (span in beforeLinkify.getSpans(0, beforeLinkify.length, URLSpan::class.java)) {
                    markdownLinkSpans.add(span)
                    markdownLinkPositions.add(
                        intArrayOf(
                            beforeLinkify.getSpanStart(span),
                            beforeLinkify.getSpanEnd(span),
                            beforeLinkify.getSpanFlags(span),
                        ),
                    )
                }
            }
            // On API 28 and above the framework linkifier adds web URL spans to the view directly.
            if (Build.VERSION.SDK_INT >= 28) {
                Linkify.addLinks(view, Linkify.WEB_URLS)
            } else {
                val current = view.text
                if (current is Spannable) {
                    // Older versions linkify the view's Spannable in place. Only when links were
                    // added do they switch to LinkMovementMethod, and only if links are clickable
                    // and that method is not already set.
                    if (LinkifyCompat.addLinks(current) &&
                        view.movementMethod !is LinkMovementMethod &&
                        view.linksClickable
                    ) {
                        view.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    // Text that is not Spannable is copied into a SpannableString, which is set
                    // back on the view only if links were found.
                    val spannable = SpannableString.valueOf(current)
                    if (LinkifyCompat.addLinks(spannable)) {
                        if (view.movementMethod !is LinkMovementMethod && view.linksClickable) {
                            view.movementMethod = LinkMovementMethod.getInstance()
                        }
                        view.text = spannable
                    }
                }
            }
            val afterLinkify = view.text
            // Each saved markdown link is set again at its recorded start, end and flags. The
            // offsets still hold because linkifying adds spans without changing the characters.
            if (afterLinkify is Spannable) {
                for (i in markdownLinkSpans.indices) {
                    val pos = markdownLinkPositions[i]
                    afterLinkify.setSpan(markdownLinkSpans[i], pos[0], pos[1], pos[2])
                }
            }
            val layoutDensity = context.resources.displayMetrics.density
            // Line spacing and gravity are applied only after the text is final.
            view.applyLineSpacingAndGravity(textSize, lineSpacingMultiplier, textAlign, layoutDensity)
            // Copied to a local so the null check smart-casts the property.
            val onLinkTap = this.onLinkTap
            if (onLinkTap != null) {
                val linked = view.text
                if (linked is Spanned) {
                    val spans = linked.getSpans(0, linked.length, URLSpan::class.java)
                    if (spans.isNotEmpty()) {
                        // Replace each URL span so taps go to the callback
                        val rebuilt = SpannableStringBuilder(linked)
                        for (span in spans) {
                            rebuilt.removeSpan(span)
                            rebuilt.setSpan(
                                LinkTapURLSpan(span.url, onLinkTap),
                                linked.getSpanStart(span),
                                linked.getSpanEnd(span),
                                linked.getSpanFlags(span),
                            )
                        }
                        view.text = rebuilt
                    }
                }
            }
            return
        }
        // Reports that no plugins were registered
        `Path$$ExternalSyntheticBUOutline0`.`m$2`("No plugins were added to this builder. Use #usePlugin method to add them")
    }
}
