package com.ai.photoart.fx.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ai.photoart.fx.model.MediaType;
import com.ai.photoart.fx.model.MultiRefItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaItemUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void itemsAreNumberedWithinTheirType() {
        List<MultiRefItem> items = Arrays.asList(new MultiRefItem(MediaType.IMAGE, "a.jpg"),
                new MultiRefItem(MediaType.VIDEO, "b.mp4"), new MultiRefItem(MediaType.IMAGE, "c.jpg"));

        assertEquals(2, MediaItemUtils.indexWithinType(items, MediaType.IMAGE, 2));
        assertEquals(1, MediaItemUtils.indexWithinType(items, MediaType.VIDEO, 1));
        assertEquals("@Image2", MediaItemUtils.getItemLabel(context, MediaType.IMAGE, 2));
    }

    @Test
    public void promptLabelsGoToTheServerFormAndBack() {
        List<MultiRefItem> items = Arrays.asList(new MultiRefItem(MediaType.IMAGE, "a.jpg"),
                new MultiRefItem(MediaType.VIDEO, "b.mp4"));
        String typed = "Put @Image1 into @Video1, not @Image3";

        String sent = MediaItemUtils.buildPrompt(context, typed, items);
        assertEquals("Put @image1 into @video1, not @Image3", sent);
        assertEquals("Put @Image1 into @Video1, not @Image3", MediaItemUtils.formatPrompt(context, sent));

        List<MediaItemUtils.MentionMatch> matches = MediaItemUtils.findMentions(context, typed);
        assertEquals(3, matches.size());
        assertEquals("@Video1", matches.get(1).label);
        assertEquals(typed.indexOf("@Video1"), matches.get(1).start);
    }
}
