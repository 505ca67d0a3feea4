/*
 * Persists login details in the app's private preferences file and reads them back. Each value is
 * passed through XorCodec.encode, turned into bytes and handed to ByteCodec.encode before storage.
 * Readers undo this in the reverse order: ByteCodec.decode, then XorCodec.decode. The
 * username/password pair and the facebookId/facebookEmail pair live under separate keys, and
 * loadCredentials gathers whatever complete pairs it can into a Credentials object. DeviceInfo
 * reads the same preferences file for the previous user id.
 */
package com.zentafen.android.networklib.security.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

public class CredentialStore {

    private static String tag = CredentialStore.class.getSimpleName();
    /**
     * Built eagerly during class initialization, so getInstance normally just returns it.
     */
    private static CredentialStore instance = new CredentialStore();

    private static String usernameKey;
    private static String passwordKey;

    private static String facebookIdKey;
    private static String facebookEmailKey;

    static {
        usernameKey = "credentials_username";
        passwordKey = "credentials_password";

        facebookIdKey = "credentials_facebook_id";
        facebookEmailKey = "credentials_facebook_email";
    }

    private CredentialStore() {
        // empty private constructor
    }

    public static CredentialStore getInstance() {
        if (instance == null) {
            instance = new CredentialStore();
        }

        return instance;
    }

    /**
     * Both values must be non-null, because XorCodec.encode returns null for null input and the
     * following getBytes call would then throw NullPointerException. apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void saveCredentials(Context context, String username, String password) {
        SharedPreferences.Editor sp = context.getSharedPreferences("com.zentafen.mobile.preferences", Context.MODE_PRIVATE).edit();

        username = XorCodec.encode(username);
        password = XorCodec.encode(password);

        sp.putString(usernameKey, ByteCodec.encode(username.getBytes()));
        sp.putString(passwordKey, ByteCodec.encode(password.getBytes()));
        sp.apply();
    }

    /**
     * Rewrites only the password entry, leaving any stored username or facebook pair as it is.
     */
    public void savePassword(Context context, String password) {
        SharedPreferences.Editor sp = context.getSharedPreferences("com.zentafen.mobile.preferences", Context.MODE_PRIVATE).edit();

        password = XorCodec.encode(password);

        sp.putString(passwordKey, ByteCodec.encode(password.getBytes()));
        sp.apply();
    }

    /**
     * The username entry is not removed, so getUsername keeps returning it after this call.
     * loadCredentials returns null afterwards because no complete pair is left.
     */
    public void clearCredentials(Context context) {
        context.getSharedPreferences("com.zentafen.mobile.preferences", Context.MODE_PRIVATE)
               .edit()
               .remove(passwordKey)
               .remove(facebookIdKey)
               .remove(facebookEmailKey)
               .apply();
    }

    /**
     * Returns null when the key is absent or when ByteCodec.decode throws IOException; the stack
     * trace is printed and not rethrown.
     */
    public String getUsername(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.zentafen.mobile.preferences", Context.MODE_PRIVATE);

        if (sp.contains(usernameKey)) {
            String username = sp.getString(usernameKey, "");

            try {
                username = new String(ByteCodec.decode(username));
                username = XorCodec.decode(username);
                return username;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Same read path as getUsername, applied to the password entry.
     */
    public String getPassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.zentafen.mobile.preferences", Context.MODE_PRIVATE);

        if (sp.contains(passwordKey)) {
            String password = sp.getString(passwordKey, "");

            try {
                password = new String(ByteCodec.decode(password));
                password = XorCodec.decode(password);
                return password;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Each of the four entries is read and decoded independently, so a decode failure leaves only
     * that decoded value null. The object is built when the raw stored username and password are
     * both non-empty, or when the raw facebook email and id are both non-empty. A pair is copied
     * in only when both of its decoded values exist. For example, a stored username with no
     * password and no facebook entries gives null. A complete pair whose password fails to decode
     * gives a Credentials with no username or password set.
     */
    public Credentials loadCredentials(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.zentafen.mobile.preferences", Context.MODE_PRIVATE);

        // attempt to get the stored username, password and facebook login for this user
        String username = null;
        String usernameDecoded = null;
        String password = null;
        String passwordDecoded = null;
        String facebookId = null;
        String facebookIdDecoded = null;
        String facebookEmail = null;
        String facebookEmailDecoded = null;

        if (sp.contains(usernameKey)) {
            username = sp.getString(usernameKey, "");

            try {
                usernameDecoded = new String(ByteCodec.decode(username));
                usernameDecoded = XorCodec.decode(usernameDecoded);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (sp.contains(passwordKey)) {
            password = sp.getString(passwordKey, "");

            try {
                passwordDecoded = new String(ByteCodec.decode(password));
                passwordDecoded = XorCodec.decode(passwordDecoded);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (sp.contains(facebookIdKey)) {
            facebookId = sp.getString(facebookIdKey, "");

            try {
                facebookIdDecoded = new String(ByteCodec.decode(facebookId));
                facebookIdDecoded = XorCodec.decode(facebookIdDecoded);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (sp.contains(facebookEmailKey)) {
            facebookEmail = sp.getString(facebookEmailKey, "");

            try {
                facebookEmailDecoded = new String(ByteCodec.decode(facebookEmail));
                facebookEmailDecoded = XorCodec.decode(facebookEmailDecoded);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // test results and build
        if ((username != null && username.length() > 0
                && password != null && password.length() > 0)
                || (facebookEmail != null && facebookEmail.length() > 0
                    && facebookId != null && facebookId.length() > 0)) {
            Credentials credentials = new Credentials();

            if (usernameDecoded != null && passwordDecoded != null) {
                credentials.setUsername(usernameDecoded);
                credentials.setPassword(passwordDecoded);
            }

            if (facebookEmailDecoded != null && facebookIdDecoded != null) {
                credentials.setFacebookId(facebookIdDecoded);
                credentials.setFacebookEmail(facebookEmailDecoded);
            }

            return credentials;
        } else {
            return null;
        }
    }

    /**
     * Inner, non-static class, so instances are created through a CredentialStore, as
     * loadCredentials does. Any field may stay null when its pair was missing or failed to decode.
     */
    public class Credentials {

        private String username;
        private String password;

        private String facebookId;
        private String facebookEmail;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setFacebookId(String facebookId) {
            this.facebookId = facebookId;
        }

        public void setFacebookEmail(String facebookEmail) {
            this.facebookEmail = facebookEmail;
        }

    }

}
