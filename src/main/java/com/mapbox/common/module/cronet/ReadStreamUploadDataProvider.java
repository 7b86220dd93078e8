/*
 * Feeds a sized read stream to Cronet as upload data through a StreamingDataReader. Cronet asks
 * for the length, calls read repeatedly to fill its buffers, and calls rewind before resending.
 */
package com.mapbox.common.module.cronet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.common.SizedReadStream;
import com.mapbox.common.module.StreamingDataReader;

import java.nio.ByteBuffer;

import okio.Buffer$$ExternalSyntheticBUOutline0;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * Utilizer of {@link StreamingDataReader} reader.
 * The provider gets data from the {@link StreamingDataReader} and passes that data to cronet.
 */
public final class ReadStreamUploadDataProvider extends UploadDataProvider {

  private final StreamingDataReader reader;

  public ReadStreamUploadDataProvider(@NonNull SizedReadStream source, int bufferSize) {
    reader = new StreamingDataReader(source, bufferSize);
  }

  @Override
  public long getLength() {
    // A size of -1 means the length is unknown, and read relies on this value to signal the end.
    return reader.getSize();
  }

  @Override
  public void read(@Nullable UploadDataSink uploadDataSink, @Nullable ByteBuffer byteBuffer) {
    if (uploadDataSink != null) {
      if (byteBuffer == null) {
        uploadDataSink.onReadError(new IllegalArgumentException("ByteBuffer is null"));
      } else {
        // This copies into the buffer until the buffer is full or the reader has no more data.
        while (byteBuffer.hasRemaining() && reader.isDataAvailable()) {
          reader.writeTo(byteBuffer);
        }
        // The final-chunk flag is true only when the size is unknown and the stream is exhausted;
        // uploads of known size always pass false.
        uploadDataSink.onReadSucceeded(reader.getSize() == -1 && !reader.isDataAvailable());
      }
    } else {
      Buffer$$ExternalSyntheticBUOutline0.m$4("UploadDataSink is null");
    }
  }

  @Override
  public void rewind(@Nullable UploadDataSink uploadDataSink) {
    // The reader is rewound even without a sink; the sink is notified only when one is given.
    reader.rewind();
    if (uploadDataSink != null) {
      uploadDataSink.onRewindSucceeded();
    }
  }
}
