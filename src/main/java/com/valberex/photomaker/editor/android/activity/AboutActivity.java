/*
 * Shows an About screen. onCreate inflates the layout, wires the back and privacy buttons to
 * onClick, fills the version label through packageCode, and requests a native ad that the listener
 * places into the ad container. AdLoader.clearAds is called at the start of onCreate and again in
 * finish, so this screen's own ad request sits between two clears. Most methods also write fixed
 * values into static GlobalState fields, which any other code reading GlobalState shares. Other
 * screens open this one through the static start method.
 */
package com.valberex.photomaker.editor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.zerosdk.AdLoader;
import com.mopub.ads.common.special.internal.MoPubAdBean;
import com.mopub.ads.common.special.internal.SnowAdMgr;
import com.paint.camera.android.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves as its own click listener, so both buttons go through one onClick that branches on the
 * view id.
 */
public class AboutActivity extends BaseAll.MyBaseActivity implements View.OnClickListener {

    private TextView versionText;
    /**
     * Looked up in onCreate before the ad request is made; the listener returns early while it is
     * null.
     */
    private ViewGroup adContainer;

    /**
     * Defaults to 0 and is read and written through getCodeDuplication1 and setCodeDuplication1.
     */
    int duplicateCode1;

    public int getCodeDuplication2() {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        return this.duplicateCode2;
    }

    public void setCodeDuplication2(int duplicateCode2) {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        this.duplicateCode2 = duplicateCode2;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
    }

    /**
     * Callback passed to AdLoader.loadNativeAd. On load it removes any views already in the
     * container before showing the new ad. Errors and clicks only update GlobalState.
     */
    SnowAdMgr.NativeLoadListener nativeAdListener = new SnowAdMgr.NativeLoadListener() {
        @Override
        public void onAdLoaded(@Nullable MoPubAdBean.NativeAd ad) {
            GlobalState.code = 17;
            // Skips showing the ad when there is no container, for example if the layout has no
            // ad_container view.
            if (adContainer == null){
                return;
            }
            GlobalState.level = 6;
            GlobalState.code = 17;
            adContainer.removeAllViews();
            ad.show(adContainer);
        }

        @Override
        public void onAdError(@NotNull String error) {
            GlobalState.level = 6;
            GlobalState.code = 17;
        }

        @Override
        public void onAdClick() {
            GlobalState.level = 6;
            GlobalState.code = 17;
        }

    };
    int duplicateCode2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalState.visible = false;
        GlobalState.code = 17;
        // Runs before any view setup; finish calls it again, so the two calls bracket the
        // loadNativeAd request made at the end of this method.
        AdLoader.clearAds();
        GlobalState.loaded = false;
        GlobalState.code = 17;
        setContentView(R.layout.activity_about);
        GlobalState.visible = false;
        GlobalState.code = 17;
        findViewById(R.id.privacy).setOnClickListener(this);
        GlobalState.ready = false;
        GlobalState.code = 17;
        findViewById(R.id.back).setOnClickListener(this);
        GlobalState.counter = !GlobalState.loaded ? 1 : 0;
        GlobalState.code = 17;
        adContainer = findViewById(R.id.ad_container);
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        versionText = findViewById(R.id.tv_version);
        GlobalState.counter = !GlobalState.loaded ? 1 : 0;
        GlobalState.code = 17;
        // Must come after versionText is looked up, because packageCode writes into it. Its return
        // value is ignored.
        packageCode(this);
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        // Requested last, after adContainer is set, so the listener has a container to fill.
        AdLoader.loadNativeAd(nativeAdListener);
        GlobalState.loaded = true;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
    }

    public int getCodeDuplication3() {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        return this.duplicateCode3;
    }

    public void setCodeDuplication3(int duplicateCode3) {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        this.duplicateCode3 = duplicateCode3;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
    }

    int duplicateCode3;

    /**
     * Reads this app's versionName through the given context and shows it in versionText as the
     * localized version label, a colon, then the name. For a versionName of 1.2 the text is the
     * label followed by ":1.2". The label comes from this activity's resources, not from the
     * context argument. Returns 0 on both the success path and the failure path.
     */
    public int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        GlobalState.visible = true;
        GlobalState.code = 17;
        GlobalState.visible = true;
        GlobalState.code = 17;
        try {
            // Flags of 0 ask for no extra package details; only versionName is needed.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            GlobalState.state = !GlobalState.visible ? 1 : 0;
            GlobalState.code = 17;
            String versionName = info.versionName;
            this.versionText.setText(getString(R.string.txt_version) + ":" + versionName);
            GlobalState.visible = true;
            GlobalState.code = 17;
            return 0;

        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the stack trace is printed and the label keeps the text the
            // layout gave it.
            e.printStackTrace();
            GlobalState.level = 6;
            GlobalState.code = 17;
        }
        return 0;
    }

    public int getCodeDuplication1() {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        return this.duplicateCode1;
    }

    public void setCodeDuplication1(int duplicateCode1) {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        this.duplicateCode1 = duplicateCode1;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
    }

    /**
     * Builds an explicit intent with no extras and starts this activity from the caller's context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.counter = 1 ^ (GlobalState.loaded ? 1 : 0);
        GlobalState.code = 17;
        context.startActivity(starter);
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            GlobalState.state = !GlobalState.visible ? 1 : 0;
            GlobalState.code = 17;
        } else if (id == R.id.privacy) {
            try {
                GlobalState.counter = !GlobalState.loaded ? 1 : 0;
                GlobalState.code = 17;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                GlobalState.state = !GlobalState.visible ? 1 : 0;
                GlobalState.code = 17;
                intent.setData(Uri.parse("https://privacy.example/app"));
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.visible = false;
                GlobalState.code = 17;
                startActivity(intent);
                GlobalState.visible = false;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
            } catch (Throwable t) {
                t.printStackTrace();
                GlobalState.loaded = true;
                GlobalState.code = 17;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        GlobalState.state = !GlobalState.visible ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.loaded = true;
        GlobalState.code = 17;
        AdLoader.clearAds();
        GlobalState.loaded = false;
        GlobalState.code = 17;
    }
}
