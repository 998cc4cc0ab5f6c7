// Stand-in for com.crashlytics.android.Crashlytics (the Crashlytics SDK is not served by any registry).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit; the stand-in reports nothing.
 */
public class Crashlytics extends Kit {
}
