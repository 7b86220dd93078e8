/*
 * Writes recorded location tracks as a GPX 1.1 document into a new temporary file in the app cache
 * directory and returns a content URI for it through FileProvider. exportUri emits the header and
 * one trk element. Each inner list of the input becomes a trkseg that holds only its points with
 * quality 2 or more, and a list with fewer than two such points is left out entirely. The writer
 * is closed, and so flushed, before the URI is created, so the file is complete once the URI is
 * returned.
 */
package com.cyrolix.bikeapp.dbtasks;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cyrolix.bikeapp.R;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.io.CloseableKt;

import tech.bralafen.navigation.base.TimedLocation;

public final class GPXExporter {
    public static final GPXExporter$Companion Companion;
    /**
     * The 'Z' is a literal; it is correct because every time is converted to UTC before
     * formatting. Only whole seconds are kept, so milliseconds are dropped.
     */
    public static final DateTimeFormatter UTC_FORMATTER;
    public final Context context;

    static {
        Companion = new GPXExporter$Companion();

        DateTimeFormatter formatter;

        formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
        UTC_FORMATTER = formatter;
    }

    public GPXExporter(Context context) {
        super();

        // The application context is kept instead of the passed one, so a short-lived context such
        // as an Activity is not retained.
        final Context applicationContext = context.getApplicationContext();

        this.context = applicationContext;
    }

    /**
     * path holds one list per segment; an empty outer list still yields a well-formed file with an
     * empty trk element.
     */
    public final Uri exportUri(ArrayList<List<TimedLocation>> path) {
        try {
            final File tempFile = File.createTempFile("gpxtrack", ".gpx", this.context.getCacheDir());

            final BufferedWriter fileWriter = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8),
                8192);
            String creator;

            creator = this.context.getString(R.string.app_name) + " 15.9.0";

            final Closeable closeable = fileWriter;
            Throwable caughtThrowable = null;

            try {
                fileWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");

                final Object[] args = {creator};

                fileWriter.write(
                    String.format(
                        "<gpx xmlns=\"http://www.topografix.com/GPX/1/1\" version=\"1.1\" creator=\"%s\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd\">",
                        Arrays.copyOf(args, args.length))
                    + "\n");
                fileWriter.write("<trk>\n");
                final Iterator<List<TimedLocation>> iterator = path.iterator();

                while (iterator.hasNext()) {
                    final List<TimedLocation> segment = iterator.next();
                    // good counts qualifying points only until it reaches 2. For qualities 1,2,1,3
                    // it reaches 2 at the fourth point, and the segment is written with the points
                    // of quality 2 and 3. For qualities 2,1,1 it stays at 1 and the segment is
                    // skipped.
                    int good = 0;
                    int qualityCheck = 0;

                    final Iterator i = segment.iterator();
                    boolean next = true;

                    // A segment is only written once it has at least two good-quality points
                    while (i.hasNext()) {
                        if (((TimedLocation) i.next()).getQuality() >= 2) {
                            ++good;
                        }

                        if (good >= 2) {
                            next = false;

                            break;
                        }
                    }

                    // next still true means fewer than two qualifying points were found, so no
                    // trkseg is written.
                    if (next) {
                    } else {

                        fileWriter.write("<trkseg>\n");

                        for (final TimedLocation loc : segment) {
                            // The threshold is applied again per point, so low-quality points
                            // inside a written segment are omitted.
                            if (loc.getQuality() >= 2) {
                                qualityCheck = 1;
                            } else {
                                qualityCheck = 0;
                            }

                            if (qualityCheck != 0) {
                                // Locale.ROOT keeps a dot as the decimal separator on any device
                                // locale; %f gives six decimals, e.g. 52.5 becomes 52.500000.
                                final Locale locale = Locale.ROOT;
                                final Double latDouble = loc.getLat();
                                final Double lonDouble = loc.getLon();

                                String s2;

                                if (loc.getElevation() != null) {
                                    // intValue truncates toward zero, so an elevation of 34.7
                                    // becomes <ele>34</ele>; a null elevation leaves the element
                                    // out.
                                    Object[] elevationArgs = new Object[]{Integer.valueOf(loc.getElevation().intValue())};

                                    s2 = String.format(locale, "<ele>%d</ele>", Arrays.copyOf(elevationArgs, 1));
                                } else {
                                    s2 = "";
                                }

                                // getTime is treated as epoch milliseconds and rendered at UTC.
                                final Object[] args2 = {
                                    latDouble, lonDouble, s2,
                                    UTC_FORMATTER.format(
                                        ZonedDateTime.ofInstant(Instant.ofEpochMilli(loc.getTime()), ZoneOffset.UTC))};

                                s2 = String.format(locale, "<trkpt lat=\"%f\" lon=\"%f\">%s<time>%s</time></trkpt>",
                                    Arrays.copyOf(args2, args2.length));

                                fileWriter.write(s2);
                            }
                        }

                        fileWriter.write("</trkseg>\n");
                    }
                }
                fileWriter.write("</trk>\n");
                fileWriter.write("</gpx>\n");
            } catch (final Throwable throwable) {
                // The failure is recorded so closeFinally adds any close error to it as suppressed
                // instead of replacing it.
                caughtThrowable = throwable;

                throw throwable;
            } finally {
                // Closing flushes the 8192-character buffer; without it the end of the document
                // could be missing from the file.
                CloseableKt.closeFinally(closeable, caughtThrowable);
            }

            // The authority must match a FileProvider declared for the app whose paths include the
            // cache directory; otherwise getUriForFile throws IllegalArgumentException.
            final Uri uriForFile = FileProvider.getUriForFile(this.context, "com.cyrolix.bikeapp.files", tempFile);

            return uriForFile;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable unchecked, so I/O errors propagate without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
