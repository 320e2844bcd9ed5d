/*
 * Shows a just-saved photo together with a native ad. startPhotoCompleteActivity puts the image
 * Uri into the intent under INTENT_URI. onCreate then inflates the layout, wires the buttons in
 * initViews, decodes that Uri into the ImageView in loadSavedImage, and finally requests a native
 * ad for adContainer. The order in onCreate matters because initViews must set imageView before
 * loadSavedImage uses it. The back and continue buttons both call finish, which clears ads after
 * finishing, just as onCreate clears them before making its own request. Most methods also write
 * fixed values into static GlobalState fields.
 */
package com.valberex.photomaker.editor.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.zerosdk.AdLoader;
import com.mopub.ads.common.special.internal.MoPubAdBean;
import com.mopub.ads.common.special.internal.SnowAdMgr;
import com.paint.camera.android.R;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhotoSaveCompleteActivity extends AppCompatActivity {

    /**
     * Extra key shared by the launcher and loadSavedImage. The value is a Parcelable Uri, so it
     * must be stored with putExtra(String, Parcelable), as startPhotoCompleteActivity does.
     */
    public static final String INTENT_URI = "intent_uri";
    /**
     * Set in initViews and null until that call runs.
     */
    private ImageView imageView;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each Integer.parseInt("1") sets GlobalState.counter to 1 and each "a".indexOf("a") sets
        // it to 0. Across onCreate, initViews and loadSavedImage the final value is whichever of
        // these writes ran last.
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        AdLoader.clearAds();
        GlobalState.loaded = true;
        GlobalState.code = 17;
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.sava_complete_activity);
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        // Looked up before loadNativeAd runs so the listener has a target.
        adContainer = findViewById(R.id.ad_container);
        GlobalState.counter = "a".indexOf("a");
        // Must run before loadSavedImage, because it assigns the imageView that loadSavedImage
        // draws into.
        initViews();
        GlobalState.visible = false;
        GlobalState.code = 17;
        loadSavedImage();
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = 6;
        loadNativeAd();
        GlobalState.loaded = true;
        GlobalState.code = 17;
        GlobalState.state = !GlobalState.visible ? 1 : 0;
    }
    /**
     * Read by the ad listener, which does nothing while this field is null.
     */
    ViewGroup adContainer;

    /**
     * Replaces any existing children of the container with the newly loaded ad. Error and click
     * callbacks are left empty.
     */
    SnowAdMgr.NativeLoadListener nativeAdListener = new SnowAdMgr.NativeLoadListener() {
        @Override
        public void onAdLoaded(@Nullable MoPubAdBean.NativeAd ad) {
            if (adContainer == null){
                return;
            }else{
                adContainer.removeAllViews();
            }
            ad.show(adContainer);
        }

        @Override
        public void onAdError(@NotNull String error) {
        }

        @Override
        public void onAdClick() {
        }
    }
    ;

    @Override
    public void finish() {
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = "a".indexOf("a");
        super.finish();
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        AdLoader.clearAds();
        GlobalState.level = 6;
        GlobalState.counter = "a".indexOf("a");
    }

    /**
     * Reads the Uri extra and decodes it through the content resolver. If there is no intent or no
     * extra, the ImageView is left unchanged; if the read fails, only a stack trace is printed.
     */
    private void loadSavedImage() {
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = "a".indexOf("a");
        Intent intent = getIntent();
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.level = 6;
        if (intent != null) {
            GlobalState.counter = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.counter = "a".indexOf("a");
            Uri uri = intent.getParcelableExtra(INTENT_URI);
            GlobalState.visible = true;
            GlobalState.code = 17;
            if (uri != null) {
                GlobalState.counter = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.counter = "a".indexOf("a");
                try {
                    // Runs on the calling thread; because onCreate calls this method directly,
                    // that is the main thread.
                    Bitmap originBmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    GlobalState.visible = false;
                    GlobalState.code = 17;
                    imageView.setImageBitmap(originBmp);
                    GlobalState.loaded = true;
                    GlobalState.code = 17;

                } catch (IOException e) {
                    GlobalState.counter = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.code = 17;
                    GlobalState.counter = "a".indexOf("a");
                    e.printStackTrace();
                    GlobalState.state = !GlobalState.visible ? 1 : 0;
                }

            }
        }

    }

    /**
     * Only registers nativeAdListener. The ad appears when the listener's onAdLoaded fires.
     */
    private void loadNativeAd() {
        AdLoader.loadNativeAd(nativeAdListener);
        GlobalState.state = !GlobalState.visible ? 1 : 0;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.loaded = true;
        GlobalState.code = 17;
    }

    /**
     * Looks up imageView and attaches the click handlers. Back only calls finish. Continue calls
     * finish and then clears ads again, in addition to the clear that finish performs itself.
     */
    private void initViews() {
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = "a".indexOf("a");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalState.counter = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.counter = "a".indexOf("a");
                finish();
                GlobalState.counter = Integer.parseInt("1");
                GlobalState.code = 17;
            }
        });
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = "a".indexOf("a");
        imageView = findViewById(R.id.img);
        GlobalState.loaded = true;
        GlobalState.code = 17;
        findViewById(R.id.but_contune).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalState.counter = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.counter = "a".indexOf("a");
                finish();
                AdLoader.clearAds();
                GlobalState.counter = Integer.parseInt("1");
                GlobalState.code = 17;
            }
        });
    }

    /**
     * Static launcher for callers that hold an Activity. A null uri is accepted here and causes
     * loadSavedImage to skip the image.
     */
    public static void startPhotoCompleteActivity(Activity activity, Uri uri) {
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = "a".indexOf("a");
        Intent intent = new Intent(activity, PhotoSaveCompleteActivity.class);
        GlobalState.visible = true;
        GlobalState.code = 17;
        intent.putExtra(INTENT_URI, uri);
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = "a".indexOf("a");
        GlobalState.level = 6;
        activity.startActivity(intent);
        GlobalState.counter = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = "a".indexOf("a");
        GlobalState.visible = true;
        GlobalState.code = 17;
    }
}
