/*
 * Immutable message of fourteen object-typed fields for a product, a transaction, a campaign, a
 * receipt and a signature. It also carries unknown fields, which go to ProtoMessage along with the
 * shared ADAPTER. equals compares the unknown fields and all fourteen fields, and hashCode
 * computes the same set once and caches it in cachedHashCode. toString lists productId and every
 * other non-null field.
 */
package app.promo;

public final class Purchase extends ProtoMessage {
    /**
     * Created during class initialization, so it already exists when a constructor passes it to
     * super.
     */
    public static final PurchaseAdapter ADAPTER = new PurchaseAdapter();
    public final Integer productQuantity;
    public final String productId;
    public final Double productPrice;
    public final Long transactionDate;
    public final String productPriceCurrency;
    public final String campaignId;
    public final String currencyPrice;
    public final String productTitle;
    public final String signature;
    public final Integer transactionState;
    public final String receipt;
    public final String transactionId;
    public final String productType;
    public final String productDescription;

    public Purchase(
            String productId,
            Integer productQuantity,
            Double productPrice,
            String productPriceCurrency,
            String productType,
            String productTitle,
            String productDescription,
            String transactionId,
            Integer transactionState,
            Long transactionDate,
            String campaignId,
            String currencyPrice,
            String receipt,
            String signature,
            ByteString unknownFields) {
        // Parameters come in a different order from the field declarations. equals, hashCode and
        // toString follow this constructor order.
        super(ADAPTER, unknownFields);
        this.productId = productId;
        this.productQuantity = productQuantity;
        this.productPrice = productPrice;
        this.productPriceCurrency = productPriceCurrency;
        this.productType = productType;
        this.productTitle = productTitle;
        this.productDescription = productDescription;
        this.transactionId = transactionId;
        this.transactionState = transactionState;
        this.transactionDate = transactionDate;
        this.campaignId = campaignId;
        this.currencyPrice = currencyPrice;
        this.receipt = receipt;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal without any field comparison.
        if (obj == this) return true;
        // Any object that is not a Purchase, null included, is unequal.
        if (!(obj instanceof Purchase)) return false;
        Purchase o = (Purchase) obj;
        // productId is dereferenced directly, so it must be non-null on the receiving object. The
        // other fields go through MessageUtil.areEqual.
        return unknownFields().equals(o.unknownFields())
               && productId.equals(o.productId)
               && MessageUtil.areEqual(productQuantity, o.productQuantity)
               && MessageUtil.areEqual(productPrice, o.productPrice)
               && MessageUtil.areEqual(productPriceCurrency, o.productPriceCurrency)
               && MessageUtil.areEqual(productType, o.productType)
               && MessageUtil.areEqual(productTitle, o.productTitle)
               && MessageUtil.areEqual(productDescription, o.productDescription)
               && MessageUtil.areEqual(transactionId, o.transactionId)
               && MessageUtil.areEqual(transactionState, o.transactionState)
               && MessageUtil.areEqual(transactionDate, o.transactionDate)
               && MessageUtil.areEqual(campaignId, o.campaignId)
               && MessageUtil.areEqual(currencyPrice, o.currencyPrice)
               && MessageUtil.areEqual(receipt, o.receipt)
               && MessageUtil.areEqual(signature, o.signature);
    }

    @Override
    public final int hashCode() {
        int hashCode = cachedHashCode;
        // Zero marks a hash not yet computed, so a message whose hash really is 0 recomputes it on
        // every call.
        if (hashCode == 0) {
            // Each step multiplies the running result by 37 and adds the next field's hash, using
            // 0 for null, with int overflow wrapping. For example, unknown fields hashing to 5 and
            // productId to 2 give 5*37+2 = 187. A null productQuantity then gives 187*37 = 6919.
            int result = unknownFields().hashCode();
            result = result * 37 + productId.hashCode();
            result = result * 37;
            hashCode = productQuantity != null ? productQuantity.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = productPrice != null ? productPrice.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = productPriceCurrency != null ? productPriceCurrency.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = productType != null ? productType.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = productTitle != null ? productTitle.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = productDescription != null ? productDescription.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = transactionId != null ? transactionId.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = transactionState != null ? transactionState.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = transactionDate != null ? transactionDate.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = campaignId != null ? campaignId.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = currencyPrice != null ? currencyPrice.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = receipt != null ? receipt.hashCode() : 0;
            result = result + hashCode;
            result = result * 37;
            hashCode = signature != null ? signature.hashCode() : 0;
            // The final sum goes into hashCode, which is the value cached and returned.
            hashCode = result + hashCode;
            cachedHashCode = hashCode;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Every part starts with ", ", and the leading pair is replaced at the end. productId is
        // appended even when null.
        sb.append(", productId=").append(productId);
        if (productQuantity != null) sb.append(", productQuantity=").append(productQuantity);
        if (productPrice != null) sb.append(", productPrice=").append(productPrice);
        if (productPriceCurrency != null)
            sb.append(", productPriceCurrency=").append(productPriceCurrency);
        if (productType != null) sb.append(", productType=").append(productType);
        if (productTitle != null) sb.append(", productTitle=").append(productTitle);
        if (productDescription != null)
            sb.append(", productDescription=").append(productDescription);
        if (transactionId != null) sb.append(", transactionId=").append(transactionId);
        if (transactionState != null) sb.append(", transactionState=").append(transactionState);
        if (transactionDate != null) sb.append(", transactionDate=").append(transactionDate);
        if (campaignId != null) sb.append(", campaignId=").append(campaignId);
        if (currencyPrice != null) sb.append(", currencyPrice=").append(currencyPrice);
        if (receipt != null) sb.append(", receipt=").append(receipt);
        if (signature != null) sb.append(", signature=").append(signature);
        // For example, productId "p1" and productPrice 0.99 with all else null build ",
        // productId=p1, productPrice=0.99". That becomes "Purchase{productId=p1,
        // productPrice=0.99}".
        return sb.replace(0, 2, "Purchase{").append('}').toString();
    }
}
