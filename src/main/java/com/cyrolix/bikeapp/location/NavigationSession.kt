/*
 * Runs one navigation session: the constructor starts a NavigationManager on the route plan and
 * builds a voice instruction manager, then launches coroutines on one shared scope. One feeds
 * filtered locations into the session, one waits for cancellation to shut down text-to-speech, one
 * turns each instruction into spoken or notified prompts using distance thresholds, and one speaks
 * waypoint, destination and rerouting events. Because every coroutine runs on `scope`, cancelling
 * it stops all collectors and triggers the speech shutdown.
 */
package com.cyrolix.bikeapp.location

import androidx.compose.material3.ThumbNodeOnAttachClosure1x1
import androidx.lifecycle.BlockRunner
import com.amplitude.id.FileIdentityStorage
import com.google.firebase.auth.zzaf
import com.cyrolix.bikeapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.locationtech.jts.geomgraph.EdgeList
import org.locationtech.jts.geomgraph.PlanarGraph
import tech.bralafen.navigation.android.components.SensorRotationProvider
import tech.bralafen.navigation.android.speech.NotificationSpeechManager
import tech.bralafen.navigation.android.utils.ContextStringProvider
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.navigation.InstructionEvent
import tech.bralafen.navigation.base.navigation.NavigationConfig
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.core.LocationSession
import tech.bralafen.navigation.core.NavigationManager

class NavigationSession(
  val uuid: String,
  runner: BlockRunner,
  context: NavigationService,
) {

  var isOffline: Boolean = false
  /**
   * Owned by the session; every launch below uses it, so cancelling this scope ends the whole
   * session.
   */
  val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
  val navigationManager: NavigationManager
  val stringProvider: ContextStringProvider

  init {
    val observer = runner.onDone as SensorRotationProvider
    val config = runner.block as NavigationConfig
    navigationManager = NavigationManager(observer, scope, config)
    stringProvider = ContextStringProvider(context)
    val plan = runner.liveData as RoutePlan

    navigationManager.start(plan)

    val locationSession = LocationSession()

    val identityStorage = runner.runningJob as FileIdentityStorage
    val distanceUnits = identityStorage.propertiesFile as DistanceUnits
    val instructionFactory = EdgeList()
    // The rerouting prompt later reads the string provider back from this edges field.
    instructionFactory.edges = stringProvider
    instructionFactory.ocaMap = distanceUnits
    val configuration = identityStorage.configuration as () -> Any?
    val voiceInstructionManager = zzaf(context, instructionFactory, config, configuration)

    scope.launch {
      val locationFilter = runner.scope as PlanarGraph
      channelFlow(LocationFilterLocationsClosure(locationFilter))
        .collect(ThumbNodeOnAttachClosure1x1(26, locationSession, this@NavigationSession))
    }

    scope.launch {
      try {
        // Suspends until the scope is cancelled, so the finally block runs only at session end.
        awaitCancellation()
      } finally {
        // NonCancellable lets the shutdown call run even though this coroutine is already
        // cancelling.
        withContext(NonCancellable) {
          (voiceInstructionManager.zzc as NotificationSpeechManager).textToSpeech.shutdown()
        }
      }
    }

    scope.launch {
      navigationManager.instructionManager.instructions.collect { instruction ->
        val offset = 5.0
        // With the offset, the near threshold is 25.0 and the far threshold is 205.0.
        val minSpeechSpoken = 20.0 + offset
        val maxSpeech = 200.0 + offset
        val lastInstruction = voiceInstructionManager.zze as InstructionEvent?
        val speechManager = voiceInstructionManager.zzc as NotificationSpeechManager
        val textInstructions = voiceInstructionManager.zza as EdgeList
        val distanceToLandmark = instruction.distanceToLandmark
        val manoeuvre = instruction.manoeuvre
        // The last instruction is only compared when it points at the same landmark; a new
        // landmark or the first instruction falls to the branches below.
        if (lastInstruction != null && instruction.nextLandmarkId == lastInstruction.nextLandmarkId) {
          // Same landmark as before: speak only when a threshold has just been crossed.
          val lastDistance = lastInstruction.distanceToLandmark
          // Example: last 30.0 and now 24.0 crosses 25.0 and speaks; last 24.0 and now 20.0
          // crosses nothing and stays silent.
          if (lastDistance > minSpeechSpoken && distanceToLandmark <= minSpeechSpoken) {
            // Destination and waypoint prompts are skipped here because the event collector below
            // speaks them on arrival.
            if (manoeuvre != Manoeuvre.DESTINATION && manoeuvre != Manoeuvre.WAYPOINT) {
              val text = textInstructions.textInstructionImmediate(manoeuvre)
              if (text != null) {
                speechManager.speak(text)
              }
            }
          } else if (lastDistance > maxSpeech && distanceToLandmark <= maxSpeech) {
            voiceInstructionManager.notifyFar(manoeuvre, distanceToLandmark)
          }
        } else if (distanceToLandmark <= minSpeechSpoken) {
          if (manoeuvre != Manoeuvre.DESTINATION && manoeuvre != Manoeuvre.WAYPOINT) {
            val text = textInstructions.textInstructionImmediate(manoeuvre)
            if (text != null) {
              speechManager.speak(text)
            }
          }
        } else if (distanceToLandmark <= maxSpeech) {
          voiceInstructionManager.notifyFar(manoeuvre, distanceToLandmark)
        } else if (distanceToLandmark > 500.0) {
          voiceInstructionManager.notifyFar(manoeuvre, distanceToLandmark)
        }
        // Stored after the branches so the next emission is compared against this one.
        voiceInstructionManager.zze = instruction
      }
    }

    scope.launch {
      // Merging both streams lets one collector handle every notification event in arrival order.
      merge(
          navigationManager.instructionManager.events,
          navigationManager.additionalNotificationEvents,
        )
        .collect {
          val speechManager = voiceInstructionManager.zzc as NotificationSpeechManager
          val textInstructions = voiceInstructionManager.zza as EdgeList
          when (it) {
            is NavigationNotificationEvent.WaypointReachedEvent -> {
              val text = textInstructions.textInstructionImmediate(Manoeuvre.WAYPOINT)
              if (text != null) {
                speechManager.speak(text)
              }
            }
            is NavigationNotificationEvent.DestinationReachedEvent -> {
              val text = textInstructions.textInstructionImmediate(Manoeuvre.DESTINATION)
              if (text != null) {
                speechManager.speak(text)
              }
            }
            is NavigationNotificationEvent.RerouteRequestedEvent ->
              speechManager.speak(
                (textInstructions.edges as ContextStringProvider)
                  .getString(R.string.bralafen_sdk_speech_notify_rerouting)
              )
            is NavigationNotificationEvent.RerouteFailedEvent -> {}
            is NavigationNotificationEvent.SpeechDataMissingEvent -> {}
            is NavigationNotificationEvent.CustomNavigationNotificationEvent -> {}
          }
        }
    }

    scope.launch(block = NavigationSessionClosure5(voiceInstructionManager, this))

    scope.launch(block = NavigationSessionClosure6(this, runner))

    val reroutingToken = plan.reroutingToken
    scope.launch(block = NavigationSessionClosure7x1(this, reroutingToken))
  }
}
