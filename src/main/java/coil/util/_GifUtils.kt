/*
 * Top-level helpers that choose between API 26+ platform calls and older fallbacks, plus thin
 * wrappers over platform getters. Audio focus is requested and abandoned through the framework
 * AudioFocusRequest when available, and through a listener and legacy stream type otherwise.
 * getAudioManager caches the manager in the shared audioManager field. Icon helpers for
 * TextInputLayout merge layout and icon drawable states to resolve a tint, and keep focus, click
 * and tooltip settings consistent. Other helpers build variable fonts with the system weight
 * adjustment, wrap and dispatch autofill values, and compute color-mode configuration deltas.
 */
@file:JvmName("_GifUtils")

package coil.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.fonts.FontVariationAxis
import android.location.Location
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillValue
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.`ComponentActivity$$ExternalSyntheticLambda10`
import androidx.compose.ui.autofill.AndroidAutofill
import androidx.compose.ui.autofill.AndroidFillableData
import androidx.compose.ui.text.font.FontVariation
import androidx.core.view.DisplayCompat
import androidx.media3.common.FileTypes
import androidx.media3.common.audio.AudioFocusRequestCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Log
import coil.size.Dimension
import coil.size.Scale
import coil3.util.IntPair
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import java.util.Arrays

/**
 * Cache shared by getAudioManager. After its background wait, getAudioManager reads this field
 * with !!, so it throws if nothing has set it by then.
 */
@JvmField
var audioManager: AudioManager? = null

/**
 * Must get the same request that was passed to requestAudioFocus. On API 26+ the framework request
 * is abandoned; older versions abandon by its listener.
 */
fun abandonAudioFocusRequest(audioManager: AudioManager, audioFocusRequest: AudioFocusRequestCompat) {
    if (Build.VERSION.SDK_INT >= 26) {
        val frameworkAudioFocusRequest = audioFocusRequest.frameworkAudioFocusRequest
        audioManager.abandonAudioFocusRequest(frameworkAudioFocusRequest as AudioFocusRequest)
        return
    }
    audioManager.abandonAudioFocus(audioFocusRequest.onAudioFocusChangeListener)
}

/**
 * Mutates the drawable so tinting doesn't leak into other drawables sharing its state. A stateful
 * tint list is collapsed to the single color for the current merged state, so state changes need
 * refreshIconDrawableState afterwards.
 */
fun applyIconTint(textInputLayout: TextInputLayout, iconView: CheckableImageButton, tintList: ColorStateList?, tintMode: PorterDuff.Mode?) {
    var icon = iconView.drawable
    if (icon != null) {
        icon = icon.mutate()
        if (tintList != null && tintList.isStateful) {
            // Combine the layout's state with the icon's own state
            val thewrappedData = textInputLayout.drawableState
            val thevalues = iconView.drawableState
            val length = thewrappedData.size
            // Layout states come first, then icon states. For example, layout {focused, enabled}
            // plus icon {checked} gives {focused, enabled, checked}; copyOf pads with zeros, which
            // arraycopy then overwrites.
            val mutatedArray = Arrays.copyOf(thewrappedData, thewrappedData.size + thevalues.size)
            System.arraycopy(thevalues, 0, mutatedArray, length, thevalues.size)
            icon.setTintList(ColorStateList.valueOf(tintList.getColorForState(mutatedArray, tintList.defaultColor)))
        } else {
            icon.setTintList(tintList)
        }
        if (tintMode != null) {
            icon.setTintMode(tintMode)
        }
    }
    // mutate() may return a new instance; only then is it set back on the view.
    if (iconView.drawable !== icon) {
        iconView.setImageDrawable(icon)
    }
}

/**
 * Codes 0 to 3, 5 and 6 have their own cases. Code 4 and any unknown value such as 7 or -1 fall
 * through to CENTER.
 */
fun convertScaleType(code: Int): ImageView.ScaleType {
    var scaleType2: ImageView.ScaleType
    when (code) {
        0->scaleType2 = ImageView.ScaleType.FIT_XY
        1->scaleType2 = ImageView.ScaleType.FIT_START
        2->scaleType2 = ImageView.ScaleType.FIT_CENTER
        3->scaleType2 = ImageView.ScaleType.FIT_END
        5->scaleType2 = ImageView.ScaleType.CENTER_CROP
        6->scaleType2 = ImageView.ScaleType.CENTER_INSIDE
        else -> scaleType2 = ImageView.ScaleType.CENTER
    }
return scaleType2
}

/**
 * A null context gives null before any asset is read. When the system font weight adjustment is
 * nonzero, it is added to the wght axis and clamped to 1..1000. For example, adjustment 300 turns
 * wght 500 into 800 and wght 900 into 1000. Without a wght axis, one is added at 400 + 300 = 700.
 */
fun createFromAssets(assetManager: AssetManager, path: String, context: Context?, variationSettings: FontVariation.Settings): Typeface? {
    if (context == null) {
        return null
    }
    val builder = Typeface.Builder(assetManager, path)
    IntPair.Density(context)
    val fontWeightAdjustment = DisplayCompat.getFontWeightAdjustment(context)
    val settings = variationSettings.settings
    val axes: Array<FontVariationAxis?>
    if (fontWeightAdjustment != 0) {
        // One extra slot for a weight axis when the settings have none
        var axisCount = settings.size + 1
        // Stops at the first wght axis. The array then stays at settings.size, so the extra slot
        // is never created.
        for (index in 0 until settings.size) {
            if (settings[index].axisName == "wght") {
                axisCount = settings.size
                break
            }
        }
        axes = arrayOfNulls(axisCount)
        for (i in 0 until axisCount) {
            val axis: FontVariationAxis
            // Index settings.size exists only when no wght axis was found, so this branch appends
            // the weight based on the default of 400.
            if (i == settings.size) {
                axis = FontVariationAxis("wght", (fontWeightAdjustment + 400.0f).coerceIn(1.0f, 1000.0f))
            } else if (settings[i].axisName == "wght") {
                axis = FontVariationAxis("wght", (settings[i].toVariationValue() + fontWeightAdjustment).coerceIn(1.0f, 1000.0f))
            } else {
                axis = FontVariationAxis(settings[i].axisName, settings[i].toVariationValue())
            }
            axes[i] = axis
        }
    } else {
        val size = settings.size
        axes = arrayOfNulls(size)
        for (i in 0 until size) {
            axes[i] = FontVariationAxis(settings[i].axisName, settings[i].toVariationValue())
        }
    }
    return builder.setFontVariationSettings(axes).build()
}

/**
 * AutofillValue exists only from API 26, so older versions get null instead of fillable data.
 */
fun createFromBoolean(value: Boolean): AndroidFillableData? {
    if (Build.VERSION.SDK_INT >= 26) {
        return AndroidFillableData(AutofillValue.forToggle(value))
    }
    return null
}

/**
 * Same API 26 gate as createFromBoolean; the text is trimmed before being wrapped.
 */
fun createFromText(string: CharSequence): AndroidFillableData? {
    if (Build.VERSION.SDK_INT >= 26) {
        return AndroidFillableData(AutofillValue.forText(FileTypes.trimToSafeLength(string)))
    } else {
        return null
    }
}

/**
 * Compares the gamut bits (mask 3) and the HDR bits (mask 0xc) separately, OR-ing only a changed
 * group's value from change into delta. For example, base 0b0101 and change 0b1001 have equal
 * gamut but different HDR, so delta gets 8. The OR means delta should start with these bits clear.
 */
fun generateConfigDelta_colorMode(base: Configuration, change: Configuration, delta: Configuration) {
    // Wide color gamut bits
    val baseGamut = base.colorMode and 3
    val changeGamut = change.colorMode and 3
    if (baseGamut != changeGamut) {
        delta.colorMode = delta.colorMode or changeGamut
    }
    // HDR bits
    val baseHdr = base.colorMode and 0xc
    val changeHdr = change.colorMode and 0xc
    if (baseHdr != changeHdr) {
        delta.colorMode = delta.colorMode or changeHdr
    }
}

@Synchronized
fun getAudioManager(context: Context): AudioManager {
    val applicationContext = context.applicationContext
    if (applicationContext != null) {
        audioManager = null
    }
    val audioManager4 = audioManager
    if (audioManager4 != null) {
        return audioManager4
    }
    val myLooper = Looper.myLooper()
    // A thread without a looper takes the direct path, like the main thread.
    if (myLooper != null && myLooper !== Looper.getMainLooper()) {
        // Off the main thread the manager is created on the background executor
        val conditionVariable = ConditionVariable(0)
        Log.get().execute(`ComponentActivity$$ExternalSyntheticLambda10`(applicationContext, conditionVariable, 13.toByte()))
        // Waits without reacting to interrupts, while still holding the lock, until the submitted
        // task opens the condition variable.
        conditionVariable.blockUninterruptible();
        return audioManager!!
    }
    val systemService = applicationContext.getSystemService("audio") as AudioManager
    audioManager = systemService
    return systemService
}

fun getBearingAccuracyDegrees(location: Location): Float {
    return location.bearingAccuracyDegrees
}

fun getCurrentWebViewPackage(): PackageInfo? {
    return WebView.getCurrentWebViewPackage()
}

fun getScaledHorizontalScrollFactor(viewConfiguration1: ViewConfiguration): Float {
    return viewConfiguration1.scaledHorizontalScrollFactor
}

fun getScaledVerticalScrollFactor(viewConfiguration1: ViewConfiguration): Float {
    return viewConfiguration1.scaledVerticalScrollFactor
}

fun getSpeedAccuracyMetersPerSecond(location: Location): Float {
    return location.speedAccuracyMetersPerSecond
}

/**
 * Falls back to the no-op classifier when the context provides no TextClassificationManager.
 */
fun getTextClassifier(textView: TextView): TextClassifier {
    val manager = textView.context.getSystemService(TextClassificationManager::class.java)
    if (manager != null) {
        return manager.textClassifier
    }
    return TextClassifier.NO_OP
}

fun getVerticalAccuracyMeters(location: Location): Float {
    return location.verticalAccuracyMeters
}

fun hasBearingAccuracy(location: Location): Boolean {
    return location.hasBearingAccuracy()
}

fun hasSpeedAccuracy(location: Location): Boolean {
    return location.hasSpeedAccuracy()
}

fun hasVerticalAccuracy(location: Location): Boolean {
    return location.hasVerticalAccuracy()
}

/**
 * The && short-circuits, so HARDWARE is only compared on API 26+, where that config exists; older
 * versions always get false.
 */
fun isHardware(config: Bitmap.Config): Boolean {
    return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}

/**
 * An empty autofill tree does nothing. Each value must be an AutofillValue or the cast throws. A
 * text value whose id is not in the tree is skipped. The first one whose id is in the tree
 * triggers the helper call and returns, leaving later values unprocessed. Date, list and toggle
 * values throw NotImplementedError.
 */
fun performAutofill(androidAutofill: AndroidAutofill, values: SparseArray<*>) {
    val newTree = androidAutofill.autofillTree
    if (!newTree.children.isEmpty()) {
        val size = values.size()
        for (index in 0 until size) {
            val itemId = values.keyAt(index)
            val value = values.get(itemId) as AutofillValue
            if (value.isText) {
                value.textValue.toString()
                if (newTree.children.get(itemId) != null) {
                    `FacebookSdk$$ExternalSyntheticLambda0`.`m$1`()
                    return
                }
            } else {
                if (value.isDate) {
                    throw NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for date")
                }
                if (value.isList) {
                    throw NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for list")
                }
                if (value.isToggle) {
                    throw NotImplementedError("An operation is not implemented: b/138604541:  Add onFill() callback for toggle")
                }
            }
        }
    }
}

/**
 * Re-resolves the tint from the merged layout and icon states, the same way as applyIconTint. It
 * does nothing without a drawable or a stateful tint list.
 */
fun refreshIconDrawableState(textInputLayout: TextInputLayout, iconView: CheckableImageButton, tintList: ColorStateList?) {
    val icon = iconView.drawable
    if (iconView.drawable != null && tintList != null && tintList.isStateful) {
        val thewrappedData = textInputLayout.drawableState
        val thevalues = iconView.drawableState
        val length = thewrappedData.size
        val mutatedArray = Arrays.copyOf(thewrappedData, thewrappedData.size + thevalues.size)
        System.arraycopy(thevalues, 0, mutatedArray, length, thevalues.size)
        val color = tintList.getColorForState(mutatedArray, tintList.defaultColor)
        val mutateIcon = icon.mutate()
        mutateIcon.setTintList(ColorStateList.valueOf(color))
        iconView.setImageDrawable(mutateIcon)
    }
}

/**
 * Passes null for both the broadcast permission and the scheduler handler, so any sender may
 * deliver. Only the flags are passed through.
 */
fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int): Intent? {
    return context.registerReceiver(receiver, filter, null, null, flags)
}

/**
 * On API 26+ the framework request is used directly. Older versions fall back to the listener, a
 * stream type derived from the attributes, and the focus gain.
 */
fun requestAudioFocus(audioManager: AudioManager, audioFocusRequest: AudioFocusRequestCompat): Int {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 26) {
        val frameworkAudioFocusRequest = audioFocusRequest.frameworkAudioFocusRequest
        return audioManager.requestAudioFocus(frameworkAudioFocusRequest as AudioFocusRequest)
    }
    val onAudioFocusChangeListener = audioFocusRequest.onAudioFocusChangeListener
    // Throws if the request carries no audio attributes.
    val audioAttributes = audioFocusRequest.audioAttributes!!
    // Legacy stream type derived from the audio attributes
    var requestAudioFocus2 = 3
    if (sdkInt >= 26) {
        try {
            val volumeControlStream = audioAttributes.platformAudioAttributes.volumeControlStream
            if (volumeControlStream != Integer.MIN_VALUE) {
                requestAudioFocus2 = volumeControlStream
            }
        } catch (unused: RuntimeException) {
        }
    } else {
        // For example, usage 8 picks stream 5 and usage 13 picks 1; any usage not listed keeps 3.
        val usageValue = audioAttributes.usage.toInt()
        requestAudioFocus2 = when (usageValue) {
            4 -> 4
            5, 8, 9 -> 5
            13 -> 1
            else -> 3
        }
    }
    return audioManager.requestAudioFocus(onAudioFocusChangeListener, requestAudioFocus2, audioFocusRequest.focusGain)
}

/**
 * The icon is focusable with either listener, but clickable and pressable only with a click
 * listener. Below API 26, an icon with a click listener and no long-click listener keeps its
 * current long-clickable flag. The accessibility importance is 1 when clickable and 2 otherwise.
 */
fun setIconClickable(checkableImageButton: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
    val hasOnClickListeners = checkableImageButton.hasOnClickListeners()
    val hasOnLongClickListener = onLongClickListener != null
    val iconClickable = hasOnClickListeners || hasOnLongClickListener
    checkableImageButton.setFocusable(iconClickable)
    checkableImageButton.setClickable(hasOnClickListeners)
    checkableImageButton.setPressable(hasOnClickListeners)
    if (Build.VERSION.SDK_INT >= 26 || !iconClickable || hasOnLongClickListener) {
        checkableImageButton.setLongClickable(hasOnLongClickListener)
    }
    checkableImageButton.setImportantForAccessibility(if (!iconClickable) 2 else 1)
}

/**
 * Pixel dimensions return their value unchanged. Otherwise the result depends on Scale's
 * declaration order: ordinal 0 gives Int.MIN_VALUE, ordinal 1 gives Int.MAX_VALUE, and any other
 * ordinal calls the helper and returns 0.
 */
fun toPx(dimension: Dimension, scale: Scale): Int {
    if (dimension is Dimension.Pixels) {
        return dimension.px
    }
    val ordinal = scale.ordinal
    if (ordinal != 0) {
        if (ordinal == 1) {
            return Int.MAX_VALUE
        }
        `FacebookSdk$$ExternalSyntheticLambda0`.m()
        return 0
    }
    return Int.MIN_VALUE
}

/**
 * A non-focusable icon always gets a null tooltip, which clears it. Below API 26, the tooltip is
 * left unchanged when a long-click listener is present.
 */
fun updateIconTooltip(checkableImageButton: CheckableImageButton, onLongClickListener: View.OnLongClickListener?, tooltipText: CharSequence?) {
    var text = tooltipText
    if (!checkableImageButton.isFocusable) {
        text = null
    }
    if (Build.VERSION.SDK_INT >= 26) {
        checkableImageButton.setTooltipText(text)
        return
    }
    if (onLongClickListener == null) {
        FileTypes.setTooltipText(checkableImageButton, text)
    }
}
