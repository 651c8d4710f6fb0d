/*
 * Holds one product as Gson parses it from the server's product list, with getters only. amount is
 * a boxed Integer, so it stays null when the key is absent, while both prices default to 0.
 */
package billing;

import com.google.gson.annotations.SerializedName;

/**
 * A product as the server lists it (payment/products): its id, type, credits and prices in USD.
 */
public class OrderPrice {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_type")
    private String productType;

    @SerializedName("amount")
    private Integer amount;

    @SerializedName("subs_period")
    private String subsPeriod;

    @SerializedName("original_price")
    private float originalPrice;

    @SerializedName("discount_price")
    private float discountPrice;

    public String getProductId() {
        return productId;
    }

    @ProductTypeDef
    public String getProductType() {
        return productType;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getSubsPeriod() {
        return subsPeriod;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Returns discount_price, the same value as getDiscountPrice.
     */
    public float getInitialPrice() {
        return discountPrice;
    }

    /**
     * Returns original_price, the same value as getOriginalPrice.
     */
    public float getRecurringPrice() {
        return originalPrice;
    }
}
