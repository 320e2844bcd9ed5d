// Stand-in for the outside ad network's manager: no network, every load answers at once with a
// placeholder ad.
package com.mopub.ads.common.special.internal;

import android.app.Activity;

public class SnowAdMgr {
    private static final SnowAdMgr INSTANCE = new SnowAdMgr();

    public static class Companion {
        public static SnowAdMgr getInstance() {
            return INSTANCE;
        }
    }

    public interface InterstitialLoadListener {
        void onAdLoaded(MoPubAdBean.InterstitialAd ad);

        void onAdError(String error);

        void onAdClose();

        void onAdClick();
    }

    public interface NativeLoadListener {
        void onAdLoaded(MoPubAdBean.NativeAd ad);

        void onAdError(String error);

        void onAdClick();
    }

    public interface BannerLoadListener {
        void onAdLoaded(MoPubAdBean.BannerAd ad);

        void onAdError(String error);

        void onAdClick();
    }

    public void loadInterstitial(Activity activity, String unitId, InterstitialLoadListener listener) {
        listener.onAdLoaded(new MoPubAdBean.InterstitialAd());
    }

    public void loadNative(Activity activity, String unitId, int layout, NativeLoadListener listener) {
        listener.onAdLoaded(new MoPubAdBean.NativeAd(layout));
    }

    public void loadBanner(Activity activity, String unitId, BannerLoadListener listener) {
        listener.onAdLoaded(new MoPubAdBean.BannerAd());
    }
}
