/*
 * Routes a tap on a displayable style item to the screen that handles it, and returns a string
 * that callers log as the event value. dispatchStyleClick branches on the runtime type of the
 * item: recommendations go to handleRecommendClick, single styles to openStyleItem, and groups to
 * openStyleGroup. After each branch it logs an EventTracker event that carries the returned value
 * and the child category name. handleRecommendClick either resolves a style through
 * StyleConfigCache and reuses the same two openers, or opens a picker, the billing page or a URL.
 * The create*Recommend factories build recommendations that this same dispatch consumes.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.baby.BabyPredictionUploadActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleUploadActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapHomeActivity;
import com.ai.photoart.fx.ui.dialog.StylePreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.AiPortraitUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.SwapFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoUploadActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All members are static, and the only field is a static final constant, so calls share no mutable
 * state.
 */
public class PhotoStyleDispatcher {

    private static final String defaultText = ObfuscatedStrings.decrypt("", "");

    /**
     * Picks one child of the group and launches the portrait upload screen only for group
     * categories 1, 5 and 8. Every other category returns a constant without navigating.
     */
    @ClickTrace
    public static String openStyleGroup(
            @NonNull Context context,
            @NonNull FragmentManager fragmentManager,
            @NonNull PhotoStyleGroup clickedStyleGroup,
            @Nullable String clickedStyleId) {
        List<PhotoStyle> photoStyleList = clickedStyleGroup.getChildList();
        // A null or empty child list returns before get(0), which would throw on an empty list, so
        // nothing is opened.
        if (photoStyleList == null || photoStyleList.isEmpty()) {
            return ObfuscatedStrings.decrypt("", "");
        }

        // open detail UI
        PhotoStyle clickedPhotoStyle = photoStyleList.get(0);
        // With children whose ids are a, b and c, "b" selects b, while "z", null or an empty id
        // keeps the first child a.
        if (!TextUtils.isEmpty(clickedStyleId)) {
            for (PhotoStyle style : photoStyleList) {
                if (clickedStyleId.equals(style.getStyleId())) {
                    clickedPhotoStyle = style;
                    break;
                }
            }
        }
        // The category comes from the group, not from the chosen child, so children of one group
        // always share a destination.
        switch (clickedStyleGroup.getCategoryId()) {
            case 1:
            case 5:
            case 8: {
                AiPortraitUploadActivity.start(context, clickedStyleGroup, clickedPhotoStyle);
                break;
            }
            default: {
                return ObfuscatedStrings.decrypt("", "");
            }
        }

        // Only reached after AiPortraitUploadActivity has been started.
        return ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Returns whatever the chosen handler returns. An item of any other subtype gets a constant
     * and logs nothing.
     */
    @ClickTrace
    public static String dispatchStyleClick(
            @NonNull Context context,
            @NonNull FragmentManager fragmentManager,
            @NonNull DisplayableStyle clickStyle,
            @NonNull String categoryChildName) {
        String eventValue;
        if (clickStyle instanceof PhotoStyleRecommend) {
            PhotoStyleRecommend recommend = (PhotoStyleRecommend) clickStyle;
            // Navigation runs before logging because the logged event value is the handler's
            // result.
            eventValue = handleRecommendClick(context, fragmentManager, recommend);
            // Recommendations whose op type equals this constant are opened but not logged.
            if (!ObfuscatedStrings.decrypt("", "").equals(recommend.getOpType())) {
                EventTracker.logEventWithKeyValues(
                        ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""), recommend.getOpType(),
                        ObfuscatedStrings.decrypt("", ""), recommend.getActionType(),
                        ObfuscatedStrings.decrypt("", ""), recommend.getActionUri(),
                        ObfuscatedStrings.decrypt("", ""), recommend.getBusinessType(),
                        ObfuscatedStrings.decrypt("", ""), recommend.getGroupId(),
                        ObfuscatedStrings.decrypt("", ""), recommend.getStyleId(),
                        ObfuscatedStrings.decrypt("", ""), eventValue,
                        ObfuscatedStrings.decrypt("", ""), categoryChildName);
            }
        } else if (clickStyle instanceof PhotoStyle) {
            PhotoStyle photoStyle = (PhotoStyle) clickStyle;
            eventValue = openStyleItem(context, fragmentManager, photoStyle);
            EventTracker.logEventWithKeyValues(
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), photoStyle.getBusinessType(),
                    ObfuscatedStrings.decrypt("", ""), photoStyle.getStyleId(),
                    ObfuscatedStrings.decrypt("", ""), eventValue,
                    ObfuscatedStrings.decrypt("", ""), categoryChildName);
        } else if (clickStyle instanceof PhotoStyleGroup) {
            PhotoStyleGroup photoStyleGroup = (PhotoStyleGroup) clickStyle;
            // Passing null for the style id makes openStyleGroup fall back to the group's first
            // child.
            eventValue = openStyleGroup(context, fragmentManager, photoStyleGroup, null);
            EventTracker.logEventWithKeyValues(
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), photoStyleGroup.getBusinessType(),
                    ObfuscatedStrings.decrypt("", ""), photoStyleGroup.getGroupId(),
                    ObfuscatedStrings.decrypt("", ""), eventValue,
                    ObfuscatedStrings.decrypt("", ""), categoryChildName);
        } else {
            eventValue = ObfuscatedStrings.decrypt("", "");
        }
        return eventValue;
    }

    /**
     * Opens the picker for the recommendation's business type with fixed integer arguments and no
     * style.
     */
    private static void openRecommendPicker(Context context, PhotoStyleRecommend recommend) {
        PhotoPickerActivity.start(context, 0, recommend.getBusinessType(), 4);
    }

    /**
     * The entry type comes from the cached business config, and is 0 when findBusiness returns
     * null.
     */
    private static void openStylePicker(String businessType, Context context, PhotoStyle style) {
        PhotoStyleBusiness business = StyleConfigCache.getInstance()
                .findBusiness(businessType);
        int entryType = business != null ? business.getEntryType() : 0;
        PhotoPickerActivity.startWithStyle(context, entryType, businessType, style, 1);
    }

    /**
     * Sets only op type, action type and business type, so every other field keeps the
     * PhotoStyleRecommend default.
     */
    public static PhotoStyleRecommend createGroupRecommend(
            @ProcessingBusinessUtils.ToolPrefKeys String businessType) {
        PhotoStyleRecommend recommend = new PhotoStyleRecommend();
        recommend.setOpType(ObfuscatedStrings.decrypt("", ""));
        recommend.setActionType(ObfuscatedStrings.decrypt("", ""));
        recommend.setBusinessType(businessType);
        return recommend;
    }

    /**
     * The style id set here is what handleRecommendClick compares in its exact match, together
     * with the business type.
     */
    public static PhotoStyleRecommend createStyleRecommend(
            @ProcessingBusinessUtils.StyleMetaKeys String businessType, String styleId) {
        PhotoStyleRecommend recommend = new PhotoStyleRecommend();
        recommend.setOpType(ObfuscatedStrings.decrypt("", ""));
        recommend.setActionType(ObfuscatedStrings.decrypt("", ""));
        recommend.setBusinessType(businessType);
        recommend.setStyleId(styleId);
        return recommend;
    }

    /**
     * Like createGroupRecommend, but tagged with ToolParamKeys business types.
     */
    public static PhotoStyleRecommend createBusinessRecommend(
            @ProcessingBusinessUtils.ToolParamKeys String businessType) {
        PhotoStyleRecommend recommend = new PhotoStyleRecommend();
        recommend.setOpType(ObfuscatedStrings.decrypt("", ""));
        recommend.setActionType(ObfuscatedStrings.decrypt("", ""));
        recommend.setBusinessType(businessType);
        return recommend;
    }

    /**
     * Compares the action type against constants in order, and the first equal one wins. An
     * unmatched action type, or a third-branch business type matching neither constant, reaches
     * the final return without navigating.
     */
    @ClickTrace
    private static String handleRecommendClick(
            @NonNull Context context,
            @NonNull FragmentManager fragmentManager,
            @NonNull PhotoStyleRecommend item) {
        if (ObfuscatedStrings.decrypt("", "").equals(item.getActionType())) {
            String businessType = item.getBusinessType();
            ArrayList<DisplayableStyle> businessStyles = StyleConfigCache.getInstance().getStyles(businessType);
            // An empty style list skips both the exact match and the fallback, so nothing opens.
            if (!businessStyles.isEmpty()) {
                // 尝试精准匹配
                for (DisplayableStyle businessStyle : businessStyles) {
                    if (businessStyle instanceof PhotoStyle) {
                        PhotoStyle style = (PhotoStyle) businessStyle;
                        if (Objects.equals(item.getBusinessType(), style.getBusinessType())
                                && Objects.equals(item.getStyleId(), style.getStyleId())) {
                            return openStyleItem(context, fragmentManager, style);
                        }
                    } else if (businessStyle instanceof PhotoStyleGroup) {
                        PhotoStyleGroup group = (PhotoStyleGroup) businessStyle;
                        if (Objects.equals(item.getBusinessType(), group.getBusinessType())
                                && Objects.equals(item.getGroupId(), group.getGroupId())) {
                            return openStyleGroup(context, fragmentManager, group, item.getStyleId());
                        }
                    }
                }
                // 未能精准匹配，尝试打开业务下的第一个风格
                DisplayableStyle firstStyle = businessStyles.get(0);
                if (firstStyle instanceof PhotoStyle) {
                    openStyleItem(context, fragmentManager, (PhotoStyle) firstStyle);
                    return ObfuscatedStrings.decrypt("", "");
                } else if (firstStyle instanceof PhotoStyleGroup) {
                    // The recommendation's style id is still passed, so a matching child inside
                    // the fallback group can be selected.
                    openStyleGroup(context, fragmentManager, (PhotoStyleGroup) firstStyle, item.getStyleId());
                    return ObfuscatedStrings.decrypt("", "");
                }
            }
            return ObfuscatedStrings.decrypt("", "");
        } else if (ObfuscatedStrings.decrypt("", "").equals(item.getActionType())) {
            // Wraps the picker in a Runnable so that the same action can run either immediately or
            // after the preview closes.
            Runnable onPreviewDone = () -> openRecommendPicker(context, item);
            // A non-zero result from checkLimit for the current VIP type shows the tool preview
            // first, and the picker opens via its callback. A result of 0 opens the picker
            // directly.
            if (ProcessingBusinessUtils.getLimitCondition(item.getBusinessType())
                    .checkLimit(AppPreferences.getVipType(App.context())) != 0) {
                ToolPreviewDialogFragment.showPreview(fragmentManager, item.getBusinessType(),
                        onPreviewDone::run);
            } else {
                onPreviewDone.run();
            }
            return ObfuscatedStrings.decrypt("", "");
        } else if (ObfuscatedStrings.decrypt("", "").equals(item.getActionType())) {
            // Only two business types are handled here. Any other value skips both branches and
            // ends at the method's last return.
            if (ObfuscatedStrings.decrypt("", "").equals(item.getBusinessType())) {
                EventTracker.logEventWithValue(
                        ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", "") + item.getOpType());
                CustomSwapHomeActivity.start(context);
                return ObfuscatedStrings.decrypt("", "");
            } else if (ObfuscatedStrings.decrypt("", "").equals(item.getBusinessType())) {
                PhotoPickerActivity.start(context, 0, item.getBusinessType(), 3);
                return ObfuscatedStrings.decrypt("", "");
            }
        } else if (ObfuscatedStrings.decrypt("", "").equals(item.getActionType())) {
            // The billing source string is a constant prefix joined with the op type, so each op
            // type produces a distinct source.
            BillingManager.getInstance().openBillingPageForType(context,
                    ObfuscatedStrings.decrypt("", "") + item.getOpType(), item.getBusinessType());
            return ObfuscatedStrings.decrypt("", "");
        } else if (ObfuscatedStrings.decrypt("", "").equals(item.getActionType())) {
            // The action URI is passed through unchanged.
            DeviceUtils.openUrl(context, item.getActionUri());
            return ObfuscatedStrings.decrypt("", "");
        }
        return ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Maps the style's category id to a destination. Categories 1, 5, 8, 10 and 14 share the
     * swap-face screen, and 6 and 7 share a preview dialog.
     */
    @ClickTrace
    private static String openStyleItem(@NonNull Context context, @NonNull FragmentManager fragmentManager,
                                        @NonNull PhotoStyle clickedPhotoStyle) {
        switch (clickedPhotoStyle.getCategoryId()) {
            case 1:
            case 5:
            case 8:
            case 10:
            case 14: {
                SwapFaceUploadActivity.start(context, clickedPhotoStyle);
                return ObfuscatedStrings.decrypt("", "");
            }
            case 2: {
                MultiFaceUploadActivity.start(context, clickedPhotoStyle);
                return ObfuscatedStrings.decrypt("", "");
            }
            // The dialog lists every photo style of the same business type. The picker receives
            // whatever style the callback supplies, which is not necessarily clickedPhotoStyle.
            case 6:
            case 7: {
                String businessType = clickedPhotoStyle.getBusinessType();
                StylePreviewDialogFragment.showPreview(fragmentManager, clickedPhotoStyle,
                        StyleConfigCache.getInstance().getPhotoStyles(businessType), style -> {
                            openStylePicker(businessType, context, style);
                        });
                return ObfuscatedStrings.decrypt("", "");
            }
            case 15: {
                PhotoToVideoUploadActivity.start(context, clickedPhotoStyle);
                return ObfuscatedStrings.decrypt("", "");
            }
            case 16: {
                BabyPredictionUploadActivity.start(context, clickedPhotoStyle);
                return ObfuscatedStrings.decrypt("", "");
            }
            case 17: {
                AiCoupleUploadActivity.start(context, clickedPhotoStyle);
                return ObfuscatedStrings.decrypt("", "");
            }
            // Unlisted categories, such as 3 or 9, open nothing and return a constant.
            default: {
                return ObfuscatedStrings.decrypt("", "");
            }
        }
    }

    public @interface ClickTrace {

        /**
         * Fields of an annotation type are implicitly public static final, so these tags are
         * shared constants, not per-use attributes.
         */
        String pageTag = ObfuscatedStrings.decrypt("", "");

        String eventTag = ObfuscatedStrings.decrypt("", "");

        String sourceTag = ObfuscatedStrings.decrypt("", "");
    }
}
