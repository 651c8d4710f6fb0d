/*
 * Saves parsed styles under a cache key with StyleConfigRepository and reads them back through
 * StyleConfigCache as display objects. A plain style comes back as a PhotoStyle, and a group comes
 * back as a PhotoStyleGroup whose children carry the group's id. A key that was never saved gives
 * an empty list.
 */
package com.ai.photoart.fx.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.OriginStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appinfo.AppContext;

/**
 * Style load (job 73) with no server: the screens read a business's styles from the file cache that the last load
 * wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleConfigRepositoryTest {

    @Test
    public void cachedStylesOfABusinessComeBackAsStylesAndGroups() {
        // AppContext is set up with the Robolectric application before any save or read.
        AppContext.init(RuntimeEnvironment.getApplication());
        // Parsed with Gson as a server reply would be: one plain style and one group with two
        // children, the second child having its own credit count.
        List<OriginStyle> fetched = new Gson().fromJson("["
                + "{\"style_id\":\"s1\",\"business_type\":\"swap\",\"credit_num\":2,\"width\":300,\"height\":400},"
                + "{\"group_id\":\"g1\",\"group_name\":\"Retro\",\"business_type\":\"swap\","
                + "\"child_list\":[{\"style_id\":\"s2\"},{\"style_id\":\"s3\",\"credit_num\":5}]}]",
                new TypeToken<List<OriginStyle>>() {
                }.getType());
        StyleConfigRepository.saveStyles("cached_swap", fetched);

        ArrayList<DisplayableStyle> styles = StyleConfigCache.getInstance().getStyles("cached_swap");

        assertEquals(2, styles.size());
        PhotoStyle style = (PhotoStyle) styles.get(0);
        assertEquals("s1", style.getStyleId());
        assertEquals(2, style.getCreditNum());
        // The preview ratio is width over height: 300 / 400 = 0.75.
        assertEquals(0.75f, style.getPreviewPicRatio(), 0.001f);
        PhotoStyleGroup group = (PhotoStyleGroup) styles.get(1);
        assertEquals("g1", group.getGroupId());
        assertEquals(2, group.getChildList().size());
        PhotoStyle child = group.getChildList().get(1);
        // The child keeps its own id and credit count and takes g1 from its parent as its group
        // id.
        assertEquals(Arrays.asList("s3", "g1", 5),
                Arrays.asList(child.getStyleId(), child.getGroupId(), child.getCreditNum()));

        assertTrue(StyleConfigCache.getInstance().getStyles("never_loaded").isEmpty());
    }
}
