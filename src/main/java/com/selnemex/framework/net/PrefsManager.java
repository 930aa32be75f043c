/*
 * Keeps a single SharedPreferences file named savedInfo behind a static instance. It stores
 * one-time flags there, plus the comment and picture caches that live in UApp's static fields.
 * init must run before getInstance, which only returns what init last stored; UApp.onCreate calls
 * init and then loadCache. The caches are stored as Gson JSON strings, written by saveCache and
 * read back by loadCache.
 */
package com.selnemex.framework.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selnemex.framework.application.UApp;

import java.util.ArrayList;
import java.util.HashMap;

public class PrefsManager {

    public static final String PREFS_NAME = "savedInfo";

    private SharedPreferences prefs;

    /**
     * One editor, made at construction, is reused by markNotNewUser and saveCache. Each put is
     * followed by commit.
     */
    private SharedPreferences.Editor prefsEditor;

    private static PrefsManager instance;

    public static void init(Context context) {
        instance = new PrefsManager(context);
    }

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public static PrefsManager getInstance() {
        return instance;
    }

    private static final String newUserKey = "new_user";
    public void markNotNewUser() {
        prefsEditor.putBoolean(newUserKey, false);
        prefsEditor.commit();
    }
    public boolean isNewUser() {
        // Defaults to true, so a fresh install counts as new until markNotNewUser writes false.
        return prefs.getBoolean(newUserKey, true);
    }

    private static final String firstPassKey = "KEY_FIRST_PASS";
    /**
     * Returns true only on the first call after install and writes false at that point. For
     * example, the first call returns true and the second returns false.
     */
    public boolean consumeFirstPass(){
        boolean isFirstPass = prefs.getBoolean(firstPassKey, true);
        if(isFirstPass)
        {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(firstPassKey, false);
            prefsEditor.commit();
        }
        return isFirstPass;
    }

    public void saveCache(){
        prefsEditor.putString("comments",new Gson().toJson(UApp.comments));
        prefsEditor.putString("pics",new Gson().toJson(UApp.pics));
        prefsEditor.commit();
    }

    public void loadCache() {
        String comments = prefs.getString("comments", null);
        // Gson writes a null map as null and an empty map as {}, both four characters or fewer.
        // Those are skipped here, and the map is then created empty below.
        if (!TextUtils.isEmpty(comments)&&comments.length()>4) {

            try {
                UApp.comments = new Gson().fromJson(comments, HashMap.class);
            }catch(Exception e){
                // A parse failure deletes the saved entry, so the next start begins with an empty
                // map.
                prefs.edit().remove("comments").commit();
            }
        }

        // This also runs after a failed parse or when nothing was saved, so comments is never null
        // once this method returns.
        if(UApp.comments==null)
            UApp.comments = new HashMap<>();

        String pics = prefs.getString("pics",null);
        // pics has no length check, so a saved null string reaches Gson. fromJson then returns
        // null, and the fallback below creates an empty list.
        if (!TextUtils.isEmpty(pics)) {
            try {
                UApp.pics = new Gson().fromJson(pics, ArrayList.class);
            }catch(Exception e){
                prefs.edit().remove("pics").commit();
            }
        }

        if(UApp.pics==null)
            UApp.pics = new ArrayList<>();
    }

    public boolean isFirstLaunch() {
        // Uses the same pattern as consumeFirstPass but under the key first, so the two flags are
        // consumed independently.
        boolean result = prefs.getBoolean("first",true);
        if(result)
        {
            prefs.edit().putBoolean("first",false).commit();
        }
        return result;
    }


}
