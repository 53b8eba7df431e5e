/*
 * Drives the title list (MainActivity) against its prebuilt database. The tests cover the rows
 * shown, moving from main titles into sub-titles and back, search, and the Intent and GlobalVar
 * fields set when a row opens a page. They also check the HTML asset behind every title and how
 * the list's scroll position is saved to PagePreferences and restored. Each test starts on a list
 * freshly opened by openTitles.
 */
package com.dalmevo.altbalnabui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * A screen only 200dp tall keeps the search results taller than the list, so it can scroll to put
 * a later row at the top with a negative offset.
 */
@Config(qualifiers = "w320dp-h200dp")
public class TitlesTest extends AndroidHost {
    /**
     * Kept so tests can pause, resume and rotate the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity titles;
    private ListView list;
    private GlobalVar globalVar;

    @Before
    public void openTitlesFromHome() throws Exception {
        controller = openTitles();
        titles = controller.get();
        list = titles.findViewById(R.id.list);
        globalVar = (GlobalVar) titles.getApplication();
    }

    /**
     * Reads the adapter's items through the list, so rows scrolled off screen are counted too;
     * each item is expected to be a String.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }

    @Test
    public void prebuiltDatabaseIsInstalledAndItsMainTitlesShow() {
        assertTrue(titles.getDatabasePath("dalmevo.db").exists());
        // Only the three main titles show at first; sub-titles appear after a main title is
        // clicked.
        assertEquals(Arrays.asList("الأعشاب والنباتات", "الأغذية والأشربة", "العلاج بالحجامة"), rows());
    }

    @Test
    public void mainTitleShowsOnlyItsOwnSubTitlesAndBackReturnsThenLeaves() {
        // Position 2 is the third main title, so the screen name becomes that title. The first
        // back returns to "index" with the three main titles, and the second back finishes the
        // activity.
        list.performItemClick(null, 2, 0);
        assertEquals("العلاج بالحجامة", globalVar.getScreenName());
        assertEquals(Arrays.asList("فضل الحجامة", "أوقات الحجامة المستحبة"), rows());
        titles.onBackPressed();
        assertEquals("index", globalVar.getScreenName());
        assertEquals(3, rows().size());
        titles.onBackPressed();
        assertTrue(titles.isFinishing());
    }

    @Test
    public void subTitleOpensItsPage() {
        // Position 0 opens the first main title, and position 1 then opens its second sub-title.
        // That sub-title is page 2 and becomes the referrer, while its main title becomes the
        // previous screen.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        Intent page = shadowOf(titles).getNextStartedActivity();
        assertEquals(Show_Text_Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("page_id"));
        assertEquals("الأعشاب والنباتات", globalVar.getPreviousScreen());
        assertEquals("السنا والسنوت", globalVar.getReferrer());
    }

    @Test
    public void searchFindsAKeywordInTheMiddleAndOpensTheResult() {
        ((EditText) titles.findViewById(R.id.search)).setText("الحجامة");
        // The keyword is the second word of each match, so search finds it inside a title, not
        // only at its start.
        assertEquals(Arrays.asList("فضل الحجامة", "أوقات الحجامة المستحبة"), rows());
        list.performItemClick(null, 1, 0);
        assertEquals("8", shadowOf(titles).getNextStartedActivity().getStringExtra("page_id"));
        assertEquals("العلاج بالحجامة", globalVar.getPreviousScreen());
        ((EditText) titles.findViewById(R.id.search)).setText("");
        // An empty query brings back the three main titles, not every sub-title.
        assertEquals(3, rows().size());
    }

    @Test
    public void everyTitleHasAPageThatThePageScriptsActOn() throws Exception {
        // An empty sub-title query is expected to return all 8 titles, so every page asset gets
        // checked.
        ArrayList<TitleItem> all = new TitleDatabase(titles).searchBySubTitle("");
        assertEquals(8, all.size());
        for (TitleItem item : all) {
            try (Scanner page = new Scanner(titles.getAssets().open("html/page_" + item.getId() + ".htm"), "UTF-8")) {
                // The \A delimiter makes the whole stream a single token, so next() returns the
                // full file.
                String html = page.useDelimiter("\\A").next();
                assertTrue(html.contains("abo3bdo") && html.contains("url('file:///android_asset/font/font.otf')"));
                // (?s) lets . cross line breaks, so a single Arabic diacritic anywhere in the page
                // is enough to match.
                assertTrue(html.contains("pt\">") && html.matches("(?s).*[\u064B-\u0652].*"));
            }
        }
    }

    /** Searches, scrolls the results to the given row and opens that row's page. */
    private void openResultScrolledTo(int index, int top) {
        ((EditText) titles.findViewById(R.id.search)).setText("ال");
        // The position must be in place before the click, because opening a page saves the list's
        // first row and its pixel offset.
        list.setSelectionFromTop(index, top);
        later(100);
        list.performItemClick(null, index, 0);
    }

    /**
     * Checks the first visible row and its first child's top, which is negative when that row is
     * partly scrolled off.
     */
    private void assertShownAt(int index, int top) {
        later(100);
        assertEquals(index, list.getFirstVisiblePosition());
        assertEquals(top, list.getChildAt(0).getTop());
    }

    @Test
    public void listPositionIsSavedOnOpenKeptOnReturnAndTurnAndClearedWhenTheListChangesOrOpensAnew() throws Exception {
        // Opening row 3 at -8 stores 3 and -8. Scrolling to 0 before the pause proves that resume
        // restores the saved place rather than keeping a live one. After rotation the same results
        // and place return.
        openResultScrolledTo(3, -8);
        assertEquals(3, PagePreferences.getIndex(titles));
        assertEquals(-8, PagePreferences.getTop(titles));
        list.setSelection(0);
        later(100);
        controller.pause().resume();
        assertShownAt(3, -8);
        List<String> results = rows();
        // Rotation yields a new activity, so the list must be looked up again.
        titles = rotate(controller);
        list = titles.findViewById(R.id.list);
        assertEquals(results, rows());
        assertShownAt(3, -8);
        ((EditText) titles.findViewById(R.id.search)).setText("");
        // Changing the query empties the "page_data" preferences.
        assertEquals(0, titles.getSharedPreferences("page_data", 0).getAll().size());
        openResultScrolledTo(1, -8);
        titles.onBackPressed();
        assertTrue(titles.isFinishing());
        // A fresh open shows the top, even though the last open saved row 1.
        list = openTitles().get().findViewById(R.id.list);
        assertShownAt(0, 0);
    }
}
