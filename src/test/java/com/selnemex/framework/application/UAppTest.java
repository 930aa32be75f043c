/*
 * Checks what app start leaves behind: a database file on external storage, an initialized image
 * loader and a UUID-form device id. It also checks that running onCreate again loads pics and
 * comments from the saved preference JSON into UApp's static fields.
 */
package com.selnemex.framework.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.jaltelor.themomentcamera.AppTest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnemex.framework.net.PrefsManager;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

public class UAppTest extends AppTest {

    @Test
    public void startOpensDatabaseAndImageLoaderAndLoadsSavedCache() {
        UApp app = UApp.instance;
        assertTrue(new File(Environment.getExternalStorageDirectory(), "themomentCamera/themomentCamera_db").isFile());
        assertTrue(ImageLoader.getInstance().isInited());
        // no device id here: the UUID made from the phone's other ids stands in
        assertEquals(UApp.deviceId, UUID.fromString(UApp.deviceId).toString());

        // The cache is written as JSON text under the keys pics and comments, and a second
        // onCreate must read it back into the static fields.
        app.getSharedPreferences(PrefsManager.PREFS_NAME, 0).edit()
                .putString("pics", "[\"p1\"]").putString("comments", "{\"p1\":[\"c1\",\"c2\"]}").commit();
        app.onCreate();
        assertEquals(Arrays.asList("p1"), UApp.pics);
        assertEquals(Arrays.asList("c1", "c2"), UApp.comments.get("p1"));
    }
}
