/*
 * Reversibly scrambles strings by XOR-ing each 4-byte big-endian group of their bytes with the
 * fixed int from getKey. encode first pads the text with '?' to a multiple of four characters.
 * decode applies the same XOR, which undoes it, and cuts the result at the first '?' after
 * position 0. For example, "abcde" is padded to "abcde???", processed as two groups, and decodes
 * back to "abcde".
 */
package com.zentafen.android.networklib.security.helper;

import java.io.ByteArrayInputStream;

public class XorCodec {

    public static String encode(String data) {
        if (data == null) {
            return data;
        }
        StringBuilder builder = new StringBuilder(data);
        int mod = builder.length() % 4;
        if (mod != 0) {
            for (int i = 0; i < 4 - mod; i++) {
                //pad with question marks when 4-boundary not hit
                builder.append("?");
            }
        }
        byte[] byteArray = null;
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    builder.toString().getBytes());
            byteArray = new byte[inputStream.available()];
            inputStream.read(byteArray, 0, inputStream.available());
            int key = getKey();
            for (int i = 0; i < byteArray.length; i += 4) {
                int num = readInt(byteArray, i);
                writeInt(byteArray, i, num ^ key);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return new String(byteArray);
    }

    public static String decode(String codec) {
        if (codec == null) {
            return null;
        }
        byte[] byteArray = null;
        try {
            byteArray = codec.getBytes();
            int key = getKey();
            for (int i = 0; i < byteArray.length; i += 4) {
                int num = readInt(byteArray, i);
                writeInt(byteArray, i, num ^ key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = new String(byteArray);
        int index = result.indexOf("?");
        // Cutting happens only when the first '?' is past index 0, and text that itself contains
        // '?' is also cut at that character.
        if (index > 0) {
            //cut off the extra '?' padding
            result = result.substring(0, index);
        }
        return result;
    }

    public static void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }

    /**
     * The first byte needs no mask because shifting it left by 24 pushes its sign-extension bits
     * out of the int.
     */
    public static int readInt(byte[] data, int offset) {
        return (data[offset] << 24)
                | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8)
                | (data[offset + 3] & 0xff);
    }

    /**
     * The key is smaller than 65536, so the XOR changes only the last two bytes of each group.
     */
    public static int getKey() {
        return 346;
    }
}
