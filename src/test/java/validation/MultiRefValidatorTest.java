/*
 * Builds one image and one video that pass SeedanceMultiRefLimits.defaults(), then offers single
 * additions that each break one limit and reads the violation kind from the result. None of the
 * failing items is added to the list, so each check runs against the same two items until the
 * count check at the end.
 */
package validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.ai.photoart.fx.model.MediaType;
import com.ai.photoart.fx.model.MultiRefItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MultiRefValidatorTest {

    private final SeedanceMultiRefLimits limits = SeedanceMultiRefLimits.defaults();

    /**
     * The cast assumes the call returned Result.Invalid; a Valid result throws ClassCastException
     * and fails the test.
     */
    private static MultiRefValidator.Violation.Kind kindOf(MultiRefValidator.Result result) {
        return ((MultiRefValidator.Result.Invalid) result).getViolation().getKind();
    }

    @Test
    public void itemsWithinDefaultLimitsPassAndEachLimitIsEnforced() {
        List<MultiRefItem> items = new ArrayList<>();
        items.add(new MultiRefItem(MediaType.IMAGE, "a.jpg", 0L, null, 1000, 1000, 1024L));
        items.add(new MultiRefItem(MediaType.VIDEO, "v.mp4", 8000L, null, 720, 1280, 1024L));
        assertTrue(MultiRefValidator.validate(items, limits) instanceof MultiRefValidator.Result.Valid);

        // A second video of 8000 doubles the total to 16000, which the default total limit
        // rejects, while a single 8000 video passes.
        assertEquals(MultiRefValidator.Violation.Kind.TOTAL_DURATION, kindOf(MultiRefValidator.validateAdd(
                new MultiRefItem(MediaType.VIDEO, "w.mp4", 8000L, null, 720, 1280, 1024L), items, limits)));
        // The per-item duration rule rejects this audio length of 1000, although an 8000 video
        // passed the same defaults.
        assertEquals(MultiRefValidator.Violation.Kind.ITEM_DURATION, kindOf(MultiRefValidator.validateAdd(
                new MultiRefItem(MediaType.AUDIO, "s.mp3", 1000L, null, 0, 0, 1024L), items, limits)));
        // 3000 by 1000 is a 3:1 ratio, outside the defaults that 1000 by 1000 and 720 by 1280 both
        // fit.
        assertEquals(MultiRefValidator.Violation.Kind.ASPECT_RATIO, kindOf(MultiRefValidator.validateAdd(
                new MultiRefItem(MediaType.IMAGE, "p.jpg", 0L, null, 3000, 1000, 1024L), items, limits)));
        // 40L << 20 is 40 MiB, 41943040 bytes, against 1024 bytes for the items that pass.
        assertEquals(MultiRefValidator.Violation.Kind.FILE_SIZE, kindOf(MultiRefValidator.validateAdd(
                new MultiRefItem(MediaType.IMAGE, "b.jpg", 0L, null, 1000, 1000, 40L << 20), items, limits)));

        // Eight more images make ten items, and an eleventh image that breaks no other limit is
        // refused as COUNT.
        for (int i = 0; i < 8; i++) {
            items.add(new MultiRefItem(MediaType.IMAGE, "i" + i + ".jpg", 0L, null, 1000, 1000, 1024L));
        }
        assertEquals(MultiRefValidator.Violation.Kind.COUNT, kindOf(MultiRefValidator.validateAdd(
                new MultiRefItem(MediaType.IMAGE, "x.jpg", 0L, null, 1000, 1000, 1024L), items, limits)));
    }
}
