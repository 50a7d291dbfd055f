// Stand-in for the in-app billing library's BillingProcessor (a payment service, not rebuilt): every
// product answers unpaid, purchase() buys nothing and calls back nothing. Only tests may mark a
// product paid, through the package-private PURCHASED_FOR_TESTS set (empty; main code never writes it).
package com.jalnotia.dictionary.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {

    static final Set<String> PURCHASED_FOR_TESTS = new HashSet<>();

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
    }

    public boolean isPurchased(String productId) {
        return PURCHASED_FOR_TESTS.contains(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
