package com.valberex.photomaker.editor.android.activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.gallery.AllGalleryFragment;
import com.valberex.photomaker.editor.android.gallery.MyGalleryFragment;
import com.paint.camera.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the album screen: a ViewPager with two gallery fragments and a TabLayout whose tabs follow
 * the pager's pages.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean permissionGranted;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AlbumAdapter adapter;
    private List<String> titles;
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private MyGalleryFragment adHelper;
    private AllGalleryFragment allGalleryFragment;

    /**
     * Page list handed to the adapter. Its order must match titles index for index: 0 is the "my
     * album" fragment and 1 is the "all album" fragment. setupViews appends to it, so calling
     * setupViews twice on one activity would leave four pages.
     */
    private List<BaseAll.BaseFragment> items = new ArrayList<BaseAll.BaseFragment>();

    // Builds the "my album" and "all album" tabs and binds them to the pager.
    private void setupViews() {
        // The GlobalState writes in this method only store static fields. Within the method they
        // are read only by the ready and active checks that feed mode and stage. They do not
        // change the fragments, adapter or tabs built here.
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
        // After a configuration change the FragmentManager may already hold gallery fragments.
        // Those are picked up here and reused, so new ones are not created alongside them.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        GlobalState.active = false;
        GlobalState.level = 17;
        // If no fragment has been added yet, this list has no entries and both fields stay null,
        // so the creation branches below run.
        for(Fragment fragment : fragments){
            GlobalState.mode = 2;
            GlobalState.level = 17;
            GlobalState.active = false;
            GlobalState.level = 17;
            GlobalState.stage = 4;
            GlobalState.level = 17;
            // mode becomes 0 while ready is true and 1 otherwise. On the first pass ready was set
            // true just above, so this yields 0. Once the next write clears ready, the same
            // expression at the following step yields 1.
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.level = 17;
            GlobalState.ready = false;
            GlobalState.level = 17;
            GlobalState.stage = 4;
            GlobalState.level = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.level = 17;
            // Entries are checked for null before the type checks and casts below use them.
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
                    // The cast is guarded by the instanceof check above. A restored fragment is
                    // not tied to this new activity instance, so the back-reference is set again
                    // here.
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
                    // A restored AllGalleryFragment gets its activity reference and then loads
                    // photos immediately.
                    this.allGalleryFragment = (AllGalleryFragment) fragment;
                    this.allGalleryFragment.setMainActivity(this);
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
        // Titles are added in the same order as items. Index 0 labels the "my album" page and
        // index 1 the "all album" page, so both lists must grow together.
        titles = new ArrayList<>();
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stage = !GlobalState.active ? 1 : 0;
        GlobalState.level = 17;
        // The label comes from the application's resources, not this activity's, through
        // GalleryApplication.getApplication().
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
        // A new MyGalleryFragment is created only when none was found in the FragmentManager
        // above.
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
        // This runs for both restored and new instances. A restored one gets the same reference it
        // already received in the loop, which changes nothing.
        adHelper.setMainActivity(this);
        GlobalState.ready = false;
        GlobalState.level = 17;
        // Added before the "all album" fragment so that it is page 0, matching the first title.
        items.add(adHelper);
        GlobalState.shown = true;
        // Second title, paired with the second entry added to items below.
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
        allGalleryFragment = new AllGalleryFragment();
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
        // The activity reference is set before the fragment is handed to the adapter.
        allGalleryFragment.setMainActivity(this);
        GlobalState.shown = true;
        // Page 1, matching the "all album" title at index 1.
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

        // The adapter is built only after items and titles each hold two entries, in matching
        // order.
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
        // viewPager must already be assigned before setupViews runs; it is not set in this method.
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
        // These page callbacks only write GlobalState. Page switching itself is handled by the
        // ViewPager and by the tab link made below.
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

        // The tab callbacks only write GlobalState too. Selecting a tab moves the pager through
        // setupWithViewPager, not through this listener. tabLayout must already be assigned before
        // this call.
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
        // TabLayout builds its tabs from the pager's current adapter at this call, so setAdapter
        // has to come first. Otherwise no tabs would be created from the pages.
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
}
