/*
 * Decodes both Base64 arguments to bytes and returns what the shared StringFogDecryptor decrypts
 * from them.
 */
package com.ai.photoart.fx;

import com.github.megatronking.stringfog.Base64;

public final class ObfuscatedStrings {

	private static final StringFogDecryptor decryptor = new StringFogDecryptor();

	public static String decrypt(String value, String key) {
		return decryptor.decrypt(Base64.decode(value, 0), Base64.decode(key, 0));
	}
}
