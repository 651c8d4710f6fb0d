package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivitySwapFaceUploadBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.GalleryPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;
import com.vellaria.ad.manager.RewardedInterstitialManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人换脸：为模板中的每张脸各选一张照片
 */
public class MultiFaceUploadActivity extends BaseActivity {

    private static final String SOURCE_TAG = "multi_face_upload";
    // PhotoStyle
    public static final String EXTRA_PHOTO_STYLE = "extra_photo_style";
    // ArrayList<String>: picked photo of each face
    private static final String EXTRA_FACE_PATHS = "extra_face_paths";

    private ActivitySwapFaceUploadBinding binding;

    private ArrayList<PhotoStyle> styleList;
    private PhotoStyle photoStyle;

    private GalleryPagerAdapter pagerAdapter;

    private ArrayList<String> facePaths = new ArrayList<>();
    private int selectedFace;

    private final ContractResultLauncher<PhotoActionContract, String, String> faceResultLauncher =
            createContractLauncher(
                    PhotoActionContract.createForEntry(0, PhotoAction.ANALYSIS_FACE),
                    this::onFacePicked
            );

    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, MultiFaceUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySwapFaceUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readStyleFromArgs(savedInstanceState, getIntent());

        setupClickListeners();

        setupViewPager();

        observeViewModels();

        RewardedInterstitialManager2.getInstance().requestLoad();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!consumeResult()) {
            AdShowUtils.showAdWithFallback(this, SOURCE_TAG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        binding.viewBubbleTip.clearAnimation();
        binding.viewBubbleTip.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putStringArrayList(EXTRA_FACE_PATHS, facePaths);
    }

    private void readStyleFromArgs(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            ArrayList<String> paths = savedInstanceState.getStringArrayList(EXTRA_FACE_PATHS);
            if (paths != null) {
                facePaths = paths;
            }
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
        if (photoStyle != null) {
            styleList = StyleConfigCache
                    .getInstance()
                    .getPhotoStyles(photoStyle.getBusinessType());
        }
        if (styleList == null) {
            styleList = new ArrayList<>();
        }
        if (photoStyle != null && !styleList.contains(photoStyle)) {
            styleList.add(0, photoStyle);
        }
    }

    private void setupClickListeners() {
        if (photoStyle != null) {
            binding.tvTitle.setText(ProcessingBusinessUtils.getTitleText(this, photoStyle.getBusinessType()));
        }

        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.viewCredits.setOnClickListener(v ->
                BillingManager.getInstance().openCreditsPage(this, SOURCE_TAG));
        binding.btnUpload.setOnClickListener(v -> pickFace(selectedFace));
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
        binding.ivFace1.setOnClickListener(v -> pickFace(0));
        binding.ivFace2.setOnClickListener(v -> pickFace(1));
        binding.ivFace3.setOnClickListener(v -> pickFace(2));
    }

    private void setupViewPager() {
        binding.viewTouchArea.setOnTouchListener(this::onPagerTouch);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                photoStyle = styleList.get(position);
                facePaths.clear();
                selectedFace = 0;
                updateHintAndLimit(photoStyle);
                bindFaces();
            }
        });
        binding.viewPager.setPageMargin(DeviceUtils.dpToPx(this, 12));
        binding.viewPager.setOffscreenPageLimit(2);
        binding.indicator.setWithViewPager(binding.viewPager);

        pagerAdapter = new GalleryPagerAdapter(styleList);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(styleList.indexOf(photoStyle));

        updateHintAndLimit(photoStyle);
        bindFaces();
    }

    private void observeViewModels() {
        AppPreferences
                .getInstance()
                .preferenceLiveData
                .getVipTypeLiveData()
                .observe(this, this::onCreditsChanged);

        UserSessionManager
                .getInstance()
                .getUserLiveData()
                .observe(this, this::onUserInfoChanged);
    }

    private void updateHintAndLimit(PhotoStyle item) {
        if (binding == null || isDestroyed() || isFinishing() || item == null) {
            return;
        }
        binding.tvHint.setText(R.string.select_face_to_swap);
        binding.btnGenerate.setLimitCondition(LimitCondition.obtain(item));
    }

    private int getFaceCount() {
        List<String> faces = photoStyle == null ? null : photoStyle.getMultiFaceList();
        return faces == null ? 0 : Math.min(faces.size(), 3);
    }

    /**
     * 每个脸位显示已选照片，未选时显示模板中的脸
     */
    private void bindFaces() {
        int count = getFaceCount();
        ShapeableImageView[] views = {binding.ivFace1, binding.ivFace2, binding.ivFace3};
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
            if (i >= count) {
                continue;
            }
            String path = i < facePaths.size() && facePaths.get(i) != null
                    ? facePaths.get(i) : photoStyle.getMultiFaceList().get(i);
            Glide.with(this)
                    .load(path)
                    .placeholder(R.color.color_black_800)
                    .into(views[i]);
            views[i].setStrokeWidth(DeviceUtils.dpToPx(this, i == selectedFace ? 3 : 0));
        }

        boolean ready = count > 0 && getPickedCount() >= count;
        binding.btnGenerate.setEnabled(ready);
        if (ready) {
            binding.viewBubbleTip.clearAnimation();
            binding.viewBubbleTip.setVisibility(View.GONE);
        } else {
            binding.viewBubbleTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.viewBubbleTip.setVisibility(View.VISIBLE);
        }
    }

    private int getPickedCount() {
        int picked = 0;
        for (String path : facePaths) {
            if (path != null) {
                picked++;
            }
        }
        return picked;
    }

    private void pickFace(int index) {
        if (photoStyle == null || index >= getFaceCount()) {
            return;
        }
        selectedFace = index;
        bindFaces();

        PhotoStyleBusiness business = StyleConfigCache
                .getInstance()
                .findBusiness(photoStyle.getBusinessType());
        faceResultLauncher.getContract().setAction(PhotoAction.entry(business != null ? business.getEntryType() : 0));
        faceResultLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        faceResultLauncher.launch(null);
    }

    private void onFacePicked(String path) {
        while (facePaths.size() <= selectedFace) {
            facePaths.add(null);
        }
        facePaths.set(selectedFace, path);
        // move on to the next face without a photo
        for (int i = 0; i < getFaceCount(); i++) {
            if (i >= facePaths.size() || facePaths.get(i) == null) {
                selectedFace = i;
                break;
            }
        }
        bindFaces();
    }

    private void onGenerateClick(View view) {
        int count = getFaceCount();
        if (photoStyle == null || count == 0 || getPickedCount() < count) {
            return;
        }
        List<PhotoBean> photoBeans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            photoBeans.add(new PhotoBean(facePaths.get(i), i));
        }
        PhotoGenerateListActivity.start(this, new PhotoStyleParamsOrigin(photoStyle, photoBeans));
    }

    private void onCreditsChanged(Integer credits) {
        binding.viewCredits.setVisibility(credits == 0 ? View.GONE : View.VISIBLE);
        binding.btnGenerate.setVipType(credits);
        pagerAdapter.notifyDataSetChanged();
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        binding.viewCredits.setCreditNum(userInfo != null ? userInfo.getCreditNum() : 0);
    }

    private boolean onPagerTouch(View view, MotionEvent event) {
        binding.viewPager.dispatchTouchEvent(event);
        return true;
    }
}
