// Stand-in for Google Mobile Ads (play-services-ads is not served by any registry): there is no ad
// server, so every load fails with ERROR_CODE_NETWORK_ERROR.
package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * An ad request; with no ad server, the network extras (for example AdMob's "npa" flag) go nowhere.
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
