package com.daasuu.mp4compose;

/**
 * Stand-in for Mp4Composer's video encoder types (the library is not served by any registry): each names its
 * MediaFormat mime type.
 */
public enum VideoFormatMimeType {
    HEVC("video/hevc"),
    AVC("video/avc"),
    MPEG4("video/mp4v-es"),
    H263("video/3gpp");

    private final String format;

    VideoFormatMimeType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
