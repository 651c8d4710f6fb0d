package com.ai.photoart.fx.billing;

import android.text.TextUtils;
import android.util.Base64;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {
    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_ALGORITHM = ObfuscatedStrings.decrypt("", "");
    private static final String SIGNATURE_ALGORITHM = ObfuscatedStrings.decrypt("", "");

    /**
     * Decodes a Base64-encoded X.509 public key.
     *
     * @param base64PublicKey - A string containing the Base64-encoded key
     * @return The decoded public key
     * @throws IOException if the encoded Base64 key cannot be successfully decoded
     */
    public static PublicKey decodePublicKey(String base64PublicKey)
            throws IOException {

        try {
            byte[] decodedKey = Base64.decode(base64PublicKey,
                    Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);

        } catch (InvalidKeySpecException e) {
            String msg = ObfuscatedStrings.decrypt("", "") + e;

            throw new IOException(msg);
        }
    }

    /**
     * Verifies that the signature was generated from the signedData with the publicKey.
     *
     * @param publicKey  - the public key to verify with
     * @param signedData - the signed string (signed, not encrypted)
     * @param signature  - the Base64-encoded signature supplied with the signedData
     * @return true if the data and signature match
     */
    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {

        byte[] signatureBytes;

        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);

        } catch (IllegalArgumentException e) {
            ObfuscatedStrings.decrypt("", "");

            return false;
        }

        try {
            Signature signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);

            signatureAlgorithm.initVerify(publicKey);
            signatureAlgorithm.update(signedData.getBytes());

            if (!signatureAlgorithm.verify(signatureBytes)) {
                ObfuscatedStrings.decrypt("", "");

                return false;
            }

            return true;

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);

        } catch (InvalidKeyException e) {
            ObfuscatedStrings.decrypt("", "");

        } catch (SignatureException e) {
            ObfuscatedStrings.decrypt("", "");
        }

        return false;
    }

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)) {
            ObfuscatedStrings.decrypt("", "");

            return false;
        }

        PublicKey key = decodePublicKey(base64PublicKey);

        return verifySignature(key, signedData, signature);
    }
}
