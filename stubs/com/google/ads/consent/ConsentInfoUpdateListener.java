// Stand-in for the Google consent SDK (com.google.android.ads.consent, not served by any registry): there
// is no consent server, so the update fails and the form never loads.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
