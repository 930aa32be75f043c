package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Stand-in for the database helper: opens, creating it if needed, an Android SQLite database file.
 */
public class b_2 {

    final SQLiteDatabase database;

    private b_2(SQLiteDatabase database) {
        this.database = database;
    }

    /** Creates the folder and opens (creates) the database file name in it. */
    public static b_2 a(Context context, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        return new b_2(SQLiteDatabase.openOrCreateDatabase(new File(folder, name), null));
    }
}
