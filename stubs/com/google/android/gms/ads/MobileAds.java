// Stand-in for Google Mobile Ads (play-services-ads is not served by any registry): there is no ad
// server, so every load fails with ERROR_CODE_NETWORK_ERROR.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        Log.d("MobileAds", "Initialized " + appId + " (stand-in, no ad server)");
    }
}
