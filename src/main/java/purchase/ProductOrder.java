/*
 * Mutable purchase record bound to one ProductItem for its lifetime; price and currency are read
 * live from that item, not stored. Every other field is set by plain setters that overwrite
 * without checks and keeps its Java default (null, 0 or false) until set.
 */
package purchase;

/**
 * One purchase of a product: the server's payment ids, then what Play Billing reports for it.
 */
public class ProductOrder {

    /**
     * getPrice and getCurrency dereference this item, so constructing with null makes them throw
     * NullPointerException.
     */
    private final ProductItem productItem;

    /**
     * Server payment data, null or 0 until the caller sets it; nothing here ties these ids to the
     * Play fields below.
     */
    private String paymentId;
    private String callbackId;
    private long createTime;

    /**
     * As plain ints, responseCode and purchaseState read 0 both before being set and when 0 is
     * stored, so the two cases look alike.
     */
    private int responseCode;
    private String orderId;
    private String packageName;
    private String purchaseToken;
    private int purchaseState;
    private long purchaseTime;
    private String signature;
    private boolean autoRenewing;
    private boolean acknowledged;

    public ProductOrder(ProductItem productItem) {
        this.productItem = productItem;
    }

    public ProductItem getProductItem() {
        return productItem;
    }

    /**
     * The item's regular price: its original price when an offer exists, else its Play price, and
     * null until set.
     */
    public String getPrice() {
        return productItem.getPrice();
    }

    /**
     * Read on each call, so later changes to the item's currency show here too.
     */
    public String getCurrency() {
        return productItem.getCurrencyCode();
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }
}
