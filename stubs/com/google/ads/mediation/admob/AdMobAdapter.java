// Stand-in for com.google.ads.mediation.admob.AdMobAdapter from Google Mobile Ads (not served by any
// registry). Only its class is used, as the key of the AdMob network extras in an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
