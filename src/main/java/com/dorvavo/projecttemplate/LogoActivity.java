/*
 * Runs the launch screen: it plays the splash animation, counts launches, checks the app's signing
 * certificates, then chains purchase setup, a remote config fetch, the ad consent check and an
 * optional interstitial before handing off to the next screen. Control passes from
 * verifyPackageSignature to initPurchase, loadRemoteConfig, checkGDPR, then showGDPDialog or
 * loadADS, then loadFAN or openMainScreen, and each step starts the next from its callback. The
 * launch counter stored under COUNTER is raised in onCreate and reset by the ad listener. isActive
 * lets only one of two competing triggers start the consent check.
 */
package com.dorvavo.projecttemplate;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorvavo.enums.KEY;
import com.dorvavo.utils.InitPurchaseListener;
import com.dorvavo.utils.PermissionUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class LogoActivity extends BaseActivity {
    /**
     * Launch count including this one, read from COUNTER and written back in onCreate; loadADS
     * compares it with the LOGO_ADS limit.
     */
    private long mCount;
    /**
     * Held in a field because the listener's onConsentFormLoaded must reach the form that is built
     * only after the listener is attached.
     */
    ConsentForm mFormGDPR;
    /**
     * Carries only the three-second fallback posted in loadRemoteConfig, so the fetch callback can
     * cancel it with removeCallbacksAndMessages.
     */
    private Handler mHandler;
    private final String TAG = LogoActivity.class.getSimpleName();
    /**
     * Guards checkGDPR so it starts at most once, whichever of the fetch callback or the timeout
     * gets there first.
     */
    private boolean isActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        SplashView sp = findViewById(R.id.spLogo);
        sp.runAnimation();

        if (!CoreApplication.getInstance().isProVersion())
            CoreApplication.getInstance().setupTestFAN();

        mHandler = new Handler();
        // Saved before any ad decision; e.g. a stored 2 becomes 3, which is both written back and
        // kept in mCount for loadADS.
        mCount = CoreApplication.getInstance().tinyDB.getLong("COUNTER") + 1;
        CoreApplication.getInstance().tinyDB.putLong("COUNTER", mCount);

        // Starts the chain; purchase setup, config, consent, ads and navigation all follow from
        // here.
        verifyPackageSignature();
    }

    /**
     * Fetches remote config, then starts the consent check once: one second after the fetch
     * answers, or after three seconds if it has not answered by then.
     */
    private void loadRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // The argument is the cache expiry in seconds (18000 s is five hours), so a repeat fetch
        // within that window can be served from cache.
        remoteConfig.fetch(18000).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Cancels the pending three-second fallback, since the fetch answered first.
                mHandler.removeCallbacksAndMessages(null);
                if (task.isSuccessful()) {
                    Log.d(TAG, "Fetch Succeeded");
                    // Fetched values only take effect once activated; on failure the values
                    // already active stay in use.
                    remoteConfig.activateFetched();
                } else {
                    Log.d(TAG, "Fetch failed");
                }

                // Skipped when the timeout already started the consent check; otherwise the check
                // waits one more second on a new Handler, which removeCallbacksAndMessages on
                // mHandler does not touch.
                if (!isActive) {
                    isActive = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkGDPR();
                        }
                    }, 1000);
                }
            }
        });

        // Fall back to the consent check if the fetch takes too long
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A late fetch callback then skips its own start; e.g. a four-second fetch still
                // activates its values but does not run checkGDPR a second time.
                if (!isActive) {
                    isActive = true;
                    checkGDPR();
                }
            }
        }, 3000);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Picks the next screen: without the INTRO flag the intro; on Android 6.0+ when
     * checkPermissions returns a non-empty list the permission screen; otherwise the gallery when
     * a pattern is saved under pattern_key, else pattern setup.
     */
    private void openMainScreen() {
        Intent intent = null;
        if (CoreApplication.getInstance().tinyDB.getBoolean("INTRO")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.checkPermissions(KEY.PERMISSIONS).size() == 0) {
                    if (CoreApplication.getInstance().isHavePatternCode("pattern_key"))
                        intent = new Intent(this, GalleryActivity.class);
                    else
                        intent = new Intent(this, SetPatternUnlockActivity.class);
                } else {
                    intent = new Intent(this, CheckPermissionActivity.class);
                }
            } else {
                // Below Android 6.0 the runtime permission check is skipped and the saved pattern
                // alone decides.
                if (CoreApplication.getInstance().isHavePatternCode("pattern_key"))
                    intent = new Intent(this, GalleryActivity.class);
                else
                    intent = new Intent(this, SetPatternUnlockActivity.class);
            }
        } else {
            intent = new Intent(this, IntroActivity.class);
        }

        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void checkGDPR() {
        // God mode skips both the consent request and ads.
        if (CoreApplication.getInstance().isGodMode()) {
            Log.d(TAG, "Run in god mode");
            openMainScreen();
        } else {
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] publisherIds = {getString(R.string.publisher_id)};
            // Each outcome leads on to either the consent form or loadADS, including a failed
            // request.
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // User's consent status successfully updated.

                    // Check if we are in EEA or unknown.
                    if (ConsentInformation.getInstance(LogoActivity.this).isRequestLocationInEeaOrUnknown()) {
                        // Only EEA or unknown locations set NON_PERSONALIZED; elsewhere the flag
                        // keeps its current value and ads load directly.
                        switch (consentStatus) {
                            case UNKNOWN:
                                // No stored choice yet, so the user is asked; loading ads waits
                                // for the form's callbacks.
                                showGDPDialog();
                                break;
                            case PERSONALIZED:
                                CoreApplication.getInstance().NON_PERSONALIZED = false;
                                loadADS();
                                break;
                            case NON_PERSONALIZED:
                                CoreApplication.getInstance().NON_PERSONALIZED = true;
                                loadADS();
                                break;
                        }
                    } else {
                        loadADS();
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String s) {
                    loadADS();
                }
            });
        }
    }

    /**
     * Builds the consent form with the privacy link from the POLICY_URL config value; if that
     * value is not a valid URL, privacyUrl stays null and is passed to the builder as is.
     */
    private void showGDPDialog() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(FirebaseRemoteConfig.getInstance().getString("POLICY_URL"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ConsentForm.Builder builder = new ConsentForm.Builder(this, privacyUrl);
        builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // The form is shown only once it has loaded; mFormGDPR is assigned before load()
                // is called, so it is set by the time this runs.
                mFormGDPR.show();
            }

            @Override
            public void onConsentFormOpened() {
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                switch (consentStatus) {
                    case PERSONALIZED:
                        CoreApplication.getInstance().NON_PERSONALIZED = false;
                        loadADS();
                        break;

                    case NON_PERSONALIZED:
                        CoreApplication.getInstance().NON_PERSONALIZED = true;
                        loadADS();
                        break;
                    // Any other status loads ads without changing NON_PERSONALIZED.
                    default:
                        loadADS();
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                // A form error does not hold up the launch; ads load with the flag unchanged.
                loadADS();
            }
        });

        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        // build and load come after withListener and both ad options, which configure the form
        // they produce.
        mFormGDPR = builder.build();
        mFormGDPR.load();
    }

    /**
     * Loads a Facebook Audience Network interstitial for the placement id in the LOGO_FAN config
     * value; on error the app moves straight on to the next screen.
     */
    void loadFAN() {
        final InterstitialAd interstitialAd = new InterstitialAd(this, FirebaseRemoteConfig.getInstance().getString("LOGO_FAN"));
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                openMainScreen();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                CoreApplication.getInstance().tinyDB.putLong("COUNTER", 0);
                // The next screen is started and this activity finished before show() is called on
                // the loaded ad.
                openMainScreen();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Loads an ad only when LOGO_ADS is nonzero and the launch count has reached it; e.g. with
     * LOGO_ADS 3, launches 1 and 2 go straight on and launch 3 loads an ad. Zero turns the ad off.
     */
    private void loadADS() {
        if (CoreApplication.getInstance().isGodMode()) {
            Log.d(TAG, "Run in god mode");
            openMainScreen();
        } else {
            long adsLimit = FirebaseRemoteConfig.getInstance().getLong("LOGO_ADS");
            if (adsLimit != 0) {
                if (mCount >= adsLimit) {
                    loadFAN();
                } else {
                    openMainScreen();
                }
            } else {
                openMainScreen();
            }
        }
    }

    /**
     * Compares SHA digests of the installed package's signing certificates with the %-separated
     * entries of CoreApplication's KEY and throws when none match.
     */
    private void verifyPackageSignature() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            ArrayList<String> keyList = new ArrayList<>();
            for (Signature signature : info.signatures) {
                // "SHA" is the standard alias for SHA-1; one digest is made per signing
                // certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the string with a line break, which is why each digest is
                // trimmed before comparing.
                keyList.add(Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }

            String[] keys = CoreApplication.getInstance().KEY.split("%");
            boolean isExistKey = false;
            for (String s1 : keyList) {
                for (String s2 : keys) {
                    // Case-insensitive match; the break leaves only the inner loop, and the flag
                    // stays true once set.
                    if (s1.trim().equalsIgnoreCase(s2)) {
                        isExistKey = true;
                        break;
                    }
                }
            }

            // With no matching digest a RuntimeException is thrown from onCreate, so the launch
            // stops before purchase setup or config.
            if (!isExistKey) {
                throw new RuntimeException("Package: " + getApplicationContext().getPackageName());
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        // Reached when a key matched or when either caught exception cut the check short; remote
        // config loads only after purchase setup reports done.
        initPurchase(new InitPurchaseListener() {
            @Override
            public void onDone() {
                loadRemoteConfig();
            }
        });
    }
}
