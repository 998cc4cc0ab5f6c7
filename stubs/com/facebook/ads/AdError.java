// Stand-in for the Facebook Audience Network SDK (not served by any registry): there is no ad server,
// so every load reports an error.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(int code, String message) {
        errorMessage = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
