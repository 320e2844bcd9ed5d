/*
 * Checks that the home screen reached through AppStart.start has exactly two tabs in the expected
 * order. Labels are compared with the app's string resources, so the test holds in any locale.
 */
package com.valberex.photomaker.editor.android;

import android.support.design.widget.TabLayout;

import com.paint.camera.android.R;
import com.valberex.photomaker.editor.android.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheHomeScreenWithItsTwoTabs() throws Exception {
        MainActivity activity = AppStart.start(new File(System.getProperty("photos", "src/test/resources/photos")));
        // Shares start's permission grant, seeding and looper pumping, so the tabs exist by the
        // time this lookup runs.
        TabLayout tabs = activity.findViewById(R.id.tab_gall);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.my_album), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.all_album), tabs.getTabAt(1).getText().toString());
    }
}
