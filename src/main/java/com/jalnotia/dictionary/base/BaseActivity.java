/*
 * Drives screen setup for its subclasses and manages banner ads, a full-screen ad and in-app
 * purchases. onCreate loads the product IDs and license key from resources and calls the abstract
 * hooks for layout, views, banner, listeners and binding. It then prepares the interstitial and
 * the billing processor before the first banner check. Ads appear only while the main product is
 * unpurchased and the device is online, and a purchase hides the banner. Subclasses reach billing
 * through the purchase and query helpers, which create the processor on demand.
 */
package com.jalnotia.dictionary.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.purchase.BillingProcessor;
import com.jalnotia.dictionary.purchase.TransactionDetails;
import com.jalnotia.dictionary.util.UtilFunction;
import com.jalnotia.dictionary.util.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so shared by every BaseActivity subclass; each onCreate reloads them from string
     * resources before any billing call reads them.
     */
    private static String PRODUCT_ID = null, PRODUCT_TEST_ANTONYMS_ID = null, PRODUCT_TEST_SYNOMYMS_ID = null, PRODUCT_ID_CAMERA_TRANSLATE = null
            , LICENSE_KEY = null;
    /**
     * Created lazily by getBillingProcessor and released in onDestroy; null until onCreate reaches
     * that step.
     */
    private BillingProcessor bp;

    /**
     * Banner supplied by the subclass through setAdModView; may be null, which the ad methods
     * tolerate.
     */
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Built in initAdMod and reused for every banner load.
     */
    private AdRequest adRequest;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass hooks run in this order: layout first, then views, so setAdModView can return a
        // view that initViews has looked up, then listeners and binding.
        setContentView();
        PRODUCT_ID = getResources().getString(R.string.product_id);
        PRODUCT_TEST_ANTONYMS_ID = getResources().getString(R.string.product_antonyms_id);
        PRODUCT_TEST_SYNOMYMS_ID = getResources().getString(R.string.product_synonyms_id);
        PRODUCT_ID_CAMERA_TRANSLATE = getResources().getString(R.string.product_camera_id);
        LICENSE_KEY = getResources().getString(R.string.license_key);

        Utils.changeSystemStatusBarColor(R.color.colorPrimaryDark, this);
        initViews();
        adView = setAdModView();
        setListeners();
        bind();
        initAdMod();
        // Billing is created before the first banner check because showAdModBanner hides the
        // banner whenever the processor is still null.
        getBillingProcessor();
        showAdModBanner();
    }


    protected abstract void setContentView();

    protected abstract void initViews();

    /**
     * Returns the banner view to manage, or null for a screen without one.
     */
    protected abstract AdView setAdModView();

    protected abstract void setListeners();

    protected abstract void bind();


    @Override
    protected void onDestroy() {
        // Releases the billing connection only if one was created.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gives the billing processor the first chance at the result; only results it does not
        // handle reach the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Rechecks purchase state and connectivity every time the screen resumes, then either
        // reloads the banner or hides it.
        showAdModBanner();
        super.onResume();
    }


    /**
     * Creates the processor once and returns the same instance afterwards. The handler reacts only
     * to purchases: any purchased product ID, not just the main one, hides the banner and shows a
     * confirmation toast. The restore, error and initialization callbacks do nothing.
     */
    public BillingProcessor getBillingProcessor() {
        if (bp == null) {
            bp = new BillingProcessor(this, LICENSE_KEY, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, TransactionDetails details) {
                    removeAdMod();
                    showToast(getResources().getString(R.string.string_app_purchased));
                }

                @Override
                public void onPurchaseHistoryRestored() {
                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {
                }

                @Override
                public void onBillingInitialized() {
                }
            });
        }
        return bp;
    }


    /**
     * Shows the interstitial only when the processor exists, the main product is unpurchased and
     * the device is online. If the ad has not finished loading, a new load is requested instead
     * and nothing is shown on this call.
     */
    public void showAdModFullScreen() {
        if (bp != null) {
            boolean isPurchased = bp.isPurchased(PRODUCT_ID);
            if (!isPurchased) {
                if (UtilFunction.isOnline(this)) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        requestNewInterstitial();
                    }
                }
            }
        }
    }


    /**
     * This and the purchase and query methods below share one pattern: make sure the processor
     * exists, then act on one product ID loaded in onCreate.
     */
    public void purchaseApp() {
        if (bp == null) {
            bp = getBillingProcessor();
        }
        bp.purchase(this, PRODUCT_ID);
    }


    /**
     * Checks the main product, which is also the one that decides whether ads appear.
     */
    public boolean isPurchased() {
        if (bp == null) {
            bp = getBillingProcessor();
        }
        return bp.isPurchased(PRODUCT_ID);
    }

    public void purchaseAntonyms() {
        if (bp == null) {
            bp = getBillingProcessor();
        }
        bp.purchase(this, PRODUCT_TEST_ANTONYMS_ID);
    }


    public boolean isPurchasedAntonyms() {
        if (bp == null) {
            bp = getBillingProcessor();
        }
        return bp.isPurchased(PRODUCT_TEST_ANTONYMS_ID);
    }

    public void purchaseSynonyms() {
        if (bp == null) {
            bp = getBillingProcessor();
        }
        bp.purchase(this, PRODUCT_TEST_SYNOMYMS_ID);
    }


    public boolean isPurchasedSynonyms() {
        if (bp == null) {
            bp = getBillingProcessor();
        }
        return bp.isPurchased(PRODUCT_TEST_SYNOMYMS_ID);
    }


    public void purchaseCameraTranslate() {
        if (bp == null) {
            bp = getBillingProcessor();
        }
        bp.purchase(this, PRODUCT_ID_CAMERA_TRANSLATE);
    }

    public boolean isCameraTranslatePurchased() {
        if (bp == null) {
            bp = getBillingProcessor();
        }
        return bp.isPurchased(PRODUCT_ID_CAMERA_TRANSLATE);
    }


    /**
     * Short-duration toast; showToast below uses the long duration.
     */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the banner rather than destroying it; has no effect if the subclass supplied none.
     */
    private void removeAdMod() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the banner only when all three conditions hold: processor created, main product
     * unpurchased, device online. Every other branch hides the banner. The shared request is built
     * on first use if initAdMod has not set it yet.
     */
    private void showAdModBanner() {
        if (bp != null) {
            boolean isPurchased = bp.isPurchased(PRODUCT_ID);
            if (!isPurchased) {
                if (UtilFunction.isOnline(this)) {
                    if (adRequest == null) {
                        adRequest = new AdRequest.Builder().build();
                    }
                    if (adView != null) {
                        adView.loadAd(adRequest);
                    }
                } else {
                    removeAdMod();
                }
            } else {
                removeAdMod();
            }
        } else {
            removeAdMod();
        }
    }



    /**
     * Sets up the interstitial and starts loading it at once; the close listener starts another
     * load after each display.
     */
    private void initAdMod() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen_ad));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
        adRequest = new AdRequest.Builder().build();
    }

    private void requestNewInterstitial() {
        // Builds a fresh local request each time; the adRequest field is not touched here.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void showToast(String text){
        Toast.makeText(this,text,Toast.LENGTH_LONG).show();
    }
}
