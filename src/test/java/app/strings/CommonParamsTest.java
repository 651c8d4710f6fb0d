package app.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class CommonParamsTest {

    private final CommonParams params = CommonParams.getInstance();

    @Before
    public void setUp() {
        params.setEventType(null);
        params.setPreviewUrl(null);
        params.reset();
    }

    /** A generate request carries where the user came from and the chosen style's preview. */
    @Test
    public void headersCarryEventTypeAndPreview() {
        params.setEventType(CommonParams.EventType.HOME_BANNER);
        params.setPreviewUrl("https://example.invalid/preview.webp");

        Map<String, String> headers = params.getHeaders();

        assertEquals(2, headers.size());
        assertTrue(headers.containsValue("HOME_BANNER"));
        assertTrue(headers.containsValue("https://example.invalid/preview.webp"));
    }

    /** Retrofit refuses a header map with a null value, so a parameter with no value is left out. */
    @Test
    public void parametersWithoutValueAreLeftOut() {
        params.setPreviewUrl("");
        params.report(CommonParams.AdSlot.REWARD, null);

        Map<String, String> headers = params.getHeaders();

        assertEquals(1, headers.size());
        assertFalse(headers.containsValue(null));
        assertTrue(headers.containsValue("REWARD"));
    }

    /** The ad slot goes out only while enabled, and until the next reset. */
    @Test
    public void adSlotFollowsEnabledAndReset() {
        params.report(CommonParams.AdSlot.INTERSTITIAL, "slot_high_inters");
        assertEquals(2, params.getHeaders().size());

        params.setEnabled(false);
        assertTrue(params.getHeaders().isEmpty());

        params.reset();
        params.report(CommonParams.AdSlot.REWARD_INTERSTITIAL, "slot_reward_inters");
        assertTrue(params.getHeaders().containsValue("REWARD_INTERSTITIAL"));

        params.reset();
        assertTrue(params.getHeaders().isEmpty());
    }
}
