package app.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureUtils {
    // Method to parse the public key from the signature bytes
    public static PublicKey parsePublicKey(byte[] signature) {
        try {
            // Initialize the CertificateFactory
            CertificateFactory certFactory = CertificateFactory.getInstance(ObfuscatedStrings.decrypt("", ""));

            // Convert the signature bytes into an X509Certificate
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));

            // Extract the public key from the certificate and return it
            return cert.getPublicKey();
        } catch (CertificateException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Method to get the signature bytes of the current package
    public static byte[] getSignatureBytes(Context context) {
        // Get the PackageManager for the current context
        PackageManager pm = context.getPackageManager();
        try {
            // Retrieve the PackageInfo for the current package with signatures flag
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // If the signatures are not null, return the first signature bytes
            if (packageInfo.signatures != null) {
                return packageInfo.signatures[0].toByteArray();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
