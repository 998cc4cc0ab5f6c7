// Stand-in for the Google consent SDK (com.google.android.ads.consent, not served by any registry): there
// is no consent server, so the update fails and the form never loads.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentInformation() {
    }

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    /** No server answers: posts onFailedToUpdateConsentInfo to the main looper. */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToUpdateConsentInfo("Could not reach the consent server (stand-in)");
            }
        });
    }

    /** No server answered, so the location is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
