package com.valberex.photomaker.editor.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.utils.AdPreloader;
import com.paint.camera.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: sets up the ad preloader, inflates the layout, builds the views, asks for storage
 * permission and loads a banner. Every public accessor and onCreate also rewrite the shared
 * GlobalState fields.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean permissionGranted;

    private TabLayout tabLayout;
    private AlbumAdapter adapter;
    private TextView statusText;

    private List<String> titles;

    private AlertDialog permissionDialog;
    private FrameLayout adContainer;

    /**
     * WRITE_EXTERNAL_STORAGE is the only permission in this list.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private List<BaseAll.BaseFragment> items = new ArrayList<>();

    /**
     * The field write sits between two identical GlobalState blocks. Each block leaves step 6,
     * marker 17, count 4, and active and busy false. It sets mode to 1 when ready is false and 0
     * otherwise. busy is true only between two statements on the calling thread.
     */
    public void setAlbumAdapter(AlbumAdapter adapter) {
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;
        this.adapter = adapter;
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;
    }

    /**
     * Returns the view stored by setmTitle, or null if it has not been set yet.
     */
    public TextView getmTitle() {
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;
        return statusText;
    }

    public void setmTitle(TextView title) {
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;
        this.statusText = title;
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;
    }

    public List<String> getTitles() {
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;
        return titles;
    }

    public AlertDialog getmSettingTipAlertDialog() {
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;
        return permissionDialog;
    }

    public void setmSettingTipAlertDialog(AlertDialog alert) {
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;
        this.permissionDialog = alert;
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the preloader is set up before any view of this activity
        // exists.
        AdPreloader.getInstance().setup(this, false, false);
        GlobalState.step = 6;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.busy = false;
        GlobalState.marker = 17;

        // Must run before initViews and loadAd, which look up views in this layout.
        setContentView(R.layout.activity_main);
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.count = !GlobalState.active ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        initViews();
        // ready is set true here, so the mode computed in the next block comes out 0, not 1.
        GlobalState.ready = true;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.active = true;
        GlobalState.busy = false;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.ready = true;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.step = 6;
        GlobalState.marker = 17;

        requestStoragePermission();
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.active = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        // mode was last computed while ready was still true. After onCreate the state is mode 0,
        // ready false, active true, busy false, count 4, step 6 and marker 17.
        GlobalState.ready = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.active = true;
        // On first start onResume follows and calls loadAd again, so two delayed banner requests
        // are posted.
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground posts one more delayed banner request.
        loadAd();
    }

    /**
     * Looks up the container on every call. It is null if the layout has no fl_ad_container, and
     * postDelayed then throws a NullPointerException.
     */
    private void loadAd() {
        adContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        // Request the banner a short while after the layout is shown.
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread about 2000 ms after posting. The Runnable keeps a
                // reference to this activity until then.
                AdPreloader.getInstance().requestBannerAd(MainActivity.this.bannerListener);
            }
        }, 2000L);
    }
}
