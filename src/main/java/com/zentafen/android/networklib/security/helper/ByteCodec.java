package com.zentafen.android.networklib.security.helper;

import android.util.Base64;

import java.io.IOException;

/**
 * Turns stored credential bytes into text for the preferences file and back (Base64).
 */
public class ByteCodec {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
