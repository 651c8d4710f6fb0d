/*
 * Immutable value holding one audio entry's id, display name, size, duration, content URI and MIME
 * type as public final fields, set once by the constructor.
 */
package com.ai.photoart.fx.beans;

import android.net.Uri;

/**
 * 媒体库中的一首音频
 */
public class AudioItem {

    public final long id;

    public final String displayName;

    public final long size;

    public final long duration;

    public final Uri contentUri;

    public final String mimeType;

    public AudioItem(long id, String displayName, long size, long duration, Uri contentUri, String mimeType) {
        this.id = id;
        this.displayName = displayName;
        this.size = size;
        this.duration = duration;
        this.contentUri = contentUri;
        this.mimeType = mimeType;
    }
}
