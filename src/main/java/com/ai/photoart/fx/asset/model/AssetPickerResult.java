/*
 * Carries one picked asset-library entry between components as a Parcelable value. The public
 * constructor fills ten immutable fields. writeToParcel flattens them in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. durationMs is
 * the only nullable number, and it travels behind a presence byte.
 */
package com.ai.photoart.fx.asset.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 素材库中选中的素材
 */
public class AssetPickerResult implements Parcelable {

    private final long volcAssetId;

    private final String name;

    private final String type;

    private final String remoteUrl;

    private final String thumbnailUrl;

    /**
     * Boxed so an asset without a duration can be held as null rather than as a sentinel number.
     */
    private final Long durationMs;

    private final int width;

    private final int height;

    private final long fileSizeBytes;

    private final long createdAt;

    public AssetPickerResult(long volcAssetId, String name, String type, String remoteUrl,
                             String thumbnailUrl, Long durationMs, int width, int height,
                             long fileSizeBytes, long createdAt) {
        this.volcAssetId = volcAssetId;
        this.name = name;
        this.type = type;
        this.remoteUrl = remoteUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.durationMs = durationMs;
        this.width = width;
        this.height = height;
        this.fileSizeBytes = fileSizeBytes;
        this.createdAt = createdAt;
    }

    /**
     * Each read must mirror writeToParcel field for field: swapping two reads of the same type
     * silently swaps their values, and a read of the wrong type misaligns every later field.
     */
    protected AssetPickerResult(Parcel in) {
        volcAssetId = in.readLong();
        name = in.readString();
        type = in.readString();
        remoteUrl = in.readString();
        thumbnailUrl = in.readString();
        // A zero flag means no long follows, so the next read is width.
        durationMs = in.readByte() == 0 ? null : in.readLong();
        width = in.readInt();
        height = in.readInt();
        fileSizeBytes = in.readLong();
        createdAt = in.readLong();
    }

    public long getVolcAssetId() {
        return volcAssetId;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public Long getDurationMs() {
        return durationMs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getFileSizeBytes() {
        return fileSizeBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(volcAssetId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(remoteUrl);
        dest.writeString(thumbnailUrl);
        // The presence byte comes first. Null writes only 0, while 5000 writes 1 and then 5000,
        // which the Parcel constructor decodes back to 5000.
        if (durationMs == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(durationMs);
        }
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(fileSizeBytes);
        dest.writeLong(createdAt);
    }

    /**
     * Required by Parcelable so the platform can rebuild single instances and typed arrays from a
     * parcel.
     */
    public static final Creator<AssetPickerResult> CREATOR = new Creator<AssetPickerResult>() {
        @Override
        public AssetPickerResult createFromParcel(Parcel source) {
            return new AssetPickerResult(source);
        }

        @Override
        public AssetPickerResult[] newArray(int size) {
            return new AssetPickerResult[size];
        }
    };
}
