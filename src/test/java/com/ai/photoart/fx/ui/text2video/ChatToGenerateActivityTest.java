/*
 * Checks that ChatToGenerateActivity gives up at once when started through its own launch helper
 * with the alternate chat category and a fresh model. The launch intent is taken from the
 * application's started-activity queue and replayed into a Robolectric activity, which must
 * already be finishing once setup returns.
 */
package com.ai.photoart.fx.ui.text2video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.model.ChatToGenerateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatToGenerateActivityTest {

    @Test
    public void chatToGenerateClosesAtOnceBecauseItsCategoryIsOverwritten() {
        ChatToGenerateActivity.launch(RuntimeEnvironment.getApplication(), MaterialCategory.CHAT_GENERATE_ALT,
                new ChatToGenerateModel());
        // the category and the model share one empty (hidden) extra key: the model, put last, is all that is left
        ChatToGenerateActivity activity = Robolectric.buildActivity(ChatToGenerateActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // This is read after setup(), so a finish() from onCreate, onStart or onResume all count
        // here.
        assertTrue(activity.isFinishing());
    }
}
