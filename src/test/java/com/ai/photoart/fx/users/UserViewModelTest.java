/*
 * Robolectric tests of UserViewModel's purchase steps, run against scripted server answers from
 * PurchaseServerFeed and, for prices, a Play billing feed. Each step runs asynchronously and
 * reports through LiveData or a result callback. The tests therefore wait with waitFor, which
 * sleeps and idles the main looper until a condition holds. Several answers given for one call
 * name are used in turn, which lets a test script a pending payment followed by a paid one.
 */
package com.ai.photoart.fx.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ai.photoart.fx.billing.PlayFeed;
import com.ai.photoart.fx.repository.PurchaseServerFeed;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import billing.OrderPrice;
import purchase.ProductItem;
import purchase.ProductOrder;

/**
 * The purchase rules the paywalls share: Play's prices joined to the server's products, the order's price and the
 * payment verification that polls the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserViewModelTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private PurchaseServerFeed server;
    private UserViewModel viewModel;

    /**
     * Installs a fresh server feed and a new view model before each test.
     */
    @Before
    public void setUp() throws Exception {
        server = PurchaseServerFeed.install();
        viewModel = new UserViewModel();
    }

    /**
     * Idles the main looper so posts left by the last test run, then removes both feeds.
     */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        PurchaseServerFeed.uninstall();
        PlayFeed.uninstall();
    }

    /**
     * Waits through up to 750 rounds of 20 ms sleep, about 15 s in all. Each round also moves the
     * main looper on by 100 ms, so delayed posts come due. The final assert fails if the condition
     * still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Builds an order around a product that Gson parses from the JSON, whose keys map onto
     * OrderPrice's fields.
     */
    private static ProductOrder order(String json) {
        return new ProductOrder(new ProductItem(new Gson().fromJson(json, OrderPrice.class)));
    }

    @Test
    public void subscriptionsTakePlayPricesWithTheOfferBeforeTheRegularPrice() throws Exception {
        server.answer("getPaymentProducts", "{\"code\":0,\"data\":["
                + "{\"product_id\":\"pro_monthly\",\"product_type\":\"subs\",\"subs_period\":\"P1M\"},"
                + "{\"product_id\":\"pro_yearly\",\"product_type\":\"subs\",\"subs_period\":\"P1Y\"}]}");
        // The monthly product gets one Play price, and the yearly product gets two: $19.99 and
        // $39.99.
        PlayFeed.install(context, "pro_monthly", "$4.99", null, "pro_yearly", "$19.99", "$39.99");

        viewModel.loadProducts(context, "subs");
        waitFor(() -> viewModel.getProducts().getValue() != null);

        List<ProductItem> products = viewModel.getProducts().getValue();
        assertEquals(2, products.size());
        // The single monthly price becomes the price with no offer. For the yearly product, $39.99
        // is the price and $19.99 the offer.
        assertEquals("$4.99", products.get(0).getPrice());
        assertNull(products.get(0).getOfferPrice());
        assertEquals("$39.99", products.get(1).getPrice());
        assertEquals("$19.99", products.get(1).getOfferPrice());
    }

    @Test
    public void anOrderNeedsBothPaymentAndCallbackIds() throws Exception {
        // There are two answers for the two buys: the first has a payment id only, the second has
        // both ids.
        server.answer("googlePayBuy", "{\"code\":0,\"data\":{\"payment_id\":\"pay-1\"}}",
                "{\"code\":0,\"data\":{\"payment_id\":\"pay-2\",\"callback_id\":\"cb-2\"}}");
        List<Boolean> results = new ArrayList<>();
        ProductOrder first = order("{\"product_id\":\"credits_100\",\"product_type\":\"inapp\",\"amount\":100}");
        // results::add receives the true or false outcome of each buy.
        viewModel.buyProduct(first, results::add);
        // The test waits for the first result before the second buy, which keeps each answer
        // matched to its order.
        waitFor(() -> results.size() == 1);
        ProductOrder second = order("{\"product_id\":\"credits_100\",\"product_type\":\"inapp\",\"amount\":100}");
        viewModel.buyProduct(second, results::add);
        waitFor(() -> results.size() == 2);

        // Without a callback id the buy reports false. With both ids it reports true and copies
        // the ids onto the order.
        assertEquals(List.of(false, true), results);
        assertEquals("pay-2", second.getPaymentId());
        assertEquals("cb-2", second.getCallbackId());
    }

    @Test
    public void verificationPollsWhilePendingAndEndsOnPaidFailedOrTooLate() throws Exception {
        List<Integer> results = new ArrayList<>();
        String subs = "{\"product_id\":\"pro_yearly\",\"product_type\":\"subs\"}";

        // The first answer is pending (0) and the second is paid (1).
        server.answer("verifyPayment", "{\"code\":0,\"data\":{\"payment_status\":0}}",
                "{\"code\":0,\"data\":{\"payment_status\":1}}");
        viewModel.startPaymentPolling(order(subs), results::add);
        waitFor(() -> results.size() == 1);
        // One poll gets the pending answer and one more finds the payment paid.
        assertEquals(2, Collections.frequency(server.calls, "verifyPayment"));

        // Clears the log so only the calls made for the last two orders are counted.
        server.calls.clear();
        // A status of 3 ends polling with a failure after a single call.
        server.answer("verifyPayment", "{\"code\":0,\"data\":{\"payment_status\":3}}");
        ProductOrder refused = order(subs);
        viewModel.startPaymentPolling(refused, results::add);
        waitFor(() -> results.size() == 2);

        ProductOrder stale = order(subs);
        // An order dated 91 seconds back is reported as a timeout.
        stale.setCreateTime(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(91));
        viewModel.startPaymentPolling(stale, results::add);

        // There is no waitFor here, because the timeout is already in the list when
        // startPaymentPolling returns.
        assertEquals(List.of(UserViewModel.ResultCode.RESULT_SUCCESS, UserViewModel.ResultCode.RESULT_FAILURE,
                UserViewModel.ResultCode.RESULT_TIMEOUT), results);
        // The stale order made no server call; the only verifyPayment is the refused order's.
        assertEquals(List.of("verifyPayment"), server.calls);
    }
}
