package com.dorvavo.enums;

import android.Manifest;

/**
 * Constants shared by the screens.
 */
public class KEY {

    /**
     * The permissions the app needs before it opens the gallery: storage read/write and camera.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
}
