package purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import billing.OrderPrice;
import billing.ProductTypeDef;

public class ProductItemTest {

    private static ProductItem fromServer(String json) {
        return new ProductItem(new Gson().fromJson(json, OrderPrice.class));
    }

    @Test
    public void subscriptionShowsItsOfferBeforeTheRegularPrice() {
        ProductItem item = fromServer("{\"product_id\":\"pro_yearly\",\"product_type\":\"subs\","
                + "\"subs_period\":\"P1Y\",\"original_price\":59.99,\"discount_price\":29.99}");
        assertNull(item.getProductDetails());

        item.setPrice("$29.99");
        item.setPriceMicros(29_990_000L);
        item.setOriginalPrice("$59.99");

        assertTrue(item.isSubscription());
        assertEquals(ProductTypeDef.SUBS, item.getProductType());
        assertEquals("$59.99", item.getPrice());
        assertEquals("$29.99", item.getOfferPrice());
        assertFalse(item.hasFreeTrial());
        assertEquals(29.99f, item.getOrderPrice().getDiscountPrice(), 0.001f);
    }

    @Test
    public void creditsPackHasNoOfferAndBuysInApp() {
        ProductItem item = fromServer("{\"product_id\":\"credits_100\",\"product_type\":\"inapp\",\"amount\":100,"
                + "\"original_price\":4.99}");
        item.setPrice("$4.99");

        assertTrue(item.isOneTime());
        assertEquals(ProductTypeDef.INAPP, item.getProductType());
        assertEquals("$4.99", item.getPrice());
        assertNull(item.getOfferPrice());
        assertEquals(Integer.valueOf(100), item.getOrderPrice().getAmount());
    }

    @Test
    public void freeTrialIsAFreeFirstPhase() {
        ProductItem item = fromServer("{\"product_id\":\"pro_monthly\",\"product_type\":\"subs\"}");
        item.setPrice("Free");
        item.setPriceMicros(0L);
        item.setOriginalPrice("$9.99");

        assertTrue(item.hasFreeTrial());
    }
}
