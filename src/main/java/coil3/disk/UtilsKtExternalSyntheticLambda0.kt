/*
 * Builds one of many unrelated default values, chosen by the integer `classId` given at
 * construction. Each call to `invoke` runs only the branch for that id. Some branches create a
 * fresh object on every call, such as a main-thread `Handler`, an `OkHttpClient`, a random UUID or
 * a new state holder. Others return shared constants, use reflection or select a window backend by
 * vendor API level. Cases 6, 10 and 24 always throw instead of returning. The id is the only
 * state, and nothing requires calls in any order.
 */
package coil3.disk

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import androidx.compose.foundation.layout.AndroidWindowInsets
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavigationExternalSyntheticLambda1
import androidx.navigation.internal.NavBackStackEntryImpl.SavedStateViewModel
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.window.core.ExtensionsUtil
import androidx.window.layout.SafeWindowLayoutComponentProvider
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi1
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi2
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi6
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi9
import coil.request.Parameters
import coil3.compose.AsyncImageModelEqualityDelegateCompanionDefault1
import coil3.compose.AsyncImagePreviewHandlerCompanionDefault1
import coil3.compose.LocalAsyncImageModelEqualityDelegate
import coil3.gif.internal.GifDecoderServiceLoaderTarget
import coil3.network.CacheStrategy
import coil3.network.UncoordinatedConcurrentRequestStrategy
import coil3.network.okhttp.internal.CallFactoryNetworkClient
import coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget
import coil3.request.OneShotDisposable
import com.google.android.gms.dynamite.zzg
import com.patrykandpatrick.vico.compose.common.LocalVicoTheme
import java.lang.reflect.Method
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.UUID
import kotlin.math.toImmutableList
import okhttp3.OkHttpClient
import okio.FileSystem

/**
 * `classId` selects the branch in `invoke`; values outside 0 to 28 fall through to the final
 * `else` branch.
 */
class UtilsKtExternalSyntheticLambda0(
    val classId: Int,
) : Function0<Any?> {
    /**
     * Both arguments are discarded, so an instance built this way always returns 0 from `invoke`.
     */
    constructor(insets: AndroidWindowInsets, density: Density) : this(20)

    /**
     * The captured value is not stored, so only `classId` affects the result.
     */
    constructor(captured: Any?, classId: Int) : this(classId)

    override fun invoke(): Any? {
        // Returned as is by cases 4 and 5.
        val unit = Unit
        when (classId) {
            0 -> {
                val directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache"
                val minSize = 1024 * 1024 * 10L // 10 MB
                val maxSize = 1024 * 1024 * 250L // 250 MB
                // With 100 GB of total space, 2% is 2 GB, which is clamped down to 250 MB; with
                // 300 MB of total space, 2% is 6 MB, which is raised to 10 MB.
                val size =
                    try {
                        // `mkdir` is called first so that `StatFs` has an existing path to query;
                        // its boolean result is ignored, so an already existing directory is fine.
                        val stats = StatFs(directory.toFile().apply { mkdir() }.absolutePath)
                        // Block count times block size gives the total size of the filesystem, not
                        // its free space.
                        val available = stats.blockCountLong * stats.blockSizeLong
                        // Target 2% of the total space.
                        (available * 0.02).toLong()
                            .coerceIn(minSize, maxSize)
                    } catch (_: Exception) {
                        // Any failure while creating the directory or reading filesystem stats
                        // falls back to the 10 MB minimum.
                        minSize
                    }
                return RealDiskCache(size, FileSystem.SYSTEM, directory)
            }

            1 -> return Parameters.Builder()
                .apply {
                    addInitializer(SavedStateViewModel::class, NavigationExternalSyntheticLambda1(28))
                }.build()

            2 -> {
                // Only touches the composition local; the default value is null.
                LocalNavigationEventDispatcherOwner
                return null
            }

            // Work posted to this handler runs on the main thread.
            3 -> return Handler(Looper.getMainLooper())

            4, 5 -> return unit

            // `error` throws an `IllegalStateException`, so this case never returns a value.
            6 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")

            7 ->
                return runCatching {
                    // `getThreadSession` is not public, so accessibility must be enabled before
                    // the method can be invoked; any lookup failure becomes null through
                    // `runCatching`.
                    SQLiteDatabase::class.java
                        .getDeclaredMethod("getThreadSession")
                        .apply { isAccessible = true }
                }.getOrNull()

            8 ->
                return runCatching {
                    // Reads the lazily held `Method` and looks up `beginTransaction` on that
                    // method's return type with this exact four-parameter signature. A null at
                    // either step, or a missing method, yields null.
                    FrameworkSQLiteDatabase.CONFLICT_VALUES
                    (FrameworkSQLiteDatabase.`getThreadSessionMethod$delegate`.value as Method?)
                        ?.returnType
                        ?.getDeclaredMethod(
                            "beginTransaction",
                            Int::class.javaPrimitiveType,
                            SQLiteTransactionListener::class.java,
                            Int::class.javaPrimitiveType,
                            CancellationSignal::class.java,
                        )
                }.getOrNull()

            9 ->
                return runCatching {
                    // Because `runCatching` is inline, this `return null` exits `invoke` directly.
                    val loader = WindowInfoTracker::class.java.classLoader ?: return null
                    val safeLoader = SafeWindowLayoutComponentProvider(loader, OneShotDisposable(loader))
                    // If no window layout component can be obtained, the `let` is skipped and the
                    // result is null.
                    safeLoader.windowLayoutComponent?.let { windowLayoutComponent ->
                        val safeAdapter = OneShotDisposable(loader)
                        val safeVendorApiLevel = ExtensionsUtil.safeVendorApiLevel
                        // Levels are checked from highest to lowest and the first match wins. For
                        // example, level 7 selects Api6, level 1 selects Api1, and 0 or a negative
                        // level selects Api0, which gets neither the component nor the adapter.
                        when {
                            safeVendorApiLevel >= 9 -> {
                                ExtensionWindowBackendApi9(windowLayoutComponent, safeAdapter)
                            }

                            safeVendorApiLevel >= 6 -> {
                                ExtensionWindowBackendApi6(windowLayoutComponent, safeAdapter)
                            }

                            safeVendorApiLevel >= 2 -> {
                                ExtensionWindowBackendApi2(windowLayoutComponent, safeAdapter)
                            }

                            safeVendorApiLevel == 1 -> {
                                ExtensionWindowBackendApi1(windowLayoutComponent, safeAdapter)
                            }

                            else -> {
                                ExtensionWindowBackendApi0()
                            }
                        }
                    }
                }.getOrNull()

            // This case always throws, like cases 6 and 24.
            10 ->
                error("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`") // ktlint-disable max-line-length

            11 -> return zzg(1)

            // Each call creates a separate client; nothing here shares one instance across calls.
            12 -> return OkHttpClient()

            13 -> {
                LocalAsyncImageModelEqualityDelegate
                return AsyncImageModelEqualityDelegateCompanionDefault1.Default
            }

            14 -> return AsyncImagePreviewHandlerCompanionDefault1.INSTANCE

            15 -> return CacheStrategy.DEFAULT

            16 -> return UncoordinatedConcurrentRequestStrategy.UNCOORDINATED

            // This network client wraps its own newly created `OkHttpClient`.
            17 -> return CallFactoryNetworkClient(OkHttpClient())

            18 -> {
                val iterator =
                    try {
                        // Any throwable raised while constructing the target is rethrown as a
                        // `ServiceConfigurationError` that keeps the original message and cause;
                        // the result is an immutable list with one element.
                        Arrays.asList(OkHttpNetworkFetcherServiceLoaderTarget()).iterator()
                    } catch (e: Throwable) {
                        throw ServiceConfigurationError(e.message, e)
                    }
                return iterator.asSequence().toList().toImmutableList()
            }

            19 -> {
                val iterator =
                    try {
                        // Follows the same pattern as case 18, but with the GIF decoder target.
                        Arrays.asList(GifDecoderServiceLoaderTarget()).iterator()
                    } catch (e: Throwable) {
                        throw ServiceConfigurationError(e.message, e)
                    }
                return iterator.asSequence().toList().toImmutableList()
            }

            // An `Int` zero, which is also what the insets and density constructor always
            // produces.
            20 -> return 0

            21 -> return Dp(125.0f)

            22 -> return Dp(125.0f)

            // Each call returns a different random UUID.
            23 -> return UUID.randomUUID()

            24 -> error("CompositionLocal LocalModalWindow not present – did you try to access the modal" + " window without a modal visible on the screen?") // ktlint-disable max-line-length

            25 -> return TextStyle.Default

            26 -> return Handler(Looper.getMainLooper())

            // Each call creates a new, independent state holder whose value starts as null.
            27 -> return mutableStateOf(null)

            28 -> return mutableStateOf(null)

            else -> {
                // Only touches the composition local; the default value is null.
                LocalVicoTheme
                // Reached for any `classId` that no case above matches, including negative values.
                return null
            }
        }
    }
}
