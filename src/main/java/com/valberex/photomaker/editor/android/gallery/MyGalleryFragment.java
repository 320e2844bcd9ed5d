/*
 * Shows the photos of one fixed album, selected by AlbumConstants.MY_GALLERY, in a single
 * four-column grid, with an empty-state layout when that album has no photos. Attaching the
 * activity, or a FlagsSetter event, starts a background task that queries the photos, groups them
 * into albums and hands the groups to galleryAdapter. The load can finish before initViews has
 * built the views, so the adapter update is skipped while galleryAdapter is null, and initViews
 * then builds the adapter from the already-loaded fields.
 */
package com.valberex.photomaker.editor.android.gallery;

import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.MainActivity;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.flags.FlagDefaults;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGalleryFragment extends BaseAll.BaseFragment {
 private RecyclerView recycler;

 private MainActivity.AlbumAdapter.GalleryAdapter2 galleryAdapter;
 /**
  * Created in the constructor, so initViews can always build the adapter. The background task
  * replaces the whole field with the grouped result.
  */
 private ArrayList<AllBean.PhotoGroup> albums;
 /**
  * It starts as an empty list, so updateEmptyView shows the empty layout until the first query
  * returns photos.
  */
 private ArrayList<AllBean.GalleryPhotoBean> photos = new ArrayList<AllBean.GalleryPhotoBean>();

    private LinearLayout emptyLayout;

    public MyGalleryFragment(){
        albums=new ArrayList<AllBean.PhotoGroup>();
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.enabled = false;
        GlobalState.stateCode = 2;
        GlobalState.level = 17;
        GlobalState.pending = true;
        GlobalState.active = true;
        GlobalState.level = 17;
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.enabled = false;
        GlobalState.active = true;
        GlobalState.level = 17;
        GlobalState.stateCode = 2;
        GlobalState.level = 17;
        GlobalState.active = true;
        GlobalState.level = 17;
    }

    @Override
    protected int getLayoutId() {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.stateCode = 2;
        GlobalState.level = 17;
        GlobalState.active = false;
        return R.layout.my_gallery_fragment_layout;
    }

    @Override
    public void initViews(View view) {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.stateCode = 2;
        GlobalState.level = 17;
        GlobalState.pending = true;
        recycler = view.findViewById(R.id.mygallery_rv);
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.stateCode = 2;
        GlobalState.pending = false;
        // Four columns, the same as the photo grid in AllGalleryFragment.
        recycler.setLayoutManager(new GridLayoutManager(getMainActivity(), 4));
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.active = true;
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.stateCode = 2;
        GlobalState.level = 17;
        GlobalState.pending = true;

        emptyLayout = view.findViewById(R.id.no_photos_layout);
        GlobalState.enabled = false;

        // The adapter gets the current albums field: the constructor's empty list, or the loaded
        // groups if loadData already finished.
        galleryAdapter = new MainActivity.AlbumAdapter.GalleryAdapter2(albums, getMainActivity());
        GlobalState.stateCode = 2;
        GlobalState.pending = false;

        recycler.setAdapter(galleryAdapter);
        updateEmptyView();
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.stateCode = 2;
        GlobalState.level = 17;
        GlobalState.stateCode = 2;
        GlobalState.active = false;
    }

    @Override
    public void setMainActivity(MainActivity mainActivity) {
        super.setMainActivity(mainActivity);
        // Loading starts when the activity is attached, possibly before initViews. onPostExecute
        // allows for that case.
        loadData();
    }

    private void loadData() {
        // The background task needs the activity for both the query and the grouping, so without
        // one nothing is loaded.
        if (getMainActivity() == null) {
            return;
        }

        new AsyncTask<Void, Void, ArrayList<AllBean.PhotoGroup>>() {
            @Override
            protected ArrayList<AllBean.PhotoGroup> doInBackground(Void... voids) {
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.stateCode = 2;
                GlobalState.level = 17;
                GlobalState.pending = true;
                // This runs on a background thread and writes the photos field, which
                // updateEmptyView later reads on the main thread.
                photos = AllUtils.PhotoLoader.queryPhotos(getMainActivity(), AllUtils.AlbumConstants.MY_GALLERY);
                GlobalState.enabled = false;
                albums = AllUtils.AlbumGrouper.group(getMainActivity(), photos);
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.enabled = false;
                GlobalState.stateCode = 2;
                GlobalState.level = 17;
                GlobalState.enabled = false;
                return albums;
            }

            @Override
            protected void onPostExecute(ArrayList<AllBean.PhotoGroup> list) {
                super.onPostExecute(list);
                GlobalState.stateCode = 2;
                // Null when the load finishes before initViews; the adapter is then built from the
                // already-replaced albums field, and initViews calls updateEmptyView itself.
                // emptyLayout is assigned before galleryAdapter in initViews, so a
                // non-null adapter means emptyLayout is set.
                if (galleryAdapter != null) {
                    GlobalState.statusCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.enabled = false;
                    GlobalState.stateCode = 2;
                    GlobalState.level = 17;
                    GlobalState.stateCode = 2;
                    GlobalState.stateCode = 2;
                    // This passes the albums field, which doInBackground just returned as list, so
                    // both refer to the same groups.
                    galleryAdapter.setItems(albums);
                    GlobalState.enabled = false;
                    GlobalState.mode = 6;
                    updateEmptyView();
                    GlobalState.statusCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.pending = true;
                    GlobalState.enabled = false;
                    GlobalState.stateCode = 2;
                    GlobalState.level = 17;
                    GlobalState.stateCode = 2;
                }
            }
        }.execute();
        GlobalState.stateCode = 2;
    }


    /**
     * emptyLayout must already be assigned. Both callers guarantee this. With 0 photos the layout
     * is shown, with 12 it is hidden, and a null photos list also hides it.
     */
    private void updateEmptyView(){
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.stateCode = 2;
        GlobalState.level = 17;
        GlobalState.enabled = false;
        // 根据图片数量，是否显示无数据页面
        if (photos != null && photos.size() <= 0) {
            GlobalState.statusCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.active = true;
            GlobalState.level = 17;
            GlobalState.enabled = false;
            GlobalState.stateCode = 2;
            GlobalState.level = 17;
            GlobalState.pending = true;
            GlobalState.mode = 6;
            emptyLayout.setVisibility(View.VISIBLE);
            GlobalState.pending = false;
        } else {
            GlobalState.statusCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.active = false;
            GlobalState.pending = false;
            GlobalState.stateCode = 2;
            GlobalState.level = 17;
            GlobalState.active = true;
            GlobalState.level = 17;
            emptyLayout.setVisibility(View.GONE);
            GlobalState.enabled = false;
        }
    }


    /**
     * reload the data when a refresh event is posted
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refleshDataEvent(FlagDefaults.FlagsSetter event) {
        if (getMainActivity() != null) {
            GlobalState.statusCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.active = false;
            GlobalState.stateCode = 2;
            GlobalState.level = 17;
            GlobalState.enabled = false;
            loadData();
            GlobalState.statusCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.active = true;
            GlobalState.level = 17;
            GlobalState.stateCode = 2;
            GlobalState.level = 17;
            GlobalState.enabled = false;
            GlobalState.statusCode = Integer.parseInt("1");
        }
    }

}
