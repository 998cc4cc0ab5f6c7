/*
 * Common activity base that records the premium purchase on CoreApplication, loads and shows
 * interstitial and banner ads, and manages a single loading dialog. Both ad loaders skip
 * everything in god mode and take their placement ids from remote config; an Audience Network
 * error starts the AdMob fallback with the id read up front. Interstitial closes from either
 * network, and showInterstitial with nothing loaded, all end in notifyAdClosed, which calls the
 * listener set by setAdListener. loadInterstitial must run well before showInterstitial, since
 * loading is asynchronous.
 */
package com.dorvavo.projecttemplate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.android.vending.billing.InAppBillingService;
import com.dorvavo.utils.Alert;
import com.dorvavo.utils.InitPurchaseListener;
import com.dorvavo.utils.Purchase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;

/**
 * Shared by the screens: premium purchase, ads (Audience Network first, AdMob when it fails),
 * the loading dialog and leaving the app.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * One SKU is used both for reading the current purchase and for buying.
     */
    public static final String SKU_PREMIUM = "premium";

    /** Told when the interstitial closes, or at once when there is none to show. */
    public interface OnAdCloseListener {
        void gotoNextScreen();
    }

    /**
     * Shared by both interstitial networks; while null, closes are ignored.
     */
    private OnAdCloseListener mAdListener;
    private InterstitialAd mFanInterstitial;
    private com.google.android.gms.ads.InterstitialAd mAdmobInterstitial;
    private ProgressDialog mLoading;

    public void setAdListener(OnAdCloseListener listener) {
        mAdListener = listener;
    }

    /** Reads the premium purchase from billing (synchronously), then calls listener if any. */
    public void initPurchase(InitPurchaseListener listener) {
        String json = InAppBillingService.getInstance().getPurchase(getPackageName(), SKU_PREMIUM);
        // A null or unparsable reply stores null, replacing any earlier purchase.
        CoreApplication.getInstance().premiumPurchase = toPurchase(json);
        if (listener != null) {
            listener.onDone();
        }
    }

    public void buyPremium() {
        // The PAYLOAD string resource is sent along with the purchase request.
        String json = InAppBillingService.getInstance().buy(getPackageName(), SKU_PREMIUM, getString(R.string.PAYLOAD));
        Purchase purchase = toPurchase(json);
        if (purchase == null) {
            // No purchase came back, so the stored premium state is left as it was.
            Alert.show(this, getString(R.string.app_name), getString(R.string.msg_not_paid));
            return;
        }
        CoreApplication.getInstance().premiumPurchase = purchase;
        Alert.toast(this, getString(R.string.msg_premium_done));
        // The menu hides the purchase item in god mode.
        invalidateOptionsMenu();
    }

    /**
     * Wraps the billing JSON as an in-app Purchase; null input gives null, and a JSONException is
     * logged and also gives null.
     */
    private Purchase toPurchase(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Purchase("inapp", json, "");
        } catch (JSONException e) {
            Log.e(TAG, "Bad purchase data", e);
            return null;
        }
    }

    /** Loads an interstitial; the placement ids are the remote config values of the keys. */
    public void loadInterstitial(String fanKey, String admobKey) {
        if (CoreApplication.getInstance().isGodMode()) {
            // No ad objects are made, so a later showInterstitial goes straight to notifyAdClosed.
            return;
        }
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Read now and kept final so the error callback can start the AdMob load with it.
        final String admobId = config.getString(admobKey);
        mFanInterstitial = new InterstitialAd(this, config.getString(fanKey));
        mFanInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) { }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                notifyAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "FAN interstitial: " + adError.getErrorMessage());
                // Each Audience Network failure builds a new AdMob interstitial in
                // mAdmobInterstitial.
                loadAdmobInterstitial(admobId);
            }

            @Override
            public void onAdLoaded(Ad ad) { }
            @Override
            public void onAdClicked(Ad ad) { }
            @Override
            public void onLoggingImpression(Ad ad) { }
        });
        mFanInterstitial.loadAd();
    }

    private void loadAdmobInterstitial(String admobId) {
        mAdmobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        mAdmobInterstitial.setAdUnitId(admobId);
        mAdmobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                notifyAdClosed();
            }
        });
        mAdmobInterstitial.loadAd(buildAdRequest());
    }

    /** Shows a loaded interstitial; with none loaded, goes to the next screen at once. */
    public void showInterstitial() {
        // Audience Network is tried first; after its error isAdLoaded stays false, so the AdMob ad
        // is used if that one loaded.
        if (mFanInterstitial != null && mFanInterstitial.isAdLoaded()) {
            mFanInterstitial.show();
        } else if (mAdmobInterstitial != null && mAdmobInterstitial.isLoaded()) {
            mAdmobInterstitial.show();
        } else {
            // Nothing is ready, so the listener is called at once and navigation is not held up by
            // ads.
            notifyAdClosed();
        }
    }

    private void notifyAdClosed() {
        if (mAdListener != null) {
            mAdListener.gotoNextScreen();
        }
    }

    /** Puts a banner into the container; if neither network fills, it stays empty. */
    public void loadBanner(final RelativeLayout container, String fanKey, String admobKey) {
        if (CoreApplication.getInstance().isGodMode()) {
            return;
        }
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        final String admobId = config.getString(admobKey);
        final AdView fanBanner = new AdView(this, config.getString(fanKey), AdSize.BANNER_HEIGHT_50);
        // Added before loading so it holds the slot; the error path removes it so the AdMob banner
        // takes its place.
        container.addView(fanBanner);
        fanBanner.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "FAN banner: " + adError.getErrorMessage());
                container.removeView(fanBanner);
                loadAdmobBanner(container, admobId);
            }

            @Override
            public void onAdLoaded(Ad ad) { }
            @Override
            public void onAdClicked(Ad ad) { }
            @Override
            public void onLoggingImpression(Ad ad) { }
        });
        fanBanner.loadAd();
    }

    private void loadAdmobBanner(final RelativeLayout container, String admobId) {
        final com.google.android.gms.ads.AdView admobBanner = new com.google.android.gms.ads.AdView(this);
        admobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        admobBanner.setAdUnitId(admobId);
        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Removed on failure, which leaves the container empty when both networks fail.
                container.removeView(admobBanner);
            }
        });
        container.addView(admobBanner);
        admobBanner.loadAd(buildAdRequest());
    }

    private AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // The npa extra of 1 asks AdMob for non-personalized ads.
        if (CoreApplication.getInstance().NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    public void showLoading() {
        // Created once and reused; not cancelable, so only hideLoading closes it.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage(getString(R.string.msg_loading));
            mLoading.setCancelable(false);
        }
        // Skips showing once the activity is finishing, when its window may be going away.
        if (!isFinishing()) {
            mLoading.show();
        }
    }

    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /** Leaves the app: finishes this activity and every one below it in the task. */
    public void exit() {
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // A task that ends after this finds the dialog already gone.
        hideLoading();
        // Releases the Audience Network interstitial together with the activity.
        if (mFanInterstitial != null) {
            mFanInterstitial.destroy();
        }
        super.onDestroy();
    }
}
