/*
 * Shows one HTML page from the app's assets in a WebView and lets the reader restyle it by loading
 * `javascript:` URLs that edit the live page: background colour, night and inverted modes, font
 * file, bold text and removal of a Unicode character range. onCreate wires the zoom and speed seek
 * bars, the auto-scroll machinery, the banner ad and the menu, then calls setupViews, which loads
 * `html/page_<pageId>.htm` and attaches the styling controls. The fields fontPath, scrollSpeed,
 * nightMode and fontScript are shared between many listeners. onPageFinished re-applies the stored
 * background and any pending font script after every load. Settings persist in the "MyPrefs"
 * SharedPreferences: onResume reads the font and zoom, onPause and onStop write them back, and
 * menu choices store the bar-panel state.
 */
package com.dalmevo.altbalnabui;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.jsoup.Jsoup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Show_Text_Activity extends AppCompatActivity {

    /**
     * With the minimum of 80 and the step of 10, the font seek bar gets (260 - 80) / 10 = 18
     * positions, and position p gives a text zoom of 80 + 10·p percent; changing any of these
     * three values changes both the bar length and the mapping.
     */
    int maxTextZoom = 260; // أقصى حد لحجم النص
    int minTextZoom = 80; // أدنى حد لحجم النص
    int zoomStep = 10; // مقدار الزيادة في حجم النص لكل خطوة
    private AdView adView;
    WebView textWebView;
    SeekBar fontSeekBar;
    SeekBar speedSeekBar;
    WebView webView;
    /**
     * Pixels added to the WebView's vertical scroll on every animator frame and every handler
     * tick. Zero keeps the page still, and that is how the stop button pauses scrolling without
     * cancelling either scroll source. It is written by the speed bar, the start button and the
     * stop button.
     */
    int scrollSpeed ; // سرعة التمرير الافتراضية
    /**
     * Milliseconds between handler ticks of the repeating scroll runnable; at 50 ms and a speed of
     * 2 that source alone moves about 40 pixels per second.
     */
    int repeatDelay = 50;
    /**
     * Substituted into the page's style block by applyFont's script. It is saved under "fontPath"
     * in onPause and read back in onResume, and reset to this default path whenever it ends up
     * empty or the reset menu item is chosen.
     */
    private String fontPath = "file:///android_asset/font/font.otf";  // المسار الافتراضي للخط
    /**
     * Tracks whether the night switch's black background and white text are currently injected. It
     * is kept apart from the switch's checked state, so the listener decides by this flag rather
     * than by isChecked.
     */
    boolean nightMode = false;
    private FrameLayout adContainerView;
    /**
     * pageId comes from the intent extra "page_id" and picks the asset `html/page_<pageId>.htm`,
     * which is both displayed and copied; pageTitle is the referrer taken from globalVar and
     * becomes the activity title.
     */
    String pageId, pageTitle;
    /**
     * This initial instance serves only until onCreate replaces it with the application context
     * cast to GlobalVar, so every later read of the referrer or previous screen uses the
     * application object.
     */
    GlobalVar globalVar = new GlobalVar();
    FavoritesStore favorites = new FavoritesStore(this);
    /**
     * Receives the page text in copyTextToClipboard, and the clipboard string is then read back
     * from it.
     */
    TextView contentText;
    /** The font script of the last applyFont, run again once the reloaded page has finished. */
    Runnable fontScript;
    /**
     * Created in onCreate and used only for the auto-scroll runnable; onDestroy removes everything
     * posted to it.
     */
    Handler handler;
    /**
     * Infinite-duration animator whose update callback scrolls the WebView by scrollSpeed on each
     * frame; it is cancelled and restarted around touches and cancelled in onDestroy.
     */
    ValueAnimator animator;
    /**
     * Switches the page to the font at fontPath. It reloads the page, which discards earlier edits
     * such as bold text, and then rewrites the font URL inside the page's style block. Callers set
     * fontPath first and then call this; the script is built only when it runs, so a later change
     * to fontPath before that moment still takes effect.
     */
    private void applyFont() {
        // Loads `location.reload(true)` as a JavaScript URL inside the page, so the reload runs in
        // the document itself; the style block comes back with the default font URL that the
        // script below replaces.
        webView.loadUrl("javascript:location.reload(true);");
        ((Button) findViewById(R.id.fontsszexit)).setText("تعريض الخط");

        // This local Handler hides the activity's handler field, so the delayed font script is not
        // among the callbacks that onDestroy removes from that field.
        final Handler handler = new Handler();
        // A reload that takes longer than the delay would discard the script, so onPageFinished
        // runs it once more.
        handler.postDelayed(fontScript = new Runnable() {
            @Override
            public void run() {
                // The script is built inside run(), so it reads fontPath when it runs, 100 ms after
                // applyFont was called or when the page has finished, not at call time. Callers
                // that set a fallback path right after applyFont therefore still have it used here.
                String js = "javascript:(function() { " +
                        "var stylesheets = document.getElementsByTagName('style'); " +
                        "for (var i = 0; i < stylesheets.length; i++) { " +
                        "var style = stylesheets[i]; " +
                        "if (style.innerHTML.indexOf('abo3bdo') !== -1) { " +
                        "style.innerHTML = style.innerHTML.replace('file:///android_asset/font/font.otf', '" + fontPath + "'); " +
                        "} " +
                        "} " +
                        "})();";
                // The script scans every `<style>` element and edits only those whose text
                // contains the marker substring, replacing the first occurrence of the default
                // font URL with fontPath. If fontPath equals the default, or a previous run
                // already replaced it, the replace finds nothing and the page is left unchanged.
                webView.loadUrl(js);
            }
        }, 100); // Delay of 100 milliseconds
    }
    /**
     * Computes the banner width in density-independent pixels for an adaptive anchored banner in
     * the current orientation. For example, a 1080-pixel-wide screen with density 2.75 gives
     * (int)(1080 / 2.75) = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates toward zero, so fractional dp widths round down and the banner never
        // asks for more width than the display reports.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Needs pageId, globalVar, webView and textWebView to be set, so onCreate calls it only after
     * them. It installs the WebViewClient that re-styles every finished load, starts loading the
     * page, and attaches the listeners for the night switch, the 29 colour buttons, the two panel
     * toggles, the 29 font buttons and the bold toggle.
     */
    public void setupViews() {
        // The referrer stored in the application object becomes both pageTitle and the activity
        // title; addToFavorites later reads the same referrer again.
        pageTitle = globalVar.getReferrer();
        setTitle(pageTitle);
        // تحديد العنوان

        webView.setWebViewClient(new WebViewClient() {

            // textWebView and webView are the same view, so this callback fires for the asset page
            // loaded below and for every later reload, including those started by applyFont, the
            // reset item and the diacritics restore.
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs the pending font script once and clears it, so later loads that are not
                // font changes do not re-run it. The delayed post in applyFont may also run it,
                // which is harmless because the second replace finds no default URL left.
                if (fontScript != null) {
                    fontScript.run();
                    fontScript = null;
                }

                // الكود الجافا سكريبت لإزالة الصورة وتغيير لون الخلفية
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                // The saved background colour is re-injected after every load, because a reload
                // restores the page's own background image and colour. When nothing has been
                // chosen, or after the reset item clears the preferences, white is used.
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FFFFFF");
                String javascriptCode = "javascript:(function() {" +
                        "    var body = document.getElementsByTagName('body')[0];" +
                        "    body.style.backgroundImage = 'none';" +
                        "    body.style.backgroundColor = '" + backgroundColorValue + "';" +
                        "})()";
                webView.loadUrl(javascriptCode);
                // For the white default, the second script clears the inline text colour and the
                // background image, so the page's own image returns over the white colour the
                // first script set. For any other saved colour the image stays removed.
                if (backgroundColorValue.equals("#FFFFFF")) {
                    javascriptCode = "javascript:(function() {" +

                            "    var body = document.getElementsByTagName('body')[0];" +
                            "    document.body.style.color = '';" +
                            "    body.style.backgroundImage = '';" +

                            "})()";

                    webView.loadUrl(javascriptCode);
                }
            }
        });
        // Starts loading the page asynchronously; the WebViewClient set just above is already in
        // place when it finishes. A missing asset for this pageId shows the WebView's error page.
        textWebView.loadUrl("file:///android_asset/html/page_" + pageId + ".htm");
        Switch nightSwitch = findViewById(R.id.nn_img);
        TextView textView4 = findViewById(R.id.textView4);
        // The listener works from nightMode, not from isChecked. In night mode any change, checked
        // or unchecked, returns to day colours. Otherwise only a change to checked turns night
        // colours on. This keeps the flag and the page in step even when the menu unchecks the
        // switch from code.
        nightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Clearing the inline background, colour and filter also undoes the inverted mode
                // from the menu. The stored background colour is not re-applied here, so the page
                // shows its own styles until the next load.
                if (nightMode) {
                    nightSwitch.setThumbResource(R.drawable.nn_moont);
                    textView4.setText("وضع الليل");

                    String javascriptCode = "javascript:(function() {"

                            + "    document.body.style.background = '';"
                            + "    document.body.style.color = '';"

                            + "    document.body.style.filter = 'none';"

                            + "})()";

                    webView.loadUrl(javascriptCode);
                    nightMode=false;

                } else {
                    // An uncheck while not in night mode changes nothing on the page. This happens
                    // when the inverted-mode menu item calls setChecked(false) on a switch that is
                    // already unchecked, or on one whose night mode has been turned off.
                    if (!isChecked) {
                        return;
                    }

                    nightSwitch.setThumbResource(R.drawable.nn_sunny);
                    textView4.setText("وضع النهار");

                    String javascriptCode = "javascript:(function() {" +

                            "    var body = document.getElementsByTagName('body')[0];" +
                            "    document.body.style.color = '#FFFFFF';" +

                            "    body.style.backgroundImage = 'none';" +
                            "    body.style.backgroundColor = '#000000';" +
                            "})()";

                    webView.loadUrl(javascriptCode);
                    // Set only after the script is queued, so the next change of the switch in
                    // either direction goes to the restore branch above.
                    nightMode=true;
                }
            }
        });

        // لون الخلفية
        LinearLayout Lay_color = findViewById(R.id.Lay_color);
        Button button_color = findViewById(R.id.button_color);

        // The colour panel's visibility is the only state here. Each tap flips it and sets the
        // button label and bottom icon to match; colorexit below flips the same panel and keeps
        // this button's label and icon in step.
        button_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Lay_color.getVisibility() == View.GONE) {
                    Lay_color.setVisibility(View.VISIBLE);
                    button_color.setText("اخفاء الألوان");
                    button_color.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.nn_hide);
                } else {
                    Lay_color.setVisibility(View.GONE);
                    button_color.setText("لون الخلفية");
                    button_color.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.nn_coloring);
                }
            }
        });
        // Each of the 29 colour buttons follows the same two steps: persist its hex value under
        // "backgroundColor", then inject it at once. Persisting is what lets onPageFinished
        // repaint the chosen colour after any later reload. The script also clears the inline text
        // colour, which drops the white text of night mode but not the night flag or the switch.
        Button color1 = findViewById(R.id.color1);
        color1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FFFEBF");
                editor.apply();
                // apply() updates the in-memory preferences immediately, so this read returns the
                // value just written and the default argument is never reached. Disk writing
                // happens in the background and does not delay the injection.
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FFFEBF");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";
                // The script removes the page's background image before setting the colour;
                // without that, the colour would sit behind the image and not be seen.
                webView.loadUrl(javascriptCode);
            }
        });
        // Same persist-then-inject pattern as color1; only the stored hex value differs, and that
        // value is what onPageFinished re-applies after reloads.
        Button color2 = findViewById(R.id.color2);
        color2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FFD9E8");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FFD9E8");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color3 = findViewById(R.id.color3);
        color3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#EDEEDC");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#EDEEDC");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color4 = findViewById(R.id.color4);
        color4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#CCE7FF");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#CCE7FF");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color5 = findViewById(R.id.color5);
        color5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FFCCCC");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FFCCCC");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color6 = findViewById(R.id.color6);
        color6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#ffffcc");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#ffffcc");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color7 = findViewById(R.id.color7);
        color7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#F9F8F7");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#F9F8F7");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color8 = findViewById(R.id.color8);
        color8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#DEFFD9");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#DEFFD9");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color9 = findViewById(R.id.color9);
        color9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#C8E6C9");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#C8E6C9");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color10 = findViewById(R.id.color10);
        color10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#B2DFB2");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#B2DFB2");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                // Choosing any colour replaces the single stored "backgroundColor" key, so only
                // the last button pressed survives a reload or a restart of the activity.
                webView.loadUrl(javascriptCode);
            }
        });
        Button color11 = findViewById(R.id.color11);
        color11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#D0EAD0");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#D0EAD0");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color12 = findViewById(R.id.color12);
        color12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#9AD29A");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#9AD29A");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color13 = findViewById(R.id.color13);
        color13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FADADD");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FADADD");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color14 = findViewById(R.id.color14);
        color14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FCE4EC");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FCE4EC");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color15 = findViewById(R.id.color15);
        color15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FFC0CB");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FFC0CB");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color16 = findViewById(R.id.color16);
        color16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#DDA0DD");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#DDA0DD");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color17 = findViewById(R.id.color17);
        color17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#87CEEB");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#87CEEB");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color18 = findViewById(R.id.color18);
        color18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#AFEEEE");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#AFEEEE");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color19 = findViewById(R.id.color19);
        color19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#ADD8E6");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#ADD8E6");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color20 = findViewById(R.id.color20);
        color20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#E0FFFF");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#E0FFFF");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color21 = findViewById(R.id.color21);
        color21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FA8072");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FA8072");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color22 = findViewById(R.id.color22);
        color22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FFA07A");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FFA07A");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color23 = findViewById(R.id.color23);
        color23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#D2B48C");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#D2B48C");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color24 = findViewById(R.id.color24);
        color24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#CDB79E");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#CDB79E");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color25 = findViewById(R.id.color25);
        color25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#BC8F8F");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#BC8F8F");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color26 = findViewById(R.id.color26);
        color26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#DEB887");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#DEB887");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color27 = findViewById(R.id.color27);
        color27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FFD700");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FFD700");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color28 = findViewById(R.id.color28);
        color28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FDDFAC");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FDDFAC");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                webView.loadUrl(javascriptCode);
            }
        });
        Button color29 = findViewById(R.id.color29);
        color29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("backgroundColor", "#FFEEAD");
                editor.apply();
                String backgroundColorValue = sharedPreferences.getString("backgroundColor", "#FFEEAD");
                String javascriptCode = "javascript:(function() {"

                        + "    var body = document.getElementsByTagName('body')[0];"
                        + "    document.body.style.color = '';"

                        + "    body.style.backgroundImage = 'none';"
                        + "    body.style.backgroundColor = '" + backgroundColorValue + "';"
                        + "})()";

                // color29 is the last colour button; adding a colour means a new view id in the
                // layout plus another listener of this exact form.
                webView.loadUrl(javascriptCode);
            }
        });


        // Toggles the same colour panel as button_color from a button inside the panel, updating
        // button_color's label and icon so the two controls never disagree about the panel's
        // state.
        Button colorexit = findViewById(R.id.colorexit);
        colorexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Lay_color.getVisibility() == View.VISIBLE) {
                    // الإخفاء والتحكم في التخطيط
                    Lay_color.setVisibility(View.GONE);
                    button_color.setText("لون الخلفية");
                    button_color.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.nn_coloring);

                } else {
                    // إظهار العنصر
                    Lay_color.setVisibility(View.VISIBLE);
                    button_color.setText("اخفاء الألوان");
                    button_color.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.nn_hide);
                }
            }
        });

        // الخطوط
        LinearLayout Lay_fontssz = findViewById(R.id.Lay_fontssz);
        Button fontcang = findViewById(R.id.fontcang);

        // Shows or hides the font panel and swaps this button's label and icon. The icon used when
        // hiding differs from the one used when showing, as with the colour panel.
        fontcang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Lay_fontssz.getVisibility() == View.GONE) {
                    Lay_fontssz.setVisibility(View.VISIBLE);


                    fontcang.setText("اخفاء الخطوط");
                    fontcang.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.nn_hide);

                } else {
                    Lay_fontssz.setVisibility(View.GONE);
                    fontcang.setText("تغيير الخط");


                    fontcang.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.nn_dad);

                }
            }
        });
        // Each preview TextView is drawn in the same asset font it selects, so the list shows the
        // typefaces themselves. createFromAsset throws if the asset is missing, which would stop
        // setupViews and so onCreate.
        TextView Fontssz1 = findViewById(R.id.fontssz1);
        Typeface customtype1;
        // Create the Typeface from the specified font asset.
        customtype1 = Typeface.createFromAsset(getAssets(), "customfont/font1.otf");
        // Set the Typeface on the TextView.
        Fontssz1.setTypeface(customtype1);
        Fontssz1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font1.otf";
                // Setting fontPath before the call matters only in that the delayed script reads
                // the field when it runs; the path also reaches preferences at the next onPause.
                applyFont();
            }
        });

        TextView Fontssz2 = findViewById(R.id.fontssz2);
        Typeface customtype2;
        // Create the Typeface from the specified font asset.
        customtype2 = Typeface.createFromAsset(getAssets(), "customfont/font2.otf");
        // Set the Typeface on the TextView.
        Fontssz2.setTypeface(customtype2);
        Fontssz2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font2.otf";
                applyFont();
            }
        });

        TextView Fontssz3 = findViewById(R.id.fontssz3);
        Typeface customtype3;
        // Create the Typeface from the specified font asset.
        customtype3 = Typeface.createFromAsset(getAssets(), "customfont/font3.otf");
        // Set the Typeface on the TextView.
        Fontssz3.setTypeface(customtype3);
        Fontssz3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font3.otf";
                applyFont();
            }
        });

        TextView Fontssz4 = findViewById(R.id.fontssz4);
        Typeface customtype4;
        // Create the Typeface from the specified font asset.
        customtype4 = Typeface.createFromAsset(getAssets(), "customfont/font4.otf");
        // Set the Typeface on the TextView.
        Fontssz4.setTypeface(customtype4);
        Fontssz4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font4.otf";
                applyFont();
            }
        });
        TextView Fontssz5 = findViewById(R.id.fontssz5);
        Typeface customtype5;
        // Create the Typeface from the specified font asset.
        customtype5 = Typeface.createFromAsset(getAssets(), "customfont/font5.otf");
        // Set the Typeface on the TextView.
        Fontssz5.setTypeface(customtype5);
        Fontssz5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font5.otf";
                applyFont();
            }
        });
        TextView Fontssz6 = findViewById(R.id.fontssz6);
        Typeface customtype6;
        // Create the Typeface from the specified font asset.
        customtype6 = Typeface.createFromAsset(getAssets(), "customfont/font6.otf");
        // Set the Typeface on the TextView.
        Fontssz6.setTypeface(customtype6);
        Fontssz6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font6.otf";
                applyFont();
            }
        });


        TextView Fontssz7 = findViewById(R.id.fontssz7);
        Typeface customtype7;
        // Create the Typeface from the specified font asset.
        customtype7 = Typeface.createFromAsset(getAssets(), "customfont/font7.otf");
        // Set the Typeface on the TextView.
        Fontssz7.setTypeface(customtype7);
        Fontssz7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font7.otf";
                applyFont();
            }
        });
        TextView Fontssz8 = findViewById(R.id.fontssz8);
        Typeface customtype8;
        // Create the Typeface from the specified font asset.
        customtype8 = Typeface.createFromAsset(getAssets(), "customfont/font8.otf");
        // Set the Typeface on the TextView.
        Fontssz8.setTypeface(customtype8);
        Fontssz8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font8.otf";
                applyFont();
            }
        });
        TextView Fontssz9 = findViewById(R.id.fontssz9);
        Typeface customtype9;
        // Create the Typeface from the specified font asset.
        customtype9 = Typeface.createFromAsset(getAssets(), "customfont/font9.otf");
        // Set the Typeface on the TextView.
        Fontssz9.setTypeface(customtype9);
        Fontssz9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font9.otf";
                applyFont();
            }
        });
        TextView Fontssz10 = findViewById(R.id.fontssz10);
        Typeface customtype10;
        // Create the Typeface from the specified font asset.
        customtype10 = Typeface.createFromAsset(getAssets(), "customfont/font10.otf");
        // Set the Typeface on the TextView.
        Fontssz10.setTypeface(customtype10);
        // Like the others, this listener overwrites fontPath; choosing several fonts in quick
        // succession leaves the last one stored and applied.
        Fontssz10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font10.otf";
                applyFont();
            }
        });
        TextView Fontssz11 = findViewById(R.id.fontssz11);
        Typeface customtype11;
        // Create the Typeface from the specified font asset.
        customtype11 = Typeface.createFromAsset(getAssets(), "customfont/font11.otf");
        // Set the Typeface on the TextView.
        Fontssz11.setTypeface(customtype11);
        Fontssz11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font11.otf";
                applyFont();
            }
        });
        TextView Fontssz12 = findViewById(R.id.fontssz12);
        Typeface customtype12;
        // Create the Typeface from the specified font asset.
        customtype12 = Typeface.createFromAsset(getAssets(), "customfont/font12.otf");
        // Set the Typeface on the TextView.
        Fontssz12.setTypeface(customtype12);
        Fontssz12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font12.otf";
                applyFont();
            }
        });
        TextView Fontssz13 = findViewById(R.id.fontssz13);
        Typeface customtype13;
        // Create the Typeface from the specified font asset.
        customtype13 = Typeface.createFromAsset(getAssets(), "customfont/font13.otf");
        // Set the Typeface on the TextView.
        Fontssz13.setTypeface(customtype13);
        Fontssz13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font13.otf";
                applyFont();
            }
        });
        TextView Fontssz14 = findViewById(R.id.fontssz14);
        Typeface customtype14;
        // Create the Typeface from the specified font asset.
        customtype14 = Typeface.createFromAsset(getAssets(), "customfont/font14.otf");
        // Set the Typeface on the TextView.
        Fontssz14.setTypeface(customtype14);
        Fontssz14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font14.otf";
                applyFont();
            }
        });
        TextView Fontssz15 = findViewById(R.id.fontssz15);
        Typeface customtype15;
        // Create the Typeface from the specified font asset.
        customtype15 = Typeface.createFromAsset(getAssets(), "customfont/font15.otf");
        // Set the Typeface on the TextView.
        Fontssz15.setTypeface(customtype15);
        Fontssz15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font15.otf";
                applyFont();
            }
        });
        TextView Fontssz16 = findViewById(R.id.fontssz16);
        Typeface customtype16;
        // Create the Typeface from the specified font asset.
        customtype16 = Typeface.createFromAsset(getAssets(), "customfont/font16.otf");
        // Set the Typeface on the TextView.
        Fontssz16.setTypeface(customtype16);
        Fontssz16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font16.otf";
                applyFont();
            }
        });
        TextView Fontssz17 = findViewById(R.id.fontssz17);
        Typeface customtype17;
        // Create the Typeface from the specified font asset.
        customtype17 = Typeface.createFromAsset(getAssets(), "customfont/font17.otf");
        // Set the Typeface on the TextView.
        Fontssz17.setTypeface(customtype17);
        Fontssz17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font17.otf";
                applyFont();
            }
        });
        TextView Fontssz18 = findViewById(R.id.fontssz18);
        Typeface customtype18;
        // Create the Typeface from the specified font asset.
        customtype18 = Typeface.createFromAsset(getAssets(), "customfont/font18.otf");
        // Set the Typeface on the TextView.
        Fontssz18.setTypeface(customtype18);
        Fontssz18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font18.otf";
                applyFont();
            }
        });
        TextView Fontssz19 = findViewById(R.id.fontssz19);
        Typeface customtype19;
        // Create the Typeface from the specified font asset.
        customtype19 = Typeface.createFromAsset(getAssets(), "customfont/font19.otf");
        // Set the Typeface on the TextView.
        Fontssz19.setTypeface(customtype19);
        Fontssz19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font19.otf";
                applyFont();
            }
        });

        TextView Fontssz20 = findViewById(R.id.fontssz20);
        Typeface customtype20;
        // Create the Typeface from the specified font asset.
        customtype20 = Typeface.createFromAsset(getAssets(), "customfont/font20.otf");
        // Set the Typeface on the TextView.
        Fontssz20.setTypeface(customtype20);
        Fontssz20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font20.otf";
                applyFont();
            }
        });

        TextView Fontssz21 = findViewById(R.id.fontssz21);
        Typeface customtype21;
        // Create the Typeface from the specified font asset.
        customtype21 = Typeface.createFromAsset(getAssets(), "customfont/font21.otf");
        // Set the Typeface on the TextView.
        Fontssz21.setTypeface(customtype21);
        Fontssz21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font21.otf";
                applyFont();
            }
        });

        TextView Fontssz22 = findViewById(R.id.fontssz22);
        Typeface customtype22;
        // Create the Typeface from the specified font asset.
        customtype22 = Typeface.createFromAsset(getAssets(), "customfont/font22.otf");
        // Set the Typeface on the TextView.
        Fontssz22.setTypeface(customtype22);
        Fontssz22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font22.otf";
                applyFont();
            }
        });

        TextView Fontssz23 = findViewById(R.id.fontssz23);
        Typeface customtype23;
        // Create the Typeface from the specified font asset.
        customtype23 = Typeface.createFromAsset(getAssets(), "customfont/font23.otf");
        // Set the Typeface on the TextView.
        Fontssz23.setTypeface(customtype23);
        Fontssz23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font23.otf";
                applyFont();
            }
        });

        TextView Fontssz24 = findViewById(R.id.fontssz24);
        Typeface customtype24;
        // Create the Typeface from the specified font asset.
        customtype24 = Typeface.createFromAsset(getAssets(), "customfont/font24.otf");
        // Set the Typeface on the TextView.
        Fontssz24.setTypeface(customtype24);
        Fontssz24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font24.otf";
                applyFont();
            }
        });

        TextView Fontssz25 = findViewById(R.id.fontssz25);
        Typeface customtype25;
        // Create the Typeface from the specified font asset.
        customtype25 = Typeface.createFromAsset(getAssets(), "customfont/font25.otf");
        // Set the Typeface on the TextView.
        Fontssz25.setTypeface(customtype25);
        Fontssz25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font25.otf";
                applyFont();
            }
        });
        TextView Fontssz26 = findViewById(R.id.fontssz26);
        Typeface customtype26;
        // Create the Typeface from the specified font asset.
        customtype26 = Typeface.createFromAsset(getAssets(), "customfont/font26.otf");
        // Set the Typeface on the TextView.
        Fontssz26.setTypeface(customtype26);
        Fontssz26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font26.otf";
                applyFont();
            }
        });

        TextView Fontssz27 = findViewById(R.id.fontssz27);
        Typeface customtype27;
        // Create the Typeface from the specified font asset.
        customtype27 = Typeface.createFromAsset(getAssets(), "customfont/font27.otf");
        // Set the Typeface on the TextView.
        Fontssz27.setTypeface(customtype27);
        Fontssz27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font27.otf";
                applyFont();
            }
        });

        TextView Fontssz28 = findViewById(R.id.fontssz28);
        Typeface customtype28;
        // Create the Typeface from the specified font asset.
        customtype28 = Typeface.createFromAsset(getAssets(), "customfont/font28.otf");
        // Set the Typeface on the TextView.
        Fontssz28.setTypeface(customtype28);
        Fontssz28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font28.otf";
                applyFont();
            }
        });

        TextView Fontssz29 = findViewById(R.id.fontssz29);
        Typeface customtype29;
        // Create the Typeface from the specified font asset.
        customtype29 = Typeface.createFromAsset(getAssets(), "customfont/font29.otf");
        // Set the Typeface on the TextView.
        Fontssz29.setTypeface(customtype29);
        Fontssz29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fontPath = "file:///android_asset/customfont/font29.otf";
                // fontssz29 ends the font list; each entry pairs a view id with
                // `customfont/fontN.otf`, and the pair must stay in step for the preview and the
                // page to match.
                applyFont();
            }
        });

        // Toggles bold text on and off. The button's label is the only record of the state, and
        // applyFont resets it to the first label because a reload discards the bold edits.
        Button Fontsszexit = findViewById(R.id.fontsszexit);
        Fontsszexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buttonText = Fontsszexit.getText().toString();
                // The comparison is with the exact label text, so changing the label string in one
                // place without the other leaves the toggle stuck in one branch.
                if (buttonText.equals("تعريض الخط")) {
                    // تغيير النص والإجراء الفعلى هنا
                    Fontsszexit.setText("إلغاء تعريض الخط");
                    String javascriptCode = "javascript:(function() { " +
                            "var elements = document.getElementsByTagName('*'); " +
                            "for (var i = 0; i < elements.length; i++) { " +
                            "var element = elements[i]; " +
                            "var content = element.innerHTML; " +
                            "if (content.indexOf('pt\">') !== -1) { " +
                            "content = content.replace('pt\">', 'pt; font-weight:700\">'); " +
                            "element.innerHTML = content; " +
                            "} " +
                            "} " +
                            "})();";
                    // The script visits every element and, in its innerHTML, replaces the first
                    // `pt">`, a style value ending in a point size just before the tag closes,
                    // with the same size plus `font-weight:700`. A string pattern in JavaScript's
                    // replace changes only one match per element's markup.
                    webView.loadUrl(javascriptCode);

                } else {
                    // الحالة الأخرى هنا
                    Fontsszexit.setText("تعريض الخط");
                    String javascriptCode = "javascript:(function() { " +
                            "var elements = document.getElementsByTagName('*'); " +
                            "for (var i = 0; i < elements.length; i++) { " +
                            "var element = elements[i]; " +
                            "var content = element.innerHTML; " +
                            "if (content.indexOf('pt; font-weight:700\">') !== -1) { " +
                            "content = content.replace('pt; font-weight:700\">', 'pt\">'); " +
                            "element.innerHTML = content; " +
                            "} " +
                            "} " +
                            "})();";
                    // The reverse edit removes the exact `; font-weight:700` text the bold script
                    // added. Markup whose point size is not followed directly by the closing quote
                    // and bracket is never touched in either direction.
                    webView.loadUrl(javascriptCode);
                }
            }
        });
    }
    /**
     * Adds the current page to favorites unless the referrer already matches a stored entry. It
     * passes the previous screen, the referrer and pageId to the store and reports the outcome
     * with a toast.
     */
    public void addToFavorites() {
        ArrayList<String> favoritesArrayList = favorites.getFavorites();
        String referrer = globalVar.getReferrer();

        boolean exists = false;
        for (int i = 0; i < favoritesArrayList.size(); i++) {
            // The comparison is done only with a non-null referrer; with a null referrer no entry
            // matches, so exists stays false and the add is attempted.
            if ((referrer != null) && referrer.equals(favoritesArrayList.get(i))) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            // The duplicate check compares only the referrer, so a page with the same title
            // reached under another pageId is reported as already present.
            favorites.add(globalVar.getPreviousScreen(), referrer, pageId);
            Toast.makeText(this, getString(R.string.add_to_favorite_toast), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.Title_exists_in_the_Favorites), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the page as plain text, prefixed by the previous-screen name and a newline. If the
     * asset cannot be read, the text is empty and the clipboard still gets the prefix and the
     * newline, followed by the success toast.
     */
    public void copyTextToClipboard() {
        StringBuilder text = new StringBuilder();
        try {
            InputStream is = getAssets().open("html/page_" + pageId + ".htm");
            // Jsoup parses the raw asset stream with no charset name and base URI "", and text()
            // returns the document's visible text with whitespace normalised and tags dropped.
            text.append(Jsoup.parse(is, null, "").text());
        } catch (IOException e) {
            e.printStackTrace();
        }
        String content = text.toString();
        // Html.fromHtml runs over text that already has its tags removed, so it mainly turns any
        // entity sequences left in the text into characters; the TextView then supplies the string
        // that is copied.
        contentText.setText(Html.fromHtml(content));
        String toBeCopiedToClipboard = globalVar.getPreviousScreen() + "\n" + contentText.getText().toString();

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", toBeCopiedToClipboard);
        clipboardManager.setPrimaryClip(clipData);

        Toast.makeText(Show_Text_Activity.this, getString(R.string.copy_text_to_clipboard), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads `help.txt` from assets line by line and shows it as HTML in a dialog with a close
     * button. Because HTML collapses newlines, any line breaks in the dialog must come from tags
     * inside the file itself.
     */
    public void showHelp() {
        // try-with-resources closes the asset stream even when reading fails; the readers wrapped
        // around it hold no other resource.
        try (InputStream helpFileStream = getAssets().open("help.txt")) {
            InputStreamReader isr = new InputStreamReader(helpFileStream);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder helpString = new StringBuilder();
            String input = "";
            while ((input = bufferedReader.readLine()) != null) {
                // The newline added after every line keeps words on adjacent lines from running
                // together, since readLine strips the line terminator.
                helpString.append(input + "\n");
            }

            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(this);
            helpDialogBuilder.setTitle(R.string.help);
            helpDialogBuilder.setIcon(R.drawable.icon);
            helpDialogBuilder.setMessage(Html.fromHtml(helpString + ""));
            // The empty handler is enough: an AlertDialog button dismisses the dialog after its
            // listener returns.
            helpDialogBuilder.setPositiveButton(R.string.dilog_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            helpDialogBuilder.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * A back press with the navigation drawer open only closes the drawer; a second press then
     * leaves the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order of steps matters: the seek bars, webView, handler and animator must exist before
     * listeners use them, contentText and textWebView before setupViews, and globalVar and pageId
     * are set just before setupViews reads them. onResume, which runs next, needs fontSeekBar and
     * textWebView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_text);
        // Keeping the screen on stops the display from sleeping while the page auto-scrolls with
        // no touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The increase button steps the font bar by one position, which is 10 percent of zoom.
        // fontSeekBar is assigned a few lines below, before any click can arrive.
        Button font1 = findViewById(R.id.font1);
        font1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = fontSeekBar.getProgress();
                progress++;
                // SeekBar clamps the value to 0…18, so presses past either end do nothing; each
                // accepted change calls onProgressChanged, which sets the zoom.
                fontSeekBar.setProgress(progress);
            }
        });

        Button font2 = findViewById(R.id.font2);
        font2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = fontSeekBar.getProgress();
                progress--;
                fontSeekBar.setProgress(progress);
            }
        });
        // seekbar
        fontSeekBar = findViewById(R.id.seeeekbar);
        // Max is 18 with the default limits, so the bar's zero end is 80 percent and its far end
        // is 260 percent.
        fontSeekBar.setMax((maxTextZoom - minTextZoom) / zoomStep);

        fontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WebSettings webSettings = textWebView.getSettings();
                // For example, progress 3 gives 80 + 3·10 = 110 percent, and progress 18 gives
                // 260.
                int textZoom = minTextZoom + (progress * zoomStep);
                webSettings.setTextZoom(textZoom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        speedSeekBar = findViewById(R.id.seekbartt);
        // textWebView is later looked up from this same id, so the zoom, scroll-restore and page
        // load that use textWebView act on this WebView too.
        webView = findViewById(R.id.webView);
        scrollSpeed = 0;
        int seekBarValue = speedSeekBar.getMax();
        // Setting progress 1 while scrollSpeed stays 0 puts the speed bar one step from zero, but
        // nothing moves until the start button copies the bar's value into scrollSpeed.
        speedSeekBar.setProgress(1);
        handler = new Handler();

        // The start and end values are never read; the update callback only uses the frame ticks
        // to scroll by scrollSpeed, so the speed changes as soon as the field does.
        animator = ValueAnimator.ofInt(scrollSpeed, seekBarValue);
        // With a duration of Integer.MAX_VALUE milliseconds, about 24.8 days, and a linear
        // interpolator, the animator in effect ticks every frame until it is cancelled.
        animator.setDuration(Integer.MAX_VALUE); // تعيين مدة لا نهائية
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                webView.scrollBy(0, scrollSpeed);
            }
        });
        animator.start();

        // If the started animator is not reported running, it is started again. Otherwise a second
        // scroll source is added: a handler runnable every repeatDelay ms, together with a touch
        // listener that pauses and resumes both sources.
        if (animator.isStarted() && !animator.isRunning()) {
            animator.start(); // استمرار في الحركة التكرارية
        } else {
            final Runnable scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    webView.scrollBy(0, scrollSpeed);
                    // The runnable reposts itself after each step, so it runs until
                    // removeCallbacks on touch or until onDestroy clears the handler.
                    handler.postDelayed(this, repeatDelay);
                }
            };

            handler.postDelayed(scrollRunnable, repeatDelay);
            final boolean[] isScrolling = {false};
            // The one-element array lets the anonymous listener change the flag, since captured
            // locals must be effectively final.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // إيقاف التمرير التلقائي أثناء اللمس
                            handler.removeCallbacks(scrollRunnable);
                            animator.cancel();
                            isScrolling[0] = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Resuming only after a press seen by this listener stops an UP or
                            // CANCEL with no matching DOWN from starting a second copy of the
                            // runnable.
                            if (isScrolling[0]) {
                                // استئناف التمرير بعد رفع الإصبع
                                handler.postDelayed(scrollRunnable, repeatDelay);
                                animator.start();
                            }
                            isScrolling[0] = false;
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the WebView still scrolls,
                    // zooms and follows links under the finger.
                    return false;
                }
            });
        }
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // استخدم قيمة progress لتحديد سرعة التمرير
                scrollSpeed = progress;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // عند بداية تحرك شريط التمرير
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // عند إيقاف تحرك شريط التمرير
            }
        });
        // True means scrolling is active and the stop button offers to pause. It is shared with
        // the speed bar and the start button, which set it back to true when they restart motion.
        final boolean[] stopvisible = {true}; // استخدام مصفوفة لتمكين التعديل من داخل الداخلى
        final Button[] stoptmryr = {findViewById(R.id.stoptmryr)}; // استخدام مصفوفة لتمكين التعديل من داخل الداخلى
        stoptmryr[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing sets scrollSpeed to 0 rather than cancelling the animator or the
                // runnable, so both keep ticking with zero movement and resume without being
                // restarted.
                if (stopvisible[0]) {
                    scrollSpeed = 0; // ايقاف التمرير
                    stoptmryr[0].setText("استئناف التمرير");
                    stoptmryr[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tb_play);
                } else {
                    // Resuming takes the speed from the bar, so a speed raised with the start
                    // button while paused is also picked up here.
                    scrollSpeed = speedSeekBar.getProgress(); // استعادة سرعة التمرير السابقة
                    stoptmryr[0].setText("ايقاف التمرير");
                    stoptmryr[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tb_pause);
                }
                stopvisible[0] = !stopvisible[0];
            }
        });
        Button stop = findViewById(R.id.stoptmryr);
        Button start = findViewById(R.id.startmryr);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the speed here. setProgress calls from code, such
                // as the start button's increment, arrive with fromUser false and leave everything
                // unchanged.
                if (fromUser) { // فقط عند تحكم المستخدم
                    stop.setVisibility(View.VISIBLE);
                    stoptmryr[0].setText("ايقاف التمرير");
                    stop.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tb_pause);
                    start.setText("زيادة السرعة");
                    start.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tb_fast);


                    // The bar's position is used directly as pixels per tick, so dragging to 0
                    // stops movement even though the buttons still show the playing state.
                    scrollSpeed = progress;
                    // إذا كانت حالة الزر الإيقاف، يتم تغييرها إلى "تشغيل"
                    if (!stopvisible[0]) {
                        // A drag while paused counts as resuming, so the stop toggle is reset to
                        // match the new non-zero motion.
                        stopvisible[0] = true;
                        stoptmryr[0].setText("ايقاف التمرير");
                        stoptmryr[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tb_pause);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // عند بداية تحرك شريط التمرير
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // عند إيقاف تحرك شريط التمرير
            }
        });


        // False until the start button's first press; that press only starts scrolling at the
        // bar's speed, and later presses raise the speed.
        final boolean[] isLoopButton = {false}; // استخدام مصفوفة لتمكين التعديل من داخل الداخلى
        Button btn = findViewById(R.id.stoptmryr);
        Button startmryr = findViewById(R.id.startmryr);
        startmryr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn.setVisibility(View.VISIBLE);
                if (!isLoopButton[0]) {
                    // For example, with the bar still at its initial 1, the first press sets
                    // scrollSpeed to 1, one pixel per tick.
                    scrollSpeed = speedSeekBar.getProgress(); // استعادة سرعة التمرير السابقة

                    isLoopButton[0] = true;
                    startmryr.setText("زيادة السرعة");
                    startmryr.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tb_fast);

                } else {
                    // زيادة سرعة التمرير عند الضغط على زر "تمرير مستمر"
                    int newSpeed = speedSeekBar.getProgress() + 1;
                    // The bar clamps the value to its max, and the change comes from code, so the
                    // user-only speed listener ignores it and scrollSpeed is set just below
                    // instead.
                    speedSeekBar.setProgress(newSpeed);
                    // Progress is never below 0, so newSpeed is at least 1. From 1, successive
                    // presses give speeds 2, 3 and so on.
                    if (newSpeed > 0) {
                        scrollSpeed = newSpeed; // positive value to increase speed
                        startmryr.setText("زيادة السرعة");
                        startmryr.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tb_fast);

                    } else {
                        startmryr.setText("تمرير تلقائي"); // العودة إلى النص الأصلي عند الوصول إلى السرعة الصفرية
                        startmryr.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tb_play);

                    }
                }
                // إذا كانت حالة الزر الإيقاف، يتم تغييرها إلى "تشغيل"
                btn.setText("ايقاف التمرير");
                // Any press of the start button leaves scrolling in the running state, so the stop
                // button's flag, label and icon are forced back to pause.
                stopvisible[0] = true;
                btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tb_pause);

            }
        });
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.nn_overflow));
            // The toolbar becomes the action bar, which is what lets onCreateOptionsMenu place the
            // show_text menu and its overflow icon on it.
            setSupportActionBar(toolbar);

            // The completion callback is empty; the ad request below is sent at once, without
            // waiting for initialisation to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load an ad into the AdMob banner view.
        adContainerView = findViewById(R.id.adView);

        // The AdView is created in code and added to the container laid out under the id adView,
        // with the unit id from resources.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_text));
        adContainerView.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size is set before loadAd; the adaptive size comes from getAdSize's width in dp.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        contentText = findViewById(R.id.textView_show_Text);
        textWebView = findViewById(R.id.webView);
        // Pinch and built-in zoom stay enabled while their on-screen buttons are hidden below;
        // setDisplayZoomControls needs API 11, hence the version check.
        textWebView.getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            textWebView.getSettings().setDisplayZoomControls(false);

        // The application object must be a GlobalVar; the cast fails at startup if the manifest
        // names another Application class.
        globalVar = (GlobalVar) getApplicationContext();

        Intent intent = getIntent();
        // A missing extra leaves pageId null, and the page and asset paths are then built with the
        // text "null" in place of the id.
        pageId = intent.getStringExtra("page_id");

        setupViews();
        // تمكين تنفيذ الجافاسكريبت

        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Inflates the menu and restores the seek-bar panel's visibility and the toggle item's title
     * from the "show_button" and "button_text" preferences, so the panel comes back as the user
     * last left it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.show_text, menu);
        // إنشاء أو استعادة SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // استعادة حالة زر الإظهار/الإخفاء من SharedPreferences
        MenuItem menuItem_showhidseekpar = menu.findItem(R.id.nn_seekbar);
        LinearLayout Lay_seekpars = findViewById(R.id.Lay_seekpars);
        // Defaults of false and the show label match the panel's hidden state, so with no saved
        // values the title offers to show the bars.
        boolean showButton = sharedPreferences.getBoolean("show_button", false);
        String buttonText = sharedPreferences.getString("button_text", "اظهار الأشرطة");

        // إظهار العنصر إذا كانت الحالة تقابل true
        Lay_seekpars.setVisibility(showButton ? View.VISIBLE : View.GONE);

        // تحديث نص الزر
        menuItem_showhidseekpar.setTitle(buttonText);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // إنشاء أو استعادة SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // One editor serves all branches, but only the reset and seek-bar branches call apply();
        // changes to it in other branches are never written.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Handle item selection
        int menuItem = item.getItemId();
        if (menuItem == R.id.add_fav) {
            addToFavorites();
            return true;
        }
        if (menuItem == R.id.help) {
            showHelp();
            return true;
        }
        // R.id.home is an id declared by the app, not android.R.id.home, so it fires only for a
        // menu item with that id and closes the activity.
        if (menuItem == R.id.home) {
            finish();
            return true;
        }
        if (menuItem == R.id.text_copy) {
            copyTextToClipboard();
            return true;
        }
        if (menuItem == R.id.nn_night) {
            // Each toggle item keeps its state in its own title, and comparisons use the exact
            // label strings. The inverted mode sets a CSS invert filter and a black background,
            // which the inversion turns light while text turns light on dark.
            if (item.getTitle().equals("وضع ليلي مع عكس الألوان")) {
                String javascriptCode = "javascript:(function() {"
                        + "var body = document.getElementsByTagName('body')[0];"
                        + "body.style.filter = 'invert(100%)';"
                        + "document.body.style.color = '#000000';"


                        + "body.style.backgroundImage = 'none';"
                        + "body.style.backgroundColor = '#000000';"

                        + "})()";

                webView.loadUrl(javascriptCode);
                item.setTitle("ايقاف وضع عكس الألوان");

            } else if (item.getTitle().equals("ايقاف وضع عكس الألوان")) {

                // Clearing the filter and inline background ends the inversion, but not the colour
                // picked with the colour buttons; that returns on the next load through
                // onPageFinished.
                String javascriptCode = "javascript:(function() {"
                        + "var body = document.getElementsByTagName('body')[0];"
                        + "body.style.filter = 'none';"
                        + "document.body.style.background = '';"

                        + "})()";

                webView.loadUrl(javascriptCode);

                Switch nightSwitch = findViewById(R.id.nn_img);
                // setChecked(false) triggers the night switch's listener. If night mode was on it
                // clears the night styles; if the switch was already unchecked nothing happens.
                nightSwitch.setChecked(false);

                item.setTitle("وضع ليلي مع عكس الألوان");
            }
            return true;
        }

        if (menuItem == R.id.nn_dif) {
            // A native reload followed by the in-page reload; both end in onPageFinished, which
            // repaints the background from preferences.
            webView.reload();
            webView.loadUrl("javascript:location.reload(true);");

            fontPath = "file:///android_asset/font/font.otf";
            // fontPath goes back to the default before applyFont, so the font script's replace
            // finds its own value and the page keeps its built-in font.
            applyFont();
            // clear() erases every key in "MyPrefs": background colour, font path, zoom and panel
            // state. onPause and onStop write fontPath and seekBarProgress back from the current
            // fields, so those two survive.
            editor.clear();

            editor.apply();
            return true;
        }
        LinearLayout Lay_seekpars = findViewById(R.id.Lay_seekpars);
        // The visibility change is paired with saving both the boolean and the label, which
        // onCreateOptionsMenu reads back on the next creation of the menu.
        if (menuItem == R.id.nn_seekbar) {
            if (item.getTitle().equals("اظهار الأشرطة")) {
                if (Lay_seekpars.getVisibility() == View.GONE) {
                    Lay_seekpars.setVisibility(View.VISIBLE);
                }
                // تغيير نص الزر وحفظ الحالة في SharedPreferences
                item.setTitle("اخفاء الأشرطة");
                editor.putBoolean("show_button", true);
                editor.putString("button_text", "اخفاء الأشرطة");
            } else if (item.getTitle().equals("اخفاء الأشرطة")) {
                Lay_seekpars.setVisibility(View.GONE);
                // تغيير نص الزر وحفظ الحالة في SharedPreferences
                item.setTitle("اظهار الأشرطة");
                editor.putBoolean("show_button", false);
                editor.putString("button_text", "اظهار الأشرطة");
            }
            // حفظ التغييرات في SharedPreferences
            editor.apply();
            return true;
        }
        final LinearLayout Lay_but = findViewById(R.id.Lay_but);
        // Button-row visibility is not saved, so the row is visible again whenever the layout is
        // recreated, while the item's title is rebuilt from the menu resource.
        if (menuItem == R.id.nn_hidbut) {
            if (item.getTitle().equals("اخفاء الأزرار")) {
                if (Lay_but.getVisibility() == View.VISIBLE) {
                    // الإخفاء والتحكم في التخطيط
                    Lay_but.setVisibility(View.GONE);
                }
                item.setTitle("اظهار الأزرار");
            } else
                if (item.getTitle().equals("اظهار الأزرار")) {
                Lay_but.setVisibility(View.VISIBLE);
                item.setTitle("اخفاء الأزرار");
            }
            return true;
        }
        if (menuItem == R.id.nn_tshkel) {
            if (item.getTitle().equals("إزالة علامات التشكيل")) {
                String javascriptCode = "javascript:(function() { "
                        + "var regex = /[\u064B-\u0652]/g; "
                        + "var elements = document.getElementsByTagName('*'); "
                        + "for (var i = 0; i < elements.length; i++) {"
                        + "    var element = elements[i]; "
                        + "    for (var j = 0; j < element.childNodes.length; j++) {"
                        + "        var node = element.childNodes[j]; "
                        + "        if (node.nodeType === Node.TEXT_NODE) {"
                        + "            node.nodeValue = node.nodeValue.replace(regex, ''); "
                        + "        }"
                        + "    }"
                        + "}"
                        + "})();";


                webView.loadUrl(javascriptCode);

                item.setTitle("وضع علامات التشكيل");

            } else if (item.getTitle().equals("وضع علامات التشكيل")) {

                // Removed characters cannot be restored in place, so the page is reloaded from its
                // asset. This also drops font, bold and colour edits, although onPageFinished
                // repaints the saved background.
                webView.reload();

                item.setTitle("إزالة علامات التشكيل");
            }
            return true;
        }

        // Items not handled above, including any added later without a branch, fall through to the
        // default AppCompat handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Saves fontPath first and only then replaces an empty path with the default, so an empty
     * value read in onResume is written back unchanged if no font was chosen in between.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // حفظ القيمة المحددة في SharedPreferences عند توقف التطبيق
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fontPath", fontPath);
        editor.apply();
        if (fontPath.isEmpty()) fontPath = "file:///android_asset/font/font.otf";
    }
    /**
     * Restores the scroll position saved in onSaveInstanceState, which exists only after a
     * configuration change such as rotation. A zero position is skipped because a fresh page
     * already starts at the top.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState!=null) {
            final int scroll = savedInstanceState.getInt("scrollY");
            if (scroll!=0) {
                // The 200 ms delay gives the reloaded page time to lay out; scrolling earlier is
                // lost on a page shorter than the target. The x value comes from the same WebView.
                webView.postDelayed(() ->
                        textWebView.scrollTo(webView.getScrollX(),
                                scroll), 200);
            }
        }
    }
    /**
     * Runs after onCreate and after every return to the activity, so each resume re-applies the
     * font with a page reload and restores the zoom from preferences.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // استعادة القيمة المحددة من SharedPreferences عند استئناف التطبيق
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // An empty string marks "no saved font". applyFont's script reads fontPath only when it
        // runs, by which time the line at the end of this method has put in the default path.
        fontPath = sharedPreferences.getString("fontPath", ""); // المسار الافتراضي إذا لم تكن هناك قيمة محفوظة
        applyFont();
        // Default progress 3 gives a zoom of 80 + 3·10 = 110 percent. setProgress already triggers
        // the font bar's listener, and the next line sets the same zoom directly as well.
        int seekBarProgress = sharedPreferences.getInt("seekBarProgress", 3);

        fontSeekBar.setProgress(seekBarProgress);
        textWebView.getSettings().setTextZoom(minTextZoom + (seekBarProgress * zoomStep));

        if (fontPath.isEmpty()) fontPath = "file:///android_asset/font/font.otf";
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The scroll position is saved only across configuration changes; a plain return from the
        // background keeps the live WebView, and a new launch starts at the top.
        if (isChangingConfigurations())
            outState.putInt("scrollY",textWebView.getScrollY());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both scroll sources would otherwise go on for ever and keep the closed page alive.
        animator.cancel();
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Saves the font bar's position, not the zoom percent, under "seekBarProgress"; onResume turns
     * it back into a zoom using the same minimum and step.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("seekBarProgress", fontSeekBar.getProgress());
        editor.apply();
    }
}
