/*
 * Wraps a Google Mobile Ads NativeAdView that is inflated from the layoutRes field and added as
 * this view's only child. Lazy getters find each asset view by id and cache it. bindAd registers
 * those views with the NativeAdView, fills in text, icon, price, store and advertiser, and calls
 * setNativeAd last. A one-shot layout listener sizes the media view to a 1.91:1 width-to-height
 * ratio. logViewHierarchy is a static reflection helper that follows a chain of named private
 * fields down to an ImageView and climbs its parents.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vellaria.ad.manager.AdConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.photo.ai.art.agecam.fx.R;

public class NativeAdLayout extends BaseAdView2 {

    private ImageView mainImageView;

    private ImageView iconView;

    private TextView headlineView;
    private TextView bodyView;

    private TextView callActionView;

    private TextView priceView;
    private TextView storeView;
    private TextView advertiserView;

    private MediaView mediaView;

    private NativeAdView nativeAdView;

    /**
     * inflateLayout reads layoutRes, so it runs only after the superclass constructor has
     * returned.
     */
    public NativeAdLayout(Context context, int layoutId) {
        super(context, layoutId);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as parent but attachToRoot false gives the child layout params from
        // this container; the explicit addView then attaches it.
        nativeAdView = (NativeAdView) inflater.inflate(layoutRes, this, false);
        addView(nativeAdView);
        // This runs after addView, so findViewById can reach ad_media inside the inflated tree.
        setupMediaAspectRatio();
    }

    /**
     * The getters below share one pattern: look up the id once and cache the view. If the id is
     * missing from the layout, each call returns null and repeats the lookup.
     */
    private TextView getAdvertiserView() {
        if (advertiserView == null) {
            advertiserView = findViewById(R.id.ad_advertiser);
        }
        return advertiserView;
    }

    private TextView getBodyView() {
        if (bodyView == null) {
            bodyView = findViewById(R.id.ad_body);
        }
        return bodyView;
    }

    private TextView getCallActionView() {
        if (callActionView == null) {
            callActionView = findViewById(R.id.ad_call_to_action);
        }
        return callActionView;
    }

    private TextView getHeadlineView() {
        if (headlineView == null) {
            headlineView = findViewById(R.id.ad_headline);
        }
        return headlineView;
    }

    private ImageView getImgIcon() {
        if (iconView == null) {
            iconView = findViewById(R.id.ad_icon);
        }
        return iconView;
    }

    private ImageView getMainImageView() {
        if (mainImageView == null) {
            mainImageView = findViewById(R.id.ad_main_image);
        }
        return mainImageView;
    }

    private MediaView getMediaView() {
        if (mediaView == null) {
            mediaView = findViewById(R.id.ad_media);
        }
        return mediaView;
    }

    private TextView getPriceView() {
        if (priceView == null) {
            priceView = findViewById(R.id.ad_price);
        }
        return priceView;
    }

    private TextView getStoreView() {
        if (storeView == null) {
            storeView = findViewById(R.id.ad_store);
        }
        return storeView;
    }

    /**
     * Any exception from destroy is printed and swallowed, so callers never see a failure here.
     */
    public void destroyAd() {
        try {
            if (nativeAdView != null) {
                nativeAdView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null ad is ignored. noTransition makes icon loads skip the fade animation and the memory
     * cache.
     */
    public void bindAd(NativeAd nativeAd, boolean noTransition) {
        if (nativeAd == null) {
            return;
        }
        try {
            // The media view is registered only when the layout contains ad_media.
            if (getMediaView() != null) {
                nativeAdView.setMediaView(getMediaView());
                getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

            // Views missing from the layout are registered as null, and the null checks below then
            // skip them.
            nativeAdView.setHeadlineView(getHeadlineView());
            nativeAdView.setBodyView(getBodyView());
            nativeAdView.setCallToActionView(getCallActionView());
            nativeAdView.setIconView(getImgIcon());

            nativeAdView.setPriceView(getPriceView());
            nativeAdView.setStoreView(getStoreView());
            nativeAdView.setAdvertiserView(getAdvertiserView());

            // An empty headline falls back to the body text, and an empty body to the headline.
            if (nativeAdView.getHeadlineView() != null) {
                // Example: headline "" and body "Fast edits" give "Fast edits" in both the
                // headline and body views.
                if (TextUtils.isEmpty(nativeAd.getHeadline())) {
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getBody());
                } else {
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                }
            }
            if (nativeAdView.getBodyView() != null) {
                if (TextUtils.isEmpty(nativeAd.getBody())) {
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getHeadline());
                } else {
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                }
            }

            if (nativeAdView.getCallToActionView() != null) {
                ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            // This inner try keeps an icon, price, store or advertiser failure from skipping
            // setNativeAd below.
            try {
                if (nativeAdView.getIconView() != null) {
                    NativeAd.Image image = nativeAd.getIcon();
                    if (image != null) {
                        getImgIcon().setVisibility(View.VISIBLE);
                        RequestBuilder<Drawable> requestBuilder = Glide.with(AdConfig.appContext)
                                .load(image.getDrawable() != null ? image.getDrawable() : image.getUri());
                        if (noTransition) {
                            requestBuilder.apply(
                                            RequestOptions.noAnimation().skipMemoryCache(true)
                                    )
                                    .into((ImageView) nativeAdView.getIconView());
                        } else {
                            requestBuilder.into((ImageView) nativeAdView.getIconView());
                        }
                    } else {
                        // With no icon, the first ad image is used as the icon. With no images at
                        // all, the icon view is set to GONE.
                        List<NativeAd.Image> images = nativeAd.getImages();
                        if (images == null || images.isEmpty()) {
                            nativeAdView.getIconView().setVisibility(View.GONE);
                        } else {
                            nativeAdView.getIconView().setVisibility(View.VISIBLE);
                            RequestBuilder<Drawable> requestBuilder = Glide.with(AdConfig.appContext)
                                    .load(images.get(0).getDrawable());
                            if (noTransition) {
                                requestBuilder.apply(
                                                RequestOptions.noAnimation().skipMemoryCache(true)
                                        )
                                        .into((ImageView) nativeAdView.getIconView());
                            } else {
                                requestBuilder.into((ImageView) nativeAdView.getIconView());
                            }
                        }
                    }
                }

                if (nativeAdView.getPriceView() != null) {
                    if (nativeAd.getPrice() != null) {
                        nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                    } else {
                        // INVISIBLE keeps the price view's space in the layout, unlike the GONE
                        // used for a missing icon. The store and advertiser views below follow the
                        // same rule.
                        nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    }
                }

                if (nativeAdView.getStoreView() != null) {
                    if (nativeAd.getStore() != null) {
                        nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    }
                }

                if (nativeAdView.getAdvertiserView() != null) {
                    if (nativeAd.getAdvertiser() != null) {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    } else {
                        nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setNativeAd comes after every asset view is registered and filled. An exception
            // thrown earlier in the outer try skips this call, leaving the ad unbound.
            nativeAdView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            System.gc();
        }
    }

    /**
     * Does nothing when the layout has no ad_media view.
     */
    protected void setupMediaAspectRatio() {
        if (getMediaView() != null) {
            getMediaView().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View mainView = getMediaView();
                            // Before the first layout pass the width is 0, so the listener stays
                            // registered until a pass reports a positive width.
                            if (mainView != null && mainView.getWidth() > 0) {
                                ViewGroup.LayoutParams params = mainView.getLayoutParams();
                                params.width = mainView.getWidth();
                                // Example: a width of 1080 gives 1080 / 1.91 ≈ 565.4, which is
                                // truncated to a height of 565.
                                int imgHeight = (int) (mainView.getWidth() / 1.91f);
                                params.height = imgHeight;
                                mainView.setLayoutParams(params);
                                // The listener is removed after the first resize, so the
                                // setLayoutParams call above does not trigger it again on every
                                // following layout.
                                getMediaView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Gathers the declared fields of parent's whole class chain, then processes the first field
     * whose name matches a decrypted name, ignoring case.
     */
    public static void logViewHierarchy(Object parent, ImageView view) throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        List<Field> fields = new ArrayList<Field>();
        Class<?> tmpClass = parent.getClass();
        while (tmpClass != null) {
            List<Field> tmpFields = Arrays.asList(tmpClass.getDeclaredFields());
            fields.addAll(tmpFields);
            tmpClass = tmpClass.getSuperclass();
        }

        for (int i = 0; i < fields.size(); i++) {
            String name = fields.get(i).getName();
            if (name.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))) {
                try {
                    // The lookup uses parent's own class only. A matching name declared only in a
                    // superclass throws NoSuchFieldException, which is rethrown wrapped in a
                    // RuntimeException.
                    Field field = parent.getClass().getDeclaredField(name);
                    field.setAccessible(true);
                    Object object = field.get(parent);
                    if (object != null) {
                        // Each hop reads a private field by name after setAccessible: first from
                        // the superclass of the matched value, then from that result. A null at
                        // either hop causes a NullPointerException on the next getClass call.
                        Field childField = object.getClass().getSuperclass().getDeclaredField(ObfuscatedStrings.decrypt("", ""));
                        childField.setAccessible(true);
                        Object childObject = childField.get(object);
                        Field desiredField = childObject.getClass().getDeclaredField(ObfuscatedStrings.decrypt("", ""));
                        desiredField.setAccessible(true);
                        Object desiredObject = desiredField.get(childObject);

                        Class<?> desiredClass = desiredObject.getClass();
                        List<Field> desiredFields = new ArrayList<Field>();
                        while (desiredClass != null) {
                            List<Field> tmpFields = Arrays.asList(desiredClass.getDeclaredFields());
                            desiredFields.addAll(tmpFields);
                            desiredClass = desiredClass.getSuperclass();
                        }

                        for (int j = 0; j < desiredFields.size(); j++) {
                        }

                        // The last hop reads a field expected to hold an ImageView; a null value
                        // ends the method.
                        Field mImageViewField = desiredObject.getClass().getDeclaredField(ObfuscatedStrings.decrypt("", ""));
                        mImageViewField.setAccessible(true);
                        Object mImageViewObject = mImageViewField.get(desiredObject);

                        if (mImageViewObject == null) {
                            return;
                        }

                        // A value that is not an ImageView throws ClassCastException here.
                        ImageView imageView = (ImageView) mImageViewObject;

                        ViewGroup viewGroup = (ViewGroup) imageView.getParent();

                        if (viewGroup != null) {
                        }

                        // Walk up the parent chain until a non-ViewGroup parent is reached
                        while (viewGroup != null) {
                            if (viewGroup.getParent() instanceof ViewGroup) {
                                viewGroup = (ViewGroup) viewGroup.getParent();
                            } else {
                                viewGroup = null;
                            }
                            continue;
                        }
                    }
                } catch (NoSuchFieldException e) {
                    throw new RuntimeException(e);
                }

                // Only the first matching field name is processed; the scan stops here even when
                // the chain ended early.
                break;
            }
        }
    }

}
