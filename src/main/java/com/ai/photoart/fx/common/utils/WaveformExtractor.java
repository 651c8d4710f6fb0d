/*
 * Builds a coarse waveform of an audio file by decoding it with MediaCodec and keeping the loudest
 * sample of each time slice. extract selects the first audio track, feeds compressed samples to a
 * decoder configured from that track's format, and drains decoded PCM in the same loop, placing
 * each output buffer in a slice by its presentation time. Extractor and codec are released in
 * every case. The callback runs only after a complete decode; on failure an exception propagates
 * and there is no callback.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class WaveformExtractor {

    private static final long TIMEOUT_US = 10_000L;

    public interface Callback {
        void onAmplitudes(@NonNull float[] amplitudes);
    }

    /**
     * Decodes the audio track and hands over the peak level (0..1) of each of {@code bars} equal time slices.
     * Runs on the calling thread.
     */
    public static void extract(Context context, Uri audioUri, int bars, Callback callback) throws IOException {
        // At least one slice, so zero or negative bars still give an array that the bar index can
        // point into.
        float[] amplitudes = new float[Math.max(bars, 1)];
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(context, audioUri, null);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    break;
                }
            }
            if (format == null) {
                throw new IOException("No audio track in " + audioUri);
            }
            // Without a known duration no buffer can be placed in a slice, so the decode still
            // runs but every level stays 0.
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0L;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer input = codec.getInputBuffer(inIndex);
                        int size = input == null ? -1 : extractor.readSampleData(input, 0);
                        // A negative size means the extractor has no more samples, so an empty
                        // end-of-stream buffer tells the decoder to flush; after that the loop
                        // only drains output.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    ByteBuffer output = codec.getOutputBuffer(outIndex);
                    if (output != null && info.size > 0 && durationUs > 0) {
                        // Each buffer goes into one slice by its start time. At 3 s of a 10 s
                        // track with 50 bars, the index is 3000000*50/10000000 = 15. The min
                        // clamps timestamps at or past the end into the last slice.
                        int bar = (int) Math.min(amplitudes.length - 1, info.presentationTimeUs * amplitudes.length / durationUs);
                        output.position(info.offset);
                        output.limit(info.offset + info.size);
                        // Reads the buffer as signed 16-bit samples in native byte order. All
                        // channels feed the same peak, and dividing by 32768 maps -32768 to 1.0.
                        ShortBuffer samples = output.order(ByteOrder.nativeOrder()).asShortBuffer();
                        while (samples.hasRemaining()) {
                            float level = Math.abs(samples.get()) / 32768f;
                            if (level > amplitudes[bar]) {
                                amplitudes[bar] = level;
                            }
                        }
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                }
            }
        } finally {
            if (codec != null) {
                try {
                    // stop can throw when the codec never started; the error is ignored so that
                    // release still runs.
                    codec.stop();
                } catch (Exception ignored) {
                }
                codec.release();
            }
            extractor.release();
        }
        callback.onAmplitudes(amplitudes);
    }
}
