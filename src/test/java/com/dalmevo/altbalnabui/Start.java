/*
 * Walks the window's view tree depth first from the decor view, in child order, so buttons print
 * in layout order under a line naming the Application and Activity classes.
 */
package com.dalmevo.altbalnabui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

/** The start command (see README.md): runs the app in Robolectric and prints the home screen's buttons. */
public class Start extends AndroidHost {
    @Test
    public void start() throws Exception {
        Activity home = launch().get();
        System.out.println("Started " + home.getApplication().getClass().getSimpleName() + ", showing " + home.getClass().getSimpleName() + ":");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the button or any ancestor is hidden, so those buttons are left
        // out; a Button's own children are never visited.
        if (view instanceof Button && view.isShown()) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
