/*
 * Gathers standalone helpers: Compose pieces for a boxed one-line label, a circular avatar and a
 * paged media preview that asks for storage permission before sending; keyboard state derived from
 * window insets; operations on a coroutine context made of one element; byte-range, offset and hex
 * utilities; entity-tag parsing; and route-plan settings read from string tags. In the preview
 * path, PreviewRootScreen owns the view model and collects its state. It then passes that state
 * and stable callbacks to PreviewRootScreenContent, which holds the pager, sheet visibility and
 * permission launcher and hands them on together. The remaining functions share no state and can
 * be called in any order.
 */
package okio

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imeAnimationSource
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import io.intercom.android.sdk.m5.conversation.utils.KeyboardState
import io.intercom.android.sdk.m5.home.ui.homeScreenContent
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewArgs
import io.intercom.android.sdk.m5.preview.model.PreviewUiState
import io.intercom.android.sdk.m5.preview.ui.PreviewMediaContract
import io.intercom.android.sdk.m5.preview.viewmodel.PreviewViewModel
import io.intercom.android.sdk.models.Avatar
import io.intercom.android.sdk.ui.coil.getImageLoader
import io.intercom.android.sdk.ui.theme.LocalIntercomTypography
import io.intercom.android.sdk.ui.theme.LocalShapes
import io.ktor.http.content.EntityTagVersion
import io.ktor.http.quote
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import okio.internal.HEX_DIGIT_CHARS
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.BikeType
import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import tech.bralafen.navigation.routing.BralafenRoutePlanSettings
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.StairsFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting

@Composable
fun BoxedTextLayout(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    startDrawable: (@Composable RowScope.() -> Unit)?,
    endDrawable: (@Composable RowScope.() -> Unit)?
) {
    // Reads the theme's shapes, so the border follows the small shape from the enclosing theme
    // while the clip uses a fixed 2 percent corner.
    val shapes = LocalShapes.current
    // The border is drawn in backgroundColor, not filled. The row never paints a background of its
    // own.
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = backgroundColor,
                shape = shapes.small,
            )
            .clip(shape = RoundedCornerShape(2))
            .padding(all = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Either drawable can be null and is then skipped. The arrangement's 8.dp spacing applies
        // only between the children that are present.
        startDrawable?.invoke(this)
        // With weight fill=false, the text takes only the width it needs but can shrink. A long
        // label is ellipsized on one line instead of pushing the end drawable out of the row.
        Text(
            text = text,
            modifier = Modifier.weight(weight = 1f, fill = false),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalIntercomTypography.current.type04
        )
        endDrawable?.invoke(this)
    }
}

/**
 * Draws two layers in the same box: a fallback of initials or a default icon on a colored circle,
 * and, when an image URL exists, the loaded image on top at the same size. The fallback therefore
 * stays visible until the image paints over it.
 */
@Composable
internal fun CircularAvatar(
    avatar: Avatar,
    backgroundColor: Color,
    size: Dp = 40.dp,
) {
    val contentDescription = stringResource(R.string.intercom_surveys_sender_image)
    val initials = avatar.initials
    Box(contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(color = backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // Initials win over the default icon. Both are centered and colored by
            // generateTextColor from the same backgroundColor.
            if (initials.isNotEmpty()) {
                Text(
                    text = initials,
                    color = generateTextColor(backgroundColor),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semantics { this.contentDescription = contentDescription }
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.intercom_default_avatar_icon),
                    contentDescription = contentDescription,
                    colorFilter = ColorFilter.tint(generateTextColor(backgroundColor)),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }

        // An empty URL skips the network layer entirely, leaving only the fallback circle.
        if (avatar.imageUrl.isNotEmpty()) {
            val context = LocalContext.current
            val imageLoader = getImageLoader(context)

            // The request crops the image to a circle itself, because this Image is not clipped
            // like the fallback box is.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .data(avatar.imageUrl)
                    .crossfade(true)
                    .transformations(CircleCropTransformation())
                    .build(),
                imageLoader = imageLoader,
            )

            Image(
                painter = painter,
                modifier = Modifier.size(size),
                contentDescription = contentDescription,
            )
        }
    }
}

/**
 * The view model key is a UUID remembered for this call site, so each new composition of this
 * screen gets its own PreviewViewModel built by ViewModelFactory from previewArgs. Rotating the
 * UUID on every recomposition would create a fresh model each time.
 */
@Composable
fun PreviewRootScreen(
    modifier: Modifier = Modifier,
    previewArgs: IntercomPreviewArgs,
    previewViewModel: PreviewViewModel =
        viewModel(
            key = remember { UUID.randomUUID().toString() },
            factory = ViewModelFactory(
                args = previewArgs,
            ),
        ),
    addToBackstack: (PreviewUiState) -> Unit,
    onNavResultReceived: (PreviewUiState) -> Unit,
    onBackPressed: (PreviewUiState) -> Unit
) {
    val context = LocalContext.current
    // Recomposes whenever the view model's state flow emits. The latest value feeds both the
    // content and the send callback.
    val uiState by previewViewModel.state.collectAsState()
    val sendPermissionDeniedMessage = previewArgs.downloadState.permissionDeniedText

    // Keyed on uiState, so the lambda is rebuilt on every state change and always sends the
    // current state rather than a stale one.
    val onSend: () -> Unit = remember(previewViewModel, uiState, context) {
        {
            previewViewModel.onSendClick(uiState, context)
        }
    }

    // A bound method reference remembered per view model, so the callback identity stays stable
    // across recompositions.
    val onPageNavigated = remember(previewViewModel) { previewViewModel::onPageNavigated }
    PreviewRootScreenContent(
        modifier = modifier,
        uiState = uiState,
        sendPermissionDeniedMessage = sendPermissionDeniedMessage,
        addToBackstack = addToBackstack,
        onNavResultReceived = onNavResultReceived,
        onBackPressed = onBackPressed,
        onSend = onSend,
        onPageNavigated = onPageNavigated,
    )
}

@Composable
fun PreviewRootScreenContent(
    modifier: Modifier,
    uiState: PreviewUiState,
    sendPermissionDeniedMessage: String,
    addToBackstack: (PreviewUiState) -> Unit,
    onNavResultReceived: (PreviewUiState) -> Unit,
    onBackPressed: (PreviewUiState) -> Unit,
    onSend: () -> Unit,
    onPageNavigated: (Int) -> Unit
) {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The pager reads the file count through a lambda. The initial page is taken from uiState only
    // when the pager state is first created.
    val pageCount = uiState.files.size
    val pagerState =
        rememberPagerState(initialPage = uiState.currentPage, pageCount = { pageCount })

    val sheetShown = remember { mutableStateOf(false) }

    val mediaStorageContract = PreviewMediaContract()
    // Fires once the permission request returns. Granted calls onSend; denied shows the message
    // passed down from previewArgs as a short toast and sends nothing.
    val mediaStoragePermissionCallback: (Boolean) -> Unit =
        remember(onSend, context, sendPermissionDeniedMessage) {
            { isGranted: Boolean ->
                if (isGranted) {
                    onSend()
                } else {
                    Toast.makeText(context, sendPermissionDeniedMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }

    val storagePermissionLauncher =
        rememberLauncherForActivityResult(
            contract = mediaStorageContract,
            onResult = mediaStoragePermissionCallback,
        )

    // A constant key makes this run once for the composable's lifetime. snapshotFlow emits the
    // current page first and then each change, so the view model hears the starting page too.
    LaunchedEffect(key1 = "Page Navigation") {
        snapshotFlow { pagerState.currentPage }.collect { page -> onPageNavigated(page) }
    }

    // Hide the sheet whenever the page or the number of files changes.
    LaunchedEffect(pagerState.currentPage, pageCount) {
        sheetShown.value = false
    }

    // Black container with white content color sets the defaults that the children inherit.
    Scaffold(
        modifier = modifier,
        containerColor = Color.Black,
        contentColor = Color.White,
    ) {
        // Pager, coroutine scope, sheet flag and permission launcher all go to homeScreenContent
        // together, so it can drive paging and the sheet and start the permission request.
        homeScreenContent(
            uiState, addToBackstack, onNavResultReceived, onBackPressed, onSend, context,
            storagePermissionLauncher, pagerState, coroutineScope, sheetShown
        )
    }
}

/**
 * Compares byteCount bytes starting at each offset. A count of 0 returns true. No range check is
 * done, so indexes past either array end throw the array's own out-of-bounds exception.
 */
fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

fun Channel<*>.cancelConsumed(cause: Throwable?) {
    // Reuse the failure when it already is a cancellation, otherwise wrap it.
    cancel(
        cause as? CancellationException
            ?: CancellationException("Channel was consumed, consumer had failed", cause)
    )
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // Or-ing the two values is negative if either is negative. Testing size - offset instead of
    // offset + byteCount avoids overflow. Example: size=10, offset=4, byteCount=7 gives 6 < 7 and
    // throws.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun dpToPx(dp: Float, context: Context): Int {
    // Truncates toward zero rather than rounding: 10dp at density 2.625 gives 26.25, which becomes
    // 26.
    return (dp * context.resources.displayMetrics.density).toInt()
}

/**
 * With only one element, folding is a single call of operation on initial and that element.
 */
fun <R> fold(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R {
    return operation(initial, element)
}

@Suppress("UNCHECKED_CAST")
fun <E : CoroutineContext.Element> get(element: CoroutineContext.Element, key: CoroutineContext.Key<E>): E? {
    // Keys are compared by equality. The unchecked cast relies on a key matching only elements of
    // type E.
    if (element.key == key) {
        return element as E
    }
    return null
}

/**
 * Every tag is optional. A missing key, a non-integer length or a name that is not an exact,
 * case-sensitive enum constant all yield null for that field instead of failing.
 */
fun getBralafenSettings(plan: RoutePlan): BralafenRoutePlanSettings {
    val namedTags = plan.namedTags
    val desiredLengthMeters = namedTags["desiredLengthMeters"]?.toIntOrNull()
    val factorProfile = namedTags["factorProfile"]?.let {
        try {
            RoutingFactorProfile.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    val trafficSetting = namedTags["trafficFactorSetting"]?.let {
        try {
            TrafficFactorSetting.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    val surfaceSetting = namedTags["surfaceFactorSetting"]?.let {
        try {
            SurfaceFactorSetting.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    val hillinessSetting = namedTags["hillinessFactorSetting"]?.let {
        try {
            HillinessFactorSetting.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    val scenerySetting = namedTags["sceneryFactorSetting"]?.let {
        try {
            SceneryFactorSetting.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    val trackSetting = namedTags["trackFactorSetting"]?.let {
        try {
            TrackFactorSetting.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    val stairsSetting = namedTags["stairsFactorSetting"]?.let {
        try {
            StairsFactorSetting.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    val pavementSetting = namedTags["pavementFactorSetting"]?.let {
        try {
            PavementFactorSetting.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    val counterDirectionSetting = namedTags["counterDirectionFactorSetting"]?.let {
        try {
            CounterDirectionFactorSetting.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    val bikeType = namedTags["bikeType"]?.let {
        try {
            BikeType.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    // Arguments are positional, so this order must match the settings constructor, with bikeType
    // second even though it is parsed last.
    return BralafenRoutePlanSettings(
        desiredLengthMeters,
        bikeType,
        factorProfile,
        trafficSetting,
        surfaceSetting,
        hillinessSetting,
        scenerySetting,
        trackSetting,
        stairsSetting,
        pavementSetting,
        counterDirectionSetting,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun keyboardAsState(): State<KeyboardState> {
    // Holds the previous composition's state. It is read below before being overwritten, which
    // gives a frame-to-frame comparison.
    val keyboardState = remember { mutableStateOf<KeyboardState?>(null) }
    val density = LocalDensity.current
    val imeBottom = WindowInsets.ime.getBottom(density)
    // Keyboard height above the navigation bar, floored at 0 so that a hidden or short keyboard
    // never gives a negative value.
    val bottomDiff =
        (WindowInsets.ime.getBottom(density) - WindowInsets.navigationBars.getBottom(density)).coerceAtLeast(0)
    val isVisible = imeBottom > 0
    // Source and target of the keyboard animation are equal only when no animation is running.
    val isSettled = WindowInsets.imeAnimationSource == WindowInsets.imeAnimationTarget
    val isAnimating = !isSettled
    val threshold = with(density) { 2.dp.toPx() }
    // Hidden keyboard, or one shrinking by at least the threshold while animating.
    val isDismissing = if (isVisible) {
        // Example: at density 2, the threshold is 4px. With a previous bottomDiff of 300 and a
        // current one of 290 during animation, 10 ≥ 4 marks the keyboard as dismissing. With no
        // previous state, the previous value counts as 0.
        !isSettled && (keyboardState.value?.bottomDiff ?: 0) - bottomDiff >= threshold
    } else {
        true
    }
    val newState = KeyboardState(isAnimating, imeBottom, isVisible, isDismissing, bottomDiff)
    keyboardState.value = newState
    // Returns a state whose value is replaced on each recomposition, so readers always see the
    // newest snapshot.
    return rememberUpdatedState(newState)
}

fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
    // Removing the single element's key leaves an empty context. Any other key leaves the element
    // unchanged.
    return if (element.key == key) EmptyCoroutineContext else element
}

fun parseSingle(value: String): EntityTagVersion {
    // A bare * is the wildcard tag and is returned without quoting.
    if (value == "*") {
        return EntityTagVersion.STAR
    }
    var tag = value
    val weak: Boolean
    // A W/ prefix marks a weak tag and is stripped before quoting. For example, W/"abc" becomes
    // weak with "abc" kept as is.
    if (tag.startsWith("W/")) {
        tag = tag.drop(2)
        weak = true
    } else {
        weak = false
    }
    // Only a value without a leading double quote is passed through quote(). One already starting
    // with a quote is used unchanged.
    val quoted = if (!tag.startsWith("\"")) tag.quote() else tag
    return EntityTagVersion(quoted, weak)
}

fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
    if (context === EmptyCoroutineContext) {
        return element
    }
    // Starts from the element and adds each entry of context, so an entry with the same key in
    // context replaces the element.
    return context.fold(element as CoroutineContext) { acc, next -> acc + next }
}

fun reverseBytes(i: Int): Int {
    // Moves each byte to the mirrored position: 0x11223344 becomes 0x44332211. ushr keeps the top
    // byte from sign-extending when it moves down.
    return (i and 0xff shl 24) or
        (i and -0x1000000 ushr 24) or
        (i and 0xff0000 ushr 8) or
        (i and 0xff00 shl 8)
}

fun toHexString(value: Int): String {
    // Zero is special-cased because the leading-zero skip below would otherwise leave an empty
    // string.
    if (value == 0) {
        return "0"
    }
    // Each entry indexes the digit table by one 4-bit group, from the highest group to the lowest.
    // For 0x1A2, the indexes are 0,0,0,0,0,1,10,2.
    val result = charArrayOf(
        HEX_DIGIT_CHARS[value shr 28 and 0xf],
        HEX_DIGIT_CHARS[value shr 24 and 0xf],
        HEX_DIGIT_CHARS[value shr 20 and 0xf],
        HEX_DIGIT_CHARS[value shr 16 and 0xf],
        HEX_DIGIT_CHARS[value shr 12 and 0xf],
        HEX_DIGIT_CHARS[value shr 8 and 0xf],
        HEX_DIGIT_CHARS[value shr 4 and 0xf],
        HEX_DIGIT_CHARS[value and 0xf],
    )
    // Skip leading zeros.
    var i = 0
    // Stops at the first character that is not '0', so the string keeps the first non-zero group
    // and everything after it.
    while (i < result.size && result[i] == '0') {
        i++
    }
    return result.concatToString(i, result.size)
}

fun toHexString(value: Byte): String {
    // Always gives two characters, high group first. A leading zero is kept here, unlike the Int
    // version.
    val result = charArrayOf(
        HEX_DIGIT_CHARS[value.toInt() shr 4 and 0xf],
        HEX_DIGIT_CHARS[value.toInt() and 0xf],
    )
    return String(result)
}
