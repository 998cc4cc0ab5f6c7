package com.dorvavo.utils;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.dorvavo.projecttemplate.CoreApplication;

import java.util.ArrayList;

public class PermissionUtils {

    /**
     * Returns the permissions of the given list that are not granted yet; empty when all are.
     */
    public static ArrayList<String> checkPermissions(String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(CoreApplication.getInstance(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
