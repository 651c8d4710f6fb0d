/*
 * Implements the IStringFog contract by passing both encrypt and decrypt to Decoder.decodeBytes
 * with the given key.
 */
package com.ai.photoart.fx;

import android.text.TextUtils;

import annotations.ClassInjector;

import com.core.decode.Decoder;
import com.github.megatronking.stringfog.IStringFog;

import java.nio.charset.StandardCharsets;

@ClassInjector
public class StringFogDecryptor implements IStringFog {

    @Override
    public byte[] encrypt(String data, byte[] key) {
        // The input text is turned into UTF-8 bytes before it reaches Decoder.
        return Decoder.decodeBytes(data.getBytes(StandardCharsets.UTF_8), key);
    }

    @Override
    public boolean shouldFog(String data) {
        // Every non-empty string is processed
        return !TextUtils.isEmpty(data);
    }

    @Override
    public String decrypt(byte[] data, byte[] key) {
        // The decoded bytes become a String using the platform default charset.
        return new String(Decoder.decodeBytes(data, key));
    }
}
