/*
 * Loads a whole asset file into memory and decodes it as UTF-8 text; try-with-resources closes the
 * asset stream whether the read finishes or throws.
 */
package com.velritia.collage.util.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a config file shipped in the app's assets.
 */
public class LocalConfigReader {

    public static String readFileContent(Context context, String assetPath) throws IOException {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of stream, and writing just n bytes keeps a short last
            // chunk from adding stale buffer bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
