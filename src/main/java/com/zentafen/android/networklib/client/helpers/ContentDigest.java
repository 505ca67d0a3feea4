package com.zentafen.android.networklib.client.helpers;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The SHA-256 digest of some content, Base64-encoded (the form of a Content-Digest value).
 */
public class ContentDigest {

    public static String digest(byte[] content) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(content), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
