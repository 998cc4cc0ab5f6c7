// Stand-in for com.crashlytics.android.answers.Answers (the Crashlytics SDK is not served by any
// registry).
package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Logs custom events with android.util.Log; nothing is sent anywhere.
 */
public class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, "Custom event: " + event.getEventName());
    }
}
