/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64.
 */
package com.dallerio.xiamen.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding, Base64 output; used for the name and ID number sent to real-name checks.
 */
public class AESUtil {

    /** Placeholder: the backend's 16-byte key goes here. */
    private static final String KEY_PLACEHOLDER = "0000000000000000";

    /**
     * @return Base64 密文，加密失败时为 null
     */
    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the UTF-8 bytes of KEY_PLACEHOLDER; AES accepts only 16, 24 or 32 key
            // bytes, and any other length makes init throw.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY_PLACEHOLDER.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including null content, is printed and turned into a null return, so
            // callers must null-check.
            e.printStackTrace();
            return null;
        }
    }
}
