// Stand-in for the Facebook Audience Network SDK (not served by any registry): there is no ad server,
// so every load reports an error.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "Initialized (stand-in, no ad server)");
    }
}
