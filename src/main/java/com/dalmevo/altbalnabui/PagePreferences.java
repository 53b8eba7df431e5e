/*
 * Saves and restores two integers, an index and a top offset, in the private "page_data"
 * preferences file, and can remove them again; a key that was never saved, or was cleared, reads
 * back as 0.
 */
package com.dalmevo.altbalnabui;

import android.content.Context;
import android.content.SharedPreferences;

public class PagePreferences {

    public static void savePageData(Context c, int index, int top) {
        SharedPreferences prefs = c.getSharedPreferences("page_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("index", index);
        editor.putInt("top", top);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getIndex or getTop right after this sees the new values.
        editor.apply();
    }

    public static int getIndex(Context c) {
        SharedPreferences prefs = c.getSharedPreferences("page_data", Context.MODE_PRIVATE);
        return prefs.getInt("index", 0);
    }

    public static int getTop(Context c) {
        SharedPreferences prefs = c.getSharedPreferences("page_data", Context.MODE_PRIVATE);
        return prefs.getInt("top", 0);
    }

    public static void clearPageData(Context c) {
        SharedPreferences prefs = c.getSharedPreferences("page_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("index");
        editor.remove("top");
        editor.apply();
    }
}
