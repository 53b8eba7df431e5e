/*
 * Keeps the favourites as one JSON string in preferences. Every read parses the whole stored
 * string again, and every add rewrites it, so the stored text is the only state. Two stores on the
 * same context therefore see each other's writes.
 */
package com.dalmevo.altbalnabui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The favourite pages, kept in the private "favorites" preferences as a JSON list of
 * [previous screen, referrer, page id] entries. The context is only read when a method runs, since
 * the store is made before the activity has one.
 */
public class FavoritesStore {
    private final Context context;

    public FavoritesStore(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "[]" and so an empty list. Stored text that does not parse is also read
     * as an empty list instead of throwing.
     */
    private JSONArray entries() {
        try {
            return new JSONArray(prefs().getString("entries", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** The referrer titles of the kept pages, oldest first. */
    public ArrayList<String> getFavorites() {
        ArrayList<String> titles = new ArrayList<>();
        JSONArray entries = entries();
        for (int i = 0; i < entries.length(); i++) {
            // Index 1 is the referrer in the triples that add writes; optString gives "" for an
            // entry without a second element.
            titles.add(entries.optJSONArray(i).optString(1));
        }
        return titles;
    }

    public void add(String previousScreen, String referrer, String pageId) {
        JSONArray entries = entries();
        // Duplicates are not checked here, so adding the same page twice stores two entries; apply
        // saves the new string without waiting for the disk.
        entries.put(new JSONArray().put(previousScreen).put(referrer).put(pageId));
        prefs().edit().putString("entries", entries.toString()).apply();
    }
}
