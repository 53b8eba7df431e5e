/*
 * Checks that a launch opens home_main under the GlobalVar application and that the sher and rnk
 * buttons carry their Arabic labels.
 */
package com.dalmevo.altbalnabui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;

public class StartTest extends AndroidHost {
    @Test
    public void appStartsOnHomeWithItsButtons() throws Exception {
        Activity home = launch().get();
        assertTrue(home.getApplication() instanceof GlobalVar);
        assertTrue(home instanceof home_main);
        // getText gives a CharSequence, so it is turned into a String before comparing.
        assertEquals("مشاركة التطبيق", ((Button) home.findViewById(R.id.sher)).getText().toString());
        assertEquals("تقييم التطبيق", ((Button) home.findViewById(R.id.rnk)).getText().toString());
    }
}
