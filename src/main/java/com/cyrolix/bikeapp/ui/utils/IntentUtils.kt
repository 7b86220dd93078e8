/*
 * Opens web addresses in a Chrome Custom Tab styled with the app's primary toolbar colour, slide
 * animations and the page title. Both openCustomTabs overloads build the intent the same way and
 * catch any exception from launching, logging it as a warning instead of crashing.
 */
package com.cyrolix.bikeapp.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.cyrolix.bikeapp.R

import timber.log.Timber

object IntentUtils {

    @JvmStatic
    fun createCustomTabsIntent(context: Context): CustomTabsIntent {

        val defaultColors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.primary))
            .build()

        return CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(defaultColors)
            .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
            .setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            .setShowTitle(true)
            .build()
    }

    @JvmStatic
    fun openCustomTabs(context: Context, uri: String) {
        try {
            val customTabsIntent = createCustomTabsIntent(context)

            val urlWithProtocol = if (uri.startsWith("http://") || uri.startsWith("https://")) uri else "http://$uri"

            customTabsIntent.intent.data = Uri.parse(urlWithProtocol)

            // The start animation bundle is passed as options so the slide-in animation set on the
            // builder plays.
            ContextCompat.startActivity(
                context,
                customTabsIntent.intent,
                customTabsIntent.startAnimationBundle
            )
        } catch (e: Exception) {
            Timber.w(e, "no activity to open URL or other exception")
        }
    }

    @JvmStatic
    fun openCustomTabs(context: Context, uri: Uri) {
        try {
            val customTabsIntent = createCustomTabsIntent(context)

            // The Uri is used as given, with no scheme added.
            customTabsIntent.intent.data = uri

            ContextCompat.startActivity(
                context,
                customTabsIntent.intent,
                customTabsIntent.startAnimationBundle
            )
        } catch (e: Exception) {
            Timber.w(e, "no activity to open URL or other exception")
        }
    }

    /**
     * Web addresses open in a custom tab; any other scheme goes to whatever app can view it, and
     * the case where none can is logged.
     */
    @JvmStatic
    fun openCustomTabsOrFallback(context: Context, uri: Uri) {
        if (uri.scheme == "http" || uri.scheme == "https") {
            openCustomTabs(context, uri)
        } else {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (noActivityException: ActivityNotFoundException) {
                Timber.w(noActivityException, "Not found for: uri %s", uri)
            }
        }
    }

    /**
     * A view intent for [url] with the package name appended as its id query parameter; each launch
     * opens as a separate document task and is left out of the back stack.
     */
    @JvmStatic
    fun appIntentForUrl(context: Context, url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("$url?id=${context.packageName}")).addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
}
