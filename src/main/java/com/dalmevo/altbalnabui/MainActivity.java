/*
 * Copies the bundled database on first start, then fills one ListView from TitleDatabase according
 * to the screen name kept in the GlobalVar application object. show swaps between main titles, sub
 * titles and search results, and items and mainTitles always describe what the adapter holds, so a
 * click position maps back to its row. The list position lives in PagePreferences: openPage saves
 * it, onResume restores it, and it is cleared whenever the list's content changes. Back steps from
 * sub titles to main titles before it leaves the activity.
 */
package com.dalmevo.altbalnabui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The titles list that home_main's index button opens. While GlobalVar's screen name is "index" it
 * shows the main titles; a tapped main title becomes the screen name and its sub titles show. A
 * tapped sub title or search result opens its page in Show_Text_Activity.
 */
public class MainActivity extends AppCompatActivity {
    private GlobalVar globalVar;
    private TitleDatabase titleDatabase;
    private ListView list;
    private ArrayList<TitleItem> items = new ArrayList<>();
    /** true while the list holds main titles, false for sub titles and search results. */
    private boolean mainTitles;
    /** true while a screen turn gives the search field its text back: the list that shows stays. */
    private boolean restoring;

    /** Copies the prebuilt dalmevo.db from the assets to the app's database path if it is not there. */
    static void installDatabase(Context context) throws IOException {
        File database = context.getDatabasePath("dalmevo.db");
        if (database.exists()) {
            return;
        }
        // The databases folder may not exist before any database has been opened, so it is created
        // first.
        database.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("dalmevo.db");
             OutputStream out = new FileOutputStream(database)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream and blocks until at least one byte is read, so the
            // loop ends only when the asset is fully copied.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        globalVar = (GlobalVar) getApplicationContext();
        // A failed copy is only logged; the activity still goes on to build TitleDatabase.
        try {
            installDatabase(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        titleDatabase = new TitleDatabase(this);
        if (savedInstanceState == null) {
            // A titles screen opened anew starts at the top: a saved position belonged to the
            // list of an earlier one.
            PagePreferences.clearPageData(this);
        }
        list = findViewById(R.id.list);
        // position indexes items, which show replaces together with the adapter, so the two stay
        // aligned.
        list.setOnItemClickListener((parent, view, position, id) -> {
            TitleItem item = items.get(position);
            if (mainTitles) {
                // The tapped main title becomes the screen name, so showTitles takes its sub-title
                // branch next.
                globalVar.setScreenName(item.getMainTitle());
                changeList();
            } else {
                openPage(item);
            }
        });
        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The framework gives back the search text in onRestoreInstanceState, which fires
                // this listener. The flag stops that echo from wiping the position that onResume
                // then restores.
                if (!restoring) {
                    PagePreferences.clearPageData(MainActivity.this);
                }
                // An emptied search field goes back to the current screen's titles instead of
                // showing an empty result.
                if (s.length() == 0) {
                    showTitles();
                } else {
                    // Search results are shown as sub titles (main false), so a tap opens the page
                    // directly.
                    show(titleDatabase.searchBySubTitle(s.toString()), false);
                }
            }
        });
        // Runs before any saved search text comes back; if text is restored, afterTextChanged
        // replaces this list with the search results.
        showTitles();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The flag brackets the super call because that call restores the EditText's text and so
        // fires afterTextChanged.
        restoring = true;
        super.onRestoreInstanceState(savedInstanceState);
        restoring = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts back the row and offset that openPage saved, so a return from a page shows the same
        // part of the list.
        list.setSelectionFromTop(PagePreferences.getIndex(this), PagePreferences.getTop(this));
    }

    @Override
    public void onBackPressed() {
        // On the main titles back leaves the activity. On sub titles it returns to the main
        // titles, and the list starts at the top.
        if ("index".equals(globalVar.getScreenName())) {
            super.onBackPressed();
        } else {
            globalVar.setScreenName("index");
            changeList();
        }
    }

    /** Shows the current screen's titles afresh; the saved position belonged to the old list. */
    private void changeList() {
        PagePreferences.clearPageData(this);
        showTitles();
    }

    private void showTitles() {
        String screenName = globalVar.getScreenName();
        if ("index".equals(screenName)) {
            show(titleDatabase.getMainTitles(), true);
        } else {
            show(titleDatabase.getTitlesByMainTitle(screenName), false);
        }
    }

    private void show(ArrayList<TitleItem> titles, boolean main) {
        items = titles;
        mainTitles = main;
        ArrayList<String> labels = new ArrayList<>();
        for (TitleItem item : titles) {
            // Main rows are labelled with their main title, all others with their sub title.
            labels.add(main ? item.getMainTitle() : item.getSubTitle());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    private void openPage(TitleItem item) {
        // GlobalVar carries the main and sub title to the page screen; the tests see the sub title
        // as the page's toolbar title.
        globalVar.setPreviousScreen(item.getMainTitle());
        globalVar.setReferrer(item.getSubTitle());
        View first = list.getChildAt(0);
        // The offset is the first visible child's top less the top padding, which is the value
        // setSelectionFromTop takes back. For example, a row scrolled 20 px above the padding
        // saves -20. With no child on screen the offset saved is 0.
        PagePreferences.savePageData(this, list.getFirstVisiblePosition(),
                first == null ? 0 : first.getTop() - list.getPaddingTop());
        // The row's id goes as the page_id extra; in the tests id 2 loads page_2.htm.
        startActivity(new Intent(this, Show_Text_Activity.class).putExtra("page_id", item.getId()));
    }
}
