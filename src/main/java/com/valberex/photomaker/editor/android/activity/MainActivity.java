/*
 * Runs the app's home screen: a two-page album pager with tabs, a title view, a privacy icon that
 * opens the about screen, and a banner ad requested two seconds after each create or resume.
 * onCreate sets the layout and looks up the views in initViews, then calls
 * requestStoragePermission. That call either builds the pages at once through setupViews or waits
 * for onRequestPermissionsResult. A refusal goes to showDialog, whose buttons ask again with the
 * same request code or finish the activity. The nested AlbumAdapter feeds the two fragments to the
 * ViewPager and hides pages that scroll away instead of removing them. GalleryAdapter and
 * GalleryAdapter2 bind album and photo rows for RecyclerViews through AlbumViewHolder and its
 * nested GroupViewHolder and PhotoViewHolder, and load the images with Glide. Most methods also
 * write a run of static GlobalState fields before and after their real work, so what those fields
 * hold depends on which of these methods ran last.
 */
package com.valberex.photomaker.editor.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mopub.ads.common.special.internal.MoPubAdBean;
import com.mopub.ads.common.special.internal.SnowAdMgr;
import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.gallery.AllGalleryFragment;
import com.valberex.photomaker.editor.android.gallery.MyGalleryFragment;
import com.valberex.photomaker.editor.android.utils.AdPreloader;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Main screen: sets up the ad preloader, inflates the layout, builds the views, asks for storage
 * permission and loads a banner. Every public accessor and onCreate also rewrite the shared
 * GlobalState fields.
 * <p>
 * Holds the gallery tab bar, pager and title, plus the storage permission list and the dialog that
 * explains it.
 * <p>
 * Hosts the album screen: a ViewPager with two gallery fragments and a TabLayout whose tabs follow
 * the pager's pages.
 * <p>
 * Hosts a ViewPager and the gallery fragment, and handles the back key and view clicks for the
 * home screen.
 * <p>
 * Home screen that tracks whether storage access is granted, the gallery fragments for its tabs,
 * and the one permission dialog it may be showing.
 * <p>
 * Activity that handles its own view clicks and asks for storage access before building its views.
 * <p>
 * Main screen. It implements View.OnClickListener itself, so its views can register it with
 * setOnClickListener(this).
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to true only in onRequestPermissionsResult, and only once every requested permission
     * comes back granted. It guards that path so setupViews runs from there at most once. When the
     * permission is already held at start, setupViews runs from requestStoragePermission instead
     * and this flag stays false.
     */
    private boolean permissionGranted;

    private boolean flag;

    /**
     * Holds the "my album" page, page 0. setupViews first adopts a MyGalleryFragment found in the
     * fragment manager. If none is found it keeps one given through setmMyGalleryFragment, and if
     * there is none it creates one. In each case the fragment is handed this activity through
     * setMainActivity before it joins items.
     */
    private MyGalleryFragment adHelper;
    /**
     * Holds the "all album" page, page 1, and is filled in setupViews the same way as adHelper.
     * onKeyUp reads it to let that page handle the back key first. Until setupViews or
     * setmAllGalleryFragment sets it, it is null and the back key on page 1 gets the default
     * handling.
     */
    private AllGalleryFragment allGalleryFragment;

    /**
     * Tab layout to display tabs.
     */
    private TabLayout tabLayout;
    /**
     * ViewPager to swipe views.
     */
    private ViewPager viewPager;
    /**
     * Set in setupViews to the adapter bound to viewPager. setAlbumAdapter replaces only this
     * field, not the adapter the pager already holds.
     */
    private AlbumAdapter adapter;
    /**
     * Title text view.
     */
    private TextView statusText;

    /**
     * Null until setupViews builds it with the two tab names in page order. AlbumAdapter keeps
     * this same list object and reads page titles from it.
     */
    private List<String> titles;

    /**
     * Read and written only through getmSettingTipAlertDialog and setmSettingTipAlertDialog.
     * showDialog works with the framework dialog in alertDialog instead.
     */
    private android.support.v7.app.AlertDialog permissionDialog;
    /**
     * Dialog explaining why the storage permission is needed.
     * Kept after showing so a later showDialog() call can see a dialog is still up and not stack a
     * second one.
     */
    private AlertDialog alertDialog;
    /**
     * Looked up again on every loadAd call, before the delayed request is posted, so
     * bannerListener finds it set whenever a banner arrives.
     */
    private FrameLayout adContainer;

    /**
     * WRITE_EXTERNAL_STORAGE is the only permission in this list.
     * Permissions required to write to storage.
     * The only permission this screen asks for at start.
     * Single entry; the check below reads index 0 and the request uses the whole array.
     * The only runtime permission listed here is write access to external storage.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Fragments to be passed to the view pager adapter.
     * Starts empty, never null, so it can be iterated before any fragment is added.
     * The fragments shown in the pager tabs.
     * Page list handed to the adapter. Its order must match titles index for index: 0 is the "my
     * album" fragment and 1 is the "all album" fragment. setupViews appends to it, so calling
     * setupViews twice on one activity would leave four pages.
     */
    private List<BaseAll.BaseFragment> items = new ArrayList<BaseAll.BaseFragment>();

    /**
     * Only onAdLoaded acts; clicks and errors are ignored. The banner replaces whatever the home
     * screen's ad container held.
     */
    SnowAdMgr.BannerLoadListener bannerListener = new SnowAdMgr.BannerLoadListener() {
        @Override
        public void onAdLoaded(MoPubAdBean.BannerAd bannerAd) {
            // Clearing first matters because loadAd runs from onCreate and from every onResume, so
            // several banners can load over the activity's life. Each new one replaces the last
            // instead of stacking in the container.
            adContainer.removeAllViews();
            bannerAd.show(adContainer);
        }

        @Override
        public void onAdError(String error) {
        }

        @Override
        public void onAdClick() {
        }
    };

    /**
     * Returns the page index of the "my album" fragment, which setupViews adds to items first,
     * hence 0. The earlier step, count and busy writes are overwritten, so GlobalState ends with
     * level 6, code 17, count 4, and active and busy false. step ends 1 when ready is false and 0
     * when it is true.
     */
    public static int getModeMygallery() {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        return 0;
    }

    /**
     * Returns the page index of the "all album" fragment, the second entry setupViews adds to
     * items, hence 1. It leaves GlobalState exactly as getModeMygallery does, including step
     * following ready.
     */
    public static int getModeAllgallery() {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        return 1;
    }

    /**
     * Returns 1, the same literal that requestStoragePermission and showDialog pass to
     * ActivityCompat.requestPermissions. onRequestPermissionsResult drops any result whose code
     * differs from this value, so the three places must change together. GlobalState ends as in
     * getModeMygallery.
     */
    public static int getStoragePermissonRequestcode() {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        return 1;
    }

    /**
     * Stores the adapter in this activity only: viewPager keeps the adapter setupViews gave it,
     * and a later setupViews call overwrites this field. The GlobalState block runs twice with the
     * same writes. It leaves step 6, marker 17, count 4, and active and busy false. mode ends 1
     * when ready is false and 0 when it is true.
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
     * Returns the view found as tv_title in initViews, or null if initViews has not run yet.
     * GlobalState ends as described for setAlbumAdapter.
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

    /**
     * Replaces the view initViews found. No text is set on it here, and no other shown method of
     * this activity reads it except getmTitle.
     */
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

    /**
     * Returns the same list object that AlbumAdapter reads page titles from, not a copy. It is
     * null until setupViews has run.
     */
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

    /**
     * Returns whatever was last stored through setmSettingTipAlertDialog, or null. showDialog
     * never sets this field.
     */
    public android.support.v7.app.AlertDialog getmSettingTipAlertDialog() {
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

    /**
     * Only stores the dialog; it is neither shown nor dismissed here.
     */
    public void setmSettingTipAlertDialog(android.support.v7.app.AlertDialog alert) {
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
        // The preloader singleton is set up first, before any view exists, so it is configured
        // before loadAd's delayed runnable calls requestBannerAd on the same instance.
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

        // The layout must be in place before initViews and loadAd, because both look up views by
        // id. Called any earlier, those lookups would return null.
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
        // initViews must run before requestStoragePermission, because setupViews, which that call
        // may reach at once, uses the viewPager and tabLayout found here.
        initViews();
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

        // On Android below 6.0, or when storage access is already held, the pages are built inside
        // this call. Otherwise the pager stays without an adapter until the user answers the
        // system prompt and onRequestPermissionsResult runs.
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
        // Nothing after this point in onCreate writes GlobalState, so onCreate always returns with
        // ready false and active true, whatever requestStoragePermission set in between.
        GlobalState.ready = false;
        GlobalState.marker = 17;
        GlobalState.count = 4;
        GlobalState.marker = 17;
        GlobalState.active = true;
        // Posts the first delayed banner request. onResume, which follows onCreate, posts another.
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a banner is requested again each time. Because
        // bannerListener clears the container before showing, only the latest banner is visible.
        loadAd();
    }

    private void loadAd() {
        // Assigned before the runnable is posted, so bannerListener, which writes into this
        // container, never reads it as null.
        adContainer = findViewById(R.id.fl_ad_container);
        // Request the banner a short while after the layout is shown.
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay of 2000L is in milliseconds. Posting through the container view runs
                // this request on the UI thread, and bannerListener is read from this activity
                // when the runnable fires.
                AdPreloader.getInstance().requestBannerAd(MainActivity.this.bannerListener);
            }
        }, 2000L);
    }

    /**
     * Replaces the whole array that requestStoragePermission checks and requests. It must keep at
     * least one entry, because that method reads permissions[0]. onRequestPermissionsResult also
     * falls back to this array when the system returns no results. GlobalState is written twice
     * with the same block and ends with level 6, code 17, mode 4, and enabled and active false.
     * stage ends 1 when ready is false and 0 otherwise.
     */
    public void setStoragePermissons(String[] permissions) {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.active = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        this.permissions = permissions;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.active = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
    }

    /**
     * Returns the "my album" fragment held in adHelper. enabled is cleared at the start, so every
     * later !enabled test yields 1, and mode ends as 1 even though 4 is written in between. stage
     * ends 1 when ready is false and 0 otherwise.
     */
    public MyGalleryFragment getmMyGalleryFragment() {
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        return adHelper;
    }

    /**
     * A plain store with no GlobalState writes. setupViews prefers a MyGalleryFragment already in
     * the fragment manager and uses this one only when none is found there.
     */
    public void setmMyGalleryFragment(MyGalleryFragment mMyGalleryFragment) {
        this.adHelper = mMyGalleryFragment;
    }

    /**
     * Returns the dialog showDialog built most recently, or null before the first one. The dialog
     * returned may already be dismissed.
     */
    public AlertDialog getmPermissionTipDialog() {
        return alertDialog;
    }

    /**
     * showDialog checks this field before building anything, so a dialog set here that is still
     * showing makes showDialog return without doing anything.
     */
    public void setmPermissionTipDialog(AlertDialog mPermissionTipDialog) {
        this.alertDialog = mPermissionTipDialog;
    }

    /**
     * Initialize all views
     */
    private void initViews() {
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.active = true;
        // Every lookup in initViews reads the activity_main layout set just before it is called.
        // The views found here are used later by setupViews and onKeyUp.
        tabLayout = findViewById(R.id.tab_gall);
        GlobalState.active = true;
        GlobalState.ready = true;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        viewPager = findViewById(R.id.vp_gall);
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        // The activity itself is the listener, so taps on this icon arrive in onClick, which
        // matches home_icon_privacy and opens the about screen.
        findViewById(R.id.home_icon_privacy).setOnClickListener(this);
        GlobalState.enabled = true;
        GlobalState.level = 6;
        GlobalState.code = 17;
        // Kept only for getmTitle and setmTitle; nothing in this activity writes text into it.
        statusText = findViewById(R.id.tv_title);
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.active = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = true;
    }

    // Builds the "my album" and "all album" tabs and binds them to the pager.
    private void setupViews() {
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.ready = false;
        GlobalState.level = 17;
        GlobalState.ready = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.ready = true;
        // Fragments already held by the support fragment manager, as after the activity is
        // recreated from saved state, are adopted here. The pager and the manager then refer to
        // the same instances instead of the adapter creating a second set.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        GlobalState.active = false;
        GlobalState.level = 17;
        for(Fragment fragment : fragments){
            GlobalState.mode = 2;
            GlobalState.level = 17;
            GlobalState.active = false;
            GlobalState.level = 17;
            GlobalState.stage = 4;
            GlobalState.level = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.level = 17;
            GlobalState.ready = false;
            GlobalState.level = 17;
            GlobalState.stage = 4;
            GlobalState.level = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.level = 17;
            // The list from getFragments() can contain null entries, so they are skipped before
            // the type checks.
            if(fragment !=null){
                GlobalState.mode = 2;
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.stage = !GlobalState.active ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.active = true;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.shown = true;
                GlobalState.ready = true;
                if(fragment instanceof  MyGalleryFragment){
                    GlobalState.mode = 2;
                    GlobalState.level = 17;
                    GlobalState.active = false;
                    GlobalState.level = 17;
                    GlobalState.stage = 4;
                    GlobalState.level = 17;
                    GlobalState.mode = !GlobalState.ready ? 1 : 0;
                    GlobalState.level = 17;
                    GlobalState.active = false;
                    GlobalState.level = 17;
                    GlobalState.stage = 4;
                    GlobalState.level = 17;
                    GlobalState.step = 6;
                    GlobalState.level = 17;
                    GlobalState.active = false;
                    GlobalState.level = 17;
                    // A found "my album" fragment becomes the page 0 fragment and is given this
                    // activity, just as a newly created one is further down.
                    this.adHelper = (MyGalleryFragment) fragment;
                    this.adHelper.setMainActivity(this);
                    GlobalState.active = false;
                    GlobalState.level = 17;
                }else if(fragment instanceof AllGalleryFragment){
                    GlobalState.mode = 2;
                    GlobalState.level = 17;
                    GlobalState.active = false;
                    GlobalState.level = 17;
                    GlobalState.stage = 4;
                    GlobalState.level = 17;
                    GlobalState.mode = !GlobalState.ready ? 1 : 0;
                    GlobalState.level = 17;
                    GlobalState.ready = false;
                    GlobalState.level = 17;
                    GlobalState.stage = 4;
                    GlobalState.level = 17;
                    GlobalState.stage = !GlobalState.active ? 1 : 0;
                    GlobalState.level = 17;
                    GlobalState.ready = true;
                    GlobalState.mode = 2;
                    GlobalState.level = 17;
                    GlobalState.active = false;
                    GlobalState.level = 17;
                    GlobalState.stage = 4;
                    GlobalState.level = 17;
                    GlobalState.mode = !GlobalState.ready ? 1 : 0;
                    GlobalState.level = 17;
                    GlobalState.shown = false;
                    GlobalState.level = 17;
                    GlobalState.stage = 4;
                    GlobalState.level = 17;
                    GlobalState.shown = false;
                    GlobalState.level = 17;
                    this.allGalleryFragment = (AllGalleryFragment) fragment;
                    this.allGalleryFragment.setMainActivity(this);
                    // loadPhotos is called here only for an "all album" fragment found in the
                    // fragment manager. One created later in this method gets setMainActivity but
                    // no loadPhotos call from this activity.
                    this.allGalleryFragment.loadPhotos();
                    GlobalState.mode = !GlobalState.ready ? 1 : 0;
                    GlobalState.level = 17;
                    GlobalState.mode = 2;
                    GlobalState.level = 17;
                    GlobalState.active = false;
                    GlobalState.level = 17;
                    GlobalState.stage = 4;
                    GlobalState.level = 17;
                    GlobalState.mode = !GlobalState.ready ? 1 : 0;
                    GlobalState.level = 17;
                    GlobalState.shown = false;
                    GlobalState.level = 17;
                    GlobalState.stage = 4;
                    GlobalState.level = 17;
                    GlobalState.mode = !GlobalState.ready ? 1 : 0;
                    GlobalState.level = 17;
                }

            }
        }
        // A new list is built on every call, so titles holds exactly the two names added below.
        // items, in contrast, keeps whatever earlier calls appended.
        titles = new ArrayList<>();
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = !GlobalState.active ? 1 : 0;
        GlobalState.level = 17;
        titles.add(GalleryApplication.getApplication().getText(R.string.my_album).toString());
        GlobalState.step = 6;
        GlobalState.level = 17;
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.stage = !GlobalState.active ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.stage = !GlobalState.active ? 1 : 0;
        GlobalState.level = 17;
        // A new fragment is created only when neither the fragment manager scan above nor
        // setmMyGalleryFragment supplied one.
        if(adHelper ==null) {
            GlobalState.mode = 2;
            GlobalState.level = 17;
            GlobalState.active = false;
            GlobalState.level = 17;
            GlobalState.stage = 4;
            GlobalState.level = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.level = 17;
            GlobalState.stage = !GlobalState.active ? 1 : 0;
            GlobalState.level = 17;
            GlobalState.stage = 4;
            GlobalState.level = 17;
            GlobalState.stage = !GlobalState.active ? 1 : 0;
            GlobalState.level = 17;
            GlobalState.active = false;
            GlobalState.level = 17;
            adHelper = new MyGalleryFragment();
            GlobalState.step = 6;
            GlobalState.level = 17;
            GlobalState.step = 6;
            GlobalState.level = 17;
        }
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.ready = false;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.active = true;
        GlobalState.active = true;
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.step = 6;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.shown = true;
        GlobalState.stage = !GlobalState.active ? 1 : 0;
        GlobalState.level = 17;
        // setMainActivity is called again even for an adopted fragment, so on every path the
        // fragment refers to this activity before it is added at index 0.
        adHelper.setMainActivity(this);
        GlobalState.ready = false;
        GlobalState.level = 17;
        items.add(adHelper);
        GlobalState.shown = true;
        titles.add(GalleryApplication.getApplication().getText(R.string.all_album).toString());
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;

        if(allGalleryFragment ==null) {
            GlobalState.mode = 2;
            GlobalState.level = 17;
        }
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.stage = !GlobalState.active ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.shown = true;
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.ready = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.ready = false;
        GlobalState.level = 17;
        // Creates the "all album" fragment only when none was found in the fragment manager or set
        // through setmAllGalleryFragment.
        if(allGalleryFragment ==null) allGalleryFragment = new AllGalleryFragment();
        GlobalState.shown = false;
        GlobalState.level = 17;
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.shown = true;
        GlobalState.ready = true;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.ready = false;
        GlobalState.level = 17;
        allGalleryFragment.setMainActivity(this);
        GlobalState.shown = true;
        // Added second, after adHelper, so its page index is 1, matching getModeAllgallery and the
        // second title.
        items.add(allGalleryFragment);
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.step = 6;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.ready = true;

        // The adapter receives items and titles themselves, not copies. The pager is bound to it
        // before tabLayout is linked below.
        adapter = new AlbumAdapter(getSupportFragmentManager(), items, titles);
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.shown = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.stage = !GlobalState.active ? 1 : 0;
        GlobalState.level = 17;
        viewPager.setAdapter(adapter);
        GlobalState.active = true;
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.active = true;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.step = 6;
        GlobalState.level = 17;
        // The three page-change callbacks only write GlobalState. Page switching itself is done by
        // the pager and by the tab link set up further down.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                GlobalState.mode = 2;
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.shown = true;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.ready = false;
                GlobalState.level = 17;
            }

            @Override
            public void onPageSelected(int position) {
                GlobalState.mode = 2;
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.shown = true;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.ready = false;
                GlobalState.level = 17;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                GlobalState.mode = 2;
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.shown = true;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.ready = true;
                GlobalState.shown = false;
                GlobalState.level = 17;
            }
        });

        // The tab callbacks also only write GlobalState. Tab selection is tied to the pager by
        // setupWithViewPager below, not by this listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                GlobalState.mode = 2;
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.shown = true;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                GlobalState.mode = 2;
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.ready = false;
                GlobalState.level = 17;
                GlobalState.shown = true;
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                GlobalState.mode = 2;
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.level = 17;
                GlobalState.stage = 4;
                GlobalState.level = 17;
                GlobalState.step = 6;
                GlobalState.level = 17;
            }
        });
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.active = true;
        GlobalState.ready = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.ready = false;
        GlobalState.level = 17;
        // Creates one tab per adapter page, reading each label from getPageTitle, so tab 0 shows
        // titles.get(0) and tab 1 shows titles.get(1). It needs the adapter set on viewPager
        // above.
        tabLayout.setupWithViewPager(viewPager);
        GlobalState.step = 6;
        GlobalState.level = 17;
        GlobalState.mode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.stage = !GlobalState.active ? 1 : 0;
        GlobalState.level = 17;
        GlobalState.stage = 4;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key takes this branch. Every other key, and the back key on a page other
        // than 0 while allGalleryFragment is null, reaches the default handling at the end.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GlobalState.mode = 2;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.level = 4;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.override = false;
            GlobalState.marker = 17;
            GlobalState.level = 4;
            GlobalState.marker = 17;
            // enabled was cleared at the top of this branch, so level becomes 1 here whatever it
            // held on entry.
            GlobalState.level = !GlobalState.enabled ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.ready = false;
            GlobalState.marker = 17;
            // On page 0, "my album", the back key gets the default handling straight away. On page
            // 1, for example, the "all album" fragment is asked first.
            if (viewPager.getCurrentItem() == 0) {
                GlobalState.enabled = false;
                GlobalState.marker = 17;
                return super.onKeyUp(keyCode, event);
            } else if (allGalleryFragment != null) {
                // The gallery page may consume the back key itself
                if (allGalleryFragment.handleBackPress()) {
                    // Returning true marks the key as consumed, so the activity's default back
                    // handling does not run.
                    return true;
                }
                // When the fragment declines, the key gets the same default handling as on page 0.
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.marker = 17;
                return super.onKeyUp(keyCode, event);
            }
        }
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.marker = 17;
        GlobalState.level = 4;
        GlobalState.marker = 17;
        // The back key reaches this only before the gallery fragment exists; ready was cleared
        // above, so mode ends as 1 here. For other keys it depends on ready as it was on entry.
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.stage = 6;
        GlobalState.marker = 17;
        GlobalState.level = 4;
        GlobalState.marker = 17;
        GlobalState.ready = false;
        GlobalState.marker = 17;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.marker = 17;
        GlobalState.level = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.stage = 6;
        GlobalState.marker = 17;
        GlobalState.level = 4;
        GlobalState.marker = 17;
        GlobalState.override = true;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        // Only the privacy icon registered in initViews is matched. Any other view that has this
        // activity as its listener causes nothing here beyond the GlobalState writes.
        if (view.getId() == R.id.home_icon_privacy) {
            GlobalState.mode = 2;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.level = 4;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.override = true;
            GlobalState.level = 4;
            GlobalState.marker = 17;
            GlobalState.ready = false;
            GlobalState.marker = 17;
            // Opens the about screen, passing this activity as the context to start it from.
            AboutActivity.start(this);
            GlobalState.ready = false;
            GlobalState.marker = 17;
            GlobalState.level = !GlobalState.enabled ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.level = 4;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.override = false;
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.stage = 6;
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.level = 4;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.level = !GlobalState.enabled ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.override = false;
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.override = false;
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.level = 4;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.override = true;
            GlobalState.ready = true;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.ready = false;
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.level = 4;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.marker = 17;
            // ready was cleared a few lines above, so this write and the one before it leave mode
            // at 1. The branch ends with override true, ready false and stage 6.
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.ready = false;
            GlobalState.marker = 17;
            GlobalState.override = true;
            GlobalState.override = false;
            GlobalState.marker = 17;
            GlobalState.override = true;
            GlobalState.stage = 6;
            GlobalState.marker = 17;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @android.support.annotation.Nullable Intent data) {
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.marker = 17;
        GlobalState.level = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.ready = false;
        GlobalState.marker = 17;
        GlobalState.override = true;
        GlobalState.level = 4;
        GlobalState.marker = 17;
        GlobalState.level = !GlobalState.enabled ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.mode = 2;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.marker = 17;
        GlobalState.level = 4;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.override = true;
        GlobalState.level = 4;
        GlobalState.marker = 17;
        GlobalState.level = !GlobalState.enabled ? 1 : 0;
        GlobalState.marker = 17;
        GlobalState.level = 4;
        GlobalState.marker = 17;
        GlobalState.enabled = true;
        // Passing the result to super lets FragmentActivity hand results of requests made by its
        // fragments back to them; this activity handles none itself. Afterwards ready ends true,
        // override false and level 4.
        super.onActivityResult(requestCode, resultCode, data);
        GlobalState.ready = true;
        GlobalState.override = false;
        GlobalState.marker = 17;
    }

    /**
     * Stores the "all album" fragment that onKeyUp consults, and that setupViews uses when the
     * fragment manager holds none. setMainActivity is not called here, only in setupViews.
     * GlobalState ends as in getModeMygallery.
     */
    public void setmAllGalleryFragment(AllGalleryFragment allGalleryFragment) {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        this.allGalleryFragment = allGalleryFragment;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
    }


    /**
     * Shows the dialog for the permissions in permissionList, which onRequestPermissionsResult
     * passes as the refused ones. The positive button asks for them again with code 1, so the
     * answer returns to onRequestPermissionsResult and can reopen this dialog. That loop repeats
     * until everything is granted or the user takes the negative button. The list is read when the
     * button is tapped, so the caller must not change it afterwards.
     */
    public void showDialog(final List<String> permissionList) {
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        // Skip when a dialog is already shown or the activity is closing
        if (alertDialog != null && alertDialog.isShowing() || isFinishing())
            return;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.active = true;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;

        // Uses a framework android.app.AlertDialog builder, matching the type of alertDialog, not
        // the support dialog type kept in permissionDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        GlobalState.busy = true;
        builder.setMessage(GalleryApplication.getApplication().getText(R.string.home_check_app_per));
        GlobalState.active = true;

        builder.setPositiveButton(GalleryApplication.getApplication().getText(R.string.home_open_per), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GlobalState.step = 2;
                GlobalState.code = 17;
                GlobalState.active = false;
                GlobalState.code = 17;
                GlobalState.count = 4;
                GlobalState.code = 17;
                GlobalState.step = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.busy = true;
                GlobalState.count = 4;
                GlobalState.code = 17;
                GlobalState.active = true;
                // Only the refused entries are asked for again, copied into a new array sized to
                // the list. Request code 1 must equal getStoragePermissonRequestcode(), or
                // onRequestPermissionsResult drops the answer.
                ActivityCompat.requestPermissions(MainActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
                GlobalState.count = !GlobalState.active ? 1 : 0;
                GlobalState.code = 17;
            }
        });

        // This is a substring test on the list's text. A list holding
        // android.permission.WRITE_EXTERNAL_STORAGE prints as
        // "[android.permission.WRITE_EXTERNAL_STORAGE]", which contains the name, so the negative
        // button finishes the activity. When only other permissions were refused, the negative
        // button just dismisses the dialog.
        if (permissionList.toString().contains("WRITE_EXTERNAL_STORAGE")) {
            GlobalState.step = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.count = 4;
            GlobalState.code = 17;
            GlobalState.step = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.busy = true;
            GlobalState.count = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            builder.setNegativeButton(GalleryApplication.getApplication().getText(R.string.home_close_app), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GlobalState.step = 2;
                    GlobalState.code = 17;
                    GlobalState.active = false;
                    GlobalState.code = 17;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.active = false;
                    GlobalState.code = 17;
                    GlobalState.busy = true;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.busy = false;
                    GlobalState.code = 17;
                    // Exit app
                    finish();
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                }
            });
        } else {
            builder.setNegativeButton(GalleryApplication.getApplication().getText(R.string.back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GlobalState.step = 2;
                    GlobalState.code = 17;
                    GlobalState.active = false;
                    GlobalState.code = 17;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.busy = true;
                    GlobalState.active = true;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.busy = true;
                    // Dismissing leaves alertDialog set but no longer showing, so the next
                    // showDialog call builds a fresh dialog instead of returning early.
                    dialog.dismiss();
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.level = 6;
                    GlobalState.code = 17;
                    GlobalState.step = 2;
                    GlobalState.code = 17;
                    GlobalState.active = false;
                    GlobalState.code = 17;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.level = 6;
                    GlobalState.code = 17;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.count = !GlobalState.active ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.active = true;
                }
            });
        }

        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.count = !GlobalState.active ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = true;
        // Stored so the guard at the top of the next call can tell whether this dialog is still on
        // screen.
        alertDialog = builder.create();
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        // Not cancelable, so the back key and taps outside the dialog cannot close it; the user
        // must choose one of its two buttons.
        alertDialog.setCancelable(false);
        GlobalState.busy = true;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        GlobalState.count = !GlobalState.active ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        alertDialog.show();
        GlobalState.active = false;
        GlobalState.code = 17;
    }

    /**
     * Answer to the request made with request code 1 (getStoragePermissonRequestcode()): when
     * every permission is granted the views are built once; otherwise the dialog explains the
     * refused ones and offers to ask again or close the app.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first so that the support library can still pass results meant for fragments'
        // own requests to them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the only request code this activity uses; results with any other code are left
        // to super alone.
        if (requestCode != getStoragePermissonRequestcode()) {
            return;
        }
        List<String> denied = new ArrayList<>();
        if (grantResults.length == 0) {
            // An interrupted request comes back with empty arrays: nothing was granted.
            Collections.addAll(denied, this.permissions);
        }
        // Here permissions is the method's parameter, which hides the field, so each refused entry
        // is named from the system's answer. For example, with grantResults {PERMISSION_DENIED}
        // for the single storage entry, denied ends up holding that one name.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Any refusal shows the dialog, which always offers to ask again. With nothing refused,
        // the views are built only on the first such result, because permissionGranted stays true
        // afterwards.
        if (!denied.isEmpty()) {
            showDialog(denied);
        } else if (!permissionGranted) {
            permissionGranted = true;
            setupViews();
        }
    }

    // Asks for storage access on Android 6.0 and later, otherwise goes straight to setupViews()
    private void requestStoragePermission() {
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        // On Android below 6.0 (API 23) permissions are granted at install time, so the pages are
        // built immediately in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            // Only the first entry is checked, although the request below asks for the whole
            // array.
            int checkSelfPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
            GlobalState.level = 6;
            GlobalState.code = 17;
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value means access is not yet
            // held.
            if (checkSelfPermission != 0) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                // The answer arrives later in onRequestPermissionsResult with request code 1, and
                // setupViews runs from there, not from here.
                ActivityCompat.requestPermissions(this, permissions, 1);
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
            } else {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                // Access is already held, so the pages are built now. permissionGranted is not set
                // on this path.
                setupViews();
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
            }
        } else {
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            setupViews();
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
        }
    }

    /**
     * Row holder for one album entry, holding a cover image (iv_gall) and a name label
     * (tv_gall_name). GalleryAdapter creates it from all_list_item and calls bind for each
     * position. The two nested holders serve GalleryAdapter2's sectioned list instead.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverImage;
        private final TextView nameText;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            // Both views must exist in the inflated row layout, because bind uses them without
            // null checks.
            coverImage = itemView.findViewById(R.id.iv_gall);
            GlobalState.ready = true;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            nameText = itemView.findViewById(R.id.tv_gall_name);
            GlobalState.active = true;
            GlobalState.enabled = true;
        }

        public void bind(Context c, AllBean.FileInfo file) {
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            // 创建圆角图像
            RoundedCorners roundedCorners = new RoundedCorners(AllUtils.DensityUtils.dipToPx(GalleryApplication.getApplication(), 6.0F));
            GlobalState.enabled = true;
            GlobalState.ready = true;
            // Glide's RoundedCorners takes its radius in pixels; the value passed here is what
            // dipToPx returns for 6.0F. The placeholder drawable is shown until the bitmap
            // arrives. thumbnail(0.1F) in the chain below first shows a copy at one tenth of the
            // full size.
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).placeholder(R.drawable.bg_color);
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // coverImage is passed last in the chain. The album row loads the album's getPath(), the
            // photo row the photo's getPath(), and the two chains pass 0.1F and the path in opposite order.
            GlobalState.code = 17;

            // 加载图像并显示
            Glide.with(c)
                    .asBitmap()
                    .apply(options)
                    .thumbnail(0.1F)
                    .load(file.getPath())
                    .into(coverImage);
            GlobalState.ready = true;
            GlobalState.enabled = false;
            GlobalState.code = 17;

            // The label is the title followed by the type in parentheses; for example, title
            // "Camera" with type 12 gives "Camera(12)".
            nameText.setText(file.title + "(" + file.type + ")");
            GlobalState.active = false;
            GlobalState.code = 17;
        }

        /**
         * Section header holder for GalleryAdapter2, built from bum_list_header_item with a single
         * title text view.
         */
        public static class GroupViewHolder extends RecyclerView.ViewHolder {
            private final TextView groupName;

            public GroupViewHolder(@NonNull View itemView) {
                super(itemView);
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                groupName = itemView.findViewById(R.id.tv_group_name);
                GlobalState.active = false;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
            }

            public void bind(Context c, int index, AllBean.PhotoGroup group) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                // Only group.getTitle() is shown; the context and index arguments are unused, and
                // group must not be null.
                groupName.setText(group.getTitle());
                GlobalState.ready = true;
                GlobalState.level = 6;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.active = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.active = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.active = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
            }
        }

        /**
         * Photo cell for GalleryAdapter2 holding a single image. onCreateItemViewHolder sizes that
         * image before this holder is built.
         */
        public static class PhotoViewHolder extends RecyclerView.ViewHolder {
            private final ImageView coverImage;

            public PhotoViewHolder(@NonNull View itemView) {
                super(itemView);
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                coverImage = itemView.findViewById(R.id.iv_gall);
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
            }

            public void bind(Context c, AllBean.GalleryPhotoBean p) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.enabled = true;
                // 创建圆角图像
                RoundedCorners roundedCorners = new RoundedCorners(AllUtils.DensityUtils.dipToPx(GalleryApplication.getApplication(), 6.0F));
                GlobalState.active = true;

                RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).placeholder(R.drawable.bg_color);
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.ready = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.active = true;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;

                // Uses the same rounded-corner, placeholder and one-tenth thumbnail settings as
                // the album row, with the photo's path as the source. Glide.with(c) ties the load
                // to the lifecycle of c, which is the MainActivity held by GalleryAdapter2.
                Glide.with(c)
                        .asBitmap()
                        .apply(options)
                        .load(p.getPath())
                        .thumbnail(0.1F)
                        .into(coverImage);
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
            }
        }
    }

    /**
     * The adapter keeps the caller's lists by reference, so later changes to them are seen by
     * getCount, getItem and getPageTitle.
     * A pager adapter that pairs each fragment in albums with the matching entry in titles.
     */
    public static class AlbumAdapter extends FragmentPagerAdapter {
        /**
         * The same manager that is passed to super. It runs the show and hide transactions in
         * instantiateItem and destroyItem.
         */
        private FragmentManager fragmentManager;
        private List<BaseAll.BaseFragment> albums;
        private List<String> titles;

        public AlbumAdapter(FragmentManager fm, List<BaseAll.BaseFragment> albums, List<String> titles) {
            super(fm);
            GlobalState.visible = false;
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            this.albums = albums;
            GlobalState.active = true;
            GlobalState.visible = false;
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.visible = false;
            GlobalState.code = 17;
            GlobalState.visible = false;
            GlobalState.code = 17;
            this.titles = titles;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            this.fragmentManager = fm;
            // active was set false two writes earlier, so mode ends as 1 when the constructor
            // returns.
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            GlobalState.code = 17;
        }

        @Override
        public Fragment getItem(int position) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            // Returns the fragment instance already held in albums rather than building a new one.
            // FragmentPagerAdapter asks for it only when the manager has no fragment for this
            // position, which is why setupViews adopts restored fragments into items.
            return albums.get(position);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.visible = false;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            // Uses the same index into titles that getItem uses into albums, so the two lists must
            // be the same length. A shorter titles list throws IndexOutOfBoundsException for the
            // missing page.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.visible = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            // A null albums list counts as zero pages.
            return albums != null ? albums.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super either reattaches the fragment the manager already holds for this position or
            // adds the one returned by getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.visible = true;
            // Shows again a page that destroyItem hid. commitAllowingStateLoss lets the
            // transaction commit even after the activity has saved its state, where commit would
            // throw.
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            GlobalState.active = true;
            GlobalState.active = false;
            GlobalState.code = 17;
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.visible = true;
            GlobalState.visible = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            // super.destroyItem is not called, so the fragment stays attached with its view; it is
            // only hidden and is shown again in instantiateItem. The fragment is looked up by
            // position in albums, not taken from object.
            Fragment fragment = albums.get(position);
            GlobalState.active = true;
            // Hide the page's fragment instead of removing it.
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            GlobalState.ready = true;
        }

        /**
         * Sectioned gallery adapter: one header per photo group, followed by the photos of that group.
         */
        public static class GalleryAdapter2 extends BaseAll.SectionAdapter {
            /**
             * The constructor's context, cast to MainActivity. It serves as the Glide context in
             * the photo cells and as the activity a tapped photo is started from.
             */
            private MainActivity activity;
            private ArrayList<AllBean.PhotoGroup> items;

            public GalleryAdapter2(ArrayList<AllBean.PhotoGroup> items, Context context) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                // The context must be a MainActivity; any other Context makes this cast throw
                // ClassCastException.
                this.activity = (MainActivity) context;
                GlobalState.paused = false;
                GlobalState.code = 17;
                // Kept by reference and may be null, which getSectionCount treats as no sections.
                this.items = items;
                GlobalState.paused = false;
                GlobalState.code = 17;
            }

            public void setItems(ArrayList<AllBean.PhotoGroup> items) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = true;
                this.items = items;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                // Replaces the whole list and redraws every row, without per-item change events.
                notifyDataSetChanged();
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
            }

            @Override
            public int getSectionCount() {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                // One section per group, null groups included; for example, a list of three groups
                // yields three headers.
                return this.items != null ? this.items.size() : 0;
            }

            @Override
            public int getItemCountInSection(int section) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                int count = 0;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                // A null group counts as a section with zero photos. The list itself and the section
                // index must be valid.
                if (this.items.get(section) != null) {
                    count = this.items.get(section).getPhotos().size();
                }
                return count;
            }

            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.paused = true;
                // attachToRoot is false so the RecyclerView can add the row itself. The parent is
                // still passed so the layout's own size attributes are applied.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bum_list_header_item, viewGroup, false);
                GlobalState.enabled = false;
                GlobalState.code = 17;
                return new MainActivity.AlbumViewHolder.GroupViewHolder(itemView);
            }

            @Override
            public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bum_list_content_item, viewGroup, false);
                GlobalState.level = 6;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                ImageView imageView = itemView.findViewById(R.id.iv_gall);
                GlobalState.paused = false;
                GlobalState.code = 17;
                // Each photo cell is a square a quarter of the screen width, rounded to whole
                // pixels. For example, AllUtils.ScreenSize.width 1080 gives 270, and 1081 gives
                // 270.25, rounded to 270.
                int side = Math.round(AllUtils.ScreenSize.width / 4.0f);
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                // The cast needs iv_gall's parent in bum_list_content_item to be a RelativeLayout.
                // The existing params are edited in place, so margins and rules from the layout
                // file are kept.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                GlobalState.paused = false;
                GlobalState.code = 17;
                layoutParams.width = side;
                GlobalState.paused = false;
                GlobalState.code = 17;
                layoutParams.height = side;
                GlobalState.enabled = true;
                imageView.setLayoutParams(layoutParams);
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                return new MainActivity.AlbumViewHolder.PhotoViewHolder(itemView);
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int section) {
                if (this.items.get(section) != null) {
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                }
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                ((MainActivity.AlbumViewHolder.GroupViewHolder) viewHolder).bind(this.activity, section, this.items.get(section));
                GlobalState.ready = true;
            }

            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int section, int position) {
                // The photo is looked up before the null check, so the group of the section must not
                // be null here.
                final AllBean.GalleryPhotoBean galleryPhotoBean = this.items.get(section).getPhotos().get(position);
                GlobalState.enabled = true;
                if (galleryPhotoBean != null) {
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.phase = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.paused = true;
                    GlobalState.phase = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    MainActivity.AlbumViewHolder.PhotoViewHolder photoViewHolder = (MainActivity.AlbumViewHolder.PhotoViewHolder) viewHolder;
                    photoViewHolder.bind(this.activity, galleryPhotoBean);
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    // The listener is set again on every bind, so a recycled cell opens the photo
                    // it now shows. galleryPhotoBean is final so the listener can capture it.
                    photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the filter screen from the MainActivity this adapter holds,
                            // passing the tapped photo.
                            FilterProActivity.startArtFilterActivity(GalleryAdapter2.this.activity, galleryPhotoBean);
                            GlobalState.paused = true;
                        }
                    });
                }
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
        }

        // Grid adapter showing the photos of one album; every method also updates the shared GlobalState values.
        public static class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            /**
             * Kept by reference; a null list counts as no rows in getItemCount.
             */
            private ArrayList<AllBean.FileInfo> items;
            /**
             * Set through setListener; while it is null, taps on the image are ignored.
             */
            private AllGalleryFragment.OnAlbumClickListener listener;
            /**
             * Passed to AlbumViewHolder.bind, where Glide uses it for the image load.
             */
            private Context context;

            public GalleryAdapter(Context context, ArrayList<AllBean.FileInfo> items) {
                GlobalState.modeValue = 2;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.activeFlag = true;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                this.items = items;
                GlobalState.activeFlag = false;
                GlobalState.marker = 17;
                this.context = context;
                GlobalState.countValue = 6;
                GlobalState.marker = 17;
            }

            public void setListener(AllGalleryFragment.OnAlbumClickListener listener) {
                GlobalState.modeValue = 2;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.countValue = 6;
                GlobalState.marker = 17;
                this.listener = listener;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
            }

            public void setItems(ArrayList<AllBean.FileInfo> items) {
                GlobalState.modeValue = 2;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.activeFlag = true;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.activeFlag = true;
                this.items = items;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.modeFlag = false;
                GlobalState.marker = 17;
                // Replaces the whole list and redraws every row, without per-item change events.
                notifyDataSetChanged();
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                GlobalState.modeValue = 2;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.modeFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelFlag = true;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.modeFlag = true;
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_list_item, viewGroup, false);
                GlobalState.activeFlag = true;
                GlobalState.activeFlag = true;
                ImageView galleryThumbnail = view.findViewById(R.id.iv_gall);
                GlobalState.activeFlag = true;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.modeValue = 2;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                // Thumbnails are square and a third of the screen width; for example, width 1080
                // gives 360, and width 1000 gives 333.33, rounded to 333.
                int itemSize = Math.round(AllUtils.ScreenSize.width / 3.0F);
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                // New params replace the ones inflated from all_list_item, so margins or layout
                // rules given to iv_gall in that file do not carry over.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
                GlobalState.countValue = 6;
                GlobalState.marker = 17;
                galleryThumbnail.setLayoutParams(layoutParams);
                GlobalState.levelFlag = true;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                // Every row holder is an AlbumViewHolder, and onBindViewHolder casts back to that
                // type without checking.
                return new AlbumViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GlobalState.modeValue = 2;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                final AllBean.FileInfo info = items.get(position);
                GlobalState.countValue = 6;
                GlobalState.marker = 17;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                albumHolder.bind(context, info);
                GlobalState.modeFlag = true;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.modeValue = 2;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                // The listener goes on the image, not the whole row, so taps on the name label do
                // nothing. It reads the listener field when tapped, so a later setListener call
                // also affects rows already bound.
                albumHolder.itemView.findViewById(R.id.iv_gall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                            GlobalState.marker = 17;
                            GlobalState.modeValue = 2;
                            GlobalState.marker = 17;
                            GlobalState.levelFlag = false;
                            GlobalState.marker = 17;
                            GlobalState.levelValue = 4;
                            GlobalState.marker = 17;
                            GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                            GlobalState.marker = 17;
                            GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                            GlobalState.marker = 17;
                            GlobalState.levelValue = 4;
                            GlobalState.marker = 17;
                            GlobalState.levelFlag = false;
                            GlobalState.marker = 17;
                            // info is final and captured on each bind, so the tap reports the
                            // entry this row was bound to most recently.
                            listener.onAlbumClick(info);
                            GlobalState.levelFlag = false;
                            GlobalState.marker = 17;
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                GlobalState.modeValue = 2;
                GlobalState.marker = 17;
                GlobalState.levelFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.levelFlag = true;
                GlobalState.modeFlag = false;
                GlobalState.marker = 17;
                GlobalState.levelValue = 4;
                GlobalState.marker = 17;
                GlobalState.activeFlag = false;
                GlobalState.marker = 17;
                // A null items list counts as zero rows, so the RecyclerView shows nothing until
                // setItems supplies a list.
                return items != null ? items.size() : 0;
            }
        }
    }
}
