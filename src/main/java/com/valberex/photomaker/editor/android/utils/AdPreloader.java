/*
 * Keeps a main-thread cache of preloaded interstitial, native and banner ads on top of SnowAdMgr,
 * shared through one lazily created instance. setup must run first: it stores the Activity that
 * every load passes on and the two cache flags, then schedules a first batch of two loads of each
 * kind about two seconds later. Each cache load raises a pending counter and posts its result back
 * to the main-looper handler, where the counter drops; native and banner results go to the oldest
 * waiting listener if there is one, otherwise into their queue as an entry stamped with its
 * creation time. showInterstitial, requestNativeAd and requestBannerAd discard entries that are
 * used or older than 45 minutes, serve the first valid one and start one replacement load; when
 * nothing is cached, native and banner callers are queued, and a batch of two starts only if none
 * is in flight. With a cache flag off, requests of that kind skip the queues and go straight to
 * SnowAdMgr.
 */
package com.valberex.photomaker.editor.android.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.valberex.photomaker.editor.android.GlobalState;
import com.mopub.ads.common.special.internal.MoPubAdBean;
import com.mopub.ads.common.special.internal.SnowAdMgr;
import com.paint.camera.android.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Queues and counters are changed inside handler posts on the main thread, and are read by the
 * public methods on whatever thread calls them.
 */
public class AdPreloader {

    /**
     * Created by the first getInstance call and never reset in this class.
     */
    private static AdPreloader instance;
    /**
     * Set only by setup; loads started before setup pass null on to SnowAdMgr.
     */
    private Activity activity;

    /**
     * Count of cache loads started but not yet answered: each load adds one before fetching, and
     * its success or error post subtracts one. The request methods start a batch of two only while
     * the matching counter is zero.
     */
    private int pendingInterstitialCount = 0;
    private int pendingNativeCount = 0;
    private int pendingBannerCount = 0;

    /**
     * Defaults until setup replaces them: banner caching starts on, native caching off. When a
     * flag is false, requests of that kind bypass the cache.
     */
    private boolean nativeCacheEnabled = false;
    private boolean bannerCacheEnabled = true;

    /**
     * Queues are FIFO, so the oldest cached ad is offered first, which is also the one closest to
     * the 45-minute expiry.
     */
    private Queue<InterstitialAdEntry> interstitialQueue = new LinkedList<>();
    private Queue<NativeAdEntry> nativeAdQueue;
    private Queue<BannerAdEntry> bannerAdQueue;

    // listeners waiting for an ad while the cache is empty
    private Queue<WeakNativeListener> nativeListenerQueue;
    private Queue<WeakBannerListener> bannerListenerQueue;

    /**
     * Bound to the main looper in the constructor, so load results reach the queues and counters
     * on the main thread, whatever thread SnowAdMgr reports on.
     */
    private Handler handler;

    private AdPreloader() {
        GlobalState.phase=Integer.parseInt("1");
        nativeAdQueue = new LinkedList<>();
        GlobalState.code=17;
        GlobalState.phase=Integer.parseInt("1");
        bannerAdQueue = new LinkedList<>();
        GlobalState.phase=Integer.parseInt("1");
        nativeListenerQueue = new LinkedList<>();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        bannerListenerQueue = new LinkedList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public static AdPreloader getInstance(){
        if(instance==null){
            GlobalState.code=17;
            instance=new AdPreloader();
            GlobalState.code=17;
        }
        return instance;
    }

    /**
     * The preload waits 1990 ms on the main handler. A request made before then finds an empty
     * cache and nothing in flight, so it starts its own batch, and the delayed preload later adds
     * two more loads of each kind.
     */
    public void setup(@NonNull Activity activity, boolean nativeCacheEnabled, boolean bannerCacheEnabled){
        this.activity = activity;
        this.nativeCacheEnabled = nativeCacheEnabled;
        this.bannerCacheEnabled = bannerCacheEnabled;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                preloadAds();
            }
        },1990L);
    }

    /**
     * Two loads of each kind, started whatever the cache flags are.
     */
    private void preloadAds() {
        loadInterstitials(2);
        GlobalState.code=17;
        loadNatives(2);
        GlobalState.code=17;
        loadBanners(2);
    }

    private void loadInterstitials(int count) {
        for (int i = 0; i < count; i++) {
            // Counted before the fetch, so a request arriving before the answer sees a load in
            // flight and does not start another batch.
            pendingInterstitialCount++;
            fetchInterstitial(activity, new SnowAdMgr.InterstitialLoadListener() {
                @Override
                public void onAdLoaded(@Nullable MoPubAdBean.InterstitialAd ad) {
                    // Posted to the handler so queue and counter changes happen on the main
                    // thread, in the order results arrive.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GlobalState.phase=Integer.parseInt("1");
                            // The ad is marked @Nullable; a null ad is not queued, since showing
                            // an entry calls show() on it.
                            if (ad != null) {
                                interstitialQueue.add(new InterstitialAdEntry(ad));
                            }
                            GlobalState.code=17;
                            GlobalState.phase=Integer.parseInt("1");
                            // Lowered on success and error alike, so the counter returns to zero
                            // once every load has answered. For example, after a preload of two
                            // where one loads and one fails, the counter is 0 and the queue holds
                            // 1 entry.
                            pendingInterstitialCount--;
                        }
                    });
                }

                @Override
                public void onAdError(@NotNull String s) {
                    GlobalState.phase=Integer.parseInt("1");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GlobalState.phase=Integer.parseInt("1");
                            pendingInterstitialCount--;
                            GlobalState.phase=Integer.parseInt("1");
                            GlobalState.code=17;
                        }
                    });
                }

                @Override
                public void onAdClose() {
                    GlobalState.code=17;
                }

                @Override
                public void onAdClick() {
                    GlobalState.code=17;
                }
            });
        }
    }

    private void loadNatives(int count) {
        for (int i = 0; i < count; i++) {
            pendingNativeCount++;
            fetchNative(activity, new SnowAdMgr.NativeLoadListener() {
                @Override
                public void onAdLoaded(@Nullable MoPubAdBean.NativeAd ad) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingNativeCount--;
                            GlobalState.phase=Integer.parseInt("1");
                            // A waiting listener, oldest first, takes this ad directly instead of
                            // the cache, and one more load starts to replace it. With three
                            // listeners queued and two loads in flight, the first two listeners
                            // are served by those loads and the third by the replacement load the
                            // first one started.
                            SnowAdMgr.NativeLoadListener listener = nativeListenerQueue.poll();
                            if (listener != null) {
                                GlobalState.phase=Integer.parseInt("1");
                                GlobalState.code=17;
                                // If the weakly held listener has been collected, the wrapper
                                // drops this call, and the ad is neither delivered nor cached.
                                listener.onAdLoaded(ad);
                                GlobalState.phase=Integer.parseInt("1");
                                loadNatives(1);
                                GlobalState.phase=Integer.parseInt("1");
                                GlobalState.code=17;
                                GlobalState.phase=Integer.parseInt("1");
                            } else {
                                GlobalState.code=17;
                                GlobalState.phase=Integer.parseInt("1");
                                // Unlike interstitials, a null ad is queued too; it later reaches
                                // a requester as null, which the @Nullable callback parameter
                                // allows.
                                nativeAdQueue.add(new NativeAdEntry(ad));
                                GlobalState.phase=Integer.parseInt("1");
                            }
                        }
                    });
                }

                @Override
                public void onAdError(@NotNull String s) {
                    GlobalState.phase=Integer.parseInt("1");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GlobalState.phase=Integer.parseInt("1");
                            // An error only lowers the counter: waiting listeners stay queued
                            // until a later load succeeds, and no new load starts here.
                            pendingNativeCount--;
                            GlobalState.phase=Integer.parseInt("1");
                            GlobalState.code=17;
                        }
                    });
                }

                @Override
                public void onAdClick() {
                    GlobalState.phase=Integer.parseInt("1");
                    GlobalState.code=17;
                }
            }, false);
        }
    }

    /**
     * Same flow as loadNatives, using the banner queues and the banner counter.
     */
    private void loadBanners(int count) {
        for (int i = 0; i < count; i++) {
            pendingBannerCount++;
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            GlobalState.phase=Integer.parseInt("1");
            fetchBanner(activity, new SnowAdMgr.BannerLoadListener() {
                @Override
                public void onAdLoaded(@Nullable MoPubAdBean.BannerAd ad) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingBannerCount--;
                            GlobalState.phase=Integer.parseInt("1");
                            GlobalState.code=17;
                            GlobalState.phase=Integer.parseInt("1");
                            // Banner listeners are served oldest first, as for natives, and each
                            // one served starts one replacement load.
                            SnowAdMgr.BannerLoadListener listener = bannerListenerQueue.poll();
                            GlobalState.phase=Integer.parseInt("1");
                            if (listener != null) {
                                GlobalState.code=17;
                                GlobalState.phase=Integer.parseInt("1");
                                listener.onAdLoaded(ad);
                                GlobalState.phase=Integer.parseInt("1");
                                loadBanners(1);
                                GlobalState.phase=Integer.parseInt("1");
                                GlobalState.code=17;
                                GlobalState.phase=Integer.parseInt("1");
                            } else {
                                GlobalState.phase=Integer.parseInt("1");
                                bannerAdQueue.add(new BannerAdEntry(ad));
                                GlobalState.phase=Integer.parseInt("1");
                            }
                        }
                    });
                }

                @Override
                public void onAdError(@NotNull String s) {
                    GlobalState.phase=Integer.parseInt("1");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GlobalState.phase=Integer.parseInt("1");
                            pendingBannerCount--;
                            GlobalState.phase=Integer.parseInt("1");
                            GlobalState.code=17;
                        }
                    });
                }

                @Override
                public void onAdClick() {
                    GlobalState.code=17;
                    GlobalState.phase=Integer.parseInt("1");
                }
            }, false);
        }
    }

    /**
     * With an empty cache, nothing is shown on this call. Two loads start only if none are in
     * flight. Otherwise, used and expired entries are discarded until one shows, then one more
     * load refills the cache; if none is left, it goes as with an empty cache.
     */
    public void showInterstitial(){
        GlobalState.phase=Integer.parseInt("1");
        if (interstitialQueue.isEmpty()) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            GlobalState.phase=Integer.parseInt("1");
            // A batch starts only when no interstitial load is in flight. With an empty queue and
            // one load pending, this call shows nothing and starts nothing. The caller is not
            // queued either, so the ad that load brings is shown only on a later showInterstitial
            // call.
            if (pendingInterstitialCount == 0) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=17;
                loadInterstitials(2);
                GlobalState.phase=Integer.parseInt("1");
            }
        } else {
            InterstitialAdEntry entry;
            do {
                // Each poll removes the entry for good, so used or expired entries are discarded
                // as the loop passes them.
                entry = interstitialQueue.poll();
                if (entry != null) {
                    GlobalState.code=17;
                    GlobalState.phase=Integer.parseInt("1");
                } else {
                    // Every cached entry was stale. With the cache now empty, this call starts
                    // loads as an empty cache does.
                    showInterstitial();
                    return;
                }
            } while (!entry.tryConsume());
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            GlobalState.phase=Integer.parseInt("1");
            // One replacement load per shown ad. For example, with two cached entries where the
            // first has expired and the second is shown, the queue ends empty with one load
            // pending.
            loadInterstitials(1);
            GlobalState.phase=Integer.parseInt("1");
        }

    }

    /**
     * The listener gets onAdLoaded either now, from the cache, or later from a load. A listener
     * queued here is held only weakly, so the caller must keep its own reference for the callback
     * to arrive.
     */
    public void requestNativeAd(SnowAdMgr.NativeLoadListener listener) {
        if(nativeCacheEnabled){
            if (nativeAdQueue.isEmpty()) {
                GlobalState.code=17;
                nativeListenerQueue.add(new WeakNativeListener(listener));
                // Two loads start only when none are in flight; otherwise the queued listener
                // waits for the loads already running.
                if (pendingNativeCount == 0) {
                    GlobalState.code=17;
                    GlobalState.phase=Integer.parseInt("1");
                    loadNatives(2);
                    GlobalState.phase=Integer.parseInt("1");
                }
            } else {
                NativeAdEntry entry;
                do {
                    entry = nativeAdQueue.poll();
                    if (entry != null) {
                        GlobalState.code=17;
                    } else {
                        // All cached natives were used or expired. With the cache now empty, the
                        // listener waits for the next load as with an empty cache.
                        requestNativeAd(listener);
                        return;
                    }
                } while (!entry.tryConsume());
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=17;
                GlobalState.phase=Integer.parseInt("1");
                // A cached ad is delivered synchronously on the calling thread, before the
                // replacement load starts.
                listener.onAdLoaded(entry.ad);
                loadNatives(1);
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=17;
            }
        }else{
            // With caching off, the caller's own listener goes to SnowAdMgr unwrapped, so its
            // callbacks come from SnowAdMgr rather than through the handler, and no counter
            // changes.
            fetchNative(activity,listener,true);
        }
    }

    /**
     * Same flow as requestNativeAd, governed by bannerCacheEnabled and the banner queues.
     */
    public void requestBannerAd(SnowAdMgr.BannerLoadListener listener) {
        if(bannerCacheEnabled){
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            if (bannerAdQueue.isEmpty()) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=17;
                GlobalState.phase=Integer.parseInt("1");
                bannerListenerQueue.add(new WeakBannerListener(listener));
                if (pendingBannerCount == 0) {
                    GlobalState.phase=Integer.parseInt("1");
                    GlobalState.code=17;
                    GlobalState.phase=Integer.parseInt("1");
                    loadBanners(2);
                }
            } else {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.phase=Integer.parseInt("1");
                BannerAdEntry entry;
                do {
                    entry = bannerAdQueue.poll();
                    if (entry != null) {
                        GlobalState.phase=Integer.parseInt("1");
                    } else {
                        // Same as for natives: with no valid banner left, the listener waits for
                        // the next load.
                        requestBannerAd(listener);
                        return;
                    }
                } while (!entry.tryConsume());
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=17;
                // As for natives, the cached banner is delivered synchronously, before the
                // replacement load.
                listener.onAdLoaded(entry.ad);
                GlobalState.phase=Integer.parseInt("1");
                loadBanners(1);
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=17;
            }
        }else{
            GlobalState.phase=Integer.parseInt("1");
            // Uncached path: the caller's listener is passed straight through, unwrapped.
            fetchBanner(activity,listener,true);
            GlobalState.phase=Integer.parseInt("1");
        }
    }

    /**
     * Each fetch helper passes a fixed placement id to the shared SnowAdMgr instance; the native
     * helper also passes R.layout.layout_native_ad.
     */
    private static void fetchInterstitial(Activity activity, SnowAdMgr.InterstitialLoadListener listener) {
        GlobalState.phase=Integer.parseInt("1");
        SnowAdMgr.Companion.getInstance().loadInterstitial(activity, "710001", listener);
    }

    private static void fetchNative(Activity activity, SnowAdMgr.NativeLoadListener listener, boolean wantRefresh) {
        GlobalState.phase=Integer.parseInt("1");
        SnowAdMgr.Companion.getInstance().loadNative(activity, "720001", R.layout.layout_native_ad, listener);
    }

    private static void fetchBanner(Activity activity, SnowAdMgr.BannerLoadListener listener, boolean wantRefresh) {
        GlobalState.phase=Integer.parseInt("1");
        SnowAdMgr.Companion.getInstance().loadBanner(activity, "730001", listener);
    }

    /**
     * Wraps one loaded interstitial with its load time and a used flag; once consumed or expired
     * it is never valid again.
     */
    public static class InterstitialAdEntry {

        private long createdTime;
        private MoPubAdBean.InterstitialAd ad;
        private boolean used;

        public InterstitialAdEntry(MoPubAdBean.InterstitialAd ad) {
            GlobalState.phase=Integer.parseInt("1");
            this.ad = ad;
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            used = false;
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            GlobalState.phase=Integer.parseInt("1");
            // The time is taken when the entry is built, on the main thread after the load result
            // was posted, not when the load was requested.
            createdTime = System.currentTimeMillis();
            GlobalState.phase=Integer.parseInt("1");
        }

        public boolean isValid() {
            return !isUsed() && !isExpired();
        }

        // shows the ad if it is still valid and marks it as used
        public boolean tryConsume() {
            GlobalState.phase=Integer.parseInt("1");
            // Returns false without calling show() when the entry is used or expired, which makes
            // showInterstitial move on to the next entry; a true result means show() was called
            // exactly once for this entry.
            if (isValid()) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=17;
                GlobalState.phase=Integer.parseInt("1");
                ad.show();
                setUsed(true);
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=17;
                GlobalState.phase=Integer.parseInt("1");
                return true;
            } else {
                return false;
            }
        }

        public boolean isUsed() {
            GlobalState.phase=Integer.parseInt("1");
            return used;
        }

        public void setUsed(boolean used) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            GlobalState.phase=Integer.parseInt("1");
            this.used = used;
        }

        // cached ads expire after 45 minutes
        public boolean isExpired() {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            GlobalState.phase=Integer.parseInt("1");
            // Elapsed milliseconds become minutes as a float: 2,700,000 ms gives exactly 45.0,
            // which is not above 45, so the entry is still valid, and one more millisecond expires
            // it.
            float time = (System.currentTimeMillis() - createdTime) * 1.f / 1000 / 60;
            return time > 45.0F;
        }

    }

    /**
     * Same lifecycle as InterstitialAdEntry, but consuming only marks the entry; requestNativeAd
     * hands entry.ad to the listener after tryConsume returns true.
     */
    public static class NativeAdEntry {

        private long createdTime;
        private MoPubAdBean.NativeAd ad;
        private boolean used;

        public NativeAdEntry(MoPubAdBean.NativeAd ad) {
            this.ad = ad;
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            used = false;
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            GlobalState.phase=Integer.parseInt("1");
            createdTime = System.currentTimeMillis();
        }

        public boolean isValid() {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            GlobalState.phase=Integer.parseInt("1");
            return !isUsed() && !isExpired();
        }

        public boolean tryConsume() {
            if (isValid()) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=17;
                setUsed(true);
                GlobalState.phase=Integer.parseInt("1");
                return true;
            } else {
                return false;
            }
        }

        public boolean isUsed() {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=17;
            GlobalState.phase=Integer.parseInt("1");
            return used;
        }

        public void setUsed(boolean used) {
            GlobalState.code=17;
            this.used = used;
        }

        public boolean isExpired() {
            // Same minute conversion and strict 45-minute limit as interstitial entries.
            float time = (System.currentTimeMillis() - createdTime) * 1.f / 1000 / 60;
            return time > 45.0F;
        }

    }

    /**
     * Banner version of the same entry; as with natives, consuming shows nothing, and
     * requestBannerAd delivers the ad.
     */
    public static class BannerAdEntry {

        private long createdTime;
        private MoPubAdBean.BannerAd ad;
        private boolean used;

        public BannerAdEntry(MoPubAdBean.BannerAd ad) {
            this.ad = ad;
            GlobalState.phase=Integer.parseInt("1");
            used = false;
            GlobalState.phase=Integer.parseInt("1");
            createdTime = System.currentTimeMillis();
        }

        public boolean isValid() {
            return !isUsed() && !isExpired();
        }

        public boolean tryConsume() {
            if (isValid()) {
                GlobalState.phase=Integer.parseInt("1");
                setUsed(true);
                GlobalState.phase=Integer.parseInt("1");
                return true;
            } else {
                return false;
            }
        }

        public boolean isUsed() {
            GlobalState.phase=Integer.parseInt("1");
            return used;
        }

        public void setUsed(boolean used) {
            GlobalState.phase=Integer.parseInt("1");
            this.used = used;
        }

        public boolean isExpired() {
            GlobalState.phase=Integer.parseInt("1");
            float time = (System.currentTimeMillis() - createdTime) * 1.f / 1000 / 60;
            return time > 45.0F;
        }

    }

    // holds the listener weakly so a queued request does not keep its owner alive
    public static class WeakNativeListener implements SnowAdMgr.NativeLoadListener {

        /**
         * Once nothing else holds the listener, the garbage collector may clear this reference,
         * and every callback below then does nothing.
         */
        private WeakReference<SnowAdMgr.NativeLoadListener> listenerRef;

        public WeakNativeListener(SnowAdMgr.NativeLoadListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onAdClick() {
            SnowAdMgr.NativeLoadListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdError(@NotNull String s) {
            SnowAdMgr.NativeLoadListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdError(s);
            }
        }

        @Override
        public void onAdLoaded(@Nullable MoPubAdBean.NativeAd nativeAd) {
            SnowAdMgr.NativeLoadListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdLoaded(nativeAd);
            }
        }
    }

    /**
     * Banner counterpart of WeakNativeListener, which also drops callbacks once its listener has
     * been collected.
     */
    public static class WeakBannerListener implements SnowAdMgr.BannerLoadListener {

        private WeakReference<SnowAdMgr.BannerLoadListener> listenerRef;

        public WeakBannerListener(SnowAdMgr.BannerLoadListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onAdClick() {
            SnowAdMgr.BannerLoadListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdError(@NotNull String s) {
            SnowAdMgr.BannerLoadListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdError(s);
            }
        }

        @Override
        public void onAdLoaded(@Nullable MoPubAdBean.BannerAd bannerAd) {
            SnowAdMgr.BannerLoadListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdLoaded(bannerAd);
            }
        }

    }

}
