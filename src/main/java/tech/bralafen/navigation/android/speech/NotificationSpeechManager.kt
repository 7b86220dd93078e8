/*
 * Speaks navigation instructions through the platform text-to-speech engine and holds transient,
 * ducking audio focus only while an utterance plays. The engine calls onInit once it connects, and
 * only a non-error status applies the progress listener, audio attributes and language. The
 * listener requests focus when each utterance starts and abandons it on done or error. Language
 * failures found during init are published on errorEvents. The isEnabled callback is checked on
 * every speak call, so muting takes effect without rebuilding the manager.
 */
package tech.bralafen.navigation.android.speech

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.audio.AudioFocusRequestCompat
import androidx.media3.common.audio.AudioManagerCompat
import com.cyrolix.bikeapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber
import java.util.Locale

public class NotificationSpeechManager(
  context: Context,
  private val isEnabled: () -> Boolean,
) : TextToSpeech.OnInitListener {

  /**
   * When this resource string is empty, onInit falls back to the device default locale.
   */
  private val language =
      context.getString(R.string.bralafen_sdk_instruction_language_iso_639_2)

  /**
   * Visible so its owner can shut the engine down when navigation ends, which releases the
   * engine service connection.
   */
  public val textToSpeech =
      TextToSpeech(context.applicationContext, this, "com.google.android.tts")
  private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  private val attributes =
      AudioAttributes.Builder()
          .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
          .setUsage(C.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
          .build()
  /**
   * Transient focus that may duck lets other audio keep playing quietly under an instruction; the
   * change listener only logs.
   */
  private val focusRequest =
      AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
          .setOnAudioFocusChangeListener(
              AudioManager.OnAudioFocusChangeListener { focusChange ->
                Timber.v("TTS focus event %s", focusChange)
              },
              Handler(Looper.getMainLooper()))
          .setAudioAttributes(attributes)
          .build()

  private val listener =
      object : UtteranceProgressListener() {

        override fun onStart(utteranceId: String) {
          Timber.v("TTS onStart %s", utteranceId)
          // Focus is taken when the engine starts playing an utterance, not when speak is called.
          AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)
        }

        override fun onDone(utteranceId: String) {
          Timber.v("TTS onDone %s", utteranceId)
          AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
        }

        override fun onError(utteranceId: String) {
        }

        override fun onError(utteranceId: String, errorCode: Int) {
          Timber.d(
              "TTS onError TextToSpeech error code %d on %s",
              errorCode,
              utteranceId,
          )
          // Focus is released on error as well as on done, so a failed utterance does not leave
          // other audio ducked.
          AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
        }
      }

  /**
   * With no replay, errors emitted before anyone collects are lost; the single buffer slot lets
   * tryEmit succeed while a collector is still handling the previous event.
   */
  private val _errorFlow = MutableSharedFlow<ErrorMessage>(0, 1)
  public val errorEvents: SharedFlow<ErrorMessage> = _errorFlow.asSharedFlow()

  override fun onInit(status: Int) {
    if (status != TextToSpeech.ERROR) {
      textToSpeech.setOnUtteranceProgressListener(listener)
      textToSpeech.setAudioAttributes(attributes.audioAttributesV21.audioAttributes)
      val locale =
          if (language.isNotEmpty()) {
            Locale(language)
          } else {
            Locale.getDefault()
          }
      val result = textToSpeech.setLanguage(locale)
      Timber.v("TTS set language result %d", result)

      if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
        _errorFlow.tryEmit(ErrorMessage("Language not supported: $locale"))
      }
      if (result == TextToSpeech.LANG_MISSING_DATA) {
        _errorFlow.tryEmit(ErrorMessage("Language data missing: $locale"))
      }

      Timber.v("TTS default engine %s", textToSpeech.defaultEngine)
    }
  }

  public fun speak(message: String) {
    if (isEnabled()) {
      // The utterance id is the first 140 characters, so two messages that differ only after that
      // share an id.
      val uid = message.take(140)
      val bundle = Bundle().apply { putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, uid) }
      Timber.v("TTS default voice %s", textToSpeech.defaultVoice)
      // QUEUE_FLUSH drops whatever is still queued or speaking, so only the newest instruction is
      // heard.
      val result = textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, bundle, uid)
      Timber.v("TTS enqueue speech %s - result %d", uid, result)
    }
  }

  public class ErrorMessage(val errorMessage: String)
}
