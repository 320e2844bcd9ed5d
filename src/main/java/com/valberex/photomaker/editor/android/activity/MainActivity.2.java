package com.valberex.photomaker.editor.android.activity;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.gallery.MyGalleryFragment;
import com.paint.camera.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the gallery tab bar, pager and title, plus the storage permission list and the dialog that
 * explains it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean flag;

    private MyGalleryFragment adHelper;

    /**
     * Dialog explaining why the storage permission is needed.
     */
    private AlertDialog alertDialog;

    /**
     * Tab layout to display tabs.
     */
    private TabLayout tabLayout;
    /**
     * ViewPager to swipe views.
     */
    private ViewPager viewPager;
    /**
     * Title text view.
     */
    private TextView statusText;

    /**
     * Permissions required to write to storage.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Fragments to be passed to the view pager adapter.
     */
    private List<BaseAll.BaseFragment> items = new ArrayList<>();

    /**
     * Stores the caller's array itself, not a copy, so later changes to it show through here; null
     * is stored as given. On exit GlobalState holds level 6, code 17, mode 4, enabled and active
     * false, and stage 0 if ready was true on entry, else 1. Ready is never changed here.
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
     * Returns the stored fragment, which stays null until setmMyGalleryFragment is called. Enabled
     * is cleared before the last mode write, so mode always ends as 1, while stage ends 0 or 1
     * depending on ready.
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

    public void setmMyGalleryFragment(MyGalleryFragment mMyGalleryFragment) {
        this.adHelper = mMyGalleryFragment;
    }

    public AlertDialog getmPermissionTipDialog() {
        return alertDialog;
    }

    public void setmPermissionTipDialog(AlertDialog mPermissionTipDialog) {
        this.alertDialog = mPermissionTipDialog;
    }

    /**
     * Initialize all views
     */
    private void initViews() {
        // Must run after the content view is set, or every lookup below returns null.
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
        // Ready stays false from here until the last line, so each later stage write yields 1.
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
        // Clicks on the privacy icon are delivered to this activity's onClick.
        findViewById(R.id.home_icon_privacy).setOnClickListener(this);
        GlobalState.enabled = true;
        GlobalState.level = 6;
        GlobalState.code = 17;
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
        // Ready is set only after the last stage write, so the method exits with ready true but
        // stage 1.
        GlobalState.ready = true;
    }
}
