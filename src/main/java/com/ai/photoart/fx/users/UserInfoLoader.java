/*
 * Loads the current UserInfo through PurchaseRepository and syncs it with the server. If the
 * user's status is not a fixed status string, the chain waits up to ten seconds for an AuthPayload
 * on the EventBus. It then sends a login request, a purchase submission or neither, and reloads
 * the user when a token comes back. Every stage replaces its errors with an empty object, so a
 * failure upstream reaches the caller as a new UserInfo rather than an error. Each stage reports
 * its start, error, result and finish to EventTracker, and the outer fetch also logs elapsed whole
 * seconds.
 */
package com.ai.photoart.fx.users;

import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LoginResponse;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.repository.PurchaseRepository;
import com.ai.photoart.fx.settings.AppPreferences;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import bus.EventBus;

import java.util.concurrent.TimeUnit;

public class UserInfoLoader {

  /**
   * Equivalent to fetchUserInfoCached(true): starts from the user the repository returns.
   */
  public static Observable<UserInfo> fetchUserInfo() {
    return fetchUserInfoCached(true);
  }

  /**
   * With false, the repository read is skipped and the chain starts from a new UserInfo(), so the
   * status and uid checks below see that object's default values.
   */
  public static Observable<UserInfo> fetchUserInfoCached(boolean useCache) {
    // Taken when the Observable is built, not when it is subscribed, so the logged seconds also
    // include any delay before subscription.
    long requestBeginTime = System.currentTimeMillis();
    PurchaseRepository repository = PurchaseRepository.getInstance();

    // The order matters: doOnError logs before onErrorReturnItem swallows the error, and doOnNext
    // comes after it, so the fallback UserInfo also passes through logFetchSuccess.
    return (useCache ? repository.getUserInfo() : Observable.just(new UserInfo()))
        .flatMap(userInfo -> syncUserWithServer(repository, userInfo))
        .doOnSubscribe(UserInfoLoader::logFetchStart)
        .doOnError(e -> logFetchError(requestBeginTime, e))
        .onErrorReturnItem(new UserInfo())
        .doOnNext(userInfo -> logFetchSuccess(requestBeginTime, userInfo))
        .doFinally(() -> logFetchDone(requestBeginTime));
  }

  /**
   * Skips the whole server exchange when the status already equals the fixed status string.
   * Otherwise it waits on the bus for the first AuthPayload.
   */
  private static ObservableSource<UserInfo> syncUserWithServer(PurchaseRepository repository, UserInfo userInfo)
      throws Exception {
    if (ObfuscatedStrings.decrypt("", "").equals(userInfo.getUserStatus())) {
      return Observable.just(userInfo);
    }
    // timeout then take(1): if no AuthPayload arrives within 10 seconds, the error is logged and a
    // new AuthPayload is emitted instead, so loginIfNeeded still runs. Subscribing here triggers
    // onSyncStart.
    return EventBus.getInstance()
        .toObservable(AuthPayload.class)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .timeout(10, TimeUnit.SECONDS)
        .take(1)
        .doOnSubscribe(UserInfoLoader::onSyncStart)
        .doOnError(UserInfoLoader::logSyncError)
        .doOnNext(UserInfoLoader::logAuthResult)
        .doFinally(UserInfoLoader::logSyncDone)
        .onErrorReturnItem(new AuthPayload())
        .flatMap(payload -> loginIfNeeded(userInfo, repository, payload))
        .flatMap(baseResponse -> handleLoginResponse(repository, userInfo, baseResponse));
  }

  /**
   * Counts a response as a login only when getData() is non-null and holds a non-empty token. The
   * token is then saved to AppPreferences and the user is re-read from the repository. Any other
   * response passes the original userInfo on unchanged.
   */
  private static ObservableSource<UserInfo> handleLoginResponse(PurchaseRepository repository, UserInfo userInfo,
      BaseResponse baseResponse) throws Exception {
    if (baseResponse != null
        && baseResponse.getData() != null
        && !TextUtils.isEmpty(((LoginResponse) baseResponse.getData()).getToken())) {
      AppPreferences.setToken(App.context(), ((LoginResponse) baseResponse.getData()).getToken());
      return repository.getUserInfo();
    } else {
      return Observable.just(userInfo);
    }
  }

  /**
   * A user that already has a uid gets a new BaseResponse instead of a login call. Otherwise
   * fetchLogin runs, and its failure becomes a new BaseResponse.
   */
  private static ObservableSource<? extends BaseResponse> loginIfNeeded(UserInfo userInfo, PurchaseRepository repository,
      AuthPayload authPayload) throws Exception {
    Observable<BaseResponse<LoginResponse>> loginObservable;
    if (!TextUtils.isEmpty(userInfo.getUid())) {
      loginObservable = Observable.just(new BaseResponse<>());
    } else {
      loginObservable = repository.fetchLogin()
          .doOnSubscribe(UserInfoLoader::logLoginStart)
          .doOnError(UserInfoLoader::logLoginError)
          .doOnNext(UserInfoLoader::logLoginResult)
          .doFinally(UserInfoLoader::logLoginDone)
          .onErrorReturnItem(new BaseResponse<>());
    }
    // A purchase is submitted only when productId, purchaseToken and orderId are all non-empty. If
    // submitPurchase errors, the chain resumes with loginObservable. If it succeeds, no login is
    // sent.
    if (!TextUtils.isEmpty(authPayload.productId)
        && !TextUtils.isEmpty(authPayload.purchaseToken)
        && !TextUtils.isEmpty(authPayload.orderId)) {
      return repository.submitPurchase(authPayload.productId, authPayload.purchaseToken, authPayload.orderId)
          .doOnSubscribe(UserInfoLoader::logTokenStart)
          .doOnError(UserInfoLoader::logTokenError)
          .doOnNext(UserInfoLoader::logTokenResult)
          .doFinally(UserInfoLoader::logTokenDone)
          .onErrorResumeNext((Throwable throwable) -> fallbackOnError(loginObservable, throwable));
    } else {
      return loginObservable;
    }
  }

  /**
   * Ignores the throwable, which logTokenError has already reported, and resumes with the prepared
   * login Observable.
   */
  private static ObservableSource fallbackOnError(Observable loginObservable, Throwable throwable)
      throws Exception {
    return loginObservable;
  }

  /**
   * Runs when syncUserWithServer subscribes to the bus. It logs an event and asks BillingManager
   * to restore purchases for the app context.
   */
  private static void onSyncStart(Disposable disposable) throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
    BillingManager.getInstance().restorePurchases(App.context());
  }

  /**
   * Logs the error's simple class name and message as two key/value pairs. logLoginError and
   * logTokenError use the same layout.
   */
  private static void logSyncError(Throwable throwable) throws Exception {
    EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
        throwable.getClass().getSimpleName(), ObfuscatedStrings.decrypt("", ""),
        throwable.getMessage());
  }

  private static void logAuthResult(AuthPayload authPayload) throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
  }

  private static void logSyncDone() throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
  }

  private static void logLoginStart(Disposable disposable) throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
  }

  private static void logLoginError(Throwable throwable) throws Exception {
    EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
        throwable.getClass().getSimpleName(), ObfuscatedStrings.decrypt("", ""),
        throwable.getMessage());
  }

  private static void logLoginResult(BaseResponse baseResponse) throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
  }

  private static void logLoginDone() throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
  }

  private static void logTokenStart(Disposable disposable) throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
  }

  private static void logTokenError(Throwable throwable) throws Exception {
    EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
        throwable.getClass().getSimpleName(), ObfuscatedStrings.decrypt("", ""),
        throwable.getMessage());
  }

  private static void logTokenResult(BaseResponse baseResponse) throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
  }

  private static void logTokenDone() throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
  }

  private static void logFetchStart(Disposable disposable) throws Exception {
    EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
  }

  /**
   * Elapsed time is integer-divided by 1000, so a 2,750 ms fetch is logged as "2".
   */
  private static void logFetchError(long beginTime, Throwable throwable) throws Exception {
    EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
        String.valueOf((System.currentTimeMillis() - beginTime) / 1000), ObfuscatedStrings.decrypt("", ""),
        throwable.getClass().getSimpleName(), ObfuscatedStrings.decrypt("", ""),
        throwable.getMessage());
  }

  /**
   * Only a user with a non-empty uid is logged with its uid and status and passed to
   * UserSessionManager.updateUser. Otherwise only the elapsed seconds are logged, and the session
   * keeps whatever user it held before.
   */
  private static void logFetchSuccess(long beginTime, UserInfo userInfo) throws Exception {
    if (!TextUtils.isEmpty(userInfo.getUid())) {
      EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
          String.valueOf((System.currentTimeMillis() - beginTime) / 1000), ObfuscatedStrings.decrypt("", ""),
          userInfo.getUid(), ObfuscatedStrings.decrypt("", ""), userInfo.getUserStatus());
      UserSessionManager.getInstance().updateUser(userInfo);
    } else {
      EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
          String.valueOf((System.currentTimeMillis() - beginTime) / 1000));
    }
  }

  /**
   * Called from doFinally, so it logs the elapsed seconds once whether the stream completes,
   * errors or is disposed.
   */
  private static void logFetchDone(long beginTime) throws Exception {
    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
        String.valueOf((System.currentTimeMillis() - beginTime) / 1000));
  }
}
