// Stand-in for Play in-app billing (the Play Store's billing service is not rebuilt here). It answers
// "not owned" and "not paid"; only a test's own holdPurchase call makes it hold a purchase.
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class InAppBillingService {
    private static final InAppBillingService INSTANCE = new InAppBillingService();
    private static final Map<String, JSONObject> held = new HashMap<>();

    private InAppBillingService() {
    }

    public static InAppBillingService getInstance() {
        return INSTANCE;
    }

    /** The owned purchase's JSON, or null when the sku is not owned. */
    public String getPurchase(String packageName, String sku) {
        return heldPurchase(packageName, sku);
    }

    /**
     * The purchase JSON when paid, null when not paid. Nothing is ever paid here; a purchase a test
     * holds is answered as an already-owned item.
     */
    public String buy(String packageName, String sku, String developerPayload) {
        return heldPurchase(packageName, sku);
    }

    /**
     * For tests only: makes the service hold a purchase of this sku with this developer payload, so
     * getPurchase and buy answer with it. A null developerPayload releases it.
     */
    public static synchronized void holdPurchase(String sku, String developerPayload) {
        if (developerPayload == null) {
            held.remove(sku);
            return;
        }
        try {
            long time = System.currentTimeMillis();
            JSONObject purchase = new JSONObject();
            purchase.put("orderId", "GPA.STAND-IN." + time);
            purchase.put("packageName", "");
            purchase.put("productId", sku);
            purchase.put("purchaseTime", time);
            purchase.put("purchaseState", 0);
            purchase.put("developerPayload", developerPayload);
            purchase.put("purchaseToken", "stand-in-token." + sku + "." + time);
            held.put(sku, purchase);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // The held purchase of this sku, stamped with the asking package, or null.
    private static synchronized String heldPurchase(String packageName, String sku) {
        JSONObject purchase = held.get(sku);
        if (purchase == null) {
            return null;
        }
        try {
            return new JSONObject(purchase.toString()).put("packageName", packageName).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
