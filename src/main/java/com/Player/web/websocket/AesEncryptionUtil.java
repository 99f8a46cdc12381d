package com.Player.web.websocket;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the secret fields of a request. The key comes from the clear fields sent beside them:
 * SHA-256 of "custom_flag|client_type|client_id" (UTF-8) gives the AES-128 key (bytes 0-15) and
 * the CBC IV (bytes 16-31). AES/CBC/PKCS5Padding over the UTF-8 text, Base64 without line breaks.
 * The server decrypts with the same derivation. Equal inputs give equal outputs.
 */
public class AesEncryptionUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Anonymous user id for no-login mode: client_id encrypted. */
    public static String encryptUser(String custom_flag, int client_type, String client_id) {
        return encrypt(custom_flag, client_type, client_id, client_id);
    }

    public static String encryptPassword(String custom_flag, int client_type, String client_id, String password) {
        return password == null ? null : encrypt(custom_flag, client_type, client_id, password);
    }

    /** Encrypts "node_id:dev_id:dev_ch_no". */
    public static String encryptDevId(String custom_flag, int client_type, String client_id, String node_id, String dev_id, int dev_ch_no) {
        return encrypt(custom_flag, client_type, client_id, node_id + ":" + dev_id + ":" + dev_ch_no);
    }

    private static String encrypt(String custom_flag, int client_type, String client_id, String text) {
        try {
            byte[] k = MessageDigest.getInstance("SHA-256").digest((custom_flag + "|" + client_type + "|" + client_id).getBytes(UTF8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(k, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(k, 16, 32)));
            return Base64.encodeToString(cipher.doFinal(String.valueOf(text).getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
