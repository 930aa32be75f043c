/*
 * Tests the preference flags and the JSON cache of UApp.pics and UApp.comments. The new-user flag
 * holds until it is marked, while the first-pass and first-launch flags each report true once and
 * false after. Saving writes the static fields to preferences and loading reads them back. A
 * stored null or unreadable text becomes empty collections, and unreadable keys are removed.
 */
package com.selnemex.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.jaltelor.themomentcamera.AppTest;
import com.selnemex.framework.application.UApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PrefsManagerTest extends AppTest {

    private final PrefsManager prefsManager = PrefsManager.getInstance();
    private final SharedPreferences saved = UApp.instance.getSharedPreferences(PrefsManager.PREFS_NAME, 0);

    @Test
    public void newUserAndOneShotFlagsAreKeptApart() {
        assertTrue(prefsManager.isNewUser());
        prefsManager.markNotNewUser();
        assertFalse(prefsManager.isNewUser());
        // consumeFirstPass and isFirstLaunch each clear themselves when read, whatever
        // markNotNewUser did.
        assertTrue(prefsManager.consumeFirstPass());
        assertFalse(prefsManager.consumeFirstPass());
        assertTrue(prefsManager.isFirstLaunch());
        assertFalse(prefsManager.isFirstLaunch());
    }

    @Test
    public void cacheIsSavedAndLoadedBack() {
        UApp.comments = new HashMap<>();
        UApp.comments.put("p1", Arrays.asList("c1"));
        UApp.pics = new ArrayList<>(Arrays.asList("p1", "p2"));
        prefsManager.saveCache();
        UApp.comments = null;
        UApp.pics = null;
        prefsManager.loadCache();
        assertEquals(Arrays.asList("c1"), UApp.comments.get("p1"));
        assertEquals(Arrays.asList("p1", "p2"), UApp.pics);
    }

    @Test
    public void storedNullLoadsEmptyAndUnreadableTextIsDropped() {
        UApp.comments = null;
        UApp.pics = null;
        // Null fields are saved as the text null, which loads back as empty collections rather
        // than null.
        prefsManager.saveCache();
        assertEquals("null", saved.getString("pics", null));
        prefsManager.loadCache();
        assertTrue(UApp.comments.isEmpty() && UApp.pics.isEmpty());

        // Malformed JSON is removed from preferences during the load, so later loads never meet it
        // again.
        saved.edit().putString("comments", "{not json at all").putString("pics", "[not, json").commit();
        UApp.comments = null;
        UApp.pics = null;
        prefsManager.loadCache();
        assertTrue(UApp.comments.isEmpty() && UApp.pics.isEmpty());
        assertFalse(saved.contains("comments") || saved.contains("pics"));
    }
}
