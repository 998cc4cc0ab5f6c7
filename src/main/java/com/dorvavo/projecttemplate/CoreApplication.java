/*
 * Serves as the process-wide singleton that every screen reaches through getInstance(), which is
 * set in onCreate and null before it. onCreate starts crash reporting, the audience network SDK,
 * TinyDB storage, a shared Volley retry policy, system services and Remote Config defaults; it
 * starts AdMob only for non-Pro flavors. Unlock patterns are kept as Utils.md5 strings in files
 * inside the public "Private Photo" pictures folder, written by savePatternCode and read back by
 * isPatternCorrect and isHavePatternCode. Volley requests go through one lazily built queue, and
 * premium state combines a stored Purchase with the build flavor.
 */
package com.dorvavo.projecttemplate;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dorvavo.utils.Purchase;
import com.dorvavo.utils.TinyDB;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class CoreApplication extends MultiDexApplication {

    public static final String TAG = "CoreApplication";
    /**
     * Shared by both addToRequestQueue overloads; null until onCreate builds it.
     */
    public static RetryPolicy policy;
    private static CoreApplication ourInstance;
    public TinyDB tinyDB;
    private RequestQueue mRequestQueue;
    /**
     * In milliseconds: 30000 gives each request a 30-second timeout.
     */
    private int socketTimeout = 30000;
    public LayoutInflater inflater;
    public Purchase premiumPurchase = null;
    public NotificationManager notificationManager;
    /**
     * Casting the millisecond clock to int keeps only its low 32 bits, so the value can be
     * negative.
     */
    public int NOTIFICATION_ID = (int) (System.currentTimeMillis());

    public boolean isUnlock = false;
    public boolean isNeedRefresh = false;
    public String KEY = "7O4xLv9x4eRt5FxlhsHgJ3GBvPQ=%2c3h6hEbaYqAo32V9vt7qfzr6mY=%EZCFoVq1TM6XeF9kruCEwKB4yhY=";
    public boolean NON_PERSONALIZED = false;

    public static CoreApplication getInstance() {
        return ourInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes split across them can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything started below that calls getInstance() sees this object.
        ourInstance = this;

        Fabric.with(this, new Crashlytics());
        AudienceNetworkAds.initialize(this);
        tinyDB = new TinyDB(this);
        // Zero retries and a backoff multiplier of 1 mean each request gets one attempt of
        // socketTimeout milliseconds.
        policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Get Remote Config instance.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode follows BuildConfig.DEBUG, which is false in this build.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings
                = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(BuildConfig.DEBUG)
                .build();

        mFirebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
        // Set default Remote Config values.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // FLAVOR is "ADS", so isProVersion returns false and AdMob starts with the app id from
        // resources.
        if (!isProVersion()) {
            MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        }
    }

    public File getAppDir() {
        // mkdirs creates any missing parent folders on external storage; whether it succeeded is
        // not checked.
        File folderApp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "TheTreeTeam" + "/" + getApplicationContext().getPackageName());

        if (!folderApp.exists()) {
            folderApp.mkdirs();
        }
        Log.d("App Dir", folderApp.getAbsolutePath());
        return folderApp;
    }

    public File getInternalDir() {
        File dir = getFilesDir();

        File folderApp = new File(dir.getAbsolutePath() + File.separator + "TheTreeTeam");

        if (!folderApp.exists()) {
            folderApp.mkdirs();
        }
        Log.d("#getInternalDir", folderApp.getAbsolutePath());
        return folderApp;
    }

    public String getAndroidId() {
        // Returns the ANDROID_ID setting, or an empty string when that is null or empty, so
        // callers never get null.
        String deviceUUID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(deviceUUID)) {
            return deviceUUID;
        }
        return "";
    }

    /**
     * Overwrites the file named fileName in getHideDir with Utils.md5 of code, using the platform
     * default charset. Write errors are swallowed, so callers get no sign of a failure.
     */
    public void savePatternCode(String code, String fileName) {
        code = Utils.md5(code);
        File file = new File(getHideDir(), fileName);
        try {
            FileOutputStream f = new FileOutputStream(file);
            f.write(code.getBytes());
            f.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the whole file in 100-char chunks and compares it, ignoring case, with Utils.md5 of
     * code. A read error is printed, and the comparison then uses whatever text was read before
     * it.
     */
    public boolean isPatternCorrect(String code, String fileName) {
        String md5Code = Utils.md5(code);
        String previous = "";
        try {
            File f = new File(getHideDir(), fileName);
            FileInputStream is = new FileInputStream(f);
            InputStreamReader isr = new InputStreamReader(is);
            char[] inputBuffer = new char[100];
            int charRead;

            while ((charRead = isr.read(inputBuffer)) > 0) {
                // char to string conversion
                String readString = String.copyValueOf(inputBuffer, 0, charRead);
                previous += readString;
            }
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previous.equalsIgnoreCase(md5Code)) {
            return true;
        } else
            return false;
    }

    /**
     * Returns true when fileName in getHideDir holds any text; a missing or unreadable file leaves
     * the result empty and returns false.
     */
    public boolean isHavePatternCode(String fileName) {
        String previous = "";
        try {
            File f = new File(getHideDir(), fileName);
            FileInputStream is = new FileInputStream(f);
            InputStreamReader isr = new InputStreamReader(is);
            char[] inputBuffer = new char[100];
            int charRead;

            while ((charRead = isr.read(inputBuffer)) > 0) {
                // char to string conversion
                String readString = String.copyValueOf(inputBuffer, 0, charRead);
                previous += readString;
            }
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !TextUtils.isEmpty(previous);
    }

    /**
     * Deletes only the "pattern_key" file; other key files in the folder, such as "master_key",
     * stay.
     */
    public void removePattern() {
        File file = new File(getHideDir(), "pattern_key");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * mkdir creates only the last folder, so "Public Photo" appears only when the Pictures
     * directory already exists.
     */
    public File getShowDir() {
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File folderApp = new File(mediaStorageDir.getAbsolutePath() + File.separator + "Public Photo");

        if (!folderApp.exists()) {
            folderApp.mkdir();
        }
        return folderApp;
    }

    /**
     * Holds the pattern key files as well as hidden content; its path is logged on every call.
     */
    public File getHideDir() {

        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File folderApp = new File(mediaStorageDir.getAbsolutePath() + File.separator + "Private Photo");

        if (!folderApp.exists()) {
            folderApp.mkdir();
        }
        Log.d("foldertakephoto", folderApp.getAbsolutePath());
        return folderApp;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use and reused after that.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also cancels those
        // requests.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        req.setRetryPolicy(policy);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        req.setRetryPolicy(policy);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing when no request has been queued yet, since the queue is created lazily.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public boolean verifyDeveloperPayload(Purchase p) {
        // A null purchase gives false; otherwise the payload must equal the PAYLOAD string
        // resource, ignoring case.
        return p != null && p.getDeveloperPayload().equalsIgnoreCase(getString(R.string.PAYLOAD));
    }

    public boolean isProVersion() {
        return BuildConfig.FLAVOR.equalsIgnoreCase("Pro");
    }

    public boolean isPremium() {
        return verifyDeveloperPayload(premiumPurchase);
    }

    /**
     * True for a verified premium purchase or a Pro-flavor build.
     */
    public boolean isGodMode() {
        return this.isPremium() || this.isProVersion();
    }

    public void copyText(String text) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
    }

    /**
     * Only logs the device hash that the audience network SDK keeps under "FBAdPrefs", or an empty
     * string when none is stored.
     */
    public void setupTestFAN() {
        try {
            SharedPreferences prefs = getSharedPreferences("FBAdPrefs", MODE_PRIVATE);
            String deviceIdHash = prefs.getString("deviceIdHash", "");
            Log.d(TAG, "#FAN ADS test id: " + deviceIdHash);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the package lookup fails.
     */
    public String getVersionName() {
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Returns -1 if the package lookup fails.
     */
    public int getVersionCode() {
        int versionCode = -1;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Returns the manifest meta-data string for key, or null when there is no meta-data bundle, no
     * such key, or the lookup throws.
     */
    public String getMetadata(String key) {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                return bundle.getString(key);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

}
