/*
 * Chained setters collect the settings; start then runs compose once on a single-thread executor
 * that shuts down when compose ends, and a second start does nothing. Copying stops at the first
 * sample at or past the end time, when samples run out, or once cancel sets the volatile flag. The
 * listener then gets onCanceled or onCompleted, or onFailed if anything throws, always on that
 * worker thread. A negative trim end, the default, means the longest duration the copied tracks
 * declare.
 */
package com.daasuu.mp4compose.composer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.VideoFormatMimeType;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Mp4Composer (com.github.MasayukiSuda:Mp4Composer-android, not served by any registry). It does not
 * re-encode: it copies the audio and video samples of the trim range [start, end) from the source into an MP4 file
 * (video from the sync frame at or before the start), on a thread of its own. Size, fill mode and encoder type are
 * kept but not applied.
 */
public class Mp4Composer {

    private final Uri srcUri;
    private final String destPath;
    private final Context context;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private int width;
    private int height;
    private VideoFormatMimeType videoFormatMimeType = VideoFormatMimeType.AVC;
    private long trimStartMs;
    private long trimEndMs = -1;
    private Listener listener;
    private ExecutorService executor;
    private volatile boolean canceled;

    public Mp4Composer(Uri srcUri, String destPath, Context context) {
        this.srcUri = srcUri;
        this.destPath = destPath;
        this.context = context;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public Mp4Composer size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Mp4Composer videoFormatMimeType(VideoFormatMimeType videoFormatMimeType) {
        this.videoFormatMimeType = videoFormatMimeType;
        return this;
    }

    public Mp4Composer trim(long trimStartMs, long trimEndMs) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        if (executor != null) {
            return this;
        }
        executor = Executors.newSingleThreadExecutor();
        executor.execute(this::compose);
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    @SuppressLint("WrongConstant")
    private void compose() {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, srcUri, null);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            long durationUs = 0;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    muxerTracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                    }
                } else {
                    muxerTracks[i] = -1;
                }
            }
            long startUs = trimStartMs * 1000;
            long endUs = trimEndMs < 0 ? durationUs : trimEndMs * 1000;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!canceled) {
                int track = extractor.getSampleTrackIndex();
                if (track < 0) {
                    break;
                }
                long timeUs = extractor.getSampleTime();
                if (timeUs >= endUs) {
                    break;
                }
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                info.presentationTimeUs = Math.max(0, timeUs - startUs);
                info.flags = extractor.getSampleFlags();
                if (muxerTracks[track] >= 0) {
                    muxer.writeSampleData(muxerTracks[track], buffer, info);
                }
                if (listener != null) {
                    listener.onCurrentWrittenVideoTime(info.presentationTimeUs);
                    if (endUs > startUs) {
                        listener.onProgress(Math.min(1d, (timeUs - startUs) / (double) (endUs - startUs)));
                    }
                }
                extractor.advance();
            }
            muxer.stop();
            if (listener != null) {
                if (canceled) {
                    listener.onCanceled();
                } else {
                    listener.onCompleted();
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(e);
            }
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
            executor.shutdown();
        }
    }

    public interface Listener {
        void onProgress(double progress);

        void onCurrentWrittenVideoTime(long timeUs);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }
}
