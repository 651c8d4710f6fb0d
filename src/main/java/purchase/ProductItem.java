package purchase;

import billing.OrderPrice;
import billing.ProductTypeDef;

/**
 * A server product joined with the prices Play Billing gives for it.
 */
public class ProductItem {

    private final OrderPrice orderPrice;

    private String price;
    private String currencyCode;
    private long priceMicros;
    private String originalPrice;
    private long originalPriceMicros;

    public ProductItem(OrderPrice orderPrice) {
        this.orderPrice = orderPrice;
    }

    public OrderPrice getOrderPrice() {
        return orderPrice;
    }

    public String getProductId() {
        return orderPrice.getProductId();
    }

    @ProductTypeDef
    public String getProductType() {
        return isSubscription() ? ProductTypeDef.SUBS : ProductTypeDef.INAPP;
    }

    public boolean isSubscription() {
        return ProductTypeDef.SUBS.equals(orderPrice.getProductType());
    }

    public boolean isOneTime() {
        return ProductTypeDef.INAPP.equals(orderPrice.getProductType());
    }

    /**
     * The Play price of the product; null until Play Billing has answered for it.
     */
    public String getProductDetails() {
        return price;
    }

    /**
     * The regular price: the original price when an offer stands before it.
     */
    public String getPrice() {
        return originalPrice != null ? originalPrice : price;
    }

    /**
     * The offer (introductory) price, or null when the product has none.
     */
    public String getOfferPrice() {
        return originalPrice != null ? price : null;
    }

    public boolean hasFreeTrial() {
        return originalPrice != null && priceMicros == 0;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public long getOriginalPriceMicros() {
        return originalPriceMicros;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPriceMicros(long priceMicros) {
        this.priceMicros = priceMicros;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalPriceMicros(long originalPriceMicros) {
        this.originalPriceMicros = originalPriceMicros;
    }
}
