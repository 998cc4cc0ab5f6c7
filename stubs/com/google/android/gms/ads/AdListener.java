// Stand-in for Google Mobile Ads (play-services-ads is not served by any registry): there is no ad
// server, so every load fails with ERROR_CODE_NETWORK_ERROR.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
