package app.security;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class KeyCipher {
    // Method to decrypt data using the provided public key
    public static byte[] decrypt(byte[] data, PublicKey publicKey) throws Exception {
        // Initialize the Cipher with the public key
        Cipher cipher = Cipher.getInstance(ObfuscatedStrings.decrypt("", ""));
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        // Decrypt the data
        return cipher.doFinal(data);
    }

    // Method to encrypt data using the provided private key
    public static byte[] encrypt(byte[] data, PrivateKey privateKey) throws Exception {
        // Initialize the Cipher with the private key
        Cipher cipher = Cipher.getInstance(ObfuscatedStrings.decrypt("", ""));
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        // Encrypt the data
        return cipher.doFinal(data);
    }
}
