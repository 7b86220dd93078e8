/*
 * Runs one of five unrelated background jobs, chosen by $r8$classId, each treating the single
 * captured object f$0 as the type its case casts to, so a mismatched id and object fails with
 * ClassCastException. Case 0 restores a cached Facebook access token and profile, starts a profile
 * fetch when needed, logs auto app events and flushes the event queue. Case 1 hands out a rolling
 * alarm id stored in WorkDatabase preferences, case 2 writes pending key data, case 3 fetches a
 * Remote Config instance, and the rest read a stored config file. Jobs with no value return null.
 */
package com.facebook

import _COROUTINE.`_BOUNDARY$$ExternalSyntheticOutline0`
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.TooltipPopup
import androidx.paging.Pager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import coil.disk.`DiskLruCache$Editor`
import coil.request.`Tags$Companion`
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.FlushReason
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.crashlytics.internal.metadata.KeysMap
import com.google.firebase.crashlytics.internal.metadata.MetaDataStore
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import okio.`Options$Companion`
import okio.`Segment$Companion`
import org.json.JSONException
import org.json.JSONObject
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

// Shared Callable whose behaviour is selected by $r8$classId.
class `FacebookSdk$$ExternalSyntheticLambda3`(@JvmField val `f$0`: Any?, @JvmField val `$r8$classId`: Int) : Callable<Any?> {

    /**
     * Only the config-file case can raise IOException, because read and close failures are not
     * caught there, unlike a missing file or bad JSON.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        when (`$r8$classId`) {
            0 -> {
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(`f$0`)
                val accessTokenManager = AccessTokenManager.Companion_2.getInstance_2()
                val sharedPreferences = accessTokenManager.accessTokenCache.sharedPreferences
                var accessToken: AccessToken? = null
                // The token is restored only if the key exists, holds a string and parses; any
                // JSONException leaves accessToken null so the current token is not replaced.
                if (sharedPreferences.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    val string = sharedPreferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null)
                    if (string != null) {
                        accessToken = try {
                            `Segment$Companion`.`createFromJSONObject$facebook_core_release`(JSONObject(string))
                        } catch (e: JSONException) {
                            null
                        }
                    }
                }
                if (accessToken != null) {
                    accessTokenManager.setCurrentAccessToken(accessToken, false)
                }

                val companion: `Tags$Companion` = ProfileManager.Companion
                val profileManager = companion.getInstance()
                // A missing or unparsable cached profile leaves the current profile as it was.
                val s: String? = profileManager.profileCache.sharedPreferences.getString("com.facebook.ProfileManager.CachedProfile", null)
                var cachedProfile: Profile? = null
                if (s != null) {
                    cachedProfile = try {
                        Profile(JSONObject(s))
                    } catch (e: JSONException) {
                        null
                    }
                }
                if (cachedProfile != null) {
                    profileManager.setCurrentProfile(cachedProfile, false)
                }

                // Fetch the profile when a valid token exists but no profile is cached.
                if (`Segment$Companion`.isCurrentAccessTokenActive() && companion.getInstance().currentProfileField == null) {
                    val currentAccessToken: AccessToken? = `Segment$Companion`.getCurrentAccessToken()
                    if (currentAccessToken != null) {
                        // Activity is checked again after the token is read; if it turned inactive
                        // in between, the profile is cleared instead of fetched.
                        if (!`Segment$Companion`.isCurrentAccessTokenActive()) {
                            companion.getInstance().setCurrentProfile(null, true)
                        } else {
                            Utility.getGraphMeRequestWithCacheAsync(`Options$Companion`(), currentAccessToken.token)
                        }
                    }
                }

                val context = FacebookSdk.getApplicationContext()
                val applicationId = FacebookSdk.applicationId
                // Logging for the auto-log setting is queued on the logger's background executor;
                // checkNotNull throws IllegalStateException when that executor is null.
                if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                    val impl = AppEventsLoggerImpl(context, applicationId)
                    val scheduledThreadPoolExecutor = checkNotNull(AppEventsLoggerImpl.`access$getBackgroundExecutor$cp`())
                    scheduledThreadPoolExecutor.execute(`FacebookSdk$$ExternalSyntheticLambda4`(21, context, impl))
                }

                // This block is skipped once the crash shield has flagged UserSettingsManager;
                // failures other than a missing package go to handleThrowable instead of
                // propagating.
                if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager::class.java)) {
                    try {
                        val appContext = FacebookSdk.getApplicationContext()
                        val applicationInfo = appContext.packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                        val metaData = applicationInfo.metaData
                        // Nothing happens unless the manifest meta-data sets AutoAppLinkEnabled to
                        // true; a missing flag defaults to false.
                        if (metaData != null && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                            val impl2 = AppEventsLoggerImpl(appContext, null)
                            val bundle = Bundle()
                            // The warning is both logged and attached to the event bundle, but the
                            // event itself is sent only while auto logging is enabled.
                            if (!Utility.isAutoAppLinkSetup()) {
                                val str = "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest"
                                bundle.putString("SchemeWarning", str)
                                Log.w("com.facebook.UserSettingsManager", str)
                            }
                            if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                                impl2.logEvent(bundle, "fb_auto_applink")
                            }
                        }
                    } catch (th: PackageManager.NameNotFoundException) {
                        // Without the package's meta-data there is nothing to log.
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(UserSettingsManager::class.java, th)
                    }
                }

                // The flush runs on every call of this case, whether or not auto logging is
                // enabled, guarded by the crash shield on this new logger instance.
                val flushContext = FacebookSdk.getApplicationContext().applicationContext
                val impl3 = AppEventsLoggerImpl(flushContext, null)
                if (!CrashShieldHandler.isObjectCrashing(impl3)) {
                    try {
                        AppEventQueue.flush(FlushReason.EXPLICIT)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(impl3, th)
                    }
                }
                return null
            }
            1 -> {
                val flow: Pager = (`f$0` as Pager)
                val workDatabase: WorkDatabase = (flow.flow as WorkDatabase)
                // A missing preference counts as 0, and toInt keeps only the low 32 bits of a
                // stored Long.
                val longValue: Long? = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id")
                val intValue: Int
                if (longValue == null) {
                    intValue = 0
                } else {
                    intValue = longValue.toInt()
                }
                // The stored id wraps around to 0 after Int.MAX_VALUE.
                val nextId: Int
                // For example, stored 5 returns 5 and stores 6; stored Int.MAX_VALUE returns
                // Int.MAX_VALUE and stores 0, so ids counted up from 0 never go negative.
                if (intValue == Int.MAX_VALUE) {
                    nextId = 0
                } else {
                    nextId = intValue + 1
                }
                workDatabase.preferenceDao().insertPreference(Preference("next_alarm_manager_id", nextId.toLong()))
                // The value read is returned, not the incremented one, so the first id handed out
                // is 0.
                return intValue
            }
            2 -> {
                updateKeyData()
                return null
            }
            3 -> {
                // Looks up the instance registered under the name firebase and returns it as is.
                return (`f$0` as RemoteConfigComponent).get("firebase")
            }
            else -> {
                val configStorageClient = `f$0` as ConfigStorageClient
                // Locking on the client serialises this read with any other code synchronised on
                // the same object.
                synchronized(configStorageClient) {
                    var fileInputStream: FileInputStream? = null
                    try {
                        fileInputStream = configStorageClient.context.openFileInput(configStorageClient.fileName)
                        // The buffer is sized from available() and filled by one read call before
                        // the bytes are decoded as UTF-8 JSON.
                        val available: Int = fileInputStream.available()
                        val bArr = ByteArray(available)
                        fileInputStream.read(bArr, 0, available)
                        return ConfigContainer.copyOf(JSONObject(String(bArr, Charsets.UTF_8)))
                    } catch (unused: FileNotFoundException) {
                        return null
                    } catch (unused: JSONException) {
                        return null
                    } finally {
                        fileInputStream?.close()
                    }
                }
            }
        }
    }

    /**
     * Clears the written reference first. Then, under the editor's lock, it takes the pending keys
     * only if the marked reference is flagged and unflags it, so the same keys are not taken
     * twice. The write to MetaDataStore happens outside the lock and is skipped when nothing was
     * flagged.
     */
    private fun updateKeyData() {
        val editor = `f$0` as `DiskLruCache$Editor`
        @Suppress("UNCHECKED_CAST")
        (editor.written as AtomicReference<Any?>).set(null)
        val keys = synchronized(editor) {
            @Suppress("UNCHECKED_CAST")
            val marked = editor.entry as AtomicMarkableReference<KeysMap>
            if (marked.isMarked) {
                val markedKeys = (marked.reference as KeysMap).getKeys()
                // The reference stays the same; only the mark goes back to false.
                marked.set(marked.reference as KeysMap, false)
                markedKeys
            } else {
                null
            }
        }
        if (keys != null) {
            val popup = editor.`this$0` as TooltipPopup
            (popup.mContext as MetaDataStore).writeKeyData(popup.mMessageView as String, keys, editor.closed)
        }
    }
}
