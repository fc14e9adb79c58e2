/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as hex text, turning any
 * failure into an unchecked exception.
 */
package com.dalretec.doctor.utils;

import java.security.MessageDigest;

public class EncryptUtil {

    /**
     * 32 位小写十六进制 MD5
     */
    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero of small bytes, so 0x0a gives "0a", and formats a
                // negative byte by its 8 bits, so -1 gives "ff"; 16 bytes always give 32
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null str fails inside the try, so it also surfaces as a RuntimeException wrapping
            // the NullPointerException.
            throw new RuntimeException(e);
        }
    }
}
