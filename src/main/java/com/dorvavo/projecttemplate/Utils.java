package com.dorvavo.projecttemplate;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * Returns the MD5 of the string's default-charset bytes as lowercase hex, built byte by byte.
     * Returns an empty string if MD5 is unavailable.
     */
    public static String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] bytes = digest.digest();
            int len = bytes.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                sb.append(Integer.toHexString((bytes[i] & 0xFF)));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the file for name in dir, or for "1_name", "2_name"... when that name is taken, so a
     * move into dir never overwrites a file already there.
     */
    public static File freeFile(File dir, String name) {
        File file = new File(dir, name);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, n + "_" + name);
        }
        return file;
    }
}
