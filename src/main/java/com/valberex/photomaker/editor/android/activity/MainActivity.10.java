package com.valberex.photomaker.editor.android.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.gallery.AllGalleryFragment;
import com.valberex.photomaker.editor.android.gallery.MyGalleryFragment;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean permissionGranted;
    private MyGalleryFragment galleryFragment;
    private TabLayout tabLayout;
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private List<BaseAll.BaseFragment> items = new ArrayList<>();

    public static class AlbumAdapter extends FragmentPagerAdapter {
        private List<BaseAll.BaseFragment> albums;
        private List<String> titles;
        private FragmentManager fragmentManager;

        // Grid adapter showing the photos of one album; every method also updates the shared GlobalState values.
        public static class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            private ArrayList<AllBean.FileInfo> items;
            private AllGalleryFragment.OnAlbumClickListener listener;
            private Context context;

            /**
             * items may be null here. It is stored without a copy, so later changes by the caller
             * appear only after a rebind.
             */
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
                // levelFlag was set to false at the top of the constructor, so levelValue always
                // ends up as 1 here.
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                this.items = items;
                GlobalState.activeFlag = false;
                GlobalState.marker = 17;
                this.context = context;
                GlobalState.countValue = 6;
                GlobalState.marker = 17;
            }

            /**
             * No refresh is needed after setting the listener, because bound rows look it up when
             * clicked.
             */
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
                // The new list is stored by reference, not copied. It must be assigned before
                // notifyDataSetChanged, or the rebind would read the old list.
                this.items = items;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                GlobalState.modeFlag = false;
                GlobalState.marker = 17;
                // Without this call, RecyclerView keeps showing rows and counts from the previous
                // list.
                notifyDataSetChanged();
                // modeFlag was set to false just above, so this line always stores 1. Moving the
                // flag write below it would change the stored value.
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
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
                // RecyclerView attaches the row itself. Passing true would return the parent
                // instead of the inflated row.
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
                // Each cell is a square a third of the screen width, so the grid fits three
                // across. For example, a width of 1080 gives 360 px, and 1000 gives 333.33, which
                // rounds to 333, leaving 1 px unused across the row. The size is set once per
                // created holder, not on every bind.
                int itemSize = Math.round(AllUtils.ScreenSize.width / 3.0F);
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
                GlobalState.countValue = 6;
                GlobalState.marker = 17;
                galleryThumbnail.setLayoutParams(layoutParams);
                GlobalState.levelFlag = true;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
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
                // The position is only valid below getItemCount, so items is never null when this
                // runs.
                final AllBean.FileInfo info = items.get(position);
                GlobalState.countValue = 6;
                GlobalState.marker = 17;
                GlobalState.levelValue = !GlobalState.levelFlag ? 1 : 0;
                GlobalState.marker = 17;
                // This cast holds only because onCreateViewHolder always returns an
                // AlbumViewHolder. A second view type would need a check here.
                AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
                GlobalState.modeValue = !GlobalState.modeFlag ? 1 : 0;
                GlobalState.marker = 17;
                albumHolder.bind(context, info);
                // Setting modeFlag to true here makes the next line store 0. The recomputation
                // further down also yields 0, since modeFlag is not changed in between.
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
                // A new click listener is set on every bind and replaces the one left on a
                // recycled view. It captures the final info, so a click reports the item bound at
                // that moment, not whatever sits at that position later.
                albumHolder.itemView.findViewById(R.id.iv_gall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so a listener set after rows
                        // were bound still gets their clicks. While it is null, taps are ignored.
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
                // A null list counts as empty, so the adapter can be built before any items exist.
                return items != null ? items.size() : 0;
            }
        }
    }

}
