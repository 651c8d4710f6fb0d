/*
 * Opens the paywall, intro, credits and credit-history screens while PurchaseServerFeed answers
 * the server API and PlayFeed supplies Play prices. It then checks what each screen shows, which
 * API calls it made, and when it closes. Every screen built through opened is kept in screens, so
 * tearDown can take it to destroy before logging out; the server and Play feeds are removed after
 * that. Work that finishes off the main thread is awaited with waitFor, which polls a condition
 * while idling the main looper.
 */
package com.ai.photoart.fx.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.IntroCatalog;

import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.PlayFeed;
import com.ai.photoart.fx.db.CreditHistoryDao;
import com.ai.photoart.fx.repository.CreditHistoryRepository;
import com.ai.photoart.fx.repository.PurchaseServerFeed;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.billing.adapter.BillingInappAdapter;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Flowable;

/**
 * The paywall, credits and history screens with the server and Play answers the test feeds. Nothing is bought:
 * Play Billing can't connect here.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every screen built through opened; tearDown pauses, stops and destroys each
     * in turn.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The fed server for the current test; its calls list records each API method invoked, in
     * order.
     */
    private PurchaseServerFeed server;

    /**
     * Installs the fed repository and resets the VIP type to 0 before each test.
     */
    @Before
    public void feedServer() throws Exception {
        server = PurchaseServerFeed.install();
        AppPreferences.setVipType(context, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Records the controller for tearDown, then runs it through setup before returning the
     * activity.
     */
    private <T extends Activity> T opened(ActivityController<T> controller) {
        screens.add(controller);
        return controller.setup().get();
    }

    @After
    public void tearDown() {
        // The screens stop observing the user before the test logs out; a value posted but not delivered would
        // hold back every later post of the same LiveData.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // updateUser(null) logs out, and idling delivers that while no screen is observing.
        UserSessionManager.getInstance().updateUser(null);
        ShadowLooper.idleMainLooper();
        PurchaseServerFeed.uninstall();
        PlayFeed.uninstall();
    }

    /**
     * Logs a user in by pushing a UserInfo with the given uid and status to the session manager.
     */
    private static void logIn(String uid, String status) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setUserStatus(status);
        UserSessionManager.getInstance().updateUser(user);
    }

    /**
     * Polls up to 100 times, sleeping 20 ms and idling the main looper for 100 ms each round, so
     * background work gets about 2 s of sleep before the final assertion.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Takes the next intent the host started, checks that it targets the expected screen, and
     * opens that screen from it.
     */
    private <T extends Activity> T open(Activity host, Class<T> screen) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return opened(Robolectric.buildActivity(screen, next));
    }

    @Test
    public void paywallsOpenFromTheirEntries() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BillingManager.getInstance().openBillingPage(host, "home");
        BillingActivity paywall = open(host, BillingActivity.class);
        // remote config's coded default: no fetch reaches Firebase here
        assertEquals(context.getString(R.string.pro_feature_sth_credits, "100"),
                ((TextView) paywall.findViewById(R.id.tv_credits)).getText().toString());
        // A business with no intro pages gets the subscription paywall.
        BillingManager.getInstance().openBillingPageForType(host, "home", "aging");
        assertEquals(BillingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void businessPaywallShowsTheIntroPagesAndClosesWhenTheServerGivesNoProduct() throws Exception {
        // No business matches an intro page from openBillingPageForType (their types are hidden, empty strings), so
        // the page is opened as its launcher does.
        logIn("u1", "free");
        // launch starts from the application context, so the intent is taken from the
        // application's shadow rather than from an activity's.
        BillingIntroActivity.launch(context, "aging", "home");
        BillingIntroActivity page = opened(Robolectric.buildActivity(BillingIntroActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        ViewPager pager = page.findViewById(R.id.view_pager);
        // The pager holds as many pages as IntroCatalog builds for the business intros.
        assertEquals(IntroCatalog.createBusinessIntros(page).size(), pager.getAdapter().getCount());

        // No products are queued, so getPaymentProducts fails as offline and the page finishes on
        // its own.
        waitFor(page::isFinishing);
        // getPaymentProducts is the only API call the page made.
        assertEquals(Arrays.asList("getPaymentProducts"), server.calls);
    }

    @Test
    public void creditsPageListsFedProductsAndRefusesTheUnpaidPurchase() throws Exception {
        // Three inapp packs; as the only queued answer, this JSON repeats on every call.
        server.answer("getPaymentProducts", "{\"code\":0,\"data\":["
                + "{\"product_id\":\"credits_50\",\"product_type\":\"inapp\",\"amount\":50,\"original_price\":2.99},"
                + "{\"product_id\":\"credits_100\",\"product_type\":\"inapp\",\"amount\":100,\"original_price\":4.99},"
                + "{\"product_id\":\"credits_500\",\"product_type\":\"inapp\",\"amount\":500,\"original_price\":19.99}]}");
        // An order reply, so tapping purchase can create an order on the server.
        server.answer("googlePayBuy", "{\"code\":0,\"data\":{\"payment_id\":\"pay-1\",\"callback_id\":\"cb-1\"}}");
        // Only credits_50 and credits_100 get Play entries, each with a price and a null third
        // value; credits_500 has none.
        PlayFeed.install(context, "credits_50", "$2.99", null, "credits_100", "$4.99", null);
        // Credits are sold to subscribers; the subscriber status is a hidden string, empty at run time.
        logIn("u1", "");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BillingManager.getInstance().openCreditsPage(host, "home");
        BillingCreditsActivity page = open(host, BillingCreditsActivity.class);
        RecyclerView products = page.findViewById(R.id.rv_products);
        // Products load off the main thread, so the list is awaited.
        waitFor(() -> products.getAdapter().getItemCount() > 0);

        // The pack Play gave no price for is left out; the 100-credit pack is chosen first.
        BillingInappAdapter adapter = (BillingInappAdapter) products.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("credits_100", adapter.getSelectedItem().getProductId());
        assertEquals("$4.99", adapter.getSelectedItem().getPrice());

        // Tapping purchase leads to a CommonDialogFragment in the credits fragment's child
        // manager, and the test waits for it.
        page.findViewById(R.id.btn_purchase).performClick();
        // The credits content is the page's first fragment.
        Fragment credits = page.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> credits.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommonDialogFragment));
        // The order was made, Play refused to start the purchase, and no payment was verified.
        assertEquals(Arrays.asList("getPaymentProducts", "googlePayBuy"), server.calls);
        assertTrue(!page.isFinishing());
    }

    @Test
    public void creditsPageClosesForAFreeUser() throws Exception {
        logIn("u1", "free");
        BillingCreditsActivity page = opened(Robolectric.buildActivity(BillingCreditsActivity.class));
        waitFor(page::isFinishing);
    }

    /** Keeps the rows in memory: the history database can't be made here (below). */
    private static class StoredHistory extends CreditHistoryDao {
        /**
         * Rows in insertion order; each read emits the list or a filtered copy once, so a reader
         * sees later inserts only by subscribing again.
         */
        final List<CreditHistoryModel> rows = new ArrayList<>();

        @Override
        public Flowable<List<CreditHistoryModel>> getAllFlowable() {
            return Flowable.just(rows);
        }

        @Override
        public Flowable<List<CreditHistoryModel>> getByUid(String uid) {
            // Keeps only the rows whose uid equals the given one.
            List<CreditHistoryModel> own = new ArrayList<>();
            for (CreditHistoryModel row : rows) {
                if (row.getUid().equals(uid)) {
                    own.add(row);
                }
            }
            return Flowable.just(own);
        }

        @Override
        public void insert(List<CreditHistoryModel> items) {
            rows.addAll(items);
        }

        @Override
        public void insert(CreditHistoryModel... items) {
            // The varargs forms go through the list forms.
            insert(Arrays.asList(items));
        }

        @Override
        public void delete(List<CreditHistoryModel> items) {
            rows.removeAll(items);
        }

        @Override
        public void delete(CreditHistoryModel... items) {
            delete(Arrays.asList(items));
        }

        /**
         * Updates change nothing here.
         */
        @Override
        public void update(List<CreditHistoryModel> items) {
        }

        @Override
        public void update(CreditHistoryModel... items) {
        }
    }

    @Test
    public void creditHistoryListsTheUsersStoredRows() throws Exception {
        // The history database's file name and table SQL are hidden strings, empty at run time, so Room can make
        // no database: the test gives the repository rows kept in memory.
        ReflectionHelpers.setField(CreditHistoryRepository.getInstance(), "dao", new StoredHistory());
        // Three rows, two of them for u1; after logging in as u1 only those two should be listed.
        CreditHistoryRepository.getInstance().insertHistory(Arrays.asList(
                new CreditHistoryModel(3_000L, "generate", -10, 90, "u1"),
                new CreditHistoryModel(2_000L, "purchase", 50, 50, "u2"),
                new CreditHistoryModel(1_000L, "purchase", 100, 100, "u1")));
        logIn("u1", "free");

        CreditHistoryActivity page = opened(Robolectric.buildActivity(CreditHistoryActivity.class));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The -10 row at time 3000 comes before the 100 row at time 1000, and the u2 row is left
        // out.
        List<CreditHistoryModel> rows = ((CreditHistoryActivity.CreditHistoryAdapter) list.getAdapter()).getCurrentList();
        assertEquals(-10, rows.get(0).getCreditDiff());
        assertEquals(100, rows.get(1).getCreditDiff());
    }
}
