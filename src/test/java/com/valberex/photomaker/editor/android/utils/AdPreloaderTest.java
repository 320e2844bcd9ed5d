/*
 * Tests AdPreloader's banner cache against the SnowAdMgr stub, whose loads answer at once. setUp
 * clears the static singleton so every test starts with an empty cache, and setup must be called
 * before requestBannerAd. A load the preloader posts reaches the listener only once the main
 * looper is idled, while a cached banner, or a request made with the cache off, reaches it during
 * the call.
 */
package com.valberex.photomaker.editor.android.utils;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.mopub.ads.common.special.internal.MoPubAdBean;
import com.mopub.ads.common.special.internal.SnowAdMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AdPreloader's cache rules. Instrumenting AdPreloader puts its clock on Robolectric's, so entries
 * can be aged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.valberex.photomaker.editor.android.utils.AdPreloader")
public class AdPreloaderTest {
    private final List<MoPubAdBean.BannerAd> received = new ArrayList<>();
    /**
     * Records every delivered banner in received; errors and clicks are ignored.
     */
    private final SnowAdMgr.BannerLoadListener listener = new SnowAdMgr.BannerLoadListener() {
        @Override
        public void onAdLoaded(MoPubAdBean.BannerAd ad) {
            received.add(ad);
        }

        @Override
        public void onAdError(String error) {
        }

        @Override
        public void onAdClick() {
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Without this, the singleton would carry cached banners from one test into the next.
        Field instance = AdPreloader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void loadedBannerGoesToWaitingListenerAndTheRestIsCached() {
        AdPreloader.getInstance().setup(activity, true, true);
        AdPreloader.getInstance().requestBannerAd(listener);
        // Nothing arrives during the call; the banner comes when the main looper runs what was
        // posted.
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertNotNull(received.get(0));
        // The second request is answered during the call, from the cache.
        AdPreloader.getInstance().requestBannerAd(listener);
        assertEquals(2, received.size());
    }

    @Test
    public void usedOrExpiredEntryIsSkipped() {
        AdPreloader.BannerAdEntry entry = new AdPreloader.BannerAdEntry(new MoPubAdBean.BannerAd());
        // An entry can be consumed only once; the second try reports false.
        assertTrue(entry.tryConsume());
        assertFalse(entry.tryConsume());

        AdPreloader.getInstance().setup(activity, true, true);
        AdPreloader.getInstance().requestBannerAd(listener);
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.setCurrentTimeMillis(ShadowSystem.currentTimeMillis() + 46 * 60 * 1000L);
        // Every cached banner is now older than 45 minutes: all are dropped, and the listener
        // gets the next one loaded.
        AdPreloader.getInstance().requestBannerAd(listener);
        // Nothing from the expired cache reaches the listener during the call.
        assertEquals(1, received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
    }

    @Test
    public void cacheOffAsksTheNetworkDirectly() {
        AdPreloader.getInstance().setup(activity, false, false);
        AdPreloader.getInstance().requestBannerAd(listener);
        // With the cache off, the stub's answer arrives during the call without idling the looper.
        assertEquals(1, received.size());
    }
}
