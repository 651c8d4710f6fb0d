/*
 * Turns a local photo into a processed image on disk through a four-stage Rx chain. The stages
 * are: upload the file, create an edit task from the returned URL, fetch a page and cut the result
 * URL out of it, then download that URL into the cache directory. processImage links the stages
 * with flatMap, so each stage starts only after the previous one emits, and an error from any
 * stage ends the chain. The singleton keeps the last uploaded path and its upload response, so
 * processing the same image again skips the upload. Task requests use one lazily built client
 * whose interceptor adds headers; upload and result requests use fresh plain clients.
 */
package com.ai.photoart.fx.api;

import app.util.SchedulerTransformers;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.utils.FileStorage;
import com.google.android.gms.common.util.Base64Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.util.Logger2;
import com.quametix.common.http.download.DownloadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ImageProcessApi {

    private final String endpoint;

    /**
     * Alphabet that randomToken draws from. It must hold at least one character, or nextInt
     * throws.
     */
    private static final String CHARS = ObfuscatedStrings.decrypt("", "");

    private OkHttpClient httpClient;

    /**
     * Base64 of the millisecond clock read in the constructor, appended to every task URL. Because
     * the class is used as a singleton, one token serves the whole process. It stays "" if
     * encoding throws.
     */
    private String sessionToken = "";

    /**
     * 上次上传的图片
     */
    private String lastImagePath;

    /**
     * 上次上传的图片返回的url
     */
    private String lastResultUrl;

    public ImageProcessApi() {

        try {
            sessionToken = Base64Utils.encode(("" + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }

        endpoint = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Synchronized so that the cache check and the cache reset happen atomically against other
     * callers. The returned chain itself runs later, on subscription, outside this lock. An empty
     * path returns an error Observable at once and leaves the cache untouched.
     */
    public synchronized Observable<String> processImage(String dockId, String imagePath, String businessType, String styleId) {

        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));

        if (TextUtils.isEmpty(imagePath)) {
            return Observable.error(new Error(ObfuscatedStrings.decrypt("", "")));
        }

        // reuse the previous upload result when the same image is processed again
        Observable<String> source;
        // Example: the first call with "/a.jpg" uploads, and on success uploadFile stores the
        // response U. A later call with "/A.JPG" matches case-insensitively and emits U without
        // uploading. If that first upload failed, lastResultUrl is still null, so the upload is
        // tried again.
        if (imagePath.equalsIgnoreCase(lastImagePath) && !TextUtils.isEmpty(lastResultUrl)) {
            source = Observable.just(lastResultUrl);
        } else {
            source = uploadImageObservable(imagePath);
            // Recording the new path and clearing the URL here means a URL left over from an
            // earlier image can never be paired with this path. uploadFile fills in both fields
            // again only on success.
            lastImagePath = imagePath;
            lastResultUrl = null;
        }
        // Both doOnError hooks log the message at debug level before the error reaches the
        // subscriber. The final compose sets threading as that transformer defines, so the
        // blocking execute() calls below run on whichever thread subscribes.
        return source
                .flatMap(tempImageUrl -> createTaskFlow(dockId, tempImageUrl))
                .flatMap(this::fetchResultObservable)
                .flatMap(this::downloadResultObservable)
                .doOnError(ImageProcessApi::logError)
                .doOnError(ImageProcessApi::logFailure)
                .compose(SchedulerTransformers.computationToMain());
    }

    /**
     * Built on the first call and reused afterwards. Only requests sent through this client get
     * the interceptor headers and the event listener. All three timeouts are 90 seconds.
     */
    private OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(ImageProcessApi::headerInterceptor)
                    .eventListener(new AdRevenueTracker())
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ImageProcessApi instance = null;

    public static ImageProcessApi getInstance() {
        if (instance == null) {
            synchronized (ImageProcessApi.class) {
                if (instance == null) {
                    instance = new ImageProcessApi();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new client on every call, with the same 90-second timeouts but no interceptor or
     * event listener. uploadFile and requestResult use it.
     */
    private OkHttpClient buildPlainClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Headers
     */
    private static Response headerInterceptor(Interceptor.Chain chain) throws IOException {
        // header() replaces any existing value under the same name. The agent value is picked
        // again for every request that passes through, so consecutive requests can carry different
        // agents.
        Request request = chain.request();
        Request newRequest = request.newBuilder()
                .header(ObfuscatedStrings.decrypt("", ""), pickRandomAgent(App.context()))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .build();
        return chain.proceed(newRequest);
    }

    /**
     * Reads a stored JSON array of strings and picks one entry uniformly at random. For example, a
     * stored three-element list gives nextInt(3), which returns an index from 0 to 2. A missing
     * value, a null or empty list, or a parse exception all fall through to the fixed default
     * below.
     */
    private static String pickRandomAgent(Context context) {
        try {
            final String agent = FileStorage.getString(context, ObfuscatedStrings.decrypt("", ""));
            ArrayList<String> agentList = new Gson().fromJson(agent, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (agentList != null && agentList.size() > 0) {
                final Random random = new Random();
                return agentList.get(random.nextInt(agentList.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ObfuscatedStrings.decrypt("", "");
    }

    /**
     * <p>
     * 1.Upload an image
     * 2.Create Task
     * 3.Fetch Result
     * 4.Download Image
     * 5.Result
     * <p>
     */

    /**
     * 1.
     * Upload an image
     */
    private Observable<String> uploadImageObservable(String imagePath) {
        // The event is logged when the chain is assembled in processImage. Observable.create
        // defers the actual upload until subscription.
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        return Observable.create(emitter -> uploadFile(imagePath, emitter));
    }

    /**
     * 2.
     * Create Task
     */
    private ObservableSource<String> createTaskFlow(String dockId, String tempImageUrl) throws Exception {
        // Only delegates, keeping the signature that the flatMap in processImage expects.
        return createTaskObservable(dockId, tempImageUrl);
    }

    private Observable<String> createTaskObservable(String dockId, String tempImageUrl) {
        // Runs when the upload stage emits, so the events here fire once per task attempt, tagged
        // with dockId.
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + tempImageUrl);
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), dockId);
        return Observable.create(emitter -> requestEditTask(dockId, tempImageUrl, emitter));
    }

    /**
     * 3.
     * Fetch Result
     */
    private Observable<String> fetchResultObservable(String resultUrl) {
        // Receives the task URL emitted by requestEditTask. The fetch itself waits for
        // subscription.
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        return Observable.create(emitter -> requestResult(resultUrl, emitter));
    }

    /**
     * 4.
     * Download Image
     */
    private Observable<String> downloadResultObservable(String photoUrl) {
        // Receives the text cut out of the page by requestResult and uses it as the download URL.
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        return Observable.create(emitter -> downloadFile(photoUrl, emitter));
    }

    private static void logError(Throwable e) throws Exception {
        Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + e.getMessage());
    }

    private static void logFailure(Throwable e) throws Exception {
        Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + e.getMessage());
    }

    /**
     * Blocking upload sent as a multipart form with one file part, whose file name is the current
     * millis plus a suffix. Success needs all three: a non-null body, a 2xx status, and non-empty
     * body text, which is then emitted whole as the temp image URL. Every other outcome, and any
     * exception, reaches the single error at the end.
     */
    private void uploadFile(String path, ObservableEmitter<String> emitter) throws Exception {
        try {
            final String UPLOAD_URL = ObfuscatedStrings.decrypt("", "");
            MediaType MEDIA_TYPE = MediaType.parse(ObfuscatedStrings.decrypt("", ""));
            RequestBody fileBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(ObfuscatedStrings.decrypt("", ""), System.currentTimeMillis() + ObfuscatedStrings.decrypt("", ""),
                            RequestBody.create(MEDIA_TYPE, new File(path)))
                    .build();
            Request request = new Request.Builder().url(UPLOAD_URL)
                    .post(fileBody)
                    .build();
            Response response = buildPlainClient().newCall(request).execute();
            if (response.body() != null) {
                String responseStr = response.body().string();
                if (response.isSuccessful()) {
                    Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + responseStr);
                    if (!TextUtils.isEmpty(responseStr)) {
                        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
                        // This runs on the subscribing thread, outside the lock held by
                        // processImage, so it takes the same monitor before writing the cache
                        // fields.
                        synchronized (this) {
                            lastImagePath = path;
                            lastResultUrl = responseStr;
                        }
                        emitter.onNext(responseStr);
                        emitter.onComplete();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        emitter.onError(new Error(ObfuscatedStrings.decrypt("", "")));
    }

    private void downloadFile(String requestUrl, ObservableEmitter<String> emitter) throws Exception {
        // The file name is the text after the last occurrence of the marker. If the marker is
        // absent, lastIndexOf returns -1 and the whole URL becomes the name.
        String fileName = requestUrl.substring(requestUrl.lastIndexOf(ObfuscatedStrings.decrypt("", "")) + 1);
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + requestUrl);
        // Prefixing the current millis keeps repeated downloads of the same URL from writing to
        // the same cache file.
        String savePath = MediaStorageUtils.getCacheDirPath() + File.separator + String.valueOf(System.currentTimeMillis()) + ObfuscatedStrings.decrypt("", "") + fileName;
        // The emitter is handed to DownloadCallback, which signals success or failure once
        // DownloadManager reports back.
        DownloadManager.download(requestUrl, savePath, new DownloadCallback(this, emitter, savePath));
    }

    private void requestEditTask(String dockId, String tempImageUrl, ObservableEmitter<String> emitter) throws Exception {
        // The URL combines dockId, the uploaded image URL and sessionToken. Each request also gets
        // a header carrying a fresh random token from randomToken.
        String targetUrl = ObfuscatedStrings.decrypt("", "") + dockId + ObfuscatedStrings.decrypt("", "") + tempImageUrl + ObfuscatedStrings.decrypt("", "") + sessionToken;
        Request request = new Request.Builder()
                .url(targetUrl)
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + randomToken())
                .get()
                .build();
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + targetUrl);
        try {
            Response response = getHttpClient().newCall(request).execute();
            if (response.body() != null) {
                String responseStr = response.body().string();
                // A non-2xx status raises its own error and returns early, so the shared failure
                // event at the end is not also logged for it.
                if (!response.isSuccessful()) {
                    Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + responseStr);
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), dockId);
                    emitter.onError(new Error(ObfuscatedStrings.decrypt("", "")));
                    return;
                }
                try {
                    Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + responseStr);
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // Success needs the key in the JSON. The emitted task URL is a fixed prefix
                    // plus that key's value. A parse exception or a missing key falls through to
                    // the shared failure below, as do a null body and an IOException.
                    if (jsonObject.has(ObfuscatedStrings.decrypt("", ""))) {
                        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), dockId);
                        emitter.onNext(ObfuscatedStrings.decrypt("", "") + jsonObject.get(ObfuscatedStrings.decrypt("", "")));
                        emitter.onComplete();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), dockId);
        emitter.onError(new Error(ObfuscatedStrings.decrypt("", "")));
    }

    /**
     * Builds a 7-character token with each character drawn uniformly from CHARS. With n characters
     * in CHARS there are n^7 possible tokens.
     */
    private static String randomToken() {
        Random rdm = new Random();

        StringBuilder sb = new StringBuilder(7);

        for (int i = 0; i < 7; i++) {
            sb.append(CHARS.charAt(rdm.nextInt(CHARS.length())));
        }

        return sb.toString();
    }

    /**
     * Fetches the task page with a plain client and emits a slice of its text as the result URL. A
     * non-2xx status raises its own error. A null body or an IOException reaches the shared
     * failure at the end.
     */
    private void requestResult(String resultUrl, ObservableEmitter<String> emitter) throws Exception {
        Request request = new Request.Builder()
                .url(resultUrl)
                .build();
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + resultUrl);
        try {
            Response response = buildPlainClient().newCall(request).execute();
            if (response.body() != null) {

                String responseStr = response.body().string();

                if (!response.isSuccessful()) {
                    Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
                    emitter.onError(new Error(ObfuscatedStrings.decrypt("", "")));
                    return;
                }

                // cut the result out of the page, from the start marker up to the end marker
                String tag = ObfuscatedStrings.decrypt("", "");
                int start = responseStr.indexOf(tag);
                // The end marker is searched from the start index onward. substring keeps the
                // start marker and excludes the end marker: if the start marker is at index 10 and
                // the end marker at 40, the result is characters 10 through 39.
                int end = responseStr.indexOf(ObfuscatedStrings.decrypt("", ""), start);
                String subStr = responseStr.substring(start, end);
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + subStr);

                // The slice is empty only when both indexes are equal. In that case control
                // reaches the shared failure below.
                if (!TextUtils.isEmpty(subStr)) {

                    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
                    emitter.onNext(subStr);
                    emitter.onComplete();
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        emitter.onError(new Error(ObfuscatedStrings.decrypt("", "")));
    }

    /**
     * Synchronous form of requestEditTask, using the same URL and header scheme and the
     * intercepting client. It returns the prefixed value on success. It returns null for a null
     * body, a non-2xx status, an IOException, a parse exception or a missing key, and it logs no
     * events.
     */
    private String requestResultSync(String dockId, String tempImageUrl) {
        String targetUrl = ObfuscatedStrings.decrypt("", "") + dockId + ObfuscatedStrings.decrypt("", "") + tempImageUrl + ObfuscatedStrings.decrypt("", "") + sessionToken;
        Request request = new Request.Builder()
                .url(targetUrl)
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + randomToken())
                .get()
                .build();

        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + targetUrl);
        String resultStr;
        try {
            Response response = getHttpClient().newCall(request).execute();
            if (response.body() == null) {
                return null;
            }

            resultStr = response.body().string();

            if (!response.isSuccessful()) {
                Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + resultStr);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + resultStr);
            JSONObject jsonObject = new JSONObject(resultStr);
            if (jsonObject.has(ObfuscatedStrings.decrypt("", ""))) {
                return ObfuscatedStrings.decrypt("", "") + jsonObject.get(ObfuscatedStrings.decrypt("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
