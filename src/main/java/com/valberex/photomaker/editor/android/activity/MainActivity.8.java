package com.valberex.photomaker.editor.android.activity;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import com.valberex.photomaker.editor.android.SharedState;
import com.valberex.photomaker.editor.android.base.BaseAll;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private boolean permissionGranted;

    private com.valberex.photomaker.editor.android.gallery.MyGalleryFragment adHelper;

    private TabLayout tabLayout;
    private List<BaseAll.TabFragment> items = new ArrayList<>();

    /**
     * The adapter keeps the caller's lists by reference, so later changes to them are seen by
     * getCount, getItem and getPageTitle.
     */
    public static class AlbumAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private List<BaseAll.TabFragment> albums;
        private List<String> titles;

        public AlbumAdapter(FragmentManager fm, List<BaseAll.TabFragment> albums, List<String> titles) {
            super(fm);
            SharedState.visible = false;
            SharedState.code = 17;
            SharedState.phase = 2;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            // phase is 1 while ready is false and 0 once it is true.
            SharedState.phase = !SharedState.ready ? 1 : 0;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.ready = false;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.level = 6;
            SharedState.code = 17;
            this.albums = albums;
            SharedState.active = true;
            SharedState.visible = false;
            SharedState.code = 17;
            SharedState.phase = 2;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.phase = !SharedState.ready ? 1 : 0;
            SharedState.code = 17;
            SharedState.phase = !SharedState.ready ? 1 : 0;
            SharedState.code = 17;
            SharedState.ready = false;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.visible = false;
            SharedState.code = 17;
            SharedState.visible = false;
            SharedState.code = 17;
            this.titles = titles;
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.phase = !SharedState.ready ? 1 : 0;
            SharedState.code = 17;
            this.fragmentManager = fm;
            // active was just set false, so mode ends at 1 here.
            SharedState.mode = !SharedState.active ? 1 : 0;
            SharedState.code = 17;
        }

        @Override
        public Fragment getItem(int position) {
            SharedState.phase = 2;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.phase = !SharedState.ready ? 1 : 0;
            SharedState.code = 17;
            SharedState.mode = !SharedState.active ? 1 : 0;
            SharedState.code = 17;
            SharedState.level = 6;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            // The pager calls this only when no fragment for the position is already attached, so
            // the same list element is reused rather than a new one created.
            return albums.get(position);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            SharedState.phase = 2;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.phase = !SharedState.ready ? 1 : 0;
            SharedState.code = 17;
            SharedState.visible = false;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            // titles must have at least as many entries as albums, or this throws for the last
            // pages.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            SharedState.phase = 2;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.phase = !SharedState.ready ? 1 : 0;
            SharedState.code = 17;
            SharedState.visible = true;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.level = 6;
            SharedState.code = 17;
            // A null album list counts as zero pages, but getItem and destroyItem still assume
            // albums is non-null.
            return albums != null ? albums.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.visible = true;
            // The page's fragment is shown again here because destroyItem only hides it and never
            // detaches it, so a fragment reused by super.instantiateItem would otherwise stay
            // hidden. Allowing state loss means this may run after state is saved without
            // throwing, but the change can be dropped on restore.
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            SharedState.active = true;
            SharedState.active = false;
            SharedState.code = 17;
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            SharedState.phase = 2;
            SharedState.code = 17;
            SharedState.active = false;
            SharedState.code = 17;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.phase = !SharedState.ready ? 1 : 0;
            SharedState.code = 17;
            SharedState.visible = true;
            SharedState.visible = true;
            SharedState.mode = 4;
            SharedState.code = 17;
            SharedState.phase = !SharedState.ready ? 1 : 0;
            SharedState.code = 17;
            // super.destroyItem is not called, so the fragment stays attached and keeps its state.
            // The position must still be valid in albums, or this throws.
            Fragment fragment = albums.get(position);
            SharedState.active = true;
            // Hide the page's fragment instead of removing it.
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            // Once ready is true, every later phase computation in this adapter yields 0 instead
            // of 1.
            SharedState.ready = true;
        }
    }
}
