/*
 * Bundles many small unrelated one-argument lambdas behind one function type, with classId picking
 * the body. Each branch casts its argument to the type it expects and either configures it
 * (insets, balloon, map layer, gestures, navigation options, JSON) and returns Unit, or derives a
 * value from it (flows, predicates, keys). A wrong classId for a given argument type throws
 * ClassCastException at the cast. Branches 10 to 14 work together: 10 builds a map symbol layer's
 * icon and filter expressions by creating new instances with ids 11 to 14.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavOptionsBuilder
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonPlacement
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.BalloonState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.CountryWithAreas
import com.cyrolix.bikeapp.location.SessionTrackingApi
import com.cyrolix.bikeapp.ui.user.license.OssLibrary
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.serialization.json.JsonBuilder
import tech.bralafen.navigation.core.NavigationManager

class ProfileFragmentLambda24(val classId: Byte) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val dsl = arg as InsetterApplyTypeDsl
                // Only the top edge gets the system-bar inset as padding, so content clears the
                // status bar while the bottom stays flush.
                dsl.padding(top = true)
                return Unit
            }
            1 -> {
                val state = arg as BalloonState
                state.showAlignTop()
                return Unit
            }
            2 -> {
                val state = arg as BalloonState
                val view = state.balloonWindow
                // A BalloonState whose window is not yet created makes this branch a no-op instead
                // of throwing.
                if (view != null) {
                    // Shows the balloon with the state's own anchor view as the placement.
                    view.balloon.show(
                        BalloonPlacement(view.anchorView)
                    )
                }
                return Unit
            }
            3 -> {
                // Branches 3, 4, 6, 7, 22 and 23 only cast their argument and return Unit.
                arg as SemanticsPropertyReceiver
                return Unit
            }
            4 -> {
                arg as SemanticsPropertyReceiver
                return Unit
            }
            5 -> {
                val builder = arg as Balloon.Builder
                // Sets up a tooltip with a bottom arrow aligned to the anchor and a size that
                // wraps its content.
                builder.setArrowSize(9)
                builder.arrowOrientation = ArrowOrientation.BOTTOM
                builder.arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
                builder.setWidth(BalloonSizeSpec.WRAP)
                builder.setHeight(BalloonSizeSpec.WRAP)
                val context: Context = builder.context
                builder.cornerRadius = context.resources.getDimension(R.dimen.rounding_medium)
                builder.alpha = 0.9f
                builder.setPaddingTop(4)
                builder.setPaddingBottom(4)
                builder.setPaddingLeft(8)
                builder.setPaddingRight(8)
                builder.backgroundColor = context.getColor(R.color.primary)
                builder.balloonAnimation = BalloonAnimation.ELASTIC
                // A non-focusable balloon leaves focus and touches with the screen underneath, and
                // dismissWhenClicked closes it with a single tap.
                builder.isFocusable = false
                builder.dismissWhenClicked = true
                return Unit
            }
            6 -> {
                arg as ViewAnnotationOptions.Builder
                return Unit
            }
            7 -> {
                arg as String
                return Unit
            }
            8 -> {
                val scope = arg as ReusableGraphicsLayerScope
                // Offscreen compositing draws the layer into a separate buffer first, so alpha or
                // blending applies to the layer as a whole, not to each child draw.
                scope.compositingStrategy = CompositingStrategy.Offscreen
                return Unit
            }
            9 -> {
                val builder = arg as GesturesSettings.Builder
                // Turning off every gesture type makes the map static: it cannot be moved,
                // rotated, tilted or zoomed by touch.
                builder.setRotateEnabled(false)
                builder.setPinchToZoomEnabled(false)
                builder.setScrollEnabled(false)
                builder.setPitchEnabled(false)
                builder.setDoubleTapToZoomInEnabled(false)
                builder.setDoubleTouchToZoomOutEnabled(false)
                builder.setQuickZoomEnabled(false)
                return Unit
            }
            10 -> {
                val layer = arg as SymbolLayer
                layer.iconImage(
                    Expression.match { ProfileFragmentLambda24(11).invoke(this) }
                )
                layer.iconAllowOverlap(true)
                val builder = Expression.ExpressionBuilder("any")
                // The "any" filter built from branches 12 to 14 keeps only features whose
                // pointType equals ORIGIN, DESTINATION or WAYPOINT. Features of any other type are
                // not drawn, even though the match has a default icon.
                builder.eq { ProfileFragmentLambda24(12).invoke(this) }
                builder.eq { ProfileFragmentLambda24(13).invoke(this) }
                builder.eq { ProfileFragmentLambda24(14).invoke(this) }
                layer.filter(builder.build())
                return Unit
            }
            11 -> {
                val builder = arg as Expression.ExpressionBuilder
                // Match arguments are the input, then label and output pairs, then a default. So
                // ORIGIN maps to ICON_ORIGIN, DESTINATION to ICON_DESTINATION, WAYPOINT to
                // ICON_MARKER_DEFAULT, and anything else falls back to the last literal,
                // ICON_MARKER_DEFAULT.
                builder.get("pointType")
                builder.literal("ORIGIN")
                builder.literal("ICON_ORIGIN")
                builder.literal("DESTINATION")
                builder.literal("ICON_DESTINATION")
                builder.literal("WAYPOINT")
                builder.literal("ICON_MARKER_DEFAULT")
                builder.literal("ICON_MARKER_DEFAULT")
                return Unit
            }
            12 -> {
                val builder = arg as Expression.ExpressionBuilder
                builder.get("pointType")
                builder.literal("ORIGIN")
                return Unit
            }
            13 -> {
                val builder = arg as Expression.ExpressionBuilder
                builder.get("pointType")
                builder.literal("DESTINATION")
                return Unit
            }
            14 -> {
                val builder = arg as Expression.ExpressionBuilder
                builder.get("pointType")
                builder.literal("WAYPOINT")
                return Unit
            }
            15 -> {
                val dsl = arg as InsetterApplyTypeDsl
                // Unlike branch 0, this pads both top and bottom with the system-bar insets.
                // Branch 24 does the same.
                dsl.padding(vertical = true)
                return Unit
            }
            16 -> {
                val navigationApi = arg as NavigationManager
                // The merged flow emits from both sources as each emits, with no ordering between
                // them, and it completes only when both complete.
                return merge(
                    navigationApi.instructionManager.events,
                    navigationApi.additionalNotificationEvents
                )
            }
            17 -> {
                val navigationApi = arg as NavigationManager
                return navigationApi.instructionManager.instructions
            }
            18 -> {
                val trackingApi = arg as SessionTrackingApi
                // asSharedFlow gives a read-only view, so collectors cannot emit into the
                // underlying mutable flow.
                return trackingApi.eventFlow.asSharedFlow()
            }
            19 -> {
                val trackingApi = arg as SessionTrackingApi
                return trackingApi.trackingHistoryInput.asSharedFlow()
            }
            20 -> {
                val trackingApi = arg as SessionTrackingApi
                // The cast requires cancellationJob to be a MutableStateFlow, and asStateFlow then
                // exposes it read-only.
                return (trackingApi.userLocationManager.cancellationJob as MutableStateFlow<Any?>).asStateFlow()
            }
            21 -> {
                val trackingApi = arg as SessionTrackingApi
                return trackingApi.trackingStateMachine.state
            }
            22 -> {
                arg as AuthMethodPickerAction
                return Unit
            }
            23 -> {
                arg as AuthMethodPickerLegalLink
                return Unit
            }
            24 -> {
                val dsl = arg as InsetterApplyTypeDsl
                dsl.padding(vertical = true)
                return Unit
            }
            25 -> {
                val builder = arg as NavOptionsBuilder
                // Removes profileFragment and everything above it from the back stack before
                // navigating, and discards their saved state, so Back cannot return to the
                // profile.
                builder.popUpTo(R.id.profileFragment) {
                    inclusive = true
                    saveState = false
                }
                return Unit
            }
            26 -> {
                (arg as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }
            27 -> {
                val library = arg as OssLibrary
                val spdxLicenses = library.spdxLicenses
                return spdxLicenses != null && !spdxLicenses.isEmpty() && library.name != null
            }
            28 -> {
                val library = arg as OssLibrary
                // Builds a Maven-style key. For example, groupId "a" and artifactId "b" give
                // "a:b". A null part appears as the text "null".
                return "${library.groupId}:${library.artifactId}"
            }
            else -> {
                // Any classId not matched above, including negative ones, lands here and expects a
                // CountryWithAreas.
                val areas = arg as CountryWithAreas
                return areas.country.id
            }
        }
    }
}
