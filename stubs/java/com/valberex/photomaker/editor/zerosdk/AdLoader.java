// Stand-in for the outside ad SDK's ad loader: answers every load at once with a placeholder ad.
package com.valberex.photomaker.editor.zerosdk;

import com.mopub.ads.common.special.internal.MoPubAdBean;
import com.mopub.ads.common.special.internal.SnowAdMgr;

public class AdLoader {

    public static void clearAds() {
    }

    public static void loadNativeAd(SnowAdMgr.NativeLoadListener listener) {
        listener.onAdLoaded(new MoPubAdBean.NativeAd(0));
    }

    public static void loadBannerAd(SnowAdMgr.BannerLoadListener listener) {
        listener.onAdLoaded(new MoPubAdBean.BannerAd());
    }
}
