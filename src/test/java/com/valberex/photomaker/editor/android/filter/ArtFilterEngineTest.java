/*
 * Drives every art filter through the one ImageGLController built in setUp and checks what a GL
 * that draws nothing still shows: output size, the draw orientation and cleanup that
 * RecordingGles20 records, which chain the factory picks, how sliders map progress, and the shader
 * Filter5, Filter6 and Filter7 keep. setUp must make the ActivityManager report GL ES 2.0 before
 * the controller is built. BaseFilter.extensionsEnabled and RecordingGles20.extensions are static
 * and shared with the rest of the process, so the tests that change them first wait for the
 * start-up probe and then restore them in a finally block.
 */
package com.valberex.photomaker.editor.android.filter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.ArtFilterChain;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter5;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter6;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter7;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.FilterGroup567_UNExtensions;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.ScaledFilterGroup;
import com.valberex.photomaker.editor.android.filter.image.ImageGLController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The art filters run as FilterProActivity builds them, through the offscreen path the save uses
 * (ImageGLController.applyFilter: FilterImageRenderer in an OffscreenEglContext on the calling
 * thread). GL draws nothing under Robolectric, so the pixels are zeros; the sizes and the slider
 * values are what is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtFilterEngineTest {
    private Context context;
    private ImageGLController controller;
    /**
     * 64 by 48 rather than square, so an output whose width and height came out swapped fails the
     * size checks.
     */
    private final Bitmap input = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Robolectric's ActivityManager shadow hands this back from getDeviceConfigurationInfo;
        // 0x20000 puts major version 2 in the high 16 bits and minor 0 in the low ones, which is
        // GL ES 2.0.
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        controller = new ImageGLController(context);
    }

    /**
     * Fails, labelled with name, unless the result is exactly 64 by 48; the pixels are not checked
     * because they are all zero here.
     */
    private void assertRendersAtInputSize(String name, BaseFilter filter) {
        Bitmap output = controller.applyFilter(input, filter);
        assertEquals(name, input.getWidth(), output.getWidth());
        assertEquals(name, input.getHeight(), output.getHeight());
    }

    @Test
    public void everyArtFilterRendersAtTheInputSize() {
        for (int position = 0; position < 15; position++) {
            assertRendersAtInputSize("position " + position, new ScaledFilterGroup(context, position));
        }
    }

    /**
     * GalleryApplication's start-up probe (an offscreen context) enables extensions: GL_EXTENSIONS
     * reads null here, which counts as support. Waits for it so it cannot flip the flag later.
     */
    private static void awaitStartUpProbe() throws InterruptedException {
        // Polls every 10 ms for at most 200 rounds, about two seconds, and stops as soon as the
        // flag is set.
        for (int i = 0; i < 200 && !BaseFilter.extensionsEnabled; i++) {
            Thread.sleep(10);
        }
        assertTrue(BaseFilter.extensionsEnabled);
    }

    @Test
    @Config(shadows = RecordingGles20.class)
    public void everyArtFilterDrawsItsResultUprightIntoTheOutputAndReleasesWhatItMade() throws InterruptedException {
        awaitStartUpProbe();
        try {
            // Each of the 15 filters runs once for each string, and the shadow returns that string
            // from every glGetString call.
            for (String extensions : new String[]{"GL_EXT_color_buffer_half_float", "GL_OES_texture_half_float"}) {
                RecordingGles20.extensions = extensions;
                for (int position = 0; position < 15; position++) {
                    String name = extensions + " position " + position;
                    // Sets lastScreenInput to -1 and empties the live sets, so the checks below
                    // cover only this filter; a leaked texture 3 would turn the joined string into
                    // "[3][][]".
                    RecordingGles20.reset();
                    controller.applyFilter(input, new ScaledFilterGroup(context, position));
                    // The last draw to framebuffer 0 must have sampled, on unit 0, either an
                    // uploaded bitmap or a texture that an earlier draw wrote.
                    assertTrue(name, RecordingGles20.lastScreenInput != -1 && RecordingGles20.lastScreenInputWritten);
                    assertTrue(name, RecordingGles20.lastScreenUpright);
                    assertTrue(name, RecordingGles20.allInputsUpright);
                    // The save destroys the filter: nothing it made stays behind.
                    assertEquals(name, "[][][]", RecordingGles20.liveTextures + "" + RecordingGles20.liveFramebuffers + RecordingGles20.livePrograms);
                }
            }
        } finally {
            // Restores the defaults so later tests in the same process see a null GL_EXTENSIONS
            // and extensions enabled.
            RecordingGles20.extensions = null;
            BaseFilter.extensionsEnabled = true;
        }
    }

    @Test
    public void factoryBuildsTheChainForTheExtensionFlagAndBothRender() throws InterruptedException {
        // This wait must finish before the flag is forced to false, or a late probe could set it
        // back to true part-way through the test.
        awaitStartUpProbe();
        try {
            for (boolean extensions : new boolean[]{true, false}) {
                BaseFilter.extensionsEnabled = extensions;
                MultiPassFilter filter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0f);
                // true must give ArtFilterChain and false FilterGroup567_UNExtensions, and both
                // must still render at 64 by 48.
                assertEquals(extensions ? ArtFilterChain.class : FilterGroup567_UNExtensions.class, filter.getClass());
                assertRendersAtInputSize("extensions " + extensions, filter);
            }
        } finally {
            BaseFilter.extensionsEnabled = true;
        }
    }

    @Test
    public void slidersMoveTheValuesOverTheRangesTheScreenMaps() {
        // Each filter shows at least one slider. Where the adjustable filter is a LookupFilter
        // (or LutFilter), progress 0..100 moves saturation over 0..2 and contrast over 0.4..1.6; the
        // other filters' getters report a fixed value or a range of their own.
        Set<Integer> fullSaturation = new HashSet<>();
        // Collects the positions whose contrast maps progress 0 to 0.4 and 100 to 1.6;
        // fullSaturation likewise collects those that map 0 to 0 and 100 to 2.
        Set<Integer> fullContrast = new HashSet<>();
        for (int position = 0; position < 15; position++) {
            ScaledFilterGroup filter = new ScaledFilterGroup(context, position);
            assertTrue("sliders " + position, filter.hasSaturation() || filter.hasContrast());
            if (filter.hasSaturation()) {
                filter.setSaturation(0);
                float low = filter.getSaturation();
                filter.setSaturation(100);
                // Both ends must match within 1e-5; a filter that reports, say, 1.0 at progress 0
                // is only left out of the set and does not fail here.
                if (Math.abs(low) < 1e-5f && Math.abs(filter.getSaturation() - 2.0f) < 1e-5f) {
                    fullSaturation.add(position);
                }
            }
            if (filter.hasContrast()) {
                filter.setContrast(0);
                float low = filter.getContrast();
                filter.setContrast(100);
                if (Math.abs(low - 0.4f) < 1e-5f && Math.abs(filter.getContrast() - 1.6f) < 1e-5f) {
                    fullContrast.add(position);
                }
            }
        }
        // Exactly positions 0 to 5 and 9 must have both full ranges; an extra or a missing
        // position fails either comparison.
        Set<Integer> lookupAdjusted = new HashSet<>(Arrays.asList(0, 1, 2, 3, 4, 5, 9));
        assertEquals(lookupAdjusted, fullSaturation);
        assertEquals(lookupAdjusted, fullContrast);
    }

    @Test
    public void refusedLicenceKeepsThePassthroughShader() throws Exception {
        // fragmentShader is private to BaseFilter, so it is read by reflection with access turned
        // on.
        Field fragmentShader = BaseFilter.class.getDeclaredField("fragmentShader");
        fragmentShader.setAccessible(true);
        for (BaseFilter filter : new BaseFilter[]{new Filter5(context), new Filter6(context, 2.0f), new Filter7(context)}) {
            assertEquals(BaseFilter.NO_FILTER_FRAGMENT_SHADER, fragmentShader.get(filter));
        }
    }
}
