/*
 * Packs several unrelated callbacks into one (Any?) -> Any? type. The stored fields are untyped
 * slots whose meaning depends on classId, and invoke casts them to the types that the chosen
 * branch expects. Branch 0 builds a YouTube player view, branch 1 reports a multi-select survey
 * answer, and branch 2 asks a Mapbox map for a camera that fits some points, then resumes a
 * coroutine with the result. Any other id registers map layer interactions and cancels them on
 * dispose. A slot or argument of the wrong type fails with ClassCastException only when invoke
 * runs.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyResponseMultiSelect
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxExperimental
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.style.layers.LayerInteractionsState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.cyrolix.bikeapp.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * One callback class shared by several call sites; [classId] selects which one runs.
 */
@OptIn(MapboxExperimental::class)
@SuppressLint("InflateParams")
@Suppress("UNCHECKED_CAST")
internal class VideoBlockViewCallback : (Any?) -> Any? {
    /**
     * Any value other than 0, 1 or 2 falls through to the layer-interaction branch.
     */
    private val classId: Int
    /**
     * The slot names describe branch 0 only. In branch 2, for example, context holds the list of
     * points.
     */
    private val context: Any?
    private val lifecycleOwner: Any?
    private val youtubeViewRef: Any?
    private val youtubeVideoId: Any?

    constructor(
        state: LayerInteractionsState,
        list: SnapshotStateList<Cancelable>,
        map: MapboxMap,
        s: String,
    ) {
        // Id 3 sends invoke to the else branch, and the four values are stored in the slots that
        // branch reads.
        classId = 3
        context = state
        lifecycleOwner = list
        youtubeViewRef = map
        youtubeVideoId = s
    }

    /**
     * The caller must pass values that match the casts in the branch chosen by classId. Each value
     * is assigned by name, so the parameter order does not have to follow the order of the fields.
     */
    constructor(
        context: Any?,
        lifecycleOwner: Any?,
        youtubeVideoId: Any?,
        youtubeViewRef: Any?,
        classId: Int,
    ) {
        this.classId = classId
        this.context = context
        this.lifecycleOwner = lifecycleOwner
        this.youtubeVideoId = youtubeVideoId
        this.youtubeViewRef = youtubeViewRef
    }

    override fun invoke(arg: Any?): Any? =
        when (classId) {
            0 -> {
                // This cast only requires that the caller passes a Context. Inflation uses the
                // stored context instead.
                arg as Context
                val context = context as Context
                val owner = lifecycleOwner as LifecycleOwner
                val videoId = youtubeVideoId as String
                val viewRef = youtubeViewRef as MutableState<YouTubePlayerView?>
                // Inflating with no parent drops the root layout params from the layout file,
                // which is why match-parent params are set right after.
                val view =
                    LayoutInflater.from(context).inflate(R.layout.view_youtube_player, null) as YouTubePlayerView
                view.layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                viewRef.value = view
                // Adding the view as an observer lets the player receive the owner's lifecycle
                // events.
                owner.lifecycle.addObserver(view)
                val options =
                    IFramePlayerOptions.Builder()
                        .controls(1)
                        .origin("https://www.youtube-nocookie.com")
                        .build()
                val listener =
                    object : AbstractYouTubePlayerListener() {
                        override fun onReady(youTubePlayer: YouTubePlayer) {
                            // cueVideo loads the video at 0 seconds without starting playback.
                            youTubePlayer.cueVideo(videoId, 0f)
                        }
                    }
                view.initialize(listener, true, options, videoId)
                // The new view is the result, so the caller can host it.
                view
            }
            1 -> {
                // The arg is the entered text. The response combines the block uuid, the two
                // stored string lists and that text, then passes it to the stored callback.
                val text = arg as String
                (context as (SurveyResponseMultiSelect) -> Unit).invoke(
                    SurveyResponseMultiSelect(
                        (lifecycleOwner as SurveyListBlock).uuid,
                        youtubeVideoId as List<String>,
                        youtubeViewRef as List<String>,
                        text,
                    ),
                )
                // An explicit Unit is needed because invoke must return a value.
                Unit
            }
            2 -> {
                val view = arg as MapView
                val continuation = youtubeViewRef as Continuation<CameraOptions>
                // The camera is fitted to the points held in context, starting from the options
                // held in lifecycleOwner and padded by the insets held in youtubeVideoId. The
                // result resumes the stored continuation, so the suspended caller waits until the
                // map reports back.
                view.getMapboxMap().cameraForCoordinates(
                    context as ArrayList<Point>,
                    lifecycleOwner as CameraOptions,
                    youtubeVideoId as EdgeInsets,
                    null,
                    null,
                    continuation::resume,
                )
                Unit
            }
            else -> {
                val scope = arg as DisposableEffectScope
                val state = context as LayerInteractionsState
                val list = lifecycleOwner as SnapshotStateList<Cancelable>
                val map = youtubeViewRef as MapboxMap
                val layerId = youtubeVideoId as String
                // Each style-layer entry builds an interaction for layerId. Every returned
                // Cancelable is kept in the list so it can be undone later.
                for (entry in state.styleLayerEntries) {
                    list.add(map.addInteraction(entry(layerId)))
                }
                // The onDispose result is the value invoke returns, as a DisposableEffect
                // requires. On dispose, every interaction is cancelled and the list is cleared, so
                // the next run of the effect starts from an empty list.
                scope.onDispose {
                    list.forEach { it.cancel() }
                    list.clear()
                }
            }
        }
}
