/*
 * Each instance derives its key and IV once from the key text, then builds a new Cipher for every
 * call, so one instance can both encrypt and decrypt. aesDecode reverses aesEncode only when the
 * same key text is used. The static encrypt always uses FILE_KEY and appends the ciphertext to the
 * caller's stream.
 */
package net.briletra.diagnostic.CommonFunction;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC for the files the app writes itself: the config file (one Base64 line per entry,
 * aesEncode/aesDecode) and the log and record files (encrypt). The key is the SHA-256 of the key
 * text, the IV its first 16 bytes.
 */
public class WebscanEncDecFunction {
    private static final String FILE_KEY = "WEBSCAN_FILE_KEY";
    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    public WebscanEncDecFunction(String key) {
        try {
            // A 32-byte digest gives an AES-256 key, and the IV reuses its first 16 bytes. The
            // same key text therefore always yields the same key and IV, and equal inputs encrypt
            // to equal output.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            keySpec = new SecretKeySpec(digest, "AES");
            ivSpec = new IvParameterSpec(digest, 0, 16);
        } catch (Exception e) {
            // Any failure here, including a null key, is turned into an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private byte[] run(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    public String aesEncode(String str) throws Exception {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String aesDecode(String str) throws Exception {
        // Input that is not valid Base64 or not a whole ciphertext makes this throw to the caller.
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(str, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public static void encrypt(byte[] in, ByteArrayOutputStream out) throws Exception {
        // Builds a new instance on every call, so the digest is recomputed each time.
        out.write(new WebscanEncDecFunction(FILE_KEY).run(Cipher.ENCRYPT_MODE, in));
    }
}
