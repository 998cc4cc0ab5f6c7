// Stand-in for Fabric's io.fabric.sdk.android.Fabric (the Fabric SDK is not served by any registry).
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Logs the kits it is started with; nothing is sent anywhere.
 */
public class Fabric {
    private static final String TAG = "Fabric";

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.d(TAG, "Kit started: " + kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
