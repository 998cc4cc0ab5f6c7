package com.dorvavo.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service describes it in JSON. Only the developer payload is kept,
 * since that is what the app checks.
 */
public class Purchase {

    private final String mDeveloperPayload;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // A missing payload reads as "", so comparing it never throws.
        mDeveloperPayload = o.optString("developerPayload");
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
