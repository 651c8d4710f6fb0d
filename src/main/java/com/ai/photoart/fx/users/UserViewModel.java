/*
 * Drives purchases for user screens. It loads products of a type, fills them with billing details
 * and publishes them through getProducts; it also creates orders and polls the server until a
 * payment is confirmed, rejected or timed out. Product lists are not published sooner than 300 ms
 * after loadProducts starts. Product, order and polling subscriptions share one
 * CompositeDisposable that onCleared disposes. A confirmed payment also runs syncUser so the
 * session's user record is refreshed.
 */
package com.ai.photoart.fx.users;

import app.util.SchedulerTransformers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import billing.OrderPrice;
import purchase.ProductItem;
import purchase.ProductOrder;
import billing.ProductTypeDef;

import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.PurchaseRepository;
import com.vellaria.ad.util.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserViewModel extends ViewModel {

    /**
     * Codes passed to ResultCallback: 0 for a confirmed payment, 1 for a null or unknown status, 2
     * when the 90 s window has passed.
     */
    public @interface ResultCode {
        int RESULT_SUCCESS = 0;
        int RESULT_FAILURE = 1;
        int RESULT_TIMEOUT = 2;
    }

    public interface ResultCallback {
        void onResult(@ResultCode int resultCode);
    }

    public interface PayCallback {
        void onResult(boolean isSuccess);
    }

    private final PurchaseRepository repository = PurchaseRepository.getInstance();
    private final MutableLiveData<List<ProductItem>> resultLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * startTime is taken before the request, so the 300 ms floor includes network time.
     */
    public void loadProducts(Context context, @ProductTypeDef String productType) {
        long startTime = System.currentTimeMillis();

        // Results are posted no earlier than 300 ms after the request started
        disposables.add(repository.getProducts(productType)
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(products -> {
                    onProductsLoaded(startTime, 300, context, productType, products);
                }, error -> onProductsError(startTime, 300, error))
        );
    }

    /**
     * Each OrderPrice is wrapped in a ProductItem. An empty server list is published as empty
     * without calling billing. Otherwise BillingManager.queryProducts gets one of two fixed type
     * strings chosen by productType and calls back into filterAndPostList. The delay is whatever
     * remains of the floor: a reply after 120 ms waits 180 ms more, while one after 450 ms gets
     * max(0, -150) = 0.
     */
    private void onProductsLoaded(long startTime, long delayTime, Context context, @ProductTypeDef String productType, List<OrderPrice> srcProducts) throws Exception {
        ArrayList<ProductItem> dstList = new ArrayList<>();
        for (OrderPrice product : srcProducts) {
            ProductItem productItem = new ProductItem(product);
            dstList.add(productItem);
        }
        if (dstList.isEmpty()) {
            ThreadUtils.runDelayed(
                    this::postEmptyProducts,
                    Math.max(0, startTime + delayTime - System.currentTimeMillis())
            );
        } else {
            BillingManager.getInstance().queryProducts(
                    context,
                    ObfuscatedStrings.decrypt("", "").equals(productType)
                            ? ObfuscatedStrings.decrypt("", "")
                            : ObfuscatedStrings.decrypt("", ""),
                    dstList,
                    () -> filterAndPostList(
                            dstList,
                            startTime,
                            delayTime));
        }
    }

    /**
     * Items whose getProductDetails is still null after the billing query are dropped; the rest
     * are posted once the remaining floor time has passed.
     */
    private void filterAndPostList(List<ProductItem> srcList, long startTime, long delayTime) {
        ArrayList<ProductItem> dstList = new ArrayList<>();
        for (ProductItem productItem : srcList) {
            if (productItem.getProductDetails() != null) {
                dstList.add(productItem);
            }
        }

        ThreadUtils.runDelayed(
                () -> postList(dstList),
                Math.max(0, startTime + delayTime - System.currentTimeMillis())
        );
    }


    /**
     * LiveData.setValue must be called on the main thread, so the delayed posts depend on
     * runDelayed running them there.
     */
    private void postList(List<ProductItem> dstList) {
        resultLiveData.setValue(dstList);
    }

    /**
     * A failed product request still publishes an empty list after the floor, so observers receive
     * a value for failures too.
     */
    private void onProductsError(long startTime, long delayTime, Throwable error) throws Exception {
        ThreadUtils.runDelayed(
                this::postEmptyList,
                Math.max(0, startTime + delayTime - System.currentTimeMillis())
        );
    }

    private void postEmptyList() {
        resultLiveData.setValue(new ArrayList<>());
    }

    /**
     * Stores the fetched user in UserSessionManager only when its uid is non-empty; failures are
     * dropped and the stored user stays as it was.
     */
    public void syncUser() {
        String logPrefix = ObfuscatedStrings.decrypt("", "");
        Logger2.logDebugTagged(logPrefix, ObfuscatedStrings.decrypt("", ""));
        repository.getUserInfo().compose(SchedulerTransformers.computationToMain())
                .subscribe(
                        data -> syncUserInfo(data),
                        error -> ignoreSyncError(error));
    }

    private static void syncUserInfo(UserInfo data) throws Exception {
        if (!TextUtils.isEmpty(data.getUid())) {
            UserSessionManager.getInstance().updateUser(data);
        }
    }

    private static void ignoreSyncError(Throwable error) throws Exception {
    }

    /**
     * The query is keyed by the order id and the product type of the order's price; the timer tick
     * is not read.
     */
    private ObservableSource<VerifyResponse> queryPaymentStatus(ProductOrder order, Long timeValue) throws Exception {
        return repository.queryPaymentResult(order.getOrderId(), order.getProductItem().getOrderPrice().getProductType());
    }

    /**
     * Status 1 syncs the user and reports success. Status 0 is still pending and starts another
     * round through startPaymentPolling, which applies the timeout. A null response or any other
     * status reports failure.
     */
    private void onVerifyResponse(ResultCallback callback, ProductOrder order, VerifyResponse data) throws Exception {
        if (data != null && 1 == data.getPayment_status()) {
            syncUser();
            ThreadUtils.runSafely(() -> notifySuccess(callback));
        } else if (data != null && data.getPayment_status() == 0) {
            startPaymentPolling(order, callback);
        } else {
            ThreadUtils.runSafely(() -> notifyFailure(callback));
        }
    }

    private static void notifyFailure(ResultCallback callback) {
        callback.onResult(ResultCode.RESULT_FAILURE);
    }

    private static void notifySuccess(ResultCallback callback) {
        callback.onResult(ResultCode.RESULT_SUCCESS);
    }

    /**
     * Request errors are treated like a pending status, so a brief network failure does not end
     * the check before the timeout.
     */
    private void onVerifyError(ProductOrder order, ResultCallback callback, Throwable error) throws Exception {
        startPaymentPolling(order, callback);
    }

    /**
     * On the first call the order is stamped with the current time if its create time is 0, so
     * later rounds measure the window from there. Each round waits 3000 ms before querying, giving
     * roughly 30 checks at most before a call finding now more than 90 000 ms past creation
     * reports RESULT_TIMEOUT straight to the callback.
     */
    public void startPaymentPolling(ProductOrder productOrder, @NonNull ResultCallback callback) {
        long now = System.currentTimeMillis();
        if (productOrder.getCreateTime() == 0) {
            productOrder.setCreateTime(now);
        }
        // Give up once 90 seconds have passed since the order was created
        long timeout = TimeUnit.SECONDS.toMillis(90);
        if (now > productOrder.getCreateTime() + timeout) {
            callback.onResult(ResultCode.RESULT_TIMEOUT);
            return;
        }
        disposables.add(Observable.timer(3000, TimeUnit.MILLISECONDS)
                .flatMap(timer -> queryPaymentStatus(productOrder, timer))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(data -> onVerifyResponse(callback, productOrder, data),
                        error -> onVerifyError(productOrder, callback, error))
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops pending subscriptions, so a poll still in its 3000 ms wait never queries
        // or calls back.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public LiveData<List<ProductItem>> getProducts() {
        return resultLiveData;
    }

    private void postEmptyProducts() {
        resultLiveData.setValue(new ArrayList<>());
    }

    public void buyProduct(ProductOrder productOrder, @NonNull PayCallback callback) {
        ProductItem productItem = productOrder.getProductItem();
        OrderPrice price = productItem.getOrderPrice();
        String productId = price.getProductId();

        // Items that are subscriptions and not one-time are charged the discount price, all others
        // the original price. For example, a subscription with discount 4.99 and original 9.99
        // creates an order for 4.99.
        float priceValue = productItem.isSubscription() && !productItem.isOneTime()
                ? price.getDiscountPrice()
                : price.getOriginalPrice();

        disposables.add(repository.createOrder(productId, priceValue)
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(data -> onBuyResponse(productOrder, callback, data),
                        error -> onBuyError(callback, error))
        );
    }

    /**
     * The order counts as created only when both the payment id and the callback id are present;
     * they are stored on the ProductOrder before the callback receives true.
     */
    private static void onBuyResponse(ProductOrder order, PayCallback callback, BuyResponse data) throws Exception {
        if (data != null && data.getPayment_id() != null && data.getCallback_id() != null) {
            order.setPaymentId(data.getPayment_id());
            order.setCallbackId(data.getCallback_id());
            ThreadUtils.runSafely(() -> notifyPaySuccess(callback));
        } else {
            ThreadUtils.runSafely(() -> notifyBuyFailed(callback));
        }
    }

    private static void notifyBuyFailed(PayCallback callback) {
        callback.onResult(false);
    }

    /**
     * Request failures report false just like incomplete responses, so callers cannot tell the two
     * apart.
     */
    private static void onBuyError(PayCallback callback, Throwable error) throws Exception {
        ThreadUtils.runSafely(() -> notifyPayFailed(callback));
    }

    private static void notifyPayFailed(PayCallback callback) {
        callback.onResult(false);
    }

    private static void notifyPaySuccess(PayCallback callback) {
        callback.onResult(true);
    }
}
