/*
 * Checks that two FaceCropTransformation instances with different face bounds produce different
 * disk-cache keys. Each one feeds its key into its own SHA-256 digest, and the two results are
 * compared.
 */
package com.ai.photoart.fx.common;

import static org.junit.Assert.assertFalse;

import com.ai.photoart.fx.beans.FaceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FaceCropTransformationTest {

    @Test
    public void twoFacesOfOnePictureHaveTheirOwnDiskCacheKeys() throws Exception {
        assertFalse(Arrays.equals(diskKey(new FaceBean.Bounds(10, 10, 110, 110)),
                diskKey(new FaceBean.Bounds(200, 40, 300, 140))));
    }

    private static byte[] diskKey(FaceBean.Bounds bounds) throws Exception {
        // A fresh digest for each call makes each result depend only on that one transformation's
        // key bytes.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        new FaceCropTransformation(bounds).updateDiskCacheKey(digest);
        return digest.digest();
    }
}
