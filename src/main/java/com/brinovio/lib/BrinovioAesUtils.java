package com.brinovio.lib;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts an app key: Base64 text, AES-encrypted. The maker's AES key is not part of this source,
 * so KEY is empty: the cipher can't be set up and every app key decodes to null (refused).
 */
class BrinovioAesUtils {
    private static final byte[] KEY = {};

    static String aesDecode(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
