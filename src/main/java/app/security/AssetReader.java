package app.security;

import android.content.Context;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;

public class AssetReader {
    // Method to read all bytes from an InputStream
    private static byte[] readAll(InputStream is) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int bytes;
        while ((bytes = is.read(buffer)) != -1) {
            os.write(buffer, 0, bytes);
        }
        return os.toByteArray();
    }

    private static byte[] decryptSignedAsset(Context context) throws Exception {
        // Get the certificate of the app's signature
        byte[] signature = SignatureUtils.getSignatureBytes(context);
        // Parse the public key from the signature
        PublicKey signingKey = SignatureUtils.parsePublicKey(signature);
        // Open the encrypted file from the assets
        InputStream is = context.getAssets().open(ObfuscatedStrings.decrypt("", ""));
        // Decrypt the file with the public key
        byte[] encrypted = readAll(is);
        return KeyCipher.decrypt(encrypted, signingKey);
    }

    public static InputStream openAsset(Context context, String assetName) {
        try {
            // Open the requested asset
            return context.getAssets().open(assetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
