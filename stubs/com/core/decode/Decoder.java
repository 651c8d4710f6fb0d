/*
 * Stand-in for the string decoder that the app's hidden strings were made with (not served). It decodes nothing:
 * it hands back the bytes it is given, so every hidden string reads as it is stored (empty).
 */
package com.core.decode;

public final class Decoder {

    private Decoder() {
    }

    public static byte[] decodeBytes(byte[] data, byte[] key) {
        return data;
    }
}
