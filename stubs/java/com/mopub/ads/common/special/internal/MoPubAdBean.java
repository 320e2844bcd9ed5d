// Stand-in for the outside ad network's ad objects: placeholder ads that show a plain view.
package com.mopub.ads.common.special.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

public class MoPubAdBean {

    public static class NativeAd {
        private final int layout;

        public NativeAd(int layout) {
            this.layout = layout;
        }

        public void show(ViewGroup container) {
            if (layout != 0) {
                LayoutInflater.from(container.getContext()).inflate(layout, container, true);
            } else {
                new BannerAd().show(container);
            }
        }
    }

    public static class BannerAd {
        public void show(ViewGroup container) {
            TextView view = new TextView(container.getContext());
            view.setText("Ad");
            container.addView(view);
        }
    }

    public static class InterstitialAd {
        public void show() {
        }
    }
}
