/*
 * Gathers stateless helpers for an Android app. It holds Compose pieces styled from the Intercom
 * theme locals, a suspending bridge onto a Play services Task, and blocking stream copying. It
 * also holds lazy decoding of a JSON stream read from a Ktor channel, construction of a
 * byte-string selection trie for Options, MIME type resolution, and one-to-one enum mappings from
 * routing settings to their wire types. The trie path runs through of, which sorts, validates and
 * prunes the inputs, then calls buildTrieRecursive to write the trie as ints into a Buffer, and
 * then reads them back into an IntArray. readBytes relies on the copyTo extension declared
 * alongside it, and AttributeCollectorCard relies on conversationCardStyle.
 */
package okio

import android.webkit.MimeTypeMap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.cyrolix.bikeapp.R
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel
import io.intercom.android.sdk.survey.ValidationError.ValidationStringError
import io.intercom.android.sdk.ui.component.IntercomCardStyle
import io.intercom.android.sdk.ui.theme.LocalIntercomColors
import io.intercom.android.sdk.ui.theme.LocalIntercomTypography
import io.intercom.android.sdk.ui.theme.LocalShapes
import io.intercom.android.sdk.utilities.Phrase
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.ByteChannelInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.min
import kotlin.sequences.asSequence
import kotlin.sequences.constrainOnce
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.DirectExecutor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.JsonIteratorArrayWrapped
import kotlinx.serialization.json.internal.JsonIteratorWsSeparated
import kotlinx.serialization.json.internal.JavaStreamSerialReader
import kotlinx.serialization.json.internal.ReaderJsonLexer
import org.slf4j.helpers.BasicMDCAdapter
import tech.bralafen.navigation.routing.BikeType
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.StairsFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting
import tech.bralafen.navigation.routing.network.model.BikeTypeWire
import tech.bralafen.navigation.routing.network.model.HillinessFactorSettingDto
import tech.bralafen.navigation.routing.network.model.PavementFactorSettingDto
import tech.bralafen.navigation.routing.network.model.ProfileWire
import tech.bralafen.navigation.routing.network.model.SceneryFactorSettingDto
import tech.bralafen.navigation.routing.network.model.StairsFactorSettingDto
import tech.bralafen.navigation.routing.network.model.SurfaceFactorSettingDto
import tech.bralafen.navigation.routing.network.model.TrafficFactorSettingDto

/**
 * Declares no fields, so every member depends only on its arguments and on the composition locals
 * it reads.
 */
object OptionsCompanion {
    @Composable
    public fun AttributeCollectorCard(
        modifier: Modifier,
        attributes: List<*>,
        required: List<*>,
        optional: List<*>,
        companyName: String,
        conversationIsVisible: Boolean,
        setErrors: (Any?) -> Unit,
    ) {
        // Resources are taken from the context of the current composition and handed to the card
        // content as a plain argument.
        val resources = LocalContext.current.resources
        // The card uses conversationCardStyle, so it gets 20dp rounded corners, no elevation and a
        // 1dp neutral border rather than the six-dp defaultStyle.
        IntercomCard(
            modifier = modifier,
            style = conversationCardStyle(),
            content = {
                AttributeCollectorCardContent(
                    attributes,
                    required,
                    resources,
                    optional,
                    companyName,
                    conversationIsVisible,
                    setErrors,
                )
            },
        )
    }

    @Composable
    public fun HelpCenterCollectionsScreen(
        viewModel: HelpCenterViewModel,
        collectionIds: List<String>,
        onCollectionClick: (String) -> Unit,
        onNavigateToCollection: (String) -> Unit,
    ) {
        // A constant key makes this effect launch once when the screen enters composition;
        // recompositions with a different collectionIds list do not fetch again.
        LaunchedEffect("") { viewModel.fetchCollections(collectionIds) }
        // This is a separate effect from the fetch, so both coroutines run side by side; the
        // collector lives until the screen leaves composition, when its coroutine is cancelled.
        LaunchedEffect("") { viewModel.collectNavigationEvents(onNavigateToCollection) }
        // Each new value emitted by collectionsState triggers recomposition of the list below.
        val collectionsState by viewModel.collectionsState.collectAsState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = { helpCenterCollectionItems(collectionsState, onCollectionClick) },
        )
    }

    @Composable
    public fun ValidationErrorComponent(
        modifier: Modifier,
        stringError: ValidationStringError,
        color: Color,
    ) {
        // The passed modifier is not applied; the row always fills the width.
        val constrainedModifier = Modifier.fillMaxWidth().padding(top = 2.dp, bottom = 2.dp)
        Row(
            constrainedModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative (no content description), a fixed 16dp wide, and tinted with
            // the same colour as the message text.
            Icon(
                painterResource(id = R.drawable.intercom_ic_error),
                contentDescription = null,
                Modifier.width(16.dp),
                tint = color,
            )
            val context = LocalContext.current
            // Phrase fills named placeholders in the string resource; every put must happen before
            // format, or the placeholder stays unfilled.
            val phrase = Phrase.from(stringError.stringRes, context)
            // Each entry of params is destructured into a placeholder key and its replacement
            // value.
            stringError.params.forEach { it ->
                val (key, value) = it
                phrase.put(key, value)
            }
            Text(
                text = phrase.format().toString(),
                Modifier.fillMaxWidth().padding(start = 4.dp),
                color = color,
                style = LocalIntercomTypography.current.type04,
            )
        }
    }

    /**
     * Passes no token source, so cancelling the awaiting coroutine leaves the Task itself
     * untouched.
     */
    public suspend fun <T : Any> Task<T>.await(): T {
        return awaitImpl()
    }

    /**
     * Suspends until the Task finishes, returning its result, rethrowing its exception, or ending
     * in cancellation when the Task was cancelled; the optional token source is cancelled if the
     * coroutine is.
     */
    public suspend fun <T : Any> Task<T>.awaitImpl(t: CancellationTokenSource? = null): T {
        // Fast path: an already finished Task is resolved at once without registering a listener
        // or suspending.
        if (isComplete) {
            val e = exception
            return if (e == null) {
                // A cancelled Task carries no exception, so cancellation is reported as a
                // CancellationException, which coroutines treat as cancellation rather than
                // failure.
                if (isCanceled) {
                    throw CancellationException("Task $this was cancelled normally.")
                } else {
                    @Suppress("UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
                    result as T
                }
            } else {
                throw e
            }
        }

        // Slow path: the coroutine suspends until the completion listener resumes it exactly once.
        return suspendCancellableCoroutine { cont ->
            addOnCompleteListener(DirectExecutor) {
                val error = it.exception
                if (error == null) {
                    @Suppress("UNCHECKED_CAST")
                    if (it.isCanceled) cont.cancel() else cont.resume(it.result as T)
                } else {
                    cont.resumeWithException(error)
                }
            }
            // Only when a token source was given does coroutine cancellation propagate to it.
            if (t != null) {
                cont.invokeOnCancellation { t.cancel() }
            }
        }
    }

    /**
     * Appends one trie node for byteStrings[fromIndex, toIndex), matching from byteStringOffset
     * on, followed by all its descendants. nodeOffset is where the first int of node will sit in
     * the final trie, counted in ints, so child offsets written here are absolute. The range must
     * be sorted, non-empty, and every string in it at least byteStringOffset long. Non-negative
     * values are match indexes; negative values are negated node offsets.
     */
    public fun buildTrieRecursive(
        nodeOffset: Long,
        node: Buffer,
        byteStringOffset: Int,
        byteStrings: MutableList<ByteString>,
        fromIndex: Int,
        toIndex: Int,
        indexes: MutableList<Int>,
    ) {
        // A local copy, because a string ending exactly at this depth is consumed as the prefix
        // and the range start moves past it.
        var fromIndex = fromIndex
        require(fromIndex < toIndex)
        for (i in fromIndex until toIndex) {
            require(byteStrings[i].size >= byteStringOffset)
        }

        // Because the range is sorted, comparing only its first and last strings tells whether all
        // strings share the byte at byteStringOffset.
        var from = byteStrings[fromIndex]
        val to = byteStrings[toIndex - 1]
        var prefixIndex = -1

        // If the first element is a complete match, its index becomes the prefix index.
        if (byteStringOffset == from.size) {
            // A string that ends at this depth sorts first in its range, so only the first element
            // needs checking. For example, with "a" and "ab" at offset 1, "a" becomes the prefix
            // index and the node continues with "ab" alone.
            prefixIndex = indexes[fromIndex]
            fromIndex++
            from = byteStrings[fromIndex]
        }

        // Differing first and last bytes mean a branch (select) node; otherwise a scan node
        // matches a shared run of bytes.
        if (from[byteStringOffset] != to[byteStringOffset]) {
            // If the bytes at byteStringOffset are different, we need a branch of at least two.
            var selectChoiceCount = 1
            // Equal bytes sit next to each other in sorted order, so counting changes between
            // neighbours counts distinct bytes. For example, bytes b, b, c give 2.
            for (i in fromIndex + 1 until toIndex) {
                if (
                    byteStrings[i - 1][byteStringOffset] !=
                        byteStrings[i][byteStringOffset]
                ) {
                    selectChoiceCount++
                }
            }

            // Compute the offset of the child nodes.
            val childCount = selectChoiceCount
            // A branch node takes 2 + 2 * childCount ints: count, prefix index, one byte per
            // choice, then one value per choice. node.size / 4 counts ints already in this buffer,
            // since each writeInt adds four bytes.
            val childNodeOffset =
                nodeOffset + node.size / 4 +
                    2 + // count and prefix index
                    (childCount * 2) // bytes and values or offsets
            // Write the branch and its children.
            node.writeInt(selectChoiceCount)
            // The prefix index stays -1 when no string ends at this depth.
            node.writeInt(prefixIndex)

            // Choice bytes are written in ascending order, each once, masked to 0..255 because
            // Kotlin bytes are signed.
            for (i in fromIndex until toIndex) {
                val rangeByte = byteStrings[i][byteStringOffset]
                if (i == fromIndex || rangeByte != byteStrings[i - 1][byteStringOffset]) {
                    node.writeInt(rangeByte.toInt() and 0xff)
                }
            }

            // Children collect in their own buffer so all of this node's values can be written
            // first and the children appended right after them.
            val childNodes = Buffer()

            // Walks the runs of strings that share the byte at byteStringOffset; each run becomes
            // one choice.
            var rangeStart = fromIndex
            while (rangeStart < toIndex) {
                val rangeByte = byteStrings[rangeStart][byteStringOffset]
                var rangeEnd = toIndex
                for (i in rangeStart + 1 until toIndex) {
                    if (rangeByte != byteStrings[i][byteStringOffset]) {
                        rangeEnd = i
                        break
                    }
                }

                // A run of one string that ends right after this byte is a leaf, so its original
                // index is stored directly instead of a child offset.
                if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                    // The value is the index to a match number.
                    node.writeInt(indexes[rangeStart])
                } else {
                    // The value is an offset to another branch.
                    node.writeInt((childNodeOffset + childNodes.size / 4)
                        .toInt() * -1)
                    // The offset is written before recursing, using the size of childNodes at that
                    // moment, which is exactly where this child begins.
                    buildTrieRecursive(childNodeOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                }

                rangeStart = rangeEnd
            }

            // Children follow the branch values directly, which is what childNodeOffset assumed.
            node.writeAll(childNodes)
        } else {
            // If the first and last byte strings share bytes from byteStringOffset on, create a single scan node.
            val prefixStartIndex = byteStringOffset
            // The scan covers every byte the first and last strings share, and sorted order
            // guarantees all strings between them share those bytes too.
            var scanByteCount = 0
            var i = prefixStartIndex
            val scanByteStringLength = min(from.size, to.size)
            while (i < scanByteStringLength && from[i] == to[i]) {
                scanByteCount++
                i++
            }

            // Compute the offset of the child node.
            val childNodesOffset =
                nodeOffset + node.size / 4 + 1 + // value or offset of the next node.
                    2 + // negated byte count and prefix index.
                    scanByteCount // bytes to match.

            // Write the scan node.
            node.writeInt(-scanByteCount)
            // The first int is the negated scan length, which is always at least 1 here. The
            // branch count is positive instead, and that sign tells the two node kinds apart.
            node.writeInt(prefixIndex)

            for (scanByteIndex in byteStringOffset until byteStringOffset + scanByteCount) {
                // A scan node takes 3 + scanByteCount ints: negated length, prefix index, the
                // bytes, then one value.
                node.writeInt(from[scanByteIndex].toInt() and 0xff)
            }

            // With a single string left, it must end exactly after the scanned bytes, so the value
            // is its index rather than another node.
            if (
                fromIndex + 1 == toIndex
            ) {
                // The match is the node we just wrote to.
                check(byteStringOffset + scanByteCount == byteStrings[fromIndex].size)
                node.writeInt(indexes[fromIndex])
            } else {
                // The value is an offset to the child node that follows.
                val childNodes = Buffer()
                // childNodes is still empty here, so the offset written is childNodesOffset
                // itself.
                node.writeInt((childNodesOffset + childNodes.size / 4).toInt() * -1)
                // The child continues matching just past the scanned bytes over the same range of
                // strings.
                buildTrieRecursive(childNodesOffset, childNodes, byteStringOffset + scanByteCount, byteStrings, fromIndex, toIndex, indexes)
                node.writeAll(childNodes)
            }
        }
    }

    @Composable
    public fun conversationCardStyle(): IntercomCardStyle.Style {
        // Zero elevation gives this card a flat look; its sixth argument is null where
        // defaultStyle passes the theme shadow colour.
        val elevation = 0.dp
        return IntercomCardStyle.Style(
            RoundedCornerShape(size = 20.dp),
            LocalIntercomColors.current.base.base,
            LocalIntercomColors.current.text.default_,
            elevation,
            BorderStroke(1.dp, LocalIntercomColors.current.border.neutral),
            null,
        )
    }

    /**
     * Copies until read returns -1 and returns the total byte count. A read of zero bytes just
     * loops again, and neither stream is closed here.
     */
    public fun InputStream.copyTo(
        out: OutputStream,
        bufferSize: Int,
    ): Long {
        var bytesCopied: Long = 0
        val buffer = ByteArray(bufferSize)
        var bytes = read(buffer)
        while (bytes >= 0) {
            out.write(buffer, 0, bytes)
            bytesCopied += bytes
            bytes = read(buffer)
        }
        return bytesCopied
    }

    /**
     * Defaults are read from the Intercom theme at each call site, so any argument can be
     * overridden while the rest follow the theme.
     */
    @Composable
    public fun defaultStyle(
        shape: Shape = LocalShapes.current.medium,
        color: Color = LocalIntercomColors.current.base.base,
        contentColor: Color = LocalIntercomColors.current.text.default_,
        elevation: Dp = 6.dp,
        border: BorderStroke = BorderStroke(1.dp, LocalIntercomColors.current.border.neutral.copy(alpha = 0.9f)),
    ): IntercomCardStyle.Style {
        // Unlike conversationCardStyle, this passes the theme shadow colour along with a six-dp
        // default elevation and a border at 90% alpha.
        return IntercomCardStyle.Style(shape, color, contentColor, elevation, border, LocalIntercomColors.current.shadow)
    }

    /**
     * Returns a lazy Sequence that decodes one element per step from the channel, accepting either
     * a top-level JSON array or values separated by whitespace. The element type is the type
     * argument of typeInfo. The sequence can be iterated only once.
     */
    public fun Json.deserializeSequence(
        channel: ByteReadChannel,
        typeInfo: TypeInfo,
    ): Sequence<Any?> {
        val inputStream = ByteChannelInputStream(channel, null)
        val elementTypeInfo = argumentTypeInfo(typeInfo)
        @Suppress("UNCHECKED_CAST")
        val serializer = serializerForTypeInfo(serializersModule, elementTypeInfo) as KSerializer<Any?>
        // The lexer reads through a 16384-char buffer; bytes are pulled from the channel only as
        // elements are decoded.
        val lexer = ReaderJsonLexer(JavaStreamSerialReader(inputStream), CharArray(16384), configuration)

        // Token code of an opening '['.
        val beginListToken: Byte = 8
        val mode: DecodeSequenceMode =
            if (lexer.peekNextToken() == beginListToken) {
                // The opening bracket is consumed here, so the array-wrapped iterator starts at
                // the first element.
                lexer.consumeNextToken(beginListToken)
                DecodeSequenceMode.ARRAY_WRAPPED
            } else {
                DecodeSequenceMode.WHITESPACE_SEPARATED
            }

        val iterator: Iterator<Any?> =
            when (mode) {
                DecodeSequenceMode.WHITESPACE_SEPARATED -> JsonIteratorWsSeparated(this, lexer, serializer)
                DecodeSequenceMode.ARRAY_WRAPPED -> JsonIteratorArrayWrapped(this, lexer, serializer)
                // mode is chosen just above as one of the other two values; this branch only keeps
                // the when exhaustive.
                DecodeSequenceMode.AUTO_DETECT -> error("AbstractJsonLexer.determineFormat must be called beforehand.")
            }

        // constrainOnce makes a second iteration throw IllegalStateException, since the underlying
        // stream cannot be rewound.
        return iterator.asSequence().constrainOnce()
    }

    /**
     * Builds Options whose trie reports, for the input, the index in byteStrings of the string to
     * select. The empty string and duplicates are rejected with IllegalArgumentException.
     */
    public fun of(vararg byteStrings: ByteString): Options {
        if (byteStrings.isEmpty()) {
            // With no options, the trie is a branch with zero choices and no prefix index, so
            // nothing ever matches.
            return Options(emptyArray(), intArrayOf(0, -1))
        }

        // Sort the byte strings to construct the trie in order.
        val list = byteStrings.asList().toMutableList()
        list.sort()

        // Create a map from the sorted byte strings to their index of the original list.
        val indexes = MutableList(list.size) { -1 }
        for ((i, byteString) in byteStrings.withIndex()) {
            val index = list.binarySearch(byteString)
            indexes[index] = i
        }

        // Walk the list to make sure it's free of duplicates and to drop byte strings that come after
        // a prefix with a lower index, since they can never be selected.
        if (list[0].size > 0) {
            var endOfPrefixesAndDuplicates = 0
            while (endOfPrefixesAndDuplicates < list.size) {
                val prefix = list[endOfPrefixesAndDuplicates]
                endOfPrefixesAndDuplicates++
                var i = endOfPrefixesAndDuplicates
                while (i < list.size) {
                    val byteString = list[i]
                    if (!byteString.rangeEquals(0, prefix, prefix.size)) {
                        break // It doesn't start with the prefix; move on to the next prefix.
                    }
                    if (byteString.size == prefix.size) {
                        require(false) { "duplicate option: $byteString" }
                    }
                    // indexes[endOfPrefixesAndDuplicates - 1] is the prefix's original index. For
                    // example, with of("a", "ab"), "ab" has index 1 > 0 and is dropped; with
                    // of("ab", "a") it has index 0 and is kept.
                    if (indexes[i] > indexes[endOfPrefixesAndDuplicates - 1]) {
                        // The byte string at i is lower priority than its prefix. Drop it.
                        list.removeAt(i)
                        // indexes is removed in step with list so both stay aligned; i is not
                        // advanced because the next string has shifted into slot i.
                        indexes.removeAt(i)
                    } else {
                        // The byte string at i is higher priority than its prefix. Keep it.
                        i++
                    }
                }
            }
        } else {
            require(false) { "the empty byte string is not a supported option" }
        }

        // Example: of("ab", "ac") gives the ints -1, -1, 97, -4, 2, -1, 98, 99, 0, 1. That is a
        // scan node matching "a" and pointing to offset 4, then a branch on "b" and "c" whose
        // values are the indexes 0 and 1.
        val bufferBytes = Buffer()
        buildTrieRecursive(
            nodeOffset = 0L,
            node = bufferBytes,
            byteStringOffset = 0,
            byteStrings = list,
            fromIndex = 0,
            toIndex = list.size,
            indexes = indexes,
        )

        // Each int took four bytes in the buffer, and readInt returns them in the order they were
        // written.
        val trieBytes = IntArray((bufferBytes.size / 4).toInt())
        for (i in trieBytes.indices) {
            trieBytes[i] = bufferBytes.readInt()
        }

        // The clone keeps the original, unsorted array, including strings dropped from the trie,
        // so indexes stored in the trie line up with it.
        return Options(byteStrings.clone(), trieBytes)
    }

    @Throws(IOException::class)
    public fun readBytes(stream: InputStream): ByteArray {
        // The initial capacity is at least DEFAULT_BUFFER_SIZE or the stream's available()
        // estimate; the output grows past it when more data arrives.
        val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, stream.available()))
        stream.copyTo(buffer, DEFAULT_BUFFER_SIZE)
        return buffer.toByteArray()
    }

    public fun resolveMimeType(
        fileName: String,
        responseContentType: String,
        headerFallback: String,
    ): String {
        val fromResponse = responseContentType.takeIf { it.isNotEmpty() && "*" !in it && "/" in it }
        if (fromResponse != null) return fromResponse

        // A missing or empty extension, or one the platform map does not know, yields null here.
        // For example, "photo.jpg" is looked up by "jpg".
        val extension =
            MimeTypeMap.getFileExtensionFromUrl(fileName)
                ?.takeIf { it.isNotEmpty() }
                ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }

        // The caller's fallback is returned only when neither the response nor the file name gave
        // a type.
        return extension ?: headerFallback
    }

    /**
     * Each constant maps to the wire constant of the same name. With no else branch, the when must
     * cover every source value, so a new profile fails compilation until it is mapped here.
     */
    public fun RoutingFactorProfile.toDto(): ProfileWire =
        when (this) {
            RoutingFactorProfile.CASUAL_CYCLING -> ProfileWire.CASUAL_CYCLING
            RoutingFactorProfile.E_CASUAL_CYCLING -> ProfileWire.E_CASUAL_CYCLING
            RoutingFactorProfile.COMMUTE_CYCLING -> ProfileWire.COMMUTE_CYCLING
            RoutingFactorProfile.E_COMMUTE_CYCLING -> ProfileWire.E_COMMUTE_CYCLING
            RoutingFactorProfile.MOUNTAIN_BIKING -> ProfileWire.MOUNTAIN_BIKING
            RoutingFactorProfile.E_MOUNTAIN_BIKING -> ProfileWire.E_MOUNTAIN_BIKING
            RoutingFactorProfile.ROAD_CYCLING -> ProfileWire.ROAD_CYCLING
            RoutingFactorProfile.E_ROAD_CYCLING -> ProfileWire.E_ROAD_CYCLING
            RoutingFactorProfile.GRAVEL_RIDING -> ProfileWire.GRAVEL_RIDING
            RoutingFactorProfile.E_GRAVEL_RIDING -> ProfileWire.E_GRAVEL_RIDING
            RoutingFactorProfile.SAFE_CYCLING -> ProfileWire.SAFE_CYCLING
            RoutingFactorProfile.E_SAFE_CYCLING -> ProfileWire.E_SAFE_CYCLING
            RoutingFactorProfile.WALKING -> ProfileWire.WALKING
        }

    /**
     * Electric, scooter, walking and placeholder values such as OTHER and UNKNOWN each keep their
     * own wire value rather than folding into a broader bike type.
     */
    public fun BikeType.toWire(): BikeTypeWire =
        when (this) {
            BikeType.CITY_BIKE -> BikeTypeWire.CITY_BIKE
            BikeType.ROAD_BIKE -> BikeTypeWire.ROAD_BIKE
            BikeType.MOUNTAIN_BIKE -> BikeTypeWire.MOUNTAIN_BIKE
            BikeType.FOLDING_BIKE -> BikeTypeWire.FOLDING_BIKE
            BikeType.CARGO_BIKE -> BikeTypeWire.CARGO_BIKE
            BikeType.FIXIE_BIKE -> BikeTypeWire.FIXIE_BIKE
            BikeType.HYBRID_BIKE -> BikeTypeWire.HYBRID_BIKE
            BikeType.GRAVEL_BIKE -> BikeTypeWire.GRAVEL_BIKE
            BikeType.RECUMBENT_BIKE -> BikeTypeWire.RECUMBENT_BIKE
            BikeType.ELECTRIC_CITY_BIKE -> BikeTypeWire.ELECTRIC_CITY_BIKE
            BikeType.ELECTRIC_ROAD_BIKE -> BikeTypeWire.ELECTRIC_ROAD_BIKE
            BikeType.ELECTRIC_MOUNTAIN_BIKE -> BikeTypeWire.ELECTRIC_MOUNTAIN_BIKE
            BikeType.ELECTRIC_FOLDING_BIKE -> BikeTypeWire.ELECTRIC_FOLDING_BIKE
            BikeType.ELECTRIC_CARGO_BIKE -> BikeTypeWire.ELECTRIC_CARGO_BIKE
            BikeType.ELECTRIC_FIXIE_BIKE -> BikeTypeWire.ELECTRIC_FIXIE_BIKE
            BikeType.ELECTRIC_HYBRID_BIKE -> BikeTypeWire.ELECTRIC_HYBRID_BIKE
            BikeType.ELECTRIC_GRAVEL_BIKE -> BikeTypeWire.ELECTRIC_GRAVEL_BIKE
            BikeType.ELECTRIC_RECUMBENT_BIKE -> BikeTypeWire.ELECTRIC_RECUMBENT_BIKE
            BikeType.SCOOTER -> BikeTypeWire.SCOOTER
            BikeType.BIG_WHEEL_SCOOTER -> BikeTypeWire.BIG_WHEEL_SCOOTER
            BikeType.ELECTRIC_SCOOTER -> BikeTypeWire.ELECTRIC_SCOOTER
            BikeType.WALK -> BikeTypeWire.WALK
            BikeType.OTHER -> BikeTypeWire.OTHER
            BikeType.UNKNOWN -> BikeTypeWire.UNKNOWN
        }

    /**
     * Surface preferences range from REQUIRE_PAVED to SINGLE_TRACK and cross the wire unchanged,
     * value for value.
     */
    public fun SurfaceFactorSetting.toDto(): SurfaceFactorSettingDto =
        when (this) {
            SurfaceFactorSetting.REQUIRE_PAVED -> SurfaceFactorSettingDto.REQUIRE_PAVED
            SurfaceFactorSetting.PREFER_PAVED -> SurfaceFactorSettingDto.PREFER_PAVED
            SurfaceFactorSetting.NEUTRAL -> SurfaceFactorSettingDto.NEUTRAL
            SurfaceFactorSetting.PREFER_UNPAVED -> SurfaceFactorSettingDto.PREFER_UNPAVED
            SurfaceFactorSetting.SINGLE_TRACK -> SurfaceFactorSettingDto.SINGLE_TRACK
        }

    /**
     * Hilliness settings map by identical name; the exhaustive when forces every new setting to be
     * given a DTO value.
     */
    public fun HillinessFactorSetting.toDto(): HillinessFactorSettingDto =
        when (this) {
            HillinessFactorSetting.REQUIRE_FLAT -> HillinessFactorSettingDto.REQUIRE_FLAT
            HillinessFactorSetting.PREFER_FLAT -> HillinessFactorSettingDto.PREFER_FLAT
            HillinessFactorSetting.AVOID_STEEP_CLIMBS -> HillinessFactorSettingDto.AVOID_STEEP_CLIMBS
            HillinessFactorSetting.PREFER_HILLS -> HillinessFactorSettingDto.PREFER_HILLS
        }

    /**
     * Scenery settings keep NOT_CONSIDERED as its own wire value instead of dropping the field.
     */
    public fun SceneryFactorSetting.toDto(): SceneryFactorSettingDto =
        when (this) {
            SceneryFactorSetting.NOT_CONSIDERED -> SceneryFactorSettingDto.NOT_CONSIDERED
            SceneryFactorSetting.PREFER_SCENIC -> SceneryFactorSettingDto.PREFER_SCENIC
            SceneryFactorSetting.REQUIRE_SCENIC -> SceneryFactorSettingDto.REQUIRE_SCENIC
        }

    /**
     * Stairs and pavement settings map the same-named AVOID_IF_REASONABLE and STRICTLY_AVOID
     * constants within their own DTO types.
     */
    public fun StairsFactorSetting.toDto(): StairsFactorSettingDto =
        when (this) {
            StairsFactorSetting.TOLERATE -> StairsFactorSettingDto.TOLERATE
            StairsFactorSetting.AVOID_IF_REASONABLE -> StairsFactorSettingDto.AVOID_IF_REASONABLE
            StairsFactorSetting.STRICTLY_AVOID -> StairsFactorSettingDto.STRICTLY_AVOID
        }

    public fun PavementFactorSetting.toDto(): PavementFactorSettingDto =
        when (this) {
            PavementFactorSetting.PREFER -> PavementFactorSettingDto.PREFER
            PavementFactorSetting.AVOID_IF_REASONABLE -> PavementFactorSettingDto.AVOID_IF_REASONABLE
            PavementFactorSetting.STRICTLY_AVOID -> PavementFactorSettingDto.STRICTLY_AVOID
        }

    /**
     * Traffic settings map by identical name, from TOLERATE_HIGH through TRAFFIC_FREE.
     */
    public fun TrafficFactorSetting.toDto(): TrafficFactorSettingDto =
        when (this) {
            TrafficFactorSetting.TOLERATE_HIGH -> TrafficFactorSettingDto.TOLERATE_HIGH
            TrafficFactorSetting.PREFER_LOW -> TrafficFactorSettingDto.PREFER_LOW
            TrafficFactorSetting.REQUIRE_LOW -> TrafficFactorSettingDto.REQUIRE_LOW
            TrafficFactorSetting.TRAFFIC_FREE -> TrafficFactorSettingDto.TRAFFIC_FREE
        }
}
