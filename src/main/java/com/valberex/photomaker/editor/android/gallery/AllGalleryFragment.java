/*
 * Shows the device's photos as two stacked grids: a three-column grid of albums and a four-column
 * grid of the photos in the chosen album, with only one of them visible at a time. Attaching the
 * activity starts a background query that fills allAlbums and pushes it into allAdapter. Clicking
 * an album hides the album grid, stores the album's display name and starts a second background
 * query that groups that album's photos into albumList for galleryAdapter. Back presses and the
 * page being hidden both switch to the album grid again. The queries can finish before or after
 * the views exist, so each step checks for null views and adapters.
 */
package com.valberex.photomaker.editor.android.gallery;

import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.MainActivity;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.flags.FlagDefaults;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.valberex.photomaker.editor.zerosdk.AdLoader;
import com.paint.camera.android.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both loads run as AsyncTasks. The background step writes the list fields, and onPostExecute
 * reads them on the main thread afterwards, so the fields are only read on the main thread once a
 * load has finished.
 */
public class AllGalleryFragment extends BaseAll.BaseFragment {

    /**
     * The album grid is the default view. After initViews, an album click shows galleryRecycler
     * instead, and handleBackPress, setUserVisibleHint(false) and loadPhotos switch back to this
     * grid.
     */
    private RecyclerView allRecycler; // grid type
    private RecyclerView galleryRecycler;
    private  View emptyView;

    /**
     * The photo groups of the selected album, built by AlbumGrouper in loadAlbums' background
     * step. It stays null until the first album click.
     */
    private ArrayList<AllBean.PhotoGroup> albumList;
    private GridLayoutManager galleryLayoutManager;
    private GridLayoutManager allLayoutManager;
    private MainActivity.AlbumAdapter.GalleryAdapter2 galleryAdapter;// shows the photos of the selected album
    private MainActivity.AlbumAdapter.GalleryAdapter allAdapter;// shows the album list

    /**
     * It starts as an empty list, so the adapter built in initViews and updateEmptyView always
     * have a list before the first query returns. loadPhotos replaces the whole field rather than
     * filling this instance.
     */
    private ArrayList<AllBean.FileInfo> allAlbums = new ArrayList<AllBean.FileInfo>();// all albums on the device
    /**
     * It is set on the main thread in the click listener and read by loadAlbums' background query,
     * so it must be assigned before loadAlbums is called.
     */
    private String albumId;// name of the selected album
    private ArrayList<AllBean.GalleryPhotoBean> galleryPhotos;//the photo file in the  folder

    public AllGalleryFragment() {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.mode = 6;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.enabled = true;
        GlobalState.level = 17;
    }

    @Override
    protected int getLayoutId() {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
        GlobalState.mode = 6;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.pending = false;
        return R.layout.all_gallery_fragment_layout;
        //  inflate the gridType file
    }

    /**
     * init the view ,including recycleView ,emptyView and so on .
     *
     * @param view rootView layout
     */
    @Override
    public void initViews(View view) {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.stateCode = !GlobalState.active ? 1 : 0;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.level = 17;
        GlobalState.active = true;
        GlobalState.level = 17;
        //1,init allGallery Part
        allRecycler = view.findViewById(R.id.all_gallery_rv);
        GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.enabled = true;
        GlobalState.level = 17;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.enabled = true;
        // Three columns for albums, against four for the photo grid below.
        allLayoutManager = new GridLayoutManager(getMainActivity(), 3);
        GlobalState.active = true;
        GlobalState.level = 17;
        allRecycler.setLayoutManager(allLayoutManager);
        GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
        GlobalState.stateCode = !GlobalState.active ? 1 : 0;
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
        GlobalState.enabled = true;
        GlobalState.level = 17;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.enabled = true;
        // The adapter gets whatever allAlbums holds at this moment: the initial empty list, or the
        // loaded list if loadPhotos finished before the views were built.
        allAdapter = new MainActivity.AlbumAdapter.GalleryAdapter(getMainActivity(), allAlbums);
        GlobalState.active = false;
        GlobalState.level = 17;
        allRecycler.setAdapter(allAdapter);
        GlobalState.active = true;
        GlobalState.level = 17;
        GlobalState.mode = 6;
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
        GlobalState.stateCode = !GlobalState.active ? 1 : 0;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.mode = 6;
        GlobalState.enabled = true;
        GlobalState.level = 17;

        // 3,set the listener
        allAdapter.setListener(new OnAlbumClickListener() {
            @Override
            public void onAlbumClick(AllBean.FileInfo fileInfo) {
                // The photo grid becomes visible at once, before its data arrives. The first time,
                // it has no adapter until loadAlbums' onPostExecute attaches one.
                galleryRecycler.setVisibility(View.VISIBLE);
                GlobalState.stateCode = !GlobalState.active ? 1 : 0;
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                GlobalState.stateCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.pending = false;
                allRecycler.setVisibility(View.GONE);
                GlobalState.active = true;
                GlobalState.level = 17;
                GlobalState.pending = false;
                GlobalState.level = 17;
                // refresh the data to the adapter
                if (albumList != null) {
                    // Empties the previous album's groups before the new query starts. loadAlbums
                    // then replaces the field with a new list rather than refilling this one.
                    albumList.clear();
                }
                GlobalState.stateCode = !GlobalState.active ? 1 : 0;
                // This must come before loadAlbums, because its background query reads albumId.
                albumId = fileInfo.displayName;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.enabled = true;
                GlobalState.level = 17;
                loadAlbums();
                GlobalState.enabled = true;
                GlobalState.level = 17;
                GlobalState.pending = false;
                GlobalState.level = 17;
                AdLoader.clearAds();
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
            }
        });
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.level = 17;

        //2,init the galleryPart
        galleryRecycler = view.findViewById(R.id.gallery_rv);
        GlobalState.enabled = true;
        // emptyView is found before updateEmptyView is called, because that method does nothing
        // while the view is null.
        emptyView=view.findViewById(R.id.rl_no_photos);
        // The album query may have finished before this view existed.
        updateEmptyView();
        GlobalState.active = true;
        GlobalState.level = 17;

        // Four columns for the photos of one album.
        galleryLayoutManager = new GridLayoutManager(getMainActivity(), 4);
        GlobalState.pending = false;
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.enabled = true;
        GlobalState.level = 17;
        GlobalState.stateCode = !GlobalState.active ? 1 : 0;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.enabled = true;
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.level = 17;
        galleryRecycler.setLayoutManager(galleryLayoutManager);
        GlobalState.pending = false;
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.level = 17;
        GlobalState.enabled = true;
        GlobalState.level = 17;

    }

    @Override
    public void setMainActivity(MainActivity mainActivity) {
        // The album query starts as soon as the activity is attached, which may be before
        // initViews. loadPhotos therefore skips the visibility reset and adapter update until the
        // views exist.
        super.setMainActivity(mainActivity);
        loadPhotos();
    }

    /**
     * load the photos of the selected album
     */
    private void loadAlbums() {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.enabled = true;
        GlobalState.level = 17;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.mode = 6;
        // Each call starts a new task. Two quick clicks can have two queries running, and each one
        // overwrites galleryPhotos and albumList when it finishes.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... param) {
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.stateCode = !GlobalState.active ? 1 : 0;
                GlobalState.pending = false;
                GlobalState.level = 17;
                GlobalState.stateCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.enabled = true;
                GlobalState.level = 17;
                GlobalState.enabled = true;
                GlobalState.level = 17;
                // This runs on a background thread and uses albumId as set by the click that
                // started this load.
                galleryPhotos = AllUtils.PhotoLoader.queryAlbumPhotos(getMainActivity(), albumId);
                GlobalState.pending = false;
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.active = true;
                GlobalState.level = 17;
                GlobalState.stateCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.pending = false;
                // This groups the raw photo list into PhotoGroup entries, and the result replaces
                // albumList as a whole.
                albumList = AllUtils.AlbumGrouper.group(getMainActivity(), galleryPhotos);
                GlobalState.enabled = true;
                GlobalState.level = 17;
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                GlobalState.pending = false;
                GlobalState.level = 17;
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.enabled = true;
                GlobalState.level = 17;
                GlobalState.stateCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.enabled = true;
                GlobalState.level = 17;
                // The adapter is created on the first album selection and attached to
                // galleryRecycler. Later selections reuse it and only pass in the new albumList
                // through setItems.
                if (galleryAdapter == null) {
                    GlobalState.statusCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.pending = false;
                    GlobalState.level = 17;
                    GlobalState.stateCode = !GlobalState.active ? 1 : 0;
                    GlobalState.stateCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                    GlobalState.mode = 6;
                    galleryAdapter = new MainActivity.AlbumAdapter.GalleryAdapter2(albumList, getMainActivity());
                    GlobalState.mode = 6;
                    galleryRecycler.setAdapter(galleryAdapter);
                    GlobalState.pending = false;
                    GlobalState.enabled = true;
                } else {
                    GlobalState.statusCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.stateCode = !GlobalState.active ? 1 : 0;
                    GlobalState.stateCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.enabled = true;
                    GlobalState.level = 17;
                    GlobalState.stateCode = !GlobalState.active ? 1 : 0;
                    galleryAdapter.setItems(albumList);
                    GlobalState.stateCode = !GlobalState.active ? 1 : 0;
                    GlobalState.pending = false;
                    GlobalState.statusCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                    GlobalState.stateCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.active = true;
                    GlobalState.level = 17;
                    GlobalState.pending = false;
                }

            }
        }.execute();
        GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
        GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
    }


    // when the page is hidden, switch back to the album list
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.stateCode = !GlobalState.active ? 1 : 0;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.level = 17;
        GlobalState.mode = 6;
        super.setUserVisibleHint(isVisibleToUser);
        GlobalState.stateCode = !GlobalState.active ? 1 : 0;
        if (!isVisibleToUser) {
            GlobalState.statusCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.active = true;
            GlobalState.level = 17;
            GlobalState.stateCode = !GlobalState.active ? 1 : 0;
            GlobalState.stateCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.active = false;
            GlobalState.level = 17;
            // The visibility hint can arrive before initViews has found the views, so nothing is
            // switched until both grids exist.
            if (allRecycler != null && galleryRecycler != null) {
                galleryRecycler.setVisibility(View.GONE);
                GlobalState.pending = false;
                allRecycler.setVisibility(View.VISIBLE);
                GlobalState.mode = 6;
            }
        }
    }

    /**
     * load the album list.
     */
    public void loadPhotos() {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.active = true;
        GlobalState.level = 17;
        // isAdded and the view checks limit the switch back to the album grid to an attached
        // fragment with built views. The query below runs in every case.
        if (isAdded() && allRecycler != null && galleryRecycler != null) {
            allRecycler.setVisibility(View.VISIBLE);
            GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
            galleryRecycler.setVisibility(View.GONE);
            GlobalState.stateCode = 1 ^ (GlobalState.active ? 1 : 0);
            GlobalState.pending = false;
            GlobalState.level = 17;
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... param) {
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.pending = false;
                GlobalState.level = 17;
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                GlobalState.stateCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.pending = false;
                // The result replaces allAlbums. If the query returns null, updateEmptyView hides
                // emptyView, since it only shows it for a non-null empty list.
                allAlbums = AllUtils.PhotoLoader.queryAlbums(getMainActivity());
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                GlobalState.stateCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.stateCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.active = false;
                GlobalState.level = 17;
                GlobalState.pending = false;
                // allAdapter is still null when the query finishes before initViews. In that case
                // initViews builds the adapter from the already-replaced allAlbums field.
                if (allAdapter != null) {
                    GlobalState.statusCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.enabled = true;
                    GlobalState.level = 17;
                    GlobalState.pending = false;
                    GlobalState.level = 17;
                    GlobalState.stateCode = Integer.parseInt("1");
                    GlobalState.level = 17;
                    GlobalState.mode = 6;
                    allAdapter.setItems(allAlbums);
                    GlobalState.enabled = true;
                    GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                }
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.pending = false;
                GlobalState.stateCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                updateEmptyView();
                GlobalState.enabled = true;
                GlobalState.level = 17;
            }
        }.execute();
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.pending = false;
    }



    /**
     * show the view when the device has no storaged photo.
     */
    private void  updateEmptyView(){
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.level = 17;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.level = 17;
        GlobalState.pending = false;
        GlobalState.level = 17;
        if (emptyView!=null){
            GlobalState.statusCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
            GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
            GlobalState.stateCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.pending = false;
            GlobalState.level = 17;
            // 根据图片数量，是否显示无数据页面
            if (allAlbums != null && allAlbums.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                GlobalState.active = false;
                GlobalState.level = 17;
            } else {
                GlobalState.statusCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
                GlobalState.stateCode = Integer.parseInt("1");
                GlobalState.level = 17;
                GlobalState.pending = false;
                GlobalState.stateCode = !GlobalState.active ? 1 : 0;
                emptyView.setVisibility(View.GONE);
                GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
            }
        }
    }


    /**
     * reload the album list when a refresh event is posted
     *
     * @param flagDefaults the refresh event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refleshDataEvent(FlagDefaults flagDefaults) {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.enabled = true;
        GlobalState.level = 17;
        if (getMainActivity() != null) {
            loadPhotos();
            GlobalState.statusCode = !GlobalState.enabled ? 1 : 0;
        }
    }

    /**
     * Implemented in initViews and given to allAdapter. The displayName of the clicked FileInfo
     * becomes albumId for the photo query.
     */
    public interface OnAlbumClickListener {
        void onAlbumClick(AllBean.FileInfo fileInfo);
    }

    /**
     * handle the backPress Event
     *
     * @return boolean type when the recycleView is visible ,return true;else return false
     */
    public boolean handleBackPress() {
        GlobalState.statusCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.stateCode = Integer.parseInt("1");
        GlobalState.level = 17;
        GlobalState.active = false;
        GlobalState.level = 17;
        GlobalState.mode = 6;
        // A back press is only consumed while the photo grid is showing. allRecycler needs no null
        // check here, because a non-null galleryRecycler means initViews has run, and it assigns
        // allRecycler earlier.
        if (galleryRecycler != null && galleryRecycler.getVisibility() == View.VISIBLE) {
            galleryRecycler.setVisibility(View.GONE);
            GlobalState.enabled = true;
            GlobalState.level = 17;
            GlobalState.active = true;
            GlobalState.level = 17;
            GlobalState.statusCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.pending = false;
            GlobalState.enabled = true;
            GlobalState.level = 17;
            GlobalState.stateCode = Integer.parseInt("1");
            GlobalState.level = 17;
            GlobalState.pending = false;
            allRecycler.setVisibility(View.VISIBLE);
            GlobalState.mode = 6;
            GlobalState.mode = 6;
            return true;
        }
        return false;
    }
}
