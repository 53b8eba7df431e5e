/*
 * Tests the text page screen. Before each test the titles list is opened, the first main title and
 * then the second sub title are tapped, and the page activity is built and given 500 ms of frames.
 * Most checks read the last URL or script loaded into the WebView, the settings saved in MyPrefs,
 * and the labels of buttons and toolbar menu items. Settings carry across the lifecycle through
 * those preferences, and across rotation, for which rotate makes the activity anew.
 */
package com.dalmevo.altbalnabui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ShowTextTest extends AndroidHost {
    private ActivityController<Show_Text_Activity> controller;
    private Show_Text_Activity page;
    private WebView webView;
    private SharedPreferences prefs;

    /** Opens the page of "السنا والسنوت" (id 2) from the titles list. */
    @Before
    public void openPageFromTitles() throws Exception {
        MainActivity titles = openTitles().get();
        ListView list = titles.findViewById(R.id.list);
        // Position 0 is a main title, so its click switches the list to sub titles; position 1 of
        // that list opens the page. Both clicks hit the same ListView, because show only swaps its
        // adapter.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        // next builds the page activity from the intent that openPage started.
        controller = next(titles);
        page = controller.get();
        webView = page.findViewById(R.id.webView);
        // The page screen saves its settings into this file; the tests read it to check what is
        // kept.
        prefs = page.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        later(500);
    }

    private String sent() {
        // Scripts sent to the page go through loadUrl, so the last one sent shows here.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private MenuItem menu(int id) {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // performIdentifierAction runs the item's handler as a tap would; the item is returned so
        // its title can be read.
        toolbar.getMenu().performIdentifierAction(id, 0);
        return toolbar.getMenu().findItem(id);
    }

    @Test
    public void pageLoadsTitledWithItsReferrerAndGetsTheSavedBackgroundAfterEachLoad() {
        // A second activity built from the same intent shows what onCreate loads before any later
        // script: id 2 gives page_2.htm.
        Show_Text_Activity created = Robolectric.buildActivity(Show_Text_Activity.class, page.getIntent()).create().get();
        assertEquals("file:///android_asset/html/page_2.htm", shadowOf((WebView) created.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("السنا والسنوت", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // onPageFinished is called directly, and each call acts as one finished load. With no
        // saved colour, the script clears the background image; after a colour is saved, the next
        // finish sends that colour.
        client.onPageFinished(webView, "file:///android_asset/html/page_2.htm");
        assertTrue(sent().contains("body.style.backgroundImage = '';"));
        prefs.edit().putString("backgroundColor", "#FFD9E8").apply();
        client.onPageFinished(webView, "file:///android_asset/html/page_2.htm");
        assertTrue(sent().contains("body.style.backgroundColor = '#FFD9E8';"));
    }

    @Test
    public void backgroundPanelTogglesAndEachColourIsSavedAndSentAtOnce() {
        click(R.id.button_color);
        assertEquals(View.VISIBLE, page.findViewById(R.id.Lay_color).getVisibility());
        assertEquals("اخفاء الألوان", text(R.id.button_color));
        // The buttons color1 to color29 are found by name; each click must save and send the
        // colour its own background shows.
        for (int i = 1; i <= 29; i++) {
            View colour = page.findViewById(page.getResources().getIdentifier("color" + i, "id", page.getPackageName()));
            colour.performClick();
            // The background colour without its alpha byte, as six upper-case hex digits; for
            // example 0xFFFFD9E8 gives "#FFD9E8".
            String shown = String.format("#%06X", ((ColorDrawable) colour.getBackground()).getColor() & 0xFFFFFF);
            // Upper-casing both sides lets the saved and the sent value use either case.
            assertEquals(shown, prefs.getString("backgroundColor", "").toUpperCase());
            assertTrue(sent().toUpperCase().contains("BACKGROUNDCOLOR = '" + shown + "';"));
        }
        click(R.id.colorexit);
        assertEquals(View.GONE, page.findViewById(R.id.Lay_color).getVisibility());
        assertEquals("لون الخلفية", text(R.id.button_color));
    }

    @Test
    public void nightSwitchSendsTheNightScriptThenTheDayScript() {
        ((Switch) page.findViewById(R.id.nn_img)).setChecked(true);
        // Night mode sends a black background; day mode clears the text colour.
        assertEquals("وضع النهار", text(R.id.textView4));
        assertTrue(sent().contains("body.style.backgroundColor = '#000000';"));
        ((Switch) page.findViewById(R.id.nn_img)).setChecked(false);
        assertEquals("وضع الليل", text(R.id.textView4));
        assertTrue(sent().contains("document.body.style.color = '';"));
    }

    @Test
    public void eachFontIsAppliedAndTheChosenOneIsKeptThroughPauseAndResume() {
        click(R.id.fontcang);
        assertEquals(View.VISIBLE, page.findViewById(R.id.Lay_fontssz).getVisibility());
        assertEquals("اخفاء الخطوط", text(R.id.fontcang));
        for (int i = 1; i <= 29; i++) {
            click(page.getResources().getIdentifier("fontssz" + i, "id", page.getPackageName()));
            // The font script is sent after a delay, so 100 ms of frames pass before each check.
            later(100);
            assertTrue(sent().contains("'file:///android_asset/customfont/font" + i + ".otf'"));
        }
        // pause saves the last font chosen, number 29, and resume sends it again.
        controller.pause();
        assertEquals("file:///android_asset/customfont/font29.otf", prefs.getString("fontPath", ""));
        controller.resume();
        later(100);
        assertTrue(sent().contains("'file:///android_asset/customfont/font29.otf'"));
        click(R.id.fontcang);
        assertEquals(View.GONE, page.findViewById(R.id.Lay_fontssz).getVisibility());
        // A reload slower than 100 ms: the font is sent again to the page that has finished.
        ArrayList<String> sentToPage = new ArrayList<>();
        // The activity sends scripts through page.webView, while the old view keeps the client
        // that is called directly below.
        page.webView = new WebView(page) {
            @Override
            public void loadUrl(String url) {
                sentToPage.add(url);
            }
        };
        click(R.id.fontssz5);
        // 200 ms pass before the page finishes, longer than the 100 ms the loop waited; clearing
        // the record keeps only what the finish sends.
        later(200);
        sentToPage.clear();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/html/page_2.htm");
        // The finish must send the chosen font5 again, so the font is not lost when a reload
        // outlasts the delay.
        assertTrue(sentToPage.stream().anyMatch(url -> url.contains("'file:///android_asset/customfont/font5.otf'")));
    }

    @Test
    public void boldButtonMakesTheTextBoldAndBack() {
        click(R.id.fontsszexit);
        assertEquals("إلغاء تعريض الخط", text(R.id.fontsszexit));
        // Bold adds a weight of 700 after the pt size in the page content; the second click
        // reverses the same replacement.
        assertTrue(sent().contains("content.replace('pt\">', 'pt; font-weight:700\">')"));
        click(R.id.fontsszexit);
        assertEquals("تعريض الخط", text(R.id.fontsszexit));
        assertTrue(sent().contains("content.replace('pt; font-weight:700\">', 'pt\">')"));
    }

    @Test
    public void textSizeBarMapsItsEndsStepsByTheButtonsAndIsKeptOnStop() {
        SeekBar bar = page.findViewById(R.id.seeeekbar);
        // Zoom is 80 plus 10 per step: progress 3 gives 110, 0 gives 80, and 18 gives 260.
        assertEquals(3, bar.getProgress());
        assertEquals(110, webView.getSettings().getTextZoom());
        bar.setProgress(0);
        assertEquals(80, webView.getSettings().getTextZoom());
        bar.setProgress(18);
        assertEquals(260, webView.getSettings().getTextZoom());
        // font1 at the top leaves the bar at 18; two font2 clicks step it down to 16, which gives
        // zoom 240.
        click(R.id.font1);
        assertEquals(18, bar.getProgress());
        click(R.id.font2);
        click(R.id.font2);
        assertEquals(240, webView.getSettings().getTextZoom());
        // Stop saves progress 16, so the restart brings it back even though it was set to 0 while
        // stopped.
        controller.pause().stop();
        bar.setProgress(0);
        controller.restart().resume();
        assertEquals(16, bar.getProgress());
        bar.setProgress(0);
        controller.pause().stop().destroy();
        // Progress 0 was set before the stop, so the new activity starts at zoom 80.
        Show_Text_Activity reopened = Robolectric.buildActivity(Show_Text_Activity.class, page.getIntent()).setup().get();
        WebView again = reopened.findViewById(R.id.webView);
        assertEquals(80, again.getSettings().getTextZoom());
    }

    @Test
    public void autoScrollStartsSpeedsUpStopsResumesAndPausesWhileTouched() {
        SeekBar speed = page.findViewById(R.id.seekbartt);
        // The first tap starts scrolling and shows the stop button; a second tap raises the speed
        // to 2.
        click(R.id.startmryr);
        assertEquals(View.VISIBLE, page.findViewById(R.id.stoptmryr).getVisibility());
        assertEquals("زيادة السرعة", text(R.id.startmryr));
        later(500);
        int y = webView.getScrollY();
        assertTrue(y > 0);
        click(R.id.startmryr);
        assertEquals(2, speed.getProgress());
        click(R.id.stoptmryr);
        assertEquals("استئناف التمرير", text(R.id.stoptmryr));
        y = webView.getScrollY();
        later(500);
        assertEquals(y, webView.getScrollY());
        click(R.id.stoptmryr);
        assertEquals("ايقاف التمرير", text(R.id.stoptmryr));
        // Scrolling pauses while a finger is down and resumes when it lifts.
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        y = webView.getScrollY();
        later(500);
        assertEquals(y, webView.getScrollY());
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        later(500);
        assertTrue(webView.getScrollY() > y);
        // The listener is called directly with fromUser true; speed 0 stops the movement, and
        // destroying the activity stops it for good.
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 0, true);
        y = webView.getScrollY();
        later(500);
        assertEquals(y, webView.getScrollY());
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 2, true);
        controller.pause().stop().destroy();
        y = webView.getScrollY();
        later(500);
        assertEquals(y, webView.getScrollY());
    }

    @Test
    public void favoritesKeepThePageAcrossRestartsAndRefuseItTwice() {
        // The first add stores the page's referrer title. The second is refused with a toast, and
        // the store still holds one entry. A new FavoritesStore on the page reads the same
        // preferences.
        menu(R.id.add_fav);
        assertEquals("تمت الإضافة إلى المفضلة", ShadowToast.getTextOfLatestToast());
        assertTrue(new FavoritesStore(page).getFavorites().contains("السنا والسنوت"));
        menu(R.id.add_fav);
        assertEquals("العنوان موجود في المفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new FavoritesStore(page).getFavorites().size());
    }

    @Test
    public void helpShowsTheHelpText() {
        menu(R.id.help);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The help dialog's message begins with a fixed sentence and runs over more than one line.
        assertTrue(message.getText().toString().startsWith("اختر عنوانًا من الفهرس"));
        assertTrue(message.getText().toString().contains("\n"));
    }

    @Test
    public void homeClosesThePage() {
        menu(R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void copyPutsThePreviousScreenAndThePlainTextOnTheClipboard() {
        menu(R.id.text_copy);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The clip is the previous screen's main title, a newline, then the page text without HTML
        // tags.
        assertTrue(copied.startsWith("الأعشاب والنباتات\nالسنا والسنوت قَالَ"));
        assertTrue(!copied.contains("<"));
        assertEquals("تم نسخ النص", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invertColoursGoesOnAndOffWithItsTitle() {
        MenuItem item = menu(R.id.nn_night);
        // The item switches an invert filter on and off, and its title follows the state.
        assertTrue(sent().contains("body.style.filter = 'invert(100%)';"));
        assertEquals("ايقاف وضع عكس الألوان", item.getTitle());
        menu(R.id.nn_night);
        assertTrue(sent().contains("body.style.filter = 'none';"));
        assertEquals("وضع ليلي مع عكس الألوان", item.getTitle());
    }

    @Test
    public void resetGivesTheDefaultFontAndClearsEverySavedSetting() {
        // A colour and a font are chosen, then reset; every MyPrefs key is gone afterwards, and
        // the default font file is sent.
        click(R.id.color3);
        click(R.id.fontssz4);
        menu(R.id.nn_dif);
        later(100);
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(sent().contains("'file:///android_asset/font/font.otf'"));
    }

    @Test
    public void seekBarsStayShownWhenTheMenuIsBuiltAgainThenHideAndButtonsHide() {
        // The bars are shown, then rotation makes the activity and its menu anew. They stay shown,
        // with the item's title in step, so the next tap hides them.
        MenuItem bars = menu(R.id.nn_seekbar);
        assertEquals(View.VISIBLE, page.findViewById(R.id.Lay_seekpars).getVisibility());
        assertEquals("اخفاء الأشرطة", bars.getTitle());
        // rotate returns the new activity, so page must be replaced; 100 ms lets the new instance
        // settle.
        page = rotate(controller);
        later(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.Lay_seekpars).getVisibility());
        bars = menu(R.id.nn_seekbar);
        assertEquals(View.GONE, page.findViewById(R.id.Lay_seekpars).getVisibility());
        assertEquals("اظهار الأشرطة", bars.getTitle());
        MenuItem buttons = menu(R.id.nn_hidbut);
        assertEquals(View.GONE, page.findViewById(R.id.Lay_but).getVisibility());
        assertEquals("اظهار الأزرار", buttons.getTitle());
        menu(R.id.nn_hidbut);
        assertEquals(View.VISIBLE, page.findViewById(R.id.Lay_but).getVisibility());
    }

    @Test
    public void diacriticsAreRemovedThenRestoredByAReload() {
        MenuItem item = menu(R.id.nn_tshkel);
        // Removal sends a regular expression over the range U+064B to U+0652. Restoring reloads
        // the page instead of sending a script, so the reload count rises by one.
        assertTrue(sent().contains("/[\u064B-\u0652]/g"));
        assertEquals("وضع علامات التشكيل", item.getTitle());
        int reloads = shadowOf(webView).getReloadInvocations();
        menu(R.id.nn_tshkel);
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
        assertEquals("إزالة علامات التشكيل", item.getTitle());
    }

    @Test
    public void backLeavesAndARotationKeepsTheScrollPosition() {
        // The WebView is scrolled to 300, and after rotation the new WebView must be back at 300
        // once 300 ms of frames have run.
        webView.scrollTo(0, 300);
        page = rotate(controller);
        // The rotated activity has a new WebView, so it is looked up again.
        webView = page.findViewById(R.id.webView);
        later(300);
        assertEquals(300, webView.getScrollY());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
