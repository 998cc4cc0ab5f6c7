// Stand-in for com.crashlytics.android.answers.CustomEvent (the Crashlytics SDK is not served by any
// registry).
package com.crashlytics.android.answers;

public class CustomEvent {
    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    String getEventName() {
        return eventName;
    }
}
