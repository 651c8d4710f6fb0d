package com.ai.photoart.fx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import appinfo.AppContext;

@RunWith(RobolectricTestRunner.class)
public class FileStorageTest {

    @Test
    public void savedConfigIsReadBackFromThePrivateFolder() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.init(context);

        File file = FileStorage.getFile("style", "global.json");
        assertEquals(context.getDir("style", Context.MODE_PRIVATE), file.getParentFile());
        assertNull(FileStorage.readFile(file));

        assertTrue(FileStorage.writeFile(file, "{\"v\":2}"));
        assertEquals("{\"v\":2}", FileStorage.readFile(file));

        assertTrue(FileStorage.writeFile(new File(context.getFilesDir(), "agents"), "[\"a\"]"));
        assertEquals("[\"a\"]", FileStorage.getString(context, "agents"));
        assertNull(FileStorage.getString(context, "missing"));
    }
}
