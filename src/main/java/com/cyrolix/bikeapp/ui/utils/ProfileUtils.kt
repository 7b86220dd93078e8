/*
 * Shows a privacy-policy agreement dialog and signs the user in anonymously, from a singleton that
 * is also a Coil Target with empty callbacks. enforcePrivacyPolicyAgreement puts two links into a
 * string resource, makes them clickable in an inflated RowMoreBinding view and shows a
 * non-cancelable dialog. loginAsGuest signs in anonymously. On any failure except cancellation, it
 * shows a retry dialog, suspends until that dialog's continuation resumes, then calls itself
 * again.
 */
package com.cyrolix.bikeapp.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreferenceDialogFragmentCompatClosure

import coil.ImageLoaders
import coil.size.Dimension
import coil.target.Target

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.FirebaseNetworkException
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.databinding.RowMoreBinding
import com.cyrolix.bikeapp.ops.VersionUtilsLambda0
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UserPreferences

import kotlin.ExceptionsKt

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

import okio.Utf8

import timber.log.Timber

object ProfileUtils : Target {
  @JvmStatic
  fun enforcePrivacyPolicyAgreement(
      context: Context,
      preferences: UserPreferences?,
      work: CycleNowWork?,
  ): AlertDialog {
    val builder = MaterialAlertDialogBuilder(context)
    val w = RowMoreBinding.inflate(LayoutInflater.from(context))

    // Each replaceFirst changes the leftmost remaining marker, so order matters. For "see
    // AHREFSTARTpolicyAHREFEND and AHREFSTARTtermsAHREFEND", the first pair becomes the privacy
    // policy link and the second pair the terms link.
    val spanStart = String.format("<a href=\"%s\">", Dimension.getPrivacyPolicyUri())
    val spanStart2 = String.format("<a href=\"%s\">", Dimension.getTermsOfUseUri())
    val html =
        context.getString(R.string.gdpr_agreement_needed).replaceFirst(Regex("AHREFSTART"), spanStart)
            .replaceFirst(Regex("AHREFEND"), "</a>")
            .replaceFirst(Regex("AHREFSTART"), spanStart2)
            .replaceFirst(Regex("AHREFEND"), "</a>")
    // If txt is null, sp stays null and the text view is given null.
    val txt: Spanned? = Utf8.fromHtml(html)
    val sp: Spannable?
    if (txt != null) {
      sp = SpannableString.valueOf(txt)
      Linkify.addLinks(sp, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES)
      // keep the links from the HTML, which Linkify would otherwise drop
      val spans = txt.getSpans(0, txt.length, URLSpan::class.java)
      for (span in spans) {
        // Each HTML link is put back at its original start, end and flags.
        sp.setSpan(span, txt.getSpanStart(span), txt.getSpanEnd(span), txt.getSpanFlags(span))
      }
    } else {
      sp = null
    }
    w.primaryText.text = sp
    // Without this movement method, the spans would be drawn as links but taps would not open
    // them.
    w.primaryText.movementMethod = LinkMovementMethod.getInstance()
    builder.setView(w.rootView)

    builder.setPositiveButton(R.string.gdpr_agree, ProfileUtilsLambda0(0, preferences, work))
    builder.setNegativeButton(R.string.gdpr_close_app, VersionUtilsLambda0(context, 5))
    builder.setCancelable(false) // user has to click one of the buttons
    // The event is logged before show(), and the caller gets back the dialog that is already
    // showing.
    return builder.create().apply {
      AnswersUtils.logEvent("PrivacyPolicyReAgree", "ShowDialog", null)
      show()
    }
  }

  suspend fun loginAsGuest(context: Context): String? {
    return try {
      // If the awaited result is null, the function returns null. If uid is null, it also returns
      // null without logging.
      ImageLoaders.awaitImpl(ExceptionsKt.getAuth().signInAnonymously(), null)?.let {
        val userId = it.user?.uid
        if (userId != null) {
          Timber.d("signInAnonymously:success, userId: %s", userId)
        }
        userId
      }
    } catch (e: FirebaseNetworkException) {
      Timber.w(e, "signInAnonymously: no internet")
      // The coroutine stays suspended until cont is resumed. The retry button's listener is the
      // only place cont is handed to.
      suspendCancellableCoroutine<Unit> { cont ->
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(R.string.login_offline_title)
            .setMessage(R.string.login_offline_message)
            .setPositiveButton(R.string.login_error_retry, ListPreferenceDialogFragmentCompatClosure(cont, 6))
            .setCancelable(false)
            .show()
      }
      // Retrying by recursion repeats this until sign-in returns or the coroutine is cancelled.
      loginAsGuest(context)
    } catch (e: CancellationException) {
      // Cancellation is rethrown so it does not reach the generic catch below, which would show a
      // dialog and retry.
      throw e
    } catch (e: Exception) {
      Timber.e(e, "signInAnonymously failure")
      suspendCancellableCoroutine<Unit> { cont ->
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(R.string.login_error_title)
            .setMessage(R.string.login_error_message)
            .setPositiveButton(R.string.login_error_retry, ListPreferenceDialogFragmentCompatClosure(cont, 5))
            .setCancelable(false)
            .show()
      }
      loginAsGuest(context)
    }
  }

  /**
   * These Target callbacks do nothing with the drawable they receive.
   */
  override fun onError(drawable: Drawable?) {}

  override fun onStart(drawable: Drawable?) {}

  override fun onSuccess(drawable: Drawable) {}
}
