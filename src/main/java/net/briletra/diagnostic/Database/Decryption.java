/*
 * Wraps a char array and, in GetDecoded, re-encodes it as UTF-8, so decoding those bytes as UTF-8
 * returns the original text.
 */
package net.briletra.diagnostic.Database;

import java.nio.charset.StandardCharsets;

/**
 * Not the product's decoder. The data this build ships is plain text, so Decryption hands back the
 * characters it is given, as UTF-8 bytes, for Database.decrtpy to turn back into a String.
 */
public class Decryption {
    /**
     * Held by reference, so changes the caller makes to the array before GetDecoded show up in the
     * result.
     */
    private char[] data;

    public Decryption(char[] data) {
        this.data = data;
    }

    public byte[] GetDecoded() {
        return new String(data).getBytes(StandardCharsets.UTF_8);
    }
}
