package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.repository.AppConfigRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class AttributionManager {
    private static final String sourceKey = StringDecoder.decode("", "");
    public static final String organicSource = StringDecoder.decode("", "");
    public static final String campaignKey = StringDecoder.decode("", "");
    public static final String mediaSourceKey = StringDecoder.decode("", "");
    public static final String adgroupKey = StringDecoder.decode("", "");
    public static final String installSourceKey = StringDecoder.decode("", "");
    public static final String adsetKey = StringDecoder.decode("", "");

    private static String describeElapsed(long afStartTime) {
        long elapsedSecond = (System.currentTimeMillis() - afStartTime) / 1000;
        if (elapsedSecond > 15) {
            return StringDecoder.decode("", "");
        } else {
            return elapsedSecond > 10 ? StringDecoder.decode("", "") : String.valueOf(elapsedSecond);
        }
    }

    public static void startAttribution(Context context) {
        if (TextUtils.isEmpty(AppSettings.getMediaSource(context))) {
            final long afStartTime = System.currentTimeMillis();
            try {
                AppsFlyerLib.getInstance().registerConversionListener(App.context(), new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        String passTime = describeElapsed(afStartTime);
                        if (conversionData == null) {
                            EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), passTime);
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            return;
                        }
                        Object mediaSourceObj = conversionData.get(StringDecoder.decode("", ""));
                        if (mediaSourceObj != null) {
                            String mediaSource = (String) mediaSourceObj;
                            String mediaSourceLower = mediaSource.toLowerCase();

                            if (ObjectsCompat.equals(mediaSourceLower, StringDecoder.decode("", ""))) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");

                                AppSettings.setMediaSource(App.context(), StringDecoder.decode("", ""));

                                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), passTime);

                            } else {

                                Object mediaSourceCamObj = conversionData.get(StringDecoder.decode("", ""));


                                if (mediaSourceCamObj != null) {

                                    String mediaSourceCamObjLower = ((String) mediaSourceCamObj).toLowerCase();

                                    if (mediaSourceCamObjLower.contains(StringDecoder.decode("", ""))){
                                        StringDecoder.decode("", "");
                                        StringDecoder.decode("", "");

                                        AppSettings.setMediaSource(App.context(), StringDecoder.decode("", ""));

                                        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), passTime);
                                    } else if (mediaSourceCamObjLower.contains(StringDecoder.decode("", ""))) {
                                        StringDecoder.decode("", "");
                                        StringDecoder.decode("", "");

                                        AppSettings.setMediaSource(App.context(), StringDecoder.decode("", ""));

                                        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), passTime);

                                    } else if (mediaSourceCamObjLower.contains(StringDecoder.decode("", ""))) {
                                        StringDecoder.decode("", "");
                                        StringDecoder.decode("", "");

                                        AppSettings.setMediaSource(App.context(), StringDecoder.decode("", ""));

                                        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), passTime);

                                    }else if(mediaSourceCamObjLower.contains(StringDecoder.decode("", ""))){
                                        StringDecoder.decode("", "");
                                        StringDecoder.decode("", "");

                                        AppSettings.setMediaSource(App.context(), StringDecoder.decode("", ""));

                                        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), passTime);

                                    }else {

                                        StringDecoder.decode("", "");
                                        StringDecoder.decode("", "");

                                        AppSettings.setMediaSource(App.context(), StringDecoder.decode("", ""));

                                        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + mediaSourceCamObjLower, passTime);

                                    }
                                } else {
                                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), passTime);
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                }
                            }
                        } else {
                            EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), passTime);
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        }
                    }

                    @Override
                    public void onConversionDataFail(String innerErr) {
                        // message is assembled but not emitted
                        StringDecoder.decode("", "");
                        new StringBuilder().append(StringDecoder.decode("", "")).append(innerErr);
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> attributionData) {

                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        // message is assembled but not emitted
                        StringDecoder.decode("", "");
                        new StringBuilder().append(StringDecoder.decode("", "")).append(errorMessage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new StringBuilder().append(StringDecoder.decode("", "")).append(AppSettings.getMediaSource(context));
        }
    }

    public static boolean isOrganicInstall(Context context) {
        if (!AppConfigRepository.getInstance().isAttributionEnabled()) {
            return false;
        }
        String mediaSource = AppSettings.getMediaSource(context);
        if (TextUtils.isEmpty(mediaSource)){
            return true;
        }
        return ObjectsCompat.equals(mediaSource, organicSource);
    }

    public static void stopAttribution() {
        try {
            AppsFlyerLib.getInstance().unregisterConversionListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
