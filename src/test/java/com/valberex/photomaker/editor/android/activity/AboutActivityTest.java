/*
 * Follows the privacy icon on the home screen to the about screen, then checks its version line,
 * its ad container, the privacy link and the back button.
 */
package com.valberex.photomaker.editor.android.activity;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.paint.camera.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void privacyIconOpensAboutWithVersionPrivacyPageAndBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_icon_privacy).performClick();
        // Robolectric only records the launch, so the recorded intent is popped here and used at
        // the next step to build the about screen by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        // The expected text is the localised version label followed by ":1.0".
        assertEquals(about.getString(R.string.txt_version) + ":1.0",
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(1, ((ViewGroup) about.findViewById(R.id.ad_container)).getChildCount());

        about.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the action and the https scheme are checked, not the full address.
        assertEquals("https", privacy.getData().getScheme());

        about.findViewById(R.id.back).performClick();
        // Back finishes the about screen rather than starting anything.
        assertTrue(about.isFinishing());
    }
}
