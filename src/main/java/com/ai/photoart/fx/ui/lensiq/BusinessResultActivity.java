/*
 * Shows one stored identification record as a screen of sections built from its JSON result, and
 * lets the user unlock partly hidden sections through billing or an ad. onCreate restores the
 * record, and parseResult turns its result into resultJson. renderResult then orders the keys with
 * getSectionOrder and sends each one to the introduction, detail (list or text) or special
 * containers. Each special section keeps its own ACCESS_* level inside its JSON object;
 * adjustLockedHeight clips half-access sections, and unlockSpecial writes a new level into
 * resultJson and the record before rebuilding only the special container. Ad managers are
 * preloaded in loadAds and tried in one fixed priority order by hasAnyAccess and showNextAd.
 */
package com.ai.photoart.fx.ui.lensiq;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.IdentificationRecord;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.AnalyticsUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.databinding.ActivityBussinessResultBinding;
import com.ai.photoart.fx.databinding.LayoutResultListBinding;
import com.ai.photoart.fx.databinding.LayoutResultListItemBinding;
import com.ai.photoart.fx.databinding.LayoutResultOtherLockedMagicFillBinding;
import com.ai.photoart.fx.databinding.LayoutResultPairsBinding;
import com.ai.photoart.fx.databinding.LayoutResultPairsItemBinding;
import com.ai.photoart.fx.databinding.LayoutResultSpecialBinding;
import com.ai.photoart.fx.databinding.LayoutResultSpecialCharmIndexBinding;
import com.ai.photoart.fx.databinding.LayoutResultSpecialListBinding;
import com.ai.photoart.fx.databinding.LayoutResultSpecialListItemBinding;
import com.ai.photoart.fx.databinding.LayoutResultSpecialLockedHalfBinding;
import com.ai.photoart.fx.databinding.LayoutResultSpecialTextBinding;
import com.ai.photoart.fx.databinding.LayoutResultTextBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.magicfill.MagicFillUploadActivity;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.AdFreeTimer;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.InterstitialAdListener;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedInterstitialManager;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import business.BusinessTypeParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.SchedulerTransformers;

public class BusinessResultActivity extends BaseActivity {

    /**
     * Key used both for the launch intent extra and for the saved-state bundle, so restoreRecord
     * can read the record the same way from either source.
     */
    public static final String EXTRA_RECORD = ObfuscatedStrings.decrypt("", "");

    /**
     * Top-level keys that renderResult treats specially: KEY_SKIP is ignored, KEY_INTRODUCTION and
     * KEY_DETAILS fill fixed containers, and the two hidden keys are never shown. Every other
     * object-valued key becomes a special section.
     */
    private static final String KEY_SKIP = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_INTRODUCTION = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_DETAILS = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_HIDDEN = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_HIDDEN_TWO = ObfuscatedStrings.decrypt("", "");
    /**
     * Field inside each special section that holds its ACCESS_* value; addSpecialSection never
     * renders it as a field.
     */
    private static final String KEY_ACCESS_LEVEL = ObfuscatedStrings.decrypt("", "");
    /**
     * Section that parseResult raises to half access for both charm business types;
     * KEY_CHARM_DETAILS inside it is drawn as the charm score card.
     */
    private static final String KEY_CHARM_INDEX = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_CHARM_DETAILS = ObfuscatedStrings.decrypt("", "");
    /**
     * Screen name passed to analytics, to BillingUtm and to every ad show call.
     */
    private static final String screenId = ObfuscatedStrings.decrypt("", "");

    /**
     * Levels rise from none to full; a missing or non-integer access field reads as ACCESS_NONE
     * through optInt's default.
     */
    private static final int ACCESS_NONE = 0;
    private static final int ACCESS_HALF = 1;
    private static final int ACCESS_FULL = 2;

    /**
     * Marker on int parameters that carry one of the ACCESS_* values; it declares no allowed
     * values of its own.
     */
    private @interface AccessLevel {
    }

    /**
     * The record travels as a Parcelable extra under EXTRA_RECORD, which onCreate requires;
     * without it the activity finishes at once.
     */
    public static void start(Context context, IdentificationRecord record) {
        Intent intent = new Intent(context, BusinessResultActivity.class);
        intent.putExtra(EXTRA_RECORD, record);
        context.startActivity(intent);
    }

    private ActivityBussinessResultBinding binding;
    private IdentificationRecord record;
    private BusinessTypeParser businessType;
    /**
     * The single mutable result tree; unlocks write into its nested section objects, and
     * saveUnlockState re-serialises the whole tree into the record.
     */
    private JSONObject resultJson;
    /**
     * Pulse on the magic fill button, set only for CHARM_FILL and cancelled in onDestroy so the
     * infinite animators stop.
     */
    private AnimatorSet animatorSet;

    /**
     * Both flags stay true until loadAds reads remote config; premium users return before that, so
     * for them the flags keep their defaults.
     */
    private boolean useRewardedAd = true;
    private boolean useInterstitialAd = true;

    /**
     * Timeout wait started by showAdThen; it is disposed when an ad callback arrives, when a new
     * wait replaces it, or in onDestroy.
     */
    private Disposable timeoutSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes before inflating anything, so every later method may assume that record,
        // resultJson, businessType and binding are set.
        if (!restoreRecord(savedInstanceState, getIntent())) {
            finish();
            return;
        }

        // Order matters: setupViews renders resultJson, which restoreRecord must have produced,
        // and the observers and ad calls assume binding exists.
        binding = ActivityBussinessResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInsets();

        setupViews();

        observeLiveData();

        scheduleReminder();

        loadAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener set in showAdThen so the shared manager no longer calls back into
        // this finished screen.
        RewardedInterstitialManager.getInstance().setListener(null);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
            timeoutSubscription.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.logScreenView(this, screenId);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the record, which carries any access levels written by saveUnlockState, so a
        // recreated screen keeps its unlocks.
        outState.putParcelable(EXTRA_RECORD, record);
    }

    private void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutContent, this::applyWindowInsets);
    }

    private void observeLiveData() {
        AppSettings.getInstance().state.getCreditEntryVisible().observe(this, this::updateCreditsVisibility);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::updateCredits);
    }

    /**
     * Saved state wins over the intent, so after recreation the record with saved unlocks is used
     * instead of the original extra.
     */
    private boolean restoreRecord(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {

        if (savedInstanceState != null) {
            record = savedInstanceState.getParcelable(EXTRA_RECORD);
        } else if (intent != null) {
            record = intent.getParcelableExtra(EXTRA_RECORD);
        }
        // The null check short-circuits, so parseResult is never reached without a record.
        return record != null && parseResult();
    }

    /**
     * Sets businessType before parsing. If the result text is not valid JSON, resultJson stays
     * null and the method returns false. An unknown type (NONE) also returns false even when the
     * JSON is valid.
     */
    private boolean parseResult() {
        businessType = BusinessTypeParser.fromType(record.getBusinessType());
        try {
            resultJson = new JSONObject(record.getResult());
            // 魅力指数默认半解锁
            if (businessType == BusinessTypeParser.CHARM_FILL || businessType == BusinessTypeParser.CHARM) {
                // For charm types the charm section is created if absent, and a level of none
                // becomes half; for example, a section without an access field becomes level 1,
                // while one already at 2 stays full. This change lives only in memory until
                // saveUnlockState serialises the tree.
                JSONObject charmJson = resultJson.optJSONObject(KEY_CHARM_INDEX);
                if (charmJson == null) {
                    charmJson = new JSONObject();
                    resultJson.putOpt(KEY_CHARM_INDEX, charmJson);
                }
                if (charmJson.optInt(KEY_ACCESS_LEVEL, ACCESS_NONE) == ACCESS_NONE) {
                    charmJson.putOpt(KEY_ACCESS_LEVEL, ACCESS_HALF);
                }
            }
        } catch (JSONException err) {
        }
        return resultJson != null && businessType != BusinessTypeParser.NONE;
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnHome.setOnClickListener(this::onHomeClicked);
        binding.viewCredits.setOnClickListener(this::onUpgradeClicked);

        // Full render (onlySpecial false), so all four containers are cleared and filled.
        renderResult(resultJson, false);

        if (businessType == BusinessTypeParser.CHARM_FILL) {
            LayoutResultOtherLockedMagicFillBinding magicFillBinding = LayoutResultOtherLockedMagicFillBinding.inflate(getLayoutInflater(), binding.layoutOther, true);
            magicFillBinding.btnGenerate.setOnClickListener(this::onMagicFillClicked);

            // The button's grow step equals 24dp relative to the screen width minus 32dp margins
            // on each side. On a 1080px screen at density 3 that is 72 / 888 ≈ 0.081, so each
            // animator runs 1 → about 1.081 → 1 every 600ms.
            float availableWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(this, 32 * 2.0F);
            float progress = DeviceUtils.dpToPx(this, 24f) / availableWidth;

            ObjectAnimator animatorX = ObjectAnimator.ofFloat(magicFillBinding.btnGenerate, ObfuscatedStrings.decrypt("", ""), 1.0f, progress + 1, 1.0f);
            animatorX.setRepeatCount(Animation.INFINITE);
            animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorX.setDuration(600);

            ObjectAnimator animatorY = ObjectAnimator.ofFloat(magicFillBinding.btnGenerate, ObfuscatedStrings.decrypt("", ""), 1.0f, progress + 1, 1.0f);
            animatorY.setRepeatCount(Animation.INFINITE);
            animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorY.setDuration(600);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.start();

            // For a paid CHARM_FILL business, only the special container stays visible, and the
            // introduction and detail containers are hidden even though they were filled.
            if (RemoteConfigManager.getInstance().isPaidBusiness(businessType.getType())) {
                binding.layoutSpecial.setVisibility(View.VISIBLE);
                binding.layoutIntroduction.setVisibility(View.GONE);
                binding.layoutText.setVisibility(View.GONE);
                binding.layoutList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pads the content by the system bars and display cutout, and returns the insets unconsumed so
     * child views still receive them.
     */
    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.layoutContent.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }

    private void updateCreditsVisibility(Integer creditsCount) {
        // Any non-zero count shows the credits view, and zero hides it.
        binding.viewCredits.setVisibility(creditsCount != 0 ? View.VISIBLE : View.GONE);
    }

    private void updateCredits(UserInfo userInfo) {
        if (userInfo != null) {
            // A null user (signed out) shows zero credits instead of keeping the last number.
            binding.viewCredits.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCreditNum(0);
        }
    }

    private void onHomeClicked(View view) {
        MainActivity.startFrom(this);
    }

    //领取权益
    private void onUpgradeClicked(View view) {
        BillingLauncher.launch(this, BillingUtm.obtain(this, screenId, businessType));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * With onlySpecial true, used after an unlock, only the special container is cleared and
     * rebuilt. The introduction and detail sections are skipped in the loop as well, so they are
     * neither duplicated nor lost.
     */
    private void renderResult(@NonNull JSONObject json, boolean onlySpecial) {
        binding.layoutSpecial.removeAllViews();
        if (!onlySpecial) {
            binding.layoutIntroduction.removeAllViews();
            binding.layoutList.removeAllViews();
            binding.layoutText.removeAllViews();
        }
        ArrayList<String> sortedKeys = sortedKeys(json.keys());

        for (String key : sortedKeys) {
            if (Objects.equals(key, KEY_SKIP)) {
                continue;
            } else if (Objects.equals(key, KEY_INTRODUCTION)) {
                if (onlySpecial) {
                    continue;
                }
                JSONObject jsonObject = json.optJSONObject(key);
                if (jsonObject != null) {
                    addIntroductionSection(jsonObject);
                }
            } else if (Objects.equals(key, KEY_DETAILS)) {
                if (onlySpecial) {
                    continue;
                }
                JSONObject jsonObject = json.optJSONObject(key);
                if (jsonObject != null) {
                    addDetailSection(jsonObject);
                }
            } else if (!Objects.equals(key, KEY_HIDDEN) && !Objects.equals(key, KEY_HIDDEN_TWO)) {
                // Special keys whose value is not a JSON object are silently ignored.
                JSONObject jsonObject = json.optJSONObject(key);
                if (jsonObject != null) {
                    int accessLevel = jsonObject.optInt(KEY_ACCESS_LEVEL, ACCESS_NONE);
                    // 根据权限判断是否需要跳过
                    if (accessLevel != ACCESS_HALF && accessLevel != ACCESS_FULL) {
                        if (shouldSkipSection(key, jsonObject, binding.layoutSpecial)) {
                            continue;
                        }
                    }
                    addSpecialSection(key, jsonObject, binding.layoutSpecial);
                }
            }
        }
    }

    /**
     * Copies the keys out of the iterator and sorts them with the order list for the current
     * business type; the same list is used for top-level keys and for field keys inside sections.
     */
    private ArrayList<String> sortedKeys(Iterator<String> keys) {
        ArrayList<String> sortedKeys = new ArrayList<>();
        while (keys.hasNext()) {
            sortedKeys.add(keys.next());
        }
        List<String> order = getSectionOrder(businessType.getType());
        sortedKeys.sort((k1, k2) -> {
            return compareByPriority(order, k1, k2);
        });
        return sortedKeys;
    }

    /**
     * Keys missing from the order list rank after every listed key, and ties fall back to
     * alphabetical order, so the ordering is total. For example, with order [a, b] the keys z, c,
     * b sort as b (1), c (2), z (2).
     */
    private static int compareByPriority(List<String> order, String k1, String k2) {
        int diff;
        int i1 = order.indexOf(k1);
        int i2 = order.indexOf(k2);
        i1 = i1 == -1 ? order.size() : i1;
        i2 = i2 == -1 ? order.size() : i2;
        diff = i1 - i2;
        if (diff == 0) {
            diff = k1.compareTo(k2);
        }
        return diff;
    }

    /**
     * Tries an integer, then a rounded float, then the lowest digit 0 to 9 that appears anywhere
     * in the text, and finally 0. For example, "85" gives 85, "72.6" gives 73, and "rated 7/10"
     * gives 0, because "0" is checked before "7".
     */
    private int parseScore(String score) {
        try {
            return Integer.parseInt(score);
        } catch (NumberFormatException err) {
        }
        try {
            return Math.round(Float.parseFloat(score));
        } catch (NumberFormatException err) {
        }
        for (int i = 0; i < 10; i++) {
            if (score.contains(String.valueOf(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds one titled card for a special section and renders each field by its JSON type: arrays
     * as lists, objects as the charm card or nested content, and strings and numbers as text. It
     * then lets adjustLockedHeight clip the card by access level.
     */
    private void addSpecialSection(String sectionKey, @NonNull JSONObject jsonObject, @NonNull ViewGroup parent) {
        LayoutResultSpecialBinding sectionBinding = LayoutResultSpecialBinding.inflate(getLayoutInflater(), parent, true);
        sectionBinding.titleView.setText(getTitle(sectionKey));

        boolean skipCharmDetail = false;
        // 仅保留魅力详情字段
        if (Objects.equals(sectionKey, KEY_CHARM_INDEX) && businessType == BusinessTypeParser.CHARM_FILL && RemoteConfigManager.getInstance().isPaidBusiness(businessType.getType())) {
            skipCharmDetail = true;
        }
        ViewGroup fieldContainer = sectionBinding.container;
        ArrayList<String> sortedFieldKey = sortedKeys(jsonObject.keys());
        for (String fieldKey : sortedFieldKey) {
            if (Objects.equals(fieldKey, KEY_ACCESS_LEVEL) || (skipCharmDetail && !Objects.equals(fieldKey, KEY_CHARM_DETAILS))) {
                // 内部属性
                continue;
            }
            Object fieldValue = jsonObject.opt(fieldKey);
            if (fieldValue instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) fieldValue;
                ArrayList<String> items = new ArrayList<>();
                // Blank array items are dropped, and a list whose items are all blank adds
                // nothing.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = jsonArray.optString(i);
                    if (!TextUtils.isEmpty(item)) {
                        items.add(item);
                    }
                }
                // 添加列表字段
                if (!items.isEmpty()) {
                    addSpecialListSection(fieldContainer, getTitle(fieldKey), items);
                }
            } else if (fieldValue instanceof JSONObject) {
                JSONObject jsonObjectValue = (JSONObject) fieldValue;
                if (Objects.equals(sectionKey, KEY_CHARM_INDEX) && Objects.equals(fieldKey, KEY_CHARM_DETAILS)) {

                    String score = jsonObjectValue.optString(ObfuscatedStrings.decrypt("", ""));
                    String rank = jsonObjectValue.optString(ObfuscatedStrings.decrypt("", ""));
                    String susceptible = jsonObjectValue.optString(ObfuscatedStrings.decrypt("", ""));

                    // Inflated detached and inserted at index 0, so the score card sits above
                    // fields that were added earlier in sort order.
                    LayoutResultSpecialCharmIndexBinding charmIndexBinding = LayoutResultSpecialCharmIndexBinding.inflate(getLayoutInflater(), fieldContainer, false);
                    fieldContainer.addView(charmIndexBinding.getRoot(), 0);

                    // Frame colour from the parsed score: 80 or more is green, 60 to 79 is orange,
                    // and anything lower is red. For example, "72.6" rounds to 73 and turns
                    // orange.
                    int scoreValue = parseScore(score);
                    if (scoreValue >= 80) {
                        charmIndexBinding.frame.setBackgroundResource(R.drawable.result_charm_frame_green);
                    } else if (scoreValue >= 60) {
                        charmIndexBinding.frame.setBackgroundResource(R.drawable.result_charm_frame_orange);
                    } else {
                        charmIndexBinding.frame.setBackgroundResource(R.drawable.result_charm_frame_red);
                    }

                    // The score card replaces the section title, and the record's first picture is
                    // shown in it when there is one.
                    sectionBinding.titleView.setVisibility(View.GONE);
                    if (record.getPics() != null && !record.getPics().isEmpty()) {
                        Glide.with(this).load(record.getPics().get(0)).into(charmIndexBinding.imageView);
                    }
                    GradientTextUtils.setGradientText(charmIndexBinding.valueText, score);
                    charmIndexBinding.levelText.setText(rank);
                    charmIndexBinding.beatsText.setText(susceptible);
                } else {
                    // 添加嵌套字段
                    addNestedSection(fieldKey, jsonObjectValue, sectionBinding.subsContainer);
                }
            } else if (fieldValue instanceof String) {
                String stringValue = (String) fieldValue;
                if (!TextUtils.isEmpty(stringValue)) {
                    // 添加文本字段
                    addSpecialTextSection(fieldContainer, getTitle(fieldKey), stringValue);
                }
            } else if (fieldValue instanceof Number) {
                // Numbers are shown through their string form, so 7 shows as "7" and 7.5 as "7.5".
                String stringValue = String.valueOf(fieldValue);
                if (!TextUtils.isEmpty(stringValue)) {
                    // 添加文本字段
                    addSpecialTextSection(fieldContainer, getTitle(fieldKey), stringValue);
                }
            }
        }
        // 根据解锁权限调整锁定区域高度
        if (!skipCharmDetail) {
            adjustLockedHeight(sectionKey, jsonObject, fieldContainer, sectionBinding.lockedHalf);
        }
    }

    private boolean shouldSkipSection(String sectionKey, @NonNull JSONObject jsonObject, @NonNull ViewGroup parent) {
        return false;
    }

    /**
     * Adds a titled list with one item view per string, in the given order.
     */
    private void addSpecialListSection(@NonNull ViewGroup parent, @NonNull String title, @NonNull List<String> items) {
        LayoutResultSpecialListBinding sectionBinding = LayoutResultSpecialListBinding.inflate(getLayoutInflater(), parent, true);
        sectionBinding.titleText.setText(title);
        ViewGroup container = sectionBinding.container;
        for (int i = 0; i < items.size(); i++) {
            LayoutResultSpecialListItemBinding itemBinding = LayoutResultSpecialListItemBinding.inflate(getLayoutInflater(), container, true);
            itemBinding.text.setText(items.get(i));
        }
    }

    private void addNestedSection(String sectionKey, @NonNull JSONObject jsonObject, @NonNull ViewGroup parent) {
    }

    /**
     * Adds one titled text block to the given container.
     */
    private void addSpecialTextSection(@NonNull ViewGroup parent, @NonNull String title, @NonNull String text) {
        LayoutResultSpecialTextBinding sectionBinding = LayoutResultSpecialTextBinding.inflate(getLayoutInflater(), parent, true);
        sectionBinding.title.setText(title);
        sectionBinding.text.setText(text);
    }

    /**
     * Only half access changes the layout: it measures the content at the screen width minus 32dp
     * with unbounded height, then limits it to the first field plus the lock card. For example,
     * with content 900, card 300 and first field 200, the height is 500. With content 400 it
     * becomes max(400, 300) = 400, and with content 250 it becomes 300, so the card always fits.
     */
    private void adjustLockedHeight(String sectionKey, @NonNull JSONObject jsonObject,
                                    @NonNull ViewGroup contentContainer, @NonNull LayoutResultSpecialLockedHalfBinding lockedBinding) {
        int accessLevel = jsonObject.optInt(KEY_ACCESS_LEVEL, ACCESS_NONE);
        if (accessLevel == ACCESS_FULL) {
            return;
        }
        // An empty section has nothing to clip, and getChildAt(0) below needs at least one child.
        if (contentContainer.getChildCount() <= 0) {
            return;
        }
        int width = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(this, 16 * 2);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentContainer.measure(widthSpec, heightSpec);
        int containerHeight = contentContainer.getMeasuredHeight();
        boolean withoutCredit = RemoteConfigManager.getInstance().isPaidBusiness(businessType.getType());
        boolean adFree = AppSettings.isPremium(this);

        if (accessLevel == ACCESS_HALF) {
            lockedBinding.getRoot().measure(widthSpec, heightSpec);
            int lockedCardHeight = lockedBinding.getRoot().getMeasuredHeight();
            int firstItemHeight = contentContainer.getChildAt(0).getMeasuredHeight();
            int totalHeight = lockedCardHeight + firstItemHeight;
            //总高度小于等于内容容器高度，则显示全部高度
            totalHeight = totalHeight > containerHeight ? Math.max(containerHeight, lockedCardHeight) : totalHeight;

            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
            layoutParams.height = totalHeight;
            contentContainer.setLayoutParams(layoutParams);

            // The lock text depends on whether the business is paid, and it is hidden for premium
            // users.
            lockedBinding.unlockFlagText.setText(ObfuscatedStrings.decrypt(withoutCredit ? "" : "", withoutCredit ? "" : ""));
            lockedBinding.unlockFlagText.setVisibility(adFree ? View.GONE : View.VISIBLE);
            // The lambda keeps this section's own JSON object, which is a node inside resultJson,
            // so the unlock writes into the shared tree.
            lockedBinding.unlockButton.setOnClickListener(v -> onUnlockClicked(sectionKey, jsonObject, v));
            lockedBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The unlock button always asks for full access.
     */
    private void onUnlockClicked(String sectionKey, JSONObject sectionJson, View v) {
        onUnlockSpecial(sectionKey, sectionJson, ACCESS_FULL);
    }

    private void onUnlockSpecial(String sectionKey, @NonNull JSONObject jsonObject, @AccessLevel int accessLevel) {
        unlockSpecial(sectionKey, jsonObject, accessLevel, true);
    }

    /**
     * For non-premium users on a paid business, it hands a retry of the same unlock to
     * runWithBilling and returns before logging. Otherwise, if any ad is ready, the level is saved
     * and the special container re-rendered before the ad is shown. If no ad is ready, the screen
     * waits in showAdThen and re-renders in onAdFinished. The event name ends with the requested
     * level, so each level logs as its own event.
     */
    private void unlockSpecial(String sectionKey, @NonNull JSONObject jsonObject, @AccessLevel int accessLevel, boolean levelUp) {
        if (!AppSettings.isPremium(this) && RemoteConfigManager.getInstance().isPaidBusiness(businessType.getType())) {
            BillingUtm billingUtm = BillingUtm.obtain(this, screenId, businessType);
            runWithBilling(billingUtm, () -> {
                retryUnlock(sectionKey, jsonObject, accessLevel, levelUp);
            });
            return;
        }
        Runnable updateRunnable = () -> saveUnlockState(jsonObject, accessLevel);
        try {
            showLoading();
            if (hasAnyAccess()) {
                updateRunnable.run();
                renderResult(resultJson, true);
                showNextAd();
            } else {
                // With levelUp set, the level is saved before the wait, so the unlock holds even
                // if the wait times out; onAdFinished then only re-renders.
                if (levelUp) {
                    updateRunnable.run();
                }
                showAdThen(() -> onAdFinished(levelUp, updateRunnable));
            }
        } catch (Exception ignored) {
            hideLoading();
        }
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", "")
                        + accessLevel,
                ObfuscatedStrings.decrypt("", ""),
                businessType.getType(),
                ObfuscatedStrings.decrypt("", ""),
                sectionKey,
                ObfuscatedStrings.decrypt("", ""),
                screenId);
    }

    /**
     * Uses the same order and the same remote-config gating as showNextAd's branches, so when this
     * returns true, showNextAd finds an ad to show unless premium or the ad-free timer stops it
     * first.
     */
    private boolean hasAnyAccess() {
        if (RewardedAdManager.getInstance().isAdAvailable()) {
            return true;
        } else if (useRewardedAd && RewardedAdManager2.getInstance().isAdReady()) {
            return true;
        } else if (useInterstitialAd && InterstitialAdManager.getInstance().isLoaded()) {
            return true;
        } else if (InterstitialAdManager2.getInstance().isLoaded()) {
            return true;
        } else if (useRewardedAd && AppOpenAdManager.getInstance().isAdLoaded()) {
            return true;
        } else if (useInterstitialAd && InterstitialAdManager3.getInstance().isReady()) {
            return true;
        } else if (RewardedInterstitialManager.getInstance().isReady()) {
            return true;
        }
        return false;
    }

    /**
     * Re-enters unlockSpecial with the same arguments, so the premium check runs again after
     * billing.
     */
    private void retryUnlock(String sectionKey, @NonNull JSONObject jsonObject, @AccessLevel int accessLevel, boolean levelUp) {
        unlockSpecial(sectionKey, jsonObject, accessLevel, levelUp);
    }

    /**
     * Saves the level only when unlockSpecial did not already save it, then rebuilds the special
     * container.
     */
    private void onAdFinished(boolean levelUp, Runnable updateRunnable) {
        if (!levelUp) {
            updateRunnable.run();
        }
        renderResult(resultJson, true);
    }

    /**
     * Adds a titled key/value list, one row per pair.
     */
    private void addPairsSection(@NonNull ViewGroup parent, @NonNull String title, @NonNull List<Pair<String, String>> pairs) {
        LayoutResultPairsBinding sectionBinding = LayoutResultPairsBinding.inflate(getLayoutInflater(), parent, true);
        sectionBinding.tvTitle.setText(title);
        ViewGroup container = sectionBinding.container;
        for (int i = 0; i < pairs.size(); i++) {
            Pair<String, String> entry = pairs.get(i);
            LayoutResultPairsItemBinding itemBinding = LayoutResultPairsItemBinding.inflate(getLayoutInflater(), container, true);
            itemBinding.tvKey.setText(entry.first);
            itemBinding.tvValue.setText(entry.second);
        }
    }

    /**
     * Writes the level into the section object, stamps the modified time, and re-serialises the
     * whole resultJson into the record. A JSON error leaves the record unchanged.
     */
    private void saveUnlockState(JSONObject sectionJson, @AccessLevel int accessLevel) {
        try {
            sectionJson.putOpt(KEY_ACCESS_LEVEL, accessLevel);
            record.setDateModified(System.currentTimeMillis());
            record.setResult(resultJson.toString());
        } catch (JSONException ignore) {
        }
    }

    /**
     * Builds key/value rows, skipping two excluded keys and empty values; optString also turns
     * numbers into text. The section is added only if at least one row remains.
     */
    private void addIntroductionSection(@NonNull JSONObject jsonObject) {
        List<Pair<String, String>> pairs = new ArrayList<>();
        ArrayList<String> sortedKeys = sortedKeys(jsonObject.keys());
        for (String key : sortedKeys) {
            if (Objects.equals(key, ObfuscatedStrings.decrypt("", "")) || Objects.equals(key, ObfuscatedStrings.decrypt("", ""))) {
                continue;
            }
            String value = jsonObject.optString(key);
            if (!TextUtils.isEmpty(value)) {
                pairs.add(new Pair<>(getTitle(key), value));
            }
        }
        if (!pairs.isEmpty()) {
            addPairsSection(binding.layoutIntroduction, getString(R.string.introduction), pairs);
        }
    }

    /**
     * Arrays go to the list container and strings to the text container, each under its own title;
     * values of other types are ignored.
     */
    private void addDetailSection(@NonNull JSONObject jsonObject) {
        ArrayList<String> sortedKeys = sortedKeys(jsonObject.keys());
        for (String key : sortedKeys) {
            Object value = jsonObject.opt(key);
            if (value instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) value;
                if (jsonArray.length() > 0) {
                    ArrayList<String> items = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String item = jsonArray.optString(i);
                        if (!TextUtils.isEmpty(item)) {
                            items.add(item);
                        }
                    }
                    // 添加列表字段
                    if (!items.isEmpty()) {
                        addListSection(binding.layoutList, getTitle(key), items);
                    }
                }
            } else if (value instanceof String) {
                String stringValue = (String) value;
                if (!TextUtils.isEmpty(stringValue)) {
                    // 添加文本字段
                    addTextSection(binding.layoutText, getTitle(key), stringValue);
                }
            }
        }
    }

    private void addListSection(@NonNull ViewGroup parent, @NonNull String title, @NonNull List<String> items) {
        LayoutResultListBinding sectionBinding = LayoutResultListBinding.inflate(getLayoutInflater(), parent, true);
        sectionBinding.tvTitle.setText(title);
        ViewGroup container = sectionBinding.listContainer;
        for (int i = 0; i < items.size(); i++) {
            LayoutResultListItemBinding itemBinding = LayoutResultListItemBinding.inflate(getLayoutInflater(), container, true);
            itemBinding.tvText.setText(items.get(i));
        }
    }

    private void addTextSection(@NonNull ViewGroup parent, @NonNull String title, @NonNull String text) {
        LayoutResultTextBinding sectionBinding = LayoutResultTextBinding.inflate(getLayoutInflater(), parent, true);
        sectionBinding.title.setText(title);
        sectionBinding.text.setText(text);
    }

    /**
     * For CHARM and CHARM_FILL, returns a fixed order with KEY_CHARM_INDEX followed by
     * KEY_CHARM_DETAILS in the middle; KEY_CHARM_DETAILS is listed because sortedKeys also orders
     * field keys. Every other type gets an empty list, so its keys sort alphabetically.
     */
    public static ArrayList<String> getSectionOrder(String businessType) {
        ArrayList<String> sectionOrder = new ArrayList<>();
        if (BusinessTypeParser.fromType(businessType) == BusinessTypeParser.CHARM) {
            sectionOrder.addAll(Arrays.asList(
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "")));
            sectionOrder.addAll(Arrays.asList(
                    KEY_CHARM_INDEX));
            sectionOrder.addAll(Arrays.asList(
                    KEY_CHARM_DETAILS,
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "")));
        } else if (BusinessTypeParser.fromType(businessType) == BusinessTypeParser.CHARM_FILL) {
            sectionOrder.addAll(Arrays.asList(
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "")));
            sectionOrder.addAll(Arrays.asList(
                    KEY_CHARM_INDEX));
            sectionOrder.addAll(Arrays.asList(
                    KEY_CHARM_DETAILS,
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "")));
        }
        return sectionOrder;
    }

    @NonNull
    private String getTitle(String key) {
        // A string resource named from a fixed prefix plus the key wins; the fallbacks below run
        // only when no such resource exists.
        int id = getResources().getIdentifier(ObfuscatedStrings.decrypt("", "") + key,
                ObfuscatedStrings.decrypt("", ""),
                getPackageName());
        if (id != 0) {
            return getString(id);
        }
        // Keys with this suffix get an empty title rather than one generated from the key.
        if (key.endsWith(ObfuscatedStrings.decrypt("", ""))) {
            return "";
        }
        if (key.startsWith(ObfuscatedStrings.decrypt("", ""))) {
            // Drops the first eight characters when the key starts with the given prefix.
            key = key.substring(8);
        }
        // Splits the key, skips empty pieces, upper-cases the first character of each remaining
        // piece and joins them with single spaces; a key made only of separators yields an empty
        // title.
        String[] split = key.split(ObfuscatedStrings.decrypt("", ""));
        StringBuilder builder = new StringBuilder();
        for (String s : split) {
            if (!TextUtils.isEmpty(s)) {
                String word = s.charAt(0) + "";
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(s.replaceFirst(word, word.toUpperCase()));
            }
        }
        return builder.toString();
    }

    private String formatNumber(String value) {
        try {
            // 尝试将字符串转换为整数
            int number = Integer.parseInt(value);
            value = String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), number);
        } catch (NumberFormatException e) {
            // 如果转换失败，保持原样
        }
        return value;
    }

    /**
     * Does nothing unless the record has a non-empty first picture path, which is passed on as the
     * magic fill source.
     */
    private void onMagicFillClicked(View view) {
        List<String> pics = record.getPics();
        if (pics == null || pics.isEmpty()) {
            return;
        }
        String path = pics.get(0);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MagicFillUploadActivity.startWithDefaultStyle(this, path);
    }

    /*
     * 展示广告相关
     * */

    private void scheduleReminder() {
        // For non-premium users with an active ad-free timer, it sets the timer to 180 seconds and
        // disables it; a screen view is logged in both branches.
        if (AppSettings.isPremium(this)) {
            return;
        }
        if (AdFreeTimer.isActive()) {
            AdFreeTimer.setDuration(3 * 60, TimeUnit.SECONDS);
            AdFreeTimer.setEnabled(false);
            AnalyticsUtils.logScreenView(this, screenId);
        } else {
            AnalyticsUtils.logScreenView(this, screenId);
        }
    }

    /**
     * Tries ad sources in a fixed priority order and picks the first one ready. It keeps the
     * loading overlay up, then shows the ad 1.5 seconds later. Premium users, an active ad-free
     * timer, or no ready source only hide the overlay.
     */
    private void showNextAd() {
        if (AppSettings.isPremium(this)) {
            hideLoading();
            return;
        }
        if (AdFreeTimer.isActive()) {
            AnalyticsUtils.logScreenView(this, screenId);
            hideLoading();
        } else if (RewardedAdManager.getInstance().isAdAvailable()) {
            if (!isLoadingShowing()) {
                showLoading();
            }
            ThreadUtils.runOnMainDelayed(this::showRewardedAd, 1500);
        } else if (useRewardedAd && RewardedAdManager2.getInstance().isAdReady()) {
            if (!isLoadingShowing()) {
                showLoading();
            }
            ThreadUtils.runOnMainDelayed(this::showSplashFullscreen, 1500);
        } else if (useInterstitialAd && InterstitialAdManager.getInstance().isLoaded()) {
            if (!isLoadingShowing()) {
                showLoading();
            }
            ThreadUtils.runOnMainDelayed(this::showInterstitialAd, 1500);
        } else if (InterstitialAdManager2.getInstance().isLoaded()) {
            if (!isLoadingShowing()) {
                showLoading();
            }
            ThreadUtils.runOnMainDelayed(this::showSplashAd, 1500);
        } else if (useRewardedAd && AppOpenAdManager.getInstance().isAdLoaded()) {
            if (!isLoadingShowing()) {
                showLoading();
            }
            ThreadUtils.runOnMainDelayed(this::showBannerAd, 1500);
        } else if (useInterstitialAd && InterstitialAdManager3.getInstance().isReady()) {
            if (!isLoadingShowing()) {
                showLoading();
            }
            ThreadUtils.runOnMainDelayed(this::showNativeAd, 1500);
        } else if (RewardedInterstitialManager.getInstance().isReady()) {
            if (!isLoadingShowing()) {
                showLoading();
            }
            ThreadUtils.runOnMainDelayed(this::showOpenAd, 1500);
        } else {
            hideLoading();
        }
    }

    /**
     * Premium users and an active ad-free timer run the runnable at once. Otherwise it starts a
     * timeout, registers a listener on the rewarded interstitial manager and asks it to load. A
     * load or failure callback cancels the timeout, runs the runnable and calls showNextAd; the
     * timeout instead runs the runnable without showing an ad.
     */
    private void showAdThen(Runnable runnable) {
        if (AppSettings.isPremium(this) || AdFreeTimer.isActive()) {
            hideLoading();
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        if (!isLoadingShowing()) {
            showLoading();
        }
        // Cancels an earlier wait so its completion cannot run a previous unlock's runnable.
        if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
            timeoutSubscription.dispose();
        }
        // Thirty ticks 500ms apart, the first at once, complete after 14.5 seconds. The values are
        // ignored, and only completion or error matters.
        timeoutSubscription = io.reactivex.Observable.intervalRange(0L, 30L, 0L, 500L, TimeUnit.MILLISECONDS)
                .compose(SchedulerTransformers.ioToMain())
                .doOnComplete(() -> {
                    hideLoading();
                    RewardedInterstitialManager.getInstance().setListener(null);
                    // The runnable re-renders views, so it is skipped once the screen is finishing
                    // or destroyed.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                        timeoutSubscription.dispose();
                    }
                    if (runnable != null) {
                        runnable.run();
                    }
                })
                .subscribe(aLong -> {

                }, throwable -> {
                    hideLoading();
                    RewardedInterstitialManager.getInstance().setListener(null);
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                        timeoutSubscription.dispose();
                    }
                    if (runnable != null) {
                        runnable.run();
                    }
                });
        // Clears any earlier listener first, so only this call's runnable receives the callbacks.
        RewardedInterstitialManager.getInstance().setListener(null);
        RewardedInterstitialManager.getInstance().setListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                    timeoutSubscription.dispose();
                }
                if (runnable != null) {
                    runnable.run();
                }
                // showNextAd shows the first ready source in priority order, which need not be the
                // rewarded interstitial that just loaded.
                showNextAd();
            }

            @Override
            public void onInterstitialAdFailed() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                    timeoutSubscription.dispose();
                }
                if (runnable != null) {
                    runnable.run();
                }
                // Even after a failure, showNextAd may still show another ready source, or it only
                // hides the overlay.
                showNextAd();
            }
        });
        RewardedInterstitialManager.getInstance().load();
    }

    /**
     * Premium users load nothing. The remote-config flags are read before the gated loads, and
     * loads are spread over 500ms and 1000ms delays; each delayed loader checks again that the
     * screen is still alive.
     */
    private void loadAds() {
        if (AppSettings.isPremium(BusinessResultActivity.this)) {
            return;
        }
        if (!RewardedAdManager.getInstance().isAdAvailable()) {
            RewardedAdManager.getInstance().preload();
        }

        useRewardedAd = RemoteConfigManager.getInstance().isRewardedAdEnabled();
        if (useRewardedAd && !RewardedAdManager2.getInstance().isAdReady()) {
            RewardedAdManager2.getInstance().preload();
        }
        useInterstitialAd = RemoteConfigManager.getInstance().isInterstitialAdEnabled();
        if (useInterstitialAd && !InterstitialAdManager.getInstance().isLoaded()) {
            ThreadUtils.runOnMainDelayed(this::loadInterstitialAd, 500);
        }
        if (!InterstitialAdManager2.getInstance().isLoaded()) {
            ThreadUtils.runOnMainDelayed(this::loadBannerAd, 500);
        }
        if (useInterstitialAd && !InterstitialAdManager3.getInstance().isReady()) {
            ThreadUtils.runOnMainDelayed(this::loadNativeAd, 1000);
        }
        if (useRewardedAd && !AppOpenAdManager.getInstance().isAdLoaded()) {
            ThreadUtils.runOnMainDelayed(this::loadAppOpenAd, 1000);
        }
        if (!RewardedInterstitialManager.getInstance().isReady()) {
            ThreadUtils.runOnMainDelayed(this::loadOpenAd, 1000);
        }
    }

    /**
     * Runs up to a second after scheduling, so it loads only while the screen is alive.
     */
    private void loadOpenAd() {
        if (!isFinishing() && !isDestroyed()) {
            RewardedInterstitialManager.getInstance().load();
        }
    }

    /**
     * Each show method runs 1.5 seconds after showNextAd schedules it, so it checks again that the
     * screen is alive, then hides the overlay before handing this activity to its manager.
     */
    private void showOpenAd() {
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            RewardedInterstitialManager.getInstance().show(this, screenId);
        }
    }

    private void showSplashFullscreen() {
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            RewardedAdManager2.getInstance().show(this, screenId, null);
        }
    }

    private void loadInterstitialAd() {
        if (!isFinishing() && !isDestroyed()) {
            InterstitialAdManager.getInstance().loadAdWithType(0);
        }
    }

    private void showInterstitialAd() {
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            InterstitialAdManager.getInstance().show(this, screenId);
        }
    }

    private void loadNativeAd() {
        if (!isFinishing() && !isDestroyed()) {
            InterstitialAdManager3.getInstance().loadAd();
        }
    }

    private void showNativeAd() {
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            InterstitialAdManager3.getInstance().showAd(this, screenId);
        }
    }

    private void loadAppOpenAd() {
        if (!isFinishing() && !isDestroyed()) {
            AppOpenAdManager.getInstance().loadAd();
        }
    }

    private void showBannerAd() {
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            AppOpenAdManager.getInstance().showAd(this, screenId);
        }
    }

    /**
     * Same pattern as the other show methods, for the source that showNextAd tries first.
     */
    private void showRewardedAd() {
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            RewardedAdManager.getInstance().show(this, screenId, null);
        }
    }

    private void loadBannerAd() {
        if (!isFinishing() && !isDestroyed()) {
            InterstitialAdManager2.getInstance().loadAd();
        }
    }

    private void showSplashAd() {
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            InterstitialAdManager2.getInstance().showAd(this, screenId);
        }
    }
}
