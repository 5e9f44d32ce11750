package com.b.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileHashUtils {

    private FileHashUtils() {
    }

    /**
     * Lower-case hex MD5 of the stream's content, read to its end; "" if the stream can't be read
     * (ConfigSyncManager calls it outside any try and takes a mismatch as "download again").
     */
    public static String computeMd5(InputStream in) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
