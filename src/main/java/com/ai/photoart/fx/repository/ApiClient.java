/*
 * Builds the Retrofit client that the repositories share and supplies an RxJava transformer that
 * applies one retry and error-mapping policy to their calls. createRetrofit picks a base URL from
 * preference state. It then wires an OkHttp client whose interceptor adds app, device, locale,
 * timezone and token headers to every outgoing request, including a freshly signed JWT.
 * retryTransformer wraps a call so that 5xx responses are retried and recognised HTTP codes become
 * ErrorCodeException. A retryable ErrorCodeException is then retried once more. getErrorCode lets
 * callers read the mapped code back from any failure.
 */
package com.ai.photoart.fx.repository;

import android.content.Context;
import android.text.TextUtils;

import appinfo.AppContext;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.exception.ErrorCodeException;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.users.UserIdHelper;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.DeviceInfo;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    private static final String region1Url = ObfuscatedStrings.decrypt("", "");
    private static final String region2Url = ObfuscatedStrings.decrypt("", "");
    private static final String region3Url = ObfuscatedStrings.decrypt("", "");
    private static final String defaultUrl = ObfuscatedStrings.decrypt("", "");

    public static Retrofit createRetrofit() {
        final String baseUrl;
        // The base URL is fixed when the Retrofit is built. The regional choice applies only when
        // AppPrefs.isAllowed() is true, and any unrecognised mode falls back to defaultUrl just as
        // the disallowed case does. A later mode change takes effect only in a Retrofit created
        // after it.
        if (AppPrefs.isAllowed()) {
            int mode = AppPrefs.getMode(App.context());
            switch (mode) {
                case AppPrefs.ModeValue.MODE_ON:
                    baseUrl = region1Url;
                    break;
                case AppPrefs.ModeValue.MODE_AUTO:
                    baseUrl = region2Url;
                    break;
                case AppPrefs.ModeValue.MODE_CUSTOM:
                    baseUrl = region3Url;
                    break;
                default:
                    baseUrl = defaultUrl;
                    break;
            }
        } else {
            baseUrl = defaultUrl;
        }

        // The 90-second connect, read and write timeouts apply to each request. The Gson converter
        // is registered before the scalars one, so Retrofit offers each body type to Gson first.
        return new Retrofit.Builder()
                .client(new OkHttpClient.Builder()
                        .connectTimeout(90L, TimeUnit.SECONDS)
                        .readTimeout(90L, TimeUnit.SECONDS)
                        .writeTimeout(90L, TimeUnit.SECONDS)
                        .addInterceptor(createHeaderInterceptor())
                        .build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static Interceptor createHeaderInterceptor() {
        return chain -> addHeaders(chain);
    }

    /**
     * Runs for every request, so all header values, including the saved token and the JWT, are
     * computed again on each call rather than cached.
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Context context = App.context();
        // The country code comes from AppContext, then from the device, then from the default
        // Locale. Each source is used only when the previous one is null or empty, and
        // Locale.getCountry() may itself return an empty string.
        String countryCode = AppContext.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceInfo.getCountryCode(context);
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }

        TimeZone tz = TimeZone.getDefault();
        // The offset is taken for the current instant, so daylight saving is included. toHours
        // truncates toward zero: -3:30 gives -3 and +5:45 gives 5. The sign is picked separately
        // and Math.abs supplies the magnitude, so the format always receives a non-negative
        // number.
        long hours = TimeUnit.MILLISECONDS.toHours(tz.getOffset(System.currentTimeMillis()));
        String timezone = String.format(
                Locale.ENGLISH,
                ObfuscatedStrings.decrypt("", ""),
                (hours < 0 ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")),
                Math.abs(hours));

        String userAgent = AppContext.getAppName() + " " + AppContext.getAppVersion();
        // The request is copied with newBuilder. header() replaces any existing value of the same
        // name rather than appending a second one.
        return chain.proceed(chain.request()
                .newBuilder()
                .header(ObfuscatedStrings.decrypt("", ""), userAgent)
                .header(ObfuscatedStrings.decrypt("", ""), buildAuthToken(context))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + getSavedToken(context))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), AppContext.getAppName())
                .header(ObfuscatedStrings.decrypt("", ""), AppContext.getAppName())
                .header(ObfuscatedStrings.decrypt("", ""), countryCode)
                .header(ObfuscatedStrings.decrypt("", ""), timezone)
                .header(ObfuscatedStrings.decrypt("", ""), AppContext.getClientInfo())
                .header(ObfuscatedStrings.decrypt("", ""), AppContext.getAppVersion())
                .header(ObfuscatedStrings.decrypt("", ""), String.valueOf(4))
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getModel())
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getBrand())
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + DeviceInfo.getOsVersion())
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getSdkInt() + "")
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getScreenWidth(context) + "")
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getScreenHeight(context) + "")
                .header(ObfuscatedStrings.decrypt("", ""), UserIdHelper.setAnalyticsUserId(context))
                .build());
    }

    /**
     * Builds a compact HS256 JWT whose only claim is the value returned by
     * UserIdHelper.setAnalyticsUserId. It is signed with key.getBytes() in the platform default
     * charset. No expiry or issued-at claim is set, so the same user id produces the same token on
     * every call.
     */
    private static String buildAuthToken(Context context) {
        String authToken;
        String key = ObfuscatedStrings.decrypt("", "");
        String userid = UserIdHelper.setAnalyticsUserId(context);
        Map<String, Object> payloadMap = new HashMap<>();
        payloadMap.put(ObfuscatedStrings.decrypt("", ""), userid);
        authToken = Jwts.builder()
                .setClaims(payloadMap)
                .signWith(SignatureAlgorithm.HS256, key.getBytes())
                .compact();
        return authToken;
    }

    /**
     * Logs full request and response lines, headers and bodies, and passes each line to
     * logMessage.
     */
    private static Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> logMessage(message));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private static void logMessage(String message) {
    }

    /**
     * Read on every request, so a token saved after login is sent on the next call without
     * rebuilding the client.
     */
    private static String getSavedToken(Context context) {
        return AppPreferences.getToken(context);
    }

    // Retries server errors, turns HTTP errors into ErrorCodeException and retries once when the exception allows it.
    private static <T> ObservableSource applyRetry(final boolean autoRetry,
                                                   final boolean autoLogin,
                                                   Observable<BaseResponse<T>> observable) {
        // The first retry resubscribes, re-executing the HTTP call, up to 3 times, and only for
        // 5xx HttpExceptions when autoRetry is set. Errors that survive are mapped. The second
        // retry then re-runs the whole chain, its server retries included, at most once. Example:
        // a persistent 503 costs 4 requests; if the mapped error is retryable, the chain runs
        // again, for 8 in all.
        return observable.retry(3L, throwable -> shouldRetryServerError(autoRetry, throwable))
                .onErrorResumeNext(throwable -> {
                    return ApiClient.handleHttpError(autoLogin, throwable);
                })
                .retry(1L, e -> ApiClient.shouldRetryError((Throwable) e))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only an HttpException whose status ErrorCode.http maps to a known code is converted.
     * Anything else, such as a network IOException, passes through unchanged. For UNAUTHORIZED
     * with autoLogin set, user info is fetched first so the exception can record whether a uid
     * exists. Every other mapped code gives an ErrorCodeException with the flag false.
     */
    private static ObservableSource handleHttpError(boolean autoLogin, Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            final ErrorCode errorCode = ErrorCode.http(((HttpException) throwable).code());
            if (errorCode != ErrorCode.UNKNOWN) {
                if (autoLogin && errorCode == ErrorCode.UNAUTHORIZED) {
                    EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), String.valueOf(errorCode.getCode()), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    return UserInfoLoader.fetchUserInfoCached(false)
                            .flatMap(userInfo -> failWithError(errorCode, userInfo));
                } else {
                    EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), String.valueOf(errorCode.getCode()), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    return Observable.error(new ErrorCodeException(errorCode, false));
                }
            }
        }
        return Observable.error(throwable);
    }

    private static ObservableSource failWithError(ErrorCode errorCode, UserInfo userInfo) throws Exception {
        // The flag is true only when the fetched user info carries a non-empty uid.
        return Observable.error(new ErrorCodeException(errorCode, !TextUtils.isEmpty(userInfo.getUid())));
    }

    private static boolean shouldRetryServerError(boolean autoRetry, Throwable throwable) throws Exception {
        // The range is half-open: 500 through 599 qualify, while 499 or 600 are not retried at
        // this stage.
        return autoRetry
                && throwable instanceof HttpException
                && ((HttpException) throwable).code() >= 500
                && ((HttpException) throwable).code() < 600;
    }

    /**
     * Only an ErrorCodeException can trigger this outer retry. The event is logged only when a
     * retry is actually going to happen.
     */
    private static boolean shouldRetryError(Throwable throwable) throws Exception {
        if (throwable instanceof ErrorCodeException) {
            final ErrorCodeException e = (ErrorCodeException) throwable;
            boolean b = e.isRetryable();
            if (b) {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), e.getErrorCode().getCode());
            }
            return b;
        }
        return false;
    }

    /**
     * Returns UNKNOWN for null or for any throwable that is not an ErrorCodeException, since
     * instanceof is false for null.
     */
    public static ErrorCode getErrorCode(Throwable throwable) {
        ErrorCode errorCode = ErrorCode.UNKNOWN;
        if (throwable instanceof ErrorCodeException) {
            errorCode = ((ErrorCodeException) throwable).getErrorCode();
        }
        return errorCode;
    }

    /**
     * Apply with compose on a BaseResponse observable. autoRetry enables the 5xx retries, and
     * autoLogin enables the user-info lookup on UNAUTHORIZED.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> retryTransformer(boolean autoRetry, boolean autoLogin) {
        return observable -> applyRetry(autoRetry, autoLogin, observable);
    }
}
