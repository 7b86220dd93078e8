/*
 * Opens a GPX source by content URI and parses it into planner input, returning Result values
 * instead of throwing for expected failures. handleGpxImport opens the stream, skips a UTF-8 byte
 * order mark and hands a UTF-8 reader to the given parse function. It maps a null stream or a null
 * result to EmptyFile, and I/O or illegal-state errors to IOFailure. parseGpx runs it with a fixed
 * parse function and then requires at least one track point or route point. The static sets list
 * the accepted intent actions and MIME types.
 */
package com.cyrolix.bikeapp.ui.ingress;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.github.michaelbull.result.Err;
import com.github.michaelbull.result.Ok;
import com.github.michaelbull.result.Result;
import com.cyrolix.bikeapp.core.utils.gpx.GpxPlannerInput;
import com.cyrolix.bikeapp.core.utils.gpx.GpxRoute;
import com.cyrolix.bikeapp.core.utils.gpx.GpxTrack;
import com.cyrolix.bikeapp.ui.history.RidesLambdas;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

public final class GpxIntentParser {
    public static final GpxIntentParser$Companion Companion = new GpxIntentParser$Companion();
    public static final Set GPX_MIME;
    public static final Set GpxAction;
    public static final Set SUPPORTED_MIME;
    public final Context context;

    public GpxIntentParser(Application application) {
        this.context = application.getApplicationContext();
    }

    public final Result handleGpxImport(Uri uri, Function1 parse) {
        // A null stream from the content resolver is returned as EmptyFile; try-with-resources
        // does not close a null resource.
        try (InputStream openInputStream = this.context.getContentResolver().openInputStream(uri)) {
            if (openInputStream == null) {
                return new Err(new EmptyFile(uri.toString()));
            }
            Object parsed;
            // An already buffered stream is reused; otherwise it is wrapped, because the mark and
            // reset below need a stream that supports them.
            try (BufferedInputStream bufferedInputStream = openInputStream instanceof BufferedInputStream ? (BufferedInputStream) openInputStream : new BufferedInputStream(openInputStream, 8192)) {
                // Skip a UTF-8 byte order mark, otherwise rewind to the start.
                bufferedInputStream.mark(3);
                // Reading stops at the first byte that does not match, and reset rewinds every
                // byte read so far, so a file starting with only one or two of these bytes keeps
                // them.
                if (bufferedInputStream.read() != 239 || bufferedInputStream.read() != 187 || bufferedInputStream.read() != 191) {
                    bufferedInputStream.reset();
                }
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, Charsets.UTF_8), 8192)) {
                    parsed = parse.invoke(bufferedReader);
                }
            }
            // A null parse result counts as an empty file, not as a read failure.
            if (parsed != null) {
                return new Ok(parsed);
            }
            return new Err(new EmptyFile(uri.toString()));
        } catch (IOException e) {
            Timber.Forest.i(e);
            return new Err(new IOFailure(e));
        } catch (IllegalStateException e2) {
            Timber.Forest.i(e2);
            return new Err(new IOFailure(e2));
        }
    }

    public final Result parseGpx(Uri uri) {
        try {
            Result handleGpxImport = handleGpxImport(uri, new RidesLambdas((byte) 17));
            if (handleGpxImport instanceof Ok) {
                GpxPlannerInput gpxPlannerInput = (GpxPlannerInput) ((Ok) handleGpxImport).getValue();
                GpxTrack gpxTrack = gpxPlannerInput.getTrack();
                if (gpxTrack != null) {
                    List<? extends List> segments = gpxTrack.getSegments();
                    // The input is accepted as soon as any segment holds a point; a track whose
                    // segments are all empty falls through to the route check. Example: segments
                    // [[], []] with route points [p] still return Ok.
                    if (!segments.isEmpty()) {
                        for (List segment : segments) {
                            if (!segment.isEmpty()) {
                                return new Ok(gpxPlannerInput);
                            }
                        }
                    }
                }
                GpxRoute gpxRoute = gpxPlannerInput.getRoute();
                if (gpxRoute != null) {
                    List routePoints = gpxRoute.getPoints();
                    if (!routePoints.isEmpty()) {
                        return new Ok(gpxPlannerInput);
                    }
                }
                // Reached when neither the track nor the route has a point, including when both
                // are null.
                return new Err(new EmptyFile(uri.toString()));
            } else if (handleGpxImport instanceof Err) {
                return handleGpxImport;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } catch (Exception e) {
            // The parsing function may throw XmlPullParserException without declaring it.
            if (e instanceof XmlPullParserException) {
                return new Err(new IOFailure(e));
            }
            // Every other exception, runtime ones included, propagates to the caller.
            throw e;
        }
    }

    static {
        GpxAction = ArraysKt.toSet(new String[]{"android.intent.action.VIEW", "android.intent.action.SEND"});
        GPX_MIME = ArraysKt.toSet(new String[]{"application/gpx+xml", "application/octet-stream", "application/gpx+xml"});
        SUPPORTED_MIME = SetsKt.plus(GPX_MIME, (Iterable) SetsKt.setOf("text/xml"));
    }
}
