/*
 * Builds an authorization header value by encrypting "id:data" with AES in CBC mode, under a key
 * derived from apiKey and a fresh random IV. The ciphertext with the IV appended is
 * Base64-encoded, prefixed with "3:", Base64-encoded again and placed after the app key and a
 * space. Failures never throw to the caller; they produce the app key followed by an "encryption
 * failed" marker instead.
 */
package com.zentafen.android.networklib.security.helper;

import android.util.Base64;
import android.util.Log;

import com.zentafen.android.networklib.util.LocaleUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecondaryAuth {
    public static final String tag = SecondaryAuth.class.getSimpleName();

    public static String buildAuthorization(String id, String data, String apiKey) {
        final String plainText = id + ":" + data;
        byte[] randomBytes = randomBytes();
        byte[] encryptedBytes = encrypt(plainText, apiKey, randomBytes);

        String secondaryAuthorization;

        final String protocolVersion = "3";
        if (encryptedBytes != null) {
            // Ciphertext comes first and the 16 IV bytes last. A 20-byte plaintext pads to 32
            // bytes of ciphertext, giving a 48-byte array.
            byte[] concatenatedBytes = new byte[encryptedBytes.length + randomBytes.length];
            System.arraycopy(encryptedBytes, 0, concatenatedBytes, 0, encryptedBytes.length);
            System.arraycopy(randomBytes, 0, concatenatedBytes, encryptedBytes.length, randomBytes.length);

            String secondaryAuthorizationPlain = protocolVersion + ":" + Base64.encodeToString(concatenatedBytes, Base64.NO_WRAP);

            try {
                final byte [] encBytes = secondaryAuthorizationPlain.getBytes("UTF-8");
                secondaryAuthorization = getAppKey() + " " + Base64.encodeToString(encBytes, Base64.NO_WRAP);
            } catch (Exception exception) {
                Log.w(tag, "secondaryAuthorization is null - since encBytes is null");
                secondaryAuthorization = getAppKey() + " encryption failed 1";
            }
        } else {
            Log.w(tag, "secondaryAuthorization is null - since encryptedBytes is null");
            secondaryAuthorization = getAppKey() + " encryption failed 2";
        }

        return secondaryAuthorization;
    }

    private static String getAppKey() {
        final String productionAppKey = "YOUR_PRODUCTION_APP_KEY";
        final String nonProductionAppKey = "YOUR_NON_PRODUCTION_APP_KEY";
        return LocaleUtils.isDebugBuild() ? nonProductionAppKey : productionAppKey;
    }

    /**
     * A new IV is drawn on every call, so the same id and data encrypt differently each time.
     */
    private static byte[] randomBytes() {
        //generate a random 16 byte block
        final SecureRandom secureRandom = new SecureRandom();
        final byte[] bytes = new byte[16];
        secureRandom.nextBytes(bytes);
        return bytes;
    }

    /**
     * The returned key is always 32 bytes. A decoded key of 20 bytes fills the first 15 and leaves
     * 17 zero bytes. A decoded key shorter than 5 bytes gives a negative copy length, so arraycopy
     * throws and null is returned.
     */
    private static byte[] getKeyBytes(String apiKey) {
        try {
            //the AES key is up to 32 bytes of the decoded api key, starting at offset 5
            final byte[] keyBytes = Base64.decode(apiKey, Base64.NO_WRAP);

            final byte[] aesKeyBytes = new byte[32];
            System.arraycopy(keyBytes, 5, aesKeyBytes, 0, Math.min(keyBytes.length - 5, aesKeyBytes.length));

            return aesKeyBytes;
        } catch (Exception exception) {
            Log.w(tag, "getKeyBytes failed: " + exception.getMessage());
            return null;
        }
    }

    /**
     * A null key from getKeyBytes makes the SecretKeySpec constructor throw, so that case also
     * ends here with null and the "encryption failed 2" result.
     */
    private static byte[] encrypt(String plainText, String apiKey, byte[] iv) {
        try {
            final byte[] plainTextBytes = plainText.getBytes("UTF-8");

            final byte[] keyBytes = getKeyBytes(apiKey);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            return cipher.doFinal(plainTextBytes);
        } catch (Exception exception) {
            Log.w(tag, "encrypt failed: " + exception.getMessage());
            return null;
        }
    }
}
