/*
 * Finds the rectangles of on-screen elements whose selector string matches, in both classic views
 * and Compose. The View overload walks the visible hierarchy recursively and matches on tag or
 * contentDescription. When it reaches an AndroidComposeView, it reads that view's private
 * semantics owner by reflection and passes the root node to the SemanticsNode overload. That
 * overload matches nodes whose AmplitudeViewTagKey equals the selector. Each match becomes a Rect
 * through ConfigurationDefaultTrackingClosure and a ContextDensityImpl, and all matches are joined
 * into one list.
 */
package com.amplitude.android.engagement.ui.anchoring

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.view.children
import com.amplitude.android.ConfigurationDefaultTrackingClosure
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.util.ContextDensity

val AmplitudeViewTagKey = SemanticsPropertyKey<String>(
    "AmplitudeViewTagKey"
)

/**
 * Compose code sets the selector by assigning this property inside a semantics block; it reads and
 * writes AmplitudeViewTagKey.
 */
var SemanticsPropertyReceiver.amplitudeViewTagProperty by AmplitudeViewTagKey

fun findViewsWithSelector(
    view: View,
    context: Context,
    parentViewRect: Rect,
    targetSelector: String
): ArrayList<Rect> {
    val viewRect = Rect()
    val draws = arrayListOf<Rect>()

    // verify that the current view intersects the parent rect
    if (!view.getGlobalVisibleRect(viewRect) || !parentViewRect.intersects(
            viewRect.left,
            viewRect.top,
            viewRect.right,
            viewRect.bottom
        )
    ) {
        // An invisible view, or one outside parentViewRect, cuts off its whole subtree. For
        // example, a parent of (0,0,1080,1920) and a view at top 2000 give an empty list, and its
        // children are never visited.
        return draws
    }

    // && binds tighter than ||, so either a matching tag or a matching contentDescription adds the
    // view's rect once. In the match, the rect is converted with density.toDp.
    if (view.tag != null && view.tag == targetSelector || view.contentDescription != null && view.contentDescription == targetSelector) {
        draws.add(
            ConfigurationDefaultTrackingClosure(
                { density: ContextDensity.ContextDensityImpl -> density.toDp(viewRect) },
                12
            ).invoke(ContextDensity.ContextDensityImpl(view.context)) as Rect
        )
    }

    if (view is ViewGroup) {
        for (child in view.children) {
            // isShown is false if this child or any ancestor is not visible, so hidden branches
            // are skipped.
            if (!child.isShown) {
                continue
            }

            draws.addAll(findViewsWithSelector(child, context, parentViewRect, targetSelector))
        }
    }

    // The exact class name is compared, so a subclass of AndroidComposeView is not searched.
    if (view::class.java.name == "androidx.compose.ui.platform.AndroidComposeView") {
        AmplitudeEngagementImpl.logger.debug(
            "Entering Compose view hierarchy for ${view.javaClass.simpleName}"
        )
        // If the field is missing or the cast fails, the error is logged and the matches found so
        // far are still returned.
        try {
            // Compose View. Read the semantics tree that Compose keeps internally
            val semOwners = AndroidComposeView::class.java.getDeclaredField("semanticsOwner")
            semOwners.isAccessible = true
            val semanticsOwner = semOwners.get(view) as SemanticsOwner
            val semanticsTree = semanticsOwner.rootSemanticsNode
            // parentViewRect is not passed on, so Compose nodes are not checked against it.
            draws.addAll(findViewsWithSelector(semanticsTree, context, targetSelector))
        } catch (ex: Exception) {
            AmplitudeEngagementImpl.logger.error(
                "Error finding target component in Compose layout ${ex.message}",
                ex
            )
        }
    }
    return draws
}

fun findViewsWithSelector(
    node: SemanticsNode,
    context: Context,
    targetSelector: String
): ArrayList<Rect> {
    val draws = arrayListOf<Rect>()
    // Children are searched first, so matches deeper in the tree come before this node's own match
    // in the list.
    for (child in node.children) {
        val childDraws = findViewsWithSelector(child, context, targetSelector)
        draws.addAll(childDraws)
    }

    // getOrNull skips nodes that have no tag, and only a tag equal to targetSelector adds a rect.
    node.config.getOrNull(AmplitudeViewTagKey)?.let { tag ->
        if (node.config[AmplitudeViewTagKey] == targetSelector) {
            draws.add(
                ConfigurationDefaultTrackingClosure(node, 8)
                    .invoke(ContextDensity.ContextDensityImpl(context)) as Rect
            )
        }
    }

    return draws
}
