/*
 * Several small behaviors share one class, each reading the single mutable target field and
 * casting it to the type it needs. The constructor used must therefore have stored that type; a
 * wrong pairing fails with ClassCastException only when the member is called. Feed and button
 * callbacks forward to a fragment or the link opener. Network callbacks post their results to the
 * main looper. The writer members emit text and decimal numbers straight into a RealSink. The
 * IntArray form is created by init or a constructor, read by isNull, and printed by toString.
 */
package io.intercom.android.sdk.api

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import com.android.billingclient.api.zzcg
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.cyrolix.bikeapp.ui.main.feed.FeedItemPagingDataAdapter
import com.cyrolix.bikeapp.ui.main.feed.UserFragment
import com.cyrolix.bikeapp.ui.user.AccountRequiredNavigator
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.blocks.ButtonClickListener
import io.intercom.android.sdk.utilities.LinkOpener
import io.ktor.client.plugins.logging.Logger
import java.lang.reflect.Type
import kotlinx.io.Buffer
import kotlinx.io.HEX_DIGIT_BYTES
import kotlinx.io.RealSink
import kotlinx.io.Segment
import kotlinx.io.writeCodePointValue
import kotlinx.io.writeString
import kotlinx.serialization.json.internal.ESCAPE_STRINGS
import kotlinx.serialization.json.internal.InternalJsonWriter
import org.locationtech.jts.geom.Location
import org.locationtech.jts.geomgraph.Label
import org.slf4j.helpers.Util
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.CompletableFutureCallAdapterFactory.CallCancelCompletableFuture
import retrofit2.OkHttpCall
import retrofit2.Response

// Several small implementations share this class; classId selects which one an instance is.
class `Api$4`(@JvmField var target: Any?, @JvmField val classId: Byte) :
    FeedItemPagingDataAdapter.FeedItemListener, Callback<Any?>, ButtonClickListener,
    Logger, InternalJsonWriter, CallAdapter<Any?, Any?> {

    /**
     * For classId 9, target becomes a three-slot array of -1 values; 10 leaves target null; any
     * other id stores the survey API taken from the Injector.
     */
    constructor(classId: Byte) : this(null, classId) {
        when (classId.toInt()) {
            9 -> {
                init(3)
                val a = target as IntArray
                a[0] = -1
                a[1] = -1
                a[2] = -1
            }

            10 -> {}

            else -> {
                val injector = Injector.get()
                val instance = injector.appIdentityInjector.surveyApi
                target = instance
            }
        }
    }

    /**
     * Builds the array form with one element holding i, so toString prints only that element's
     * symbol.
     */
    constructor(i: Int) : this(null, 9) {
        init(1)
        val a = target as IntArray
        a[0] = i
    }

    /**
     * Stores the provider for open, which casts it to FirebaseAuthProvider, so any other
     * AuthProvider implementation fails there.
     */
    constructor(authProvider: AuthProvider) : this(authProvider, 2) {}

    /**
     * Delegates to the UserFragment held in target; only valid for instances built around that
     * fragment.
     */
    public override suspend fun doUpvote(item: FeedItem): Any? {
        return (target as UserFragment).`doUpvote$1`(item)
    }
    /**
     * Picks the detail destination by FeedItem subtype and navigates on the fullscreen controller
     * found from the fragment; Unknown items are ignored.
     */
    public override fun onItemClick(view: View, item: FeedItem) {
        val navController = Util.findFullscreenNavController(target as UserFragment)
        when (item) {
            is FeedItem.Post -> navController.navigate(
                MainGraphDirections.actionFeedPostDetail(
                    item
                )
            )

            is FeedItem.Track -> {
                navController.navigate(MainGraphDirections.actionFeedTrackDetail(item))
            }

            is FeedItem.MapObject -> {
                navController.navigate(MainGraphDirections.actionFeedMapObjectDetail(item))
            }

            is FeedItem.Unknown -> return
        }
    }
    public override suspend fun revertUpvote(item: FeedItem): Any? {
        return (target as UserFragment).`revertUpvote$1`(item)
    }

    /**
     * Opens the tapped url through LinkOpener, passing target as the Api (possibly null) and false
     * as the last argument.
     */
    public override fun onButtonClicked(view: View, url: String) {
        LinkOpener.handleUrl(url, view.context, target as Api?, false)
    }
    /**
     * Any transport failure is reported to the status callback on the main looper, using variant 1
     * of the same lambda class that onResponse's success path builds with variant 0.
     */
    public override fun onFailure(call: Call<Any?>, t: Throwable) {
        val handler = Handler(Looper.getMainLooper())
        val callback = target as IntercomStatusCallback?
        handler.post(`Api$3$$ExternalSyntheticLambda0`(callback, 1.toByte()))
    }
    /**
     * Always reports that this listener handles clicks.
     */
    public override fun shouldHandleClicks(): Boolean {
        return true
    }
    /**
     * Forwards to the wrapped Logger in pieces of at most 4000 chars, preferring to break at a
     * newline.
     */
    public override fun log(s: String) {
        val loggingLogger = target as Logger?
        var msg = s

        // Split by chunk of max. 4000 chars.
        while (msg.length > 4000) {
            var msg1 = msg.substring(0, 4000)
            var chunkCount = 4000
            val i = msg1.lastIndexOf('\n')
            // A newline at index 3000 or later ends the piece and is dropped; for example, a
            // newline at 3500 logs 3500 chars and resumes at 3501. Earlier newlines are ignored,
            // so pieces stay large.
            if (i >= 3000) {
                msg1 = msg1.substring(0, i)
                chunkCount = i + 1
            }

            // Throws NullPointerException if target is null.
            loggingLogger!!.log(msg1)
            // A message of 4000 chars or fewer skips the loop and is logged once as it is, even
            // when empty.
            msg = msg.substring(chunkCount)
        }

        // Print remaining message.
        loggingLogger!!.log(msg)
    }
    /**
     * Copies the source's array into a new array of the same length, so later changes to either
     * copy do not affect the other.
     */
    constructor(seq: `Api$4`) : this(null, 9) {
        init((seq.target as IntArray).size)
        run {
            var i = 0
            val a = target as IntArray
            while (i < a.size) {
                a[i] = (seq.target as IntArray)[i]
                i++
            }
        }
    }
    /**
     * Replaces target with a fresh array of length i, every slot set to -1, the value isNull
     * treats as empty.
     */
    fun init(i: Int) {
        target = IntArray(i)
        var i = 0
        val a = target as IntArray
        while (i < a.size) {
            a[i] = -1
            i++
        }
    }
    /**
     * True when every slot is -1, and also for a zero-length array.
     */
    val isNull: Boolean
        get() {
            var i = 0
            val a = target as IntArray
            val length = a.size
            while (i < length) {
                val e = a[i]
                if (e != -1) {
                    return false
                }
                ++i
            }
            return true
        }
    /**
     * Success is judged by the raw HTTP status; a failed response is wrapped by zzcg and that
     * error is handed to the callback, also posted to the main looper.
     */
    public override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val callback = target as IntercomStatusCallback?
        if (response.rawResponse.isSuccessful) {
            Handler(Looper.getMainLooper()).post(`Api$3$$ExternalSyntheticLambda0`(callback, 0.toByte()))
        } else {
            val error = zzcg(null, response)
            Handler(Looper.getMainLooper()).post(`Api$4$$ExternalSyntheticLambda0`(callback, error, 0.toByte()))
        }
    }
    /**
     * Enqueues the call asynchronously and returns the future at once; the Label built from the
     * future is the callback given to enqueue.
     */
    public override fun adapt(call: OkHttpCall<Any?>): Any {
        val completableFuture = CallCancelCompletableFuture<Any?>(call)
        call.enqueue(Label(completableFuture, 5.toByte()))
        return completableFuture
    }
    /**
     * A null uid launches RequireLoginActivity; a uid on an anonymous account navigates to the
     * account upgrade screen with empty args; otherwise nothing is opened.
     */
    fun open(fragment: Fragment): AccountRequiredNavigator.Result {
        val authProvider: FirebaseAuthProvider = target as FirebaseAuthProvider
        return if (authProvider.uid == null) {
            val context: Context = fragment.requireContext()
            val intent: Intent = Intent(context, RequireLoginActivity::class.java)
            fragment.startActivity(intent)
            AccountRequiredNavigator.Result.StartedFreshLogin
        } else if (!authProvider.isNonAnonymous) {
            val navController: NavHostController = Util.findFullscreenNavController(fragment)
            val args: Bundle = bundleOf()
            navController.safeNavigate(
                R.id.openAccountUpgrade,
                args
            )
            AccountRequiredNavigator.Result.StartedAccountUpgrade
        } else {
            AccountRequiredNavigator.Result.AlreadySignedIn
        }
    }
    /**
     * Writes the whole string into the sink.
     */
    public override fun write(string: String) {
        val sink = target as RealSink
        sink.writeString(string, 0, string.length)
    }
    /**
     * Writes the char's numeric code as a code point.
     */
    public override fun writeChar(chr: Char) {
        val sink = target as RealSink
        sink.writeCodePointValue(chr.code)
    }
    /**
     * Writes value in decimal directly into the buffer's tail segment instead of building a String
     * first.
     */
    public override fun writeLong(value: Long) {
        val sink = target as RealSink
        var v = value
        if (v == 0L) {
            // Zero writes the single byte 48.
            sink.writeByte(48)
            return
        }

        var negative = false
        if (v < 0L) {
            v = -v
            // Negating Long.MIN_VALUE overflows back to itself, so that one value is written as
            // its literal text.
            if (v < 0L) {
                sink.writeString("-9223372036854775808", 0, 20)
                return
            }
            negative = true
        }

        // Binary search for character width which favors matching lower numbers.
        var width =
            if (v < 100000000L) {
                if (v < 10000L) {
                    if (v < 100L) {
                        if (v < 10L) 1 else 2
                    } else {
                        if (v < 1000L) 3 else 4
                    }
                } else if (v < 1000000L) {
                    // For example, 12345 is not below 10000 but is below 1000000 and 100000, so
                    // its width is 5.
                    if (v < 100000L) 5 else 6
                } else {
                    if (v < 10000000L) 7 else 8
                }
            } else if (v < 1000000000000L) {
                if (v < 10000000000L) {
                    if (v < 1000000000L) 9 else 10
                } else {
                    if (v < 100000000000L) 11 else 12
                }
            } else if (v < 1000000000000000L) {
                if (v < 10000000000000L) {
                    13
                } else {
                    if (v < 100000000000000L) 14 else 15
                }
            } else if (v < 100000000000000000L) {
                if (v < 10000000000000000L) 16 else 17
            } else {
                if (v < 1000000000000000000L) 18 else 19
            }
        if (negative) {
            // The sign takes one extra byte, so -42 has width 3.
            ++width
        }

        val buffer: Buffer = sink.bufferField
        // Requests a tail segment with at least width writable bytes, so all digits fit
        // contiguously from tail.limit.
        val tail: Segment = buffer.writableSegment(width)
        val data = tail.data
        // Index 0 is reserved for the sign when negative; digits fill start through width - 1.
        val start = if (negative) 1 else 0
        var pos = width - 1

        // Digits are written right to left, leaving room for the sign.
        if (start <= pos) {
            while (true) {
                // For -42 with width 3: pos 2 gets the byte for 2, pos 1 gets the byte for 4, then
                // pos equals start, the loop stops, and the sign goes at index 0.
                val digit = (v % 10L).toInt()
                data[tail.limit + pos] = HEX_DIGIT_BYTES[digit]
                v /= 10L
                if (pos == start) {
                    break
                }
                pos--
            }
        }
        if (negative) {
            data[tail.limit] = '-'.code.toByte()
        }

        // The bytes went into the segment directly, so both the segment limit and the buffer size
        // must be advanced by hand before hintEmit.
        tail.limit += width
        buffer.sizeMut += width.toLong()
        sink.hintEmit()
    }
    public override fun responseType(): Type {
        // Returns the Type stored in target.
        return target as Type
    }
    /**
     * Writes value in double quotes, copying unescaped runs in one call and replacing each char
     * that has an ESCAPE_STRINGS entry with that entry.
     */
    public override fun writeQuoted(value: String) {
        val sink = target as RealSink
        val strings = ESCAPE_STRINGS

        sink.writeCodePointValue(34 /* char value: '"' */)
        var last = 0
        var p = 0
        while (p < value.length) {
            val c = value.get(p)
            // Chars whose code is past the table are always copied unchanged. For xYz where only Y
            // has an entry, x is flushed, Y's entry is written, last becomes 2, and z is copied
            // after the loop.
            if (c.code < strings.size && strings[c.code] != null) {
                sink.writeString(value, last, p)
                val replacement = strings[c.code]!!
                sink.writeString(replacement, 0, replacement.length)
                last = p + 1
            }
            ++p
        }
        sink.writeString(value, last, value.length)
        sink.writeCodePointValue(34 /* char value: '"' */)
    }
    override fun toString(): String {
        when (classId.toInt()) {
            // The array form prints slot 1, then slot 0, then slot 2 as location symbols; a
            // one-element array prints only slot 0. Other ids use the default string.
            9 -> {
                val sb = StringBuffer()
                val a = target as IntArray
                val length = a.size
                if (length > 1) {
                    sb.append(Location.toLocationSymbol(a[1]))
                }
                sb.append(Location.toLocationSymbol(a[0]))
                if (length > 1) {
                    sb.append(Location.toLocationSymbol(a[2]))
                }
                return sb.toString()
            }
        }
        return super.toString()
    }
}
