// Stand-in for the Facebook Audience Network SDK (not served by any registry): there is no ad server,
// so every load reports an error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Never fills: loadAd() posts onError (1000 "Network Error") to the main looper.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError(1000, "Network Error"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Returns false: nothing is ever loaded to show. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
