package app.strings;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters that every generate request carries in its headers: where the user came from
 * (the last {@link EventType}), the preview of the chosen style and the ad slot that unlocked it.
 */
public class CommonParams {

    private static final String HEADER_EVENT_TYPE = "X-Event-Type";
    private static final String HEADER_PREVIEW_URL = "X-Preview-Url";
    private static final String HEADER_AD_SLOT = "X-Ad-Slot";
    private static final String HEADER_AD_SLOT_NAME = "X-Ad-Slot-Name";

    public enum EventType {
        AI_REPAIR,
        BANNER_CLICK,
        CHANGE_FACE,
        CHANGE_PHOTO,
        CUSTOM_SWAP_UPLOAD,
        CUSTOM_UPLOAD_CLICK,
        DEEP_LINK,
        FROM_SAVE_PAGE,
        GENERATE,
        HOME_BANNER,
        HOME_GRID_RECOMMEND,
        HOME_GRID_STYLE,
        HOME_ITEM,
        HOME_NEW_STYLE,
        HOME_RECOMMEND,
        HOME_RECOMMEND_CLICK,
        HOME_STYLE,
        HOME_STYLE_CLICK,
        NAVBAR_CLICK,
        POP_UP,
        PUSH,
        RECOMMEND_CLICK,
        STUDIO_STYLE_CLICK,
        STYLE_CLICK,
        TEMPLATE_STYLE_CLICK,
        TOOLBOX,
        TOOL_PREVIEW,
        TOOL_RECOMMEND_CLICK,
        UPLOAD_PHOTO
    }

    public enum AdSlot {
        INTERSTITIAL,
        REWARD,
        REWARD_INTERSTITIAL
    }

    private static CommonParams instance;

    private EventType eventType;
    private String previewUrl;
    private AdSlot adSlot;
    private String adSlotName;
    private boolean enabled = true;

    private CommonParams() {
    }

    public static CommonParams getInstance() {
        if (instance == null) {
            synchronized (CommonParams.class) {
                if (instance == null) {
                    instance = new CommonParams();
                }
            }
        }
        return instance;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /** Records the ad that was shown to unlock the coming request. */
    public void report(AdSlot adSlot, String adSlotName) {
        this.adSlot = adSlot;
        this.adSlotName = adSlotName;
    }

    /** With false the unlock came without an ad, so no ad slot is sent. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reset() {
        adSlot = null;
        adSlotName = null;
        enabled = true;
    }

    /** The headers of a request; a parameter that has no value is left out. */
    @NonNull
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (eventType != null) {
            headers.put(HEADER_EVENT_TYPE, eventType.name());
        }
        if (!TextUtils.isEmpty(previewUrl)) {
            headers.put(HEADER_PREVIEW_URL, previewUrl);
        }
        if (enabled && adSlot != null) {
            headers.put(HEADER_AD_SLOT, adSlot.name());
            if (!TextUtils.isEmpty(adSlotName)) {
                headers.put(HEADER_AD_SLOT_NAME, adSlotName);
            }
        }
        return headers;
    }
}
