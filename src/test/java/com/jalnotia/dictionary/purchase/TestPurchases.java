package com.jalnotia.dictionary.purchase;

/** Test-only switch of the billing stand-in: marks products paid (main code never does). */
public final class TestPurchases {
    public static void setPaid(String productId, boolean paid) {
        if (paid) BillingProcessor.PURCHASED_FOR_TESTS.add(productId);
        else BillingProcessor.PURCHASED_FOR_TESTS.remove(productId);
    }
}
