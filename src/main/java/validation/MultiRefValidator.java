/*
 * Checks a list of multi-reference media items against the per-type limits of a model and reports
 * the first broken rule as a Violation inside Result.Invalid, or Result.Valid if none is broken.
 * validate runs the per-item checks in list order and returns on the first item that fails. Only
 * when every item passes does it compare the per-type counts and summed durations with the limits.
 * validateAdd asks whether one more item would still fit by validating a copy of the list with
 * that item appended.
 */
package validation;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.material.limits.MediaDimensionLimits;
import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.ai.photoart.fx.model.MediaType;
import com.ai.photoart.fx.model.MultiRefItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验多参考素材是否满足所选模型的限制：各类型数量、时长、文件大小与尺寸
 */
public class MultiRefValidator {

    /**
     * The private constructor means only the two nested classes can extend Result, so callers tell
     * the outcome apart with an instanceof check on Valid or Invalid.
     */
    public abstract static class Result {

        private Result() {
        }

        public static final class Valid extends Result {
        }

        public static final class Invalid extends Result {

            private final Violation violation;

            Invalid(@NonNull Violation violation) {
                this.violation = violation;
            }

            @NonNull
            public Violation getViolation() {
                return violation;
            }
        }
    }

    /**
     * Says which rule failed, for which media type and, for per-item rules, on which item.
     */
    public static final class Violation {

        public enum Kind {
            COUNT,
            TOTAL_DURATION,
            ITEM_DURATION,
            FILE_SIZE,
            ASPECT_RATIO,
            PIXEL_LENGTH
        }

        private final Kind kind;

        private final MediaType mediaType;

        /**
         * Null for COUNT and TOTAL_DURATION, which are about a whole media type rather than one
         * file.
         */
        private final MultiRefItem item;

        Violation(@NonNull Kind kind, @NonNull MediaType mediaType, MultiRefItem item) {
            this.kind = kind;
            this.mediaType = mediaType;
            this.item = item;
        }

        @NonNull
        public Kind getKind() {
            return kind;
        }

        @NonNull
        @Override
        public String toString() {
            // With no item, no file path is appended, giving for example "COUNT IMAGE".
            return kind + " " + mediaType + (item == null ? "" : " " + item.getFilePath());
        }
    }

    @NonNull
    public static Result validate(@NonNull List<MultiRefItem> items, @NonNull SeedanceMultiRefLimits limits) {
        int imageCount = 0;
        int videoCount = 0;
        int audioCount = 0;
        long videoDurationMs = 0;
        long audioDurationMs = 0;
        // Per-item checks stop at the first failure of an item, so an item that breaks both its
        // size and dimension limits reports FILE_SIZE only.
        for (MultiRefItem item : items) {
            Violation violation;
            switch (item.getMediaType()) {
                case IMAGE:
                    imageCount++;
                    violation = checkSize(item, limits.getImage().getMaxSizeBytes());
                    if (violation == null) {
                        violation = checkDimensions(item, limits.getImage().getDimensions());
                    }
                    break;
                case VIDEO:
                    videoCount++;
                    videoDurationMs += item.getDurationMs();
                    violation = checkDuration(item, limits.getVideo().getSingleDurationMinMs(),
                            limits.getVideo().getSingleDurationMaxMs());
                    if (violation == null) {
                        violation = checkSize(item, limits.getVideo().getMaxSizeBytes());
                    }
                    if (violation == null) {
                        violation = checkDimensions(item, limits.getVideo().getDimensions());
                    }
                    break;
                // Every media type other than IMAGE and VIDEO takes this branch and is counted,
                // timed and limited as audio.
                default:
                    audioCount++;
                    audioDurationMs += item.getDurationMs();
                    violation = checkDuration(item, limits.getAudio().getSingleDurationMinMs(),
                            limits.getAudio().getSingleDurationMaxMs());
                    if (violation == null) {
                        violation = checkSize(item, limits.getAudio().getMaxSizeBytes());
                    }
                    break;
            }
            if (violation != null) {
                return new Result.Invalid(violation);
            }
        }
        // The counts and totals are checked in a fixed order (image, video and audio counts, then
        // video and audio totals), so when several are exceeded only the first one in that order
        // is reported.
        if (imageCount > limits.getImage().getMaxCount()) {
            return new Result.Invalid(new Violation(Violation.Kind.COUNT, MediaType.IMAGE, null));
        }
        if (videoCount > limits.getVideo().getMaxCount()) {
            return new Result.Invalid(new Violation(Violation.Kind.COUNT, MediaType.VIDEO, null));
        }
        if (audioCount > limits.getAudio().getMaxCount()) {
            return new Result.Invalid(new Violation(Violation.Kind.COUNT, MediaType.AUDIO, null));
        }
        if (videoDurationMs > limits.getVideo().getMaxTotalDurationMs()) {
            return new Result.Invalid(new Violation(Violation.Kind.TOTAL_DURATION, MediaType.VIDEO, null));
        }
        if (audioDurationMs > limits.getAudio().getMaxTotalDurationMs()) {
            return new Result.Invalid(new Violation(Violation.Kind.TOTAL_DURATION, MediaType.AUDIO, null));
        }
        return new Result.Valid();
    }

    /**
     * 加入一个素材后的列表是否仍满足限制
     */
    @NonNull
    public static Result validateAdd(@NonNull MultiRefItem item, @NonNull List<MultiRefItem> items,
                                     @NonNull SeedanceMultiRefLimits limits) {
        // Works on a copy, so the caller's list is not changed. The new item is last, so if an
        // item already in the list fails, that item's violation is returned instead.
        List<MultiRefItem> all = new ArrayList<>(items);
        all.add(item);
        return validate(all, limits);
    }

    private static Violation checkDuration(MultiRefItem item, long minMs, long maxMs) {
        long duration = item.getDurationMs();
        // A duration of zero or less skips the check, and maxMs of zero or less means no upper
        // bound. With min 2000 and max 15000, a 1500 ms clip fails, and so does a 16000 ms one.
        if (duration > 0 && (duration < minMs || (maxMs > 0 && duration > maxMs))) {
            return new Violation(Violation.Kind.ITEM_DURATION, item.getMediaType(), item);
        }
        return null;
    }

    private static Violation checkSize(MultiRefItem item, long maxSizeBytes) {
        // A limit of zero or less turns the size check off.
        if (maxSizeBytes > 0 && item.getFileSizeBytes() > maxSizeBytes) {
            return new Violation(Violation.Kind.FILE_SIZE, item.getMediaType(), item);
        }
        return null;
    }

    private static Violation checkDimensions(MultiRefItem item, MediaDimensionLimits dimensions) {
        int width = item.getWidthPx();
        int height = item.getHeightPx();
        // A missing limit set or an unknown (non-positive) width or height skips the dimension
        // checks.
        if (dimensions == null || width <= 0 || height <= 0) {
            return null;
        }
        // Width over height: a 1920x1080 item gives about 1.78, which fails an aspectRatioMax of
        // 1.7. Aspect ratio is checked before pixel length, so an item that breaks both reports
        // ASPECT_RATIO.
        float ratio = width / (float) height;
        if ((dimensions.getAspectRatioMin() > 0 && ratio < dimensions.getAspectRatioMin())
                || (dimensions.getAspectRatioMax() > 0 && ratio > dimensions.getAspectRatioMax())) {
            return new Violation(Violation.Kind.ASPECT_RATIO, item.getMediaType(), item);
        }
        // The shorter side is held to the minimum and the longer side to the maximum: 300x5000
        // with a minimum of 320 fails on the 300.
        if ((dimensions.getPixelLengthMin() > 0 && Math.min(width, height) < dimensions.getPixelLengthMin())
                || (dimensions.getPixelLengthMax() > 0 && Math.max(width, height) > dimensions.getPixelLengthMax())) {
            return new Violation(Violation.Kind.PIXEL_LENGTH, item.getMediaType(), item);
        }
        return null;
    }
}
