/*
 * Computes lowercase hexadecimal SHA-1 digests of strings: sha1Hash encodes the text as UTF-8 and
 * digests it, and bytesToHex turns each byte into two uppercase hex digits that are then
 * lowercased.
 */
package com.caldevio.sdklib.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {


    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();


    /**
     * Get SHA1 Hash from a string
     */

    public static String sha1Hash(String text) {
        String computedHashValue = null;

        try {
            MessageDigest mesDigest = MessageDigest.getInstance("SHA-1");
            byte[] dataBytes = text.getBytes("UTF-8");

            mesDigest.update(dataBytes, 0, dataBytes.length);

            computedHashValue = bytesToHex(mesDigest.digest());

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return computedHashValue.toLowerCase();
    }


    /**
     * Utility for hash method. Converts byte array to hexadecimal
     */
    public static String bytesToHex(byte[] bytes) {

        // Two characters per byte, so a 20-byte SHA-1 digest becomes 40 characters.
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF maps negative bytes into 0..255; byte -1 gives v=255, high and low
            // nibbles 15, written as FF.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
