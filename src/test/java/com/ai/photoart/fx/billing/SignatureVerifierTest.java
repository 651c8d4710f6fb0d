package com.ai.photoart.fx.billing;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPairGenerator;
import java.security.PublicKey;

@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {

    @Test
    public void refusesMissingPartsAndBadSignatures() throws Exception {
        assertFalse(SignatureVerifier.verifyPurchase("", "{\"orderId\":\"1\"}", "c2ln"));
        assertFalse(SignatureVerifier.verifyPurchase("a2V5", "", "c2ln"));
        assertFalse(SignatureVerifier.verifyPurchase("a2V5", "{\"orderId\":\"1\"}", ""));

        PublicKey key = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        assertFalse(SignatureVerifier.verifySignature(key, "{\"orderId\":\"1\"}", "not*base64!"));
    }
}
